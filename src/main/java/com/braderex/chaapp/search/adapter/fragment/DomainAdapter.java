/*
 * Shows domain record search results, one row per record. It is built the same way as the other
 * search adapters here: the constructor keeps the list and splits the keyword into single
 * characters, onCreateViewHolder inflates item_domain, and onBindViewHolder fills the row. Site
 * name and host are highlighted by those characters. Name, status, record number and check date go
 * through trimOrDash. Each row view also carries the record id as its tag.
 */
package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.bean.DomainEntity;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.KeywordHighlightUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class DomainAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DomainEntity.ListBean> domains;
    private String keyword;
    private String[] keywordChars;

    public DomainAdapter(Context context, String searchKeyword, List<DomainEntity.ListBean> domains) {
        this.context = context;
        this.domains = domains;
        setKeyword(searchKeyword);
    }

    /**
     * One string per char of the keyword, e.g. "ab" becomes ["a","b"]; a null keyword throws. Rows
     * already bound keep their old highlighting until rebound.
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
        // Safe cast in practice, since createHolder is the only source of holders.
        bindViewHolder((DomainViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public DomainViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new DomainViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_domain, parent, false));
    }

    public void bindViewHolder(@NonNull DomainViewHolder holder, int position) {
        // position must be valid for the current list; changes to it need a notify call first.
        DomainEntity.ListBean domain = domains.get(position);
        holder.setText(R.id.tv_domain_name, TextFormatUtils.trimOrDash(domain.domainName));
        holder.setText(R.id.tv_domain_status, TextFormatUtils.trimOrDash(domain.status));
        holder.setText(R.id.item_domain_code_txt, TextFormatUtils.trimOrDash(domain.recordNumber));
        //审核通过时间
        holder.setText(R.id.item_do_register, TextFormatUtils.trimOrDash(domain.checkDate));
        //网站名称
        holder.setText(R.id.item_web_name_txt, KeywordHighlightUtils.highlightKeywords(domain.siteName, keywordChars));
        //主办人
        holder.setText(R.id.tv_zhuceren, KeywordHighlightUtils.highlightKeywords(domain.host, keywordChars));

        // The tag is rewritten on every bind because row views are recycled, so it always matches
        // the record now shown.
        holder.getItemView().setTag(domain.id);
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return domains.size();
    }

    public static class DomainViewHolder extends BaseHolder {

        public DomainViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
