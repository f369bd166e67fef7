/*
 * Parses JSON with Gson into an AvatarBean that holds a success flag and a nested UserInfoAvatar
 * with counts, flags, text and an image. Both classes have private constructors, so other classes
 * build them through getAvatarBean or UserInfoAvatar.getAvatar, each of which makes a fresh Gson
 * and maps JSON keys onto field names. The setters let callers adjust a parsed instance
 * afterwards.
 */
package cn.com.elsatra.android.common.domain.expand;

import com.google.gson.Gson;

public class AvatarBean {

	/**
	 * Gson matches JSON keys to these field names exactly; renaming a field makes its key be
	 * ignored and leaves the default null, false or 0.
	 */
	private UserInfoAvatar user;
	private boolean success;

	/**
	 * Private, yet Gson can still invoke this no-arg constructor by reflection.
	 */
	private AvatarBean() {
	}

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

	public static AvatarBean getAvatarBean(String avatarJson) {
		// The instance made here is replaced by Gson's result, so the returned bean comes only
		// from parsing. Null or empty input returns null, and malformed JSON throws
		// JsonSyntaxException.
		AvatarBean bean = new AvatarBean();
		Gson gson = new Gson();
		bean = gson.fromJson(avatarJson, AvatarBean.class);
		return bean;
	}

	/**
	 * Static, so it can be created without an enclosing AvatarBean.
	 */
	public static class UserInfoAvatar {
		/**
		 * Every count stays 0 when its key is missing from the JSON.
		 */
		private int photoNum;
		private int followingNum;
		private int bookmarkNum;
		private int photoLikeNum;
		private int projectLikeNum;
		private boolean certified;
		private boolean hasFollowed;
		private int followerNum;
		/**
		 * Filled by the same key matching as the other fields; null when the key is absent.
		 */
		private UserImage userImage;
		private String about;
		private String userName;
		private int ideabookNum;
		private int projectNum;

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
		 * Expects the user object itself, not one wrapped under a user key: parsing {"photoNum":3}
		 * gives photoNum 3, leaves the other counts at 0 and leaves the strings and image null.
		 */
		public static UserInfoAvatar getAvatar(String json) {
			UserInfoAvatar bean = new UserInfoAvatar();
			Gson gson = new Gson();
			bean = gson.fromJson(json, UserInfoAvatar.class);
			return bean;
		}
	}

}
