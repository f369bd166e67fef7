/*
 * Plain holder for one menu choice: a public drawable id with a setter, and a private title with a
 * getter and setter.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.adapter;

/**
 * One entry of a case filter menu (style, type, area, budget, city or stage).
 */
public class CaseSelecterStyleBean {

	/** Drawable shown beside the title; 0 for none. */
	public int photo;
	private String title;

	public void setPhoto(int photo) {
		this.photo = photo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
