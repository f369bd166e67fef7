/*
 * Value hook for the dhroid adapter: fix logs each non-null value and returns it as given, and
 * imageOptions looks up display options by key in a shared map, falling back to the "default"
 * entry.
 */
package cn.com.elsatra.android.ui.adapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.dhroid.adapter.ValueFix;

public class GujuValueFixer implements ValueFix {
	public static DisplayImageOptions optionsHeadRound;

	public static Map<String, DisplayImageOptions> imageOptions;

	/**
	 * Each construction replaces the static map and stores whatever optionsHeadRound holds at that
	 * moment under "round".
	 */
	public GujuValueFixer() {
		imageOptions = new HashMap<String, DisplayImageOptions>();
		imageOptions.put("round", optionsHeadRound);
	}

	@Override
	public Object fix(Object obj, String name) {
		if (obj == null) {
			obj = null;
		} else {
			System.out.println("======Object=========" + obj.toString());
			if ("a".equals("http://media.example/products/0028e01360304c17.jpg")) {
				obj = obj.toString() + "";
			}
		}
		return obj;
	}

	@Override
	public DisplayImageOptions imageOptions(String key) {
		System.out.println("==========sss====" + key);
		DisplayImageOptions options = imageOptions.get(key);
		if (options == null) {
			options = imageOptions.get("default");
		}
		return options;
	}

}
