/*
 * Displays taxpayer credit rating records in a RecyclerView, one row each with registration
 * number, name, rating year and level. RatingViewHolder finds the four text views once per row.
 * onBindViewHolder copies the record at the position into them, passing each value through
 * TextFormatUtils.trimOrDash.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CreditRatingBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class CreditRatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CreditRatingBean.RatingListBean> ratings;

    public CreditRatingAdapter(Context context, List<CreditRatingBean.RatingListBean> ratings) {
        this.context = context;
        this.ratings = ratings;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the item_tax_rate layout. The parent is passed only for layout params, and the
        // row is not attached here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tax_rate, parent, false);
        return new RatingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RatingViewHolder) {
            RatingViewHolder viewHolder = (RatingViewHolder) holder;
            viewHolder.registrationNumView.setText(TextFormatUtils.trimOrDash(ratings.get(position).taxpayerNum));
            viewHolder.nameView.setText(TextFormatUtils.trimOrDash(ratings.get(position).taxpayerName));
            viewHolder.yearView.setText(TextFormatUtils.trimOrDash(ratings.get(position).year));
            // The level suffix is added after trimOrDash, so it is appended to whatever that
            // method returns.
            viewHolder.levelView.setText(TextFormatUtils.trimOrDash(ratings.get(position).rating) + "级");
        }
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null, since its size is read directly.
        return ratings.size();
    }

    private class RatingViewHolder extends RecyclerView.ViewHolder {
        private TextView registrationNumView;
        private TextView nameView;
        private TextView yearView;
        private TextView levelView;

        public RatingViewHolder(View itemView) {
            super(itemView);
            registrationNumView = (TextView) itemView.findViewById(R.id.taxpayer_registration_number);
            nameView = (TextView) itemView.findViewById(R.id.taxpayer_name);
            yearView = (TextView) itemView.findViewById(R.id.tv_evaluate_years);
            levelView = (TextView) itemView.findViewById(R.id.credit_level);
        }
    }
}
