/*
 * Holds one strategy banner: two image URLs, its texts, a target chosen by strategy, and like and
 * comment counts with the viewer's like state.
 */
package cn.com.elsatra.android.common.domain.strategy;

import cn.com.elsatra.android.common.domain.DomainModel;

/**
 * One banner on the strategy screen.
 */
public class StrategyBannerBean implements DomainModel {

	private static final long serialVersionUID = 2897019354774810385L;
	private String imgUrl;
	/**
	 * The two image URLs are separate fields; nothing here picks between them.
	 */
	private String phoneImgUrl;
	private String titleName;
	private String description;
	private int strategyId;
	private String strategyUrl;
	/** true: the banner opens the strategy strategyId; false: the web page strategyUrl. */
	private boolean strategy;
	/**
	 * The counts are long and likeState is an int; none has a setter, so they reflect the reply as
	 * received.
	 */
	private long likeCount;
	private long commentCount;
	private int likeState;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getPhoneImgUrl() {
		return phoneImgUrl;
	}

	public String getTitleName() {
		return titleName;
	}

	public String getDescription() {
		return description;
	}

	public int getStrategyId() {
		return strategyId;
	}

	public String getStrategyUrl() {
		return strategyUrl;
	}

	public boolean isStrategy() {
		return strategy;
	}

	public long getLikeCount() {
		return likeCount;
	}

	public long getCommentCount() {
		return commentCount;
	}

	public int getLikeState() {
		return likeState;
	}
}
