/*
 * Builds the search filter drawer: each row is a titled section holding a three-column grid driven
 * by its own FilterAdapter. Selection flags live on the shared SearchDrawerFilter objects. Nested
 * adapters set them on click, while clearSelection and getSelectedEntities walk the same objects
 * across every section. Tapping a section's header container toggles between the first nine
 * filters and the full list, and rotates its arrow icon.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.braderex.chaapp.search.bean.SearchDrawer;
import com.braderex.chaapp.search.bean.SearchDrawerFilter;
import com.braderex.common.bean.SelectedEntity;
import com.braderex.common.view.decoration.DividerItemDecoration2;

import java.util.ArrayList;
import java.util.List;

public class SearchDrawerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SearchDrawer> drawers;
    /**
     * Reused on each getSelectedEntities call, so a list returned earlier is cleared and refilled
     * by the next call.
     */
    private List<SelectedEntity> selectedEntities = new ArrayList<>();

    public SearchDrawerAdapter(Context context, List<SearchDrawer> drawers) {
        this.context = context;
        this.drawers = drawers;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindDrawerHolder((DrawerViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createDrawerHolder(parent, viewType);
    }

    @NonNull
    public DrawerViewHolder createDrawerHolder(@NonNull ViewGroup parent, int viewType) {
        return new DrawerViewHolder(context,LayoutInflater.from(context).inflate(R.layout.item_drawer, parent, false));
    }

    public void bindDrawerHolder(@NonNull DrawerViewHolder holder, int position) {
        holder.bind(drawers.get(position));
    }

    /**
     * After the flags are reset, notifyDataSetChanged rebinds every section. Each rebind builds a
     * fresh FilterAdapter whose constructor finds nothing selected, so its selectedIndex is back
     * to -1.
     */
    public void clearSelection(){
        for (SearchDrawer drawer : drawers) {
            for (SearchDrawerFilter filter : drawer.nameCounts) {
                if (filter.isSelected()){
                    filter.setSelected(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Each selected filter yields one entity, with the section's title (not titleCn) as name, the
     * filter's value as text and its count.
     */
    public List<SelectedEntity> getSelectedEntities(){
        selectedEntities.clear();
        for (SearchDrawer drawer : drawers) {
            for (SearchDrawerFilter filter : drawer.nameCounts) {
                if (filter.isSelected()){
                    SelectedEntity entity = new SelectedEntity();
                    entity.count = filter.count;
                    entity.name = drawer.title;
                    entity.text = filter.value;
                    selectedEntities.add(entity);
                }
            }
        }
        return selectedEntities;
    }

    @Override
    public int getItemCount() {
        return drawers==null? 0: drawers.size();
    }

    public static class DrawerViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView expandIcon;
        private LinearLayout filterContainer;
        private RecyclerView filterList;
        private FilterAdapter filterAdapter;
        private boolean expanded = false;
        private Context context;

        /**
         * Layout manager, fixed size and divider are set once here so rebinding does not stack
         * decorations.
         */
        public DrawerViewHolder(Context context,View itemView) {
            super(itemView);
            this.context = context;
            title = itemView.findViewById(R.id.title_name);
            filterContainer = itemView.findViewById(R.id.linear_drawer);
            expandIcon = itemView.findViewById(R.id.head_drawer_more);
            filterList = itemView.findViewById(R.id.list_view);
            filterList.setHasFixedSize(true);
            filterList.setLayoutManager(new GridLayoutManager(this.context, 3));
            filterList.addItemDecoration(new DividerItemDecoration2(this.context, Color.WHITE));
        }

        public void bind(SearchDrawer drawer) {
            // A null drawer leaves the holder's previous content as is.
            if (drawer == null) return;
            String currentTitle = drawer.titleCn;
            if (currentTitle!=null){
                title.setText(currentTitle);
            }else {
                // Falls back to 标题 when the section has no titleCn.
                title.setText("标题");
            }

            ArrayList<SearchDrawerFilter> nameCounts = drawer.nameCounts;

            // A new adapter per bind wraps the drawer's own filter list, so selections write
            // straight into the shared beans.
            filterAdapter = new FilterAdapter(nameCounts);

            filterAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Marking the view selected gives instant feedback, and setSelectedIndex then
                    // updates the model and rebinds the old and new rows.
                    itemView.setSelected(true);
                    filterAdapter.setSelectedIndex(position);
                }

                @Override
                public void onItemSubViewClick(View itemView, int position) {

                }

                @Override
                public void onItemLongClick(View itemView, int position) {

                }
            });
            filterList.setAdapter(filterAdapter);
            setupToggleListener();
        }

        private void setupToggleListener(){
            filterContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleExpanded();
                }
            });
        }

        /**
         * rotationBy is relative, so each toggle turns the arrow 180 degrees over 500 ms and two
         * toggles bring it back to where it started.
         */
        private void toggleExpanded(){
            if (expanded){
                filterAdapter.setExpanded(false);
            }else {
                filterAdapter.setExpanded(true);
            }
            expanded = !expanded;
            ViewCompat.animate(expandIcon).rotationBy(180.0F).setDuration(500L).start();
        }
    }
}
