/*
 * Builds the header view of a project page from one Project. It shows the author's avatar
 * center-cropped via Glide, the title, and four labelled facts (style, layout, area, budget) whose
 * values are tinted guju_shuaixuan. It also shows the description rendered from HTML. A new view
 * is inflated on every getView call and convertView is ignored, so nothing is cached between
 * calls.
 */
package cn.com.elsatra.android.ui.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.common.network.callback.ViewProvider;

import com.bumptech.glide.Glide;

public class ProjectFitmentTitleItem implements ViewProvider {
	private Project mProject;

	public ProjectFitmentTitleItem(Project project) {
		super();
		this.mProject = project;
	}

	@Override
	@SuppressLint("ViewHolder")
	public View getView(int position, View convertView, ViewGroup parent) {
		View control = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_project_title, parent, false);
		ImageView icon = (ImageView) control.findViewById(R.id.icon);
		Glide.with(parent.getContext()).load(mProject.getUser().getUserImage().getLarge()).asBitmap().centerCrop().into(icon);
		TextView titleView = (TextView) control.findViewById(R.id.tv_title);
		titleView.setText(mProject.getTitle());
		
		TextView style = (TextView) control.findViewById(R.id.style);
		TextView type = (TextView) control.findViewById(R.id.type);
		TextView area = (TextView) control.findViewById(R.id.area);
		TextView cost = (TextView) control.findViewById(R.id.cost);
		
		String styleTemp = "风格:" + mProject.getStyleShow();
		SpannableStringBuilder ssb = new SpannableStringBuilder(styleTemp);
		ForegroundColorSpan foreground = new ForegroundColorSpan(parent.getContext().getResources().getColor(R.color.guju_shuaixuan));
		// Each label is three characters including the colon, so the span starts at 3. Taking the
		// length through String.valueOf means a null value counts as the four characters "null",
		// which matches what the concatenation printed.
		ssb.setSpan(foreground, 3, String.valueOf(mProject.getStyleShow()).length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		style.setText(ssb);

		String typeTemp = "户型:" + mProject.getTypeShow();
		SpannableStringBuilder ssb2 = new SpannableStringBuilder(typeTemp);
		ForegroundColorSpan foreground2 = new ForegroundColorSpan(parent.getContext().getResources().getColor(R.color.guju_shuaixuan));
		ssb2.setSpan(foreground2, 3, String.valueOf(mProject.getTypeShow()).length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		type.setText(ssb2);
		
		String areaTemp = "面积:" + mProject.getAreaShow() + "平方";
		SpannableStringBuilder ssb3 = new SpannableStringBuilder(areaTemp);
		ForegroundColorSpan foreground3 = new ForegroundColorSpan(parent.getContext().getResources().getColor(R.color.guju_shuaixuan));
		// The end adds 5 rather than 3 so the two-character unit after the number is tinted too.
		// For example, an area of 90 gives "面积:90平方" and a span of [3, 7) covering "90平方".
		ssb3.setSpan(foreground3, 3, String.valueOf(mProject.getAreaShow()).length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		area.setText(ssb3);
		

		String costTemp = "预算:" + mProject.getCostShow() + "万元";
		SpannableStringBuilder ssb4 = new SpannableStringBuilder(costTemp);
		ForegroundColorSpan foreground4 = new ForegroundColorSpan(parent.getContext().getResources().getColor(R.color.guju_shuaixuan));
		// Same arithmetic as area: the value's length plus the label's 3 and the unit's 2, so a
		// cost of 15 yields a span of [3, 7).
		ssb4.setSpan(foreground4, 3, String.valueOf(mProject.getCostShow()).length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		cost.setText(ssb4);
		
		TextView introView = (TextView) control.findViewById(R.id.guju_project_des);
		// The description is parsed as HTML, so its markup is rendered as formatting instead of
		// being shown as literal tags.
		introView.setText(Html.fromHtml(mProject.getDescription()));
		
		return control;
	}

}
