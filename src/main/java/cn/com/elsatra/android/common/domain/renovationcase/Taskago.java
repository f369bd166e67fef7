/*
 * Pairs a Projectstate, read from the key projectState, with a list of Space for the phase that
 * CaseDetailsBean stores under taskAgo. Taskend and Taskrun have the same shape but are separate
 * types.
 */
package cn.com.elsatra.android.common.domain.renovationcase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Taskago {
	private List<Space> space;
	@SerializedName("projectState")
	private Projectstate projectstate;

	public void setSpace(List<Space> space) {
		this.space = space;
	}

	public List<Space> getSpace() {
		return space;
	}

	public void setProjectstate(Projectstate projectstate) {
		this.projectstate = projectstate;
	}

	public Projectstate getProjectstate() {
		return projectstate;
	}
}
