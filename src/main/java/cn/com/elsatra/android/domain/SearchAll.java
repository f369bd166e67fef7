/*
 * Holds the combined search result: lists of projects, ideabooks, products, users and photos, a
 * separate count for each kind, and a success flag. Gson fills every field from JSON by the key
 * held in the FIELD_ constant declared beside it, and plain getters and setters expose the fields.
 * To pass the result between Android components, writeToParcel flattens it and the Parcel
 * constructor, reached through CREATOR, rebuilds it. Both must visit the fields in the same order.
 */
package cn.com.elsatra.android.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合搜索实体
 */
public class SearchAll implements Parcelable {

	@SerializedName(FIELD_PROJECTS)
	private List<SearchProject> mProjects;
	private static final String FIELD_PROJECTS = "projects";

	@SerializedName(FIELD_IDEABOOKS)
	private List<SearchIdeabook> mIdeabooks;
	private static final String FIELD_IDEABOOKS = "ideabooks";

	/**
	 * Nothing in this class ties a count to the size of the matching list. Each count comes from
	 * its own JSON key, so productsNum may differ from getProducts().size().
	 */
	@SerializedName(FIELD_PRODUCTS_NUM)
	private int mProductsNum;
	private static final String FIELD_PRODUCTS_NUM = "productsNum";

	/**
	 * When the JSON has no success key, the field keeps its default, false. The same holds for the
	 * other fields: counts stay 0 and lists stay null.
	 */
	@SerializedName(FIELD_SUCCESS)
	private boolean mSuccess;
	private static final String FIELD_SUCCESS = "success";

	@SerializedName(FIELD_PRODUCTS)
	private List<SearchProduct> mProducts;
	private static final String FIELD_PRODUCTS = "products";

	@SerializedName(FIELD_PROJECT_NUM)
	private int mProjectNum;
	private static final String FIELD_PROJECT_NUM = "projectNum";

	@SerializedName(FIELD_USERS)
	private List<SearchUser> mUsers;
	private static final String FIELD_USERS = "users";

	@SerializedName(FIELD_IDEABOOK_NUM)
	private int mIdeabookNum;
	private static final String FIELD_IDEABOOK_NUM = "ideabookNum";

	@SerializedName(FIELD_PHOTO_NUM)
	private int mPhotoNum;
	private static final String FIELD_PHOTO_NUM = "photoNum";

	@SerializedName(FIELD_PHOTOS)
	private List<SearchPhoto> mPhotos;
	private static final String FIELD_PHOTOS = "photos";

	@SerializedName(FIELD_USER_NUM)
	private int mUserNum;
	private static final String FIELD_USER_NUM = "userNum";

	public void setProjects(List<SearchProject> projects) {
		this.mProjects = projects;
	}

	public List<SearchProject> getProjects() {
		return mProjects;
	}

	public void setIdeabooks(List<SearchIdeabook> ideabooks) {
		this.mIdeabooks = ideabooks;
	}

	public List<SearchIdeabook> getIdeabooks() {
		return mIdeabooks;
	}

	public void setProductsNum(int productsNum) {
		this.mProductsNum = productsNum;
	}

	public int getProductsNum() {
		return mProductsNum;
	}

	public void setSuccess(boolean success) {
		this.mSuccess = success;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public void setProducts(List<SearchProduct> products) {
		this.mProducts = products;
	}

	public List<SearchProduct> getProducts() {
		return mProducts;
	}

	public void setProjectNum(int projectNum) {
		this.mProjectNum = projectNum;
	}

	public int getProjectNum() {
		return mProjectNum;
	}

	public void setUsers(List<SearchUser> users) {
		this.mUsers = users;
	}

	public List<SearchUser> getUsers() {
		return mUsers;
	}

	public void setIdeabookNum(int ideabookNum) {
		this.mIdeabookNum = ideabookNum;
	}

	public int getIdeabookNum() {
		return mIdeabookNum;
	}

	public void setPhotoNum(int photoNum) {
		this.mPhotoNum = photoNum;
	}

	public int getPhotoNum() {
		return mPhotoNum;
	}

	public void setPhotos(List<SearchPhoto> photos) {
		this.mPhotos = photos;
	}

	public List<SearchPhoto> getPhotos() {
		return mPhotos;
	}

	public void setUserNum(int userNum) {
		this.mUserNum = userNum;
	}

	public int getUserNum() {
		return mUserNum;
	}

	@Override
	public String toString() {
		// Each list prints through its own toString, which calls every element's toString. A list
		// Gson never filled prints as "null".
		return "projects = " + mProjects + ", ideabooks = " + mIdeabooks + ", productsNum = " + mProductsNum + ", success = " + mSuccess + ", products = " + mProducts + ", projectNum = " + mProjectNum + ", users = " + mUsers + ", ideabookNum = " + mIdeabookNum + ", photoNum = " + mPhotoNum + ", photos = " + mPhotos + ", userNum = " + mUserNum;
	}

	public SearchAll() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them, from projects through
	 * userNum. Each list is allocated here before readTypedList fills it, so after unparceling no
	 * list field is null, even when the sender held null.
	 */
	public SearchAll(Parcel in) {
		mProjects = new ArrayList<SearchProject>();
		in.readTypedList(mProjects, SearchProject.CREATOR);

		mIdeabooks = new ArrayList<SearchIdeabook>();
		in.readTypedList(mIdeabooks, SearchIdeabook.CREATOR);

		mProductsNum = in.readInt();

		// The flag travels as an int. writeToParcel stores true as 1 and false as 0, and any value
		// other than 1 reads back as false.
		mSuccess = in.readInt() == 1 ? true : false;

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
		// 0 declares that the flattened contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList stores an element count and then each element's own writeToParcel output.
		// Every element class therefore needs a CREATOR that reads back in its own write order.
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

	/**
	 * Android calls createFromParcel to rebuild one object from a Parcel, and newArray to allocate
	 * a typed array of the requested size.
	 */
	public static final Parcelable.Creator<SearchAll> CREATOR = new Parcelable.Creator<SearchAll>() {
		@Override
		public SearchAll createFromParcel(Parcel in) {
			return new SearchAll(in);
		}

		@Override
		public SearchAll[] newArray(int size) {
			return new SearchAll[size];
		}
	};
}
