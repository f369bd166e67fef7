/*
 * Keeps a guide flag, true by default; refresh calls the inherited commit.
 */
package cn.com.elsatra.android.perference;

import net.duohuo.dhroid.util.Perference;

public class GujuPerference extends Perference {
	public boolean ifGuide = true;

	public void refresh() {
		commit();
	}
}
