/*
 * Renders trademark search results: each BrandInfo becomes a row with a bracketed title,
 * applicant, registration number, status and a logo image loaded from its URL, with a default
 * trademark icon used as placeholder and on error. A tap passes both the bean and its position to
 * the listener, so the receiver need not look the item up again. Binding skips rows when the list
 * or the item is null, and the title falls back to a fixed not-published label for a missing name.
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
import com.braderex.chaapp.search.presenter.SearchDataPresenter;
import com.braderex.common.bean.BrandInfoEntity;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * One view type and the item_logoscreen layout, which NeedLogoAdapter also inflates with the same
 * view ids.
 */
public class LogoScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private String[] screenOptions;
    /**
     * Holds the caller's list reference; the adapter never copies or changes it.
     */
    private List<BrandInfoEntity.BrandInfo> brandList;
    private SearchDataPresenter presenter;
    private LogoScreenAdapter.OnItemClickListener clickListener;

    /**
     * Stores only the context; the brand list, presenter and options stay null with this
     * constructor.
     */
    public LogoScreenAdapter(Context context, String[] screenOptions) {
        this.context = context;
    }

    /**
     * The list is shared with the caller, so later changes need a notify call to be shown.
     */
    public LogoScreenAdapter(Context context, List<BrandInfoEntity.BrandInfo> brandList, SearchDataPresenter presenter, String[] screenOptions) {
        this.context = context;
        this.brandList = brandList;
        this.presenter = presenter;
        this.screenOptions = screenOptions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_logoscreen, parent, false);
        return new LogoScreenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LogoScreenViewHolder) {
            // A null list stops the bind before any view is set.
            if (brandList == null) {
                return;
            }
            final BrandInfoEntity.BrandInfo brandInfo = brandList.get(position);
            // A null item leaves the recycled row showing whatever it was last bound to, including
            // its old click listener.
            if (brandInfo != null) {
                // The literal text "null" is treated like an empty name, so it gets the same
                // not-published title as a missing value.
                if (TextUtils.isEmpty(brandInfo.getBrandName()) || brandInfo.getBrandName().equals("null")) {
                    ((LogoScreenViewHolder) holder).titleView.setText("商标名称 : [未公示]");
                } else {
                    ((LogoScreenViewHolder) holder).titleView.setText("商标名称 : [" + TextFormatUtils.trimOrDash(brandInfo.getBrandName()) + "]");
                }

                LogoScreenViewHolder viewHolder = (LogoScreenViewHolder) holder;
                viewHolder.applyPeopleView.setText(TextFormatUtils.trimOrDash(brandInfo.getApplicantCN()));
                viewHolder.registerNumView.setText(TextFormatUtils.trimOrDash(brandInfo.getRegCode()));
                viewHolder.statusView.setText(TextFormatUtils.trimOrDash(brandInfo.getFlowStatus()));
                // The same default image is used while loading and on failure, so a missing or
                // broken URL still shows the default logo.
                ImageLoaderUtils.loadImageWithPlaceholderAndError(context, brandInfo.getImgurl(), viewHolder.logoImageView,
                        R.mipmap.tradelogo_default, R.mipmap.tradelogo_default);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Called without a null check, so setClickListener must be called before
                        // any row can be tapped.
                        clickListener.onItemClick(brandInfo, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // brandList must be non-null when RecyclerView asks for the count.
        return brandList.size();
    }

    public class LogoScreenViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView applyPeopleView;
        private TextView registerNumView;
        private TextView statusView;
        private ImageView logoImageView;

        public LogoScreenViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.logoscreen_tv_title);
            applyPeopleView = (TextView) itemView.findViewById(R.id.logoscreen_tv_applypeople);
            registerNumView = (TextView) itemView.findViewById(R.id.logoscreen_tv_registernum);
            statusView = (TextView) itemView.findViewById(R.id.logoscreen_tv_status);
            logoImageView = (ImageView) itemView.findViewById(R.id.tradelogo_img);
        }
    }

    /**
     * Receives the bean itself as well as the position, so callers can act on the tapped brand
     * directly.
     */
    public interface OnItemClickListener {
        void onItemClick(BrandInfoEntity.BrandInfo brandInfo, int position);
    }

    public void setClickListener(LogoScreenAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
