/*
 * Carries one combined search result: five typed lists (projects, ideabooks, products, users and
 * photos), each with a separate integer count, plus a success flag. Gson fills it from the JSON
 * keys declared below. It moves between Android components as a Parcel, where the lists and
 * integers are interleaved in one fixed order shared by the Parcel constructor and writeToParcel.
 * Each list element is parcelled by its own class and rebuilt through that class's CREATOR.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 搜索
 */
public class SearchAll implements Parcelable {
	/**
	 * Empty constructor used when the object is filled by Gson or through the setters.
	 */
	public SearchAll() {
	}

	/**
	 * JSON key names for the fields below; note productsNum is plural while projectNum,
	 * ideabookNum, photoNum and userNum are singular, and each must match the server key exactly.
	 */
	private static final String FIELD_PROJECTS = "projects";
	private static final String FIELD_IDEABOOKS = "ideabooks";
	private static final String FIELD_PRODUCTS_NUM = "productsNum";
	private static final String FIELD_SUCCESS = "success";
	private static final String FIELD_PRODUCTS = "products";
	private static final String FIELD_PROJECT_NUM = "projectNum";
	private static final String FIELD_USERS = "users";
	private static final String FIELD_IDEABOOK_NUM = "ideabookNum";
	private static final String FIELD_PHOTO_NUM = "photoNum";
	private static final String FIELD_PHOTOS = "photos";
	private static final String FIELD_USER_NUM = "userNum";

	@SerializedName(FIELD_PROJECTS)
	private List<SearchProject> mProjects;
	@SerializedName(FIELD_IDEABOOKS)
	private List<SearchIdeabook> mIdeabooks;
	/**
	 * The count fields are stored as received; nothing in this class computes them from the
	 * matching list sizes, so a count and its list length may differ.
	 */
	@SerializedName(FIELD_PRODUCTS_NUM)
	private int mProductsNum;
	/**
	 * The success flag is a plain field alongside the results; this class does not check it before
	 * the lists are used.
	 */
	@SerializedName(FIELD_SUCCESS)
	private boolean mSuccess;
	@SerializedName(FIELD_PRODUCTS)
	private List<SearchProduct> mProducts;
	@SerializedName(FIELD_PROJECT_NUM)
	private int mProjectNum;
	@SerializedName(FIELD_USERS)
	private List<SearchUser> mUsers;
	@SerializedName(FIELD_IDEABOOK_NUM)
	private int mIdeabookNum;
	@SerializedName(FIELD_PHOTO_NUM)
	private int mPhotoNum;
	@SerializedName(FIELD_PHOTOS)
	private List<SearchPhoto> mPhotos;
	@SerializedName(FIELD_USER_NUM)
	private int mUserNum;

	/**
	 * @param projects
	 *            projects to set
	 */
	public void setProjects(List<SearchProject> projects) {
		mProjects = projects;
	}

	/**
	 * @return projects
	 */
	public List<SearchProject> getProjects() {
		// Returns the stored list reference directly; any of the five lists may be null when built
		// through Gson or the setters, but not after unparceling.
		return mProjects;
	}

	/**
	 * @param ideabooks
	 *            ideabooks to set
	 */
	public void setIdeabooks(List<SearchIdeabook> ideabooks) {
		mIdeabooks = ideabooks;
	}

	/**
	 * @return ideabooks
	 */
	public List<SearchIdeabook> getIdeabooks() {
		return mIdeabooks;
	}

	/**
	 * @param productsNum
	 *            productsNum to set
	 */
	public void setProductsNum(int productsNum) {
		mProductsNum = productsNum;
	}

	/**
	 * @return productsNum
	 */
	public int getProductsNum() {
		return mProductsNum;
	}

	/**
	 * @param success
	 *            success to set
	 */
	public void setSuccess(boolean success) {
		mSuccess = success;
	}

	/**
	 * @return success
	 */
	public boolean isSuccess() {
		return mSuccess;
	}

	/**
	 * @param products
	 *            products to set
	 */
	public void setProducts(List<SearchProduct> products) {
		mProducts = products;
	}

	/**
	 * @return products
	 */
	public List<SearchProduct> getProducts() {
		return mProducts;
	}

