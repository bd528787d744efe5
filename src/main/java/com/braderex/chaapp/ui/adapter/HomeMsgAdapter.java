/*
 * Fills a RecyclerView with message entries from MsgBean, each showing a title, an icon from a
 * drawable resource and an unread-count badge. onCreateViewHolder and onBindViewHolder forward to
 * createHolder and bindViewHolder. getItemViewType gives 0 for every position, so createHolder
 * inflates item_home_msg for each row. The list passed to the constructor is used as is, and its
 * size sets the row count.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.bean.BaseBean;
import com.braderex.common.util.DateUtil;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.RoundImageView;

import java.util.List;

public class HomeMsgAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MsgBean> items;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MsgViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HomeMsgAdapter(Context context, List<MsgBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    public MsgViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) { //我的消息
            return new MsgViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_home_msg, parent, false));
        } else { //客服热线
            return new MsgViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_home_msg_kefu, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Every bind sets the badge's visibility, text and padding, because holders are reused and a
     * row with no count must not keep an older badge.
     */
    public void bindViewHolder(@NonNull MsgViewHolder holder, int position) {
        final MsgBean bean = items.get(position);
        if (getItemViewType(position) == 1) {//客服热线
            holder.setText(R.id.tv_time, DateUtil.formatTime(bean.time));
            holder.setText(R.id.tv_details, TextFormatUtils.trimOrEmpty(bean.detail));
        }
        if (bean.count == 0) {
            holder.setVisible(R.id.tv_count, false);
        } else {
            holder.setVisible(R.id.tv_count, true);
            // Counts above 99 collapse to a fixed label; for example, 150 shows "99+" while 42
            // shows "42".
            if (bean.count > 99) {
                holder.setText(R.id.tv_count, "99+");
                // 5 dp is converted to pixels from the display density, for example 10 px at a
                // density of 2.0. This gives the wider "99+" text padding on each side.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
                holder.getView(R.id.tv_count).setPadding(size, 0, size, 0);
            } else {
                holder.setText(R.id.tv_count, bean.count.toString());
                // The padding goes back to zero so a holder that last showed "99+" does not keep
                // the extra space.
                holder.getView(R.id.tv_count).setPadding(0, 0, 0, 0);
            }
        }
        holder.setText(R.id.tv_title, bean.title);

        RoundImageView img = (RoundImageView) holder.getView(R.id.img_logo);
        // The loader gets the application context, and failure_default serves as both the
        // placeholder and the error image.
        ImageLoaderUtils.loadResourceImageWithPlaceholderAndError(context.getApplicationContext(), bean.imgRes, img, R.mipmap.failure_default, R.mipmap.failure_default);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class MsgViewHolder extends BaseHolder {

        public MsgViewHolder(Context context, View itemView) {
            super(context, itemView);
        }

    }

    /**
     * count starts at 0, so a bean built without a count shows no badge. imgRes holds the drawable
     * resource id loaded into img_logo.
     */
    public static class MsgBean extends BaseBean {

        public String title;
        public long time;
        public String detail;
        public int imgRes;
        public Integer count = 0;

    }
}
