/*
 * Lists qualification certificates, one row per entry, showing the certificate type, number, start
 * date and end date. Each value goes through TextFormatUtils.trimOrDash before it is shown. The
 * row count comes straight from the list passed to the constructor.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.QualificationBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class QualificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<QualificationBean.QualificationListBean> qualifications;
    private Context context;

    public QualificationAdapter(Context context, List<QualificationBean.QualificationListBean> qualifications) {
        this.context = context;
        this.qualifications = qualifications;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context, not the parent's. attachToRoot is false so that
        // RecyclerView itself adds the row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_quality_certificate, parent, false);
        return new QualificationHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only QualificationHolder rows are created here. The instanceof check quietly skips any
        // other holder.
        if (holder instanceof QualificationHolder) {
            QualificationHolder qualificationHolder = (QualificationHolder) holder;
            // All four fields are formatted the same way, so an empty or missing value shows up as
            // whatever trimOrDash returns rather than as blank text.
            qualificationHolder.nameText.setText(TextFormatUtils.trimOrDash(qualifications.get(position).certificateType));
            qualificationHolder.certNoText.setText(TextFormatUtils.trimOrDash(qualifications.get(position).certificateNo));
            qualificationHolder.startDateText.setText(TextFormatUtils.trimOrDash(qualifications.get(position).certificateStartDate));
            qualificationHolder.endDateText.setText(TextFormatUtils.trimOrDash(qualifications.get(position).certificateEndDate));
        }
    }

    @Override
    public int getItemCount() {
        // size() is called directly, so the list must be non-null before the adapter is attached.
        return qualifications.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance. Its
     * fields are cached once here, so binding needs no view lookups.
     */
    private class QualificationHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView certNoText;
        private TextView startDateText;
        private TextView endDateText;
        public QualificationHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_quality_name);
            certNoText = itemView.findViewById(R.id.tv_quality_certificate_number);
            startDateText = itemView.findViewById(R.id.tv_quality_startdate);
            endDateText = itemView.findViewById(R.id.tv_quality_enddate);
        }
    }

}
