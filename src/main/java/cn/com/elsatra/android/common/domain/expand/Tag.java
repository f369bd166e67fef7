/*
 * Holds one tag placed on a photo: its type, the photo and product it refers to, a title, a
 * comment, a price, an image reference and x/y position values. Gson fills the fields from the
 * JSON keys in the FIELD_ constants. The nine values cross Android components as a Parcelable, and
 * the Parcel constructor must read them in the order writeToParcel writes them.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Tag implements Parcelable {
    private static final String FIELD_TYPE = "type";
    private static final String FIELD_PHOTO_ID = "photoId";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_COMMENT = "comment";
    private static final String FIELD_PRICE = "price";
    private static final String FIELD_X = "x";
    private static final String FIELD_IMAGE = "image";
    /**
     * This key is snake case, unlike its neighbours, so the JSON must spell it product_id for Gson
     * to fill mProductId.
     */
    private static final String FIELD_PRODUCT_ID = "product_id";
    private static final String FIELD_Y = "y";

	@SerializedName(FIELD_TYPE)
	private String mType;
	@SerializedName(FIELD_PHOTO_ID)
	private int mPhotoId;
	@SerializedName(FIELD_TITLE)
	private String mTitle;
	@SerializedName(FIELD_COMMENT)
	private String mComment;
	/**
	 * Stored as a double, so a JSON price such as 12.5 keeps its fractional part. It is parcelled
	 * with writeDouble and readDouble to match.
	 */
	@SerializedName(FIELD_PRICE)
	private double mPrice;
	/**
	 * Holds integer position values read from the keys x and y. Nothing in this class fixes their
	 * unit or origin.
	 */
	@SerializedName(FIELD_X)
	private int mX;
	@SerializedName(FIELD_IMAGE)
	private String mImage;
	@SerializedName(FIELD_PRODUCT_ID)
	private int mProductId;
	@SerializedName(FIELD_Y)
	private int mY;

	public Tag() {
    }

	public void setType(String type) {
		mType = type;
	}
	
	public String getType() {
		return mType;
	}

	public void setPhotoId(int photoId) {
		mPhotoId = photoId;
	}
	
	public int getPhotoId() {
		return mPhotoId;
	}

	public void setTitle(String title) {
		mTitle = title;
	}
	
	public String getTitle() {
		return mTitle;
	}

	public void setComment(String comment) {
		mComment = comment;
	}
	
	public String getComment() {
		return mComment;
	}

	public void setPrice(double price) {
		mPrice = price;
	}
	
	public double getPrice() {
		return mPrice;
	}

	public void setX(int x) {
		mX = x;
	}
	
	public int getX() {
		return mX;
	}

	public void setImage(String image) {
		mImage = image;
	}
	
	public String getImage() {
		return mImage;
	}

	public void setProductId(int productId) {
		mProductId = productId;
	}
	
	public int getProductId() {
		return mProductId;
	}

	public void setY(int y) {
		mY = y;
	}
	
	public int getY() {
		return mY;
	}

    /**
     * Reads type, photoId, title, comment, price, x, image, productId and y in that order.
     * Changing the order here without changing writeToParcel misreads every later field.
     */
    public Tag(Parcel parcel) {
        mType = parcel.readString();
        mPhotoId = parcel.readInt();
        mTitle = parcel.readString();
        mComment = parcel.readString();
        mPrice = parcel.readDouble();
        mX = parcel.readInt();
        mImage = parcel.readString();
        mProductId = parcel.readInt();
        mY = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mType);
        out.writeInt(mPhotoId);
        out.writeString(mTitle);
        out.writeString(mComment);
        // Written as a double between the two strings and the int x; the reader expects it in
        // exactly this position.
        out.writeDouble(mPrice);
        out.writeInt(mX);
        out.writeString(mImage);
        out.writeInt(mProductId);
        out.writeInt(mY);
    }
    
    public static final Creator<Tag> CREATOR = new TagCreator();

	/**
	 * Labels the coordinates X and Y in capitals, while the other labels use the JSON key names.
	 */
	@Override
    public String toString() {
	    StringBuilder builder = new StringBuilder();

	    builder.append("type = ").append(mType).append(", ");
	    builder.append("photoId = ").append(mPhotoId).append(", ");
	    builder.append("title = ").append(mTitle).append(", ");
	    builder.append("comment = ").append(mComment).append(", ");
	    builder.append("price = ").append(mPrice).append(", ");
	    builder.append("X = ").append(mX).append(", ");
	    builder.append("image = ").append(mImage).append(", ");
	    builder.append("productId = ").append(mProductId).append(", ");
	    builder.append("Y = ").append(mY);

	    return builder.toString();
    }
}
