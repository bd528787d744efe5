/*
 * Binds one PatentGroupEntity into a title header above a three-column grid of its item list,
 * shown through a PatentGroupAdapter. The constructor prepares the grid once, and bind builds the
 * adapter and then wires the header. Header taps switch the adapter between expanded and collapsed
 * and rotate the arrow by half a turn. Item taps only record the selection in the adapter; nothing
 * is sent outside the holder.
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
import com.braderex.chaapp.search.bean.PatentGroupEntity;
import com.braderex.common.view.decoration.DividerItemDecoration2;

import java.util.List;

/**
 * Filter group holder that shows its items in a three-column grid.
 */
public class PatentGroupViewHolder extends SimpleViewHolder{
    public static final String TAG = "CityPlatentVH";
    private PatentGroupAdapter adapter;
    private LinearLayout headLayout;
    private RecyclerView listView;
    private ImageView moreIcon;
    /**
     * Lives on the holder, so it keeps its value across binds even though each bind creates a
     * fresh adapter.
     */
    private boolean expanded = false;
    private TextView titleView;
    /**
     * Stored only so callers can read it through getType; no behaviour in this class depends on
     * it.
     */
    private int type = 0;

    public PatentGroupViewHolder(View itemView, Context context, int type) {
        super(itemView);
        this.type = type;
        titleView = (TextView) itemView.findViewById(R.id.head_title_name); // 标题
        headLayout = (LinearLayout) itemView.findViewById(R.id.linear_drawer_head);
        moreIcon = (ImageView) itemView.findViewById(R.id.imageview_city_more);

        listView = (RecyclerView) itemView.findViewById(R.id.head_list_view);
        // The grid's own size is declared independent of its contents, which lets RecyclerView
        // skip relaying out the RecyclerView itself on item changes.
        listView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new DividerItemDecoration2(context, -1));
    }

    public void bind(PatentGroupEntity mGroup) {
        // A null group or a null item list leaves the views exactly as the last successful bind
        // set them.
        if (mGroup == null) return;
        List<PatentGroupEntity.ItemListBean> itemListBeen = mGroup.getItemList();
        if(itemListBeen==null) return ;
        String title = mGroup.getText();
        // A missing or empty group text shows the placeholder 标题 instead.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }


        adapter = new PatentGroupAdapter(itemListBeen);
        adapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                v.setSelected(true);
                // The adapter owns the selected index; the tapped view is marked selected at once,
                // so the highlight shows before the adapter refreshes.
                adapter.setSelectedIndex(position);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }

            @Override
            public void onItemSubViewClick(View v, int position) {

            }
        });

        listView.setAdapter(adapter);
        // The header handler is attached after the adapter is assigned, so a header tap never
        // reaches a null adapter.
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
        // Each tap adds 180 degrees, so the arrow flips between two facings: 0, 180, 360.
        ViewCompat.animate(moreIcon).rotationBy(180f).setDuration(500L).start();
    }

    public int getType() {
        return type;
    }
}
