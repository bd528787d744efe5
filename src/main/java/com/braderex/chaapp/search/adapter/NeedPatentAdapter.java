/*
 * Lists wanted-patent entries, one row per item, showing a "[type]name" title, the patent number,
 * the application day formatted as yyyy-MM-dd, the applicant, and the legal status in two views.
 * Each row's image always shows the patent default because no URL is passed. A tap gives the
 * listener the bean and its position. A null list yields zero rows and skips binding.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.NeedPatentEntity;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Uses one view type and the item_patentscreen layout for every row.
 */
public class NeedPatentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount and onBindViewHolder both check for it.
     */
    private List<NeedPatentEntity.ListBean> patentList;
    private OnItemClickListener clickListener;

    /**
     * Stores the caller's list reference, so later changes need a notify call to appear.
     */
    public NeedPatentAdapter(Context context, List<NeedPatentEntity.ListBean> patentList) {
        this.context = context;
        this.patentList = patentList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attach set to false so RecyclerView can attach and recycle the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_patentscreen, parent, false);
        return new NeedPatentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NeedPatentViewHolder) {
            // Returns before any read when there is no list; getItemCount reports zero in that
            // case, so this is not normally reached.
            if (patentList == null) {
                return;
            }

            final NeedPatentEntity.ListBean patent = patentList.get(position);
            NeedPatentViewHolder viewHolder = (NeedPatentViewHolder) holder;
            // The type comes first in brackets, directly followed by the name with no space
            // between them.
            viewHolder.titleView.setText("[" + TextFormatUtils.trimOrDash(patent.getPatentType()) + "]" + TextFormatUtils.trimOrDash(patent.getPatentName()));
            viewHolder.applyNumView.setText(TextFormatUtils.trimOrDash(patent.getPatentNoNew()));

            //申请日期格式化为 yyyy-MM-dd
            Date patentDate = patent.getPatentDate();
            // A null getPatentDate is left unformatted, because SimpleDateFormat.format does not
            // accept null. The format uses the default locale.
            String date = patentDate == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(patentDate);
            // A null date string is passed on as is, so trimOrDash decides what a missing date
            // shows.
            viewHolder.applyDateView.setText(TextFormatUtils.trimOrDash(date));


            viewHolder.applyPeopleView.setText(TextFormatUtils.trimOrDash(patent.getPatentApplyName()));

            //修改法律状态
            if (patent.getPatentLegalStatusNew() == null) {
                // A missing status shows the updating label instead of going through trimOrDash.
                viewHolder.applyStatusView.setText("更新中");
            }
            else {
                viewHolder.applyStatusView.setText(TextFormatUtils.trimOrDash(patent.getPatentLegalStatusNew()));
            }

            // No URL is given, so the image depends on how the loader handles a null source, with
            // the patent default as both placeholder and error image.
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context, null, viewHolder.logoImageView,
                    R.mipmap.patent_default, R.mipmap.patent_default);

            // Repeats the same status rule for the second status view, so both views always show
            // the same text.
            if (patent.getPatentLegalStatusNew() == null) {
                viewHolder.legalStatusView.setText("更新中");
            }
            else {
                viewHolder.legalStatusView.setText(TextFormatUtils.trimOrDash(patent.getPatentLegalStatusNew()));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Called without a null check, so setClickListener must be called before rows
                    // can be tapped.
                    clickListener.onItemClick(patent, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list.
        return patentList == null ? 0 : patentList.size();
    }

    public class NeedPatentViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView applyNumView;
        private TextView applyDateView;
        private TextView applyPeopleView;
        private TextView applyStatusView;
        private ImageView logoImageView;

        /**
         * Shows the same legal status as applyStatusView, from a second view in the layout.
         */
        private TextView legalStatusView;

        public NeedPatentViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.patentscreen_tv_title);
            applyNumView = (TextView) itemView.findViewById(R.id.patent_applynum);
            applyDateView = (TextView) itemView.findViewById(R.id.patent_applydate);
            applyPeopleView = (TextView) itemView.findViewById(R.id.patent_applypeople);
            applyStatusView = (TextView) itemView.findViewById(R.id.patent_applystatus);
            logoImageView = (ImageView) itemView.findViewById(R.id.patent_logoimg);
            legalStatusView = (TextView) itemView.findViewById(R.id.tv_needpatentstatus);
        }
    }

    /**
     * Read only when a row is tapped, so it can be set at any point before the first tap.
     */
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(NeedPatentEntity.ListBean listBean, int position);
    }
}
