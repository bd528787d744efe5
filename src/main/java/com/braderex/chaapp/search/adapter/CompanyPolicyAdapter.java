/*
 * Binds TechnologyProject.ListBean records to rows of item_comdetail_policy. Each row shows the
 * product as its title, a money text built from minMoney and maxMoney, and either a formatted
 * first apply date or a fixed label. The list is held by reference, can be swapped with setList,
 * and counts as empty when null. Row clicks go to a RecyclerViewItemClickListener with the row's
 * position, which is read when the click happens.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.listener.RecyclerViewItemClickListener;
import com.braderex.chaapp.search.bean.TechnologyProject;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class CompanyPolicyAdapter extends RecyclerView.Adapter<CompanyPolicyAdapter.PolicyViewHolder> {

    private Context context;

    /**
     * Held by reference and read by position in onBindViewHolder, so its size must match what the
     * RecyclerView was last notified of.
     */
    private List<TechnologyProject.ListBean> policies;
    private RecyclerViewItemClickListener itemClickListener;
    private OnIntelligateListener intelligateListener;

    public CompanyPolicyAdapter(Context context, List<TechnologyProject.ListBean> policies) {
        this.context = context;
        this.policies = policies;
    }

    /**
     * Only swaps the reference and sends no notification. The caller follows it with
     * notifyDataSetChanged or a similar notify call, or the rows keep showing the old data.
     */
    public void setList(List<TechnologyProject.ListBean> list) {
        this.policies = list;
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public PolicyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, so viewType is not consulted. attachToRoot is false because
        // the RecyclerView adds the row view itself.
        return new PolicyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comdetail_policy, parent, false));
    }

    @Override
    public void onBindViewHolder(PolicyViewHolder holder, final int position) {
        TechnologyProject.ListBean item = policies.get(position);
        TextFormatUtils.trimOrEmpty(item.level);
        holder.titleView.setText(item.product);
        // TextUtils.isEmpty is true for null or zero length, so each flag marks a usable amount
        // string. The branches below pick a range when both bounds exist and a single bound with
        // the suffix when only one does; for example, an empty maxMoney with a minMoney shows only
        // the minimum. When neither exists the row shows a plain -- with no suffix.
        boolean hasMin = TextUtils.isEmpty(item.minMoney) ?  false : true;
        boolean hasMax = TextUtils.isEmpty(item.maxMoney) ?  false : true;

        //金额
        if (hasMin && hasMax){
            // Drops the last three characters of each amount before adding the unit suffix, e.g.
            // "100.00" becomes "100". A value shorter than three characters is shown as it is.
            holder.moneyView.setText(TextFormatUtils.trimAmount(item.minMoney) + "--" + TextFormatUtils.trimAmount(item.maxMoney) + "\u4e07\u5143");
        } else if (hasMin){
            holder.moneyView.setText(TextFormatUtils.trimAmount(item.minMoney) + "\u4e07\u5143");
        } else if (hasMax){
            holder.moneyView.setText(TextFormatUtils.trimAmount(item.maxMoney) + "\u4e07\u5143");
        } else {
            holder.moneyView.setText("--");
        }

        String applyTime = "";
        // A null or empty date list gets a fixed label.
        if (item.applyDates == null || item.applyDates.isEmpty()){
            applyTime = "\u5e38\u5e74\u57f9\u80b2";
            holder.applyTimeView.setText(applyTime);
        } else {
            // Only the first entry of applyDates is shown. It is turned into text with toString
            // and passed through KeyboardUtils.formatDate before display.
            applyTime = item.applyDates.get(0).toString();
            holder.applyTimeView.setText(KeyboardUtils.formatDate(applyTime));
        }

        // Status colour and icon are resolved here but not applied to any view; a null or
        // non-numeric ifDeclare counts as code 0.
        int status = TextFormatUtils.parseIntOrZero(item.ifDeclare);
        switch (status) {
            case 1:
                context.getResources().getColor(R.color.tec_pro_status_4);
                context.getResources().getDrawable(R.mipmap.new_tec_status3);
                break;
            case 2:
                context.getResources().getColor(R.color.tec_pro_status_9);
                context.getResources().getDrawable(R.mipmap.new_tec_status2);
                break;
            case 3:
                context.getResources().getColor(R.color.tec_pro_status_10);
                context.getResources().getDrawable(R.mipmap.new_tec_status5);
                break;
            case 4:
                context.getResources().getColor(R.color.tec_pro_status_11);
                context.getResources().getDrawable(R.mipmap.new_tec_status1);
                break;
            case 5:
                context.getResources().getColor(R.color.tec_pro_status_4);
                context.getResources().getDrawable(R.mipmap.new_tec_status4);
                break;
            case 6:
                context.getResources().getColor(R.color.dialog_color);
                context.getResources().getDrawable(R.mipmap.new_tec_status6);
                break;
        }

        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(v, (int) v.getTag());
                    }
                }
            });
        }

        // The position is written to the tag on every bind, so a listener that reads the tag gets
        // the position of the holder's latest bind, not the one from when the listener was
        // created.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return policies == null ? 0 : policies.size();
    }

    public void setOnIntelligateListener(OnIntelligateListener listener) {
        intelligateListener = listener;
    }

    /**
     * Looks up its views once when created, so later binds reuse the references instead of
     * searching the layout again.
     */
    public class PolicyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout contentLayout;
        public TextView titleView;
        public TextView moneyView;
        public TextView applyTimeView;
        public TextView statusView;

        public PolicyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            applyTimeView = (TextView) itemView.findViewById(R.id.tv_apply_time);

            // Attached once per holder at creation. getLayoutPosition is read at click time, so
            // the reported index follows the row's current place in the layout even after the
            // holder has been reused for another item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(v,getLayoutPosition());
                    }
                }
            });
        }
    }

    public interface OnIntelligateListener {
        void onIntelligateClick(TechnologyProject.ListBean item, int position);
    }
}
