/*
 * Renders one collapsible group of patent options: bind() takes the group text and item list from
 * a PatentGroupEntity and shows them through a fresh PatentGroupAdapter in a three-column grid.
 * Tapping an option marks it selected in that adapter. For types 1 and 2 it also posts an
 * IndexedValue carrying the item's value to the default EventBus. bind() attaches the header tap
 * handler, which flips expanded, pushes the new state to the adapter and turns the arrow half a
 * turn.
 */
package com.braderex.chaapp.search.adapter;

import android.annotation.SuppressLint;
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
import com.braderex.chaapp.search.bean.PatentGroupEntity;
import com.braderex.chaapp.search.model.IndexedValue;
import com.braderex.common.view.decoration.DividerItemDecoration2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProvinceViewHolder extends SimpleViewHolder {

    public static final String TAG = "ProvincePlatentVH";

    private RecyclerView recyclerView;
    private TextView titleText;
    private LinearLayout drawerHead;
    private ImageView arrowIcon;
    private int selectedCount;

    private PatentGroupAdapter adapter;

    /**
     * Records the state toggleDrawer last pushed to the adapter. bind() does not reset it, so a
     * new adapter from a later bind gets no setExpanded call until the next header tap.
     */
    private boolean expanded = false;//控制侧滑项的展开闭合

    /**
     * Types 1 and 2 post index 49 on a tap; every other type only updates the selection.
     */
    private int type = 0;

    public ProvinceViewHolder(View itemView, Context context, int type) {
        super(itemView);
        selectedCount = 0;
        expanded = false;
        this.type = type;
        titleText = (TextView) itemView.findViewById(R.id.head_title_name);
        drawerHead = (LinearLayout) itemView.findViewById(R.id.linear_drawer_head);
        arrowIcon = (ImageView) itemView.findViewById(R.id.imageview_city_more);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.head_list_view);
        // Layout manager, fixed size and divider are set once per holder, so each bind only swaps
        // the adapter.
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration2(context, -1));
    }

    public void bind(PatentGroupEntity entry) {
        // A null entry or null item list returns early and leaves the previous title, adapter and
        // header listener in place.
        if (entry == null) return;
        List<PatentGroupEntity.ItemListBean> nameCounts = entry.getItemList();
        if (nameCounts == null) return;
        final String titleCn = entry.getText();
        if (TextUtils.isEmpty(titleCn)) {
            titleText.setText("");
        } else {
            titleText.setText(titleCn);
        }
        // A new adapter is built on every bind, so its selection and expanded state start from the
        // adapter's own defaults.
        adapter = new PatentGroupAdapter(nameCounts);
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                v.setSelected(true);
                adapter.setSelectedIndex(position);
                if (type == 1 || type == 2) {
                    // getSelectedItem is read only after setSelectedIndex, and a null result posts
                    // no event.
                    PatentGroupEntity.ItemListBean filter = adapter.getSelectedItem();
                    if (filter != null) {
                        EventBus.getDefault().post(new IndexedValue(49, filter.getValue()));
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
        recyclerView.setAdapter(adapter);

        //点击侧滑头部条目展开或闭合
        setupDrawerToggle();

    }


    /**
     * Runs on every bind; each call replaces the header's previous click listener rather than
     * adding another.
     */
    private void setupDrawerToggle() {
        drawerHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDrawer();
            }
        });
    }

    /**
     * rotationBy adds to the current angle, so the arrow goes 0 to 180 on the first tap and back
     * to a full turn on the second.
     */
    @SuppressLint("NewApi")
    private void toggleDrawer() {
        if (expanded) {
            adapter.setExpanded(false);
        } else {
            adapter.setExpanded(true);
        }
        expanded = !expanded;
        ViewCompat.animate(arrowIcon).rotationBy(180.0F).setDuration(500L).start();
    }

    public int getType() {
        return type;
    }
}
