/*
 * Wraps a single list of SearchContentItemAdapterBean; getList returns the stored reference, which
 * is null until setList is called.
 */
package cn.com.elsatra.android.common.domain.neighborcase;

import java.util.List;

public class SearchListAdapterBean {

	private List<SearchContentItemAdapterBean> list;

	public List<SearchContentItemAdapterBean> getList() {
		return list;
	}

	public void setList(List<SearchContentItemAdapterBean> list) {
		this.list = list;
	}

}
