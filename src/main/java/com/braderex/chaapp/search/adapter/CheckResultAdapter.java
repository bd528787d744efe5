/*
 * Shows a list of check results, one row per CheckItem, each with a title and a two-state verdict.
 * The public createItemViewHolder and bindViewHolder do the work, and the RecyclerView overrides
 * only forward to them. Binding casts to CheckItemViewHolder, which holds because creation makes
 * only that type. A null list gives zero rows.
 */
package com.braderex.chaapp.search.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;

import java.util.List;

public class CheckResultAdapter
        extends RecyclerView.Adapter {

    private List<CheckItem> items;

    /**
     * One result row: the text to show and whether the row is marked risky.
     */
    public static class CheckItem {
        public String title;
        public boolean risky;
    }

    public static class CheckItemViewHolder
            extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView stateView;
        public TextView resultView;
        public ImageView pullIcon;

        public CheckItemViewHolder(View view) {
            super(view);

            titleView = (TextView) view.findViewById(R.id.tv_name);
            stateView = (TextView) view.findViewById(R.id.tv_state);
            resultView = (TextView) view.findViewById(R.id.tv_result);
            pullIcon = (ImageView) view.findViewById(R.id.iv_pull);
        }
    }

    public CheckResultAdapter(List<CheckItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // The cast is sound because createItemViewHolder is the only source of holders for this
        // adapter.
        bindViewHolder((CheckItemViewHolder) holder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public CheckItemViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_check_result, parent, false);
        return new CheckItemViewHolder(itemView);
    }

    public void bindViewHolder(@NonNull CheckItemViewHolder holder, int i) {
        final CheckItem data = items.get(i);

        holder.titleView.setText(data.title);
        // The risky flag sets both the selected state of the state view and the result text. Both
        // branches set both, so a recycled row keeps nothing from its previous item.
        if (data.risky) {
            holder.stateView.setSelected(true);
            holder.resultView.setText("风险");
        } else {
            holder.stateView.setSelected(false);
            holder.resultView.setText("安全");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        if (items != null) {
            return items.size();
        }
        return 0;
    }
}
