// Stand-in for dhroid's Const (net.duohuo.dhroid, no published artifact). Part of the small
// dhroid replacement in stubs/: the one setting the app reads (ui/activity/base/GuBaseActivity).
package net.duohuo.dhroid;

public class Const {

	/** Whether an Activity injects its views itself when its content is set. */
	public static boolean auto_inject = true;
}
