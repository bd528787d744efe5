/*
 * Shows patent search results as rows of the item_patentscreen layout, one row for each entry in
 * the list given to the constructor. onCreateViewHolder inflates a row and caches its views in
 * PatentScreenViewHolder. onBindViewHolder reads the patent at that position and fills in the
 * title, application number, application date, first applicant and first legal status, using
 * fallback text where the nested data is missing. Taps go to the listener registered through
 * setOnItemClickListener. That listener has to be set before any row is tapped, because the click
 * handler calls it directly.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.presenter.SearchDataPresenter;
import com.braderex.common.bean.PatentEntity;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * 查专利搜索adapter
 */

public class PatentScreenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Kept as the caller's reference, not a copy; a null list gives zero rows, and changes to it
     * show only after the adapter is notified.
     */
    private List<PatentEntity.ListBean> patents;
    private OnItemClickListener listener;
    private SearchDataPresenter presenter;


    public PatentScreenAdapter(Context context,List<PatentEntity.ListBean> patents,SearchDataPresenter presenter){
        this.context=context;
        this.patents=patents;
        this.presenter=presenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving attachment to the RecyclerView.
        View convertView= LayoutInflater.from(context).inflate(R.layout.item_patentscreen,parent,false);
        return new PatentScreenViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //数据绑定
        if(holder instanceof PatentScreenViewHolder){
            // Guards a null list; getItemCount already reports zero rows in that case, so this
            // return is a second check.
            if (patents == null) return;
            // Declared final so the click handler created below can capture this entry.
            final PatentEntity.ListBean patent=patents.get(position);
            PatentScreenViewHolder patentHolder=(PatentScreenViewHolder)holder;
            //标题
            patentHolder.titleView.setText(TextFormatUtils.trimOrDash(patent.getInventionTitle()));
            //申请号
            if (patent.getApplication()!=null) {
                patentHolder.applyNumView.setText(TextFormatUtils.trimOrDash(patent.getApplication().getApplicationCode()));
            } else {
                // An empty string goes through the same formatter as a real code, so a missing
                // application renders like a blank one.
                patentHolder.applyNumView.setText(TextFormatUtils.trimOrDash(""));
            }
            //申请日期
            if (patent.getApplication()==null || patent.getApplication().getApplicationDate()==null) {
                patentHolder.applyDateView.setText(TextFormatUtils.trimOrDash(""));
            } else {
                // An eight-character date is split 4-2-2 with hyphens, e.g. 12345678 becomes
                // 1234-56-78, and this path skips trimOrDash; any other length is shown as
                // received through trimOrDash.
                if (patent.getApplication().getApplicationDate().length()==8) {
                    String applyDate= patent.getApplication().getApplicationDate().substring(0,4)+"-"+
                            patent.getApplication().getApplicationDate().substring(4,6)+"-"+
                            patent.getApplication().getApplicationDate().substring(6,8);
                    patentHolder.applyDateView.setText(applyDate);
                } else {
                    patentHolder.applyDateView.setText(TextFormatUtils.trimOrDash(patent.getApplication().getApplicationDate()));
                }
            }

            //申请人
            if (patent.getApplicants()==null || patent.getApplicants().size()<=0) {
                patentHolder.applicantView.setText(TextFormatUtils.trimOrDash(""));
            } else {
                patentHolder.applicantView.setText(TextFormatUtils.trimOrDash(patent.getApplicants().get(0).getName()));
            }
            //专利状态
            if(patent.getLegalStatuses().size()>0){
                patentHolder.statusView.setText(patent.getLegalStatuses().get(0).getLegalStatus());
                patentHolder.needStatusView.setText(TextFormatUtils.trimOrDash(patent.getLegalStatuses().get(0).getLegalStatus()));
            } else {
                patentHolder.statusView.setText("更新中");
                patentHolder.needStatusView.setText("更新中");
            }

            //展示专利默认头像
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context,null,patentHolder.logoView,R.mipmap.patent_default,R.mipmap.patent_default);
            //设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the entry and the position captured at bind time; if rows shift
                    // without a rebind, this position can differ from the row's current adapter
                    // position.
                    listener.onItemClick(patent,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return patents==null?0:patents.size();
    }

    /**
     * Looks up the row's child views once per inflated row so that later binds reuse them without
     * calling findViewById again.
     */
    public class PatentScreenViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView applyNumView;
        private TextView applyDateView;
        private TextView applicantView;
        private TextView statusView;
        private TextView needStatusView;
        private ImageView logoView;
        public PatentScreenViewHolder(View itemView) {
            super(itemView);
            titleView=(TextView)itemView.findViewById(R.id.patentscreen_tv_title);
            applyNumView=(TextView)itemView.findViewById(R.id.patent_applynum);
            applyDateView=(TextView)itemView.findViewById(R.id.patent_applydate);
            applicantView=(TextView)itemView.findViewById(R.id.patent_applypeople);
            statusView=(TextView)itemView.findViewById(R.id.patent_applystatus);
            logoView=(ImageView)itemView.findViewById(R.id.patent_logoimg);
            // A second status label; onBindViewHolder always gives it the same status value as
            // statusView.
            this.needStatusView = (TextView) itemView.findViewById(R.id.tv_needpatentstatus);
        }
    }

    /**
     * The click handlers read this field when a row is tapped, so rows that are already bound also
     * use a newly set listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }


    /**
     * Receives the tapped patent entry and its bind-time position.
     */
    public interface OnItemClickListener{
        void onItemClick(PatentEntity.ListBean patentEntity,int position);
    }

}
