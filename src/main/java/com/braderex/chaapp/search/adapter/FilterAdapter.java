/*
 * Builds a filter drawer list of up to two header rows followed by one row per filter group. The
 * level field equals the number of header rows. setFirstGroup and setSecondGroup raise it and
 * notify the inserted or changed header row, and clearGroups drops both headers. getItemViewType
 * and getHeaderCount both read level to place headers at positions 0 and 1 and shift group rows
 * down. Selection is kept in the item beans: getSelectedItems reads the flags from the groups and
 * both headers, while clearSelection resets the groups and first header and removes the second
 * header.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.bean.PatentGroupEntity;
import com.braderex.common.bean.SelectedEntity;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created empty and never reassigned; setGroups only clears and refills it, so it is never
     * null.
     */
    private List<PatentGroupEntity> groups = new ArrayList<>();
    /**
     * The same list instance is reused by every getSelectedItems call, so a list returned earlier
     * is cleared and refilled by the next call.
     */
    private List<SelectedEntity> selectedItems = new ArrayList<>();
    private PatentGroupEntity firstGroup;
    private PatentGroupEntity secondGroup;
    private String keyword;
    private int kind;

    /**
     * Three distinct view type ids: group rows, the first header row and the second header row.
     */
    private static final int TYPE_NORMAL = 0x101;
    private static final int TYPE_HEADER_FIRST = 0x102;
    private static final int TYPE_HEADER_SECOND = 0x103;

    private static final int LEVEL_ONE = 1;
    private static final int LEVEL_TWO = 2;

    /**
     * 0 means no header rows, LEVEL_ONE one header at position 0, LEVEL_TWO headers at positions 0
     * and 1.
     */
    private int level = 0;

    public void setQuery(String keyword, int kind) {
        this.keyword = keyword;
        this.kind = kind;
    }

    public void setFirstGroup(PatentGroupEntity firstGroup) {
        // A null group is ignored and the headers stay as they are.
        if (firstGroup == null) {
            return;
        }

        // The first header group inserts a row at position 0, which shifts every group row down by
        // one. Later calls only redraw row 0, keeping level two if a second header is already set.
        if (this.firstGroup == null) {
            this.firstGroup = firstGroup;
            setLevel(LEVEL_ONE);
            notifyItemInserted(0);
        } else {
            this.firstGroup = firstGroup;
            setLevel(this.secondGroup == null ? LEVEL_ONE : LEVEL_TWO);
            notifyItemChanged(0);
        }
    }

    public void setSecondGroup(PatentGroupEntity secondGroup) {
        if (secondGroup == null) {
            return;
        }

        // The second header always sits at position 1. The first call inserts that row and later
        // calls redraw it.
        if (this.secondGroup == null) {
            this.secondGroup = secondGroup;
            setLevel(LEVEL_TWO);
            notifyItemInserted(1);
        } else {
            this.secondGroup = secondGroup;
            setLevel(LEVEL_TWO);
            notifyItemChanged(1);
        }
    }

    public void clearGroups() {
        this.firstGroup = null;
        this.secondGroup = null;
        // Level 0 means no header rows, so groups start at position 0 again; a full refresh covers
        // the removed rows.
        setLevel(0);
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored. Otherwise the entries are copied into the adapter's own list, so
     * later changes to the caller's list do not show. No notify call is made here.
     */
    public void setGroups(List<PatentGroupEntity> groups, boolean islocal) {
        if (groups == null) {
            return;
        }
        this.groups.clear();
        this.groups.addAll(groups);
    }

    /**
     * Builds one SelectedEntity per selected item: name comes from the group's field, text from
     * the item's value and count from the item's count. Entries are added for plain groups first,
     * then the first header, then the second. Example: a group with field F whose second of three
     * items is selected adds one entry named F.
     */
    public List<SelectedEntity> getSelectedItems() {
        selectedItems.clear();

        for (PatentGroupEntity group : groups) {
            List<PatentGroupEntity.ItemListBean> itemList = group.getItemList();
            for (PatentGroupEntity.ItemListBean item : itemList) {
                if (item.isSelected()) {
                    SelectedEntity selectedItem = new SelectedEntity();
                    selectedItem.count = item.getCount();
                    selectedItem.name = group.getField();
                    selectedItem.text = item.getValue();
                    selectedItems.add(selectedItem);
                }
            }
        }

        // Header groups are held in their own fields rather than in groups, so they are walked
        // separately.
        if (firstGroup != null) {
            List<PatentGroupEntity.ItemListBean> itemList = firstGroup.getItemList();
            for (PatentGroupEntity.ItemListBean item : itemList) {
                if (item.isSelected()) {
                    SelectedEntity selectedItem = new SelectedEntity();
                    selectedItem.count = item.getCount();
                    selectedItem.name = firstGroup.getField();
                    selectedItem.text = item.getValue();
                    selectedItems.add(selectedItem);
                }
            }
        }

        if (secondGroup != null) {
            List<PatentGroupEntity.ItemListBean> itemList = secondGroup.getItemList();
            for (PatentGroupEntity.ItemListBean item : itemList) {
                if (item.isSelected()) {
                    SelectedEntity selectedItem = new SelectedEntity();
                    selectedItem.count = item.getCount();
                    selectedItem.name = secondGroup.getField();
                    selectedItem.text = item.getValue();
                    selectedItems.add(selectedItem);
                }
            }
        }

        return selectedItems;
    }

    /**
     * Unselects every item in the plain groups and the first header. It then removes the second
     * header, which drops level back to one header row, and redraws everything.
     */
    public void clearSelection() {

        for (int i = 0; i < groups.size(); i++) {
            PatentGroupEntity group = groups.get(i);
            List<PatentGroupEntity.ItemListBean> itemList = group.getItemList();
            for (int j = 0; j < itemList.size(); j++) {
                PatentGroupEntity.ItemListBean item = itemList.get(j);
                if (item.isSelected()) {
                    item.setSelected(false);
                }
            }
        }

        if (firstGroup != null) {
            List<PatentGroupEntity.ItemListBean> itemList = firstGroup.getItemList();
            for (int j = 0; j < itemList.size(); j++) {
                PatentGroupEntity.ItemListBean item = itemList.get(j);
                if (item.isSelected()) {
                    item.setSelected(false);
                }
            }
        }

        // Dropping the second header removes row 1, so level falls to LEVEL_ONE.
        if (secondGroup != null) {
            secondGroup = null;
            setLevel(1);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Both header rows share one layout but get different holders: ProvinceViewHolder for the
        // first and PatentGroupViewHolder with LEVEL_TWO for the second. Any other type becomes a
        // group row.
        if (viewType == TYPE_HEADER_FIRST) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_filter_header, parent, false);
            return new ProvinceViewHolder(view, context, 1);
        } else if (viewType == TYPE_HEADER_SECOND) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_filter_header, parent, false);
            return new PatentGroupViewHolder(view, context, LEVEL_TWO);

        }

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_drawer, parent, false);
        return new FilterGroupViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header count turns an adapter position into an index into groups. With two headers,
        // position 3 binds groups.get(1).
        int count = getHeaderCount();

        if (holder instanceof ProvinceViewHolder) {
            ((ProvinceViewHolder) holder).bind(firstGroup);
        }

        if (holder instanceof PatentGroupViewHolder) {
            ((PatentGroupViewHolder) holder).bind(secondGroup);
        }

        if (holder instanceof FilterGroupViewHolder) {
            ((FilterGroupViewHolder) holder).bind(groups.get(position - count));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // At level 0 every position is a group row. At level one only position 0 is a header. At
        // level two positions 0 and 1 are headers.
        switch (level) {
            case LEVEL_ONE:
                if (position == 0) {
                    return TYPE_HEADER_FIRST;
                }
                break;
            case LEVEL_TWO:
                if (position == 0) {
                    return TYPE_HEADER_FIRST;
                }
                if (position == 1) {
                    return TYPE_HEADER_SECOND;
                }
                break;
        }

        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // Example: five groups at level two give seven rows.
        int count = getHeaderCount();

        if (groups != null) {
            return groups.size() + count;
        }
        return 0;
    }

    /**
     * Maps level to header rows: 1 gives 1, 2 gives 2, anything else gives 0.
     */
    private int getHeaderCount() {
        int count = 0;

        switch (level) {
            case 1:
                count = 1;
                break;
            case 2:
                count = 2;
                break;
        }

        return count;
    }

    /**
     * Only stores the value. The matching notify call comes from the caller, as setFirstGroup,
     * setSecondGroup and clearGroups each do.
     */
    public void setLevel(int level) {
        this.level = level;
    }
}
