/*
 * Shows one product row per list entry without binding any entry's data: each row only gets its
 * divider and an introduction click that forwards to the listener, which is read at click time so
 * it can be set after rows are bound.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.common.ui.BaseHolder;

import java.util.List;

/**
 * 品牌详情的产品列表：与内核人员列表一样只按条数显示行，每行的“简介”点击交给监听，
 * 最后一行不显示分隔线。
 */
public class ProductListAdapter extends RecyclerView.Adapter<BaseHolder> {

    private Context context;
    private List items;
    private OnIntroductionClickListener introductionClickListener;

    /**
     * A null list is accepted and gives zero rows.
     */
    public ProductListAdapter(Context context, @Nullable List items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.product_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // Only the last row hides its divider; with three items, positions 0 and 1 show it and
        // position 2 hides it. items cannot be null here, because a null list yields zero rows and
        // this method is then never called.
        holder.setVisible(R.id.divider, position != items.size() - 1);
        holder.findView(R.id.tv_introduction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (introductionClickListener != null) {
                    introductionClickListener.onIntroductionClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnIntroductionClickListener(OnIntroductionClickListener listener) {
        this.introductionClickListener = listener;
    }

    public interface OnIntroductionClickListener {
        void onIntroductionClick();
    }
}
