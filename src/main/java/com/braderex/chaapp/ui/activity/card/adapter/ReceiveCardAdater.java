/*
 * Renders received business cards in a RecyclerView. Each row shows the name, the position and
 * company, the phone, the formatted send time, a head photo loaded with Glide, and a styled
 * intention text built by buildIntentionText. Two separate optional listeners receive taps, one
 * for the whole row and one for the phone text, and each gets the view and the row position. Both
 * listener fields are read when the tap happens, so they may be set after binding. The card list
 * is held by reference and its size is the item count.
 */
package com.braderex.chaapp.ui.activity.card.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.bean.ReceiveCarddBean;
import com.braderex.chaapp.ui.view.ExpandTextView;
import com.braderex.common.util.DateUtil;

import java.util.List;

public class ReceiveCardAdater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ReceiveCarddBean> cards;
    private OnItemClickListener itemClickListener;
    private OnButtonClickListener buttonClickListener;
    /**
     * Shared by every row; the same drawable is shown while loading, when the URL is null
     * (fallback) and when loading fails.
     */
    RequestOptions glideOptions = new RequestOptions()
            .placeholder(R.mipmap.icon_xiaoju_fang)
            .fallback(R.mipmap.icon_xiaoju_fang)
            .error(R.mipmap.icon_xiaoju_fang);

    public ReceiveCardAdater(Context context, List<ReceiveCarddBean> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_receive_card, parent, false);
        return new CardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CardViewHolder) {
            ReceiveCarddBean card = cards.get(position);
            ((CardViewHolder) holder).cardName.setText(card.getName());
            ((CardViewHolder) holder).company.setText(card.getPosition() + "|" + card.getCompanyName());
            ((CardViewHolder) holder).telPhone.setText(card.getPhone());
            ((CardViewHolder) holder).sendTime.setText(DateUtil.formatTime(card.getSendtime().getTime()));
            Glide.with(context).load(card.getHeadUrl()).apply(glideOptions).into(((CardViewHolder) holder).cardPhoto);
            ((CardViewHolder) holder).deliveryContent.setText(buildIntentionText(card));
            //item点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
            //拨打电话
            ((CardViewHolder) holder).telPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (buttonClickListener != null){
                        buttonClickListener.onItemCallTel(view,position);
                    }
                }
            });
        }
    }

    /**
     * 合作意向
     */
    private SpannableStringBuilder buildIntentionText(ReceiveCarddBean card){
        // Appends two spans in order: the fixed label in textColor at size 14, then the card's
        // intention info in textbackground at size 13; the true flag of AbsoluteSizeSpan makes
        // both sizes dip.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString textLeft = new SpannableString("合作意向:");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps each style from spreading onto text inserted at either
        // edge of its range.
        textLeft.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textColor)), 0, "合作意向:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textLeft.setSpan(new AbsoluteSizeSpan(14, true), 0, "合作意向:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(textLeft);
        // Must be non-null, because its length sets the end of both right-hand spans.
        String content = card.getIntentionInfo();

        SpannableString textRight = new SpannableString(content);
        textRight.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textbackground)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textRight.setSpan(new AbsoluteSizeSpan(13, true), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(textRight);
        return stringBuilder;
    }

    /**
     * Fields are public and set once per inflated row; deliveryContent receives the spannable from
     * buildIntentionText.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder{
        public TextView cardName,sendTime,company,telPhone;
        public ExpandTextView deliveryContent;
        public ImageView cardPhoto;
        public CardViewHolder(View itemView) {
            super(itemView);
            deliveryContent = (ExpandTextView) itemView.findViewById(R.id.tv_delivery_content);
            cardName = (TextView) itemView.findViewById(R.id.tv_card_name);
            sendTime = (TextView) itemView.findViewById(R.id.tv_send_time);
            company = (TextView) itemView.findViewById(R.id.tv_company);
            telPhone = (TextView) itemView.findViewById(R.id.tv_tel_phone);
            cardPhoto = (ImageView) itemView.findViewById(R.id.iv_card_photo);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }

    public interface OnButtonClickListener{
        void onItemCallTel(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only taps on the phone text use this listener; replacing it also affects rows already bound.
     */
    public void setOnButtonClickListener(OnButtonClickListener buttonClickListener){
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
