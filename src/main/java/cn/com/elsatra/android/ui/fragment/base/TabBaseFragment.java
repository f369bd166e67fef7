/*
 * Tab base fragment that holds one TabBaseListener and makes subclasses resync their list and
 * header to a scroll offset.
 */
package cn.com.elsatra.android.ui.fragment.base;

public abstract class TabBaseFragment extends GujuBaseFragment {

	public TabBaseListener baseListener = null;

	public void setTabBaseFramentListener(TabBaseListener baseListener) {
		this.baseListener = baseListener;
	}

	public abstract void resetListViewState(int scrollY);

	public abstract void resetHeaderView(int scrollY);
}
