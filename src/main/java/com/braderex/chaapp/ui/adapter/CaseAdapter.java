/*
 * Binds each MyCaseBean in the supplied list to an item_my_case row. Each row shows the product
 * name as its title, the bill number, the agent and follow-up user, a price prefixed with ￥, and a
 * logo that falls back to failure_default. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to createCaseViewHolder and bindItem. A tap on the right-hand
 * button reports the row position to a SubmitClickListener. That listener is read when the click
 * happens, so it can be set at any time.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.MyCaseBean;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.RoundImageView;

import java.util.List;

/**
 * usage   我发布的案件
 */

public class CaseAdapter extends RecyclerView.Adapter {



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCaseViewHolder is the only place this adapter creates
        // holders.
        bindItem((CaseViewHolder) holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCaseViewHolder(parent,viewType);
    }

    /**
     * Looked up at click time, so a listener set after rows are bound still receives taps. While
     * it is null, taps on the right button do nothing.
     */
    public SubmitClickListener submitClickListener;

    /**
     * The list is kept by reference and not copied, so later changes to it appear only after the
     * caller notifies the adapter.
     */
    public CaseAdapter(Context context, List<MyCaseBean> cases) {
        this.context = context;
        this.cases = cases;
    }

    private Context context;
    private List<MyCaseBean> cases;

    @NonNull
    public CaseViewHolder createCaseViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new CaseViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_my_case, parent, false));
    }

    public void bindItem(@NonNull CaseViewHolder holder,final  int position) {
        //上
        MyCaseBean caseBean = cases.get(position);
        holder.setText(R.id.tv_title, TextFormatUtils.trimOrDash(caseBean.productName));

        //中
        holder.setText(R.id.tv_num, TextFormatUtils.trimOrDash(caseBean.billNo));
        holder.setText(R.id.tv_person, TextFormatUtils.trimOrDash(caseBean.billAgentName));
        holder.setText(R.id.tv_tel, TextFormatUtils.trimOrDash(caseBean.billFollowUser));
        // The ￥ sign is added here in front of the text that formatMoney returns.
        holder.setText(R.id.tv_money,"￥" +TextFormatUtils.formatMoney(caseBean.price));

        RoundImageView imageView = (RoundImageView) holder.getView(R.id.img_logo);
        // The application context is passed to the image loader. The same failure_default drawable
        // serves as both the placeholder and the error image.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context.getApplicationContext(),caseBean.appImag,
                imageView,R.mipmap.failure_default,R.mipmap.failure_default);
        //下
        holder.setOnClickListener(R.id.tv_btn_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(submitClickListener!=null)
                {
                    // position is the value captured at bind time, so the listener gets the index
                    // the row had when it was last bound.
                    submitClickListener.SubmitClick(position);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_btn_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the list size on every call. A null list given to the constructor throws here.
        return cases.size();
    }

    public static class CaseViewHolder extends BaseHolder
    {
        public CaseViewHolder(Context context, View convertView) {
            super(context, convertView);
        }
    }

    public interface SubmitClickListener {
        void SubmitClick(int position);

    }

    public void setSubmitClickListener(SubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }
}
