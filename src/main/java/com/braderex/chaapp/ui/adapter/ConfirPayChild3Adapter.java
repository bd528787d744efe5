/*
 * Lists the items of an order on a payment-confirmation screen, one row per CdInfo in the list
 * given to the constructor. onCreateViewHolder and onBindViewHolder only forward to createHolder
 * and bindHolder. Those inflate item_confir_pay_child into a BaseHolder subclass and fill it by
 * view id with name, unit price, product, quantity, totals, tax and logo. A tap on a row's tax tip
 * is passed to the listener set with setSubmitClickListener.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ZuHeDetailBean;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.RoundImageView;

import java.util.List;

public class ConfirPayChild3Adapter extends RecyclerView.Adapter {
    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 数据源
     */
    private List<ZuHeDetailBean.CdInfo> cdInfos;

    private Double minPrice;

    private Double maxPrice;

    /**
     * 税费提示点击事件
     */
    private SubmitClickListener listener;

    /**
     * cdInfos may be null, which getItemCount treats as an empty list. The list is held by
     * reference, so later changes to it show only after the adapter is notified.
     */
    public ConfirPayChild3Adapter(Context context,List<ZuHeDetailBean.CdInfo> cdInfos,Double minPrice,Double maxPrice) {
        this.context = context;
        this.cdInfos = cdInfos;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is where every holder of this adapter is made.
        bindHolder((ConfirPayChild3ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public ConfirPayChild3ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConfirPayChild3ViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_confir_pay_child, parent, false));
    }

    public void bindHolder(@NonNull ConfirPayChild3ViewHolder viewHolder, final int position) {
        final ZuHeDetailBean.CdInfo cdInfo = cdInfos.get(position);
        viewHolder.setText(R.id.tv_title, TextFormatUtils.trimOrDash(cdInfo.getCdName()));
        viewHolder.setText(R.id.tv_money, "¥" + TextFormatUtils.trimOrDash(cdInfo.realPrice));
        viewHolder.setText(R.id.tv_type_sub, TextFormatUtils.trimOrDash(cdInfo.getProductName()));
        // The quantity is converted with String.valueOf before trimming. It is used twice: as "x"
        // plus the count, and inside the "共…件商品" total line.
        viewHolder.setText(R.id.tv_count, "x" + TextFormatUtils.trimOrDash(String.valueOf(cdInfo.getBuyNum())));
        viewHolder.setText(R.id.tv_count_sum, "共" + TextFormatUtils.trimOrDash(String.valueOf(cdInfo.getBuyNum())) + "件商品");
        // sumPrice and taxes are dereferenced with toString, so a null in either throws during
        // binding. Each value is turned into a string and then reformatted to two decimals.
        viewHolder.setText(R.id.tv_money_sum, "¥" + TextFormatUtils.parseAndFormatTwoDecimals(cdInfo.sumPrice.toString()));
        // The handler reads listener when tapped, so a listener set after binding still receives
        // taps from rows already shown; with none set, taps do nothing.
        viewHolder.setOnClickListener(R.id.tv_taxes_tips, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            listener.SubmitClick();
                        }
                    }
                });
        viewHolder.setText(R.id.tv_taxes, "¥" + TextFormatUtils.parseAndFormatTwoDecimals(cdInfo.taxes.toString()));
        RoundImageView imgLogo = viewHolder.getView(R.id.img_logo);
        // The application context goes to the image loader, and failure_default serves as both the
        // placeholder and the error image for the logo.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context.getApplicationContext(), cdInfo.getAppImag(), imgLogo, R.mipmap.failure_default, R.mipmap.failure_default);
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so bindHolder is never called and cdInfos.get is never reached.
        return cdInfos == null ? 0 : cdInfos.size();
    }

    /**
     * 商品信息面板xmlViewHolder
     */
    public static class ConfirPayChild3ViewHolder extends BaseHolder {
        public ConfirPayChild3ViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    /**
     * 设置提交面板点击事件
     */
    public void setSubmitClickListener(SubmitClickListener listener) {
        this.listener = listener;
    }
    /**
     * Fired by a tap on any row's tax tip; it carries no row position.
     */
    public interface SubmitClickListener {
        void SubmitClick();
    }
}
