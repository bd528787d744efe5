/*
 * Lists search suggestions in a RecyclerView, showing each AssociationBean's businessName with the
 * current keyword highlighted through KeywordHighlightUtils.highlightRegex. onCreateViewHolder and
 * onBindViewHolder just forward to createItemViewHolder and bindItemViewHolder. setKeyword and
 * setAssociations replace the keyword and the list without notifying the RecyclerView, so the
 * caller must trigger a refresh itself. Clicks report only the row position.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.bean.AssociationBean;
import com.braderex.common.util.KeywordHighlightUtils;

import java.util.List;

public class SearchAssociationAdapter extends RecyclerView.Adapter {
    private List<AssociationBean> associations;
    private Context context;
    private IOnItemClick itemClickListener;
    private String keyword = "";


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder, reached through onCreateViewHolder, is the
        // only place holders are built.
        bindItemViewHolder((SearchAssociationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SearchAssociationAdapter(Context context, List<AssociationBean> associationBeens) {
        this.context = context;
        this.associations = associationBeens;
    }

    public void setAssociations(List<AssociationBean> associins) {
        this.associations = associins;
    }

    public void setOnItemClickListener(IOnItemClick callBack) {
        this.itemClickListener = callBack;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public SearchAssociationViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_serach_association, parent, false);
        return new SearchAssociationViewHolder(view);
    }

    public void bindItemViewHolder(SearchAssociationViewHolder holder, int position) {
        String name = associations.get(position).businessName;
        // The stored keyword is applied to every row as it binds, so changing it only affects rows
        // bound afterwards.
        SpannableStringBuilder spannableStr = KeywordHighlightUtils.highlightRegex(name, keyword);
        holder.nameText.setText(spannableStr);
        // The position goes into the tag so the single listener below can read the row's current
        // position at click time, rather than a value captured when the listener was made.
        holder.itemView.setTag(position);
        // A recycled row keeps its listener, so it is attached only once per view. Without the tag
        // lookup, that listener would keep reporting the position from its first bind.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null!=itemClickListener)
                    {
                        int position=(int)v.getTag();
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if (associations == null) return 0;
        return associations.size();
    }

    public static class SearchAssociationViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public SearchAssociationViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tv_name);
        }
    }
    public interface IOnItemClick {
        void onItemClick(int position);
    }

}
