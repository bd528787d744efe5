/*
 * Shows a product's common questions and answers, one row per GoodsAnswerBean, with the question
 * prefixed by "Q " and the answer as plain text. Holders look up their two text views once, and
 * binding fills them by position.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ProductDetailsBean;

import java.util.List;

public class GoodsAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProductDetailsBean.GoodsAnswerBean> answers;
    private Context context;

    public GoodsAnswerAdapter(Context context, List<ProductDetailsBean.GoodsAnswerBean> answers) {
        this.context = context;
        this.answers = answers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it, leaving the attach to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_problem, parent, false);
        AnswerViewHolder holder = new AnswerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any holder of another type is left untouched.
        if (!(holder instanceof AnswerViewHolder)) {
            return;
        }
        ProductDetailsBean.GoodsAnswerBean bean = answers.get(position);
        // A null bean leaves the recycled row's previous texts showing.
        if(bean!=null){
            AnswerViewHolder goodsViewHolder = (AnswerViewHolder) holder;
            goodsViewHolder.questionView.setText("Q "+bean.getQuestions());
            // The empty-string concatenation converts the answer to a String regardless of its
            // type.
            goodsViewHolder.codeView.setText(bean.getAnswers()+"");
        }

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return answers.size();
    }

    private class AnswerViewHolder extends RecyclerView.ViewHolder {

        public TextView questionView;
        public TextView codeView;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            questionView = (TextView) itemView.findViewById(R.id.tv_name_title);
            codeView = (TextView) itemView.findViewById(R.id.tv_code);
        }
    }
}
