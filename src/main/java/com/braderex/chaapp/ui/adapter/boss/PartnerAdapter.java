/*
 * Binds the partners shown on a person's detail page. Each row shows a rounded logo from
 * ImageLoader or, without a logo, the first character of the name on a palette color, then the
 * name and the first organization name from the partner's province counts. Palette colors are
 * assigned to the beans by index only when notifyDataSetChanged reaches the observer registered in
 * the constructor. Rows have no tap handling in this adapter.
 */
package com.braderex.chaapp.ui.adapter.boss;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.braderex.chaapp.ColorPalette;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BossDetailBean;
import com.braderex.common.ImageLoader;
import com.braderex.common.ui.BaseHolder;

import java.util.List;

/**
 * @FileName: com.braderex.chaapp.ui.adapter.boss.PartnerAdapter.java
 * @Description: partner adapter
 */
public class PartnerAdapter extends RecyclerView.Adapter<BaseHolder> {

	private Context                      context;
	private List<BossDetailBean.PartnerVos> partners;

	public PartnerAdapter(Context context, @Nullable List<BossDetailBean.PartnerVos> partners) {
		this.context = context;
		this.partners = partners;

		// Only a full notifyDataSetChanged triggers recoloring; item-range notifications leave
		// bgColor as it is.
		registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				assignBgColors();
			}
		});
	}

	/**
	 * Cycles the palette by list index; with five colors, for example, index 6 gets entry 1. After
	 * reordering the list, calling notifyDataSetChanged recolors the beans to match their new
	 * positions.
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
		return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.boss_partner_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull BaseHolder holder, final int position) {
		BossDetailBean.PartnerVos partner = partners.get(position);

		// Each branch sets the visibility of both views, because a recycled holder may still show
		// the other branch's view.
		if (!TextUtils.isEmpty(partner.logo)) {
			holder.setVisible(R.id.avatar, true);
			holder.setVisible(R.id.lastname, false);
			ImageView avatarView = (ImageView) holder.findView(R.id.avatar);
			ImageLoader.with(context).load(partner.logo).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(5))).into(avatarView);

		} else {
			holder.setVisible(R.id.avatar, false);
			holder.setVisible(R.id.lastname, true);
			// Only the first character is shown; an empty or null name gives an empty placeholder.
			holder.setText(R.id.lastname, !TextUtils.isEmpty(partner.name) ? partner.name.substring(0, 1) : "");
			holder.setBackgroundRes(R.id.lastname, partner.bgColor);
		}

		holder.setText(R.id.name, partner.name);
		// The company line is set from province counts when they exist; otherwise it is cleared.
		if (partner.provinceCounts != null && partner.provinceCounts.size() > 0)
			holder.setText(R.id.company, partner.provinceCounts.get(0).firstOrgName);
		else
			holder.setText(R.id.company, "");
	}

	@Override
	public int getItemCount() {
		return partners == null ? 0 : partners.size();
	}

}
