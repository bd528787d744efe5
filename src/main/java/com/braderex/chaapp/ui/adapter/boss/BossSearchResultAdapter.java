/*
 * Lists fuzzy search results for people. Each row shows an avatar or a first-character
 * placeholder, the name, the total count of linked enterprises, a disabled per-province breakdown
 * in a ListView and a horizontal strip of partners. Each bind gives the row's strip a fresh
 * BossSearchPartnerAdapter, and all strips share one RecycledViewPool so partner views can move
 * between rows. Palette colors are assigned to the result beans only when notifyDataSetChanged
 * reaches the observer registered in the constructor. Partner taps from any row are forwarded to
 * the OnPartnerItemClick listener.
 */
package com.braderex.chaapp.ui.adapter.boss;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.braderex.chaapp.ColorPalette;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BossPageBean;
import com.braderex.common.ImageLoader;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * @FileName:
 * com.braderex.chaapp.ui.adapter.boss.BossSearchResultAdapter.java
 * @Description: 模糊搜索列表
 */
public class BossSearchResultAdapter extends RecyclerView.Adapter<BaseHolder> {

	private Context context;
	private List<BossPageBean.BossItemBean> bossItems;
	/**
	 * One pool serves every nested partner RecyclerView created in onCreateViewHolder, and it
	 * lives as long as this adapter.
	 */
	private RecyclerView.RecycledViewPool sharedRecycledViewPool;
	private OnPartnerItemClick partnerItemClickListener;

	/**
	 * Receives partner taps from all rows; the position is the index inside that row's partner
	 * list, not the index of the result row.
	 */
	public interface OnPartnerItemClick {
		void onPartnerItemClick(int position, BossPageBean.PartnerItemBean item);
	}

