/*
 * Shows one filter group as a titled header above a three-column grid of city options, and expands
 * or collapses the grid when the header is tapped. bindCityData, also reached through bind, sets
 * the title and builds a fresh SearchCityFilterAdapter over the entity's nameCounts. It routes
 * item taps into that adapter's selected index and only then attaches the header listener. Each
 * header tap runs toggleExpanded, which pushes the new state into the current adapter and turns
 * the arrow.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.RecyclerViewItemClickListener;
import com.braderex.chaapp.search.bean.SearchCityFilter;
import com.braderex.chaapp.search.bean.TechCityEntity;
import com.braderex.common.view.decoration.DividerItemDecoration2;

import java.util.ArrayList;

public class CityHeadViewHolder extends SimpleViewHolder {
    private static final String TAG = "CityVH";

    private TextView titleView;
    private LinearLayout headLayout;
    private ImageView arrowIcon;
    private RecyclerView listView;

    /**
     * Holder-level expand state, starting collapsed; only toggleExpanded changes it, and a later
     * bind does not reset it.
     */
    private boolean expanded = false;


    private SearchCityFilterAdapter filterAdapter;

    /**
     * Passed in by the constructor and only read back through getVisibleCount; nothing else in
     * this class uses it.
     */
    private int visibleCount = 0;

    public CityHeadViewHolder(View itemView, Context context, int visibleCount) {
        super(itemView);
        this.visibleCount = visibleCount;
        titleView = (TextView) itemView.findViewById(R.id.head_title_name);
        headLayout = (LinearLayout) itemView.findViewById(R.id.linear_drawer_head);
        arrowIcon = (ImageView) itemView.findViewById(R.id.imageview_city_more);
        listView = (RecyclerView) itemView.findViewById(R.id.head_list_view);
        listView.setHasFixedSize(true);
        // Three options per row. The divider decoration is added once here, so repeated binds do
        // not stack decorations.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        listView.setLayoutManager(gridLayoutManager);
        listView.addItemDecoration(new DividerItemDecoration2(context, -1));
    }

    public void bindCityData(TechCityEntity cityEntity) {
        // A null entity or a null option list returns before any view is touched, so the holder
        // keeps whatever it showed before.
        if (cityEntity == null) return;
        ArrayList<SearchCityFilter> cityList = cityEntity.nameCounts;
        if (cityList == null) return;

        String reqTitle = cityEntity.titleCn;

        if (TextUtils.isEmpty(reqTitle)) {
            titleView.setText("标题");
        } else {
            titleView.setText(reqTitle);
        }

        // A new adapter is built on every bind, so any selected index recorded in it lasts only
        // until the next bind.
        filterAdapter = new SearchCityFilterAdapter(cityList);
        filterAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Marks the tapped cell as selected and records pos in the adapter so it can track
                // the selection.
                v.setSelected(true);
                filterAdapter.setSelectedIndex(pos);
            }

            @Override
            public void onItemSubViewClick(View view, int pos) {
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        listView.setAdapter(filterAdapter);
        // The header listener is attached only after filterAdapter exists, because toggleExpanded
        // dereferences it. Before the first successful bind there is no listener to fire.
        setupListeners();
    }

    private void setupListeners() {
        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpanded();
            }
        });
    }

    /**
     * Sends the opposite of the current flag to the adapter, then flips the flag; e.g. while
     * collapsed it calls setExpanded(true) and leaves expanded true. rotationBy is relative, so
     * each tap turns the arrow 180 degrees over 500 ms and two taps bring it back to its starting
     * angle.
     */
    private void toggleExpanded() {
        if (expanded) {
            filterAdapter.setExpanded(false);
        } else {
            filterAdapter.setExpanded(true);
        }
        expanded = !expanded;
        // rotate the arrow icon by half a turn
        ViewCompat.animate(arrowIcon).rotationBy(180).setDuration(500).start();
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    /**
     * 筛选抽屉以 bind 绑定第三级城市，同 bindCityData
     */
    public void bind(TechCityEntity cityEntity) {
        bindCityData(cityEntity);
    }
}
