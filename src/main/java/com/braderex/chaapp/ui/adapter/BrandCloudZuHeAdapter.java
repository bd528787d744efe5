/*
 * Shows combined cloud packages as rows with a name and a rounded logo loaded from the entry's app
 * image address. Rows come from cdInfos, which may be null; the count is then 0 and binding
 * returns early. A row tap passes the entry, its holder and its position to OnItemClickListener,
 * and the last row hides its separator image.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ZuHeDetailBean;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.OvalImageView4;

import java.util.List;

/**
 * 云组合套餐栏目
 */

public class BrandCloudZuHeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * May be null; getItemCount treats null as an empty list.
     */
    private List<ZuHeDetailBean.CdInfo> cdInfos;

    private OnItemClickListener itemClickListener;

    public BrandCloudZuHeAdapter(Context context, List<ZuHeDetailBean.CdInfo> cdInfos) {
        this.context = context;
        this.cdInfos = cdInfos;
    }

    /**
     * Swaps the list without telling RecyclerView; call one of the adapter's notify methods
     * afterwards so the rows follow.
     */
    public void setCdInfos(List<ZuHeDetailBean.CdInfo> cdInfos) {
        this.cdInfos = cdInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand_zu_he_cloud, parent, false);
        return new ZuHeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ZuHeViewHolder) {
            if (cdInfos == null) {
                return;
            }
            final ZuHeViewHolder holder = (ZuHeViewHolder) viewHolder;
            ZuHeDetailBean.CdInfo cdInfo = cdInfos.get(position);
            // The name and the image are each set only when the entry supplies a non-null value.
            if (cdInfo.getCdName() != null) {
                holder.nameText.setText( cdInfo.getCdName() + "");
            }
            if (cdInfo.getAppImag() != null) {
                // commodity_default serves as the placeholder while the image loads and as the
                // image shown if loading fails.
                ImageLoaderUtils.loadImageWithPlaceholderAndError(context, cdInfo.getAppImag(), holder.logoImage,R.mipmap.commodity_default,R.mipmap.commodity_default);

            }

            // Set on every bind, so the listener reports the entry that occupies the row now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(cdInfos.get(position), holder, position);
                    }
                }
            });
            // Hides the divider under the final entry: in a list of 3, the row at position 2 hides
            // it.
            if (position == cdInfos.size() - 1) {
                holder.separatorImage.setVisibility(View.GONE);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (cdInfos != null && cdInfos.size() >= 0) {
            return cdInfos.size();
        }
        return 0;
    }

    /**
     * view is the tapped row's holder, so the receiver can reach its name and image views.
     */
    public interface OnItemClickListener {
        void onItemClick(ZuHeDetailBean.CdInfo info, ZuHeViewHolder view, int index);
    }


    /**
     * Public, because OnItemClickListener hands it to the receiver.
     */
    public class ZuHeViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public OvalImageView4 logoImage;
        public ImageView separatorImage;

        public ZuHeViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            separatorImage = (ImageView) itemView.findViewById(R.id.image1);
            logoImage = (OvalImageView4) itemView.findViewById(R.id.image_zhu);

        }
    }
}
