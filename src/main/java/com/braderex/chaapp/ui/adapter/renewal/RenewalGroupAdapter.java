/*
 * Shows one renewal payment card per ToBePaidBean.PatentInfo, using the same item_renewal_pay
 * layout. The fee amounts arrive as strings and are shown as given. The total is computed by
 * parsing the three fee strings with TextFormatUtils.parseTwoDecimals, summing them and formatting
 * the sum. The year line shows either one year or the range from the first to the last entry of
 * the patent's year list. onCreateViewHolder and onBindViewHolder forward to createHolder and
 * bindItem.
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
import com.braderex.chaapp.bean.ToBePaidBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class RenewalGroupAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<ToBePaidBean.PatentInfo> patents;

    public static class ToBePaidPayViewHolder extends RecyclerView.ViewHolder {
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

        public ToBePaidPayViewHolder(View view) {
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
        // The cast holds because every holder this adapter returns comes from createHolder.
        bindItem((ToBePaidPayViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RenewalGroupAdapter(Context context, List<ToBePaidBean.PatentInfo> patents) {
        super();
        inflater = LayoutInflater.from(context);
        this.patents = patents;
    }

    @NonNull
    public ToBePaidPayViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        final View root = inflater.inflate(R.layout.item_renewal_pay, parent, false);
        return new ToBePaidPayViewHolder(root);
    }

    public void bindItem(@NonNull ToBePaidPayViewHolder holder, int position) {
        final ToBePaidBean.PatentInfo bean = patents.get(position);
        holder.applyTimeView.setText(TextFormatUtils.trimOrDash(bean.orderTime));
        // These fee strings are shown without parsing, so they appear in whatever form the bean
        // holds, unlike the total computed below.
        holder.annualFeeView.setText("¥" + TextFormatUtils.trimOrDash(bean.shouldPayPayment));//年费
        holder.latePaymentView.setText("¥" + TextFormatUtils.trimOrDash(bean.feeOverdue));//滞纳金
        holder.recoveryFeeView.setText("¥" + TextFormatUtils.trimOrDash(bean.recoverFee));//恢复费
        // A single-entry list shows one year; every other size, including zero, takes the range
        // branch, where get(0) throws on an empty list, so year must hold at least one entry.
        if (bean.year.size() == 1) {
            holder.yearView.setText(TextFormatUtils.trimOrDash("第 " + bean.year.get(0) + " 年"));
        } else {
            // The range uses only the first and last entries, e.g. ["2","3","4"] gives 第 2 年 至 第 4
            // 年.
            String s = bean.year.get(0);
            String e = bean.year.get(bean.year.size() - 1);
            holder.yearView.setText("第 " + s + " 年 至 第 " + e + " 年");
        }


        holder.validityPeriodView.setText(TextFormatUtils.trimOrDash(bean.renewStartTime) + " —— " + TextFormatUtils.trimOrDash(bean.renewEndTime));

        //总计
        double totalPrice = TextFormatUtils.parseTwoDecimals(bean.shouldPayPayment) +
                TextFormatUtils.parseTwoDecimals(bean.recoverFee) +
                TextFormatUtils.parseTwoDecimals(bean.feeOverdue);
        // The total sums the parsed annual fee, recovery fee and late fee, e.g. "800", "100" and
        // "50.5" give 950.5, and only that sum goes through formatMoney.
        holder.moneyView.setText("¥" + TextFormatUtils.formatMoney(totalPrice));//总计
        //专利
        holder.titleView.setText(TextFormatUtils.trimOrDash(bean.patentName));
        //申请号
        holder.numberView.setText(TextFormatUtils.trimOrDash(bean.applyCode));
    }


    @Override
    public int getItemCount() {
        // Reads patents directly, so the list passed to the constructor must be non-null.
        return patents.size();
    }
}
