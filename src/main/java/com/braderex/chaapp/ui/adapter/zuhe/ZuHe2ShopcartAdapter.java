/*
 * Feeds an ExpandableListView with one group per StoreInfo, whose children are looked up in
 * childMap by the store's id. A group row shows the store's first CdInfo, with price and product
 * name taken from its CommemProduct list when mode is "0" or its MemberProduct list when mode is
 * "1", at the index set through setChildPosition. That index is also written to the CdInfo's
 * postion field, which getChildView and ZuHeConfirPayAdapter use to index their product lists.
 * Child rows switch between edit and normal layouts by the store's isEdtor flag. Their checkbox,
 * plus, minus and name taps go to the CheckInterface and ModifyCountInterface listeners, which own
 * the resulting data changes.
 */
package com.braderex.chaapp.ui.adapter.zuhe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.StoreInfo;
import com.braderex.chaapp.bean.ZuHeDetailBean;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.OvalImageView4;

import java.util.List;
import java.util.Map;

public class ZuHe2ShopcartAdapter extends BaseExpandableListAdapter {

    private List<StoreInfo> stores;
    /**
     * Maps a store id to its children; getChildrenCount, getChild and getChildView all look up by
     * StoreInfo.getId(), so every store in the list needs an entry here.
     */
    private Map<String, List<ZuHeDetailBean.CdInfo>> childMap;
    private Context context;
    private int pendingCount = 0;
    /**
     * Index into the group's CommemProduct or MemberProduct list that group rows display; it must
     * be within that list's range.
     */
    private int childPosition = 0;
    private int lastIndex = 0;
    /**
     * Only "0" and "1" are handled; any other value leaves the member tag and the price text as
     * the recycled view had them.
     */
    private String mode = "0";
    /**
     * Quantity shown on every group row; 1 or less is displayed as "x 1".
     */
    private int count = 1;

    public GroupEdtorListener getGroupEditListener() {
        return groupEditListener;
    }

    public void setGroupEditListener(GroupEdtorListener groupEditListener) {
        this.groupEditListener = groupEditListener;
    }

    /**
     * Held and exposed through the accessors only; getGroupView and getChildView do not call it.
     */
    private GroupEdtorListener groupEditListener;

    /**
     * Read only when group views are next built, so the list must be refreshed for a new index to
     * show.
     */
    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    /**
     * Like childPosition, this shows only after group views are rebuilt.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public ZuHe2ShopcartAdapter(List<StoreInfo> stores, Map<String, List<ZuHeDetailBean.CdInfo>> childDatas, String mode, Context context) {
        this.stores = stores;
        this.childMap = childDatas;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public int getGroupCount() {
        return stores.size();
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        String id = stores.get(groupPosition).getId();
        // A store id with no entry in childMap makes get return null, so size() then fails.
        int size = childMap.get(id).size();
        return size;
    }

    /*获得该父节点*/
    @Override
    public Object getGroup(int groupPosition) {
        return stores.get(groupPosition);
    }

