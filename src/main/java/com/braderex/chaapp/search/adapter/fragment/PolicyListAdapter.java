/*
 * Fills a RecyclerView with one row per element of a PolicyList list. onCreateViewHolder and
 * onBindViewHolder hand off to the public createHolder and bindItem. bindItem copies an item's
 * text fields into fixed views of the tech_pro_list_item_new layout and highlights the keyword in
 * the title. It also maps the item's state string onto a status label, text color and background
 * image. The constructor keeps the caller's list reference as it is, so getItemCount reads that
 * same list.
 */
package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PolicyListBean;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.KeywordHighlightUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class PolicyListAdapter extends RecyclerView.Adapter<PolicyListAdapter.ItemViewHolder> {
    /**
     * Used both to inflate rows and to look up the status colors and drawables in bindItem.
     */
    private Context context;
    private String keyword;
    /**
     * Backs both getItemCount and bindItem, so it must not be null, and positions handed in must
     * stay inside it.
     */
    private List<PolicyListBean.PolicyList> policyList;

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public PolicyListAdapter(Context context, String keyword, List<PolicyListBean.PolicyList> policyList) {
        this.context = context;
        this.keyword = keyword;
        this.policyList = policyList;
    }

    /**
     * Only stores the value; rows already bound keep their old highlighting until they are bound
     * again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @NonNull
    public ItemViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the row's root layout parameters be built for it.
        return new ItemViewHolder(context, LayoutInflater.from(context).inflate(R.layout.tech_pro_list_item_new, parent, false));
    }

    public void bindItem(@NonNull ItemViewHolder holder, int position) {
        // get throws IndexOutOfBoundsException if position is outside 0..size()-1.
        PolicyListBean.PolicyList item = policyList.get(position);
        // The same keyword applies to every row; a new search hands its keyword on through
        // setKeyword.
        holder.setText(R.id.tec_pro_item_title, KeywordHighlightUtils.highlightRegex(item.projectName, keyword));
        // The other fields are shown as they are, with no highlighting.
        holder.setText(R.id.tec_pro_main_text, item.applyUnit);
        holder.setText(R.id.tec_pro_reg_text, item.level);
        holder.setText(R.id.tec_pro_area_text, item.province);
        holder.setText(R.id.tec_pro_time_text, item.declareDateStr);

        // Each branch below assigns all three, so the three setters after the chain always receive
        // values.
        String status;
        int color;
        Drawable bg;
        // An empty or empty-JSON state, the literal 常年培育 and any unmatched value all get the same
        // label, color tec_pro_status_11 and image new_tec_status1. For example, a stateStr of 暂停
        // shows 常年培育. Only the three exact strings tested next get their own styles.
        if (TextFormatUtils.isEmptyOrEmptyJson(item.stateStr)) {
            status = "常年培育";
            color = context.getResources().getColor(R.color.tec_pro_status_11);
            bg = context.getResources().getDrawable(R.mipmap.new_tec_status1);
        } else if ("即将申报".equals(item.stateStr)) {
            status = "即将申报";
            color = context.getResources().getColor(R.color.tec_pro_status_4);
            bg = context.getResources().getDrawable(R.mipmap.new_tec_status3);
        } else if ("正在申报".equals(item.stateStr)) {
            status = "正在申报";
            color = context.getResources().getColor(R.color.tec_pro_status_10);
            bg = context.getResources().getDrawable(R.mipmap.new_tec_status5);
        } else if ("已结束申报".equals(item.stateStr)) {
            status = "已结束申报";
            color = context.getResources().getColor(R.color.dialog_color);
            bg = context.getResources().getDrawable(R.mipmap.new_tec_status6);
        } else if ("常年培育".equals(item.stateStr)) {
            status = "常年培育";
            color = context.getResources().getColor(R.color.tec_pro_status_11);
            bg = context.getResources().getDrawable(R.mipmap.new_tec_status1);
        } else {
            status = "常年培育";
            color = context.getResources().getColor(R.color.tec_pro_status_11);
            bg = context.getResources().getDrawable(R.mipmap.new_tec_status1);
        }
        // Text, color and background are all reset on every bind, so a recycled holder never keeps
        // the previous row's status look.
        holder.setText(R.id.tec_pro_item_status, status);
        holder.setTextColor(R.id.tec_pro_item_status, color);
        holder.setBackground(R.id.tec_pro_item_status, bg);
    }

    @Override
    public int getItemCount() {
        return policyList.size();
    }

    /**
     * Adds nothing to BaseHolder; setText, setTextColor and setBackground used in bindItem come
     * from there.
     */
    public static class ItemViewHolder extends BaseHolder {
        public ItemViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
