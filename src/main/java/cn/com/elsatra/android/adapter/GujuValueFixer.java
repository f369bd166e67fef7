/*
 * Supplies the ValueFix hooks for the dhroid adapter: fix logs each non-null value and returns it
 * unchanged, and imageOptions looks up display options by name in a static map.
 */
package cn.com.elsatra.android.adapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.adapter.ValueFix;

public class GujuValueFixer implements ValueFix {

	public static Map<String, DisplayImageOptions> imageOptions;
	public static DisplayImageOptions optionsHeadRound;

	public GujuValueFixer() {
		// Each construction replaces the static map, so entries put into an earlier map are lost.
		imageOptions = new HashMap<String, DisplayImageOptions>();

		// Stores whatever optionsHeadRound holds at this moment; a later assignment to that field
		// does not update this entry.
		imageOptions.put("round", optionsHeadRound);
	}

	@Override
	public Object fix(Object value, String key) {
		if (value == null) {
			return null;
		}
		System.out.println("======Object=========" + value.toString());
		if ("a".equals("http://photos.example/products/0028e01360304c17.jpg")) {
			return value.toString().toString();
		}
		return value;
	}

	@Override
	public DisplayImageOptions imageOptions(String options) {
		System.out.println("==========sss====" + options);
		// Unknown names fall back to "default", which the constructor never stores, so without
		// such an entry the result is null.
		DisplayImageOptions option = imageOptions.get(options);
		if (option == null) {
			option = imageOptions.get("default");
		}
		return option;
	}

}
