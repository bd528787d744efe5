/*
 * Shows GoodsBean.ListBean entries in rows of item_goods. Each row has the product name, establish
 * date and business text, plus a logo loaded through ImageLoaderUtils into a RoundImageView. The
 * list reference can be swapped with setList, and a null list gives zero rows and makes binds
 * return at once.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.GoodsBean;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.view.RoundImageView;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GoodsBean.ListBean> goods;
    private OnItemClickListener itemClickListener;

    public GoodsAdapter(Context context , List<GoodsBean.ListBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    /**
     * Only replaces the reference and notifies nothing. The caller must follow it with
     * notifyDataSetChanged or a similar call before the RecyclerView shows the new rows.
     */
    public void setList(List<GoodsBean.ListBean> goods){
        this.goods = goods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every row, so viewType is not used.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);

        RecyclerView.ViewHolder holder = new GoodsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsViewHolder){

            // Returning here leaves the holder with the text and image from its previous bind.
            if (goods == null){
                return;
            }
            // Read once per bind; the three texts and the logo below all come from this entry.
            final GoodsBean.ListBean ListBean = goods.get(position);

            ((GoodsViewHolder)holder).nameView.setText(ListBean.getProduct());
            ((GoodsViewHolder)holder).checkTimeView.setText(ListBean.getEstablishDate());
            ((GoodsViewHolder)holder).businessView.setText(ListBean.getBusiness());
            // The same mipmap is passed for both the placeholder and the error image argument,
            // together with the product logo source and the target view.
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context, ListBean.getProductLogo(), ((GoodsViewHolder)holder).iconView, R.mipmap.compete_goods_info, R.mipmap.compete_goods_info);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (goods != null && goods.size() >= 0){
            return goods.size();
        }
        return 0;
    }

    /**
     * Finds its views once when created. Binds then reuse the references for the name, date,
     * business text and logo.
     */
    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView iconView;
        public TextView nameView;
        public TextView checkTimeView;
        public TextView businessView;
        public TextView manageCompanyView;

        public GoodsViewHolder(View view){
            super(view);
            iconView = (RoundImageView) view.findViewById(R.id.bus_icon);
            nameView = (TextView)view.findViewById(R.id.bus_name);
            checkTimeView = (TextView)view.findViewById(R.id.check_time);
            businessView = (TextView)view.findViewById(R.id.tv_yewu_name);
            manageCompanyView = (TextView)view.findViewById(R.id.tv_guanli_gongsi);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(GoodsBean item);
    }
}
