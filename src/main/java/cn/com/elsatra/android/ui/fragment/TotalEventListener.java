/*
 * Receives a count from the detail screen and moves FlowFragment's paging past it, loading the
 * next page if any remain.
 */
package cn.com.elsatra.android.ui.fragment;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.OnEventListener;

class TotalEventListener extends OnEventListener {
 final FlowFragment fragment;

 TotalEventListener(FlowFragment flowFragment) {
  this.fragment = flowFragment;
 }

 @Override
 public Boolean doInUI(Event bus) {
  int total = (Integer) bus.getParams()[0];
  // For example, a count of 10 sets start to 15, and a request is made only if 15 is below total.
  fragment.start = total + 5;
  if (fragment.start < fragment.total) {
   fragment.refreshUrl(fragment.start);
  }
  return false;
 }
}