	public BossSearchResultAdapter(Context context, @Nullable List<BossPageBean.BossItemBean> bossItems) {
		this.context = context;
		this.bossItems = bossItems;
		// onChanged runs only for notifyDataSetChanged; range notifications such as
		// notifyItemInserted call other observer methods that do nothing here, so they do not
		// reassign colors. Nothing is colored at construction, so beans keep their existing
		// bgColor until the first full change.
		registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				assignBgColors();
			}
		});

		//所有的合作伙伴recycler使用相同的RecycledViewPool，提高效率
		sharedRecycledViewPool = new RecyclerView.RecycledViewPool();
	}

	/**
	 * Assigns ColorPalette.colors cyclically by index; with three colors, for example, the fourth
	 * result (index 3) gets entry 0 again.
	 */
	private void assignBgColors() {
		if (bossItems == null || bossItems.size() == 0)
			return;

		for (int i = 0; i < bossItems.size(); i++) {
			bossItems.get(i).bgColor = ColorPalette.colors[i % (ColorPalette.colors.length)];
		}
	}

	public void setOnPartnerItemClick(OnPartnerItemClick listener) {
		this.partnerItemClickListener = listener;
	}

	@NonNull
	@Override
	public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The nested list is set up once per holder rather than on every bind, because the
		// holder's RecyclerView keeps its layout manager and pool across rebinds.
		BaseHolder holder = new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.boss_search_result_item, parent, false));
		RecyclerView otherPartnerRecyclerView = (RecyclerView) holder.findView(R.id.partner_recycler_view);
		otherPartnerRecyclerView.setRecycledViewPool(sharedRecycledViewPool);
		LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		// Detaching a strip returns its partner views to the shared pool, so another row can reuse
		// them.
		manager.setRecycleChildrenOnDetach(true);
		otherPartnerRecyclerView.setLayoutManager(manager);
		// Turning off nested scrolling keeps the horizontal strip out of the outer list's nested
		// scroll handling.
		otherPartnerRecyclerView.setNestedScrollingEnabled(false);

		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull BaseHolder holder, final int position) {
		final BossPageBean.BossItemBean bossItem = bossItems.get(position);
		// The first character is computed before the logo check but is used only in the
		// placeholder branch; an empty or null name yields an empty placeholder.
		String lastName = !TextUtils.isEmpty(bossItem.name) ? bossItem.name.substring(0, 1) : "";

		// 头像、轶名
		if (TextFormatUtils.isEmptyOrEmptyJson(bossItem.logo)) {
			holder.setVisible(R.id.avatar, false);
			holder.setVisible(R.id.lastname, true);

			holder.setText(R.id.lastname, lastName);
			holder.setBackgroundRes(R.id.lastname, bossItem.bgColor);

		} else {
			holder.setVisible(R.id.avatar, true);
			holder.setVisible(R.id.lastname, false);

			ImageView avatarView = (ImageView) holder.findView(R.id.avatar);
			ImageLoader.with(context).load(bossItem.logo).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCorners(5)))
					.into(avatarView);
		}

		// 姓名
		holder.setText(R.id.name, bossItem.name);

		// 公司数量
		holder.setText(R.id.associate_count, Html.fromHtml("共关联 <font color=\"#FF6600\">" + bossItem.totalEnterCount + "</font> 家企业，主要分布如下："));
		// The breakdown is for display only: the ListView is disabled and ProvinceCountAdapter
		// reports every row as disabled, so taps do not select anything. A new adapter is set on
		// every bind.
		ListView companyDistributeList = (ListView) holder.findView(R.id.list);
		companyDistributeList.setClickable(false);
		companyDistributeList.setPressed(false);
		companyDistributeList.setEnabled(false);
		companyDistributeList.setAdapter(new ProvinceCountAdapter(bossItem.provinceCounts, context));

		// 合作伙伴
		RecyclerView otherPartnerRecyclerView = (RecyclerView) holder.findView(R.id.partner_recycler_view);
		// The header and list are hidden for null or empty partners, yet an adapter is still
		// attached below; BossSearchPartnerAdapter counts a null list as empty.
		if (bossItem.partners == null || bossItem.partners.size() == 0) {
			holder.setVisible(R.id.other_partner, false);
			otherPartnerRecyclerView.setVisibility(View.GONE);
		} else {
			holder.setVisible(R.id.other_partner, true);
			otherPartnerRecyclerView.setVisibility(View.VISIBLE);
		}
		// A new adapter per bind also recomputes partner colors, since BossSearchPartnerAdapter
		// assigns them in its constructor. The listener can be attached after setAdapter because
		// the partner adapter reads it only at tap time.
		BossSearchPartnerAdapter adapter = new BossSearchPartnerAdapter(context, bossItem.partners);
		otherPartnerRecyclerView.setAdapter(adapter);

		adapter.setOnItemClickListener(new BossSearchPartnerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, BossPageBean.PartnerItemBean partner) {
				if (partnerItemClickListener != null)
					partnerItemClickListener.onPartnerItemClick(position, partner);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list, which the constructor accepts, counts as empty.
		return bossItems == null ? 0 : bossItems.size();
	}

	/**
	 * Backs the per-province ListView inside each result row; it keeps the list it is given and
	 * never modifies it.
	 */
	public static class ProvinceCountAdapter extends BaseAdapter {

		private List<BossPageBean.ProvinceItemBean> provinces;
		private Context                             context;

		public ProvinceCountAdapter(List<BossPageBean.ProvinceItemBean> provinces, Context context) {
			this.provinces = provinces;
			this.context = context;
		}

		@Override
		public int getCount() {
			return provinces == null ? 0 : provinces.size();
		}

		@Override
		public Object getItem(int position) {
			// ListView asks only for positions below getCount, which is 0 for a null list, so this
			// lookup is not reached in that case.
			return provinces.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated, and its two TextViews cached in the tag, only when no
			// recycled view is passed in; otherwise the cached holder is read back from the tag.
			ProvinceViewHolder holder = null;
			if (convertView == null) {
				// The view is inflated with a null parent, so the ListView supplies default layout
				// params instead of the item layout's root params.
				convertView = LayoutInflater.from(context).inflate(R.layout.company_distribute_item, null);
				holder = new ProvinceViewHolder();
				holder.countView = convertView.findViewById(R.id.company_count);
				holder.companyView = convertView.findViewById(R.id.company);
				convertView.setTag(holder);
			} else {
				holder = (ProvinceViewHolder) convertView.getTag();
			}

			BossPageBean.ProvinceItemBean item = provinces.get(position);
			// For a province entry with count 12, this builds "<province>(共 <font…>12</font> 家)",
			// and Html.fromHtml renders the number in orange.
			holder.countView.setText(Html.fromHtml(item.province + "(共 <font color=\"#FF6600\">" + item.count + "</font> 家)"));
			holder.companyView.setText(item.firstOrgName);

			return convertView;
		}

		/**
		 * Returning false here and in areAllItemsEnabled makes every row non-selectable and
		 * non-clickable.
		 */
		@Override
		public boolean isEnabled(int position) {
			return false;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}

		private class ProvinceViewHolder {
			private TextView countView;
			private TextView companyView;
		}

	}

}
