/*
 * Binds a list of monitored companies into swipeable rows, each showing a name and the date it was
 * added. The date is formatted from epoch milliseconds. Swipe-state changes, row taps and delete
 * taps are passed on with the bound position to whichever of the three optional listeners has been
 * set. The adapter changes nothing on its own, so the owner of the list must update it and notify
 * the adapter after a delete.
 */
package com.braderex.chaapp.radar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.RadarCompanyBean;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.SwipeListLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 雷达监控的企业列表：每行显示企业名称和加入监控的日期；左滑露出删除。
 * 侧滑打开/收起、点击行和点击删除分别回调对应的监听。
 */
public class MonitorCompanyAdapter extends RecyclerView.Adapter<MonitorCompanyAdapter.CompanyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. Binding and getItemCount read it directly, so the owner's
     * edits only show after a notify call.
     */
    private List<RadarCompanyBean> companies;
    /**
     * Each listener may stay null. Every bound callback checks for null first, so an unset
     * listener simply drops that event.
     */
    private OnItemOpenListener itemOpenListener;
    private OnItemClickListener itemClickListener;
    private OnItemDeleteListener itemDeleteListener;

    public MonitorCompanyAdapter(Context context, List<RadarCompanyBean> companies) {
        this.context = context;
        this.companies = companies;
    }

    public void setOnItemOpenListener(OnItemOpenListener listener) {
        itemOpenListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        itemDeleteListener = listener;
    }

    @NonNull
    @Override
    public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CompanyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_monitor_company, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CompanyViewHolder holder, final int position) {
        // This bind-time position is captured by all three listeners below, and it is the index
        // they report.
        RadarCompanyBean company = companies.get(position);
        holder.nameView.setText(TextFormatUtils.trimOrDash(company.orgName));
        if (company.createDate != null) {
            // createDate is taken as epoch milliseconds and formatted in the device's default time
            // zone. A null date takes the dash branch below.
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(company.createDate));
            holder.dateView.setText("加入监控：" + date);
        } else {
            holder.dateView.setText("加入监控：--");
        }
        // 回收的行可能还开着，重新绑定时先收起
        holder.swipeLayout.setStatus(SwipeListLayout.Status.Close, false);
        // Set again on every bind so a recycled holder reports this row's position and not the one
        // it was bound to before.
        holder.swipeLayout.setOnSwipeStatusListener(new SwipeListLayout.OnSwipeStatusListener() {
            @Override
            public void onStatusChanged(View view, SwipeListLayout.Status status) {
                if (itemOpenListener != null) {
                    // Only the Open status counts as open. Every other status is reported as
                    // closed.
                    itemOpenListener.onItemOpen(status == SwipeListLayout.Status.Open, position);
                }
            }

            // The animation-start hooks are required by the interface but do nothing here; only
            // the final status is forwarded.
            @Override
            public void onStartCloseAnimation() {
            }

            @Override
            public void onStartOpenAnimation() {
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // Only the position is reported. Removing the item and notifying the adapter is up to the
        // listener.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDeleteListener != null) {
                    itemDeleteListener.onItemDelete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list without a null check, so the constructor needs a non-null list.
        return companies.size();
    }

    public interface OnItemOpenListener {
        void onItemOpen(boolean isOpen, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    /**
     * Caches the row's five views, found once when the row is inflated.
     */
    static class CompanyViewHolder extends RecyclerView.ViewHolder {
        SwipeListLayout swipeLayout;
        View contentView;
        TextView nameView;
        TextView dateView;
        TextView deleteView;

        CompanyViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_monitor_company with the types cast to here, or the
            // lookup fails when the holder is created.
            swipeLayout = (SwipeListLayout) itemView.findViewById(R.id.sl_layout);
            contentView = itemView.findViewById(R.id.ll_content);
            nameView = (TextView) itemView.findViewById(R.id.tv_company_name);
            dateView = (TextView) itemView.findViewById(R.id.tv_monitor_date);
            deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }
}
