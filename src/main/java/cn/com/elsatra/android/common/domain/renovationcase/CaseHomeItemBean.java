package cn.com.elsatra.android.common.domain.renovationcase;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * A case in the supervisor list: its id and the viewer's like state.
 */
public class CaseHomeItemBean implements DomainModel {

	private static final long serialVersionUID = 2132119618617863593L;
	private int id;
	/** 0 = not liked by the viewer, 1 = liked. */
	private int likeState;

	public int getId() {
		return id;
	}

	public int getLikeState() {
		return likeState;
	}
}
