/*
 * Binds a list of paid patent-renewal orders to rows of item_patent_paid, filling order number,
 * goods name and number, creation time, amount and renewal period from each PayBean. Each bind
 * maps the string codes orderDealStatus and invoice to label text, color and visibility. Each bind
 * also recreates the click listeners, which capture that row's bean and position. Taps leave
 * through optional callback interfaces held in fields and registered with the setters. The
 * row-body listener is attached only if a listener exists at bind time, while the refund and
 * invoice listeners check theirs at tap time.
 */
package com.braderex.chaapp.ui.adapter.renewal;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentRenewalListBean;
import com.braderex.common.util.DateUtil;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class PatentPaidAdapter extends RecyclerView.Adapter<PatentPaidAdapter.PatentPaidViewHolder> {

    private Context context;
    /**
     * Holds the same list reference the caller passed in, and may be null, in which case
     * getItemCount reports zero and no row is bound.
     */
    private List<PatentRenewalListBean.PayBean> payBeans;
    private OnItemClickListener itemClickListener;
    private OnCompleteInfoClickListener completeInfoClickListener;
    private OnReFundClickListener reFundClickListener;

    private boolean compactMode;

    public PatentPaidAdapter(Context context, List<PatentRenewalListBean.PayBean> payBeanList,boolean compactMode) {
        this.context = context;
        payBeans = payBeanList;
        this.compactMode = compactMode;
    }

    @Override
    public PatentPaidViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new PatentPaidViewHolder(LayoutInflater.from(context).inflate(R.layout.item_patent_paid, parent, false));
    }

    @Override
    public void onBindViewHolder(final PatentPaidViewHolder holder, final int position) {
        // The position is the adapter position at bind time; the listeners below capture it as a
        // final value, so a row that moves without being rebound reports its old index.
        final PatentRenewalListBean.PayBean bean = payBeans.get(position);
        holder.orderNumView.setText(TextFormatUtils.trimOrDash(bean.orderNo));
        holder.titleView.setText(TextFormatUtils.trimOrDash(bean.applyGoodsName));
        holder.applyNumView.setText(TextFormatUtils.trimOrDash(bean.applyGoodsNo));
        holder.timeView.setText(TextFormatUtils.trimOrDash(bean.createTimeFormat));
        // The currency sign is prepended outside the formatter, so formatMoney only has to produce
        // the number.
        holder.moneyView.setText("¥" + TextFormatUtils.formatMoney(bean.totalAmount));
        // The period reads as start date, the separator 至, then end date, each formatted
        // separately by DateUtil.
        holder.validityView.setText(DateUtil.formatDate(bean.renewStartTime) + " 至 " + DateUtil.formatDate(bean.renewEndTime));

        if (compactMode) {
            holder.completeInfoView.setVisibility(View.INVISIBLE);
        } else {
            holder.completeInfoView.setVisibility(View.INVISIBLE);
        }

        // Status codes "1" through "9" each choose a status label and a text color and hide the
        // refund view. Calling equals on the literal means a null status matches no branch. Any
        // unmatched code leaves the text, color and refund visibility that a recycled holder last
        // had.
        if ("1".equals(bean.orderDealStatus)) {
            holder.statusView.setText("处理中");
            holder.statusView.setTextColor(Color.parseColor("#4F89F5"));
            holder.refundView.setVisibility(View.INVISIBLE);
        } else if ("2".equals(bean.orderDealStatus)) {
            holder.statusView.setText("审核中");
            holder.statusView.setTextColor(Color.parseColor("#FF6600"));
            holder.refundView.setVisibility(View.INVISIBLE);
        } else if ("3".equals(bean.orderDealStatus)) {
            holder.statusView.setText("审核未通过");
            holder.statusView.setTextColor(Color.parseColor("#666666"));
            holder.refundView.setVisibility(View.INVISIBLE);
        } else if ("4".equals(bean.orderDealStatus)) {
            holder.statusView.setText("待补差价");
            holder.statusView.setTextColor(Color.parseColor("#E61E1E"));
            holder.refundView.setVisibility(View.INVISIBLE);
        } else if ("5".equals(bean.orderDealStatus)) {
            holder.statusView.setText("审核中（已补差价）");
            holder.statusView.setTextColor(Color.parseColor("#E61E1E"));
            holder.refundView.setVisibility(View.INVISIBLE);
        } else if ("6".equals(bean.orderDealStatus)) {
            holder.statusView.setText("处理中，请联系客服提交恢复");
            holder.statusView.setTextColor(Color.parseColor("#E61E1E"));
            holder.refundView.setVisibility(View.INVISIBLE);
        } else if ("7".equals(bean.orderDealStatus)) {
            holder.statusView.setText("退款申请中");
            holder.statusView.setTextColor(Color.parseColor("#E61E1E"));
            holder.refundView.setVisibility(View.INVISIBLE);
        } else if ("8".equals(bean.orderDealStatus)) {
            holder.statusView.setText("退款处理中");
            holder.statusView.setTextColor(Color.parseColor("#E61E1E"));
            holder.refundView.setVisibility(View.INVISIBLE);
        } else if ("9".equals(bean.orderDealStatus)) {
            holder.statusView.setText("已退款");
            holder.statusView.setTextColor(Color.parseColor("#E61E1E"));
            holder.refundView.setVisibility(View.INVISIBLE);
        }


        // A new listener replaces the previous one on every bind, so the captured bean and
        // position stay in step with the row; it checks reFundClickListener at tap time, so a
        // setter call made after binding still takes effect.
        holder.refundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reFundClickListener != null) {
                    reFundClickListener.onReFundClick(bean, position);
                }
            }
        });

        // The listener is attached only when an item listener is registered at bind time; if
        // setOnItemClickListener runs later, rows already bound stay without a row click until
        // they are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole list plus the index, so the receiver looks up the tapped
                    // bean itself.
                    itemClickListener.OnItemClick(payBeans,position);
                }
            });
        }

        /*
          判断发票是否存在
          0 - 开具发票 1 - 无需发票 2 -查看发票
         */
        if (bean.invoice != null) {
            // The null check above must come first because switching on a null String throws
            // NullPointerException. Codes "0" and "2" show the button, its layout and its view
            // with green or blue styling; "1" hides all three. Any other code changes nothing, so
            // the recycled holder's state remains.
            switch (bean.invoice) {
                case "0":
                    holder.invoiceView.setVisibility(View.VISIBLE);
                    holder.faLayout.setVisibility(View.VISIBLE);
                    holder.faView.setVisibility(View.VISIBLE);
                    holder.invoiceView.setText("开具发票");
                    holder.invoiceView.setTextColor(Color.parseColor("#2ecc71"));
                    holder.invoiceView.setBackgroundResource(R.drawable.bg_border_2ecc71_4dp);
                    break;
                case "1":
                    holder.invoiceView.setVisibility(View.GONE);
                    holder.faLayout.setVisibility(View.GONE);
                    holder.faView.setVisibility(View.GONE);
                    break;
                case "2":
                    holder.invoiceView.setVisibility(View.VISIBLE);
                    holder.faLayout.setVisibility(View.VISIBLE);
                    holder.faView.setVisibility(View.VISIBLE);
                    holder.invoiceView.setText("查看发票");
                    holder.invoiceView.setTextColor(Color.parseColor("#4f89f5"));
                    holder.invoiceView.setBackgroundResource(R.drawable.bg_border_white_4f89f5_4dp);
                    break;
                default:
                    break;
            }
        } else {
            holder.invoiceView.setVisibility(View.GONE);
            holder.faLayout.setVisibility(View.GONE);
            holder.faView.setVisibility(View.GONE);
        }

        holder.invoiceView.setTag(position);
        // Unlike the row click, this listener is always attached; it checks itemClickListener
        // when tapped, so tapping the invoice button with no listener set does nothing.
        holder.invoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.OnItemFaClick(payBeans,position);
                }
            }
        });

    }

    /**
     * Inner holder that looks up every view once per inflated row, so binds only set values;
     * faLayout and faView are shown and hidden together with invoiceView.
     */
    public class PatentPaidViewHolder extends RecyclerView.ViewHolder {
        public TextView orderNumView;
        public TextView titleView;
        public TextView applyNumView;
        public TextView timeView;
        public TextView moneyView;
        public TextView validityView;
        public TextView statusView;
        public TextView refundView;
        public TextView completeInfoView;
        public LinearLayout faLayout;
        public View faView;
        public TextView invoiceView;

        public PatentPaidViewHolder(View itemView) {
            super(itemView);

            orderNumView = itemView.findViewById(R.id.tv_order_num);
            titleView = itemView.findViewById(R.id.tv_title);
            applyNumView = itemView.findViewById(R.id.tv_application_num);
            statusView = itemView.findViewById(R.id.tv_status);
            timeView = itemView.findViewById(R.id.tv_time);
            moneyView = itemView.findViewById(R.id.tv_noney);
            invoiceView = itemView.findViewById(R.id.tv_fapiao);
            validityView = itemView.findViewById(R.id.tv_validity_period);
            refundView = itemView.findViewById(R.id.tv_refund);
            completeInfoView = itemView.findViewById(R.id.tv_completeinfo);
            faLayout = itemView.findViewById(R.id.line_fa);
            faView = itemView.findViewById(R.id.view_fa);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnCompleteInfoClickListener(OnCompleteInfoClickListener listener) {
        completeInfoClickListener = listener;
    }

    public void setOnReFundClickListener(OnReFundClickListener listener) {
        reFundClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called against a null list.
        return payBeans == null ? 0 : payBeans.size();
    }

    /**
     * Both callbacks receive the full list and the tapped index: OnItemClick for the row body,
     * OnItemFaClick for the invoice button.
     */
    public interface OnItemClickListener {
        void OnItemClick(List<PatentRenewalListBean.PayBean> payBeans, int postion);
        void OnItemFaClick(List<PatentRenewalListBean.PayBean> payBeans, int postion);
    }

    public interface OnCompleteInfoClickListener {
        void CompleteInfoClick(int position);
    }

    /**
     * Receives the bound bean itself, so the receiver does not need to index the list.
     */
    public interface OnReFundClickListener {
        void onReFundClick(PatentRenewalListBean.PayBean payBean, int position);
    }
}
