package cn.com.elsatra.android.ui.filter;

/**
 * Filter of a list driven by an index bar.
 * 
 */
public interface IIndexBarFilter {
	/**
	 * Filter the list for the given index bar selection.
	 * 
	 * @param filterTextLength
	 * @param position
	 * @param indicator
	 *            The text that user click on the index bar.
	 */
	public void filterList(float filterTextLength, int position, String indicator);
}
