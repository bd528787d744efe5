package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.bean.SoftwareCopyrightEntity;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class SoftWareScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Set once from the constructor and never replaced; null makes getItemCount return 0.
     */
    private List<SoftwareCopyrightEntity.SoftweareCoryright> softwares;
    private OnItemClickListener itemClickListener;

    public SoftWareScreenAdapter(Context context, List<SoftwareCopyrightEntity.SoftweareCoryright> softwares) {
        this.context = context;
        this.softwares = softwares;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_softwarescreen, viewGroup, false);
        return new SoftwareScreenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Two guards run before binding: a holder of another type is skipped, and a null list
        // leaves the row unbound rather than calling get on it.
        if (viewHolder instanceof SoftwareScreenViewHolder) {
            if (softwares != null) {
                // The entry is captured as final so the click listener delivers this exact object,
                // the one present at bind time.
                final SoftwareCopyrightEntity.SoftweareCoryright software = softwares.get(position);
                SoftwareScreenViewHolder softwareScreenViewHolder = (SoftwareScreenViewHolder) viewHolder;
                softwareScreenViewHolder.titleText.setText(TextFormatUtils.trimOrDash(software.getSoftName()));
                softwareScreenViewHolder.dateText.setText(TextFormatUtils.trimOrDash(software.getSuccessDate()));
                softwareScreenViewHolder.signNumText.setText(TextFormatUtils.trimOrDash( software.getRegId()));
                softwareScreenViewHolder.kindText.setText(TextFormatUtils.trimOrDash( software.getTypeNum()));
                softwareScreenViewHolder.firstDateText.setText(TextFormatUtils.trimOrDash(software.getFirstDate()));
                softwareScreenViewHolder.versionText.setText(TextFormatUtils.trimOrDash( software.getVersion()));
                softwareScreenViewHolder.authorText.setText(TextFormatUtils.trimOrDash( software.getSoftAuthor()));
                // A fresh listener replaces the previous one on each bind, so a recycled row
                // reports its current entry and position.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(software,position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return softwares == null ? 0 : softwares.size();
    }

    /**
     * The stored listener is read at click time, so it can be set after rows are bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SoftwareCopyrightEntity.SoftweareCoryright softweareCoryright,int position);
    }

    public class SoftwareScreenViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView dateText;
        private TextView signNumText;
        private TextView kindText;
        private TextView firstDateText;
        private TextView versionText;
        private TextView authorText;

        public SoftwareScreenViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.software_tv_title);
            dateText = (TextView) view.findViewById(R.id.softscreen_date);
            signNumText = (TextView) view.findViewById(R.id.softscreen_signnum);
            kindText = (TextView) view.findViewById(R.id.softscreen_kind);
            firstDateText = (TextView) view.findViewById(R.id.softscreen_firstdate);
            versionText = (TextView) view.findViewById(R.id.softscreen_version_num);
            authorText = (TextView) view.findViewById(R.id.softscreen_author);
        }
    }
}
