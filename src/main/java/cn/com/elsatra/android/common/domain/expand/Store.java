/*
 * Holds one store record that Gson fills from the JSON keys phone, id, sellerId, name and address.
 * Android can pass the record between components as a Parcelable. Two stores count as equal when
 * their ids match, whatever their other fields hold, so hash-based collections treat records with
 * the same id as one entry. The Parcel constructor must read the five values in exactly the order
 * writeToParcel writes them.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Store implements Parcelable {
    private static final String FIELD_PHONE = "phone";
    private static final String FIELD_ID = "id";
    private static final String FIELD_SELLER_ID = "sellerId";
    private static final String FIELD_NAME = "name";
    private static final String FIELD_ADDRESS = "address";

	@SerializedName(FIELD_PHONE)
	private String mPhone;
	@SerializedName(FIELD_ID)
	private long mId;
	@SerializedName(FIELD_SELLER_ID)
	private int mSellerId;
	@SerializedName(FIELD_NAME)
	private String mName;
	@SerializedName(FIELD_ADDRESS)
	private String mAddress;

	public Store() {
    }

	public void setPhone(String phone) {
		mPhone = phone;
	}
	
	public String getPhone() {
		return mPhone;
	}

	public void setId(long id) {
		mId = id;
	}
	
	public long getId() {
		return mId;
	}

	public void setSellerId(int sellerId) {
		mSellerId = sellerId;
	}
	
	public int getSellerId() {
		return mSellerId;
	}

	public void setName(String name) {
		mName = name;
	}
	
	public String getName() {
		return mName;
	}

	public void setAddress(String address) {
		mAddress = address;
	}
	
	public String getAddress() {
		return mAddress;
	}
	
	/**
	 * Compares by id alone, so two Store objects with id 7 but different names or phones are
	 * equal.
	 */
	@Override
    public boolean equals(Object o) {
		return o instanceof Store && ((Store) o).getId() == mId;
    }
	
	/**
	 * Hashes only the id, which keeps it consistent with equals. Long's hash folds the high and
	 * low 32 bits together, so id 5 hashes to 5.
	 */
	@Override
    public int hashCode() {
	    return ((Long) mId).hashCode();
    }

    /**
     * Reads phone, id, sellerId, name and address in that order. Any change to the order in
     * writeToParcel must be made here too, or later fields are read from the wrong bytes.
     */
    public Store(Parcel parcel) {
        mPhone = parcel.readString();
        mId = parcel.readLong();
        mSellerId = parcel.readInt();
        mName = parcel.readString();
        mAddress = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mPhone);
        out.writeLong(mId);
        out.writeInt(mSellerId);
        out.writeString(mName);
        out.writeString(mAddress);
    }
    
    /**
     * Android looks up this static field by name when it rebuilds a Store from a Parcel.
     */
    public static final Creator<Store> CREATOR = new StoreCreator();

	@Override
    public String toString() {
	    StringBuilder builder = new StringBuilder();

	    builder.append("phone = ").append(mPhone).append(", ");
	    builder.append("id = ").append(mId).append(", ");
	    builder.append("sellerId = ").append(mSellerId).append(", ");
	    builder.append("name = ").append(mName).append(", ");
	    builder.append("address = ").append(mAddress);

	    return builder.toString();
    }
}
