/*
 * Holds one ideabook row of the picker with a setter for every field, so a row can be built in
 * code and its in flag changed.
 */
package cn.com.elsatra.android.common.domain.expand;

import java.util.List;

/**
 * One ideabook of the user in the bookmark picker.
 */
public class NewIdeabook {

	private long id;
	private String title;
	/** true when the photo being bookmarked is in this ideabook. */
	private boolean in;
	/** Ids of the photos in this ideabook; setPhotos sets this list. */
	private List<Long> photoIds;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isIn() {
		return in;
	}

	public void setIn(boolean in) {
		this.in = in;
	}

	public List<Long> getPhotoIds() {
		return photoIds;
	}

	/**
	 * Stores the given list itself, not a copy, so later changes to that list show through
	 * getPhotoIds.
	 */
	public void setPhotos(List<Long> photoIds) {
		this.photoIds = photoIds;
	}
}
