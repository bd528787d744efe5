/*
 * Shows stored SearchHistory entries in a RecyclerView, each row with the entry name, a delete
 * icon and a divider. bindItemViewHolder sets the name and stores the position as a tag on both
 * the delete icon and the row. It then attaches listeners that read that tag at click time and
 * pass it to IOnDelClick or IOnItemClick. The divider is hidden on the last row only. Without a
 * list, as after the one-argument constructor, no rows show until setHistories supplies one;
 * clearHistories empties the held list in place and redraws.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.db.bean.SearchHistory;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    private List<SearchHistory> histories;
    private Context context;
    private IOnDelClick deleteClickListener;
    private IOnItemClick itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((SearchHistoryViewHolder) holder, position);    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SearchHistoryAdapter(Context context, List<SearchHistory> searchHistories) {
        this.context = context;
        this.histories = searchHistories;
    }

    /**
     * Leaves histories null, so getItemCount returns 0 until setHistories is called.
     */
    public SearchHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps the list reference without notifyDataSetChanged, so the caller has to refresh the
     * view.
     */
    public void setHistories(List<SearchHistory> histors) {
        this.histories = histors;
    }

    public void setOnDeleteClickListener(IOnDelClick callBack) {
        this.deleteClickListener = callBack;
    }

    public void setOnItemClickListener(IOnItemClick callBack) {
        this.itemClickListener = callBack;
    }

    public SearchHistoryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false);
        return new SearchHistoryViewHolder(view);
    }

    public void bindItemViewHolder(SearchHistoryViewHolder holder, final int position) {
        // Guards against a null list; since getItemCount returns 0 for null, a bind normally does
        // not happen then.
        if (histories == null) return;
        SearchHistory history = histories.get(position);

        holder.nameText.setText(history.getName());

        holder.deleteIcon.setTag(position);
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (deleteClickListener != null) {
                    deleteClickListener.onDelClick(position);
                }
            }
        });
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
        // For a list of 3, position 2 hides the divider while positions 0 and 1 show it. Both
        // branches set visibility because a recycled row may carry the other state.
        if (position == histories.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

    }
    public void clearHistories() {
        if (this.histories != null) {
            // This clears the caller's own list object, since the adapter holds that same
            // reference; notifyDataSetChanged runs even when there is no list.
            this.histories.clear();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (histories == null) return 0;
        return histories.size();
    }

    public static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView deleteIcon;
        public View divider;

        public SearchHistoryViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.search_history_name);
            deleteIcon = (ImageView) view.findViewById(R.id.search_history_del);
            divider = view.findViewById(R.id.divider);
        }
    }
    public interface IOnDelClick {
        void onDelClick(int position);
    }

    public interface IOnItemClick {
        void onItemClick(int position);
    }
}
