// Stand-in for dhroid's InjectUtil (net.duohuo.dhroid, no published artifact). Part of the small
// dhroid replacement in stubs/, written from how the app calls it: inject(this) in Activities
// after setContentView, in support Fragments in onCreate (before any view exists, so fragments
// use layout= for their root view and id= with inView= for views inside it) and in adapters for
// @Inject EventBus. Fields already set are left alone, so injecting twice does no harm.
package net.duohuo.dhroid.ioc;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;

public final class InjectUtil {

	private static final String TAG = "InjectUtil";

	private InjectUtil() {
	}

	/** Fills the @Inject and @InjectView fields of target's class and its app superclasses. */
	public static void inject(Object target) {
		for (Class<?> c = target.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				injectField(target, f, 0);
			}
		}
	}

	private static boolean isFramework(Class<?> c) {
		String name = c.getName();
		return name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.");
	}

	/** Returns the field's value after injection, or null when it stays unset. */
	private static Object injectField(Object target, Field f, int depth) {
		if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
			return null;
		}
		InjectView iv = f.getAnnotation(InjectView.class);
		boolean inject = f.isAnnotationPresent(Inject.class);
		if (iv == null && !inject) {
			return null;
		}
		try {
			f.setAccessible(true);
			Object current = f.get(target);
			if (current != null) {
				return current;
			}
			Object value;
			if (inject) {
				value = f.getType().isAssignableFrom(EventBus.class) ? EventBus.getInstance() : null;
			} else {
				value = findView(target, f, iv, depth);
			}
			if (value == null) {
				return null;
			}
			if (!f.getType().isInstance(value)) {
				Log.w(TAG, f + " cannot hold a " + value.getClass().getName());
				return null;
			}
			f.set(target, value);
			if (iv != null) {
				bind(target, (View) value, iv);
			}
			return value;
		} catch (IllegalAccessException e) {
			Log.e(TAG, "cannot set " + f, e);
			return null;
		}
	}

	private static View findView(Object target, Field f, InjectView iv, int depth) throws IllegalAccessException {
		if (iv.layout() != 0) {
			Context context = contextOf(target);
			return context == null ? null : LayoutInflater.from(context).inflate(iv.layout(), null);
		}
		if (iv.id() == 0) {
			return null;
		}
		if (!iv.inView().isEmpty()) {
			Field parent = field(f.getDeclaringClass(), iv.inView());
			if (parent == null) {
				Log.w(TAG, "no field " + iv.inView() + " for " + f);
				return null;
			}
			parent.setAccessible(true);
			Object root = parent.get(target);
			if (root == null && depth < 3) {
				root = injectField(target, parent, depth + 1);
			}
			return root instanceof View ? ((View) root).findViewById(iv.id()) : null;
		}
		if (target instanceof Activity) {
			return ((Activity) target).findViewById(iv.id());
		}
		if (target instanceof View) {
			return ((View) target).findViewById(iv.id());
		}
		if (target instanceof Fragment && ((Fragment) target).getView() != null) {
			return ((Fragment) target).getView().findViewById(iv.id());
		}
		return null;
	}

	private static Context contextOf(Object target) {
		if (target instanceof Context) {
			return (Context) target;
		}
		if (target instanceof Fragment) {
			return ((Fragment) target).getActivity();
		}
		if (target instanceof View) {
			return ((View) target).getContext();
		}
		return null;
	}

	private static Field field(Class<?> from, String name) {
		for (Class<?> c = from; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	private static void bind(final Object target, View view, InjectView iv) {
		final String click = iv.click();
		final String longClick = iv.longClick();
		// An AdapterView takes no plain click listener (Android throws): its items are clicked instead.
		if (!click.isEmpty() && !(view instanceof AdapterView)) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					call(target, click, v);
				}
			});
		}
		if (!longClick.isEmpty()) {
			view.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return Boolean.TRUE.equals(call(target, longClick, v));
				}
			});
		}
	}

	/** Runs target's method name(View), else name(); a missing method does nothing. */
	private static Object call(Object target, String name, View v) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			Method withView = null;
			Method plain = null;
			for (Method m : c.getDeclaredMethods()) {
				if (!m.getName().equals(name)) {
					continue;
				}
				Class<?>[] types = m.getParameterTypes();
				if (types.length == 1 && types[0] == View.class) {
					withView = m;
				} else if (types.length == 0) {
					plain = m;
				}
			}
			Method m = withView != null ? withView : plain;
			if (m == null) {
				continue;
			}
			try {
				m.setAccessible(true);
				return m == withView ? m.invoke(target, v) : m.invoke(target);
			} catch (InvocationTargetException e) {
				Log.e(TAG, name + " threw", e.getCause());
			} catch (IllegalAccessException e) {
				Log.e(TAG, "cannot call " + name, e);
			}
			return null;
		}
		Log.w(TAG, target.getClass().getName() + " has no method " + name);
		return null;
	}
}
