package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.bean.SoftwareCopyrightEntity;
import com.braderex.common.util.KeywordHighlightUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class SoftwareCopyrightAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SoftwareCopyrightEntity.SoftweareCoryright> copyrights;
    private String keyword;
    private String[] keywordChars;

    public SoftwareCopyrightAdapter(Context context, String searchKeyword, List<SoftwareCopyrightEntity.SoftweareCoryright> copyrights) {
        this.context = context;
        this.copyrights = copyrights;
        setKeyword(searchKeyword);
    }

    /**
     * One string per UTF-16 char, e.g. "ab" gives ["a","b"]; empty gives an empty array and null
     * throws. Already bound rows are not refreshed.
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
        // The cast holds because holders only come from createHolder.
        bindViewHolder((SoftwareCopyrightViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public SoftwareCopyrightViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView attaches the row itself.
        return new SoftwareCopyrightViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_search_soft_copy_right, parent, false));
    }

    public void bindViewHolder(@NonNull SoftwareCopyrightViewHolder holder, int position) {
        // position must fit the current list, so list changes need a notify call first.
        SoftwareCopyrightEntity.SoftweareCoryright copyright = copyrights.get(position);
        holder.setText(R.id.tv_copy_right_name, KeywordHighlightUtils.highlightKeywords(copyright.getSoftName(), keywordChars));
        holder.setText(R.id.item_cr_author, KeywordHighlightUtils.highlightKeywords(copyright.getSoftAuthor(), keywordChars));
        holder.setText(R.id.item_cr_nub, copyright.getRegId());
        // The registration-date field and the release field below both come from getFirstDate.
        holder.setText(R.id.item_cr_register, TextFormatUtils.trimOrDash(copyright.getFirstDate()));
        holder.setText(R.id.tv_type, TextFormatUtils.trimOrDash(copyright.getTypeNum()));
        holder.setText(R.id.tv_copyright_version, copyright.getVersion());
        holder.setText(R.id.tv_time_release, TextFormatUtils.trimOrDash(copyright.getFirstDate()));
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return copyrights.size();
    }

    /**
     * Adds nothing to BaseHolder beyond a concrete type for the cast.
     */
    public static class SoftwareCopyrightViewHolder extends BaseHolder {

        public SoftwareCopyrightViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
