/*
 * Shows search filter groups in a drawer. Each row is one SearchDrawer with a title and a 4-column
 * grid of its SearchDrawerFilter options, drawn by a nested SearchDrawerFilterAdapter. Tapping a
 * row's header flips its expanded state and rotates the arrow. Selection lives on the filter
 * objects themselves through isSelected, not in this adapter. So clearSelection and
 * getSelectedEntities both walk every drawer and every filter inside it. reset and getSelectedList
 * just forward to those two.
 */
package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.RecyclerViewItemClickListener;
import com.braderex.chaapp.search.adapter.SearchDrawerFilterAdapter;
import com.braderex.chaapp.search.bean.SearchDrawer;
import com.braderex.chaapp.search.bean.SearchDrawerFilter;
import com.braderex.common.bean.SelectedEntity;
import com.braderex.common.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SearchDrawer> drawers;
    /**
     * Reused on each getSelectedEntities call, which clears it first, so a list returned earlier
     * changes when the method runs again.
     */
    private List<SelectedEntity> selectedEntities = new ArrayList<>();

    public DrawerAdapter(Context context, List<SearchDrawer> drawers) {
        this.context = context;
        this.drawers = drawers;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DrawerViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public DrawerViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new DrawerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_drawer, parent, false));
    }

    public void bindViewHolder(@NonNull DrawerViewHolder holder, int position) {
        holder.bind(drawers.get(position));
    }

    @Override
    public int getItemCount() {
        // A null drawers list counts as zero rows here, but clearSelection and getSelectedEntities
        // need non-null drawers and nameCounts.
        return drawers == null ? 0 : drawers.size();
    }

    public void clearSelection() {
        for (SearchDrawer drawer : drawers) {
            for (SearchDrawerFilter filter : drawer.nameCounts) {
                if (filter.isSelected()) {
                    filter.setSelected(false);
                }
            }
        }
        // Rebinds every row, and each rebind builds a fresh nested adapter from the now unselected
        // filters.
        this.notifyDataSetChanged();
    }

    /**
     * Builds one entity per selected filter, in drawer order and then filter order. The name comes
     * from the drawer's title, not titleCn. For example, a drawer titled "x" with two selected
     * filters yields two entities, both named "x".
     */
    public List<SelectedEntity> getSelectedEntities() {
        selectedEntities.clear();
        for (SearchDrawer drawer : drawers) {
            for(SearchDrawerFilter nameCount : drawer.nameCounts){
                if (nameCount.isSelected()) {
                    SelectedEntity entity = new SelectedEntity();
                    entity.count = nameCount.count;
                    entity.name = drawer.title;
                    entity.text = nameCount.value;
                    selectedEntities.add(entity);
                }
            }
        }
        return selectedEntities;
    }

    public static class DrawerViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private LinearLayout headerLayout;
        private ImageView arrowView;
        private RecyclerView filterList;

        private SearchDrawerFilterAdapter itemAdapter;

        private Context context;

        /**
         * Belongs to the holder, not to a drawer, and bind does not reset it, so a recycled holder
         * carries the flag over to the drawer it shows next.
         */
        private boolean expanded = false;

        public DrawerViewHolder(Context context, View view) {
            super(view);
            this.context = context;

            titleView = (TextView) view.findViewById(R.id.title_name);
            headerLayout = (LinearLayout) view.findViewById(R.id.linear_drawer);
            arrowView = (ImageView) view.findViewById(R.id.head_drawer_more);
            filterList = (RecyclerView) view.findViewById(R.id.list_view);
            // The grid has 4 columns. The decoration is added once here rather than in bind, so
            // rebinding does not stack dividers.
            filterList.setHasFixedSize(true);
            filterList.setLayoutManager(new GridLayoutManager(context, 4));
            filterList.addItemDecoration(new DividerItemDecoration(context, -1));
        }

        public void bind(SearchDrawer drawer) {
            // On a null drawer the recycled view keeps whatever the previous drawer left in it.
            if (drawer == null) return;

            String titleCn = drawer.titleCn;
            if (titleCn != null) {
                titleView.setText(titleCn);
            } else {
                // Fallback title when titleCn is missing.
                titleView.setText("标题");
            }

            ArrayList<SearchDrawerFilter> nameCounts = drawer.nameCounts;

            // A new nested adapter is built on each bind, over the drawer's own filter list.
            itemAdapter = new SearchDrawerFilterAdapter(nameCounts);
            itemAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Marks the tapped view and hands the index to the nested adapter, which holds
                    // the grid's selection.
                    itemView.setSelected(true);
                    itemAdapter.setSelectedIndex(position);
                }

                @Override
                public void onItemLongClick(View itemView, int position) {

                }

                @Override
                public void onItemSubViewClick(View subView, int position) {

                }
            });
            filterList.setAdapter(itemAdapter);

            // setOnClickListener replaces any earlier listener, so rebinding leaves one header
            // listener per row.
            setupHeaderClick();
        }

        private void setupHeaderClick() {
            headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleExpand();
                }
            });
        }

        private void toggleExpand() {
            if (expanded) {
                // The nested adapter is always set to the opposite of the current flag, and the
                // flag is flipped right after.
                itemAdapter.setExpanded(false);
            } else {
                itemAdapter.setExpanded(true);
            }

            // The arrow turns by 180 degrees relative to where it is, over 500 ms, so two taps
            // bring it back to its start.
            expanded = !expanded;
            //旋转动画
            ViewCompat.animate(arrowView).rotationBy(180.0F).setDuration(500L).start();
        }
    }

    /**
     * 政策筛选以这些名字清空选择、取所选条件，同 clearSelection / getSelectedEntities
     */
    public void reset() {
        clearSelection();
    }

    public List<SelectedEntity> getSelectedList() {
        return getSelectedEntities();
    }
}
