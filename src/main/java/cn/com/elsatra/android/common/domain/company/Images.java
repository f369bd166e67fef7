/*
 * Holds a relative thumbnail path and its caption text; building a full URL needs the image host
 * prefixed, which this class does not do.
 */
package cn.com.elsatra.android.common.domain.company;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * One company photo with its caption.
 */
public class Images implements DomainModel {

	private static final long serialVersionUID = -2310006635629486879L;
	/** Image path, relative to the image host. */
	private String thumbUrl;
	private String content;

	public String getThumbUrl() {
		return thumbUrl;
	}

	public String getContent() {
		return content;
	}
}