    /*获得该子项节点*/
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Uses the same id lookup as getChildrenCount, so childPosition must be below that child
        // list's size.
        return childMap.get(stores.get(groupPosition).getId()).get(childPosition);
    }

    /*获取父节点id*/
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change whenever the lists shift; hasStableIds returns false
        // to match.
        return groupPosition;
    }

    /*获取子项节点Id*/
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    /*获取父控件*/
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder saved
        // in the view's tag is reused.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = View.inflate(context, R.layout.item_zuhe2_shopcart_group, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.determine_chekbox);
            holder.intro = (TextView) convertView.findViewById(R.id.tv_intro);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.addButton = (TextView) convertView.findViewById(R.id.tv_add);
            holder.reduceButton = (TextView) convertView.findViewById(R.id.tv_reduce);
            holder.count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.noEditLayout = (RelativeLayout) convertView.findViewById(R.id.rl_no_edtor);
            holder.colorSize = (TextView) convertView.findViewById(R.id.tv_color_size);
            holder.editLayout = (LinearLayout) convertView.findViewById(R.id.ll_edtor);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.tv_goods_delete);
            holder.image = (OvalImageView4) convertView.findViewById(R.id.iv_adapter_list_pic);
            holder.memberTag = (TextView) convertView.findViewById(R.id.tv_huiyuan_biaoqian);
            holder.offShelf = (TextView) convertView.findViewById(R.id.tv_xiajia_pin);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final StoreInfo storeInfo = (StoreInfo) getGroup(groupPosition);
        if (storeInfo != null) {

            // The group row always describes the first CdInfo, so a store's list must not be
            // empty.
            final ZuHeDetailBean.CdInfo cdInfo = storeInfo.getList().get(0);
            // Both mode branches set visibility explicitly because a recycled row may carry the
            // other mode's state.
            if (mode.equals("0")) {
                holder.memberTag.setVisibility(View.GONE);
            } else if (mode.equals("1")) {
                holder.memberTag.setVisibility(View.VISIBLE);
            }
            // Example: mode "0", childPosition 2 and a CommemProduct entry at index 2 priced "99"
            // give "¥99" plus that entry's product name; with an empty or null list the texts keep
            // their previous values.
            if (mode.equals("0") && storeInfo.getList().get(0).getCommemProduct() != null
                    && storeInfo.getList().get(0).getCommemProduct().size() > 0) {
                ZuHeDetailBean.CommemProductListBean cdInfos = storeInfo.getList().get(0).getCommemProduct().get(childPosition);
                // Stores the chosen index on the CdInfo, so later binds that read postion show the
                // same product entry.
                storeInfo.getList().get(0).postion = childPosition;
                holder.price.setText("¥" + cdInfos.price);
                holder.colorSize.setText(cdInfos.productName);
            } else if (mode.equals("1") && storeInfo.getList().get(0).getMemberProduct() != null
                    && storeInfo.getList().get(0).getMemberProduct().size() > 0) {
                ZuHeDetailBean.MemberProductListBean cdInfos = storeInfo.getList().get(0).getMemberProduct().get(childPosition);
                storeInfo.getList().get(0).postion = childPosition;
                holder.price.setText("¥" + cdInfos.price);
                holder.colorSize.setText(cdInfos.productName);
            }
            holder.intro.setText(cdInfo.getCdName());

            // For example, setCount(3) shows "x 3", while 0 or 1 shows "x 1".
            if (count > 1) {
                holder.count.setText("x " + count);
            } else {
                holder.count.setText("x 1");
            }

            ImageLoaderUtils.loadImageWithPlaceholderAndError(context, cdInfo.getAppImag(), holder.image, R.mipmap.commodity_default, R.mipmap.commodity_default);
            // Only the checked state is bound; the group checkbox gets no click listener here.
            holder.checkBox.setChecked(storeInfo.isChoosed());
            holder.colorSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the two-argument overload that carries no child position;
                    // modifyListener is called without a null check, so setModifyListener must run
                    // before rows can be tapped.
                    modifyListener.doDecreaseText(groupPosition, holder.colorSize);
                }
            });

        } else {
            stores.remove(groupPosition);
        }
        return convertView;
    }


    /*获取子项控件*/
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ProductViewHolder holder;
        if (convertView == null) {
            holder = new ProductViewHolder();
            convertView = View.inflate(context, R.layout.item_zuhe2_shopcart_product, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            holder.intro = (TextView) convertView.findViewById(R.id.tv_intro);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.addButton = (TextView) convertView.findViewById(R.id.tv_add);
            holder.reduceButton = (TextView) convertView.findViewById(R.id.tv_reduce);
            holder.num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.noEditLayout = (RelativeLayout) convertView.findViewById(R.id.rl_no_edtor);
            holder.colorSize = (TextView) convertView.findViewById(R.id.tv_color_size);
            holder.editLayout = (LinearLayout) convertView.findViewById(R.id.ll_edtor);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.tv_goods_delete);
            holder.image = (OvalImageView4) convertView.findViewById(R.id.iv_adapter_list_pic);
            holder.memberTag = (TextView) convertView.findViewById(R.id.tv_huiyuan_biaoqian);
            holder.offShelf = (TextView) convertView.findViewById(R.id.tv_xiajia_pin);
            holder.divider = convertView.findViewById(R.id.view);

            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        // Both layouts are set on every bind because a recycled view may come from a store in the
        // other editing state.
        if (stores.get(groupPosition).isEdtor()) {
            holder.editLayout.setVisibility(View.VISIBLE);
            holder.noEditLayout.setVisibility(View.GONE);
        } else {
            holder.editLayout.setVisibility(View.GONE);
            holder.noEditLayout.setVisibility(View.VISIBLE);
        }
        // Same childMap lookup as getChild, cast to CdInfo.
        final ZuHeDetailBean.CdInfo child = (ZuHeDetailBean.CdInfo) getChild(groupPosition, childPosition);
        if (child != null) {
            if (mode.equals("0")) {
                holder.memberTag.setVisibility(View.GONE);
            } else if (mode.equals("1")) {
                holder.memberTag.setVisibility(View.VISIBLE);
            }
            holder.intro.setText(child.getCdName());
            // Picks the product entry at child.postion, which getGroupView writes for the store's
            // first CdInfo; postion must be in range of this list.
            if (mode.equals("0") && child.getCommemProduct() != null && child.getCommemProduct().size() > 0) {
                ZuHeDetailBean.CommemProductListBean info = child.getCommemProduct().get(child.postion);
                // A null price blanks the price text but still shows the product name.
                if (info.price != null) {
                    holder.price.setText("¥" + info.price);
                    holder.colorSize.setText("" + info.productName);
                } else {
                    holder.price.setText("");
                    holder.colorSize.setText("" + info.productName);
                }
            } else if (mode.equals("1") && child.getMemberProduct() != null && child.getMemberProduct().size() > 0) {
                ZuHeDetailBean.MemberProductListBean info = child.getMemberProduct().get(child.postion);
                // When price is null, the price is left blank and the child's member price is
                // not set.
                if (info.price != null) {
                    holder.price.setText("¥" + info.price);
                    holder.colorSize.setText("" + info.productName);
                    // Keeps the shown member price on the child so later code can read it through
                    // the CdInfo.
                    child.setPricehy(info.price);
                } else {
                    holder.price.setText("");
                    holder.colorSize.setText("" + info.productName);
                }

            }
            ZuHeDetailBean.CdInfo cdInfo = ((StoreInfo) getGroup(groupPosition)).getList().get(0);

            ImageLoaderUtils.loadImageWithPlaceholderAndError(context, child.getAppImag(), holder.image, R.mipmap.commodity_default, R.mipmap.commodity_default);

            // Listeners are re-registered on every bind so they capture this row's current
            // positions and holder.
            holder.checkBox.setChecked(child.isChoosed());
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled, so the child is stored with the new state
                    // and then reported; checkListener is called without a null check.
                    child.setChoosed(((CheckBox) v).isChecked());
                    holder.checkBox.setChecked(((CheckBox) v).isChecked());
                    checkListener.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());

                }
            });
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the quantity view so the listener can write the new count, along with
                    // the row's current checked state.
                    modifyListener.doIncrease(groupPosition, childPosition, holder.num, holder.checkBox.isChecked());
                }
            });
            holder.reduceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyListener.doDecrease(groupPosition, childPosition, holder.num, holder.checkBox.isChecked());
                }
            });
            holder.colorSize.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Child taps use the three-argument overload, while group rows use the
                    // two-argument one.
                    modifyListener.doDecreaseText(groupPosition, childPosition, holder.colorSize);
                }
            });
            if (childPosition == childMap.size() - 1) {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /*该子项是否能被点击*/
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected as whole rows; all interaction goes through the widgets
        // inside them.
        return false;
    }


    /**
     * Caches a child row's views in the view's tag so recycled rows skip findViewById.
     */
    private class ProductViewHolder {
        CheckBox checkBox;
        TextView intro;
        TextView price;
        TextView addButton;
        TextView quantityLabel;
        TextView reduceButton;
        TextView num;
        RelativeLayout noEditLayout;
        TextView colorSize;
        LinearLayout editLayout;
        TextView memberTag;
        TextView deleteButton;
        OvalImageView4 image;
        TextView offShelf;
        View divider;
    }

    /**
     * Group row counterpart of ProductViewHolder, reused in the same way through the view tag.
     */
    private class GroupViewHolder {
        CheckBox checkBox;
        TextView titleLabel;
        TextView intro;
        TextView price;
        TextView addButton;
        TextView reduceButton;
        TextView count;
        RelativeLayout noEditLayout;
        TextView colorSize;
        LinearLayout editLayout;
        TextView memberTag;
        TextView deleteButton;
        OvalImageView4 image;
        TextView offShelf;
    }


    /**
     * 修改编辑状态后Group
     * 接口
     */
    public interface GroupEdtorListener {
        /**
         * @param groupPosition 组元素位置
         */
        void groupEdit(int groupPosition);
    }

    /**
     * 自定义接口，用于回调按钮点击事件
     */
    public interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked     子元素选中与否
         */
        void doIncrease(int groupPosition, int childPosition, View showCountView,
                        boolean isChecked);

        /**
         * 删减操作
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示变化后数量的View
         * @param isChecked     子元素选中与否
         */
        void doDecrease(int groupPosition, int childPosition, View showCountView,
                        boolean isChecked);

        /**
         * 删除子item
         *
         * @param groupPosition
         * @param childPosition
         */
        void childDelete(int groupPosition, int childPosition);

        /**
         * Group-level overloads carry only the group position; getGroupView calls
         * doDecreaseText(int, View) for name taps.
         */
        void doDecrease(int groupPosition, View view);

        void doDecreaseText(int groupPosition, int childPosition, View view);

        void doIncrease(int groupPosition, View view);

        void doDecreaseText(int groupPosition, View view);
    }

    /**
     * Invoked for plus, minus and name taps without a null check.
     */
    private ModifyCountInterface modifyListener;

    /**
     * 选择框
     * 接口
     */
    public interface CheckInterface {
        /**
         * 判断组元素是否被选中
         *
         * @param groupPosition 组元素位置
         * @param isChecked     true：已选中；false：未选中
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 判断子元素是否被选中
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param isChecked     true：已选中；false：未选中
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    private CheckInterface checkListener;//选择框监听器

    /**
     * 设置checkBox的选择监听器
     *
     * @param checkListener
     */
    public void setCheckListener(CheckInterface checkListener) {
        // Needed before any child checkbox is tapped, since the click handler calls it directly.
        this.checkListener = checkListener;
    }

    public void setModifyListener(ModifyCountInterface modifyListener) {
        this.modifyListener = modifyListener;
    }

}
