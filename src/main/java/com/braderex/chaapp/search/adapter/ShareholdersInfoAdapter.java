/*
 * Always reports five rows inflated from item_shareholdersinfo and shows them as inflated, since
 * binding sets nothing and InfoViewHolder keeps no view references.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;

public class ShareholdersInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    public ShareholdersInfoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shareholdersinfo, parent, false);
        return new InfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InfoViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data held by the adapter.
        return 5;
    }

    private class InfoViewHolder extends RecyclerView.ViewHolder {

        public InfoViewHolder(View itemView) {
            super(itemView);
        }
    }

}
