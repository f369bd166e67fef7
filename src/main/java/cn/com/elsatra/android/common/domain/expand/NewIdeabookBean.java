/*
 * Wraps a list of NewIdeabook items. The setter stores the given list and the getter returns that
 * same list, with no copy in between.
 */
package cn.com.elsatra.android.common.domain.expand;

import java.util.List;

/**
 * 
 * @description 灵感书信息列表对应的bean
 * 
 */
public class NewIdeabookBean {
	
	private List<NewIdeabook> ideabooks;

	public List<NewIdeabook> getIdeabooks() {
		return ideabooks;
	}

	public void setIdeabooks(List<NewIdeabook> ideabooks) {
		this.ideabooks = ideabooks;
	}

}
