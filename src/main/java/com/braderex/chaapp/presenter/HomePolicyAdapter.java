/*
 * Shows technology-project policies as rows of item_home_policy: a title, a funding range, the
 * first application date and a coloured status badge chosen by ifDeclare. Every shown field is set
 * on each bind, fallbacks included, so recycled rows never keep text or styling from an earlier
 * item. There are two click paths. A tap on the row goes to RecyclerViewItemClickListener with the
 * row position. A tap on the inner LinearLayout logs an analytics event through MobclickAgent and
 * goes to OnIntelligateListener with the policy itself and its position. The list is read live, so
 * replacing or changing it needs an adapter notification.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.listener.RecyclerViewItemClickListener;
import com.braderex.chaapp.search.bean.TechnologyProject;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class HomePolicyAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TechnologyProject.ListBean> policies;

    private RecyclerViewItemClickListener itemClickListener;

    public HomePolicyAdapter(Context context, List<TechnologyProject.ListBean> policies) {

        this.context = context;
        this.policies = policies;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPolicy((PolicyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPolicyViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return policies == null ? 0 : policies.size();
    }

    public void setPolicies(List<TechnologyProject.ListBean> policies) {
        // Only swaps the reference; the caller must notify the adapter for the rows to refresh.
        this.policies = policies;
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {

        this.itemClickListener = listener;
    }

    public PolicyViewHolder createPolicyViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false keeps the item root's layout params
        // while leaving attachment to RecyclerView.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_home_policy, parent, false);
        return new PolicyViewHolder(itemView);
    }

    public void bindPolicy(PolicyViewHolder holder, int position) {

        final TechnologyProject.ListBean policy = policies.get(position);
        TextFormatUtils.trimOrEmpty(policy.level);

        holder.titleView.setText(policy.product);
        boolean isMinMoneyValid = !TextUtils.isEmpty(policy.minMoney);
        boolean isMaxMoneyValid = !TextUtils.isEmpty(policy.maxMoney);

        if (isMinMoneyValid && isMaxMoneyValid) {
            // Drops the last three characters of each amount before adding the unit, so a value
            // like "50.00" shows as "50". Values shorter than three characters are shown as they are.
            holder.moneyView.setText(TextFormatUtils.trimAmount(policy.minMoney)
                    + "--" + TextFormatUtils.trimAmount(policy.maxMoney) + "万元");

        } else if (isMinMoneyValid) {
            // With only a minimum such as "30.00", the row shows "30万元" with no range; the
            // maximum-only branch below works the same way.
            holder.moneyView.setText(TextFormatUtils.trimAmount(policy.minMoney) + "万元");

        } else if (isMaxMoneyValid) {
            holder.moneyView.setText(TextFormatUtils.trimAmount(policy.maxMoney) + "万元");

        } else {
            // With neither amount present the row shows "--".
            holder.moneyView.setText("--");
        }

        // Only the first date is shown; a null or empty list, or a null first element, falls back
        // to the "常年培育" text.
        if (policy.applyDates != null && policy.applyDates.size() > 0) {
            if (policy.applyDates.get(0) != null) {
                String applyDate = policy.applyDates.get(0).toString();
                holder.applyTimeView.setText(KeyboardUtils.formatDate(applyDate));
            } else {
                holder.applyTimeView.setText("常年培育");
            }
        } else {
            holder.applyTimeView.setText("常年培育");
        }

        // These defaults remain for any code outside 1 to 6: empty text, colour 0, which is fully
        // transparent as an Android ARGB int, and a null background that removes any previous
        // badge.
        String status = "";
        int color = 0;
        Drawable background = null;
        // ifDeclare should be numeric text; null or other text is treated as code 0 and shows
        // no status.
        int ifDeclare = TextFormatUtils.parseIntOrZero(policy.ifDeclare);
        // Codes 1 and 5 share the same orange-bordered style and differ only in text; case 4 comes
        // last, but every case ends with break, so the order of cases does not matter.
        switch (ifDeclare) {
            case 1:
                status = "即将申报";
                color = context.getResources().getColor(R.color.tec_pro_status_4);
                background = context.getResources().getDrawable(R.drawable.bg_border_white_ff9400_4dp);
                break;
            case 2:
                status = "即将截止";
                color = context.getResources().getColor(R.color.tec_pro_status_9);
                background = context.getResources().getDrawable(R.drawable.bg_border_white_e60000_4dp);
                break;
            case 3:
                status = "正在申报";
                color = context.getResources().getColor(R.color.tec_pro_status_10);
                background = context.getResources().getDrawable(R.drawable.bg_btn_ff6600_4dp);
                break;
            case 5:
                status = "明年可申报";
                color = context.getResources().getColor(R.color.tec_pro_status_4);
                background = context.getResources().getDrawable(R.drawable.bg_border_white_ff9400_4dp);
                break;
            case 6:
                status = "已过期";
                color = context.getResources().getColor(R.color.dialog_color);
                background = context.getResources().getDrawable(R.drawable.bg_border_white_666666_4dp);
                break;
            case 4:
                status = "常年培育";

                color = context.getResources().getColor(R.color.tec_pro_status_11);
                background = context.getResources().getDrawable(R.drawable.bg_border_white_74a5ff_4dp);
                break;
        }

        // All three are set unconditionally so a recycled holder loses the previous item's badge.
        holder.statusView.setText(status);
        holder.statusView.setTextColor(color);
        holder.statusView.setBackground(background);
        // The holder's constructor already installs a row listener, so for holders from
        // createPolicyViewHolder this check is false and the constructor's listener, which reads
        // getLayoutPosition at click time, is the one that fires.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {

                        itemClickListener.onItemClick(v, (int) v.getTag());
                    }
                }
            });
        }

        // Replaced on every bind, capturing this item's policy and the position it was bound at;
        // the position reported is the bind-time one, not re-read at click time.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intelligateListener != null) {
                    // The analytics event is sent only when a listener is set.
                    MobclickAgent.onEvent(context, "zhuanlixufei");
                    intelligateListener.onIntelligateClick(policy,position);
                }
            }
        });

        // Only the bind-time row listener above reads this tag.
        holder.itemView.setTag(position);
    }

    public class PolicyViewHolder extends RecyclerView.ViewHolder {



        public TextView titleView;
        public TextView moneyView;
        public TextView applyTimeView;
        public TextView statusView;
        public LinearLayout linearLayout;

        public PolicyViewHolder(View itemView) {
            super(itemView);


            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            applyTimeView = (TextView) itemView.findViewById(R.id.tv_apply_time);
            statusView = (TextView) itemView.findViewById(R.id.tec_pro_item_status);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {

                        // getLayoutPosition is read when the tap happens, so the position matches
                        // the row's current place in the layout.
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Receives taps on a row's inner LinearLayout together with the bound policy object, so the
     * listener need not look it up in the list.
     */
    public interface OnIntelligateListener{
        void onIntelligateClick(TechnologyProject.ListBean policy,int position);
    }

    private OnIntelligateListener intelligateListener;

    public void setOnIntelligateListener(OnIntelligateListener listener) {
        intelligateListener = listener;
    }


}
