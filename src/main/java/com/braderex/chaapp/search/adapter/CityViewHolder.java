/*
 * Binds one TechCityEntity filter group into a card that has a title header above a three-column
 * grid of SearchCityFilter options. The constructor finds the views and sets up the grid once.
 * bind must run before the header can respond, because it creates the SearchCityFilterAdapter and
 * only then attaches the header click handler. Tapping an option records it as selected in the
 * adapter, and holders built with type 23 also post the chosen value on the default EventBus.
 * Tapping the header switches the adapter between expanded and collapsed and turns the arrow icon.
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
import com.braderex.chaapp.search.model.IndexedValue;
import com.braderex.common.view.decoration.DividerItemDecoration2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Filter group holder that shows its items in a three-column grid.
 */
public class CityViewHolder extends SimpleViewHolder {
    public static final String TAG = "CityVH";
    private SearchCityFilterAdapter adapter;
    private LinearLayout headLayout;
    private RecyclerView listView;
    private ImageView moreIcon;
    /**
     * Header toggle state is kept on the holder, not on the adapter, so it stays as it was when a
     * later bind swaps in a new adapter.
     */
    private boolean expanded = false;
    private TextView titleView;
    /**
     * Set by whoever creates the holder; in this class only the value 23 changes what a click
     * does.
     */
    private int type = 0;

    public CityViewHolder(View itemView, Context context, int type) {
        super(itemView);
        this.type = type;
        titleView = (TextView) itemView.findViewById(R.id.head_title_name); // 标题
        headLayout = (LinearLayout) itemView.findViewById(R.id.linear_drawer_head);
        moreIcon = (ImageView) itemView.findViewById(R.id.imageview_city_more);

        listView = (RecyclerView) itemView.findViewById(R.id.head_list_view);
        // Tells RecyclerView that adapter changes never resize the grid itself, so it can skip
        // relaying out the RecyclerView when items change.
        listView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new DividerItemDecoration2(context, -1));
    }

    public void bind(TechCityEntity mGroup) {
        // A null group or a null option list returns before any view is touched, so the previous
        // title and adapter stay on screen.
        if (mGroup == null) return;
        ArrayList<SearchCityFilter> nameCounts = mGroup.nameCounts;
        if(nameCounts==null) return ;
        String title = mGroup.titleCn;
        // A null or empty title falls back to the fixed placeholder text 标题.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }

        // A new adapter is built on every bind; the click listener and toggleExpand read the
        // field, so they always act on the latest adapter.
        adapter = new SearchCityFilterAdapter(nameCounts);
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                v.setSelected(true);
                // The selection is stored before getSelectedFilter is read below, so the posted
                // event carries the item just tapped.
                adapter.setSelectedIndex(position);

                // type 23 posts the selected value as event 51
                if(type==23){
                    SearchCityFilter selectedFilter = adapter.getSelectedFilter();
                    if(selectedFilter!=null){
                        EventBus.getDefault().post(new IndexedValue(51,selectedFilter.value));
                    }
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }

            @Override
            public void onItemSubViewClick(View v, int position) {

            }
        });

        listView.setAdapter(adapter);
        // Wired only after the adapter exists, so toggleExpand never sees a null adapter; binding
        // again replaces the earlier listener instead of adding one.
        setHeadClickListener();
    }

    private void setHeadClickListener() {
        headLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleExpand();
            }
        });
    }

    private void toggleExpand() {
        if (expanded) {
            adapter.setExpanded(false);
        } else {
            adapter.setExpanded(true);
        }
        expanded = !expanded;
        // rotationBy adds to the current angle, so the arrow goes 0 → 180 → 360 and alternates
        // between two facings, one per tap.
        ViewCompat.animate(moreIcon).rotationBy(180f).setDuration(500L).start();
    }

    public int getType() {
        return type;
    }
}
