/*
 * Lists patent records for one applicant. Each row shows title, application number, application
 * date, the applicant name given to the constructor, legal status in two views and a default
 * image. Row taps are passed on by position to the OnItemClickListener, which must be set through
 * setOnItemClickListener before a row is clicked.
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
import com.braderex.chaapp.bean.ZhuanLiFengXianBean;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class ZhuanLiFengXianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ZhuanLiFengXianBean> beans;
    /**
     * One name shared by every row, not read from the beans.
     */
    private String applicant;
    private OnItemClickListener listener;

    public ZhuanLiFengXianAdapter(Context context, List<ZhuanLiFengXianBean> beans,String applicant) {
        this.context = context;
        this.beans = beans;
        this.applicant = applicant;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so RecyclerView can add the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_patentscreen, parent, false);
        PatentViewHolder holder = new PatentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Holders of any other type are skipped.
        if (!(holder instanceof PatentViewHolder)) {
            return;
        }
        final ZhuanLiFengXianBean patentBean = beans.get(position);
        PatentViewHolder patentViewHolder = (PatentViewHolder) holder;

        patentViewHolder.title.setText(TextFormatUtils.trimOrDash(patentBean.getInventionTitle()));
        patentViewHolder.applyNum.setText(TextFormatUtils.trimOrDash(patentBean.getId()));
        if (patentBean!=null) {
            // A null date leaves applyDate with whatever text the recycled row held.
            if (patentBean.getApplicationDate() != null) {
                // yyyyMMdd -> yyyy-MM-dd
                if (patentBean.getApplicationDate().length() == 8 ) {
                    // Any 8-character value is split 4-2-2 without checking that it is numeric,
                    // while other lengths go through trimOrDash unchanged in form.
                    String date = patentBean.getApplicationDate().substring(0,4)+"-"+patentBean.getApplicationDate().substring(4,6)+"-"+patentBean.getApplicationDate().substring(6,8);
                    patentViewHolder.applyDate.setText(date);
                } else {
                    patentViewHolder.applyDate.setText(TextFormatUtils.trimOrDash(patentBean.getApplicationDate()));
                }
            }
            patentViewHolder.applicant.setText(TextFormatUtils.trimOrDash(applicant));
            patentViewHolder.needStatus.setText(TextFormatUtils.trimOrDash(patentBean.getCurrentLegalStatus()));
            // status and needStatus both show the current legal status.
            patentViewHolder.status.setText(TextFormatUtils.trimOrDash(patentBean.getCurrentLegalStatus()));
            // The model is null, so the row always ends up on patent_default, used both as
            // placeholder and as error image.
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context,null,patentViewHolder.logo,R.mipmap.patent_default, R.mipmap.patent_default);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is what the listener receives.
                    listener.onItemClick(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return beans == null? 0 : beans.size();
    }

    /**
     * Holds the seven views of a patent row, looked up once when the holder is created.
     */
    public class PatentViewHolder extends RecyclerView.ViewHolder {
        private TextView title;//发明名称
        private TextView applyNum;//申请号
        private TextView applyDate;//申请日期
        private TextView applicant;//申请人
        private TextView status;//状态
        private ImageView logo;
        private TextView needStatus;
        public PatentViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.patentscreen_tv_title);
            applyNum = view.findViewById(R.id.patent_applynum);
            applyDate = view.findViewById(R.id.patent_applydate);
            applicant = view.findViewById(R.id.patent_applypeople);
            status = view.findViewById(R.id.patent_applystatus);
            logo = view.findViewById(R.id.patent_logoimg);
            needStatus = view.findViewById(R.id.tv_needpatentstatus);
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
