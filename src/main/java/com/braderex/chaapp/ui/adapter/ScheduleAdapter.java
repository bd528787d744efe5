/*
 * Renders a progress timeline from CheckScheduleBean.ProgressList entries, one item_schedule row
 * each. Every bind writes a two-line date from createTime, picks connector lines and an icon from
 * the row's place in the list, and sets the step name. The first row gets the check_now icon and
 * later rows get check_isloading. The top connector is hidden on the first row and the bottom
 * connector on the last, so the rows join into one line. All view state is set on every bind
 * because rows are recycled.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CheckScheduleBean;
import com.braderex.common.util.TextFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CheckScheduleBean.ProgressList> progressList;

    public ScheduleAdapter(Context context, List<CheckScheduleBean.ProgressList> progressList) {
        this.context = context;
        this.progressList = progressList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_schedule, parent, false);
        return new ScheduleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScheduleViewHolder) {
            //设置日期
            ((ScheduleViewHolder) holder).topDateView.setText("");
            ((ScheduleViewHolder) holder).bottomDateView.setText("");
            // Both date views were just cleared, so a recycled row shows blank dates instead of
            // the previous row's dates when createTime is empty or not a number.
            if (!TextFormatUtils.isEmptyOrEmptyJson(progressList.get(position).createTime)) {
                try {
                    // createTime is taken as epoch milliseconds; a non-numeric value is logged and
                    // the date views stay blank.
                    long timeStamp = Long.parseLong(progressList.get(position).createTime);
                    String topTimeFormat = "MM-dd";
                    String bottomTimeFormat = "HH:mm";
                    // Both formatters use the device's default locale and time zone. The top line
                    // shows month and day (MM-dd), and the bottom line shows the 24-hour time
                    // (HH:mm) of the same instant.
                    SimpleDateFormat topSdf = new SimpleDateFormat(topTimeFormat);
                    SimpleDateFormat bottomSdf = new SimpleDateFormat(bottomTimeFormat);
                    String topDateText = topSdf.format(new Date(timeStamp));
                    String bottomDateText = bottomSdf.format(new Date(timeStamp));
                    ((ScheduleViewHolder) holder).topDateView.setText(TextFormatUtils.trimOrDash(topDateText));
                    ((ScheduleViewHolder) holder).bottomDateView.setText(TextFormatUtils.trimOrDash(bottomDateText));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Exactly one branch matches each valid position. For three items, position 0 takes
            // the first branch, position 1 takes the second (0 < 1 < 2), and position 2 takes the
            // third. A single item falls through to the last branch, which hides both lines.
            if (position == 0 && progressList.size() > 1) {
                ((ScheduleViewHolder) holder).topLineView.setVisibility(View.GONE);
                ((ScheduleViewHolder) holder).bottomLineView.setVisibility(View.VISIBLE);
                ((ScheduleViewHolder) holder).iconView.setImageResource(R.mipmap.check_now);
            } else if (progressList.size() > 1 && position > 0 && position < progressList.size() - 1) {
                ((ScheduleViewHolder) holder).topLineView.setVisibility(View.VISIBLE);
                ((ScheduleViewHolder) holder).bottomLineView.setVisibility(View.VISIBLE);
                ((ScheduleViewHolder) holder).iconView.setImageResource(R.mipmap.check_isloading);
            } else if (position == progressList.size() - 1 && progressList.size() != 1) {
                ((ScheduleViewHolder) holder).topLineView.setVisibility(View.VISIBLE);
                ((ScheduleViewHolder) holder).bottomLineView.setVisibility(View.GONE);
                ((ScheduleViewHolder) holder).iconView.setImageResource(R.mipmap.check_isloading);
            } else if (position == 0 && progressList.size() == 1) {
                ((ScheduleViewHolder) holder).topLineView.setVisibility(View.GONE);
                ((ScheduleViewHolder) holder).bottomLineView.setVisibility(View.GONE);
                ((ScheduleViewHolder) holder).iconView.setImageResource(R.mipmap.check_now);
            }

            ((ScheduleViewHolder) holder).nameView.setText(progressList.get(position).processName);
        }
    }

    @Override
    public int getItemCount() {
        return progressList.size();
    }

    /**
     * Looks up the row's views once at creation, so binding does not call findViewById again.
     */
    private class ScheduleViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView topDateView;
        private TextView bottomDateView;
        private View topLineView;
        private View bottomLineView;
        private ImageView iconView;

        public ScheduleViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_schedult_name);
            topDateView = (TextView) itemView.findViewById(R.id.tv_date_top);
            bottomDateView = (TextView) itemView.findViewById(R.id.tv_date_bottom);
            topLineView = itemView.findViewById(R.id.view_schedule_top);
            bottomLineView = itemView.findViewById(R.id.view_schedule_bottom);
            iconView = (ImageView) itemView.findViewById(R.id.iv_schedule_icon);
        }
    }

}
