/*
 * Shows the sub-menus of one industry as plain text rows. A row is blue when its isItemChecked
 * flag is set and uses the dialog color otherwise. Taps report the bound position to the listener.
 * Changing which row is checked is left to the caller, followed by a notify so the colors are
 * redrawn.
 */
package com.braderex.chaapp.ui.activity.card.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.bean.IndustryListBean;

import java.util.List;

public class IndustryRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private IndustryRightAdapter.OnItemClickListener itemClickListener;
    private List<IndustryListBean.MenusBean> menus;
    public IndustryRightAdapter(Context context, List<IndustryListBean.MenusBean> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_industry_right, parent, false);
        return new IndustryRightAdapter.RightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof RightViewHolder) {
            IndustryListBean.MenusBean menu = menus.get(position);

            ((RightViewHolder)holder).nameText.setText(menu.getText());

            // Text color is set in both cases, so a reused row always shows the current item's
            // state.
            if(menu.isItemChecked()){
                ((RightViewHolder)holder).nameText.setTextColor(context.getResources().getColor(R.color.color_3D7EFF));
            }else{
                ((RightViewHolder)holder).nameText.setTextColor(context.getResources().getColor(R.color.dialog_color));
            }

            // Does nothing when no listener was set; the listener is looked up at tap time, not at
            // bind time.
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

    public void setOnItemClickListener(IndustryRightAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        // menus must be non-null; an empty list shows no rows.
        return menus.size();
    }
    private class RightViewHolder extends RecyclerView.ViewHolder {
        TextView nameText ;
        public RightViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_type_name_right);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
