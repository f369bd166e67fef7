/*
 * An event-bus listener that scrolls FlowFragment's list to the position carried as the event's
 * first parameter.
 */
package cn.com.elsatra.android.ui.fragment;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;

class PositionEventListener extends OnEventListener {
 final FlowFragment fragment;
 PositionEventListener(FlowFragment flowFragment) {
  this.fragment = flowFragment;
 }

 @Override
 public Boolean doInUI(Event bus) {
  int position = (Integer) bus.getParams()[0];
  // Posting with zero delay makes the selection run on a later pass of the UI queue rather than
  // inside event dispatch.
  fragment.mListView.postDelayed(new ScrollRunnable(this, position), 0L);
  return false;
 }
}
