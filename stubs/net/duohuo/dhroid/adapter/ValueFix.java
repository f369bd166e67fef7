// Stand-in for dhroid's ValueFix (net.duohuo.dhroid, no published artifact). Part of the small
// dhroid replacement in stubs/: the interface ui/adapter/GujuValueFixer implements.
package net.duohuo.dhroid.adapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public interface ValueFix {

	/** The value to show for a bound field, given its raw value and the field's name. */
	Object fix(Object value, String name);

	/** Image options registered under key. */
	DisplayImageOptions imageOptions(String key);
}
