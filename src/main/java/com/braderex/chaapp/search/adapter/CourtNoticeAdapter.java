/*
 * Shows CourtNoticeBean entries in rows of item_court_notice, with one NoticeViewHolder per row.
 * Each bind passes four text fields of the entry at that position through
 * TextFormatUtils.trimOrDash into the row's TextViews. It then attaches a click listener that
 * reports the position to the registered OnItemClickListener.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CourtNoticeBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class CourtNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CourtNoticeBean.CourtNoticeListBean> notices;
    private OnItemClickListener itemClickListener;

    public CourtNoticeAdapter(Context context , List<CourtNoticeBean.CourtNoticeListBean> notices) {
        this.context = context;
        this.notices = notices;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single row type, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_court_notice, parent, false);

        RecyclerView.ViewHolder holder = new NoticeViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates NoticeViewHolder, so this check always passes. The
        // fields follow the code rather than the view names: courtNameView gets defendant and
        // noticePeopleView gets court.
        if (holder instanceof NoticeViewHolder){
            ((NoticeViewHolder)holder).courtNameView.setText(TextFormatUtils.trimOrDash(notices.get(position).defendant));
            ((NoticeViewHolder)holder).noticeKindView.setText(TextFormatUtils.trimOrDash(notices.get(position).announcementType));
            ((NoticeViewHolder)holder).noticePeopleView.setText(TextFormatUtils.trimOrDash(notices.get(position).court));
            ((NoticeViewHolder)holder).noticeDateView.setText(TextFormatUtils.trimOrDash(notices.get(position).announcementTime));
            // A new listener replaces the old one on each bind and captures this bind's position.
            // itemClickListener is read at click time, so a listener registered after binding is
            // still called.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null){
                        itemClickListener.OnItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Calls size on notices directly, so the constructor must be given a non-null list.
        return notices.size();
    }

    /**
     * Finds the four TextViews once when created, so binds only set their text.
     */
    private class NoticeViewHolder extends RecyclerView.ViewHolder {
        private TextView courtNameView;
        private TextView noticeKindView;
        private TextView noticePeopleView;
        private TextView noticeDateView;

        public NoticeViewHolder(View view){
            super(view);
            courtNameView = (TextView)view.findViewById(R.id.court_tv_name);
            noticeKindView = (TextView)view.findViewById(R.id.tv_notice_kind);
            noticePeopleView = (TextView)view.findViewById(R.id.tv_notice_people);
            noticeDateView = (TextView)view.findViewById(R.id.tv_notice_date);
        }
    }


    /**
     * May be called at any time, because each click reads the field when it happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
       void OnItemClick(int position);
    }
}
