/*
 * Shows a company's annual-report partner entries in a RecyclerView, one row per PartnerInfo. Each
 * row lists the partner name, subscribed capital, subscribed date and subscribed type, and the
 * contribution amount, date and type. onCreateViewHolder inflates item_report_partnerinfo, and
 * ReportPartnerViewHolder caches its seven text views. onBindViewHolder copies the fields of the
 * entry at the bound position into those views through TextFormatUtils.trimOrDash. A listener set
 * through setOnItemClickListener receives the whole list plus the row position.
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
import com.braderex.chaapp.bean.AnnualReportsBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class ReportPartnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Holds the caller's list reference from the constructor, so later edits to that list show up
     * on the next bind; getItemCount treats null as zero rows.
     */
    private List<AnnualReportsBean.PartnerInfo> partners;

    public ReportPartnerAdapter(Context context, List<AnnualReportsBean.PartnerInfo> partnerInfos) {
        this.context = context;
        this.partners = partnerInfos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_partnerinfo, viewGroup, false);
        return new ReportPartnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // onCreateViewHolder only builds ReportPartnerViewHolder, so this guard just lets a holder
        // of any other type pass through unbound.
        if (!(viewHolder instanceof ReportPartnerViewHolder)) return;
        ReportPartnerViewHolder reportPartnerViewHolder = (ReportPartnerViewHolder) viewHolder;
        // Every field is read from the same entry, partners.get(i). The list needs no null check
        // here because getItemCount returns 0 for null, so no bind happens then.
        reportPartnerViewHolder.partnerName.setText(TextFormatUtils.trimOrDash(partners.get(i).partnerName));
        reportPartnerViewHolder.companyMoney.setText(TextFormatUtils.trimOrDash(partners.get(i).subscribedCapital));
        reportPartnerViewHolder.payTime.setText(TextFormatUtils.trimOrDash(partners.get(i).subscribedDate));
        reportPartnerViewHolder.payStyle.setText(TextFormatUtils.trimOrDash(partners.get(i).subscribedType));
        reportPartnerViewHolder.payMoneyNum.setText(TextFormatUtils.trimOrDash(partners.get(i).contribution));
        reportPartnerViewHolder.payTimeReal.setText(TextFormatUtils.trimOrDash(partners.get(i).contributionDate));
        reportPartnerViewHolder.payStyleReal.setText(TextFormatUtils.trimOrDash(partners.get(i).contributionType));
        // A new listener is attached on every bind, capturing the final parameter i, so a recycled
        // row reports the position it was last bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // itemClickListener is read at click time, so a listener set after rows are bound
                // still takes effect; with none set, the click is ignored.
                if (itemClickListener != null){
                    itemClickListener.onItemClick(partners,i);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (partners == null) return 0;
        return partners.size();
    }

    public interface OnItemClickListener{
        void onItemClick(List<AnnualReportsBean.PartnerInfo> partners,int position);
    }

    public class ReportPartnerViewHolder extends RecyclerView.ViewHolder {
        private TextView partnerName;
        private TextView companyMoney;
        private TextView payTime;
        private TextView payStyle;
        private TextView payMoneyNum;
        private TextView payTimeReal;
        private TextView payStyleReal;

        public ReportPartnerViewHolder(View view) {
            super(view);
            partnerName = (TextView) view.findViewById(R.id.report_tv_partnername);
            companyMoney = (TextView) view.findViewById(R.id.report_tv_companymoney);
            payTime = (TextView) view.findViewById(R.id.report_tv_paytime);
            payStyle = (TextView) view.findViewById(R.id.report_tv_paystyle);
            payMoneyNum = (TextView) view.findViewById(R.id.report_tv_paymoneynum);
            payTimeReal = (TextView) view.findViewById(R.id.report_tv_paytime_real);
            payStyleReal = (TextView) view.findViewById(R.id.report_tv_paystyle_real);
        }
    }
}
