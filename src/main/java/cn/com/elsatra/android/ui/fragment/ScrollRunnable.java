/*
 * A deferred task that moves FlowFragment's list to a stored position, reaching the list through
 * its listener's fragment.
 */
package cn.com.elsatra.android.ui.fragment;

class ScrollRunnable implements Runnable {
 final PositionEventListener listener;
  private final int pos;
  ScrollRunnable(PositionEventListener listener, int pos) {
   this.listener = listener;
   this.pos = pos;
  }
  
    @Override
    public void run() {
     listener.fragment.mListView.setSelection(pos);
    }
   }
