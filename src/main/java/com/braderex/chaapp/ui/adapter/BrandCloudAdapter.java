/*
 * Shows VIP membership levels as rows with a large-styled price, a count, a level name, a
 * description and a checkbox. Rows are bound from levels. A tap on the checkbox reports the level,
 * its holder, its position and the new checked state to OnItemClickListener. The adapter only
 * reads each level's aBoolean to set the box and nothing here writes it, so unless the listener
 * updates aBoolean, a rebind brings back the old tick.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CommodityDetailBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * VIP界面会员等级适配器
 */

public class BrandCloudAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * May be null: getItemCount then returns 0, and onBindViewHolder returns early.
     */
    private List<CommodityDetailBean.VipMemberLevel> levels;

    private OnItemClickListener itemClickListener;

    public BrandCloudAdapter(Context context, List<CommodityDetailBean.VipMemberLevel> levels) {
        this.context = context;
        this.levels = levels;
    }

    /**
     * Replaces the list without telling RecyclerView; the caller must call one of the adapter's
     * notify methods before the rows change.
     */
    public void setLevels(List<CommodityDetailBean.VipMemberLevel> levels) {
        this.levels = levels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brand_cloud, parent, false);
        return new VipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof VipViewHolder) {
            if (levels== null) {
                return;
            }
            final VipViewHolder holder = (VipViewHolder) viewHolder;
            // The text "¥ " plus the price goes to buildLargePriceSpan, so a price of 99 becomes
            // "¥ 99" before it is styled.
            holder.moneyText.setText(TextFormatUtils.buildLargePriceSpan("¥ " + levels.get(position).price));
            holder.numText.setText(TextFormatUtils.trimOrDash(levels.get(position).count)+"");
            holder.nameText.setText(TextFormatUtils.trimOrDash( levels.get(position).levelName));

            holder.describeText.setText(TextFormatUtils.trimOrDash(levels.get(position).describe));

            // Set on every bind in both directions, so a recycled row does not keep the tick of
            // another level.
            if (levels.get(position).aBoolean) {
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }


            // An OnClickListener is used rather than a checked-change listener, so the setChecked
            // calls above never fire it; isChecked read inside the handler is the state after the
            // user's tap.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener!=null) {
                        itemClickListener.onItemClick(levels.get(position),holder,position,((CheckBox)view).isChecked());
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        if (levels!=null && levels .size() >= 0) {
            return levels.size();
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * view is the holder of the tapped row, so the receiver can change that row's checkbox or text
     * directly.
     */
    public interface OnItemClickListener {
        void onItemClick(CommodityDetailBean.VipMemberLevel levels, VipViewHolder view, int index,boolean ischeck);
    }


    /**
     * Public, because OnItemClickListener hands it out and the receiver needs its views.
     */
    public class VipViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView moneyText;
        public TextView numText;
        public TextView dateText;
        public AutofitTextView describeText;
        public CheckBox checkBox;

        public VipViewHolder(View itemView) {
            super(itemView);
            nameText=(TextView)itemView.findViewById(R.id.tv_name);
            moneyText=(TextView)itemView.findViewById(R.id.tv_money);
            numText=(TextView)itemView.findViewById(R.id.tv_num);
            dateText=(TextView)itemView.findViewById(R.id.tv_date);
            describeText=(AutofitTextView)itemView.findViewById(R.id.tv_describe);
            checkBox=(CheckBox)itemView.findViewById(R.id.determine_chekbox);

        }
    }
}
