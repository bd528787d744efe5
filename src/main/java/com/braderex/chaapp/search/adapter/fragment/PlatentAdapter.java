/*
 * Binds PatentEntity.ListBean records to patent rows showing a highlighted invention title,
 * application type, first legal status, first applicant address, patent id, application date and a
 * hosting indicator. Each row has three tappable areas; each logs an analytics event through
 * MobclickAgent and calls its listener with the patent and position, but only when that listener
 * is set. The monitor area also passes the row's tv_name view so the listener can update it. As in
 * the company list, setKeyword needs a non-null keyword and splits it into single characters for
 * highlighting.
 */
package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.bean.PatentEntity;
import com.braderex.common.util.KeywordHighlightUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class PlatentAdapter extends RecyclerView.Adapter<BaseHolder> {

    private Context context;
    private List<PatentEntity.ListBean> patents;
    private String keyword;
    private String[] keywordChars;
    private OnMonitorClickListener monitorClickListener;
    private OnIntelligateListener intelligateListener;
    /**
     * This field has the same interface type as intelligateListener but is separate, and it is
     * fired by the ly_jiaru area.
     */
    private OnIntelligateListener joinListener;

    public PlatentAdapter(Context context, List<PatentEntity.ListBean> patents, String keyword) {
        this.context = context;
        this.patents = patents;
        setKeyword(keyword);
    }

    /**
     * A null keyword throws on toCharArray; callers must notify the adapter after changing the
     * keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        char[] chars = this.keyword.toCharArray();
        keywordChars = new String[chars.length];
        for (int i = 0; i < chars.length; i++) {
            keywordChars[i] = chars[i] + "";
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PatentViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_patent, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseHolder holder, final int position) {
        final PatentEntity.ListBean patent = patents.get(position);
        // getApplication() must be non-null, because the application type and date are read from
        // it without checks.
        PatentEntity.ListBean.ApplicationBean applicationBean = patent.getApplication();

        // These two views are looked up once per bind and are changed by the hosting-status block
        // at the end of this method.
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        ImageView imageView = (ImageView) holder.getView(R.id.image_tuoguan);

        holder.getView(R.id.ly_patent).setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intelligateListener != null) {
                    // The analytics event is logged only when a listener is set, so taps with no
                    // listener record nothing.
                    MobclickAgent.onEvent(context, "");
                    intelligateListener.onIntelligateClick(patent, position);
                }
            }
        });

        holder.getView(R.id.ly_jiaru).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinListener != null) {
                    MobclickAgent.onEvent(context, "");
                    joinListener.onIntelligateClick(patent,position);
                }
            }
        });

        holder.getView(R.id.ly_tuanguan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monitorClickListener != null) {
                    MobclickAgent.onEvent(context, "");
                    // The view is looked up from the holder at tap time, giving the tapped row's
                    // current tv_name.
                    monitorClickListener.onMonitorClick(patent, position, (TextView) holder.getView(R.id.tv_name));

                }
            }
        });
        // The title goes through trimOrDash before the per-character keyword highlighting is
        // applied.
        SpannableStringBuilder style = KeywordHighlightUtils.highlightKeywords(TextFormatUtils.trimOrDash(patent.getInventionTitle()), keywordChars);
        holder.setText(R.id.item_patent_status, "" + TextFormatUtils.trimOrDash(applicationBean.getApplicationType()) + "");
        holder.setText(R.id.item_patent_name, style);
        // getLegalStatuses() must be non-null. Only the first entry is shown, and an empty list or
        // a null status clears the field so a recycled row shows no old status.
        List<PatentEntity.ListBean.LegalStatusesBean> legalStatusesBeans = patent.getLegalStatuses();
        if (legalStatusesBeans.size() > 0) {
            PatentEntity.ListBean.LegalStatusesBean legalStatusesBean = legalStatusesBeans.get(0);
            holder.setText(R.id.item_logo_state_show_txt, (legalStatusesBean.getLegalStatus() != null) ? legalStatusesBean.getLegalStatus() : "");
        } else {
            holder.setText(R.id.item_logo_state_show_txt, "");
        }
        List<PatentEntity.ListBean.ApplicantsBean> list = patent.getApplicants();
        // Only the first applicant's address is used, and only when the list is non-null and
        // non-empty.
        if ((list != null?list.size():0) > 0) {
            holder.setText(R.id.tv_address, TextFormatUtils.trimOrDash(list.get(0).getAddress()));
        }
        TextView subNubText = holder.getView(R.id.item_patent_nub);
        subNubText.setText(TextFormatUtils.trimOrDash(patent.getId()));
        TextView timeText = holder.getView(R.id.item_patent_apply_time);
        String appcationDate = patent.getApplication().getApplicationDate();
        // A null or empty date clears the field, so a recycled row shows no date left from its
        // previous bind.
        if (!TextUtils.isEmpty(appcationDate) && !appcationDate.equals("")) {
            if (appcationDate.length() == 8){
                appcationDate=appcationDate.substring(0, 4)+""+appcationDate.substring(4, 6)+""+appcationDate.substring(6, appcationDate.length());
            }
            timeText.setText(appcationDate);
        } else {
            timeText.setText("");
        }
        //托管状态改变
        if (patent.getAddStatus().equals("")) {
            textView.setText("");
            textView.setTextColor(Color.parseColor(""));
            imageView.setBackground(context.getResources().getDrawable(R.mipmap.renew_join_trustship));
        } else if (patent.getAddStatus().equals("") ) {
            textView.setText("");
            textView.setTextColor(Color.parseColor(""));
            imageView.setBackground(context.getResources().getDrawable(R.mipmap.patent_yituo));
        }
    }

    @Override
    public int getItemCount() {
        // patents must be non-null, because size() is called without a check.
        return patents.size();
    }

    public void setMonitorClickListener(OnMonitorClickListener monitorClickListener) {
        this.monitorClickListener = monitorClickListener;
    }

    public void setIntelligateListener(OnIntelligateListener intelligateListener) {
        this.intelligateListener = intelligateListener;
    }

    public void setJoinListener(OnIntelligateListener joinListener) {
        this.joinListener = joinListener;
    }

    public interface OnMonitorClickListener {
        /**
         * monitorText is the row's tv_name view, the same view the hosting-status block writes.
         */
        void onMonitorClick(PatentEntity.ListBean bean, int position, TextView monitorText);
    }

    public interface OnIntelligateListener {
        void onIntelligateClick(PatentEntity.ListBean bean, int position);
    }

    /**
     * The field names do not match the click roles in onBindViewHolder: ly_patent fires the
     * intelligate listener, and ly_tuanguan fires the monitor listener.
     */
    public static class PatentViewHolder extends BaseHolder {
        public LinearLayout checkMonitorLayout;
        public LinearLayout intelligentCheckupLayout;
        public LinearLayout joinLayout;
        public TextView monitorLayout;

        public PatentViewHolder(Context context, View itemView) {
            super(context, itemView);
            checkMonitorLayout = itemView.findViewById(R.id.ly_patent);
            intelligentCheckupLayout = itemView.findViewById(R.id.ly_tuanguan);
            monitorLayout = itemView.findViewById(R.id.tv_name);
            joinLayout = itemView.findViewById(R.id.ly_jiaru);
        }
    }
}
