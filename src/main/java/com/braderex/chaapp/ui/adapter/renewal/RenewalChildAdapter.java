/*
 * Shows one renewal payment card per RenewalChildBean, inflating item_renewal_pay for every row.
 * Each bean carries a list of pay entries, and a parallel list of integers picks the selected
 * entry for each row. The selected entry supplies the year range and the validity period. The
 * first entry supplies the late fee and the recovery fee, and these two are added to the bean's
 * moneySum for the row total. onCreateViewHolder and onBindViewHolder only forward to createHolder
 * and bindItem, which do the work.
 */
package com.braderex.chaapp.ui.adapter.renewal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentRenewalCompanyBean;
import com.braderex.chaapp.bean.RenewalChildBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class RenewalChildAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<RenewalChildBean> beans;
    /**
     * Selected pay entry index for each row, read at the same index as beans, so it must be at
     * least as long as beans and each value must be a valid index into that bean's
     * feeShouldPayInforList.
     */
    private List<Integer> positions;

    public static class RenewalPayViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView numberView;
        public TextView moneyView;
        public ImageView logoView;
        public ImageView badgeView;

        public TextView applyTimeView;
        public TextView annualFeeView;
        public TextView latePaymentView;
        public TextView recoveryFeeView;
        public TextView yearView;
        public TextView validityPeriodView;

        public RenewalPayViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            numberView = (TextView) view.findViewById(R.id.tv_num);
            moneyView = (TextView) view.findViewById(R.id.tv_money);
            logoView = (ImageView) view.findViewById(R.id.iv_logo);

            applyTimeView = (TextView) view.findViewById(R.id.tv_apply_time);
            annualFeeView = (TextView) view.findViewById(R.id.tv_annual_fee);
            latePaymentView = (TextView) view.findViewById(R.id.tv_late_payment);
            recoveryFeeView = (TextView) view.findViewById(R.id.tv_recovery_fee);
            yearView = (TextView) view.findViewById(R.id.tv_year);
            validityPeriodView = (TextView) view.findViewById(R.id.tv_validity_period);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter returns comes from createHolder,
        // whatever the view type.
        bindItem((RenewalPayViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RenewalChildAdapter(Context context, List<RenewalChildBean> beans, List<Integer> positions) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.beans = beans;
        this.positions = positions;
    }

    @NonNull
    public RenewalPayViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        final View root = inflater.inflate(R.layout.item_renewal_pay, parent, false);
        return new RenewalPayViewHolder(root);
    }

    public void bindItem(@NonNull RenewalPayViewHolder holder, int position) {
        final RenewalChildBean bean = beans.get(position);

        holder.applyTimeView.setText(TextFormatUtils.trimOrDash(bean.applyDate));

        // Unboxing the Integer here means a null entry in positions throws a NullPointerException.
        int selectedPosition = positions.get(position);

        final PatentRenewalCompanyBean.PayBean selectedPay = bean.feeShouldPayInforList.get(selectedPosition);

        holder.annualFeeView.setText("¥" + TextFormatUtils.formatMoney(bean.moneySum));//年费

        // Index 0 is read directly, so feeShouldPayInforList must be non-empty for every bean.
        final PatentRenewalCompanyBean.PayBean first = bean.feeShouldPayInforList.get(0);
        holder.latePaymentView.setText("¥" + TextFormatUtils.formatMoney(first.feeOverdue));//滞纳金
        holder.recoveryFeeView.setText("¥" + TextFormatUtils.formatMoney(first.recoverFee));//恢复费

        //年间
        if (selectedPosition == 0) {
            // Selecting the first entry shows a single year, e.g. year 3 gives 第 3 年.
            holder.yearView.setText(TextFormatUtils.trimOrDash("第 " + selectedPay.year + " 年"));
        } else {
            // Otherwise the range runs from the first entry's year to the selected entry's year,
            // e.g. first 3 and selected 5 give 第 3 年 至 第 5 年.
            String s = first.year;
            String e = selectedPay.year;
            holder.yearView.setText("第 " + s + " 年 至 第 " + e + " 年");
        }


        // Validity dates come from the selected entry, while the fees above come from the first
        // one.
        holder.validityPeriodView.setText(TextFormatUtils.trimOrDash(selectedPay.renewStartTime) + " —— " + TextFormatUtils.trimOrDash(selectedPay.renewEndTime));

        //专利
        holder.titleView.setText(TextFormatUtils.trimOrDash(bean.title));
        //申请号
        holder.numberView.setText(TextFormatUtils.trimOrDash(bean.applyCode));
        //总计
        final PatentRenewalCompanyBean.PayBean renewalPay = bean.feeShouldPayInforList.get(0);
        // The total is moneySum plus the first entry's recovery fee and late fee whatever entry is
        // selected, e.g. 900 + 100 + 50 gives 1050 before formatting.
        double small = bean.moneySum + renewalPay.recoverFee + renewalPay.feeOverdue;
        holder.moneyView.setText("¥" + TextFormatUtils.formatMoney(small));//总计
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }
}
