/*
 * Shows the left-hand list of industry categories. An item whose checked flag is set gets a
 * pressed background and blue text; others are drawn white with the dialog text color. Clicks are
 * passed on as view and position. The adapter never changes the flags itself, so the caller must
 * update isChecked and notify the adapter for the highlight to move.
 */
package com.braderex.chaapp.ui.activity.card.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.bean.IndustryListBean;

import java.util.List;

public class IndustryLeftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private IndustryLeftAdapter.OnItemClickListener itemClickListener;
    private List<IndustryListBean> items;
    public IndustryLeftAdapter(Context context, List<IndustryListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_industry_left, parent, false);
        return new IndustryLeftAdapter.LeftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LeftViewHolder) {
            IndustryListBean item = items.get(position);

            // Both branches set background and text color, so a recycled row never keeps the
            // previous item's highlight.
            if(item.isChecked()==true){
                ((LeftViewHolder)holder).itemLayout.setBackgroundColor(context.getResources().getColor(R.color.pressed_bg));
                ((LeftViewHolder)holder).nameText.setTextColor(context.getResources().getColor(R.color.color_3D7EFF));

            }else{

                ((LeftViewHolder)holder). itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                ((LeftViewHolder)holder).nameText.setTextColor(context.getResources().getColor(R.color.dialog_color));


            }
            ((LeftViewHolder)holder).nameText.setText(item.getText());

            // Reports the position captured at bind time, which stays correct only as long as rows
            // are rebound after the list changes.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });

        }
    }

    public void setOnItemClickListener(IndustryLeftAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        // items must be non-null; each category is one row.
        return items.size();
    }
    private class LeftViewHolder extends RecyclerView.ViewHolder {
        TextView nameText ;
        LinearLayout itemLayout;
        public LeftViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_type_name);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_all_item);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
