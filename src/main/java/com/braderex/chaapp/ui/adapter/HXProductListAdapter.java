/*
 * Binds products into hx_product_list_item_layout in the same way as HXCommodityListAdapter, with
 * rounded Glide images, title, price and shop line. The difference is the shop line, which is
 * clickable itself and opens CommodityActivity for the product's enterprise. Taps elsewhere on a
 * row go to the listener from setOnItemClickListener, read at tap time. The divider is hidden
 * under the last row only.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.braderex.chaapp.bean.ProductItemBean;
import com.braderex.chaapp.ui.activity.brand.CommodityActivity;
import com.braderex.chaapp.ui.view.RoundedCornersTransformation;
import com.braderex.common.ui.BaseHolder;

import java.util.List;

/**
 * 产品
 */
public class HXProductListAdapter extends RecyclerView.Adapter {

    private List<ProductItemBean.ProductItem> productList;
    private Context context;
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public HXProductListAdapter(Context context, @Nullable List<ProductItemBean.ProductItem> productList) {
        this.context = context;
        this.productList = productList;
    }

    @NonNull
    public BaseHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.hx_product_list_item_layout, parent, false));
    }

    public void bindHolder(@NonNull BaseHolder holder, final int position) {
        // final so the shop click handler can read enterpriseId when tapped.
        final ProductItemBean.ProductItem productItem = productList.get(position);

        Glide.with(context)
                .load(productItem.appImag)
                .apply(new RequestOptions().transform(new RoundedCornersTransformation(context, 5))
                        .error(R.mipmap.ic_product_default)
                        .placeholder(R.mipmap.ic_product_default))
                .into((ImageView) holder.getView(R.id.iv_image));

        holder.setText(R.id.tv_title, productItem.goodsName);
        holder.setText(R.id.tv_price, productItem.goodsPrice);
        holder.setText(R.id.tv_shop,"店铺: " + productItem.enterpriseName);
        // This handler sits on tv_shop alone, so a tap on the shop text opens the shop page
        // instead of reaching the row handler below.
        holder.setOnClickListener(R.id.tv_shop,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommodityActivity.class);
                // The enterprise id is passed under the extra key companyId.
                intent.putExtra("companyId",productItem.enterpriseId);
                // The constructor's context starts the activity, and this intent sets no
                // FLAG_ACTIVITY_NEW_TASK, so that context should be an Activity.
                context.startActivity(intent);
            }
        });
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        // Both branches are needed because holders are recycled; for 3 items only position 2 hides
        // the divider, and INVISIBLE keeps its space.
        if (position == productList.size() - 1) {
            holder.getView(R.id.divider).setVisibility(View.INVISIBLE);
        }else {
            holder.setVisible(R.id.divider, true);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so bindHolder never indexes a missing list.
        return productList == null ? 0 : productList.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
