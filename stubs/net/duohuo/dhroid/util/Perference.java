// Stand-in for dhroid's Perference (net.duohuo.dhroid, no published artifact). Part of the small
// dhroid replacement in stubs/: a settings object whose public fields commit() saves to the
// SharedPreferences named after its class (ui/perference/GujuPerference extends it).
package net.duohuo.dhroid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class Perference {

	public Perference() {
	}

	public Perference commit() {
		Context app = application();
		if (app == null) {
			return this;
		}
		SharedPreferences.Editor editor = app.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE).edit();
		for (Field f : getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers())) {
				continue;
			}
			try {
				Object v = f.get(this);
				if (v instanceof Boolean) {
					editor.putBoolean(f.getName(), (Boolean) v);
				} else if (v instanceof Integer) {
					editor.putInt(f.getName(), (Integer) v);
				} else if (v instanceof Long) {
					editor.putLong(f.getName(), (Long) v);
				} else if (v instanceof Float) {
					editor.putFloat(f.getName(), (Float) v);
				} else if (v != null) {
					editor.putString(f.getName(), v.toString());
				} else {
					editor.remove(f.getName());
				}
			} catch (IllegalAccessException e) {
				Log.e("Perference", "cannot read " + f, e);
			}
		}
		editor.commit();
		return this;
	}

	/** The running application (dhroid kept it from its init; here it is asked of the framework). */
	private static Context application() {
		try {
			return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			Log.e("Perference", "no application", e);
			return null;
		}
	}
}
