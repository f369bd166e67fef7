/*
 * Implements Parcelable with no data: the Parcel constructor reads nothing and writeToParcel
 * writes nothing, so they match. Adding a field means writing and reading it in the same order.
 */
package cn.com.elsatra.android.common.domain.expand;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a search user under "dtos". No screen reads a value of an entry, so it
 * holds none: Gson skips the entry's keys and a Parcel carries only the entry's place in the list.
 */
public class SearchDto implements Parcelable {

	public static final Creator<SearchDto> CREATOR = new SearchDtoCreator();

	public SearchDto() {
	}

	public SearchDto(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
