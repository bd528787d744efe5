/*
 * Shows court-hearing announcement rows in a RecyclerView: each item of the caller's list fills
 * one inflated row with its cause, case number, plaintiff, defendant and hearing day, and a tap
 * reports the row position to an optional listener. Every text goes through
 * TextFormatUtils.trimOrDash, so that helper decides what empty fields look like. The list is
 * shared with the caller, so any change to it must be followed by a RecyclerView notify call
 * before the next bind.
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
import com.braderex.chaapp.bean.OpenSessionAnnounceBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * All rows use a single view type, so the holder check in onBindViewHolder always passes for
 * holders this adapter creates.
 */
public class HearAnnouncementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds the caller's list reference, not a copy; it must not be null, because getItemCount
     * reads its size.
     */
    private List<OpenSessionAnnounceBean.OpenAnnounceListBean> announcements;
    /**
     * Stays null until setClickListener is called; taps before then are ignored.
     */
    private HearAnnounceClickListener clickListener;

    public HearAnnouncementAdapter(Context context, List<OpenSessionAnnounceBean.OpenAnnounceListBean> announcements) {
        this.context = context;
        this.announcements = announcements;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attach set to false so the row gets the parent's layout
        // params, while RecyclerView itself adds the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hear_announcement, parent, false);
        return new HearAnnouncementViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HearAnnouncementViewHolder) {
            HearAnnouncementViewHolder viewHolder = (HearAnnouncementViewHolder) holder;
            viewHolder.causeView.setText(TextFormatUtils.trimOrDash(announcements.get(position).cause));
            viewHolder.caseNumView.setText(TextFormatUtils.trimOrDash(announcements.get(position).caseNum));
            viewHolder.plaintiffView.setText(TextFormatUtils.trimOrDash(announcements.get(position).plaintiff));
            // The defendant is converted with toString before trimming; a null defendant is shown
            // as blank.
            viewHolder.defendantView.setText(TextFormatUtils.trimOrDash(announcements.get(position).defendant != null ? announcements.get(position).defendant.toString() : ""));
            // If the session date is null, this view shows the blank placeholder.
            if (announcements.get(position).openSessionDate != null) {
                // Only the part before the first space is kept: for "A B" the view shows "A", and
                // a value that starts with a space, such as " A", yields an empty first part.
                if (announcements.get(position).openSessionDate.contains(" ")) {
                    String openDate = announcements.get(position).openSessionDate.split(" ")[0];
                    viewHolder.openSessionDateView.setText(TextFormatUtils.trimOrDash(openDate));
                } else {
                    viewHolder.openSessionDateView.setText(TextFormatUtils.trimOrDash(announcements.get(position).openSessionDate));
                }
            } else {
                viewHolder.openSessionDateView.setText(TextFormatUtils.trimOrDash(""));
            }

            // A new listener is set on every bind because holders are recycled; it captures the
            // position of this bind, so the caller should index the same list it handed to the
            // adapter.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.OnItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null; an empty list gives zero rows.
        return announcements.size();
    }

    private class HearAnnouncementViewHolder extends RecyclerView.ViewHolder {
        private TextView causeView;//案由
        private TextView caseNumView;//案号
        private TextView plaintiffView;//原告
        private TextView defendantView;//被告
        private TextView openSessionDateView;//开庭时间

        public HearAnnouncementViewHolder(View itemView) {
            super(itemView);
            causeView = (TextView) itemView.findViewById(R.id.hear_announce_tv_name);
            caseNumView = (TextView) itemView.findViewById(R.id.tv_announce_num);
            plaintiffView = (TextView) itemView.findViewById(R.id.tv_announce_plaintiff);
            defendantView = (TextView) itemView.findViewById(R.id.tv_announce_defendant);
            openSessionDateView = (TextView) itemView.findViewById(R.id.tv_announce_date);
        }
    }

    /**
     * The field is read when a row is tapped, so a listener set after the rows were bound still
     * receives their clicks.
     */
    public void setClickListener(HearAnnounceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface HearAnnounceClickListener {
        public void OnItemClick(int position);
    }

}
