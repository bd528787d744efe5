/*
 * Lists delivery records as rows showing the company name, formatted delivery time, a two-style
 * intention text and the company logo, each with pin and delete actions. onBindViewHolder reads
 * one DeliveryRecordBean per position and switches the pin button between a pin and an unpin look
 * by isTop. It hands clicks on both actions to the single OnButtonClickListener along with the
 * bound position. The Glide options built in the constructor are shared by every logo load, so
 * missing or failed logos show the default enterprise icon.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.bean.DeliveryRecordBean;
import com.braderex.chaapp.ui.view.ExpandTextView;
import com.braderex.common.util.DateUtil;
import com.braderex.common.view.RoundImageView;

import java.util.List;

public class DeliveryRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Shared by all rows. Placeholder, fallback and error all use the same default icon, covering
     * loads in progress, null URLs and failed loads alike.
     */
    RequestOptions requestOptions ;
    private List<DeliveryRecordBean> records;
    private DeliveryRecordAdapter.OnButtonClickListener buttonClickListener;

    public DeliveryRecordAdapter(Context context, List<DeliveryRecordBean> records) {
        this.context = context;
        this.records = records;

         //默认企业图标
         requestOptions = new RequestOptions().placeholder(R.mipmap.icon_enterprise_default)
                .fallback(R.mipmap.icon_enterprise_default)
                 .error(R.mipmap.icon_enterprise_default)
                ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_delivery_record, parent, false);
        return new DeliveryRecordAdapter.DeliveryRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DeliveryRecordAdapter.DeliveryRecordViewHolder ) {
            // Every shown value comes from this record. createTime and intentionInfo must be
            // non-null, since getTime() and length() are called on them.
            DeliveryRecordBean record = records.get(position);
            // isTop 1 means the record is already pinned, so the button offers to unpin, on two
            // lines; any other value shows the plain pin label. Both branches set text, color and
            // background, so a recycled row never keeps the other state's look.
            if(record.getIsTop()==1){//取消置顶
                ((DeliveryRecordViewHolder) holder).topText.setText("取消" + "\n" +"置顶");
                ((DeliveryRecordViewHolder) holder).topText.setTextColor(context.getResources().getColor(R.color.dialog_color));
                ((DeliveryRecordViewHolder) holder).topLayout.setBackgroundResource(R.drawable.shape_cancel_topping);
            }else{//普通  置顶
                ((DeliveryRecordViewHolder) holder).topText.setText( "置顶");
                ((DeliveryRecordViewHolder) holder).topText.setTextColor(context.getResources().getColor(R.color.white));
                ((DeliveryRecordViewHolder) holder).topLayout.setBackgroundResource(R.drawable.shape_topping);
            }
            ((DeliveryRecordViewHolder) holder).nameText.setText(record.getCompanyName());
            ((DeliveryRecordViewHolder) holder).timeText.setText("投递时间:" + DateUtil.formatTime(record.getCreateTime().getTime()));

            ((DeliveryRecordViewHolder) holder).contentText.setText(buildIntentionText(record));
            // A null or broken logo URL falls back to the default enterprise icon through the
            // shared options.
            Glide.with(context)
                    .load(record.getCompanyLogo())
                    .apply(requestOptions)
                    .into(((DeliveryRecordViewHolder) holder).logoImage);


            ((DeliveryRecordViewHolder) holder).topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonClickListener != null) {
                        buttonClickListener.onItemTopping(v, position);
                    }
                }
            });

            ((DeliveryRecordViewHolder) holder).deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonClickListener != null) {
                        buttonClickListener.onItemDelete(v, position);
                    }
                }
            });



        }
    }

    /**
     * Builds "投递意向:" in textColor at 14dp, followed by the intention text in textbackground at
     * 13dp. Each span covers exactly its own piece, and EXCLUSIVE_EXCLUSIVE stops spans from
     * spreading onto text appended next to them.
     */
    private SpannableStringBuilder buildIntentionText(DeliveryRecordBean record) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString spannableString1 = new SpannableString("投递意向:");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.textColor));
        spannableString1.setSpan(colorSpan1, 0, "投递意向:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(14, true);
        spannableString1.setSpan(sizeSpan1, 0, "投递意向:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString1);

        String intentionInfo=record.getIntentionInfo();
        SpannableString spannableString2 = new SpannableString(intentionInfo);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.textbackground));
        spannableString2.setSpan(colorSpan2, 0, intentionInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(13, true);
        spannableString2.setSpan(sizeSpan2, 0, intentionInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString2);

        return builder;
    }

    @Override
    public int getItemCount() {
        // records must be non-null; each record is one row, with no extra cells.
        return records.size();
    }


    public class DeliveryRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView timeText;
        public ExpandTextView contentText;
        public TextView topText;
        public RoundImageView logoImage;
        public RelativeLayout deleteLayout;
        public RelativeLayout topLayout;

        public DeliveryRecordViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView. findViewById(R.id.tv_delivery_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_delivery_time);
            contentText = (ExpandTextView) itemView.findViewById(R.id.tv_delivery_content);
            topText = (TextView) itemView.findViewById(R.id.tv_top);
            logoImage = (RoundImageView) itemView.findViewById(R.id.logo_icon);
            topLayout = (RelativeLayout) itemView.findViewById(R.id.rl_top);
            deleteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
        }
    }

    public void setOnButtonClickListener(DeliveryRecordAdapter.OnButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    /**
     * Both methods get the clicked view and the position bound to that row. The adapter itself
     * never changes records.
     */
    public interface OnButtonClickListener {
        void onItemTopping(View view, int position);
        void onItemDelete(View view, int position);
    }
}
