/*
 * One photo entry of a project's detail list, which inflates a new view on every call instead of
 * reusing convertView. The position is shifted down by one to index the project's photo list, so
 * position 1 maps to the first photo and position 0 would index -1. Each entry shows the photo's
 * caption parsed as HTML and sizes the image to the screen width, keeping the photo's aspect
 * ratio. It then loads a URL built from the photo id through ImageLoader, with a listener that
 * adds a fade only the first time each URI finishes loading.
 */
package cn.com.elsatra.android.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.activity.MyApp;
import cn.com.elsatra.android.domain.Project;
import cn.com.elsatra.android.domain.ProjectPhoto;
import cn.com.elsatra.android.port.ProjectTypeItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 案例页面的瀑布流item 使用ImageLoader加载
 */
public class ProjectFitmentFlowItem implements ProjectTypeItem {

    private Project project;
    protected DisplayImageOptions options;
    protected ImageLoader mLoader;
    private AnimateFirstDisplayListener mLoadListener;

    public ProjectFitmentFlowItem(Project project) {
        this.project = project;
        // Every state (loading, empty URI, failure) shows the same placeholder. Results are cached
        // in memory and on disk, and RGB_565 uses two bytes per pixel. imageScaleType is called
        // twice, and the later EXACTLY value replaces EXACTLY_STRETCHED on the builder.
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
        mLoader = ImageLoader.getInstance();
        mLoadListener = new AnimateFirstDisplayListener();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view is always inflated anew, which is why the ViewHolder lint warning is
        // suppressed.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.guju_project_flow_item, parent, false);
        TextView desView = (TextView) view.findViewById(R.id.tv_des);
        // position - 1 turns the list position into a photo index; the photo must exist and its
        // comment must be non-null for Html.fromHtml.
        desView.setText(Html.fromHtml(((ProjectPhoto) project.getPhotos().get(position - 1)).getComment()));

        ImageView bigView = (ImageView) view.findViewById(R.id.iv_big);

        // scale the image height to the screen width
        ViewGroup.LayoutParams params = bigView.getLayoutParams();
        // Example: a screen width of 1080 and an 800×600 photo give f = 1.35 and a height of 810.
        // A zero width divides in float, giving Infinity rather than throwing.
        float f = (float) MyApp.screenWidth
                / (float) ((ProjectPhoto) project.getPhotos().get(position - 1)).getWidth();
        int floatHigth = (int) (((ProjectPhoto) project.getPhotos().get(position - 1))
                .getHeight() * f);
        params.height = floatHigth;
        bigView.setLayoutParams(params);

        // The URL is the image host path, then the photo id, then the same fixed size suffix used
        // for project covers.
        mLoader.displayImage("http://photos.example/simages/" + ((ProjectPhoto) project.getPhotos().get(position - 1)).getId() + "_0_9-.jpg",
                bigView, options, mLoadListener);
        return view;
    }

    /**
     * Fades an image in only the first time it is displayed.
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {
        /**
         * Static and synchronized, so every listener instance shares one record of shown URIs and
         * each URI fades at most once per process; entries are only ever added here.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // A null bitmap skips the fade and leaves the record unchanged, so a later successful
            // load of that URI still fades.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Holds the image and caption views of one photo entry.
     */
    public static class ViewHolder {
        public ImageView bigView;
        public TextView desView;
    }
}
