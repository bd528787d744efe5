/*
 * Lists products as rows of item_product. Each row shows an icon loaded from the bean's icon
 * source, with product_info_icon as both placeholder and error image, plus text for the industry,
 * product name and category. The backing list can be replaced with setProducts, and the caller
 * must then notify the adapter so that the RecyclerView redraws. A null list gives zero rows.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ProductBean;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.RoundImageView;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener listener;
    private List<ProductBean.ListBean> products;

    public ProductAdapter(Context context, List<ProductBean.ListBean> products){
        this.context=context;
        this.products=products;
    }

    /**
     * Replaces only the reference, without calling any notify method; rows already on screen keep
     * their old content until the caller triggers a refresh.
     */
    public void setProducts(List<ProductBean.ListBean> products){
        this.products=products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_product,parent,false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ProductViewHolder){
            // A null list returns early; getItemCount already reports zero in that case.
            if (products == null) return;
            // Field-to-view mapping: industry goes to legalPersonView (tv_faren), product name to
            // nameView, and category to companyView (tv_gongsi).
            final ProductBean.ListBean bean=products.get(position);
            //加载图片
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context,bean.getIcon(),((ProductViewHolder) holder).iconView,R.mipmap.product_info_icon,R.mipmap.product_info_icon);
            //所属行业
            ((ProductViewHolder) holder).legalPersonView.setText(TextFormatUtils.trimOrDash(bean.getIndustry()));
            //产品名称
            ((ProductViewHolder) holder).nameView.setText(TextFormatUtils.trimOrDash(bean.getProductName()));
            //所属类别
            ((ProductViewHolder) holder).companyView.setText(TextFormatUtils.trimOrDash(bean.getProductCategory()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
    public interface OnItemClickListener{
        void onItemClick(ProductBean.ListBean bean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; otherwise the count is the list size.
        if(products!=null && products.size()>=0){
            return products.size();
        }
        return 0;
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView iconView;
        public TextView nameView;
        public TextView companyView;
        public TextView legalPersonView;
        public ProductViewHolder(View itemView) {
            super(itemView);
            // bus_icon is cast to RoundImageView, so the item_product layout must declare it as
            // that type or the cast fails when the row is inflated.
            iconView=(RoundImageView)itemView.findViewById(R.id.bus_icon);
            nameView=(TextView)itemView.findViewById(R.id.bus_name);
            companyView=(TextView)itemView.findViewById(R.id.tv_gongsi);
            legalPersonView=(TextView)itemView.findViewById(R.id.tv_faren);
        }
    }
}
