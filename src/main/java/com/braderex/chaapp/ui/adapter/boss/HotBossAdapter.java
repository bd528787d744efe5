/*
 * Shows recommended people. Each row has a rounded head image loaded through ImageLoader or, when
 * headUrl is empty, the first character of the name on a palette color, followed by the name,
 * enterprise and position. Palette colors are written into the beans by index only when
 * notifyDataSetChanged reaches the observer registered in the constructor; until then each bean
 * keeps its existing bgColor.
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

import com.braderex.chaapp.ColorPalette;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BossRecommendBean;
import com.braderex.chaapp.ui.view.RoundedCornersTransformation;
import com.braderex.common.ImageLoader;
import com.braderex.common.ui.BaseHolder;

import java.util.List;

public class HotBossAdapter extends RecyclerView.Adapter<BaseHolder> {

	private Context context;
	private List<BossRecommendBean> bosses;

	public HotBossAdapter(Context context, @Nullable List<BossRecommendBean> bosses) {
		this.context = context;
		this.bosses = bosses;

		registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				assignBgColors();
			}
		});
	}

	/**
	 * Cycles through ColorPalette.colors by index, so with four colors, for example, rows 0 and 4
	 * share a color.
	 */
	private void assignBgColors() {
		if (bosses == null || bosses.size() == 0)
			return;

		for (int i = 0; i < bosses.size(); i++) {
			bosses.get(i).bgColor = ColorPalette.colors[i % (ColorPalette.colors.length)];
		}
	}

	@NonNull
	@Override
	public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.boss_hot_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull BaseHolder holder, final int position) {
		final BossRecommendBean bossItem = bosses.get(position);

		// 头像
		if (!TextUtils.isEmpty(bossItem.headUrl)) {
			// Each branch sets the visibility of both views, because a recycled holder may still
			// show the other branch's view.
			holder.setVisible(R.id.iv_avatar, true);
			holder.setVisible(R.id.lastname, false);
			ImageView avatarView = (ImageView) holder.findView(R.id.iv_avatar);
			ImageLoader.with(context)
					.load(bossItem.headUrl)
					.apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCornersTransformation(context, 5)))
					.into(avatarView);
		} else {
			holder.setVisible(R.id.iv_avatar, false);
			holder.setVisible(R.id.lastname, true);
			// An empty or null name gives a blank placeholder rather than a substring failure.
			holder.setText(R.id.lastname, !TextUtils.isEmpty(bossItem.bossName) ? bossItem.bossName.substring(0, 1) : "");
			holder.setBackgroundRes(R.id.lastname, bossItem.bgColor);
		}

		// 姓名
		holder.setText(R.id.name, bossItem.bossName);

		// 所在公司
		holder.setText(R.id.company, bossItem.enterpriseName);

		// 在所在公司的职位
		holder.setText(R.id.title, bossItem.position);
	}

	@Override
	public int getItemCount() {
		// A null list, which the constructor accepts, counts as empty.
		return bosses == null ? 0 : bosses.size();
	}

}
