// Stand-in for dhroid's OnEventListener (net.duohuo.dhroid, no published artifact). Part of the
// small dhroid replacement in stubs/.
package net.duohuo.dhroid.eventbus;

public abstract class OnEventListener {

	/**
	 * Runs on the main thread. When queued events are replayed on registration, newest first,
	 * returning true asks for the next older one as well; false ends the replay.
	 */
	public abstract Boolean doInUI(Event event);
}
