/*
 * Gson-mapped response holding a success flag and a nested UserInfoAvatar with a user's counts,
 * flags, name, about text and image. Both classes are built from JSON through their static factory
 * methods; with no @SerializedName annotations, JSON keys must match the Java field names exactly,
 * such as photoNum or hasFollowed. The private constructors leave creation to those factories and
 * to Gson.
 */
package cn.com.elsatra.android.domain;

import com.google.gson.Gson;

public class AvatarBean{

	private UserInfoAvatar user;

	private boolean success;

	/**
	 * Private, so outside code gets instances only from getAvatarBean, while Gson can still reach
	 * it through reflection.
	 */
	private AvatarBean() {
	}

	/**
	 * Static, so Gson can create it without an enclosing AvatarBean instance.
	 */
	public static class UserInfoAvatar {

		/**
		 * Keys missing from the JSON leave counts at 0 and booleans at false.
		 */
		private int photoNum;

		private int followingNum;
		private int bookmarkNum;
		private int photoLikeNum;
		private boolean certified;
		private boolean hasFollowed;
		private int followerNum;
		private UserImage userImage;
		private String about;
		private String userName;
		private int ideabookNum;
		private int projectNum;
		private int projectLikeNum;

		private UserInfoAvatar() {

		}

		public int getPhotoNum() {
			return photoNum;
		}

		public void setPhotoNum(int photoNum) {
			this.photoNum = photoNum;
		}

		public int getFollowingNum() {
			return followingNum;
		}

		public void setFollowingNum(int followingNum) {
			this.followingNum = followingNum;
		}

		public int getBookmarkNum() {
			return bookmarkNum;
		}

		public void setBookmarkNum(int bookmarkNum) {
			this.bookmarkNum = bookmarkNum;
		}

		public int getPhotoLikeNum() {
			return photoLikeNum;
		}

		public void setPhotoLikeNum(int photoLikeNum) {
			this.photoLikeNum = photoLikeNum;
		}

		public boolean isCertified() {
			return certified;
		}

		public void setCertified(boolean certified) {
			this.certified = certified;
		}

		public boolean isHasFollowed() {
			return hasFollowed;
		}

		public void setHasFollowed(boolean hasFollowed) {
			this.hasFollowed = hasFollowed;
		}

		public int getFollowerNum() {
			return followerNum;
		}

		public void setFollowerNum(int followerNum) {
			this.followerNum = followerNum;
		}

		public UserImage getUserImage() {
			return userImage;
		}

		public void setUserImage(UserImage userImage) {
			this.userImage = userImage;
		}

		public String getAbout() {
			return about;
		}

		public void setAbout(String about) {
			this.about = about;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public int getIdeabookNum() {
			return ideabookNum;
		}

		public void setIdeabookNum(int ideabookNum) {
			this.ideabookNum = ideabookNum;
		}

		public int getProjectNum() {
			return projectNum;
		}

		public void setProjectNum(int projectNum) {
			this.projectNum = projectNum;
		}

		public int getProjectLikeNum() {
			return projectLikeNum;
		}

		public void setProjectLikeNum(int projectLikeNum) {
			this.projectLikeNum = projectLikeNum;
		}
		
		/**
		 * Parses a bare user object rather than the wrapped response; null or empty json gives
		 * null, and malformed json makes Gson throw JsonSyntaxException.
		 */
		public static UserInfoAvatar getAvatar(String json){
			UserInfoAvatar useravatar = new UserInfoAvatar();
			Gson gson = new Gson();
			useravatar = gson.fromJson(json, UserInfoAvatar.class);
			return useravatar;
		}

	}

	/**
	 * Null when the JSON had no user key.
	 */
	public UserInfoAvatar getUser() {
		return user;
	}

	public void setUser(UserInfoAvatar user) {
		this.user = user;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	/**
	 * The result comes only from fromJson: for {"success":true} it has success true and user null.
	 */
	public static AvatarBean getAvatarBean(String json){
		AvatarBean bean = new AvatarBean();
		Gson gson = new Gson();
		 bean = gson.fromJson(json, AvatarBean.class);
		 return bean;
	}

}
