/*
 * Shows monitoring rows, each with a total count, an update time, an empty hint and a nested list
 * of enterprises, and opens a detail activity when a row is tapped. onCreateViewHolder sets up
 * each row's inner RecyclerView once, with a shared view pool, a linear layout manager and nested
 * scrolling turned off. onBindViewHolder then only swaps in a new MonitorDynamicListAdapter built
 * from the row's entList. addEnterpriseView is a separate helper that inflates one enterprise
 * summary (name, logo and three counts) and appends it to a given LinearLayout. The rows list is
 * the caller's object, and getItemCount and onBindViewHolder read it directly.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.JianKongBean.RowsBean;
import com.braderex.chaapp.bean.JianKongBean.RowsBean.EntListBean;
import com.braderex.chaapp.ui.activity.JianKongRiBaoActivity;
import com.braderex.common.util.ImageLoaderUtils;

import java.util.List;

public class MonitorDynamic2Adapter extends RecyclerView.Adapter {
    private Context context;
    private List<RowsBean> rows;
    /**
     * One pool is created per adapter and handed to every inner RecyclerView, so inner item views
     * released by one row can be reused by another instead of being inflated again.
     */
    private RecyclerView.RecycledViewPool sharedPool;

    /**
     * Starts at 0 and changes only through setDisplayMode.
     */
    private int displayMode = 0;
    private OnItemClickListener itemClickListener;

    public MonitorDynamic2Adapter(Context context, List<RowsBean> rows) {
        this.context = context;
        this.rows = rows;
        sharedPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public MonitorDynamic2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_monitor_dynamic2, parent, false);
        MonitorDynamic2ViewHolder holder = new MonitorDynamic2ViewHolder(view);
        holder.recyclerView.setRecycledViewPool(sharedPool);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // With recycleChildrenOnDetach on, the inner list returns its children to the shared pool
        // when it is detached from the window, which is how the pool fills as outer rows scroll
        // off.
        layoutManager.setRecycleChildrenOnDetach(true);
        holder.recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the inner list takes no part in nested scroll dispatch and
        // scrolling is left to the outer list.
        holder.recyclerView.setNestedScrollingEnabled(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonitorDynamic2ViewHolder viewHolder = (MonitorDynamic2ViewHolder) holder;
        final RowsBean rowsBean = rows.get(position);
        // Spaces pad the count on both sides, so a count of 12 shows as " 12 ".
        viewHolder.numView.setText(" " + rowsBean.getAllCount() + " ");
        viewHolder.timeView.setText(rowsBean.getUpdateStatusTime() + "");
        // The hint shows for a null or an empty entList; the inner adapter below is still created
        // with that same list.
        if (rowsBean.getEntList() == null || rowsBean.getEntList().size() == 0) {
            viewHolder.hintView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.hintView.setVisibility(View.GONE);
        }
        // A new inner adapter is built on every bind, so a holder recycled from another row shows
        // this row's enterprises.
        MonitorDynamicListAdapter adapter = new MonitorDynamicListAdapter(context, rowsBean.getEntList(), rowsBean);
        viewHolder.recyclerView.setAdapter(adapter);

        // The row is captured as final; a tap packs it into a Bundle under "rowsBean" through
        // putSerializable, which needs RowsBean to be Serializable, and starts
        // JianKongRiBaoActivity from the adapter's context.
        viewHolder.itemLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundles = new Bundle();
                bundles.putSerializable("rowsBean", rowsBean);
                Intent intent = new Intent(context, JianKongRiBaoActivity.class);
                intent.putExtras(bundles);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Inflates one enterprise summary view with no parent, fills it from entListBean and appends
     * it to the end of container. Each call adds a new child, so a caller that rebuilds a
     * container has to clear it first.
     */
    public void addEnterpriseView(LinearLayout container, EntListBean entListBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_monitor_dynamic22, null);
        ImageView logo = (ImageView) view.findViewById(R.id.image_log);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        LinearLayout qiyeline = (LinearLayout) view.findViewById(R.id.liner_qiye);
        LinearLayout shangbiaoline = (LinearLayout) view.findViewById(R.id.line_shangbiao);
        LinearLayout zhuanliline = (LinearLayout) view.findViewById(R.id.line_zhuanli);
        TextView qiyenum = (TextView) view.findViewById(R.id.tv_num);
        TextView shangbiaonum = (TextView) view.findViewById(R.id.tv_num2);
        TextView zhuanlinum = (TextView) view.findViewById(R.id.tv_num3);
        // q, s and z hold the counts for type names containing "企业", "商标" and "专利", and each stays
        // 0 when no entry matches.
        int q = 0, s = 0, z = 0;
        title.setText(entListBean.getEntName());
        if (entListBean != null && entListBean.getTypeInfo().size() > 0) {
            // Each type name is tested against the keywords in that order and only the first match
            // is taken; when several entries match the same keyword, the last one's count wins.
            // getTypeCount() must hold a decimal integer, because Integer.parseInt throws
            // NumberFormatException otherwise.
            for (int i = 0; i < entListBean.getTypeInfo().size(); i++) {
                if (entListBean.getTypeInfo().get(i).getTypeName().contains("企业")) {
                    q = Integer.parseInt(entListBean.getTypeInfo().get(i).getTypeCount());
                } else if (entListBean.getTypeInfo().get(i).getTypeName().contains("商标")) {
                    s = Integer.parseInt(entListBean.getTypeInfo().get(i).getTypeCount());
                } else if (entListBean.getTypeInfo().get(i).getTypeName().contains("专利")) {
                    z = Integer.parseInt(entListBean.getTypeInfo().get(i).getTypeCount());
                }
            }
        }
        // Sections are only made visible here and never hidden; because the view is freshly
        // inflated, a zero count leaves a section at the visibility set in the layout.
        if (q > 0) qiyeline.setVisibility(View.VISIBLE);
        if (s > 0) shangbiaoline.setVisibility(View.VISIBLE);
        if (z > 0) zhuanliline.setVisibility(View.VISIBLE);
        qiyenum.setText(q + "");
        shangbiaonum.setText(s + "");
        zhuanlinum.setText(z + "");
        // The same drawable serves as the placeholder and as the error image, so a missing or
        // failed logo looks the same as one still loading.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context, entListBean.getEntLogo(), logo, R.mipmap.company_default2, R.mipmap.company_default2);
        container.addView(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RowsBean rowsBean, int position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Inner holder that caches the row's views; the inner RecyclerView is configured once in
     * onCreateViewHolder, not here.
     */
    public class MonitorDynamic2ViewHolder extends RecyclerView.ViewHolder {
        public TextView extraView;
        public TextView hintView;
        public TextView titleView;
        public TextView timeView;
        public TextView numView;
        public RecyclerView recyclerView;

        public LinearLayout containerView;
        public LinearLayout itemLine;

        public MonitorDynamic2ViewHolder(View itemView) {
            super(itemView);
            hintView = (TextView) itemView.findViewById(R.id.tv_hint);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            numView = (TextView) itemView.findViewById(R.id.tv_num);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler);
            containerView = (LinearLayout) itemView.findViewById(R.id.container);
            itemLine = (LinearLayout) itemView.findViewById(R.id.line_item);
        }
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

}
