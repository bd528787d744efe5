/*
 * Feeds a BaseExpandableListAdapter with change records. Each ChangeRecordEntity is a group row
 * showing its item, last date and count, and its list holds the individual changes shown as child
 * rows. Expansion is tracked separately in a SparseBooleanArray that drives only the arrow icon.
 * The caller must report each group click through toggleGroup, which flips the stored state and
 * redraws.
 */
package com.braderex.chaapp.search.adapter;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ChangeRecordEntity;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * 变更记录：每组是一个变更事项（事项名、最近变更日期、变更次数），组内是每次变更的日期、
 * 变更前和变更后。组头的箭头随展开状态切换。
 */
public class ChangeRecordAdapter extends BaseExpandableListAdapter {

    /**
     * Held by reference, not copied, so changes to the caller's list appear after
     * notifyDataSetChanged.
     */
    private List<ChangeRecordEntity> records;
    // 已展开的组
    private SparseBooleanArray expandedGroups = new SparseBooleanArray();

    public ChangeRecordAdapter(List<ChangeRecordEntity> records) {
        this.records = records;
        // 页面默认展开第一组
        expandedGroups.put(0, true);
    }

    /**
     * 组被点击时调用；wasExpanded 是点击前的状态，点击后该组切换为相反状态
     */
    public void toggleGroup(int groupPosition, boolean wasExpanded) {
        // Example: clicking an expanded group passes wasExpanded=true and stores false, so the
        // next getGroupView shows expand_down. getGroupView ignores its isExpanded argument, so
        // this map alone decides the arrow.
        expandedGroups.put(groupPosition, !wasExpanded);
        // Redraws all rows so the toggled group's arrow is read again from expandedGroups.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return records.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ChangeRecordEntity.Record> list = records.get(groupPosition).list;
        // A group whose list is null reports zero children, so it is still shown but expands to
        // nothing.
        return list == null ? 0 : list.size();
    }

    @Override
    public ChangeRecordEntity getGroup(int groupPosition) {
        return records.get(groupPosition);
    }

    @Override
    public ChangeRecordEntity.Record getChild(int groupPosition, int childPosition) {
        return records.get(groupPosition).list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so an id has no meaning once the list
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given. Every field below is set on each call, so a
        // reused row shows no stale data.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_record_group, parent, false);
        }
        ChangeRecordEntity record = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_change_item)).setText(TextFormatUtils.trimOrDash(record.changeItem));
        ((TextView) convertView.findViewById(R.id.tv_change_last_date)).setText("最近变更：" + TextFormatUtils.trimOrDash(record.lastDate));
        ((TextView) convertView.findViewById(R.id.tv_change_count)).setText(record.size == null ? "--" : record.size + "次");
        ((ImageView) convertView.findViewById(R.id.iv_change_arrow)).setImageResource(
                expandedGroups.get(groupPosition) ? R.mipmap.expand_up : R.mipmap.expand_down);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_change_record_child, parent, false);
        }
        ChangeRecordEntity.Record record = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_change_date)).setText("变更日期：" + TextFormatUtils.trimOrDash(record.changeDate));
        ((TextView) convertView.findViewById(R.id.tv_change_before)).setText("变更前：" + TextFormatUtils.trimOrDash(record.changeBefore));
        ((TextView) convertView.findViewById(R.id.tv_change_after)).setText("变更后：" + TextFormatUtils.trimOrDash(record.changeAfter));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are reported as not selectable, so they serve only for display.
        return false;
    }
}
