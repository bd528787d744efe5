/*
 * Lists patents awaiting payment with a collapsible tail. With more than two patents, only the
 * first two are shown plus a toggle row, and tapping the toggle shows every patent with the toggle
 * row moved to the end. The expanded flag is the shared state: getItemCount and getItemViewType
 * both derive the row layout from it and the list size. The toggle's click handler flips the flag
 * and calls notifyDataSetChanged, so both are asked again. View type 0 is the toggle row and view
 * type 1 a patent row.
 */
package com.braderex.chaapp.ui.adapter.renewal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ToBePaidBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class ToBePaidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ToBePaidBean.PatentInfo> patents;
    private Context context;
    /**
     * Shown in the time field of every patent row, the same for all of them.
     */
    private String dateText;

    /**
     * Only matters when there are more than two patents; false shows two patent rows, true shows
     * them all.
     */
    private boolean expanded = false;

    public ToBePaidAdapter(Context context, List<ToBePaidBean.PatentInfo> patents, String dateText) {
        this.context = context;
        this.patents = patents;
        this.dateText = dateText;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns type 0 only for the toggle row's position.
        if (viewType == 0) {
            return new MoreViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_patent_to_be_paid_more, parent, false));
        } else {
            return new ToBePaidViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_patent_to_be_paid, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ToBePaidViewHolder) {
            // Patent rows always come before the toggle row, so the position indexes patents
            // directly.
            ToBePaidBean.PatentInfo patentInfo = patents.get(position);
            ToBePaidViewHolder tbpHolder = ((ToBePaidViewHolder) holder);
            tbpHolder.titleView.setText(TextFormatUtils.trimOrDash(patentInfo.patentName));
            tbpHolder.applicationNumView.setText(TextFormatUtils.trimOrDash(patentInfo.applyCode));
            tbpHolder.timeView.setText(TextFormatUtils.trimOrDash(dateText));
            tbpHolder.validityPeriodView.setText(TextFormatUtils.trimOrDash(patentInfo.renewStartTime)
                    + " 至 " + TextFormatUtils.trimOrDash(patentInfo.renewEndTime));
            tbpHolder.moneyView.setText("¥" + TextFormatUtils.trimOrDash(patentInfo.payPayment));
        } else if (holder instanceof MoreViewHolder) {
            MoreViewHolder moreHolder = (MoreViewHolder) holder;
            // Holders are recycled, so a listener is attached only if the view has none yet; it
            // reads the adapter's expanded field at click time, so one listener stays correct
            // across rebinds.
            if (!moreHolder.moreText.hasOnClickListeners()) {
                moreHolder.moreText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView content = (TextView) v;
                        // The label is set after the click to match the new state: 查看更多 once
                        // collapsed and 收缩 once expanded.
                        if (expanded) {
                            content.setText("查看更多");
                            expanded = false;
                        } else {
                            content.setText("收缩");
                            expanded = true;
                        }
                        // A full refresh is needed because both the row count and the toggle row's
                        // position change.
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null patent list gives no rows.
        if (patents != null) {
            int size = patents.size();
            // Example with 5 patents: collapsed gives 3 rows (two patents and the toggle),
            // expanded gives 6 rows (five patents and the toggle); with 2 or fewer patents there
            // is no toggle row.
            if (size > 2) {
                if (expanded) {
                    return size + 1;
                } else {
                    return 3;
                }
            } else {
                return patents.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int size = patents.size();
        if (size > 2) {
            if (expanded) {
                // When expanded, the toggle follows the last patent, at index size.
                if (position == size) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                // When collapsed, the toggle takes position 2, right after the first two patents.
                if (position == 2) {
                    return 0;
                } else {
                    return 1;
                }
            }
        } else {
            return 1;
        }
    }

    public class ToBePaidViewHolder extends RecyclerView.ViewHolder {

        public TextView orderNumView;
        public TextView titleView;
        public TextView applicationNumView;
        public TextView timeView;
        public TextView moneyView;
        public TextView validityPeriodView;

        public ToBePaidViewHolder(View view) {
            super(view);
            orderNumView = (TextView) view.findViewById(R.id.tv_order_num);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            applicationNumView = (TextView) view.findViewById(R.id.tv_application_num);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            moneyView = (TextView) view.findViewById(R.id.tv_noney);
            validityPeriodView = (TextView) view.findViewById(R.id.tv_validity_period);
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {

        public TextView moreText;

        public MoreViewHolder(View view) {
            super(view);
            moreText = (TextView) view.findViewById(R.id.tv_more);
        }
    }
}
