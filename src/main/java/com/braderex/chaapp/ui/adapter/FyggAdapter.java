/*
 * Shows court-notice counts as one styled line per entry, taken from the HuiXinRiskInfoBean list
 * given to the constructor. isPlaintiff picks the sentence, and the type and count inside it are
 * coloured #FD485E. Rows come from item_fayuan_gonggao. A tap forwards the position to the
 * listener from setOnItemClickListener if one existed at bind time.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.HuiXinRiskInfoBean;
import com.braderex.common.util.KeywordHighlightUtils;

import java.util.List;

public class FyggAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HuiXinRiskInfoBean.fyggInfoBean> fyggList;
    private Context context;
    private OnItemClickListener listener;

    public FyggAdapter(Context context, List<HuiXinRiskInfoBean.fyggInfoBean> fyggList) {
        this.context = context;
        this.fyggList = fyggList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fayuan_gonggao, parent, false);
        return new FyggViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FyggViewHolder) {
            HuiXinRiskInfoBean.fyggInfoBean item = fyggList.get(position);

            SpannableStringBuilder stringBuilder;

            // The words to colour are the type and the count as text: count + "" gives "3" for 3,
            // matching how the count is written into the sentence.
            String[] keyword = {item.type, item.count + ""};
            if(item.isPlaintiff) { //作为原告收到
                // Two spaces separate type and count, so for type T and count 3 the line ends in
                // "T  3".
                stringBuilder = KeywordHighlightUtils.highlightKeywordsWithColor("作为上诉人收到" + item.type + "  " + item.count, keyword, "#FD485E");
            } else { //做为被告收到
                stringBuilder = KeywordHighlightUtils.highlightKeywordsWithColor("作为被上诉人收到" + item.type + "  " + item.count, keyword, "#FD485E");
            }
            ((FyggViewHolder)holder).contentView.setText(stringBuilder);

            // Rows bound before a listener is set get no click handler until rebound.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // size() is called directly, so fyggList must not be null.
        return fyggList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    private class FyggViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        public FyggViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
