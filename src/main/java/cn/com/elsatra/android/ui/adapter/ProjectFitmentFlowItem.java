/*
 * Supplies one photo row of a project page as a fresh guju_project_flow_item view. The caption is
 * the photo's comment rendered from HTML, and the image is sized to full screen width and loaded
 * with Glide. position is offset by one into the project's photo list, so position 1 maps to the
 * first photo.
 */
package cn.com.elsatra.android.ui.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Project;
import cn.com.elsatra.android.common.network.callback.ViewProvider;
import cn.com.elsatra.android.ui.activity.GujuApplication;

import com.bumptech.glide.Glide;

public class ProjectFitmentFlowItem implements ViewProvider {
	private Project project;

	public ProjectFitmentFlowItem(Project project) {
		super();
		this.project = project;
	}
	
	@Override
	@SuppressLint("ViewHolder") 
	public View getView(int position, View convertView, ViewGroup parent) {
		View control = LayoutInflater.from(parent.getContext()).inflate(R.layout.guju_project_flow_item, parent,false);
		TextView desView = (TextView) control.findViewById(R.id.tv_des);
		// Because of position-1, position 0 never maps to a photo; only positions from 1 to the
		// photo count have a matching entry.
		desView.setText(Html.fromHtml(project.getPhotos().get(position-1).getComment()));
		
		ImageView  bigView = (ImageView) control.findViewById(R.id.iv_big);
		ViewGroup.LayoutParams lp = bigView.getLayoutParams();
		// The height keeps the photo's aspect ratio at screen width. For example, a 1080-pixel
		// screen and a 540x400 photo give a scale of 2.0 and a height of 800.
		float scale = (float)GujuApplication.screenWidth/(float)project.getPhotos().get(position-1 ).getWidth();
		lp.height = (int)((float)project.getPhotos().get(position-1).getHeight()*scale);
		bigView.setLayoutParams(lp);
		// The image address is built from the photo id alone, with a fixed suffix.
		Glide.with(parent.getContext()).load("http://gooju.cn/simages/"+project.getPhotos().get(position-1 ).getId()+"_0_9-.jpg").into(bigView);

		return control;
	}
	public static class ViewHolder{
		public TextView desView;
		public ImageView bigView;
	}
}
