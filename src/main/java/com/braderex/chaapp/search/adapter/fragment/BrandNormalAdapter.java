/*
 * Shows plain brand search rows: name and applicant highlighted against the search keyword, plus
 * registration code, flow status and a logo. setKeyword splits the keyword into one-character
 * strings. bindHolder passes those strings to KeywordHighlightUtils for both the name and the
 * applicant. The constructor calls setKeyword, so the keyword must be non-null from the start.
 */
package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braderex.chaapp.R;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.bean.BrandInfoEntity;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.KeywordHighlightUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class BrandNormalAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders always come from createHolder, so the cast to NormalViewHolder holds.
        bindHolder((NormalViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public interface IOnClickListener {
        void onClickAdd(int position);

        void onClickOpen();
    }

    private Context context;
    private List<BrandInfoEntity.BrandInfo> brands;
    private String keyword;
    /**
     * One string per char of keyword: "abc" gives "a", "b", "c", and an empty keyword gives an
     * empty array.
     */
    private String[] keywordChars;
    private IOnClickListener listener;

    public BrandNormalAdapter(Context context, String keyword, List<BrandInfoEntity.BrandInfo> brands) {
        this.context = context;
        this.brands = brands;
        setKeyword(keyword);
    }

    /**
     * Rows already bound keep their old highlighting until they are rebound, because bindHolder
     * reads keywordChars only at bind time.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // toCharArray splits by UTF-16 unit, so a character outside the basic plane becomes two
        // separate halves.
        char[] chars = this.keyword.toCharArray();
        keywordChars = new String[chars.length];

        for (int i = 0; i < chars.length; i++) {
            keywordChars[i] = "" + chars[i];
        }
    }

    public void setListener(IOnClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    public NormalViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        NormalViewHolder holder = new NormalViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_logo_normal, parent, false));
        return holder;
    }

    public void bindHolder(@NonNull final NormalViewHolder holder, final int position) {
        BrandInfoEntity.BrandInfo brandInfo = brands.get(position);
        // trimOrDash runs before highlighting, so matching is done on the text that will be shown.
        holder.setText(R.id.tv_title, KeywordHighlightUtils.highlightKeywords(TextFormatUtils.trimOrDash(brandInfo.getBrandName()), keywordChars));
        // A null code or status shows "--".
        holder.setText(R.id.tv_regist_num, brandInfo.getRegCode() != null ? brandInfo.getRegCode() : "--");
        holder.setText(R.id.tv_applicant, KeywordHighlightUtils.highlightKeywords(TextFormatUtils.trimOrDash(brandInfo.getApplicantCN()), keywordChars));
        holder.setText(R.id.tv_status, brandInfo.getFlowStatus() != null ? brandInfo.getFlowStatus() : "--");
        ImageView imageView = (ImageView) holder.getView(R.id.iv_logo);
        // The loader gets the application context, and the same placeholder serves while loading
        // and on error.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context.getApplicationContext(), brandInfo.getImgurl(), imageView, R.mipmap.brandplaceholder, R.mipmap.brandplaceholder);
    }

    @Override
    public int getItemCount() {
        // brands must be non-null; a null list throws here.
        return brands.size();
    }

    public static class NormalViewHolder extends BaseHolder {

        public NormalViewHolder(Context context, View view) {
            super(context, view);
        }
    }

}
