/*
 * Shows at most six hot-search keywords in a RecyclerView and sizes each cell so the shown cells
 * split the container width evenly. getItemCount caps the count and records it in visibleCount,
 * and each new view holder reads that value to compute its width, so the count must be known
 * before holders are created, which is the order RecyclerView follows. Taps go through the adapter
 * itself as the click listener: each view's tag holds its bound position, which is forwarded to
 * the registered OnItemClickListener.
 */
package com.braderex.chaapp.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.login.model.KeyWordEntity;

import java.util.List;

public class HotSearchKeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;

    private Context context;//上下文
    private List<KeyWordEntity> keywords;//搜索关键字
    private int defaultCount = 0;
    /**
     * Set as a side effect of getItemCount and always equal to its last return value.
     */
    private int visibleCount;//显示的搜索关键字个数
    /**
     * Total width that the visible keyword cells share between them.
     */
    private int containerWidth;//容器宽度
    private OnItemClickListener listener;//搜索关键字点击事件处理

    public HotSearchKeyAdapter(Context context, List<KeyWordEntity> keywords, int containerWidth) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.keywords = keywords;
        this.containerWidth = containerWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_hot_search, null);
        KeywordViewHolder holder = new KeywordViewHolder(view);
        // One adapter instance is the shared listener for every cell; onClick recovers the item
        // from the tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KeywordViewHolder keywordViewHolder = (KeywordViewHolder) holder;
        keywordViewHolder.keywordView.setText(keywords.get(position).getKeyword());
        // Stored so onClick can map the tapped view back to its adapter position; rebinding a
        // recycled view overwrites it.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {

        // Lists of six or more are cut to their first six entries, and a null list counts as
        // empty.
        if (keywords != null && keywords.size() >= 6) {

            visibleCount = 6;
            return 6;
        } else {

            visibleCount = keywords == null ? 0 : keywords.size();
            return keywords == null ? 0 : keywords.size();
        }
    }

    /**
     * 设置点击事件监听器
     *
     * @param listener 监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {

        /**
         * item的点击事件
         *
         * @param position 点击的位置
         */
        void onItemClick(int position);

    }


    /**
     * 处理点击事件
     *
     * @param v 被点击的view
     */
    @Override
    public void onClick(View v) {

        //如果监听器不为空，处理点击事件
        if (listener != null) {
            // The tag is the Integer stored during binding, unboxed here.
            final int position = (int) v.getTag();
            listener.onItemClick(position);
        }
    }


    private class KeywordViewHolder extends RecyclerView.ViewHolder {

        private TextView keywordView;

        public KeywordViewHolder(final View itemView) {
            super(itemView);
            keywordView = (TextView) itemView.findViewById(R.id.tv_hot_searchkey);
            // Integer division of the width among the visible cells: 720 with six keywords gives
            // 120 per cell, and with four keywords gives 180; any remainder is left unused.
            int itemWidth = containerWidth / visibleCount;//让热门搜索的宽度占满容器
            // The cast requires the keyword TextView to sit inside a LinearLayout in
            // item_hot_search.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keywordView.getLayoutParams();
            params.width = itemWidth;
            keywordView.setLayoutParams(params);
        }
    }
}
