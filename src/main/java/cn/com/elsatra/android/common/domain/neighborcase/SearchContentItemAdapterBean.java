/*
 * Holds one building. Only name has a setter, which is what lets a search screen make a suggestion
 * entry with nothing but a name.
 */
package cn.com.elsatra.android.common.domain.neighborcase;

/**
 * One building (community): its counts of floor plans and cases and its photos. Search screens
 * also make entries with only a name for their suggestion lists.
 */
public class SearchContentItemAdapterBean {

	private int id;
	private String name;
	private String address;
	/**
	 * huxingCount and projectCount are kept as strings rather than parsed numbers.
	 */
	private String huxingCount;
	private String projectCount;
	private int photoId;
	private int coverPhotoId;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public String getHuxingCount() {
		return huxingCount;
	}

	public String getProjectCount() {
		return projectCount;
	}

	public int getPhotoId() {
		return photoId;
	}

	public int getCoverPhotoId() {
		return coverPhotoId;
	}
}
