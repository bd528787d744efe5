/*
 * Binds monitored entries into rows that show a name, a logo and up to three counts. Each count is
 * shown only when it is above zero. The counts come from the entry's typeInfo list, sorted into
 * three buckets by which Chinese keyword the type name contains. Tapping any row opens
 * JianKongRiBaoActivity with the single RowsBean handed to the constructor, so every row sends the
 * same payload.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.JianKongBean;
import com.braderex.chaapp.ui.activity.JianKongRiBaoActivity;
import com.braderex.common.util.ImageLoaderUtils;

import java.util.List;

public class MonitorDynamicListAdapter extends RecyclerView.Adapter {

    /**
     * Entries shown one per row. getItemCount calls size on this list directly, so it must not be
     * null.
     */
    private List<JianKongBean.RowsBean.EntListBean> entList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Passed whole to the report screen on every row click, whichever entry was tapped.
     */
    private JianKongBean.RowsBean rowsBean;

    public MonitorDynamicListAdapter(Context context, List<JianKongBean.RowsBean.EntListBean> entList, JianKongBean.RowsBean rowsBean) {
        this.context = context;
        this.entList = entList;
        this.rowsBean = rowsBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MonitorViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return entList.size();
    }

    /**
     * Inflates with attachToRoot false so RecyclerView can attach the row itself. viewType is
     * ignored because there is only one row kind.
     */
    public MonitorViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_monitor_dynamic22, parent, false);
        MonitorViewHolder holder = new MonitorViewHolder(view);
        return holder;
    }

    public void bindHolder(MonitorViewHolder holder, int position) {
        final JianKongBean.RowsBean.EntListBean entListBean = entList.get(position);
        holder.titleText.setText(entListBean.getEntName());

        // The counts start at zero, so a category with no matching typeInfo entry hides its layout
        // below.
        int enterpriseCount = 0;
        int trademarkCount = 0;
        int patentCount = 0;
        // Each type name is tested for 企业 (enterprise), then 商标 (trademark), then 专利 (patent), and
        // a name containing several keywords lands only in the first. When two entries hit the
        // same bucket, the later one overwrites it. Example: [{企业动态,"3"},{商标变更,"0"}] gives counts
        // 3, 0, 0, so only the enterprise layout stays visible.
        if (entListBean != null && entListBean.getTypeInfo().size() > 0) {
            for (int i = 0; i < entListBean.getTypeInfo().size(); i++) {
                if (entListBean.getTypeInfo().get(i).getTypeName().contains("企业")) {
                    // typeCount is a string, and Integer.parseInt throws NumberFormatException for
                    // empty or non-numeric text.
                    enterpriseCount = Integer.parseInt(entListBean.getTypeInfo().get(i).getTypeCount());
                } else if (entListBean.getTypeInfo().get(i).getTypeName().contains("商标")) {
                    trademarkCount = Integer.parseInt(entListBean.getTypeInfo().get(i).getTypeCount());
                } else if (entListBean.getTypeInfo().get(i).getTypeName().contains("专利")) {
                    patentCount = Integer.parseInt(entListBean.getTypeInfo().get(i).getTypeCount());
                }
            }
        }

        //动态展示监控数据
        if (enterpriseCount > 0) {
            // Both visibility branches are set because holders are recycled, so a row never keeps
            // the visibility of the entry it showed before.
            holder.enterpriseLayout.setVisibility(View.VISIBLE);
        } else {
            holder.enterpriseLayout.setVisibility(View.GONE);
        }
        if (trademarkCount > 0) {
            holder.trademarkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.trademarkLayout.setVisibility(View.GONE);
        }
        if (patentCount > 0) {
            holder.patentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.patentLayout.setVisibility(View.GONE);
        }

        // tv_num (field patentCountText) shows the 企业 count, tv_num2 the 商标 count and tv_num3 the
        // 专利 count. The + "" turns each int into text.
        holder.patentCountText.setText(enterpriseCount + "");
        holder.trademarkCountText.setText(trademarkCount + "");
        holder.copyrightCountText.setText(patentCount + "");
        // The default company image serves both as the placeholder and as the error image.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context, entListBean.getEntLogo(), holder.logoImage, R.mipmap.company_default2, R.mipmap.company_default2);
        // A new listener replaces the previous row's on each bind. It reads the adapter-level
        // rowsBean when clicked, not the bound entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // Stored under the key "rowsBean". putSerializable requires RowsBean to implement
                // Serializable.
                mBundle.putSerializable("rowsBean", rowsBean);
                Intent intent = new Intent(context, JianKongRiBaoActivity.class);
                intent.putExtras(mBundle);
                context.startActivity(intent);
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the row's views once, when the holder is created, so bindHolder does no
     * findViewById calls.
     */
    public class MonitorViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoImage;
        public TextView patentCountText;
        public TextView trademarkCountText;
        public TextView copyrightCountText;
        public TextView titleText;
        public LinearLayout patentLayout;
        public LinearLayout trademarkLayout;
        public LinearLayout enterpriseLayout;

        public MonitorViewHolder(View itemView) {
            super(itemView);
            logoImage = (ImageView) itemView.findViewById(R.id.image_log);
            patentCountText = (TextView) itemView.findViewById(R.id.tv_num);
            trademarkCountText = (TextView) itemView.findViewById(R.id.tv_num2);
            copyrightCountText = (TextView) itemView.findViewById(R.id.tv_num3);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            // line_zhuanli, line_shangbiao and liner_qiye are toggled by the 专利, 商标 and 企业 counts
            // respectively.
            patentLayout = (LinearLayout) itemView.findViewById(R.id.line_zhuanli);
            trademarkLayout = (LinearLayout) itemView.findViewById(R.id.line_shangbiao);
            enterpriseLayout = (LinearLayout) itemView.findViewById(R.id.liner_qiye);
        }
    }

   public  interface OnItemClickListener {
        void onItemClick(String[] items, int position);
    }
}
