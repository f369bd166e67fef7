/*
 * Holds one user's profile as a plain mutable bean: text fields, a UserImage, three flags, a type
 * code and ten counters, each read and written only through its own getter and setter pair. No
 * method validates or derives anything, so every value is exactly what a caller last set, and
 * fields never set keep Java defaults (null, false, 0).
 */
package cn.com.elsatra.android.common.domain.expand;

import cn.com.elsatra.android.common.domain.DomainModel;

public class UserInfoBean implements DomainModel {

	/**
	 * Java serialization compares this value when reading, so changing it makes previously
	 * serialized copies fail to load.
	 */
	private static final long serialVersionUID = -8382873749212548428L;
	private String account;
	private String userName;
	/**
	 * Stored as a bare int with no range check; no values are defined here.
	 */
	private int sex;
	private String phone;
	private String province;
	private String city;
	private String realName;
	private String charge;
	/**
	 * This is the only non-String object field; the getter and setter pass the same reference
	 * through, so changes made to the returned UserImage show up in this bean too.
	 */
	private UserImage userImage;
	private String cover;
	private String about;
	private String aboutProfessional;

	/**
	 * The flags default to false until set, and their getters use the get prefix rather than is.
	 */
	private boolean certified;
	private boolean hasFollowed;
	private boolean hasFollowedOther;

	/**
	 * Any int is accepted; no codes are defined or checked in this class.
	 */
	private int userType;

	/**
	 * The counters start at 0 and are only replaced by setters, never incremented or summed here,
	 * so photoLikeNum, for example, is not derived from photoNum.
	 */
	private int photoNum;
	private int ideabookNum;
	private int projectNum;
	private int productNum;
	private int photoLikeNum;
	private int projectLikeNum;
	private int productLikeNum;

	/**
	 * The follow totals are kept apart from hasFollowed: calling setHasFollowed(true) leaves
	 * followerNum unchanged.
	 */
	private int followingNum;
	private int followerNum;
	private int bookmarkNum;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return this.userName;
	}

	public UserImage getUserImage() {
		return userImage;
	}

	/**
	 * Stores the reference as given; null is allowed and is later returned from getUserImage.
	 */
	public void setUserImage(UserImage userImage) {
		this.userImage = userImage;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public String getAbout() {
		return this.about;
	}

	public void setHasFollowed(boolean hasFollowed) {
		this.hasFollowed = hasFollowed;
	}

	public boolean getHasFollowed() {
		return this.hasFollowed;
	}

	public void setHasFollowedOther(boolean hasFollowedOther) {
		this.hasFollowedOther = hasFollowedOther;
	}

	public boolean getHasFollowedOther() {
		return this.hasFollowedOther;
	}

	public void setCertified(boolean certified) {
		this.certified = certified;
	}

	public boolean getCertified() {
		return this.certified;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return this.city;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvince() {
		return this.province;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public String getCharge() {
		return this.charge;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getRealName() {
		return this.realName;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public int getUserType() {
		return this.userType;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getAccount() {
		return this.account;
	}

	public void setPhotoNum(int photoNum) {
		this.photoNum = photoNum;
	}

	public int getPhotoNum() {
		return this.photoNum;
	}

	public void setIdeabookNum(int ideabookNum) {
		this.ideabookNum = ideabookNum;
	}

	public int getIdeabookNum() {
		return this.ideabookNum;
	}

	public void setProjectNum(int projectNum) {
		this.projectNum = projectNum;
	}

	public int getProjectNum() {
		return this.projectNum;
	}

	public void setProductNum(int productNum) {
		this.productNum = productNum;
	}

	public int getProductNum() {
		return this.productNum;
	}

	public void setPhotoLikeNum(int photoLikeNum) {
		this.photoLikeNum = photoLikeNum;
	}

	public int getPhotoLikeNum() {
		return this.photoLikeNum;
	}

	public void setProjectLikeNum(int projectLikeNum) {
		this.projectLikeNum = projectLikeNum;
	}

	public int getProjectLikeNum() {
		return this.projectLikeNum;
	}

	public void setProductLikeNum(int productLikeNum) {
		this.productLikeNum = productLikeNum;
	}

	public int getProductLikeNum() {
		return this.productLikeNum;
	}

	public void setFollowingNum(int followingNum) {
		this.followingNum = followingNum;
	}

	public int getFollowingNum() {
		return this.followingNum;
	}

	public void setFollowerNum(int followerNum) {
		this.followerNum = followerNum;
	}

	public int getFollowerNum() {
		return this.followerNum;
	}

	public void setBookmarkNum(int bookmarkNum) {
		this.bookmarkNum = bookmarkNum;
	}

	public int getBookmarkNum() {
		return this.bookmarkNum;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getSex() {
		return sex;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCover() {
		return cover;
	}

	/**
	 * This field is kept separate from about; setting one never changes the other.
	 */
	public void setAboutProfessional(String aboutProfessional) {
		this.aboutProfessional = aboutProfessional;
	}

	public String getAboutProfessional() {
		return aboutProfessional;
	}

}
