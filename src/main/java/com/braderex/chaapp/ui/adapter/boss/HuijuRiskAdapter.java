/*
 * Shows risk rows, each with a label, a count ending in "条" and a content text. The label depends
 * on the row's position: row 0 gets the own-risk label and row 1 the related-risk label. The
 * adapter keeps the list it is given and assigns no colors.
 */
package com.braderex.chaapp.ui.adapter.boss;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.HuijuRiskItemBean;
import com.braderex.common.ui.BaseHolder;

import java.util.List;

public class HuijuRiskAdapter extends RecyclerView.Adapter<BaseHolder> {

	private Context                   context;
	private List<HuijuRiskItemBean> risks;

	public HuijuRiskAdapter(Context context,
	                        @Nullable List<HuijuRiskItemBean> risks) {
		this.context = context;
		this.risks = risks;
	}

	@NonNull
	@Override
	public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.huiju_risk_item, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull BaseHolder holder, final int position) {
		HuijuRiskItemBean risk = risks.get(position);

		// For a count of 3 the text is "3 条". The spans cover only the last character (index 2 to
		// 3), drawing the unit at 10dp in normal style while the number keeps the view's own
		// style.
		String count = risk.risk_count + " 条";
		SpannableString spannableString = new SpannableString(count);
		spannableString.setSpan(new AbsoluteSizeSpan(10, true), count.length() - 1, count.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		spannableString.setSpan(new StyleSpan(Typeface.NORMAL), count.length() - 1, count.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


		// Only positions 0 and 1 get a label; for any other position this method leaves the label
		// text as it was.
		if (position == 0) {
			holder.setText(R.id.risk_text, "自身风险:");
		} else if (position == 1) {
			holder.setText(R.id.risk_text, "关联风险:");
		}
		holder.setText(R.id.risk_count, spannableString);

		holder.setText(R.id.risk_content, risk.risk_content);
	}

	@Override
	public int getItemCount() {
		return risks == null ? 0 : risks.size();
	}

}
