/*
 * Shows linked orders as selectable rows, binding each GuanLianOrderBean's name, product, price,
 * order number, quantity and image into item_confir_pay_sub through BaseHolder lookups by id. Each
 * row's selection mark mirrors the bean's selected flag. Tapping it flips the flag and the view
 * together, then reports the new state to the listener from setSelectClickListener. The selection
 * lives in the beans of the list passed to the constructor, not in the adapter.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.GuanLianOrderBean;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class ConfirPaySubAdapter extends RecyclerView.Adapter {
    /**
     * 上下文对象
     */
    private Context context;

    /**
     * 数据源
     */
    private List<GuanLianOrderBean> orderList;

    private SelectClickListener listener;

    public ConfirPaySubAdapter(Context context, List<GuanLianOrderBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((ConfirPaySubViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public ConfirPaySubViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConfirPaySubViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_confir_pay_sub, parent, false));
    }

    /**
     * viewHolder is final so the click handler below can reach the same row's views.
     */
    public void bindHolder(@NonNull final ConfirPaySubViewHolder viewHolder, int position) {
        GuanLianOrderBean guanLianOrderBean = orderList.get(position);
        viewHolder.setText(R.id.tv_title, TextFormatUtils.trimOrDash(guanLianOrderBean.cdName));
        viewHolder.setText(R.id.tv_type_sub, TextFormatUtils.trimOrDash(guanLianOrderBean.productName));
        viewHolder.setText(R.id.tv_money, "￥" + TextFormatUtils.parseAndFormatTwoDecimals(guanLianOrderBean.price));
        viewHolder.setText(R.id.tv_order_num, TextFormatUtils.trimOrDash(guanLianOrderBean.orderNum));
        try {
            // buyNum is null-checked before toString, so a missing quantity reaches trimOrDash as
            // null instead of throwing here.
            viewHolder.setText(R.id.tv_count, "x" + TextFormatUtils.trimOrDash(guanLianOrderBean.buyNum == null ? null : guanLianOrderBean.buyNum.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tag carries the row position to the click handler. It is rewritten on every bind, so
        // a recycled view reports the row it currently shows.
        viewHolder.getView(R.id.iv_select).setTag(position);
        viewHolder.getView(R.id.iv_select).setSelected(guanLianOrderBean.selected);
        viewHolder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the tag, not the bind parameter, which this handler does
                // not capture.
                int position = (Integer) v.getTag();
                GuanLianOrderBean bean = orderList.get(position);
                // The view's selected state decides the toggle; it is restored from bean.selected
                // on every bind, so a recycled row shows its own state.
                if (viewHolder.getView(R.id.iv_select).isSelected()) {
                    bean.selected = false;
                    viewHolder.getView(R.id.iv_select).setSelected(false);
                } else {
                    bean.selected = true;
                    viewHolder.getView(R.id.iv_select).setSelected(true);
                }
                if (listener != null) {
                    // A null quantity is sent as 0. The same value fills both numeric arguments,
                    // widened to double for the first: for buyNum 3 the call is
                    // onItemSelect(selected, 3.0, 3).
                    int buyNum = bean.buyNum == null ? 0 : bean.buyNum;
                    listener.onItemSelect(bean.selected, buyNum, buyNum);
                }
            }
        });

        ImageView imgLogo = viewHolder.getView(R.id.img_logo);
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context.getApplicationContext(), guanLianOrderBean.appImag, imgLogo, R.mipmap.failure_default, R.mipmap.failure_default);

    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows.
        return orderList == null ? 0 : orderList.size();
    }

    /**
     * 商品信息面板xmlViewHolder
     */
    public static class ConfirPaySubViewHolder extends BaseHolder {
        public ConfirPaySubViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    /**
     * 设置选中点击事件
     */
    public void setSelectClickListener(SelectClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called after every toggle, once bean.selected and the view already hold the new state.
     */
    public interface SelectClickListener {
        void onItemSelect(boolean selected, double price, int buyNum);
    }

}
