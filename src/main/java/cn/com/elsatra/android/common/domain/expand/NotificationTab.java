/*
 * Holds six int counts that the existing comment ties to display on the tabs: message, follower,
 * reservation, liked, systemMsg and commented. Each count stays 0 until it is set. The type
 * implements DomainModel and has no logic beyond its accessors.
 */
package cn.com.elsatra.android.common.domain.expand;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * 为小tab上面的tab进行显示
 */
public class NotificationTab implements DomainModel {
    /**
     * Java serialization compares this serialVersionUID when it reads stored instances; changing
     * it makes previously serialized forms unreadable.
     */
    private static final long serialVersionUID = 5607430206139198140L;
    private int message;
    private int follower;
    private int reservation;
    private int liked;
    private int systemMsg;
    private int commented;
    public void setMessage(int message) {
         this.message = message;
     }
     public int getMessage() {
         return message;
     }

    public void setFollower(int follower) {
         this.follower = follower;
     }
     public int getFollower() {
         return follower;
     }

    public void setReservation(int reservation) {
         this.reservation = reservation;
     }
     public int getReservation() {
         return reservation;
     }

    public void setLiked(int liked) {
         this.liked = liked;
     }
     public int getLiked() {
         return liked;
     }

    public void setSystemMsg(int systemMsg) {
         this.systemMsg = systemMsg;
     }
     public int getSystemMsg() {
         return systemMsg;
     }

    public void setCommented(int commented) {
         this.commented = commented;
     }
     public int getCommented() {
         return commented;
     }

}
