/*
 * Shows a single-cell picture picker: either an add button or one picture with delete and preview
 * taps. getItemCount returns 1 in every branch, and getItemViewType picks which cell it is: 0
 * inflates the add layout, 1 the picture layout. The type string changes the behaviour: when it is
 * "2" the cell is always a picture, non-image files get a generic icon and the delete icon is
 * hidden. Taps go out through OnPicAddClickListener and OnPicDelClickListener with the cell's
 * position.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片
 */

public class BrandPicSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * "2" switches to the view-only file mode handled in getItemViewType and onBindViewHolder; any
     * other value, including the empty default, is the editable picture mode.
     */
    private String type = "";

    /**
     * Held by reference; setPicsAndType replaces it and rebinds.
     */
    private List<String> picPaths = new ArrayList<>();

    private String footerText = "";

    public Context context;
    private String headerText = "";


    private OnPicDelClickListener delListener;

    private OnPicAddClickListener addListener;

    public BrandPicSelectAdapter(Context context, List<String> picPaths) {
        this.context = context;
        this.picPaths = picPaths;
    }

    public void setHeaderAndType(String headerText, String type) {
        this.headerText = headerText;
        this.type = type;

        notifyDataSetChanged();
    }

    /**
     * Both values change before a single notifyDataSetChanged, so the count and the view type are
     * worked out from the new pair together.
     */
    public void setPicsAndType(List<String> picPaths, String type) {
        this.picPaths = picPaths;
        this.type = type;

        notifyDataSetChanged();
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 gives the add cell, any other value the picture
        // cell.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_material_add, parent, false);
            return new AddViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_material_picselect, parent, false);
            return new PicViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof PicViewHolder) {

            final PicViewHolder picHolder = (PicViewHolder) viewHolder;
            // A path holding "#" is split only when it also holds "[": the part before the first
            // "#" loses its first and last characters. For example "[a.png]#x" gives "[a.png]",
            // which loads as "a.png".
            if (picPaths != null && picPaths.size() > position && picPaths.get(position).contains("#")) {
                if (picPaths != null && picPaths.get(position).contains("[")) {
                    String[] ss = picPaths.get(position).split("#");
                    //获取商标的图片
                    String s = ss[0].substring(1, ss[0].length() - 1);
                    ImageLoaderUtils.loadImage(context, s, picHolder.picImage);
                }
            } else if (picPaths != null && picPaths.size() > 0 && type.equals("2")) {
                String s = picPaths.get(0).toString();
                String s1 = s.substring(s.lastIndexOf(".") + 1, s.length());
                if (s1.equals("jpg") || s1.equals("png") || (s1.equals("jpeg"))) {
                    //加载图片
                    ImageLoaderUtils.loadImage(context, picPaths.get(position), picHolder.picImage);
                } else {
                    //加载图标
                    picHolder.picImage.setImageResource(R.mipmap.unknow_def);
                }

            } else if (picPaths != null && picPaths.size() > 0 && !type.equals("2")) {
                String s = picPaths.get(0).toString();
                ImageLoaderUtils.loadImage(context, picPaths.get(position), picHolder.picImage);

            }

            // The delete icon is hidden in type "2"; in other modes it reports its tagged position
            // to OnPicDelClick.
            if (!TextFormatUtils.isEmptyOrEmptyJson(type) && type.equals("2")) {
                picHolder.delImage.setVisibility(View.INVISIBLE);
            } else {
                picHolder.delImage.setTag(position);
                picHolder.delImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (delListener != null) {
                            delListener.OnPicDelClick((int) view.getTag());
                        }
                    }
                });
            }


            // Preview taps go through the same OnPicDelClickListener, via OnPicClick, so that
            // listener must be set for previews to work.
            picHolder.rootLayout.setTag(position);
            picHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (delListener != null) {
                        delListener.OnPicClick((int) view.getTag());
                    }
                }
            });
        } else if (viewHolder instanceof AddViewHolder) {
            // The add cell reports its tagged position to onAddPicClick.
            final AddViewHolder addHolder = (AddViewHolder) viewHolder;
            addHolder.addLayout.setTag(position);
            addHolder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addListener != null) {
                        addListener.onAddPicClick((int) view.getTag());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // Every branch returns 1, so the list holds exactly one cell, whatever picPaths contains.
        if (!TextFormatUtils.isEmptyOrEmptyJson(type) && type.equals("2")){
            return 1;
        }else {
            if (picPaths == null) {
                return 1;
            } else if (picPaths != null && picPaths.size() == 0) {
                return 1;
            } else {
                return 1;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getItemCount();
        // Because getItemCount is always 1, this comes down to: type "2", or exactly one path,
        // gives the picture cell (1); null, empty or two or more paths give the add cell (0).
        if (!TextFormatUtils.isEmptyOrEmptyJson(type) && type.equals("2")){
            return 1;
        }else {
            if (itemCount == 1) {
                if (picPaths != null && picPaths.size() == 1) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }

        }
    }

    public void setOnPicDelClickListener(OnPicDelClickListener listener) {
        this.delListener = listener;
    }

    public void setOnPicAddClickListener(OnPicAddClickListener listener) {
        this.addListener = listener;
    }


    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class PicViewHolder extends RecyclerView.ViewHolder {
        private ImageView picImage;
        private ImageView delImage;
        private RelativeLayout rootLayout;

        private TextView nameText;


        public PicViewHolder(View itemView) {
            super(itemView);
            picImage = (ImageView) itemView.findViewById(R.id.iv_select_pic);
            delImage = (ImageView) itemView.findViewById(R.id.iv_delpic);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            nameText = (TextView) itemView.findViewById(R.id.tv_safebox_name);
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout addLayout;

        public AddViewHolder(View itemView) {
            super(itemView);
            addLayout = (LinearLayout) itemView.findViewById(R.id.ll_add);
        }
    }

    public interface OnPicAddClickListener {
        void onAddPicClick(int index);
    }

    public interface OnPicDelClickListener {
        //删除图片
        void OnPicDelClick(int index);
        //浏览图片
        void OnPicClick(int index);
    }

    /**
     * Sets the same addListener field as setOnPicAddClickListener, so either setter may be used.
     */
    public void setPicAddListener(OnPicAddClickListener listener) {
        this.addListener = listener;
    }
}
