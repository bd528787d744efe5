/*
 * Lists question and answer pairs from BrandDetails2Bean as rows holding two text views. Each
 * holder looks up its views once, and binding writes the question with a "Q " prefix and the
 * answer as text.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandDetails2Bean;

import java.util.List;

public class BrandQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    private List<BrandDetails2Bean> questions;

    public BrandQuestionAdapter(Context context, List<BrandDetails2Bean> questions) {
        inflater = LayoutInflater.from(context);
        this.questions = questions;
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the list given to the constructor, so that list must not
        // be null.
        return questions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        QuestionViewHolder holder1 = (QuestionViewHolder)holder;
        BrandDetails2Bean bean = questions.get(position);
        // A null bean leaves the recycled row's previous texts in place.
        if (bean!=null) {
            holder1.questionView.setText("Q "+bean.getQuestions());
            // Concatenating with "" turns the answer into a String whatever type getAnswers
            // returns.
            holder1.codeView.setText(bean.getAnswers()+"");
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.brand_question,null);
        return new QuestionViewHolder(view);
    }


    /**
     * Looking up both TextViews once here spares a findViewById on every bind.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder{

        public TextView questionView;
        public TextView codeView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            questionView = (TextView)itemView.findViewById(R.id.tv_name_title);
            codeView = (TextView)itemView.findViewById(R.id.tv_code);
        }
    }

}
