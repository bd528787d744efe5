/*
 * Holds one filter group row of the drawer: a title, a tappable header with an arrow icon, and a
 * three-column grid of the group's items. bind builds a fresh FilterItemAdapter for the group's
 * items each time. It wires item clicks to move the single selection and attaches the header
 * click. That click switches the grid between the first nine items and the full list and turns the
 * arrow.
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
import com.braderex.chaapp.search.bean.PatentGroupEntity;
import com.braderex.common.view.decoration.DividerItemDecoration2;

import java.util.List;

public class FilterGroupViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private LinearLayout drawerLayout;
    private ImageView moreIcon;
    private RecyclerView listView;
    private FilterItemAdapter itemAdapter;
    private Context context;
    private boolean expanded = false;

    public FilterGroupViewHolder(View itemView, Context context) {
        super(itemView);

        this.context = context;
        titleView = (TextView) itemView.findViewById(R.id.title_name);
        drawerLayout = (LinearLayout) itemView.findViewById(R.id.linear_drawer);
        moreIcon = (ImageView) itemView.findViewById(R.id.head_drawer_more);
        listView = (RecyclerView) itemView.findViewById(R.id.list_view);
        listView.setHasFixedSize(true);
        // Three items per grid row, with a divider decoration added once per holder.
        listView.setLayoutManager(new GridLayoutManager(this.context, 3));

        listView.addItemDecoration(new DividerItemDecoration2(this.context, -1));
    }

    public void bind(PatentGroupEntity data) {
        // A null group leaves the row showing whatever it last bound.
        if (data == null) {
            return;
        }
        String text = data.getText();
        // A missing text falls back to a fixed placeholder title.
        if (text != null) {
            titleView.setText(text);
        } else {
            titleView.setText("标题");
        }

        List<PatentGroupEntity.ItemListBean> items = data.getItemList();

        // A new adapter is made on each bind, so the selected item is taken from the beans'
        // selected flags, which FilterItemAdapter reads when it is constructed.
        itemAdapter = new FilterItemAdapter(items);

        itemAdapter.setOnItemClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked view is marked selected at once. The adapter then clears the
                // previous bean's flag, sets the new one and redraws both rows.
                view.setSelected(true);
                itemAdapter.setSelectedPosition(position);
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }

            @Override
            public void onItemSubViewClick(View view, int postion) {

            }
        });

        listView.setAdapter(itemAdapter);

        // The header listener is set again on each bind, replacing the previous one.
        setupToggle();
    }


    private void setupToggle() {
        drawerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleExpand();
            }
        });
    }

    /**
     * The flag flips after the adapter is told. Each toggle turns the arrow a further 180 degrees
     * over 500 ms, so two taps bring it back to its starting angle.
     */
    private void toggleExpand() {
        if (expanded) {
            itemAdapter.setExpanded(false);
        } else {
            itemAdapter.setExpanded(true);
        }
        expanded = !expanded;
        ViewCompat.animate(moreIcon)
                .rotationBy(180f)
                .setDuration(500L)
                .start();
    }
}
