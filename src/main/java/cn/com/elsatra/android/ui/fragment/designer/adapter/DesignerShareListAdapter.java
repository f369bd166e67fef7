/*
 * Backs a list of photo cards, each showing the photo, its author's avatar and name, and a collect
 * count. Every page passed to addItems is also copied into a local list, so tapping a photo opens
 * the image viewer with all photos loaded so far, positioned at the tapped one. Taps on the
 * collect count are handed to the ItemClickListener given to the constructor.
 */
package cn.com.elsatra.android.ui.fragment.designer.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elsatra.android.R;
import cn.com.elsatra.android.common.domain.expand.Photo;
import cn.com.elsatra.android.common.network.callback.ItemClickListener;
import cn.com.elsatra.android.ui.activity.GujuApplication;
import cn.com.elsatra.android.ui.adapter.GujuListAdapter;
import cn.com.elsatra.android.ui.utils.ActivityLauncher;
import cn.com.elsatra.android.ui.utils.SwitchFragmentFactory.UITagConstant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DesignerShareListAdapter extends GujuListAdapter<Photo> {
    
    ItemClickListener callback;
    /**
     * Holds every photo ever passed to addItems, in arrival order; it is what the image viewer
     * receives, not the base adapter's items.
     */
    List<Photo> imags = new ArrayList<Photo>();
    
    public DesignerShareListAdapter(ItemClickListener callback){
        this.callback=callback;
    }
    
    @Override
    public void addItems(List<Photo> items) {
        // The base adapter drives the rows and imags feeds the viewer, so both must receive the
        // same page.
        super.addItems(items);
        imags.addAll(items);
    }
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flow_photo, parent, false);
            holder = new ViewHolder();
            holder.bigView = (ImageView) convertView.findViewById(R.id.guju_big_view);
            holder.icon=(ImageView) convertView.findViewById(R.id.icon);
            holder.nameView=(TextView) convertView.findViewById(R.id.name);
            holder.btnCollect = (TextView) convertView.findViewById(R.id.btn_collect_num);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The image URL is built from the photo id, with the screen width used for both the width
        // and the height segment.
        loadImage(parent.getContext(),"http://img.home-app.example/dimages/"+items.get(position).getId()+"_0_w"+GujuApplication.screenWidth+"_h"+GujuApplication.screenWidth+"_m0.jpg",holder.bigView);
        loadImageAsBitmap(parent.getContext(), items.get(position).getUser().getUserImage().getLarge(), holder.icon);
        // getIdeabookNum is shown as the collect count.
        holder.btnCollect.setText(String.valueOf(items.get(position).getIdeabookNum()));
        holder.nameView.setText(items.get(position).getUser().getUserName());
        holder.bigView.setOnClickListener(new View.OnClickListener() {          
            @Override
            public void onClick(View v) {
               // num stays 0 when no entry in imags has the tapped photo's id, so the viewer then
               // opens at the first photo.
               int num = 0;
               for (int i=0;i<imags.size();i++) {
                   if(imags.get(i).getId()==items.get(position).getId()){
                       num=i;
                       break;
                   }
               }
                Bundle bundle = new Bundle();
                // The cast assumes the list is Serializable, as the ArrayList behind imags is.
                bundle.putSerializable("designerPhotos", (Serializable) imags);
                bundle.putString("type", "designer");
                bundle.putInt("position",num);
                ActivityLauncher.startContainerActivityNoTitle(parent.getContext(), UITagConstant.UITAG_STRATEGY_DETAILS_LOOK_IMAGE, bundle);
            }
        });
        // Taken once outside the listener so the callback gets the collect button's view id and
        // can tell this tap apart from other clickable parts of the row.
        final int id=holder.btnCollect.getId();
        holder.btnCollect.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The row's position and the list parent go to the callback unchanged; handling
                // the collect action is left to it.
                callback.onClick(v, parent, position,id);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public ImageView bigView;
        public ImageView icon;
        public TextView nameView;
        public TextView btnCollect;
    }
}
