/*
 * Feeds a RecyclerView a fixed run of 20 rows, each inflated from item_commodity and bound through
 * the nested holder. Binding writes only the trademark line, with the number set in colour
 * #FF9400. It also wires a row tap to the listener registered through setOnItemClickListener. The
 * holder looks up six views, but only trademarkNumView is written here.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.util.KeywordHighlightUtils;

public class CommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to obtain a LayoutInflater when rows are created.
     */
    private Context context;
    private OnItemClickListener listener;

    public CommodityAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_commodity, parent, false);
        return new CommodityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof CommodityViewHolder) {
            // The helper receives the sentence, the part to pick out and the colour. Its styled
            // result replaces the trademark text, so every row shows the same sentence.
            SpannableStringBuilder stringBuilder = KeywordHighlightUtils.highlightRegexWithColor(
                    "该店家拥有199件商标", "199", "#FF9400");
            ((CommodityViewHolder)holder).trademarkNumView.setText(stringBuilder);
            // The listener is read at bind time, so one set later reaches only rows bound after
            // that.
            if(listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index captured when this row was bound. It is not looked
                        // up again at tap time.
                        listener.OnItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data, so the list always has exactly 20 rows.
        return 20;
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
    
    /**
     * Non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    private class CommodityViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, priceView, trademarkNumView, shopNameView, buyNowView;
        private ImageView imageView;
        public CommodityViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_commodity_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_commodity_price);
            trademarkNumView = (TextView) itemView.findViewById(R.id.tv_trademark_num);
            shopNameView = (TextView) itemView.findViewById(R.id.tv_shop_name);
            buyNowView = (TextView) itemView.findViewById(R.id.tv_buy_now);
            imageView = (ImageView) itemView.findViewById(R.id.iv_commodity_image);
        }
    }
}
