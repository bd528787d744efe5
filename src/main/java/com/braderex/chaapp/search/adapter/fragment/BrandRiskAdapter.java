/*
 * Lists registration-risk results per category. Each row shows the category name, a line with the
 * number of similar trademarks with the count colored orange, and a badge whose text, color and
 * background follow the grade. Taps on the register button and on the whole row go to the optional
 * IOnClickListener with the row position, read back from the tapped view's tag. RecyclerView's
 * callbacks route through createHolder and bindHolder.
 */
package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.RiskBrandBean;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class BrandRiskAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders always come from createHolder, so the cast to RiskViewHolder holds.
        bindHolder((RiskViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface IOnClickListener {
        /**
         * onRegisterClick comes from the register button and onItemClick from the whole row; both
         * get the bound position.
         */
        void onRegisterClick(int position);
        void onItemClick(int position);
    }

    private Context context;
    private List<RiskBrandBean.BrandRegRisk> risks;
    private IOnClickListener listener;

    public BrandRiskAdapter(Context context, List<RiskBrandBean.BrandRegRisk> risks) {
        this.context = context;
        this.risks = risks;
    }

    public void setListener(IOnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    public RiskViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        RiskViewHolder holder = new RiskViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_logo_risk, parent, false));
        return holder;
    }

    public void bindHolder(@NonNull final RiskViewHolder holder, final int position) {
        RiskBrandBean.BrandRegRisk risk = risks.get(position);
        // The sentence reads "there are N similar trademarks". The span starts at index 1, just
        // after the one-character prefix, and ends at 1 plus the count's length. A count of "12"
        // colors indexes 1 to 3, and count must be non-null for length().
        String simlarText = "有" + risk.count + "件近似商标";
        int startIndex = 1, endIndex = risk.count.length() + 1;
        SpannableString spanText = new SpannableString(simlarText);
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#F2530F")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.setText(R.id.tv_simlar_logo, spanText);
        holder.setText(R.id.tv_title, TextFormatUtils.trimOrDash(risk.typeName));
        // Same badges as LogoTypeDetailListActivity shows for the grade it is opened with.
        if ("高风险注册".equals(risk.grade)) {
            holder.setText(R.id.tv_status, "高风险");
            holder.setTextColor(R.id.tv_status, Color.parseColor("#D20200"));
            holder.setBackgroundRes(R.id.tv_status, R.mipmap.btn_high_risk_bg);
        } else if ("可尝试注册".equals(risk.grade)) {
            holder.setText(R.id.tv_status, "可尝试");
            holder.setTextColor(R.id.tv_status, Color.parseColor("#F2530F"));
            holder.setBackgroundRes(R.id.tv_status, R.mipmap.btn_can_try_bg);
        } else {
            holder.setText(R.id.tv_status, "低风险");
            holder.setTextColor(R.id.tv_status, Color.parseColor("#FF9400"));
            holder.setBackgroundRes(R.id.tv_status, R.mipmap.btn_low_risk_bg);
        }
        // The register click reads this tag back, so it reports the position of the latest bind.
        holder.setTag(R.id.tv_register, position);
        holder.setOnClickListener(R.id.tv_register, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onRegisterClick((Integer) v.getTag());
            }
        });
        
        // The row click uses its own tag on itemView, set the same way as the button's.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onItemClick((Integer) v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // risks must be non-null; a null list throws here.
        return risks.size();
    }

    public static class RiskViewHolder extends BaseHolder {

        public RiskViewHolder(Context context, View view) {
            super(context, view);
        }
    }

}
