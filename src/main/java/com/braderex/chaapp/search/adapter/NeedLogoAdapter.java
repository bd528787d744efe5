/*
 * Shows wanted-trademark entries in the same item_logoscreen layout as LogoScreenAdapter, reusing
 * its view ids for the company name, registration number and brand status. Each bind fills the
 * bracketed title, the three text fields and a logo loaded with a default image as placeholder and
 * on error. A tap gives the listener the bean and its position. A null list yields zero rows, and
 * a null list or item skips binding.
 */
package com.braderex.chaapp.search.adapter;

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
import com.braderex.chaapp.bean.NeedBrandEntity;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * Uses one view type, so every holder created here passes the instanceof check.
 */
public class NeedLogoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, and the bind guard returns before any
     * read.
     */
    private List<NeedBrandEntity.ListBean> needBrandList;
    private OnItemClickListener clickListener;

    public NeedLogoAdapter(Context context, List<NeedBrandEntity.ListBean> needBrandList) {
        this.context = context;
        this.needBrandList = needBrandList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares the layout with LogoScreenAdapter, so an id change there affects both adapters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_logoscreen, parent, false);
        return new NeedLogoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NeedLogoViewHolder) {
            if (needBrandList == null) {
                return;
            }
            final NeedBrandEntity.ListBean needBrand = needBrandList.get(position);
            // A null item leaves the recycled row with its earlier contents and listener.
            if (needBrand != null) {
                // An empty name or the literal text "null" shows the not-published label alone,
                // without the name prefix and brackets used for a real name.
                if (TextUtils.isEmpty(needBrand.getBrandName()) || needBrand.getBrandName().equals("null")) {
                    ((NeedLogoViewHolder) holder).titleView.setText("未公示");
                } else {
                    ((NeedLogoViewHolder) holder).titleView.setText("商标名称 : [" + TextFormatUtils.trimOrDash(needBrand.getBrandName()) + "]");
                }

                NeedLogoViewHolder viewHolder = (NeedLogoViewHolder) holder;
                viewHolder.companyNameView.setText(TextFormatUtils.trimOrDash(needBrand.getCompanyName()));
                viewHolder.regNumView.setText(TextFormatUtils.trimOrDash(needBrand.getRegNo()));
                viewHolder.statusView.setText(TextFormatUtils.trimOrDash(needBrand.getBrandStatus()));
                // The default image covers both the load wait and a failed or missing URL.
                ImageLoaderUtils.loadImageWithPlaceholderAndError(context, needBrand.getImageUrl(), viewHolder.logoImageView,
                        R.mipmap.tradelogo_default, R.mipmap.tradelogo_default);

                // Re-set on every bind so recycled rows report the bean and position of their
                // current item.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener a tap does nothing.
                        if (clickListener != null) {
                            clickListener.onItemClick(needBrand, position);
                        }

                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe: a null list gives zero rows, so onBindViewHolder is never reached for it.
        return needBrandList == null ? 0 : needBrandList.size();
    }

    public class NeedLogoViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView companyNameView;
        private TextView regNumView;
        private TextView statusView;
        private ImageView logoImageView;

        public NeedLogoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.logoscreen_tv_title);
            // The applicant view of the shared layout holds the company name in this adapter.
            companyNameView = (TextView) itemView.findViewById(R.id.logoscreen_tv_applypeople);
            regNumView = (TextView) itemView.findViewById(R.id.logoscreen_tv_registernum);
            statusView = (TextView) itemView.findViewById(R.id.logoscreen_tv_status);
            logoImageView = (ImageView) itemView.findViewById(R.id.tradelogo_img);
        }
    }

    /**
     * Read at tap time, so it can be set before or after the list is shown.
     */
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(NeedBrandEntity.ListBean listBean, int position);
    }
}
