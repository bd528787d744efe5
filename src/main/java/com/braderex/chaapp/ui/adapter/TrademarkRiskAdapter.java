/*
 * Shows each fxsbInfoBean as one text row in which the count and type values are coloured. Clicks
 * are reported by position. onBindViewHolder joins count and type into one string and passes both
 * values to KeywordHighlightUtils as keywords. The spannable it returns is set on the row's
 * TextView. The click listener must be registered before rows are bound, because binding only
 * attaches a handler when a listener already exists.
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

public class TrademarkRiskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HuiXinRiskInfoBean.fxsbInfoBean> risks;
    private Context context;
    private OnItemClickListener itemClickListener;

    public TrademarkRiskAdapter(Context context,List<HuiXinRiskInfoBean.fxsbInfoBean> risks){
        this.context = context;
        this.risks = risks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trademark_risk,parent,false);
        return new TrademarkRiskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof TrademarkRiskViewHolder){
            final HuiXinRiskInfoBean.fxsbInfoBean bean = risks.get(position);
            // "" turns count into text so it can serve as a keyword; for count 3 and type "X" the
            // shown text is "3X" with keywords "3" and "X".
            String keywords[] = {bean.count+"",bean.type};
            SpannableStringBuilder spannableStringBuilder = KeywordHighlightUtils.highlightKeywordsWithColor
                    (bean.count+""+bean.type+"",keywords,"#FD485E");
            ((TrademarkRiskViewHolder) viewHolder).textView.setText(spannableStringBuilder);

            // Rows bound while no listener is set get no click handler. setOnItemClickListener
            // does not call notifyDataSetChanged, so rows already on screen are affected only when
            // they are rebound.
            if (this.itemClickListener != null){
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.OnItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // risks must be non-null, since its size is read directly.
        return risks.size();
    }



    /**
     * Caches the single TextView of item_trademark_risk.
     */
    private class TrademarkRiskViewHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        public TrademarkRiskViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.tv_text);
        }
    }

    public interface OnItemClickListener{
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }
}
