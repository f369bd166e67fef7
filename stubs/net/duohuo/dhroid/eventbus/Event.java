// Stand-in for dhroid's Event (net.duohuo.dhroid, no published artifact). Part of the small
// dhroid replacement in stubs/: one fired event, its parameters in the order given.
package net.duohuo.dhroid.eventbus;

public class Event {

	final String name;
	public Object[] params;
	/** Place in the order of all fired events; a listener is given each event at most once. */
	final long seq;

	Event(String name, Object[] params, long seq) {
		this.name = name;
		this.params = params;
		this.seq = seq;
	}

	public Object[] getParams() {
		return params;
	}
}
