/*
 * Wraps one page of the photo library as Photo items; the list stays null unless set.
 */
package cn.com.elsatra.android.common.domain.photolibrary;

import cn.com.elsatra.android.common.domain.DomainModel;

import java.util.List;

/**
 * One page of the photo library.
 */
public class Photos implements DomainModel {

	private static final long serialVersionUID = -4550336923211468106L;
	private List<Photo> photos;

	public List<Photo> getPhotos() {
		return photos;
	}
}
