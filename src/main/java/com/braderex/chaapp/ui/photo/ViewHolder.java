/*
 * Row holder for adapter-based lists. The first time a row is needed it inflates the layout and
 * stores itself as the view's tag; later calls reuse the holder from a recycled view's tag. Child
 * views are looked up once per id and cached in a SparseArray, and the setters return the holder
 * so calls can be chained.
 */
package com.braderex.chaapp.ui.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表通用的viewholder
 */

public class ViewHolder {

    private final SparseArray<View> views;
    private View convertView;
    private int position;

    /**
     * Inflates with attachToRoot false so that the list, not the inflater, adds the row to its
     * parent; the tag links the view back to this holder for reuse.
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * 获取ViewHolder
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layoutId, position);
        } else {
            // A recycled view keeps its holder and cached children, and only the position is
            // updated to the row now being bound. The view must have been made here, or the tag
            // cast fails.
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    /**
     * 获取contertview
     */
    public View getConvertView() {
        return convertView;
    }

    /**
     * 通过viewid获取控件
     */
    public <T extends View> T getViewById(int viewId) {
        // A cache hit skips findViewById. A missing id is stored as null and searched for again on
        // the next call. The unchecked cast fails with ClassCastException at the caller if T does
        // not match the view's type.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, String value) {
        TextView view = getViewById(viewId);
        view.setText(value);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getViewById(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getViewById(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }


    public ViewHolder loadImage(int viewId, String path) {
        // Loading is handed to the AllPictureCache instance obtained with these arguments.
        AllPictureCache.getInstance(3, AllPictureCache.Type.LIFO).loadImage(path, (ImageView) getViewById(viewId));
        return this;
    }

    public int getPosition() {
        return position;
    }
}