	/**
	 * @param projectNum
	 *            projectNum to set
	 */
	public void setProjectNum(int projectNum) {
		mProjectNum = projectNum;
	}

	/**
	 * @return projectNum
	 */
	public int getProjectNum() {
		return mProjectNum;
	}

	/**
	 * @param users
	 *            users to set
	 */
	public void setUsers(List<SearchUser> users) {
		mUsers = users;
	}

	/**
	 * @return users
	 */
	public List<SearchUser> getUsers() {
		return mUsers;
	}

	/**
	 * @param ideabookNum
	 *            ideabookNum to set
	 */
	public void setIdeabookNum(int ideabookNum) {
		mIdeabookNum = ideabookNum;
	}

	/**
	 * @return ideabookNum
	 */
	public int getIdeabookNum() {
		return mIdeabookNum;
	}

	/**
	 * @param photoNum
	 *            photoNum to set
	 */
	public void setPhotoNum(int photoNum) {
		mPhotoNum = photoNum;
	}

	/**
	 * @return photoNum
	 */
	public int getPhotoNum() {
		return mPhotoNum;
	}

	/**
	 * @param photos
	 *            photos to set
	 */
	public void setPhotos(List<SearchPhoto> photos) {
		mPhotos = photos;
	}

	/**
	 * @return photos
	 */
	public List<SearchPhoto> getPhotos() {
		return mPhotos;
	}

	/**
	 * @param userNum
	 *            userNum to set
	 */
	public void setUserNum(int userNum) {
		mUserNum = userNum;
	}

	/**
	 * @return userNum
	 */
	public int getUserNum() {
		return mUserNum;
	}

	// ///////////////////////////////////////////////////////////////////////////////
	// Parcelable
	// ///////////////////////////////////////////////////////////////////////////////

	public static final Parcelable.Creator<SearchAll> CREATOR = new SearchAllCreator();

	/**
	 * The read order is projects, ideabooks, productsNum, success, products, projectNum, users,
	 * ideabookNum, photoNum, photos, userNum, the same as in writeToParcel. Each list is allocated
	 * before it is filled, so all five are non-null after this constructor.
	 */
	public SearchAll(Parcel in) {
		mProjects = new ArrayList<SearchProject>();
		in.readTypedList(mProjects, SearchProject.CREATOR);

		mIdeabooks = new ArrayList<SearchIdeabook>();
		in.readTypedList(mIdeabooks, SearchIdeabook.CREATOR);

		mProductsNum = in.readInt();
		// success travels as an int, 1 for true and 0 for false.
		mSuccess = in.readInt() == 1;

		mProducts = new ArrayList<SearchProduct>();
		in.readTypedList(mProducts, SearchProduct.CREATOR);

		mProjectNum = in.readInt();

		mUsers = new ArrayList<SearchUser>();
		in.readTypedList(mUsers, SearchUser.CREATOR);

		mIdeabookNum = in.readInt();
		mPhotoNum = in.readInt();

		mPhotos = new ArrayList<SearchPhoto>();
		in.readTypedList(mPhotos, SearchPhoto.CREATOR);

		mUserNum = in.readInt();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each writeTypedList call writes a count and then each element's own parcel form, which
		// the constructor reads back with the matching CREATOR.
		dest.writeTypedList(mProjects);
		dest.writeTypedList(mIdeabooks);
		dest.writeInt(mProductsNum);
		dest.writeInt(mSuccess ? 1 : 0);
		dest.writeTypedList(mProducts);
		dest.writeInt(mProjectNum);
		dest.writeTypedList(mUsers);
		dest.writeInt(mIdeabookNum);
		dest.writeInt(mPhotoNum);
		dest.writeTypedList(mPhotos);
		dest.writeInt(mUserNum);
	}

	@Override
	public String toString() {
		// Prints each list through its elements' own toString, alongside the counts and the flag.
		return "projects = " + mProjects + ", ideabooks = " + mIdeabooks
				+ ", productsNum = " + mProductsNum + ", success = " + mSuccess
				+ ", products = " + mProducts + ", projectNum = " + mProjectNum
				+ ", users = " + mUsers + ", ideabookNum = " + mIdeabookNum
				+ ", photoNum = " + mPhotoNum + ", photos = " + mPhotos
				+ ", userNum = " + mUserNum;
	}
	
}
