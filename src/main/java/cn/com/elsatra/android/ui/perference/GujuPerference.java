/*
 * Holds a guide flag that starts as true; refresh persists it through the inherited commit().
 */
package cn.com.elsatra.android.ui.perference;

import net.duohuo.dhroid.util.Perference;

public class GujuPerference extends Perference {

	/**
	 * 是否下次向导了
	 */
	public boolean ifGuide;
	
	public GujuPerference() {
		ifGuide = true;
	}
	
	/**
	 * refresh
	 */
	public void refresh() {
		commit();
	}
	
}
