/*
 * Holds one product from search results: ids, a thumbnail, a title, prices, an address and two int
 * codes. Gson maps it from JSON, and it is passed as a Parcelable, for example inside
 * SearchProductBean's product list. All nine fields are scalars or Strings; writeToParcel writes
 * them and the Parcel constructor reads them back in the same sequence. equals and hashCode use
 * only mId, not the separate productId, so two entries with the same id are equal even if their
 * productId values differ.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchProduct implements Parcelable {

    private static final String FIELD_TYPE = "type";
    private static final String FIELD_ID = "id";
    private static final String FIELD_THUMB = "thumb";
    private static final String FIELD_SOURCE = "source";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_PRICE = "price";
    private static final String FIELD_PRICE_SHOW = "priceShow";
    private static final String FIELD_ADDRESS = "address";
    /**
     * This key is snake_case, unlike the others, so the JSON must use product_id exactly for Gson
     * to fill mProductId.
     */
    private static final String FIELD_PRODUCT_ID = "product_id";

    @SerializedName(FIELD_TYPE)
    private int mType;
    @SerializedName(FIELD_ID)
    private long mId;
    @SerializedName(FIELD_THUMB)
    private String mThumb;
    @SerializedName(FIELD_SOURCE)
    private int mSource;
    @SerializedName(FIELD_TITLE)
    private String mTitle;
    /**
     * Two price values are kept, an int price and a double priceShow, and each is serialized on
     * its own; nothing here converts one into the other.
     */
    @SerializedName(FIELD_PRICE)
    private int mPrice;
    @SerializedName(FIELD_PRICE_SHOW)
    private double mPriceShow;
    @SerializedName(FIELD_ADDRESS)
    private String mAddress;
    @SerializedName(FIELD_PRODUCT_ID)
    private long mProductId;

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public void setId(long value) {
        this.mId = value;
    }

    public long getId() {
        return this.mId;
    }

    public void setThumb(String value) {
        this.mThumb = value;
    }

    public String getThumb() {
        return this.mThumb;
    }

    public void setSource(int value) {
        this.mSource = value;
    }

    public int getSource() {
        return this.mSource;
    }

    public void setTitle(String value) {
        this.mTitle = value;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setPrice(int value) {
        this.mPrice = value;
    }

    public int getPrice() {
        return this.mPrice;
    }

    public void setPriceShow(double value) {
        this.mPriceShow = value;
    }

    public double getPriceShow() {
        return this.mPriceShow;
    }

    public void setAddress(String value) {
        this.mAddress = value;
    }

    public String getAddress() {
        return this.mAddress;
    }

    public void setProductId(long value) {
        this.mProductId = value;
    }

    public long getProductId() {
        return this.mProductId;
    }

    /**
     * Equality compares the id alone, and only against SearchProduct instances. Any other type,
     * including null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof SearchProduct) {
            SearchProduct photo = (SearchProduct) o;
            return photo.getId() == this.mId;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Depends only on mId, so it stays consistent with equals; for id 100 the hash is 100.
        return new Long(mId).hashCode();
    }

    /**
     * The platform reads this static Creator when unparcelling, and SearchProductBean passes it to
     * readTypedList for its product list.
     */
    public static final Parcelable.Creator<SearchProduct> CREATOR = new SearchProductCreator();

    public SearchProduct() {
        super();
    }

    /**
     * Read order must mirror writeToParcel: id, thumb, source, title, price, priceShow, address,
     * productId, type.
     */
    public SearchProduct(Parcel in) {
        this.mId = in.readLong();
        this.mThumb = in.readString();
        this.mSource = in.readInt();
        this.mTitle = in.readString();
        this.mPrice = in.readInt();
        // readDouble must line up with writeDouble; reading this slot with any other type would
        // misalign every field after it.
        this.mPriceShow = in.readDouble();
        this.mAddress = in.readString();
        this.mProductId = in.readLong();
        // type is read last because writeToParcel writes it last, even though it is the first
        // field declared.
        this.mType = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeString(this.mThumb);
        dest.writeInt(this.mSource);
        dest.writeString(this.mTitle);
        dest.writeInt(this.mPrice);
        dest.writeDouble(this.mPriceShow);
        dest.writeString(this.mAddress);
        dest.writeLong(this.mProductId);
        dest.writeInt(this.mType);
    }

    @Override
    public String toString() {
        // Builds a debug string of comma-separated name = value pairs.
        final StringBuilder sb = new StringBuilder();
        sb.append("id = ").append(this.mId);
        sb.append(", thumb = ").append(this.mThumb);
        sb.append(", source = ").append(this.mSource);
        sb.append(", title = ").append(this.mTitle);
        sb.append(", price = ").append(this.mPrice);
        sb.append(", priceShow = ").append(this.mPriceShow);
        sb.append(", address = ").append(this.mAddress);
        sb.append(", productId = ").append(this.mProductId);

        return sb.toString();
    }
}
