/*
 * Builds a risk report list on top of BaseQuickAdapter, where each row inflates item_evaluating
 * and contains a nested RecyclerView. convert picks what a row shows by its layout position.
 * Position 0 lists companyResults through CompanyResultAdapter, and position 1 lists ipResults
 * through IpResultAdapter with its own icon. Each of these two headers shows the size of its list.
 */
package com.braderex.chaapp.search.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braderex.chaapp.R;

import java.util.List;

/**
 * 风险测评报告adapter
 */
public class EvaluatingAdapter extends BaseQuickAdapter<String ,BaseViewHolder> {

    private List<String> primaryItems;
    private List<String> companyResults;
    private List<String> ipResults;


    /**
     * data sets the row count through BaseQuickAdapter. The two result lists only feed the nested
     * lists and must be non-null, since convert calls size on them.
     */
    public EvaluatingAdapter(@Nullable List<String> data, List<String> companyResults, List<String> ipResults) {
        super(R.layout.item_evaluating, data);
        this.primaryItems = data;
        this.companyResults = companyResults;
        this.ipResults = ipResults;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // The content comes from the position, not from item. Rows beyond index 1 keep the layout
        // exactly as it was inflated.
        int position = helper.getLayoutPosition();
        if (position == 0 ){
            helper.setText(R.id.title, "\u4f01\u4e1a\u5de5\u5546\u4fe1\u606f\u68c0\u6d4b\u7ed3\u679c:");
            helper.setText(R.id.tv_num, companyResults.size()+"");
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // A new layout manager and nested adapter are built on every bind of this row, so the
            // nested list shows companyResults as it stands at bind time.
            CompanyResultAdapter companyResultAdapter = new CompanyResultAdapter(mContext,companyResults);
            recyclerView.setAdapter(companyResultAdapter);
        } else if(position == 1){
            helper.setText(R.id.title, "\u77e5\u8bc6\u4ea7\u6743\u68c0\u6d4b\u7ed3\u679c:");
            helper.setText(R.id.tv_num, ipResults.size()+"");
            ImageView imageView = helper.getView(R.id.image);
            imageView.setImageResource(R.mipmap.zhishichanquan);
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            IpResultAdapter ipResultAdapter = new IpResultAdapter(mContext,ipResults);
            recyclerView.setAdapter(ipResultAdapter);
        }
    }
}
