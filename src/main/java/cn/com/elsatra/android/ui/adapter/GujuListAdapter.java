/*
 * A generic base for list adapters that owns a public List of items and turns each change (add,
 * insert at front, remove, clear) into a notifyDataSetChanged call. Subclasses override getView
 * and bind rows by reading items directly. They can load images through the two Glide helpers at
 * the bottom or through the universal-image-loader fields.
 */
package cn.com.elsatra.android.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.elsatra.android.R;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class GujuListAdapter<T> extends BaseAdapter {

	/**
	 * Public and created in the constructor as an ArrayList, so subclasses and outside callers
	 * read and change it directly. Changes made that way don't notify the list.
	 */
	public List<T> items;

	// For subclasses that show images through universal-image-loader.
	protected ImageLoader mLoader = ImageLoader.getInstance();
	/**
	 * No memory cache, a disk cache, EXIF-based rotation, and RGB_565 bitmaps, which use two bytes
	 * per pixel instead of four.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * A shared listener instance taken from ProductAdapter, created once for each adapter.
	 */
	protected ImageLoadingListener mLoadListener = new ProductAdapter.AnimateFirstDisplayListener();

	public GujuListAdapter() {

		if (items == null) {
			items = new ArrayList<T>();
		}
	}

	public List<T> getList() {
		return items;
	}
	
	public void addItem(T item) {
		items.add(item);
		notifyDataSetChanged();
	}
	
	/**
	 * Puts the item at index 0. On an empty list the plain add gives the same result, so either
	 * way the new item becomes the first row.
	 */
	public void addFristItem(T item) {
		if (items.size() == 0) {
			items.add(item);
		} else {
			items.add(0, item);
		}
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Removes the first element equal to item by equals(); if none matches, the list is unchanged
	 * but the list still redraws.
	 */
	public void removeItem(T item) {
		items.remove(item);
		notifyDataSetChanged();
	}
	
	/**
	 * Uses List.remove(int), so a position outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public void removePos(int pos) {
		items.remove(pos);
		notifyDataSetChanged();
	}	

	public void addItems(List<T> items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The base returns no row; each subclass shown here overrides this to inflate and bind its own
	 * layout.
	 */
	@Override
	public View getView(int i, View view, ViewGroup vg) {
		
		return null;
	}

	/**
	 * Center-crops the image into the view and fades it in over 400 ms.
	 */
	public void loadImage(Context context,String url, ImageView bigView) {
		Glide.with(context).load(url).centerCrop().crossFade(400).into(bigView);
	}

	/**
	 * Decodes as a bitmap and center-crops it, showing default_image_bg until the load finishes.
	 */
	public void loadImageAsBitmap(Context context,String url, ImageView bigView) {
		Glide.with(context).load(url).asBitmap().centerCrop().placeholder(R.drawable.default_image_bg).into(bigView);
	}
}
