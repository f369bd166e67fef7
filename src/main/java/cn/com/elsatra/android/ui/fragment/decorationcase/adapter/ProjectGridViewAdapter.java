/*
 * Subclass that adds nothing: it builds the same title cells with the same selectIndex highlight,
 * and gives the stage grid a type of its own.
 */
package cn.com.elsatra.android.ui.fragment.decorationcase.adapter;

import android.content.Context;

import java.util.List;

/**
 * The supervisor filter's grid of stages, the chosen one highlighted; cells as in
 * OnlineDetailsCityAdpater.
 */
public class ProjectGridViewAdapter extends OnlineDetailsCityAdpater {

	public ProjectGridViewAdapter(Context context, List<CaseSelecterStyleBean> choices) {
		super(context, choices);
	}
}
