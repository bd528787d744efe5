/*
 * Binds a horizontal row of partner entries. Each entry shows either a rounded logo loaded through
 * ImageLoader or, when the logo is empty, the first character of the name on a palette-colored
 * background, followed by the name and the related organization name. Colors are written into the
 * beans once, in the constructor, by position in the list, so the same list order always yields
 * the same colors. A tap on a row goes to the listener set through setOnItemClickListener, with
 * the bound position and bean; with no listener set, taps do nothing.
 */
package com.braderex.chaapp.ui.adapter.boss;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.braderex.chaapp.ColorPalette;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BossPageBean;
import com.braderex.common.ImageLoader;
import com.braderex.common.ui.BaseHolder;

import java.util.List;

/**
 * @FileName: com.braderex.chaapp.ui.adapter.boss.BossSearchPartnerAdapter.java
 * @Description: 关联信息，拥有其他关联企业的boss adapter
 */
public class BossSearchPartnerAdapter extends RecyclerView.Adapter<BaseHolder> {

    private Context                 context;
    private List<BossPageBean.PartnerItemBean> partners;
    private OnItemClickListener     itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public BossSearchPartnerAdapter(Context context, @Nullable List<BossPageBean.PartnerItemBean> partners) {
        this.context = context;
        this.partners = partners;
        assignBgColors();
    }

    /**
     * Writes a color into each bean by cycling through ColorPalette.colors by index; with four
     * colors, for example, item 5 gets entry 5 % 4 = 1. It is private and called only from the
     * constructor, so beans added to the list later keep whatever bgColor they already held.
     */
    private void assignBgColors() {
        if (partners == null || partners.size() == 0)
            return;

        for (int i = 0; i < partners.size(); i++) {
            partners.get(i).bgColor = ColorPalette.colors[i % (ColorPalette.colors.length)];
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.boss_search_partner_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, final int position) {
        // The list may be null at construction; getItemCount then counts no rows, so none is bound.
        final BossPageBean.PartnerItemBean partner = partners.get(position);

        // Each branch sets the visibility of both the avatar and the placeholder, because a
        // recycled holder may still show the other branch's view.
        if (!TextUtils.isEmpty(partner.logo)) {
            holder.setVisible(R.id.avatar, true);
            holder.setVisible(R.id.lastname, false);
            ImageView avatarView = (ImageView) holder.findView(R.id.avatar);
            ImageLoader.with(context).load(partner.logo).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(5))).into(avatarView);

        } else {
            holder.setVisible(R.id.avatar, false);
            holder.setVisible(R.id.lastname, true);
            // Only the first character of the name is shown, and an empty or null name gives a
            // blank placeholder rather than a substring failure.
            holder.setText(R.id.lastname, !TextUtils.isEmpty(partner.name) ? partner.name.substring(0, 1) : "");
            holder.setBackgroundRes(R.id.lastname, partner.bgColor);
        }

        holder.setText(R.id.name, partner.name);
        holder.setText(R.id.company, partner.relOrgName);

        // The listener field is read when the tap happens, not when the row is bound, so a
        // listener set after binding still receives taps.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position, partner);
            }
        });
    }

    @Override
    public int getItemCount() {
        return partners == null ? 0 : partners.size();
    }

    /**
     * @Description: 合作伙伴建点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position, BossPageBean.PartnerItemBean partner);
    }

}
