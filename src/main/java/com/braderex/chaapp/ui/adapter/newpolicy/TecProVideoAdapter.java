/*
 * Shows project video entries from PolicyDetailListBean, each row with a title passed through
 * TextFormatUtils.trimOrDash and a thumbnail loaded from the entry's thumb value. A tap on a row
 * gives the listener, if set, the row position and the whole list, so the caller picks the entry
 * itself.
 */
package com.braderex.chaapp.ui.adapter.newpolicy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PolicyDetailListBean;
import com.braderex.common.util.OvalImageView2;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class TecProVideoAdapter extends RecyclerView.Adapter<TecProVideoAdapter.VideoViewHolder> {

    private List<PolicyDetailListBean.ProjectVideoFileManagList> videos = new ArrayList<>();
    private Context context;
    /**
     * Public and also assignable through setItemClickListener; it is read at tap time, so a
     * listener set after binding still receives taps.
     */
    public OnItemClickListener itemClickListener;

    public TecProVideoAdapter(Context context, List<PolicyDetailListBean.ProjectVideoFileManagList> videoList) {
        this.context = context;
        this.videos = videoList;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tec_video, parent, false);
        VideoViewHolder viewHolder = new VideoViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, final int position) {

        // The click handler captures the position of this bind; every rebind replaces it, so a
        // recycled view reports the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.OnItemClick(position, videos);
                }
            }
        });

        holder.titleView.setText(TextFormatUtils.trimOrDash(videos.get(position).fileTitle));
        // The same default image is used as the placeholder while loading and as the image on
        // failure.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context, videos.get(position).thumb, holder.thumbnail, R.mipmap.commodity_default, R.mipmap.commodity_default);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == videos ? 0 : videos.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public OvalImageView2 thumbnail;
        public TextView titleView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder so binds skip findViewById; the layout must
            // hold these ids with these view types or the casts fail.
            thumbnail = (OvalImageView2) itemView.findViewById(R.id.iv_tec_video);
            titleView = (TextView) itemView.findViewById(R.id.tv_tec_video_title);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, List<PolicyDetailListBean.ProjectVideoFileManagList> list);
    }
}
