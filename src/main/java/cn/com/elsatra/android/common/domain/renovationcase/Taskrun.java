/*
 * Same shape as Taskago and Taskend, held by CaseDetailsBean under taskRun. Each getter returns
 * whatever reference was last set, or null if it never was.
 */
package cn.com.elsatra.android.common.domain.renovationcase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Taskrun {
	@SerializedName("projectState")
	private Projectstate projectstate;

	private List<Space> space;

	public void setProjectstate(Projectstate projectstate) {
		this.projectstate = projectstate;
	}

	public Projectstate getProjectstate() {
		return projectstate;
	}

	public void setSpace(List<Space> space) {
		this.space = space;
	}

	public List<Space> getSpace() {
		return space;
	}
}
