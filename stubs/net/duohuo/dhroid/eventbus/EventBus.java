// Stand-in for dhroid's EventBus (net.duohuo.dhroid, no published artifact). Part of the small
// dhroid replacement in stubs/, written from how the app uses it: one bus for the process
// (InjectUtil fills every @Inject EventBus field with it). Fired events are queued per name and
// delivered on the main looper to the listeners registered then; a listener that registers is
// given the queued events fired after its last delivery (the times are kept in memory).
package net.duohuo.dhroid.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {

	private static final String TAG = "EventBus";
	private static final EventBus INSTANCE = new EventBus();

	private final Handler main = new Handler(Looper.getMainLooper());
	private final Map<String, List<Event>> queues = new HashMap<String, List<Event>>();
	private final Map<String, Map<String, OnEventListener>> listeners = new HashMap<String, Map<String, OnEventListener>>();
	/** name + '#' + listenerName to the seq of the newest event that listener has been given. */
	private final Map<String, Long> delivered = new HashMap<String, Long>();
	private long seq;

	/** The process-wide bus (what @Inject gives). */
	public static EventBus getInstance() {
		return INSTANCE;
	}

	private EventBus() {
	}

	public void fireEvent(final String name, Object... params) {
		final Event event;
		synchronized (this) {
			event = new Event(name, params == null ? new Object[0] : params, ++seq);
			queue(name).add(event);
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				List<Map.Entry<String, OnEventListener>> now;
				synchronized (EventBus.this) {
					Map<String, OnEventListener> named = listeners.get(name);
					if (named == null) {
						return;
					}
					now = new ArrayList<Map.Entry<String, OnEventListener>>(named.entrySet());
				}
				for (Map.Entry<String, OnEventListener> e : now) {
					if (markDelivered(name, e.getKey(), event.seq)) {
						call(e.getValue(), event);
					}
				}
			}
		});
	}

	/** Registers (or replaces) a listener and gives it, newest first, the queued events it has not had. */
	public void registerListener(String name, String listenerName, OnEventListener listener) {
		List<Event> missed = new ArrayList<Event>();
		synchronized (this) {
			Map<String, OnEventListener> named = listeners.get(name);
			if (named == null) {
				named = new LinkedHashMap<String, OnEventListener>();
				listeners.put(name, named);
			}
			named.put(listenerName, listener);
			long last = lastDelivered(name, listenerName);
			for (Event e : queue(name)) {
				if (e.seq > last) {
					missed.add(0, e);
				}
			}
			if (!missed.isEmpty()) {
				delivered.put(name + "#" + listenerName, missed.get(0).seq);
			}
		}
		for (Event e : missed) {
			if (!call(listener, e)) {
				break;
			}
		}
	}

	public synchronized void unregisterListener(String name, String listenerName) {
		Map<String, OnEventListener> named = listeners.get(name);
		if (named != null) {
			named.remove(listenerName);
		}
	}

	/** Empties the queue of this name. */
	public synchronized void clearEvents(String name) {
		queues.remove(name);
	}

	/** Counts every event fired so far as given to this listener. */
	public synchronized void clearEventTime(String name, String listenerName) {
		delivered.put(name + "#" + listenerName, seq);
	}

	private List<Event> queue(String name) {
		List<Event> q = queues.get(name);
		if (q == null) {
			q = new ArrayList<Event>();
			queues.put(name, q);
		}
		return q;
	}

	private long lastDelivered(String name, String listenerName) {
		Long last = delivered.get(name + "#" + listenerName);
		return last == null ? 0 : last;
	}

	private synchronized boolean markDelivered(String name, String listenerName, long eventSeq) {
		if (lastDelivered(name, listenerName) >= eventSeq) {
			return false;
		}
		delivered.put(name + "#" + listenerName, eventSeq);
		return true;
	}

	private static boolean call(OnEventListener listener, Event event) {
		try {
			return Boolean.TRUE.equals(listener.doInUI(event));
		} catch (RuntimeException e) {
			Log.e(TAG, "listener of " + event.name + " threw", e);
			return false;
		}
	}
}
