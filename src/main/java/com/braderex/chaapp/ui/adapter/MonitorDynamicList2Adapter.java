/*
 * Binds a list of enterprises into rows showing each enterprise's name, its logo and counts for
 * three categories found in its type info. onBindViewHolder scans the type entries, keeps one
 * count per keyword and shows or hides each category section by whether its count is positive.
 * Visibility, counts, name and logo are all set on every bind, so a recycled row takes every shown
 * value from its new enterprise. The adapter reads the caller's list object directly, both for the
 * item count and for binding.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.JianKongBean.RowsBean.EntListBean;
import com.braderex.common.util.ImageLoaderUtils;

import java.util.List;

public class MonitorDynamicList2Adapter extends RecyclerView.Adapter{
    private Context context;
    private List<EntListBean> enterprises;

    private OnItemClickListener itemClickListener;

    public MonitorDynamicList2Adapter(Context context, List<EntListBean> enterprises){
        this.context = context;
        this.enterprises = enterprises;

    }

    @Override
    public MonitorDynamicList2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_monitor_dynamic2222, parent, false);
        return new MonitorDynamicList2ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MonitorDynamicList2ViewHolder viewHolder = (MonitorDynamicList2ViewHolder) holder;
        final EntListBean entListBean = enterprises.get(position);
        viewHolder.titleView.setText(entListBean.getEntName());
        // q, s and z collect the counts for type names containing "企业", "商标" and "专利", and each
        // stays 0 when nothing matches.
        int q =0,s=0,z=0;
        if (entListBean != null&&entListBean.getTypeInfo().size()>0) {
            // The keywords are checked in that order and the first match decides the bucket, so a
            // later entry with the same keyword overwrites an earlier count. A non-numeric
            // getTypeCount() makes Integer.parseInt throw NumberFormatException, which ends the
            // bind.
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
        // Sections are shown for a count above 0 and hidden otherwise.
        viewHolder.enterpriseLayout.setVisibility(q>0?View.VISIBLE:View.GONE);
        viewHolder.trademarkLayout.setVisibility(s>0?View.VISIBLE:View.GONE);
        viewHolder.patentLayout.setVisibility(z>0?View.VISIBLE:View.GONE);

        // Counts are written even when zero, whatever the visibility of their section.
        viewHolder.enterpriseNumView.setText(q+"");
        viewHolder.trademarkNumView.setText(s+"");
        viewHolder.patentNumView.setText(z+"");
      // The same default company image is used as the placeholder and as the error image, so a
      // missing logo and one still loading look alike.
      ImageLoaderUtils.loadImageWithPlaceholderAndError(context,entListBean.getEntLogo(),viewHolder.logoView,R.mipmap.company_default2,R.mipmap.company_default2);
    }

    public interface OnItemClickListener {
        void onItemClick(String[] clicks, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return enterprises.size();
    }

    /**
     * Inner holder caching the logo, the title, the three count texts and the three section
     * layouts, looked up by id in item_monitor_dynamic2222.
     */
    public class MonitorDynamicList2ViewHolder extends RecyclerView.ViewHolder {
        public TextView extraView;
        public TextView titleView;
        public ImageView logoView;
        public TextView enterpriseNumView,trademarkNumView,patentNumView;
        public LinearLayout enterpriseLayout,trademarkLayout,patentLayout;


        public MonitorDynamicList2ViewHolder(View itemView) {
            super(itemView);
            logoView=(ImageView) itemView.findViewById(R.id.image_log);
            enterpriseNumView=(TextView) itemView.findViewById(R.id.tv_num);
            trademarkNumView=(TextView) itemView.findViewById(R.id.tv_num2);
            patentNumView=(TextView) itemView.findViewById(R.id.tv_num3);
            titleView=(TextView) itemView.findViewById(R.id.tv_title);
            patentLayout=(LinearLayout)itemView.findViewById(R.id.line_zhuanli);
            trademarkLayout=(LinearLayout)itemView.findViewById(R.id.line_shangbiao);
            enterpriseLayout=(LinearLayout)itemView.findViewById(R.id.liner_qiye);
        }
    }

}
