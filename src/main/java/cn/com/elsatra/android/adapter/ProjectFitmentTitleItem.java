/*
 * Header entry of a project's detail list, which inflates a new view on every call and ignores
 * position and convertView. The Project is fixed when the entry is constructed. The header loads
 * the owner's large avatar through ImageLoader and shows the title. It shows four labelled
 * attributes (style, layout, area and budget) with the value part coloured, followed by the
 * description parsed as HTML.
 */
package cn.com.elsatra.android.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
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
import cn.com.elsatra.android.domain.Project;
import cn.com.elsatra.android.port.ProjectTypeItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ProjectFitmentTitleItem implements ProjectTypeItem {

    private Project mProject;
    private ImageLoader mLoader;
    protected DisplayImageOptions options;

    public ProjectFitmentTitleItem(Project mProject) {
        this.mProject = mProject;
        mLoader = ImageLoader.getInstance();
        // These are the same loader options as the photo entries: one placeholder for every state,
        // memory and disk caching, and RGB_565. The final EXACTLY scale type replaces the earlier
        // EXACTLY_STRETCHED.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.item_img_bg)
                .showImageForEmptyUri(R.drawable.item_img_bg)
                .showImageOnFail(R.drawable.item_img_bg)
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(100))
                .imageScaleType(ImageScaleType.EXACTLY).build();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.guju_project_title, parent, false);
        ImageView icon = (ImageView) v.findViewById(R.id.icon);
        // getUser() and getUserImage() must be non-null, or building the header throws.
        mLoader.displayImage(mProject.getUser().getUserImage().getLarge(), icon, options);

        TextView titleView = (TextView) v.findViewById(R.id.tv_title);
        titleView.setText(mProject.getTitle());

        TextView style = (TextView) v.findViewById(R.id.style);
        TextView type = (TextView) v.findViewById(R.id.type);
        TextView area = (TextView) v.findViewById(R.id.area);
        TextView cost = (TextView) v.findViewById(R.id.cost);

        // Each label such as "风格:" is 3 characters, so the value starts at index 3. String.valueOf
        // renders null as "null", the same way concatenation does, so the span length matches the
        // text.
        String style_text = "风格:" + mProject.getStyleShow();
        SpannableStringBuilder stylebBuilder = new SpannableStringBuilder(style_text);
        stylebBuilder.setSpan(new ForegroundColorSpan(parent.getContext().getResources().getColor(R.color.guju_shuaixuan)), 3, 3 + String.valueOf(mProject.getStyleShow()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setText(stylebBuilder);

        String type_text = "户型:" + mProject.getTypeShow();
        SpannableStringBuilder typeBuilder = new SpannableStringBuilder(type_text);
        typeBuilder.setSpan(new ForegroundColorSpan(parent.getContext().getResources().getColor(R.color.guju_shuaixuan)), 3, 3 + String.valueOf(mProject.getTypeShow()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        type.setText(typeBuilder);

        // The end of 5 + length also covers the 2-character unit "平方". For example, an area of 90
        // gives "面积:90平方" (7 characters), and the span 3..7 colours "90平方".
        String area_text = "面积:" + mProject.getAreaShow() + "平方";
        SpannableStringBuilder areaBuilder = new SpannableStringBuilder(area_text);
        areaBuilder.setSpan(new ForegroundColorSpan(parent.getContext().getResources().getColor(R.color.guju_shuaixuan)), 3, 5 + String.valueOf(mProject.getAreaShow()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        area.setText(areaBuilder);

        // Same scheme as the area line: for example, a budget of 20 gives "预算:20万元", and the span
        // 3..7 colours the number and "万元".
        String cost_text = "预算:" + mProject.getCostShow() + "万元";
        SpannableStringBuilder costBuilder = new SpannableStringBuilder(cost_text);
        costBuilder.setSpan(new ForegroundColorSpan(parent.getContext().getResources().getColor(R.color.guju_shuaixuan)), 3, 5 + String.valueOf(mProject.getCostShow()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        cost.setText(costBuilder);

        TextView desView = (TextView) v.findViewById(R.id.guju_project_des);
        // The description is parsed as HTML and must be non-null.
        desView.setText(Html.fromHtml(mProject.getDescription()));

        return v;
    }
}
