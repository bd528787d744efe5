/*
 * Binds CdInfo items into a confirm-pay RecyclerView, one row per item, showing name, image,
 * quantity and the price of the product entry at postion in its CommemProduct list (mode "0") or
 * MemberProduct list (mode "1"). Each row's tax is price × buyNum × taxRate, and its total is that
 * amount plus the tax. Plus and minus buttons change buyNum in the shared list, limited to 0..50,
 * notify the optional CheckInterface, and then rebind the row so quantity, tax and total are
 * recalculated. Checkbox and product-name taps go to the same listener, with the row position
 * taken from each view's tag.
 */
package com.braderex.chaapp.ui.adapter.zuhe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ZuHeDetailBean;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.OvalImageView4;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.List;

/**
 * 自定义的Adapter
 */
public class ZuHeConfirPayAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller; buyNum and choosed are changed in place by the row buttons.
     */
    private List<ZuHeDetailBean.CdInfo> items;
    private Context context;
    private String mode = "0";
    /**
     * Applied as a plain multiplier: a rate of 0.1 on a subtotal of 100 gives 10 in tax.
     */
    private double taxRate;//税率
    private double feeRate;
    private double discount = 0;

    public ZuHeConfirPayAdapter(Context context, List<ZuHeDetailBean.CdInfo> items, String mode,
                                double taxRate, double feeRate) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        this.taxRate = taxRate;
        this.feeRate = feeRate;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createProductViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindProduct((ZuHeProductViewHolder) holder, position);
    }

    @NonNull
    public ZuHeProductViewHolder createProductViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_confir_zuhe_product, parent, false);
        return new ZuHeProductViewHolder(view);
    }

    public void bindProduct(@NonNull final ZuHeProductViewHolder holder, int position) {
        final ZuHeDetailBean.CdInfo item = items.get(position);
        if (item != null) {
            if (mode.equals("0")) {
                holder.memberTag.setVisibility(View.GONE);
            } else if (mode.equals("1")) {
                holder.memberTag.setVisibility(View.VISIBLE);
            }
            holder.intro.setText(item.getCdName());
            // Constant-first equals, so a null mode falls through both branches rather than
            // throwing.
            if ("0".equals(mode)
                    && item.getCommemProduct() != null
                    && item.getCommemProduct().size() > 0) {
                // Indexes by the postion chosen earlier; it must be within the CommemProduct
                // list's range.
                ZuHeDetailBean.CommemProductListBean info = item.getCommemProduct().get(item.postion);
                // With a null price, the price, name, tax and total fields are left as they were
                // on the reused row.
                if (info.price != null) {
                    holder.price.setText("¥" + info.price);
                    holder.productName.setText(info.productName);
                    // Double.valueOf throws NumberFormatException if the price is not numeric.
                    // Example: price "12.5" and buyNum 4 give priceSum 50; a taxRate of 0.1 gives
                    // taxes 5 and a total of 55, and both are passed through formatTwoDecimals.
                    double price = Double.valueOf(info.price);
                    double priceSum = price * item.getBuyNum();
                    double taxes = priceSum * taxRate;
                    holder.taxes.setText("￥" + TextFormatUtils.formatTwoDecimals(taxes));
                    holder.moneySum.setText("￥" + TextFormatUtils.formatTwoDecimals(priceSum+taxes));
                    holder.countSum.setText("共"+item.getBuyNum()+"件商品");
                }
            } else if ("1".equals(mode)
                    && item.getMemberProduct() != null
                    && item.getMemberProduct().size() > 0) {
                ZuHeDetailBean.MemberProductListBean info = item.getMemberProduct().get(item.postion);
                if (info.price != null) {
                    holder.price.setText("¥" + info.price);
                    holder.productName.setText(info.productName);
                    // Records the member price on the item each time the row binds.
                    item.setPricehy(info.price);
                    double price = Double.valueOf(info.price);
                    double priceSum = price * item.getBuyNum();
                    double taxes = priceSum * taxRate;
                    holder.taxes.setText("￥" + TextFormatUtils.formatTwoDecimals(taxes));
                    holder.moneySum.setText("￥" + TextFormatUtils.formatTwoDecimals(priceSum+taxes));
                    holder.countSum.setText("共"+item.getBuyNum()+"件商品");
                }
            }
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context, item.getAppImag(),
                    holder.image, R.mipmap.commodity_default, R.mipmap.commodity_default);
            holder.checkBox.setChecked(item.isChoosed());

            //增加item行点击监听器
            holder.checkBox.setTag(position);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkbox = (CheckBox) v;
                    // The tag is read at click time, so the handler uses the position from the
                    // latest bind.
                    int position = (int) v.getTag();
                    items.get(position).setChoosed(((CheckBox) v).isChecked());
                    holder.checkBox.setChecked(((CheckBox) v).isChecked());
                    //监听数据的更改
                    if (checkListener != null) {
                        checkListener.checkChild(position, checkbox.isChecked());
                    }
                }
            });

            //增加item行里的数量加操作事件
            holder.addButton.setTag(position);
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag set at bind time.
                    int position = (int) v.getTag();
                    ZuHeDetailBean.CdInfo info = items.get(position);
                    int buyNum = info.getBuyNum();
                    buyNum++;
                    // For example, buyNum 50 would become 51, so a toast is shown and the item,
                    // listener and row stay unchanged.
                    if (buyNum > 50) {
                        ToastUtils.showHiddenIconToast(context, "数量至多添加50件商品");
                        return;
                    }
                    info.setBuyNum(buyNum);
                    if (checkListener != null) {
                        // Reports the change after buyNum is stored, passing the item's own
                        // choosed flag rather than the checkbox view's state.
                        checkListener.doIncrease(position, info.isChoosed);
                    }
                    // Rebinding redraws the count and recalculates tax and total from the new
                    // buyNum.
                    notifyItemChanged(position);
                }
            });
            holder.num.setText(item.getBuyNum()+"");

            //增加item行里的数量减操作事件
            holder.reduceButton.setTag(position);
            holder.reduceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    ZuHeDetailBean.CdInfo info = items.get(position);
                    int buyNum = info.getBuyNum();
                    buyNum--;
                    // From 1 the quantity may drop to 0; from 0 the tap returns with no change and
                    // no callback.
                    if (buyNum < 0) {
                        return;
                    }
                    info.setBuyNum(buyNum);
                    if (checkListener != null) {
                        checkListener.doDecrease(position, info.isChoosed);
                    }
                    notifyItemChanged(position);
                }
            });

            //规格文字点击
            holder.productName.setTag(position);
            holder.productName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkListener != null) {
                        // Passes the tagged row position and the tapped name view so the listener
                        // can update the displayed specification.
                        checkListener.doDecreaseText((int) v.getTag(), (TextView) v);
                    }
                }
            });
        }
    }

    /**
     * Every field is looked up once in the constructor; bindProduct only fills them.
     */
    static class ZuHeProductViewHolder extends RecyclerView.ViewHolder{
        CheckBox checkBox;
        TextView intro;
        TextView price;
        TextView addButton;
        TextView reduceButton;
        TextView num;
        RelativeLayout noEditLayout;
        TextView productName;
        LinearLayout editLayout;
        TextView memberTag;
        TextView deleteButton;
        OvalImageView4 image;
        TextView offShelf;
        TextView taxes;//税额
        TextView moneySum;//商品总价
        TextView countSum;//总件数

        ZuHeProductViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check_box);
            intro = itemView.findViewById(R.id.tv_intro);
            price = itemView.findViewById(R.id.tv_price);
            addButton = itemView.findViewById(R.id.tv_add);
            reduceButton = itemView.findViewById(R.id.tv_reduce);
            num = itemView.findViewById(R.id.tv_num);
            noEditLayout = itemView.findViewById(R.id.rl_no_edtor);
            productName = itemView.findViewById(R.id.tv_color_size);
            editLayout = itemView.findViewById(R.id.ll_edtor);
            deleteButton = itemView.findViewById(R.id.tv_goods_delete);
            image = itemView.findViewById(R.id.iv_adapter_list_pic);
            memberTag = itemView.findViewById(R.id.tv_huiyuan_biaoqian);
            offShelf = itemView.findViewById(R.id.tv_xiajia_pin);
            taxes = itemView.findViewById(R.id.tv_taxes);
            moneySum = itemView.findViewById(R.id.tv_money_sum);
            countSum = itemView.findViewById(R.id.tv_count_sum);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 选择框
     * 接口
     */
    public interface CheckInterface {

        /**
         * 增加操作
         *
         * @param position 子元素位置
         * @param isChecked     子元素选中与否
         */
        void doIncrease(int position, boolean isChecked);

        /**
         * 删减操作
         *
         * @param position 子元素位置
         * @param isChecked     子元素选中与否
         */
        void doDecrease(int position, boolean isChecked);

        /**
         * Called when a row's product name is tapped, with that row's position and name view.
         */
        void doDecreaseText( int position, TextView view);

        /**
         * 判断子元素是否被选中
         *
         * @param position 子元素位置
         * @param isChecked     true：已选中；false：未选中
         */
        void checkChild(int position, boolean isChecked);
    }

    /**
     * Optional; every call site checks for null, so without it the rows still update buyNum and
     * choosed.
     */
    private CheckInterface checkListener;//item行监听器

    /**
     * 设置adapter item行监听器
     * @param checkListener
     */
    public void setCheckListener(CheckInterface checkListener) {
        this.checkListener = checkListener;
    }

}
