/*
 * Grid adapter for the photo picker. Each cell shows one image at a fixed height with a tick icon,
 * and a tap toggles the image's full path in a selection list shared with the caller, up to
 * maxCount entries. When dirPath is empty the items are full paths; otherwise they are file names
 * inside dirPath, and the full path is rebuilt as dirPath + "/" + name. Selection shows as a dark
 * tint plus the selected icon, and it is worked out again from the shared list each time a row is
 * bound.
 */
package com.braderex.chaapp.ui.photo;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.DisplayUtils;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseListAdapter<String> {

    private String dirPath = "";
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private int maxCount = 8;
    private Activity activity;
    private int itemSize = 0;

    public ImageGridAdapter(Activity context, List<String> items,int layoutId, String dirPath, ArrayList<String> selectedPaths, int maxCount) {
        super(context, items, layoutId);
        this.activity = context;
        this.dirPath = dirPath;
        // Stored by reference, so the adds and removes made on tap change the caller's list
        // directly.
        this.selectedPaths = selectedPaths;
        this.maxCount = maxCount;
        // Three columns share the screen width minus 20dp. With a 1080px screen and 20dp
        // converting to 60px, each cell is (1080 - 60) / 3 = 340px tall.
        itemSize = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dip2px(context, 20.0F)) / 3;
    }


    @Override
    public void convert(ViewHolder holder, final String path, final int position) {
        // Rows are recycled, so the placeholder, icon, tint and click listener are reset before
        // this row's own state is applied.
        holder.setImageResource(R.id.givPic, R.mipmap.allpictures_no);
        holder.setImageResource(R.id.isSelect, R.mipmap.allpicture_unselected);
        final ImageView imageView = holder.getViewById(R.id.givPic);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemSize));
        final ImageView selectIcon = holder.getViewById(R.id.isSelect);
        if (TextUtils.equals(dirPath, "")) {
            ImageLoaderUtils.loadImage(activity, "file://" + path, imageView);
        } else {
            ImageLoaderUtils.loadImage(activity, "file://" + dirPath + "/" + path, imageView);
        }
        imageView.setColorFilter(null);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (TextUtils.equals(dirPath, "")) {
                    if (selectedPaths.contains(path)) {
                        selectedPaths.remove(path);
                        imageView.setColorFilter(null);
                        selectIcon.setImageResource(R.mipmap.allpicture_unselected);
                    } else {
                        // Adding is refused once the list holds maxCount paths; with maxCount 8, a
                        // ninth tap only shows a toast and changes nothing.
                        if (selectedPaths.size() >= maxCount) {
                            ToastUtils.showHiddenIconToast(activity, "\u6700\u591a\u53ea\u80fd\u4e0a\u4f20" + maxCount + "\u5f20\u56fe\u7247\u54e6");
                        } else {
                            selectedPaths.add(path);
                            imageView.setColorFilter(Color.parseColor("#77000000"));
                            selectIcon.setImageResource(R.mipmap.allpicture_selected);
                        }
                    }

                } else {
                    // In folder view the stored key is still the full path, so the same image
                    // matches one entry from either view.
                    if (selectedPaths.contains(dirPath + "/" + path)) {
                        selectedPaths.remove(dirPath + "/" + path);
                        imageView.setColorFilter(null);
                        selectIcon.setImageResource(R.mipmap.allpicture_unselected);
                    } else {
                        if (selectedPaths.size() >= maxCount) {
                            ToastUtils.showHiddenIconToast(activity, "\u6700\u591a\u53ea\u80fd\u4e0a\u4f20" + maxCount + "\u5f20\u56fe\u7247\u54e6");
                        } else {
                            selectedPaths.add(dirPath + "/" + path);
                            imageView.setColorFilter(Color.parseColor("#77000000"));
                            selectIcon.setImageResource(R.mipmap.allpicture_selected);
                        }
                    }
                }
            }
        });
        // Both forms are checked so that a path ticked in the all-images view still shows as
        // ticked inside its folder, and the other way round.
        if (selectedPaths.contains(path) || selectedPaths.contains(dirPath + "/" + path)) {
            imageView.setColorFilter(Color.parseColor("#77000000"));
            selectIcon.setImageResource(R.mipmap.allpicture_selected);
        }
    }
}
