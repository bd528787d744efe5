/*
 * Shows unpaid renewal orders, one card per ToBePaidBean, each holding the order number, a pay
 * button, a countdown view and a nested list of the order's patents. Binding wires card, wrapper
 * and invoice taps to an optional OnItemClickListener, and makes the pay button start
 * ConfirmOrderActivity with the order as an extra. Each bind also builds a fresh ToBePaidAdapter
 * for the nested RecyclerView from the bean's patentInfoList and orderTime. The nested list's
 * layout manager is set once per holder, while its adapter is replaced on every bind.
 */
package com.braderex.chaapp.ui.adapter.renewal;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ToBePaidBean;
import com.braderex.chaapp.ui.activity.patentrenewal.ConfirmOrderActivity;
import com.braderex.chaapp.ui.view.CountDownTextView;
import com.braderex.common.util.TextFormatUtils;

import java.io.Serializable;
import java.util.List;

public class PatentToBePaidAdapter extends RecyclerView.Adapter<PatentToBePaidAdapter.PatentToBePaidViewHolder> {


    private Context context;
    /**
     * Holds the caller's list reference; null means zero cards.
     */
    private List<ToBePaidBean> beans;
    private OnItemClickListener itemClickListener;
    public PatentToBePaidAdapter(Context context, List<ToBePaidBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @Override
    public PatentToBePaidViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new PatentToBePaidViewHolder(LayoutInflater.from(context).inflate(R.layout.item_patent_to_be_paid_parent, parent, false));
    }

    @Override
    public void onBindViewHolder(final PatentToBePaidViewHolder holder, final int position) {

        // These listeners are attached only when a listener is registered before binding. The card
        // layout and the nested-list wrapper both report OnItemClick, so a tap on either area
        // counts as a card tap.
        if (itemClickListener != null) {
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.OnItemClick(beans, position);
                }
            });
            holder.recyclerWrap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.OnItemClick(beans, position);
                }
            });
            holder.invoiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.OnItemFaClick(beans, position);
                }
            });
        }

        final ToBePaidBean bean = beans.get(position);
        holder.orderNumView.setText(TextFormatUtils.trimOrDash(bean.outTradeNo));
        // The pay listener reads its index from the view tag at tap time rather than from the
        // captured position, which is why the tag is rewritten on every bind.
        holder.payView.setTag(position);
        holder.payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                /**
                 * formtype == 1:从待支付中进入确认订单界面
                 */
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                intent.putExtra("formtype", 1);
                // The bean travels as a Serializable extra under "list", with its outTradeNo also
                // under "orderNum"; the cast throws ClassCastException at tap time unless the
                // runtime bean implements Serializable.
                intent.putExtra("list", (Serializable) beans.get(index));
                intent.putExtra("orderNum", beans.get(index).outTradeNo);
                context.startActivity(intent);
            }
        });
        holder.countDownView.setListener(new CountDownTextView.IOnCompleted() {
            @Override
            public void onCompleted() {
            }
        });
        // A new nested adapter on every bind keeps a recycled card from showing the previous
        // order's patents; orderTime is handed over together with the patent list.
        ToBePaidAdapter adapter = new ToBePaidAdapter(context, bean.patentInfoList, bean.orderTime);
        holder.patentRecycler.setAdapter(adapter);
    }

    /**
     * Non-static inner class so its constructor can read the adapter's context when building the
     * nested LinearLayoutManager.
     */
    public class PatentToBePaidViewHolder extends RecyclerView.ViewHolder {
        public TextView orderNumView;
        public TextView titleView;
        public TextView applyNumView;
        public TextView dateView;
        public TextView moneyView;
        public TextView payView;
        public TextView amountView;
        public TextView invoiceView;
        public CountDownTextView countDownView;
        public RecyclerView patentRecycler;
        public LinearLayout recyclerWrap;
        public LinearLayout itemLayout;
        public PatentToBePaidViewHolder(View itemView) {
            super(itemView);
            orderNumView = itemView.findViewById(R.id.tv_order_num);
            patentRecycler = itemView.findViewById(R.id.recyclerView);
            // Setting the layout manager once per inflated card keeps it out of the bind path,
            // where only the nested adapter changes.
            patentRecycler.setLayoutManager(new LinearLayoutManager(context));
            countDownView = itemView.findViewById(R.id.tv_remaining_time);
            invoiceView = itemView.findViewById(R.id.tv_fapiao);
            payView = itemView.findViewById(R.id.tv_pay);
            recyclerWrap = itemView.findViewById(R.id.linear_recycler_wrap);
            itemLayout = itemView.findViewById(R.id.linear_item_order);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    /**
     * OnItemClick covers both the card layout and the nested-list wrapper; OnItemFaClick covers
     * the invoice view.
     */
    public interface OnItemClickListener {
        void OnItemClick(List<ToBePaidBean> beans, int postion);
        void OnItemFaClick(List<ToBePaidBean> beans, int postion);
    }
}
