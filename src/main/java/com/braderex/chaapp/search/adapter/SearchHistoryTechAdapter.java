/*
 * Shows search-history entries in a RecyclerView, pairing each stored name with a status label.
 * The label's text, color and background drawable are picked from the number that name parses to.
 * bindItemViewHolder sets the name and stores the position as the row's tag for the click
 * listener. It then switches on Integer.parseInt of the name to choose one of six label styles.
 * Only row clicks are reported, through IOnItemClick, with the tagged position.
 */
package com.braderex.chaapp.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.db.bean.SearchHistory;

import java.util.List;

public class SearchHistoryTechAdapter extends RecyclerView.Adapter {
    private List<SearchHistory> histories;
    private Context context;
    private IOnItemClick itemClickListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((SearchHistoryTechViewHolder) holder, position);    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SearchHistoryTechAdapter(Context context, List<SearchHistory> searchHistories) {
        this.context = context;
        this.histories = searchHistories;
    }

    /**
     * Leaves histories null, so no rows show until setHistories is called.
     */
    public SearchHistoryTechAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list without notifying the RecyclerView; the caller must call a notify method
     * afterwards.
     */
    public void setHistories(List<SearchHistory> histors) {
        this.histories = histors;
    }

    public void setOnItemClickListener(IOnItemClick callBack) {
        this.itemClickListener = callBack;
    }


    public SearchHistoryTechViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_history_item_tech, parent, false);
        return new SearchHistoryTechViewHolder(view);
    }

    public void bindItemViewHolder(SearchHistoryTechViewHolder holder, final int position) {
        if (histories == null) return;
        SearchHistory history = histories.get(position);

        holder.nameText.setText(history.getName());

        // The tag holds the bound position, so the listener reports the row's current position
        // after recycling.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    int position = (int) v.getTag();
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // the stored name holds the numeric status code
        String statusStr = "";
        int color = 0;
        Drawable drawable = null;
        // Integer.parseInt throws NumberFormatException for a name that is not a decimal integer,
        // so each stored name has to be one. Values 1 to 6 each map to their own label text, color
        // resource and mipmap drawable; for example, a name of 3 gives tec_pro_status_10 and
        // new_tec_status5.
        switch (Integer.parseInt(history.getName())) {
            case 1:
                statusStr = "即将申报";
                color = context.getResources().getColor(R.color.tec_pro_status_4);
                drawable = context.getResources().getDrawable(R.mipmap.new_tec_status3);
                break;
            case 5:
                statusStr = "明年可申报";
                color = context.getResources().getColor(R.color.tec_pro_status_4);
                drawable = context.getResources().getDrawable(R.mipmap.new_tec_status4);
                break;
            case 2:
                statusStr = "即将截止";
                color = context.getResources().getColor(R.color.tec_pro_status_9);
                drawable = context.getResources().getDrawable(R.mipmap.new_tec_status2);
                break;
            case 4:
                statusStr = "常年培育";
                color = context.getResources().getColor(R.color.tec_pro_status_11);
                drawable = context.getResources().getDrawable(R.mipmap.new_tec_status1);
                break;
            case 3:
                statusStr = "申报中";
                color = context.getResources().getColor(R.color.tec_pro_status_10);
                drawable = context.getResources().getDrawable(R.mipmap.new_tec_status5);
                break;
            case 6:
                statusStr = "已过期";
                color = context.getResources().getColor(R.color.dialog_color);
                drawable = context.getResources().getDrawable(R.mipmap.new_tec_status6);
                break;
        }
        // A number outside 1 to 6 matches no case, leaving the text empty, the color 0 (fully
        // transparent in Android) and the background null. All three are still set so a recycled
        // row drops its previous status style.
        holder.statusText.setText(statusStr);
        holder.statusText.setTextColor(color);
        holder.statusText.setBackground(drawable);

    }

    @Override
    public int getItemCount() {
        if (histories == null) return 0;
        return histories.size();
    }

    public static class SearchHistoryTechViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView statusText;

        /**
         * statusText is looked up by the search_history_del id in search_history_item_tech and
         * cast to TextView, and the lint warning about that cast is suppressed.
         */
        @SuppressLint("WrongViewCast")
        public SearchHistoryTechViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.search_history_name);
            statusText = (TextView) view.findViewById(R.id.search_history_del);
        }
    }

    public interface IOnItemClick {
        void onItemClick(int position);
    }

}
