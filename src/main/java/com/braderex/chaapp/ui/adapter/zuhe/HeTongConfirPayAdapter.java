/*
 * Binds a list of GuanLianHTBean items into a RecyclerView, one row per item with a checkbox, a
 * name, an order number and an image. A checkbox tap writes the new state into that item's
 * selected field and then reports the position and state to an optional CheckInterface set through
 * setCheckListener. The constructor keeps the caller's list itself, so the row count and the
 * selection flags both live in that shared list.
 */
package com.braderex.chaapp.ui.adapter.zuhe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.GuanLianHTBean;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.OvalImageView4;

import java.util.List;

/**
 * 自定义的Adapter
 */
public class HeTongConfirPayAdapter extends RecyclerView.Adapter {

    /**
     * Backing list: getItemCount returns its size, and click handlers index it by the position
     * stored on each checkbox.
     */
    private List<GuanLianHTBean> beans;
    private Context context;


    public HeTongConfirPayAdapter(Context context, List<GuanLianHTBean> beans) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HeTongProductViewHolder
        // instances.
        bindProduct((HeTongProductViewHolder) holder, position);
    }

    @NonNull
    public HeTongProductViewHolder createProductViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_zuhe2_product, parent, false);
        return new HeTongProductViewHolder(view);
    }

    public void bindProduct(@NonNull HeTongProductViewHolder holder, int position) {
        final GuanLianHTBean item = beans.get(position);
        // A null entry still counts in getItemCount, but its row is not bound.
        if (item != null) {
            // The bind position is kept as the checkbox tag so one listener can find its row when
            // clicked; for example, a row bound at position 3 updates beans.get(3).
            holder.checkBox.setTag(position);
            holder.checkBox.setChecked(item.selected);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkbox = (CheckBox) v;
                    int position = (int) v.getTag();
                    // CheckBox toggles itself before onClick runs, so isChecked already holds the
                    // new state stored here.
                    beans.get(position).selected = checkbox.isChecked();
                    checkbox.setChecked(checkbox.isChecked());
                    //监听数据的更改
                    if (checkListener != null) {
                        checkListener.checkChild(position, checkbox.isChecked());
                    }
                }
            });
            holder.name.setText(item.cdName);
            holder.orderNum.setText(item.orderNum);
            // The same default image serves as both the placeholder and the error image.
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context, item.appImag, holder.image,
                    R.mipmap.commodity_default, R.mipmap.commodity_default);
        }
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class HeTongProductViewHolder extends RecyclerView.ViewHolder{
        CheckBox checkBox;
        OvalImageView4 image;
        TextView name,orderNum;

        HeTongProductViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
            image = (OvalImageView4) itemView.findViewById(R.id.iv_adapter_list_pic);
            name= (TextView) itemView.findViewById(R.id.tv_name);
            orderNum= (TextView) itemView.findViewById(R.id.tv_order_num);
        }
    }

    /**
     * 选择框
     * 接口
     */
    public interface CheckInterface {
        /**
         * 判断子类是否被选中
         *
         * @param position 元素位置
         * @param isChecked true：已选中；false：未选中
         */
        void checkChild(int position, boolean isChecked);
    }



    /**
     * Optional; when null, checkbox taps only update the beans.
     */
    private CheckInterface checkListener;//选择框监听器


    /**
     * 设置checkBox的选择监听器
     * @param checkListener
     */
    public void setCheckListener(CheckInterface checkListener) {
        this.checkListener = checkListener;
    }

}
