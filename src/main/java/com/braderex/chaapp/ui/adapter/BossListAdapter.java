/*
 * Shows the bosses linked to a company as rows of a RecyclerView, each with an avatar image or a
 * coloured initial, a total count, up to two province summaries and a tap target that opens the
 * boss detail screen. Background colours are stored on the item beans themselves. They are
 * recomputed only when notifyDataSetChanged fires the observer registered in the constructor, so
 * that call should follow any change to the list. onCreateViewHolder and onBindViewHolder delegate
 * to createHolder and bindHolder, which work on BaseHolder.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.braderex.chaapp.ColorPalette;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BossByCompanyItemBean;
import com.braderex.chaapp.ui.activity.boss.ChaBossDetailActivity;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class BossListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BossByCompanyItemBean.BossByCompanyItem> bosses;

    public BossListAdapter(Context context, @Nullable List<BossByCompanyItemBean.BossByCompanyItem> bosses) {
        this.context = context;
        this.bosses = bosses;
        // onChanged runs for notifyDataSetChanged, not for item-range notifications, so only a
        // full refresh reassigns colours.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                assignBgColors();
            }
        });
    }

    /**
     * Cycles through the palette by position. For example, with a five-colour palette the item at
     * index 7 takes COLORS[2]. Writing into each bean lets bindHolder and the click extras reuse
     * the same colour.
     */
    private void assignBgColors() {
        if (bosses==null || bosses.size()==0) return;
        for (int i = 0; i < bosses.size(); i++) {
            bosses.get(i).bgColor = ColorPalette.COLORS[i%ColorPalette.COLORS.length];
        }
    }

    @NonNull
    public BaseHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params without
        // adding it to the parent, which RecyclerView does itself.
        return new BaseHolder(context,LayoutInflater.from(context).inflate(R.layout.company_search_result_boss_list_item, parent, false));
    }

    public void bindHolder(@NonNull final BaseHolder holder, int position) {
        final BossByCompanyItemBean.BossByCompanyItem item = bosses.get(position);

        // The initial is the first character of the name; an empty name is passed through as is.
        if (item.name.length()>0){
            holder.setText(R.id.tv_lastname,item.name.substring(0, 1));
        }else {
            holder.setText(R.id.tv_lastname,item.name);
        }
        holder.setBackgroundColor(R.id.tv_lastname,item.bgColor);


        // The 5dp corner radius is converted to pixels for the current screen density before Glide
        // rounds the image.
        com.bumptech.glide.Glide.with(context).load(item.logo).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, context.getResources().getDisplayMetrics()))))).listener(new RequestListener() {
            // On failure the avatar is hidden and the coloured initial shown instead; returning
            // false lets Glide go on with its normal failure handling.
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                holder.setVisible(R.id.iv_avatar,false);
                holder.setVisible(R.id.tv_lastname,true);
                return false;
            }

            // On success the image replaces the initial; returning false lets Glide still place
            // the resource into the ImageView.
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                holder.setVisible(R.id.iv_avatar,true);
                holder.setVisible(R.id.tv_lastname,false);
                return false;
            }
        }).into((ImageView) holder.getView(R.id.iv_avatar));

        holder.setText(R.id.tv_name,item.name);
        holder.setText(R.id.tv_total_count,item.totalEnterCount);

        // The first province entry fills the first row with its own name, count and first
        // organisation name.
        if (!item.provinceCounts.isEmpty() && item.provinceCounts.size()>0){

            BossByCompanyItemBean.ProvinceItem provinceItem = item.provinceCounts.get(0);
            holder.setText(R.id.tv_province1,provinceItem.province+" ");
            holder.setText(R.id.tv_count1,provinceItem.count);
            holder.setText(R.id.tv_company1,provinceItem.firstOrgName);

            // The second row always reads 其他 with total minus the first province's count. For
            // example, total "12" and first count "5" give 7. Its company name comes from the
            // second entry.
            if (item.provinceCounts.size()>1){
                holder.setVisible(R.id.ll_company2, true);
                BossByCompanyItemBean.ProvinceItem provinceItem2 = item.provinceCounts.get(1);
                holder.setText(R.id.tv_province2,"其他 ");
                int count = Integer.parseInt(TextFormatUtils.trimOrZero(item.totalEnterCount))-Integer.parseInt(TextFormatUtils.trimOrZero(provinceItem.count));
                holder.setText(R.id.tv_count2,count+"");
                holder.setText(R.id.tv_company2,provinceItem2.firstOrgName);
            }else {
                // INVISIBLE rather than GONE keeps the row's space. It must be reset here because
                // a recycled holder may have had the row shown.
                View view = holder.getView(R.id.ll_company2);
                view.setVisibility(View.INVISIBLE);
            }

        }else {
            // Clearing the first row stops a recycled holder from showing the previous boss's
            // provinces.
            holder.setText(R.id.tv_province1,"");
            holder.setText(R.id.tv_count1,"");
            holder.setText(R.id.tv_company1,"");
            holder.getView(R.id.ll_company2).setVisibility(View.INVISIBLE);
        }

        // The extras carry the name, id, colour and logo so the detail screen can draw its header
        // from the same values as this row.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChaBossDetailActivity.class);
                intent.putExtra("title",item.name);
                intent.putExtra("_id",item.id);
                intent.putExtra("background_color",item.bgColor);
                intent.putExtra("head_url",item.logo);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bosses==null ? 0 : bosses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a BaseHolder.
        bindHolder((BaseHolder)holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
}
