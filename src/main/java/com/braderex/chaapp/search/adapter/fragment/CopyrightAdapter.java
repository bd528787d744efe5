package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.bean.ProductCopyrightEntity;
import com.braderex.common.util.KeywordHighlightUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class CopyrightAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ProductCopyrightEntity.ProductCopyright> copyrights;
    private String keyword;
    private String[] keywordChars;

    public CopyrightAdapter(Context context, String searchKeyword, List<ProductCopyrightEntity.ProductCopyright> copyrights) {
        this.context = context;
        this.copyrights = copyrights;
        setKeyword(searchKeyword);
    }

    /**
     * Splits the keyword into one string per UTF-16 char, e.g. "ab" gives ["a","b"], and an empty
     * keyword gives an empty array. A null keyword throws at toCharArray. No notify is sent, so
     * rows already on screen keep their old highlighting until they are bound again.
     */
    public void setKeyword(String searchKeyword) {
        this.keyword = searchKeyword;
        char[] chars = keyword.toCharArray();
        keywordChars = new String[chars.length];
        for (int i = 0; i < chars.length; i++) {
            keywordChars[i] = chars[i] + "";
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter hands out comes from createHolder.
        bindViewHolder((CopyrightViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public CopyrightViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new CopyrightViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_copy_right, parent, false));
    }

    public void bindViewHolder(@NonNull CopyrightViewHolder holder, int position) {
        // position must be in range of the current list, so the list may not shrink without a
        // notify call.
        ProductCopyrightEntity.ProductCopyright copyright = copyrights.get(position);
        holder.setText(R.id.item_patent_name, KeywordHighlightUtils.highlightKeywords(copyright.getProductName(), keywordChars));
        //登记号
        holder.setText(R.id.item_cr_nub, copyright.getRegId());
        //作者
        holder.setText(R.id.item_cr_author, KeywordHighlightUtils.highlightKeywords(copyright.getProductAuthor(), keywordChars));
        //注册日期
        holder.setText(R.id.item_cr_register, TextFormatUtils.trimOrDash(copyright.getRegDate()));

        //作品类型
        holder.setText(R.id.tv_type, copyright.getType());
        //创作时间
        holder.setText(R.id.tv_time_complete, TextFormatUtils.trimOrDash(copyright.getCompletionDate()));
        //首次发表时间
        holder.setText(R.id.tv_time_release, TextFormatUtils.trimOrDash(copyright.getFirstPublicationDate()));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return copyrights.size();
    }

    /**
     * Adds nothing to BaseHolder; it gives the adapter a concrete type to cast to.
     */
    public static class CopyrightViewHolder extends BaseHolder {

        public CopyrightViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
