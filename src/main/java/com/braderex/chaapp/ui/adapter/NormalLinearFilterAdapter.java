/*
 * Presents items as text rows in a RecyclerView using filter_list_item_layout2, with single
 * selection tracked by row index. Binding writes each item's toString() into R.id.text and tags
 * the row view with its position. A click moves selectedPosition to that index, refreshes the
 * newly and formerly selected rows, then passes the item to the optional listener. clearSelection
 * drops the selection and redraws everything.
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

public class NormalLinearFilterAdapter<T> extends RecyclerView.Adapter {

    /**
     * May be null; the raw type means the listener receives the item as Object.
     */
    protected OnItemSelectedListener onItemSelectedListener;

    public interface OnItemSelectedListener<T> {
        abstract void onItemSelected(T bean);
    }

    protected Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected List<T> items;
    /**
     * Both start at -1, which means no selection. previousPosition exists only so the row that
     * loses the selection can be refreshed.
     */
    protected int selectedPosition = -1, previousPosition = -1;

    /**
     * The list is stored as given and may be null; getItemCount treats null as zero rows.
     */
    public NormalLinearFilterAdapter(Context context, @Nullable List<T> datas) {
        this.context = context;
        items = datas;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @NonNull
    public BaseHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.filter_list_item_layout2, parent, false));
    }

    /**
     * The listener and the tag are set again on each bind, since RecyclerView reuses views for
     * different positions.
     */
    public void bindItem(@NonNull BaseHolder holder, int position) {
        holder.setText(R.id.text, items.get(position).toString());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the view tag, which the latest bind updated, not from
                // the value the listener was created with.
                int pos = (int) v.getTag();
                previousPosition = selectedPosition;
                selectedPosition = pos;
                // Trace: the selection is at 0 and row 3 is clicked, so previous is 0 and selected
                // is 3. Both rows rebind, and only row 3 gets setSelected(true).
                notifyItemChanged(selectedPosition);
                // Skipped when nothing was selected before, which keeps -1 out of
                // notifyItemChanged.
                if (previousPosition >= 0) {
                    notifyItemChanged(previousPosition);
                }
                if (onItemSelectedListener != null)
                    onItemSelectedListener.onItemSelected(items.get(pos));
            }
        });
        holder.getConvertView().setTag(position);

        // The selected flag is set explicitly either way, so a reused view never keeps a stale
        // highlight.
        if (selectedPosition == position) {
            holder.getView(R.id.text).setSelected(true);
        } else {
            holder.getView(R.id.text).setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor accepts, counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * A full refresh, since the previously selected index is no longer known after the reset.
     */
    public void clearSelection() {
        previousPosition = -1;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

}
