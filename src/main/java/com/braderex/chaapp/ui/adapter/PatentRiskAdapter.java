/*
 * Shows each risk entry as one line of text made from its count and type, with both parts passed
 * to KeywordHighlightUtils for colouring. Row taps are forwarded as a position to
 * OnItemClickListener. Binding does nothing until a listener is set, so setItemClickListener or
 * its alias setOnItemClickListener needs to be called before rows are bound.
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

public class PatentRiskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HuiXinRiskInfoBean.fxzlInfoBean> risks;
    private OnItemClickListener itemClickListener;

    public PatentRiskAdapter(Context context, List<HuiXinRiskInfoBean.fxzlInfoBean> data) {
        this.context = context;
        this.risks = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_patent_risk, parent, false);
        return new PatentRiskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PatentRiskViewHolder ) {
            // With no listener, the method returns before any text is set, so the row keeps
            // whatever the holder already showed.
            if(itemClickListener ==null)
                return;

            HuiXinRiskInfoBean.fxzlInfoBean bean = risks.get(position);
            // Both parts are passed as keywords to colour in #FD485E. For example, count 3 and
            // type T give the text "3T" with keywords "3" and "T".
            String[] keyword = new String[] { bean.count+"", bean.type };
            SpannableStringBuilder ssb = KeywordHighlightUtils.highlightKeywordsWithColor("" + bean.count+""+bean.type+"", keyword, "#FD485E");

            ((PatentRiskViewHolder) holder).riskText.setText(ssb);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this row was bound.
                    itemClickListener.OnItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads risks directly, so the list given to the constructor must not be null.
        return risks .size();
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private class PatentRiskViewHolder extends RecyclerView.ViewHolder {
        private TextView riskText;

        public PatentRiskViewHolder(View itemView) {
            super(itemView);
            riskText = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }

    /**
     * 同 setItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Alias that stores the same listener field.
        setItemClickListener(listener);
    }
}
