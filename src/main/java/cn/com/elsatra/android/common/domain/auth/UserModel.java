/*
 * Holds one user's profile and account values as plain getter and setter pairs that store input
 * unchecked. As a DomainModel it is Serializable, and VerifyAuthInfoModel nests it. Its userImage
 * field is a UserHeadImage, which must itself be serializable whenever it is non-null for the
 * whole object to serialize.
 */
package cn.com.elsatra.android.common.domain.auth;

import cn.com.elsatra.android.common.domain.DomainModel;

public class UserModel implements DomainModel{
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -3205411007508586197L;
	
	private String phone;
	private boolean bindPhone;
	/**
	 * Kept separately from userType; nothing in this class keeps the two in step.
	 */
	private boolean certified;
	private boolean hasFollowed;
	private boolean hasFollowedOther;
	/**
	 * May be null; the getter hands back this same reference, so a caller who edits the image
	 * changes this model too.
	 */
	private UserHeadImage userImage;
	private String about;
	private String province;
	private int gujuService;
	/**
	 * Defaults to 0 when never set or absent from input, so 0 cannot be told apart from a real id
	 * of 0.
	 */
	private int userId;
	private String account;
	private String userName;
	private String city;
	/**
	 * UserPrefs.isCertified treats a stored type of 1 as certified; the value reaches preferences
	 * through saveUser or setUserTypeAndService, not from here.
	 */
	private int userType;
	private String charge;
	private String realName;
	
	/**
	 * Kept as free text, with no parsing or range check.
	 */
	private String designYear;
	private String companyName;
	
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
    }

    public boolean getBindPhone() {
        return bindPhone;
    }

    public void setCertified(boolean certified) {
        this.certified = certified;
    }

    public boolean getCertified() {
        return certified;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public boolean getHasFollowed() {
        return hasFollowed;
    }

    public void setHasFollowedOther(boolean hasFollowedOther) {
        this.hasFollowedOther = hasFollowedOther;
    }

    public boolean getHasFollowedOther() {
        return hasFollowedOther;
    }

    public UserHeadImage getUserImage() {
        return userImage;
    }

    public void setUserImage(UserHeadImage userImage) {
        this.userImage = userImage;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getAbout() {
        return about;
    }

    public void setGujuService(int gujuService) {
        this.gujuService = gujuService;
    }

    public int getGujuService() {
        return gujuService;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserType() {
        return userType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getCharge() {
        return charge;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince() {
        return province;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRealName() {
        return realName;
    }

	public String getDesignYear() {
		return designYear;
	}

	public void setDesignYear(String designYear) {
		this.designYear = designYear;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

}
