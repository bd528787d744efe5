/*
 * Binds BrandHomeBean.DetaBean entries to item_company_gong_gao rows as company notices. Each row
 * shows a title, a 发布时间: line with the formatted creation time, and an image using icon_gong_gao
 * as placeholder and error drawable. The binding steps match ComPanyAdapterFour apart from the
 * bean type and the layout. Taps report the row position to an OnItemClickListener, which must be
 * set before binding because it is checked then.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandHomeBean;
import com.braderex.common.util.DateUtil;
import com.braderex.common.util.ImageLoaderUtils;

import java.util.List;

/**
 * Detail：公司 公告
 */

public class ComPanyGongGaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<BrandHomeBean.DetaBean> details;

    /**
     * The list is kept by reference and read on each count and bind; null is not handled.
     */
    public ComPanyGongGaoAdapter(Context context, List<BrandHomeBean.DetaBean> details) {
        this.context = context;
        this.details = details;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_company_gong_gao, parent, false);
        RecyclerView.ViewHolder h = new GongGaoViewHolder(inflate);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GongGaoViewHolder) {
            // Fetched once and reused for all three fields.
            BrandHomeBean.DetaBean bean = details.get(position);
            GongGaoViewHolder vh = (GongGaoViewHolder) holder;
            vh.titleView.setText(bean.getTitle());
            // DateUtil.formatDateString turns getCreateTime into the date shown after the label.
            vh.dateView.setText("发布时间:" + DateUtil.formatDateString(bean.getCreateTime()));
            // The adapter's context is passed as given.
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context, bean.getUrl(), vh.imageView, R.mipmap.icon_gong_gao, R.mipmap.icon_gong_gao);
            // 注册itemView点击事件
            if (itemClickListener != null) {
                // Rows bound while no listener is set get no click handler until they are rebound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands over the position captured at bind time.
                        itemClickListener.OnItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the detail list.
        return details.size();
    }

    /**
     * Finds the title, date and image views once per inflated row.
     */
    private class GongGaoViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView dateView;
        private ImageView imageView;

        public GongGaoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_announcement_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_announcement_date);
            imageView = (ImageView) itemView.findViewById(R.id.iv_announcement_image);
        }
    }
    // 自定义的点击监听接口
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    private OnItemClickListener itemClickListener;

    /**
     * Applies only to rows bound after this call.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
