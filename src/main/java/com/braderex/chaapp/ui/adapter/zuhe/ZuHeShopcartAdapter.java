/*
 * Adapts a two-level shopping cart to an ExpandableListView. Each group is a StoreInfo, and its
 * children are the CdInfo list stored in childrenMap under that store's id. A group row shows the
 * first CdInfo of the store's own list. Its price and product name come from either the commem or
 * the member product list, picked by priceMode, at index priceIndex, and that index is written
 * back into the item's postion field. Child rows read each child's postion the same way and show
 * the group's quantity. Checkbox and count clicks are not handled here but forwarded to
 * CheckInterface and ModifyCountInterface, which the caller must set before any row can be
 * clicked.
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

/**
 * Rows are rebuilt on every bind, so the caller changes the groups, the map or the price settings
 * and then refreshes the list to redraw them.
 */
public class ZuHeShopcartAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<StoreInfo> groups;
    /**
     * Every group id must have an entry here. getChildrenCount and getChild call methods on the
     * lookup result without checking it, so a missing key throws NullPointerException.
     */
    private Map<String, List<ZuHeDetailBean.CdInfo>> childrenMap;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private int groupFlag = 0;
    /**
     * The same index is applied to every group row, so it must be below the size of each non-empty
     * commem or member product list a group shows. A larger value makes get throw
     * IndexOutOfBoundsException.
     */
    private int priceIndex = 0;
    private int editGroupIndex = 0;
    /**
     * Only "0" (commem prices, member tag hidden) and "1" (member prices, member tag shown) are
     * acted on. Any other value leaves the price, name and tag views as they were. equals is
     * called on this field, so it must not be null.
     */
    private String priceMode = "0";

    /**
     * Keeps references to the caller's list and map rather than copies. Edits the caller makes to
     * them appear after the list is notified of a data change.
     */
    public ZuHeShopcartAdapter(List<StoreInfo> groups, Map<String, List<ZuHeDetailBean.CdInfo>> childrenMap, String priceMode, Context context) {
        this.groups = groups;
        this.childrenMap = childrenMap;
        this.context = context;
        this.priceMode = priceMode;

    }

    private GroupEdtorListener groupEditorListener;

    /**
     * Only stores and returns the listener; it is not invoked anywhere in this adapter.
     */
    public GroupEdtorListener getGroupEditorListener() {
        return groupEditorListener;
    }

    public void setGroupEditorListener(GroupEdtorListener groupEditorListener) {
        this.groupEditorListener = groupEditorListener;
    }


    /**
     * Takes effect on the next getGroupView call, so visible rows show the new price only after
     * the list redraws.
     */
    public void setPriceIndex(int priceIndex) {
        this.priceIndex = priceIndex;
    }

    public void setEditGroupIndex(int editGroupIndex) {
        this.editGroupIndex = editGroupIndex;
    }

    /**
     * Callback that carries the position of a group; the caller decides what editing that group
     * means.
     */
    public interface GroupEdtorListener {
        public void groupEdit(int groupPosition);
    }


    /**
     * Must be set before any child checkbox is clicked, because the click handler calls it without
     * a null check.
     */
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * Must be set before any add, reduce or spec text is clicked, for the same reason.
     */
    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }


    @Override
    public int getGroupCount() {
        // One group per StoreInfo, in list order, so a group position is simply an index into
        // groups.
        return this.groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the map entry, not from store.getList(), so the two lists can
        // differ in length. getGroupView reads only element 0 of the store's list.
        String groupId = (this.groups.get(groupPosition)).getId();
        return this.childrenMap.get(groupId).size();
    }

    @Override
    public Object getGroup(int groupPosition)


    {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String groupId = (this.groups.get(groupPosition)).getId();
        // childPosition must be below the size of the mapped list, or get throws
        // IndexOutOfBoundsException.
        return this.childrenMap.get(groupId).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. They change whenever groups are added or removed, which matches
        // hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the position inside its group, so the same id appears in several
        // groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Tells the list not to carry expansion or selection state across data changes by id,
        // since these ids are positions.
        return false;
    }


    @Override
    public View getGroupView(final int position, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder groupViewHolder;
        // View-holder pattern: inflate and look up the child views once per new row, then reuse
        // them from the tag when a view is recycled. Because of this reuse, each field that varies
        // by row must be set again on every bind.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = View.inflate(context, R.layout.item_zuhe_shopcart_group, null);
            groupViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.determine_chekbox);
            groupViewHolder.introText = (TextView) convertView.findViewById(R.id.tv_intro);
            groupViewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            groupViewHolder.addButton = (TextView) convertView.findViewById(R.id.tv_add);
            groupViewHolder.reduceButton = (TextView) convertView.findViewById(R.id.tv_reduce);
            groupViewHolder.countText = (TextView) convertView.findViewById(R.id.tv_num);
            groupViewHolder.noEditLayout = (RelativeLayout) convertView.findViewById(R.id.rl_no_edtor);
            groupViewHolder.colorSizeText = (TextView) convertView.findViewById(R.id.tv_color_size);
            groupViewHolder.editLayout = (LinearLayout) convertView.findViewById(R.id.ll_edtor);
            groupViewHolder.deleteText = (TextView) convertView.findViewById(R.id.tv_goods_delete);
            groupViewHolder.picture = (OvalImageView4) convertView.findViewById(R.id.iv_adapter_list_pic);
            groupViewHolder.memberTagText = (TextView) convertView.findViewById(R.id.tv_huiyuan_biaoqian);
            groupViewHolder.offShelfText = (TextView) convertView.findViewById(R.id.tv_xiajia_pin);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        final StoreInfo store = (StoreInfo) getGroup(position);
        if (store != null){
            // The store's list must hold at least one item. Element 0 supplies the name, quantity
            // and image for the whole group row.
            final ZuHeDetailBean.CdInfo goods = store.getList().get(0);

            if (priceMode.equals("0")){
                groupViewHolder.memberTagText.setVisibility(View.GONE);
            } else if (priceMode.equals("1")){
                groupViewHolder.memberTagText.setVisibility(View.VISIBLE);
            }

            if (priceMode.equals("0")) {
                if (store.getList().get(0).getCommemProduct() != null && store.getList().get(0).getCommemProduct().size() > 0) {
                    // With priceIndex 2 and a commem list of five entries, entry 2 supplies the
                    // price and name. An empty or null list skips the block, so the row keeps
                    // whatever price text a recycled view had.
                    final ZuHeDetailBean.CommemProductListBean productBean = store.getList().get(0).getCommemProduct().get(priceIndex);
                    // Recording the chosen index on the model lets getChildView, which reads
                    // postion, show the same price entry for this item.
                    store.getList().get(0).postion = priceIndex;
                    groupViewHolder.priceText.setText("¥" + productBean.price);
                    groupViewHolder.colorSizeText.setText(productBean.productName);
                }
            } else if (priceMode.equals("1")) {
                if (store.getList().get(0).getMemberProduct() != null && store.getList().get(0).getMemberProduct().size() > 0) {
                    // Same selection as the commem branch, but taken from the member product list.
                    final ZuHeDetailBean.MemberProductListBean productBean = store.getList().get(0).getMemberProduct().get(priceIndex);
                    store.getList().get(0).postion = priceIndex;
                    groupViewHolder.priceText.setText("¥" + productBean.price);
                    groupViewHolder.colorSizeText.setText(productBean.productName);
                }
            }

            groupViewHolder.introText.setText(goods.getCdName());
            groupViewHolder.countText.setText(goods.getBuyNum() + "");
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context, goods.getAppImag(), groupViewHolder.picture,
                    R.mipmap.commodity_default,
                    R.mipmap.commodity_default);
            // The group checkbox only reflects store.isChoosed(). No listener is attached to it
            // here, so checkGroup is never called from this row.
            groupViewHolder.checkBox.setChecked(store.isChoosed());

            // Listeners are set again on every bind, so a recycled view reports the position it
            // now shows rather than the one it was built for.
            groupViewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the count view itself so the callback can write the new quantity
                    // straight into it.
                    modifyCountInterface.doIncrease(position, groupViewHolder.countText);
                }
            });
            groupViewHolder.reduceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyCountInterface.doDecrease(position, groupViewHolder.countText);
                }
            });
            groupViewHolder.colorSizeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the spec text forwards the view that shows the product name, so the
                    // callback can update the shown spec.
                    modifyCountInterface.doDecreaseText(position, groupViewHolder.colorSizeText);
                }
            });
        }else {
            groups.remove(position);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.item_zuhe_shopcart_product, null);
            childViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            childViewHolder.introText = (TextView) convertView.findViewById(R.id.tv_intro);
            childViewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            childViewHolder.addButton = (TextView) convertView.findViewById(R.id.tv_add);
            childViewHolder.reduceButton = (TextView) convertView.findViewById(R.id.tv_reduce);
            childViewHolder.countText = (TextView) convertView.findViewById(R.id.tv_count);
            childViewHolder.noEditLayout = (RelativeLayout) convertView.findViewById(R.id.rl_no_edtor);
            childViewHolder.colorSizeText = (TextView) convertView.findViewById(R.id.tv_color_size);
            childViewHolder.editLayout = (LinearLayout) convertView.findViewById(R.id.ll_edtor);
            childViewHolder.deleteText = (TextView) convertView.findViewById(R.id.tv_goods_delete);
            childViewHolder.picture = (OvalImageView4) convertView.findViewById(R.id.iv_adapter_list_pic);
            childViewHolder.memberTagText = (TextView) convertView.findViewById(R.id.tv_huiyuan_biaoqian);
            childViewHolder.offShelfText = (TextView) convertView.findViewById(R.id.tv_xiajia_pin);
            childViewHolder.divider = convertView.findViewById(R.id.view);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // Each group has its own edit flag. Both layouts are set in each branch so a recycled row
        // never keeps the visibility of another group.
        if (groups.get(groupPosition).isEdtor()) {
            childViewHolder.editLayout.setVisibility(View.VISIBLE);
            childViewHolder.noEditLayout.setVisibility(View.GONE);
        } else {
            childViewHolder.editLayout.setVisibility(View.GONE);
            childViewHolder.noEditLayout.setVisibility(View.VISIBLE);
        }

        final ZuHeDetailBean.CdInfo child = (ZuHeDetailBean.CdInfo) getChild(groupPosition, childPosition);
        if (child != null) {
            if (priceMode.equals("0")) {
                childViewHolder.memberTagText.setVisibility(View.GONE);
            } else if (priceMode.equals("1")) {
                childViewHolder.memberTagText.setVisibility(View.VISIBLE);
            }

            childViewHolder.introText.setText(child.getCdName());
            if (priceMode.equals("0")) {
                if (child.getCommemProduct() != null && child.getCommemProduct().size() > 0) {
                    // Uses the child's own postion rather than priceIndex. getGroupView sets
                    // postion only on the group's first list item, so any other child shows the
                    // index it already carried.
                    final ZuHeDetailBean.CommemProductListBean productBean = child.getCommemProduct().get(child.postion);
                    // When price is null, the price text is left blank.
                    if (productBean.price != null) {
                        // With a price of 12.5 the text reads "¥12.5". A null price clears the
                        // text but still shows the product name.
                        childViewHolder.priceText.setText("¥" + productBean.price);
                        childViewHolder.colorSizeText.setText(productBean.productName + "");
                    } else {
                        childViewHolder.priceText.setText("");
                        childViewHolder.colorSizeText.setText(productBean.productName + "");
                    }
                    // The quantity always comes from the group's first item, so every child in a
                    // group shows the same value. A buyNum of 3 gives "x 3".
                    ZuHeDetailBean.CdInfo good = ((StoreInfo) getGroup(groupPosition)).getList().get(0);
                    if (good != null) {
                        childViewHolder.countText.setText("x " + good.getBuyNum());
                    }
                }
            } else if (priceMode.equals("1")) {
                if (child.getMemberProduct() != null && child.getMemberProduct().size() > 0) {
                    final ZuHeDetailBean.MemberProductListBean productBean = child.getMemberProduct().get(child.postion);
                    if (productBean.price != null) {
                        childViewHolder.priceText.setText("¥" + productBean.price);
                        childViewHolder.colorSizeText.setText(productBean.productName + "");
                        // In member mode the shown price is also stored on the child through
                        // setPricehy. This happens only when the price is non-null; the commem
                        // branch stores nothing.
                        child.setPricehy(productBean.price);
                    } else {
                        childViewHolder.priceText.setText("");
                        childViewHolder.colorSizeText.setText(productBean.productName + "");
                    }
                    ZuHeDetailBean.CdInfo good = ((StoreInfo) getGroup(groupPosition)).getList().get(0);
                    if (good != null) {
                        childViewHolder.countText.setText("x " + good.getBuyNum());
                    }
                }
            }


            // The same drawable serves as both placeholder and error image, so a failed load looks
            // like a pending one.
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context, child.getAppImag(), childViewHolder.picture,
                    R.mipmap.commodity_default,
                    R.mipmap.commodity_default);
            // Setting the state during bind does not call checkChild. Only the click listener
            // below reports changes, so recycling rows never fires callbacks.
            childViewHolder.checkBox.setChecked(child.isChoosed());

            childViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is updated before checkInterface is told, so the callback sees the
                    // new choosed state when it recomputes totals.
                    child.setChoosed(((CheckBox) v).isChecked());
                    childViewHolder.checkBox.setChecked(((CheckBox) v).isChecked());
                    checkInterface.checkChild(groupPosition, childPosition, ((CheckBox) v).isChecked());
                }
            });
            childViewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current check state is passed so the callback can decide whether the
                    // quantity change affects a selected total.
                    modifyCountInterface.doIncrease(groupPosition, childPosition, childViewHolder.countText, childViewHolder.checkBox.isChecked());
                }
            });
            childViewHolder.reduceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyCountInterface.doDecrease(groupPosition, childPosition, childViewHolder.countText, childViewHolder.checkBox.isChecked());
                }
            });

            childViewHolder.colorSizeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same forwarding as the group spec text, plus the child position.
                    modifyCountInterface.doDecreaseText(groupPosition, childPosition, childViewHolder.colorSizeText);
                }
            });

            if (childPosition == childrenMap.size() - 1) {
                childViewHolder.divider.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as a whole. Interaction happens only through the checkbox
        // and the buttons inside each row.
        return false;
    }

    /**
     * 多选接口
     */
    public interface CheckInterface {
        /**
         * 组选框状态改变触发的事件
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素选中与否
         */
        public void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 子选框状态改变时触发的事件
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param isChecked     子元素选中与否
         */
        public void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * 改变数量的接口
     */
    public interface ModifyCountInterface {
        /**
         * 增加操作
         *
         * @param groupPosition 组元素位置
         * @param countView     用于展示商品数量的视图
         */
        public void doIncrease(int groupPosition, View countView);

        /**
         * 删减操作
         *
         * @param groupPosition 组元素位置
         * @param countView     用于展示商品数量的视图
         */
        public void doDecrease(int groupPosition, View countView);

        /**
         * 点击规格文字的操作
         *
         * @param groupPosition 组元素位置
         * @param countView     用于展示规格的视图
         */
        public void doDecreaseText(int groupPosition, View countView);

        /**
         * 增加操作
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示商品数量变化的视图
         * @param isChecked     子元素选中与否
         */
        public void doIncrease(int groupPosition, int childPosition,
                               View showCountView, boolean isChecked);

        /**
         * 删减操作
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示商品数量变化的视图
         * @param isChecked     子元素选中与否
         */
        public void doDecrease(int groupPosition, int childPosition,
                               View showCountView, boolean isChecked);

        /**
         * 点击规格文字的操作
         *
         * @param groupPosition 组元素位置
         * @param childPosition 子元素位置
         * @param showCountView 用于展示规格的视图
         */
        public void doDecreaseText(int groupPosition, int childPosition,
                                   View showCountView);


        /**
         * 删除子item
         */
        public void childDelete(int groupPosition, int childPosition);
    }

    /**
     * @说明 组元素绑定器
     */

    private class GroupViewHolder {
        /**
         * Holds the views of one inflated group row, so findViewById runs once per inflation
         * rather than on every bind.
         */
        CheckBox checkBox;
        TextView introText;
        TextView priceText;
        TextView addButton;
        TextView spareText;
        TextView countText;
        TextView reduceButton;
        RelativeLayout noEditLayout;
        TextView colorSizeText;
        LinearLayout editLayout;
        TextView memberTagText;
        TextView deleteText;
        TextView offShelfText;
        OvalImageView4 picture;
        TextView placeholderText;
    }

    /**
     * @说明 子元素绑定器
     */
    private class ChildViewHolder {
        /**
         * Holds the views of one inflated child row. Fields are filled only when getChildView
         * inflates a new row.
         */
        CheckBox checkBox;
        TextView introText;
        TextView priceText;
        TextView addButton;
        TextView reduceButton;
        TextView countText;
        RelativeLayout noEditLayout;
        TextView colorSizeText;
        LinearLayout editLayout;
        TextView deleteText;
        TextView memberTagText;
        TextView offShelfText;
        View divider;
        OvalImageView4 picture;
    }
}
