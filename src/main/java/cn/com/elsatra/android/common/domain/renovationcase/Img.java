/*
 * Describes one photo entry: a num, title, width and height, a description, a run date and a photo
 * id. Gson maps three fields from camelCase keys through @SerializedName, and the rest by their
 * own names.
 */
package cn.com.elsatra.android.common.domain.renovationcase;

import cn.com.elsatra.android.common.domain.DomainModel;

import com.google.gson.annotations.SerializedName;

public class Img implements DomainModel {
	/**
	 * Java serialization, where it applies, checks this value; changing it makes earlier stored
	 * instances unreadable.
	 */
	private static final long serialVersionUID = -7882580900853370387L;
	private int height;
	private int num;
	@SerializedName("photoDescription")
	private String photodescription;
	@SerializedName("runDate")
	private String rundate;
	/**
	 * photoid is a String while num, width and height are ints, so compare ids with equals rather
	 * than ==, and expect null when the key is absent.
	 */
	@SerializedName("photoId")
	private String photoid;
	private String title;
	private int width;

	public void setNum(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}

	public void setPhotoid(String photoid) {
		this.photoid = photoid;
	}

	public String getPhotoid() {
		return photoid;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setPhotodescription(String photodescription) {
		this.photodescription = photodescription;
	}

	public String getPhotodescription() {
		return photodescription;
	}

	public void setRundate(String rundate) {
		this.rundate = rundate;
	}

	public String getRundate() {
		return rundate;
	}
}
