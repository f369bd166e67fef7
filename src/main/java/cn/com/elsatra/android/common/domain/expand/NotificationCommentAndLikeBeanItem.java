/*
 * Plain mutable data holder for one reminder item. It has no Parcelable support, no
 * @SerializedName keys and no equals override, so its field names are the only key names and two
 * instances are equal only when they are the same object. It combines the item's own fields
 * (status, type, date, id, message, objectId, reply flag) with strategy counts, a CaseDetailsBean
 * project, a Comment and a User. Unlike Notification, the id here is an int and objectId is a
 * String.
 */
package cn.com.elsatra.android.common.domain.expand;

import cn.com.elsatra.android.common.domain.renovationcase.CaseDetailsBean;

/**
 * 提醒的数据解析
 */
public class NotificationCommentAndLikeBeanItem {

    private String status;
    private String type;
    /**
     * date is an int while likedDate is a String; they are separate fields, and neither setter
     * converts or checks the other.
     */
    private int date;
    
    private String strategyDescription;
    private String strategyTitle;
    private int strategyLikeCount;
    private int strategyCommentCount;
    /**
     * The like state is an int, not a boolean, so any int value can be stored without a check.
     */
    private int strategyLikeState;
    /**
     * As an int, id holds at most 2147483647, whereas Notification keeps its id in a long.
     */
    private int id;
    private String message;
    private CaseDetailsBean project;
    private int userNum;
    private String likedDate;
    private String objectId;
    private Comment comment;
    private boolean replyComment;
    private User user;
    /**
     * 
     * 用户创建对象
     */
    public User getUser() {
        return user;
    }
    public void setUser(User user) {
        this.user = user;
    }
    public void setStatus(String status) {
         this.status = status;
     }
     public String getStatus() {
         return status;
     }

    public void setType(String type) {
         this.type = type;
     }
     public String getType() {
         return type;
     }

    public void setDate(int date) {
         this.date = date;
     }
     public int getDate() {
         return date;
     }

    public void setStrategyDescription(String strategyDescription) {
         this.strategyDescription = strategyDescription;
     }
     public String getStrategyDescription() {
         return strategyDescription;
     }

    public void setStrategyTitle(String strategyTitle) {
         this.strategyTitle = strategyTitle;
     }
     public String getStrategyTitle() {
         return strategyTitle;
     }

    public int getStrategyLikeCount() {
        return strategyLikeCount;
    }
    public void setStrategyLikeCount(int strategyLikeCount) {
        this.strategyLikeCount = strategyLikeCount;
    }
    public int getStrategyCommentCount() {
        return strategyCommentCount;
    }
    public void setStrategyCommentCount(int strategyCommentCount) {
        this.strategyCommentCount = strategyCommentCount;
    }
    public int getStrategyLikeState() {
        return strategyLikeState;
    }
    public void setStrategyLikeState(int strategyLikeState) {
        this.strategyLikeState = strategyLikeState;
    }
    public void setId(int id) {
         this.id = id;
     }
     public int getId() {
         return id;
     }

    public void setMessage(String message) {
         this.message = message;
     }
     public String getMessage() {
         return message;
     }

    public void setProject(CaseDetailsBean project) {
         this.project = project;
     }
     public CaseDetailsBean getProject() {
         return project;
     }

    public void setUserNum(int userNum) {
         this.userNum = userNum;
     }
     public int getUserNum() {
         return userNum;
     }

    public void setLikedDate(String likedDate) {
         this.likedDate = likedDate;
     }
     public String getLikedDate() {
         return likedDate;
     }

    public void setObjectId(String objectId) {
         this.objectId = objectId;
     }
     public String getObjectId() {
         return objectId;
     }

    public void setComment(Comment comment) {
         this.comment = comment;
     }
     public Comment getComment() {
         return comment;
     }

    public void setReplyComment(boolean replyComment) {
         this.replyComment = replyComment;
     }
     /**
      * The boolean getter is named getReplyComment, while Notification names its getter
      * isReplyComment, so code that handles both types must use different method names.
      */
     public boolean getReplyComment() {
         return replyComment;
     }

}
