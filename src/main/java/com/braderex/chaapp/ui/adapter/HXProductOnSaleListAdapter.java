/*
 * Shows a RecyclerView list of products that are on sale, one row per ProductManageItem, and
 * passes taps on a row's remove button to a listener. RecyclerView's onCreateViewHolder and
 * onBindViewHolder hand off to createHolder and bindViewHolder, which work on BaseHolder. The cast
 * in onBindViewHolder holds because createHolder builds every holder. The list and context come
 * from the constructor. The listener may be set at any time, because each click reads the field
 * when it happens.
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
 * 我的产品 在售列表
 */
public class HXProductOnSaleListAdapter extends RecyclerView.Adapter{

    private List<ProductManageItemBean.ProductManageItem> items;
    private Context context;
    /**
     * One formatter is shared by every bind. It writes the listing time as a four-digit year, a
     * dot-separated month and day, and a 24-hour time with seconds.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
    private OnProductOffListener onProductOffListener;

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseHolder) holder, position);
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HXProductOnSaleListAdapter(Context context, @Nullable List<ProductManageItemBean.ProductManageItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnProductOffListener(OnProductOffListener onProductOffListener) {
        this.onProductOffListener = onProductOffListener;
    }

    @NonNull
    public BaseHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.hx_product_on_sale_list_item_layout, parent, false));
    }


    /**
     * Every bind resets the image, the texts and the click listener, so a recycled holder shows
     * nothing from the row it showed before.
     */
    public void bindViewHolder(@NonNull BaseHolder holder, int position) {
        final ProductManageItemBean.ProductManageItem item = items.get(position);
        // The default product picture is shown while the image loads and again if the load fails;
        // 5 is passed to the rounded-corner transformation.
        Glide.with(context).load(item.appImag).apply(new RequestOptions()
                .transform(new RoundedCornersTransformation(context, 5))
                .error(R.mipmap.ic_product_default)
                .placeholder(R.mipmap.ic_product_default))
                .into((ImageView) holder.getView(R.id.iv_image));

        holder.setText(R.id.tv_title, item.goodsName);
        holder.setText(R.id.tv_category, item.categoryOneName + "-" + item.categoryTwoName);
        // shelvesTime is given to the Date constructor as milliseconds since the epoch.
        holder.setText(R.id.tv_publish_time, "上架时间: " + dateFormat.format(new Date(item.shelvesTime)));

        // The listener gets the captured item, not a position, so it refers to the row that was
        // bound even if positions shift later. With no listener set, taps do nothing.
        holder.setOnClickListener(R.id.tv_remove, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onProductOffListener != null) {
                    onProductOffListener.onProductOffClick(item);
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
     * Receives the item whose tv_remove view was tapped.
     */
    public static interface OnProductOffListener {
        void onProductOffClick(ProductManageItemBean.ProductManageItem item);
    }
}
