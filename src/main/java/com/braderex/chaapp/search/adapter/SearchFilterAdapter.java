/*
 * Builds the search filter panel: zero to three city header rows at the top, their number set by
 * level, followed by one DrawerHolder row per SearchDrawer. getItemViewType gives positions below
 * the header count the first, second or third city header type. onBindViewHolder subtracts the
 * header count to index into drawers. setFirstCities, setSecondCities and setThirdCities add the
 * headers one level at a time, and replacing the first or second level drops the levels below it.
 * Selections are stored on the filter beans, so getSelectedEntities and clearSelection walk the
 * drawers and city lists to collect or reset them.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.bean.SearchCityFilter;
import com.braderex.chaapp.search.bean.SearchDrawer;
import com.braderex.chaapp.search.bean.SearchDrawerFilter;
import com.braderex.chaapp.search.bean.TechCityEntity;
import com.braderex.common.bean.SelectedEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * List layout: up to three city header rows, whose number comes from level, followed by one row
 * per drawer.
 */
public class SearchFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearchDrawer> drawers;
    /**
     * The constructor replaces this list with its argument, so setFirstCities and clearCities
     * change the caller's list object.
     */
    private List<TechCityEntity> firstCities = new ArrayList<>(); // 一级城市数据
    private List<TechCityEntity> secondCities = new ArrayList<>(); // 二级城市数据
    private List<TechCityEntity> thirdCities = new ArrayList<>(); // 三级城市数据
    /**
     * The same list is reused and returned by every getSelectedEntities call, so a caller's
     * earlier result is cleared and refilled by the next call.
     */
    private List<SelectedEntity> selectedEntities = new ArrayList<>(); // 选择的数据

    /**
     * Every position past the headers is given this type and becomes a drawer row.
     */
    private static final int TYPE_DEFAULT = 0x101; // 抽屉类型
    private static final int TYPE_HEADER_FIRST = 0x102; // 第一级城市类型
    private static final int TYPE_HEADER_SECOND = 0x103; // 第二级城市类型
    private static final int TYPE_HEADER_THIRD = 0x105; // 第三级城市类型

    private static final int LEVEL_ONE = 1; // 层级一，只有第一级城市
    private static final int LEVEL_TWO = 2; // 层级二，第一级城市和第二级城市
    private static final int LEVEL_THREE = 3; // 层级三， 第一级城市，第二级城市和第三级城市

    // 根据level值决定头布局个数（可能有1-3个头布局）
    private int level = 0;
    private String query; //搜索内容
    /**
     * sortOrder is passed to each city header holder when it is created, so setQuery affects only
     * header rows built after it is called.
     */
    private int sortOrder; //搜索类型


    public SearchFilterAdapter(List<SearchDrawer> drawers, List<TechCityEntity> firstCities) {
        this.drawers = drawers;
        this.firstCities = firstCities;

        if (this.drawers == null) {
            return;
        }

        if (this.firstCities == null) {
            return;
        }
    }

    /**
     * 设置查询内容
     */
    public void setQuery(String query, int sortOrder) {
        this.query = query;
        this.sortOrder = sortOrder;
    }

    /**
     * 将所有的selected都找出来
     */
    public List<SelectedEntity> getSelectedEntities() {
        selectedEntities.clear(); // 防止多次调用导致内容叠加
        // 遍历抽屉，将所有的selected筛选出来
        for (SearchDrawer drawer : drawers) {
            for (SearchDrawerFilter filter : drawer.nameCounts) {
                if (filter.isSelected()) {
                    SelectedEntity selectedEntity = new SelectedEntity();
                    selectedEntity.count = filter.count;
                    selectedEntity.name = drawer.title;
                    selectedEntity.text = filter.value;
                    selectedEntities.add(selectedEntity);
                }
            }
        }

        // 遍历一级城市数据，将所有selected筛选出来
        for (TechCityEntity cityEntity : firstCities) { // 一级城市有多种类型
            for (SearchCityFilter filter : cityEntity.nameCounts) {
                if (filter.isSelected()) {
                    SelectedEntity selectedEntity = new SelectedEntity();
                    selectedEntity.count = filter.count;
                    selectedEntity.name = cityEntity.title;
                    selectedEntity.text = filter.value;
                    selectedEntities.add(selectedEntity);
                }
            }
        }

        // 遍历二级城市数据，将所有selected筛选出来
        for (TechCityEntity cityEntity : secondCities) { // 二级城市类型
            for (SearchCityFilter filter : cityEntity.nameCounts) {
                if (filter.isSelected()) {
                    SelectedEntity selectedEntity = new SelectedEntity();
                    selectedEntity.count = filter.count;
                    selectedEntity.name = cityEntity.title;
                    selectedEntity.text = filter.value;
                    selectedEntities.add(selectedEntity);
                }
            }
        }

        // 遍历三级城市数据，将所有selected筛选出来
        for (TechCityEntity cityEntity : thirdCities) {
            for (SearchCityFilter filter : cityEntity.nameCounts) {
                if (filter.isSelected()) {
                    SelectedEntity selectedEntity = new SelectedEntity();
                    selectedEntity.count = filter.count;
                    selectedEntity.name = cityEntity.title;
                    selectedEntity.text = filter.value;
                    selectedEntities.add(selectedEntity);
                }
            }
        }

        return selectedEntities;
    }

    /**
     * 清空当前所有选择项目， 用户调整变回原始状态
     */
    public void clearSelection() {
        // 遍历所有的抽屉，将selected设置为false
        for (SearchDrawer drawer : drawers) {
            // Only drawers and first-level cities are unflagged in place. The second and third
            // levels are discarded below, so their flags no longer matter.
            for (SearchDrawerFilter filter : drawer.nameCounts) {
                if (filter.isSelected()) {
                    filter.setSelected(false);
                }
            }
        }

        // 遍历一级城市数据，将所有selected设置为false
        for (TechCityEntity cityEntity : firstCities) {
            for (SearchCityFilter filter : cityEntity.nameCounts) {
                if (filter.isSelected()) {
                    filter.setSelected(false);
                }
            }
        }

        // 只保留一级城市布局，删去二级和三级城市布局
        setLevel(LEVEL_ONE);
        secondCities.clear();
        thirdCities.clear();
        notifyDataSetChanged();
    }

    /**
     * 根据viewType创建不同的view
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // All three header types inflate the same layout. They differ only in holder class, and
        // onBindViewHolder uses that class to decide which city level to bind.
        if (viewType == TYPE_HEADER_FIRST) { // 第一级城市
            View view = LayoutInflater.from(context).inflate(R.layout.item_filter_header, parent, false);
            return new CityViewHolder2(view, context, sortOrder);
        } else if (viewType == TYPE_HEADER_SECOND) { // 第二级城市
            View view = LayoutInflater.from(context).inflate(R.layout.item_filter_header, parent, false);
            return new CityViewHolder(view, context, sortOrder);
        }else if (viewType == TYPE_HEADER_THIRD) { // 第三级城市
            View view = LayoutInflater.from(context).inflate(R.layout.item_filter_header, parent, false);
            return new CityHeadViewHolder(view, context, sortOrder);
        } else {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_drawer, parent, false);
            // Drawer rows get the parent's context, which DrawerHolder uses for its grid layout
            // manager and divider.
            return new DrawerHolder(view, context);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: at level 2, position 2 is the first drawer row and binds drawers.get(0).
        final int headerCount = getHeaderCount();
        if (holder instanceof DrawerHolder) {
            ((DrawerHolder) holder).bind(drawers.get(position - headerCount));
        }

        // Each header binds only the first city group of its level, and only when that level has
        // data. Otherwise the holder keeps its earlier content.
        if (holder instanceof CityViewHolder2 && firstCities.size()>0) { // 第一级城市
            ((CityViewHolder2) holder).bind(firstCities.get(0));
        }
        if (holder instanceof CityViewHolder && secondCities.size()>0) { // 第二级城市
            ((CityViewHolder) holder).bind(secondCities.get(0));
        }
        if (holder instanceof CityHeadViewHolder && thirdCities.size()>0) { // 第三级城市
            ((CityHeadViewHolder) holder).bind(thirdCities.get(0));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Headers take the lowest positions in fixed order: first, second, third. A level outside
        // 1 to 3, such as 0 after clearCities, makes every position a drawer row.
        switch (level) { // 根据当前level设置头布局排序
            case LEVEL_ONE:
                if (position == 0) {
                    return TYPE_HEADER_FIRST;
                }
                break;
            case LEVEL_TWO:
                if (position == 0) {
                    return TYPE_HEADER_FIRST;
                }else if (position == 1) {
                    return TYPE_HEADER_SECOND;
                }
                break;
            case LEVEL_THREE:
                if (position == 0) {
                    return TYPE_HEADER_FIRST;
                }else if (position == 1) {
                    return TYPE_HEADER_SECOND;
                }else if (position == 2) {
                    return TYPE_HEADER_THIRD;
                }
                break;
        }

        return TYPE_DEFAULT;
    }

    /**
     * Example: 5 drawers at level 3 give 8 rows. Null drawers give 0 rows even when headers exist.
     */
    public int getItemCount() {
        final int headerCount = getHeaderCount();
        if (drawers != null) {
            return drawers.size() + headerCount;
        } else {
            return 0;
        }
    }

    /**
     * 根据当前的level，返回headerCount
     */
    private int getHeaderCount() {
        switch (level) {
            case LEVEL_ONE:
                return 1;
            case LEVEL_TWO:
                return 2;
            case LEVEL_THREE:
                return 3;
        }
        return 0;
    }

    /**
     * 设置第一级城市
     */
    public void setFirstCities(List<TechCityEntity> cities) {
        // A null list is ignored. An empty list is accepted and still yields one header row.
        if (cities == null) {
            return;
        }
        // The first call inserts header 0; later calls remove and re-insert it so the row animates
        // as replaced, and remove the second and third level headers that belonged to the old one.
        if (firstCities.size()==0) {
            firstCities.addAll(cities);
            // 更新level，方便之后根据level添加布局头的数量
            setLevel(LEVEL_ONE);
            notifyItemInserted(0);
        } else {
            firstCities.clear();
            notifyItemRemoved(0);
            firstCities.addAll(cities);
            // getHeaderCount still reflects the old level here because setLevel runs later.
            // Example: coming from level 3, this reports 3 - 1 = 2 rows. From level 1 it reports
            // 0.
            notifyItemRangeRemoved(0, getHeaderCount() - LEVEL_ONE);
            secondCities.clear();
            thirdCities.clear();
            setLevel(LEVEL_ONE);
            notifyItemInserted(0);
        }

    }

    /**
     * 设置第二级城市
     */
    public void setSecondCities(List<TechCityEntity> cities) {
        if (cities == null) {
            return;
        }
        // Works like setFirstCities one position lower, and assumes the first-level header already
        // sits at position 0 because level two counts it. Replacing from level 3 reports
        // notifyItemRangeRemoved(1, 1) and drops the third level.
        if (secondCities.size()==0) {
            secondCities.addAll(cities);
            setLevel(LEVEL_TWO);
            notifyItemInserted(1);
        } else {
            secondCities.clear();
            notifyItemRemoved(1);
            secondCities.addAll(cities);
            notifyItemRangeRemoved(1, getHeaderCount() - LEVEL_TWO);
            thirdCities.clear();
            setLevel(LEVEL_TWO);
            notifyItemInserted(1);
        }
    }

    /**
     * 设置第三级城市
     */
    public void setThirdCities(List<TechCityEntity> cities) {
        if (cities == null) {
            return;
        }
        // The third level is the deepest, so replacing it only removes and re-inserts position 2
        // and leaves the other levels alone.
        if (thirdCities.size()==0) {
            thirdCities.addAll(cities);
            setLevel(LEVEL_THREE);
            notifyItemInserted(2);
        } else {
            thirdCities.clear();
            notifyItemRemoved(2);
            thirdCities.addAll(cities);
            setLevel(LEVEL_THREE);
            notifyItemInserted(2);
        }
    }

    /**
     * 清空所有城市数据
     */
    public void clearCities() {
        // These lists may be the caller's (see firstCities), and clearing them empties them there
        // too. Level 0 removes every header row.
        firstCities.clear();
        secondCities.clear();
        thirdCities.clear();
        setLevel(0); // 没有城市数据，不留头布局
        notifyDataSetChanged();
    }

    /**
     * 设置当前布局层级
     */
    public void setLevel(int level) {
        // Only the field is stored. Callers must send the matching notify calls, as the set and
        // clear methods do.
        this.level = level;
    }

    /**
     * 更新drawers
     */
    public void setDrawers(List<SearchDrawer> drawers) {
        // No notify is sent, so the caller must refresh the list. getSelectedEntities and
        // clearSelection use the new list from now on.
        this.drawers = drawers;
    }
}
