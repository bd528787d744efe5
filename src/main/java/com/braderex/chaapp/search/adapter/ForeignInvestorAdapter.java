/*
 * Shows FindInvestmentBean.InvestmentBean records in rows of item_foreign_investor. Each bind
 * fills the name, corporation, registration date, amount and rate fields, maps the status string
 * to a label, background and text colour, and composes the registered capital with its unit. It
 * also draws a badge holding up to four leading characters of the name. The badge colour comes
 * from colorIndex, a counter shared by every bind of the adapter, and row clicks report the
 * position to OnItemClickListener.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.ColorPalette;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FindInvestmentBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class ForeignInvestorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<FindInvestmentBean.InvestmentBean> investors;
    private OnItemClickListener itemClickListener;

    /**
     * Counts badges drawn across the whole adapter, not per position. Its value modulo 6 picks the
     * badge background, so a row's colour depends on bind order. For example, after six badges
     * have been drawn the next one uses index 0 again, and a row rebound while scrolling may get a
     * different colour.
     */
    private int colorIndex = 0;


    public ForeignInvestorAdapter(Context context,  List<FindInvestmentBean.InvestmentBean> investors) {
        this.context = context;
        this.investors = investors;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_foreign_investor, parent, false);

        RecyclerView.ViewHolder holder = new InvestorViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates InvestorViewHolder, so the casts that follow are valid
        // whenever this passes.
        if (holder instanceof InvestorViewHolder){
            ((InvestorViewHolder)holder).companyNameView.setText(TextFormatUtils.trimOrDash(investors.get(position).investmentOrgName));
            ((InvestorViewHolder)holder).behalfView.setText(TextFormatUtils.trimOrDash(investors.get(position).investmentCorporation));
            //状态
            if (investors.get(position).investmentStatus != null) {
                // Six known status strings each get their own text, background and text colour.
                // Any other non-null value falls to the last branch, which uses a fixed fallback
                // label and the qita_status background. A null status skips the whole block, so a
                // reused holder keeps the status styling of its previous row.
                if ("\u5b58\u7eed".equals(investors.get(position).investmentStatus)) {
                    ((InvestorViewHolder) holder).statusView.setText("\u5b58\u7eed");
                    ((InvestorViewHolder) holder).statusView.setBackground(this.context.getResources().getDrawable(R.drawable.cunxu_status));
                    ((InvestorViewHolder) holder).statusView.setTextColor(this.context.getResources().getColor(R.color.cunxu_status_color));
                } else if ("\u540a\u9500".equals(investors.get(position).investmentStatus)) {
                    ((InvestorViewHolder) holder).statusView.setText("\u540a\u9500");
                    ((InvestorViewHolder) holder).statusView.setBackground(this.context.getResources().getDrawable(R.drawable.diaoxiao_status));
                    ((InvestorViewHolder) holder).statusView.setTextColor(this.context.getResources().getColor(R.color.jie_jue_fangan));
                } else if ("\u8fc1\u51fa".equals(investors.get(position).investmentStatus)) {
                    ((InvestorViewHolder) holder).statusView.setText("\u8fc1\u51fa");
                    ((InvestorViewHolder) holder).statusView.setBackground(this.context.getResources().getDrawable(R.drawable.qianchu_status));
                    ((InvestorViewHolder) holder).statusView.setTextColor(this.context.getResources().getColor(R.color.cominfo_riskinfo_color));
                } else if ("\u505c\u4e1a".equals(investors.get(position).investmentStatus)) {
                    ((InvestorViewHolder) holder).statusView.setText("\u505c\u4e1a");
                    ((InvestorViewHolder) holder).statusView.setBackground(this.context.getResources().getDrawable(R.drawable.tingye_status));
                    ((InvestorViewHolder) holder).statusView.setTextColor(this.context.getResources().getColor(R.color.dialog_color));
                } else if ("\u6ce8\u9500".equals(investors.get(position).investmentStatus)) {
                    ((InvestorViewHolder) holder).statusView.setText("\u6ce8\u9500");
                    ((InvestorViewHolder) holder).statusView.setBackground(this.context.getResources().getDrawable(R.drawable.zhuxiao_status));
                    ((InvestorViewHolder) holder).statusView.setTextColor(this.context.getResources().getColor(R.color.zhuxiao_status_color));
                } else if ("\u5728\u4e1a".equals(investors.get(position).investmentStatus)) {
                    ((InvestorViewHolder) holder).statusView.setText("\u5728\u4e1a");
                    ((InvestorViewHolder) holder).statusView.setBackground(this.context.getResources().getDrawable(R.drawable.zaiye_status));
                    ((InvestorViewHolder) holder).statusView.setTextColor(this.context.getResources().getColor(R.color.cunxu_status_color));
                } else {
                    ((InvestorViewHolder) holder).statusView.setText("\u5176\u5b83");
                    ((InvestorViewHolder) holder).statusView.setBackground(this.context.getResources().getDrawable(R.drawable.qita_status));
                    ((InvestorViewHolder) holder).statusView.setTextColor(this.context.getResources().getColor(R.color.tec_pro_indicator_bg));
                }
            }

            ((InvestorViewHolder)holder).regTimeView.setText(TextFormatUtils.trimOrDash(investors.get(position).investmentRegDate));
            // A capital that is null, empty or the literal text null shows -- whatever the unit
            // holds.
            if (TextUtils.isEmpty(investors.get(position).investmentRegCapital) || investors.get(position).investmentRegCapital.equals("null")) {
                if (TextUtils.isEmpty(investors.get(position).investmentUnit) || investors.get(position).investmentUnit.equals("null")) {
                    ((InvestorViewHolder) holder).moneyView.setText("--");
                } else {
                    ((InvestorViewHolder) holder).moneyView.setText("--");
                }
            } else if(investors.get(position).investmentRegCapital.equals("0")){
                // For a capital of 0, and likewise - below, the value is kept and the unit
                // appended. A unit that is null, empty or the text null is replaced by the default
                // suffix, so 0 with a unit of null shows 0 followed by that suffix.
                if (TextUtils.isEmpty(investors.get(position).investmentUnit) || investors.get(position).investmentUnit.equals("null")) {
                    ((InvestorViewHolder) holder).moneyView.setText("0\u4e07\u5143");
                }else{
                    ((InvestorViewHolder) holder).moneyView.setText("0"+investors.get(position).investmentUnit);
                }
            } else if(investors.get(position).investmentRegCapital.equals("-")){
                if (TextUtils.isEmpty(investors.get(position).investmentUnit) || investors.get(position).investmentUnit.equals("null")) {
                    ((InvestorViewHolder) holder).moneyView.setText("-\u4e07\u5143");
                }else{
                    ((InvestorViewHolder) holder).moneyView.setText("-"+investors.get(position).investmentUnit);
                }
            } else {
                // Any other capital is shown as given followed by its unit. Here only a null or
                // empty unit falls back to the default suffix; for example, a capital of 500 with
                // an empty unit shows 500 plus the suffix.
                if (TextUtils.isEmpty(investors.get(position).investmentUnit)) {
                    ((InvestorViewHolder) holder).moneyView.setText(investors.get(position).investmentRegCapital + "\u4e07\u5143");
                }else{
                    ((InvestorViewHolder) holder).moneyView.setText(investors.get(position).investmentRegCapital + investors.get(position).investmentUnit);
                }
            }
            ((InvestorViewHolder)holder).moneyNumsView.setText(TextFormatUtils.trimOrDash(investors.get(position).investmentAmount));
            ((InvestorViewHolder)holder).percentView.setText(TextFormatUtils.trimOrDash(investors.get(position).investmentRate));

            // The badge is drawn only when isEmptyOrEmptyJson returns false. Otherwise the holder
            // keeps its previous badge text and colour.
            String name = investors.get(position).investmentOrgName;
            if (!TextFormatUtils.isEmptyOrEmptyJson(name)){
                //显示短名称
                if (name.length() > 4){
                    // Keeps the first four characters, so a six-character name shows its first
                    // four. Names of four characters or fewer are used whole.
                    name = name.substring(0,4);
                }
                ((InvestorViewHolder) holder).shortNameView.setText(name);
                //颜色
                int textColor = colorIndex % 6;
                ((InvestorViewHolder) holder).shortNameView.setBackgroundResource(ColorPalette.colors[textColor]);
                // Advanced only when a badge is drawn, so rows without a name don't use up a
                // colour.
                colorIndex++;
            }

            // Replaced on each bind with one that captures this bind's position. The listener
            // field is read when the click happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null){
                        itemClickListener.OnItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Calls size on the list directly, so the constructor must be given a non-null list.
        return investors.size();
    }

    /**
     * Holds the eight TextViews found once at creation, including shortNameView for the badge.
     */
    private class InvestorViewHolder extends RecyclerView.ViewHolder {
        private TextView companyNameView;
        private TextView behalfView;
        private TextView statusView;
        private TextView regTimeView;
        private TextView moneyView;
        private TextView moneyNumsView;
        private TextView percentView;
        private TextView shortNameView;

        public InvestorViewHolder(View view){
            super(view);
            companyNameView = (TextView)view.findViewById(R.id.foreign_tv_companyname);
            behalfView = (TextView)view.findViewById(R.id.investor_tv_behalf);
            statusView = (TextView)view.findViewById(R.id.investor_tv_status);
            regTimeView = (TextView)view.findViewById(R.id.investor_tv_regtime);
            moneyView = (TextView)view.findViewById(R.id.investor_tv_money);
            moneyNumsView = (TextView)view.findViewById(R.id.investor_tv_money_nums);
            percentView = (TextView)view.findViewById(R.id.investor_tv_percent);
            shortNameView = (TextView)view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Read at click time, so it can be set before or after rows are bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
