/*
 * Displays ShangBiaoFengXianBean records in a RecyclerView, one item_logoscreen row per bean,
 * showing brand name, registration code, flow status and a logo image. onCreateViewHolder inflates
 * the row and caches its child views in ShangBiaoViewHolder. onBindViewHolder copies one bean's
 * fields into those views and attaches a row click handler. Clicks go to the listener set with
 * setOnItemClickListener. The handler reads that field only when a row is tapped, so the listener
 * can be set before or after rows are bound.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ShangBiaoFengXianBean;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class ShangBiaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows; the adapter only reads this list
     * and never changes it.
     */
    private List<ShangBiaoFengXianBean> beans;
    private OnItemClickListener itemClickListener;

    public ShangBiaoAdapter(Context context, List<ShangBiaoFengXianBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_logoscreen, parent, false);
        return new ShangBiaoViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ShangBiaoViewHolder) {
            // Matches getItemCount, which returns 0 for a null list, so this early return only
            // protects against the list being cleared to null between count and bind.
            if (beans == null) {
                return;
            }
            final ShangBiaoFengXianBean bean = beans.get(position);
            // A null entry returns without touching any view, so a recycled holder keeps whatever
            // it last displayed.
            if (bean != null) {
                // The literal text "null" is treated like an empty name, so the title is blanked
                // instead of showing that word.
                if (!TextUtils.isEmpty(bean.getBrandName()) && !bean.getBrandName().equals("null")) {
                    ((ShangBiaoViewHolder) viewHolder).titleView.setText("" + TextFormatUtils.trimOrDash(bean.getBrandName()));
                }else{
                    ((ShangBiaoViewHolder) viewHolder).titleView.setText("");
                }
                ((ShangBiaoViewHolder) viewHolder).applyPeopleView.setText(TextFormatUtils.trimOrDash(bean.getBrandName()));
                ((ShangBiaoViewHolder) viewHolder).registerNumView.setText(TextFormatUtils.trimOrDash(bean.getRegCode()));
                ((ShangBiaoViewHolder) viewHolder).statusView.setText(TextFormatUtils.trimOrDash(bean.getFlowStatusName()));
                // The same default trade logo is used both while loading and on error, so a
                // missing or broken URL still shows an image.
                ImageLoaderUtils.loadImageWithPlaceholderAndError(context, bean.getImgUrl(), ((ShangBiaoViewHolder) viewHolder).logoView,
                        R.mipmap.tradelogo_default, R.mipmap.tradelogo_default);
                // Each bind replaces the holder's previous click handler, and bean and position
                // are captured as they were at bind time.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(bean, position);
                        }
                    }
                });
            }
        }
    }


    /**
     * Looks up the row's views once, so binding does not repeat findViewById for each bind.
     */
    public class ShangBiaoViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView applyPeopleView;
        private TextView registerNumView;
        private TextView statusView;
        private ImageView logoView;

        public ShangBiaoViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.logoscreen_tv_title);
            applyPeopleView = (TextView) view.findViewById(R.id.logoscreen_tv_applypeople);
            registerNumView = (TextView) view.findViewById(R.id.logoscreen_tv_registernum);
            statusView = (TextView) view.findViewById(R.id.logoscreen_tv_status);
            logoView = (ImageView) view.findViewById(R.id.tradelogo_img);
        }

    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ShangBiaoFengXianBean bean, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
