/*
 * Wraps a page of Images, each a thumbnail path and a caption; the list stays null unless the
 * reply sets it.
 */
package cn.com.elsatra.android.common.domain.company;

import cn.com.elsatra.android.common.domain.DomainModel;

import java.util.List;

/**
 * One page of a company's photos.
 */
public class CompanyPhotoBean implements DomainModel {

	private static final long serialVersionUID = -3058788307337272479L;
	private List<Images> images;

	public List<Images> getImages() {
		return images;
	}
}
