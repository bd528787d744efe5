/*
 * Shows a company's partners as rows with name, contribution share, company count and an avatar.
 * onBindViewHolder fills each row from the partner at its position. It shows a photo when an image
 * URL exists, and otherwise a colored badge with the first character of the name. The badge color
 * comes from the index field, which advances only when a badge is drawn and wraps after the six
 * colors in avatarColors. As a result, colors follow the order in which rows are bound, not their
 * positions.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CompanyPersonInfoBean;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class ShareholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    private List<CompanyPersonInfoBean.PartnerInfoBean> partners;
    private Context context;
    /**
     * Six badge backgrounds, used in turn for partners without a photo.
     */
    private int   avatarColors[]={R.drawable.shareholder_color1,R.drawable.shareholder_color2,R.drawable.shareholder_color3,R.drawable.shareholder_color4,R.drawable.shareholder_color5,R.drawable.shareholder_color6};
    /**
     * Next badge color to use, shared across all binds of this adapter.
     */
    private int index=0;
    public ShareholderAdapter(Context context, List<CompanyPersonInfoBean.PartnerInfoBean> partners) {
        this.inflater = LayoutInflater.from(context);
        this.context=context;
        this.partners = partners;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_shareholders, parent, false);
        return new ShareholderAdapter.ShareholderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareholderViewHolder viewHolder = (ShareholderViewHolder) holder;
        viewHolder.nameView.setText(TextFormatUtils.trimOrDash(partners.get(position).partnerName));
        // Only the first row shows the level label. The else branch hides it again on recycled
        // rows.
        if (position == 0) {
            viewHolder.levelView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.levelView.setVisibility(View.GONE);
        }
        // A null, empty or literal "null" rate shows a fixed placeholder. Otherwise a percent sign
        // is added if missing, so "35.5" shows as "35.5%" and "35.5%" stays as it is.
        if (partners.get(position).contributionRate!=null&&!partners.get(position).contributionRate.equals("")&&!partners.get(position).contributionRate.equals("null")){
            if (partners.get(position).contributionRate.contains("%")){
                viewHolder.percentView.setText(partners.get(position).contributionRate);
            }else {
                viewHolder.percentView.setText(partners.get(position).contributionRate+"%");
            }

        }else {
            viewHolder.percentView.setText("未公开");
        }

        // The count passes through trimOrDash and is placed between two fixed pieces of text.
        viewHolder.companyCountView.setText("他有"+ TextFormatUtils.trimOrDash(partners.get(position).enterpriseCount)+"家公司");

        // Photo and badge views swap visibility so that a recycled row shows only one of them.
        if (partners.get(position).partnerImgUrl!=null&&!"".equals(partners.get(position).partnerImgUrl)){
            viewHolder.iconView.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadImageWithPlaceholder(context,partners.get(position).partnerImgUrl,viewHolder.iconView, R.mipmap.company_default2);
            viewHolder.defaultIconView.setVisibility(View.GONE);
        }else {
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.defaultIconView.setVisibility(View.VISIBLE);

            // The index wraps before use, so with six colors the seventh badge gets color 0 again.
            if(index>=avatarColors.length){
                index=0;
            }
            viewHolder.defaultIconView.setBackground(context.getResources().getDrawable(avatarColors[index]));
            String name=partners.get(position).partnerName;
            // Names longer than one character show only their first character. Null or
            // one-character names are passed through unchanged.
            if(name!=null&&name.length()>1){
                String Spell = name.substring(0, 1);
                viewHolder.defaultIconView.setText(Spell);
            }else {
                viewHolder.defaultIconView.setText(partners.get(position).partnerName);
            }
            // The index advances only on the badge path, so rows with photos do not use up a
            // color.
            index++;
        }

    }

    @Override
    public int getItemCount() {
        return partners != null ? partners.size() : 0;
    }

    private class ShareholderViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView levelView;
        private TextView percentView;
        private ImageView iconView;
        private TextView  companyCountView;
        private TextView  defaultIconView;
        public ShareholderViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_shareholders_name);
            levelView = (TextView) itemView.findViewById(R.id.tv_shareholders_level);
            percentView = (TextView) itemView.findViewById(R.id.tv_shareholders_percent);
            iconView = (ImageView) itemView.findViewById(R.id.img_shareholders_icon);
            companyCountView=(TextView) itemView.findViewById(R.id.tv_enterprisecount);
            defaultIconView=(TextView) itemView.findViewById(R.id.tv_default_icon);
        }
    }
}
