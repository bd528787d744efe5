/*
 * Renders one drawer row of the search filter panel: a title, a tappable header with an arrow
 * icon, and a three-column grid of filter chips. The constructor finds the views and sets up the
 * grid once. Each call to bind sets the title and installs a new SearchDrawerFilterAdapter over
 * the drawer's filters. Tapping a chip makes it the adapter's single selection. Tapping the header
 * flips the holder's expanded flag, switches the adapter between showing nine filters and all of
 * them, and turns the arrow half a turn.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.RecyclerViewItemClickListener;
import com.braderex.chaapp.search.bean.SearchDrawer;
import com.braderex.chaapp.search.bean.SearchDrawerFilter;
import com.braderex.common.view.decoration.DividerItemDecoration2;

import java.util.ArrayList;

public class DrawerHolder extends RecyclerView.ViewHolder {
    // utils
    private Context context;

    // views
    private TextView titleView;
    private RecyclerView listView;
    private ImageView moreIcon;
    private LinearLayout drawerLayout;

    // filter
    private SearchDrawerFilterAdapter filterAdapter;

    // status
    private boolean expanded = false;

    public DrawerHolder(View ItemView, Context context) {
        super(ItemView);

        this.context = context;

        titleView = (TextView) itemView.findViewById(R.id.title_name);
        drawerLayout = (LinearLayout) itemView.findViewById(R.id.linear_drawer);
        moreIcon = (ImageView) itemView.findViewById(R.id.head_drawer_more);
        listView = (RecyclerView) itemView.findViewById(R.id.list_view);

        // list view
        listView.setHasFixedSize(true);
        // Three columns, so the adapter's collapsed limit of nine chips fills exactly three grid
        // rows.
        listView.setLayoutManager(new GridLayoutManager(this.context, 3));
        listView.addItemDecoration(new DividerItemDecoration2(this.context, -1));
    }

    /**
     * A null drawer returns early, and the views keep whatever they showed before.
     */
    public void bind(SearchDrawer drawer) {
        if (drawer == null) {
            return;
        }

        // A null title falls back to a fixed placeholder text, so a recycled row never keeps the
        // previous drawer's title.
        String drawerContent = drawer.titleCn;
        if (drawerContent != null) {
            titleView.setText(drawerContent);
        } else {
            titleView.setText("标题");
        }

        // filter
        ArrayList<SearchDrawerFilter> filters = drawer.nameCounts;
        // A fresh adapter is built on every bind, so a recycled holder never shows the previous
        // drawer's chips. The click listener below reads this field when it runs, so it always
        // acts on the adapter from the latest bind.
        filterAdapter = new SearchDrawerFilterAdapter(filters);
        filterAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int index) {
                // The view is marked selected at once for instant feedback. setSelectedIndex then
                // updates the data and rebinds the old and new rows.
                v.setSelected(true);
                filterAdapter.setSelectedIndex(index);
            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View v, int index) {

            }
        });
        listView.setAdapter(filterAdapter);

        // Calling this on every bind replaces the earlier listener on the same layout, so each tap
        // toggles only once.
        bindClickListener();
    }

    private void bindClickListener() {
        drawerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand();
            }
        });
    }

    private void toggleExpand() {
        if (expanded) {
            filterAdapter.setExpanded(false);
        } else {
            filterAdapter.setExpanded(true);
        }
        // rotationBy adds to the current angle, so successive toggles swing the icon between its
        // two orientations in step with the flag.
        expanded = !expanded;
        // 展开图标旋转动画
        ViewCompat.animate(moreIcon)
                .rotationBy(180.0F)
                .setDuration(500L)
                .start();
    }
}
