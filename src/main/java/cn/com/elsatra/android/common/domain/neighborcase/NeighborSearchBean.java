/*
 * Pairs one page of building search results with totalNum, the match count across all pages.
 */
package cn.com.elsatra.android.common.domain.neighborcase;

import java.util.List;

/**
 * One page of a building (community) search and how many match in all.
 */
public class NeighborSearchBean {

	/** The key is spelt so. */
	private List<SearchContentItemAdapterBean> searchBuildinds;
	private int totalNum;

	public List<SearchContentItemAdapterBean> getSearchBuildinds() {
		return searchBuildinds;
	}

	public int getTotalNum() {
		return totalNum;
	}
}
