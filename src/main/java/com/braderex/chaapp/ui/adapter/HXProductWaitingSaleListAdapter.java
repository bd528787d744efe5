/*
 * Shows a RecyclerView list of products that are not on sale. Each row shows a status label, a
 * category, the last update time and delete and publish buttons, and button taps go to one
 * OnViewClickListener. onCreateViewHolder and onBindViewHolder forward to createHolder and
 * bindViewHolder, and the BaseHolder cast holds because createHolder builds every holder. The item
 * list and context are fixed by the constructor. The listener is read at click time, so it may be
 * set before or after rows are bound.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ProductManageItemBean;
import com.braderex.chaapp.ui.view.RoundedCornersTransformation;
import com.braderex.common.ui.BaseHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @package com.braderex.chaapp.ui.adapter
 * 我的产品 未发布列表
 */
public class HXProductWaitingSaleListAdapter extends RecyclerView.Adapter {

    private List<ProductManageItemBean.ProductManageItem> items;
    private Context context;
    /**
     * Shared by all binds; it formats updateTime as a four-digit year, a dot-separated month and
     * day, and a 24-hour time with seconds.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    private OnViewClickListener onViewClickListener;

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseHolder) holder, position);
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HXProductWaitingSaleListAdapter(Context context, @Nullable List<ProductManageItemBean.ProductManageItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @NonNull
    public BaseHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.hx_product_waiting_sale_list_item_layout, parent, false));
    }


    /**
     * Each bind rewrites every view and both click listeners, so a recycled holder carries nothing
     * over from its earlier row.
     */
    public void bindViewHolder(@NonNull BaseHolder holder, int position) {
        final ProductManageItemBean.ProductManageItem item = items.get(position);
        Glide.with(context).load(item.appImag).apply(new RequestOptions()
                .transform(new RoundedCornersTransformation(context, 5))
                .error(R.mipmap.ic_product_default)
                .placeholder(R.mipmap.ic_product_default))
                .into((ImageView) holder.getView(R.id.iv_image));

        holder.setText(R.id.tv_title, item.goodsName);
        // The label starts empty, so a status code other than 0, 3 or 4, for example 1, leaves
        // tv_status blank instead of keeping a label from a recycled row.
        String status = "";
        if (item.status == 0) {
            status = "保存待发布";
        } else if (item.status == 3) {//已下架
            status = "已下架";
        } else if (item.status == 4) {//审核不通过
            status = "审核不通过";
        }
        holder.setText(R.id.tv_status, status);
        holder.setText(R.id.tv_category, item.categoryOneName + "-" + item.categoryTwoName);
        // updateTime is read by the Date constructor as milliseconds since the epoch; the on-sale
        // list uses shelvesTime instead.
        holder.setText(R.id.tv_publish_time, "修改时间: " + dateFormat.format(new Date(item.updateTime)));

        // Both buttons pass the captured item rather than its position, so the callback gets the
        // bean that was bound even after the list shifts. Without a listener, taps are ignored.
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onDeleteClick(item);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_publish, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onPublishClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor accepts, counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * One listener handles both buttons, so the owning screen must implement both methods even if
     * it needs only one.
     */
    public static interface OnViewClickListener {
        void onDeleteClick(ProductManageItemBean.ProductManageItem item);
        void onPublishClick(ProductManageItemBean.ProductManageItem item);
    }
}
