/*
 * Binds SBCompany.ListBean records to company rows showing the highlighted name, a status icon,
 * legal representative, registration date, registered capital, a logo with a colored text badge as
 * fallback, and a flag badge. A data observer registered in the constructor rewrites every bean's
 * bgColor on each full notifyDataSetChanged, cycling ColorPalette.colors by index, so badge colors
 * follow list order; no colors are assigned before the first such call. Three optional listeners
 * get the bean and position when the monitor, intelligent checkup or renew areas are tapped. The
 * monitor listener also receives that row's text and icon views so it can update them in place.
 */
package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.braderex.chaapp.ColorPalette;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.BaseRequestListener;
import com.braderex.chaapp.search.bean.SBCompany;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.KeywordHighlightUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * 企查列表的Adapter
 */

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.CompanyViewHolder> {
    private Context context;
    private List<SBCompany.ListBean> beans;
    private String keyword;
    /**
     * The keyword split into one-character strings, which are passed to the highlighter as
     * separate keywords; for example, "ab" becomes {"a", "b"}.
     */
    private String[] keywordChars;
    private OnMonitorClickListener monitorClickListener;
    private OnIntelligateListener intelligateListener;
    private OnRenewClickListener renewClickListener;

    public CompanyAdapter(Context context, List<SBCompany.ListBean> beans, String keyword) {
        this.context = context;
        this.beans = beans;
        setKeyword(keyword);
        // Only onChanged is overridden, so range notifications such as notifyItemInserted do not
        // recolor. Beans added that way keep their existing bgColor until the next full
        // notifyDataSetChanged.
        this.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                assignBgColors();
            }
        });
    }

    /**
     * A null keyword throws on toCharArray, and an empty one gives an empty array. Calling this
     * alone does not rebind rows, so callers must notify the adapter to show the new highlighting.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        char[] chars = this.keyword.toCharArray();
        keywordChars = new String[chars.length];
        for (int i = 0; i < chars.length; i++) {
            keywordChars[i] = chars[i] + "";
        }
    }

    /**
     * Colors repeat with a period equal to the palette length; for example, with 5 colors, item 7
     * gets colors[7 % 5] = colors[2]. The beans are changed in place, so each color belongs to the
     * bean, not to a row view.
     */
    private void assignBgColors() {
        if (beans == null || beans.size() == 0) {
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).bgColor = ColorPalette.colors[i % ColorPalette.colors.length];
        }
    }

    @NonNull
    @Override
    public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CompanyViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_company, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CompanyViewHolder holder, final int position) {
        final SBCompany.ListBean bean = beans.get(position);
        holder.setText(R.id.company_name, KeywordHighlightUtils.highlightKeywordsWithColor(bean.getOrgName(), keywordChars, "#128BED"));
        // Each bind creates new listeners that capture this bean and position, so a tap on a
        // recycled row reports the data from its most recent bind.
        holder.checkMonitorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (monitorClickListener != null) {
                    monitorClickListener.onMonitorClick(bean, position, holder.monitorText, holder.monitorIcon);
                }
            }
        });

        holder.intelligentCheckupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intelligateListener != null) {
                    intelligateListener.onIntelligateClick(bean, position);
                }
            }
        });

        holder.patentRenewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (renewClickListener != null) {
                    renewClickListener.onRenewClick(bean, position);
                }
            }
        });
        String status = bean.getEnterpriseStatus();
        // An isMonitor of 1 selects the already-monitored icon, and any other value shows the join
        // icon.
        if (bean.getIsMonitor() == 1) {
            holder.setText(R.id.comlist_look_monitor, "");
            holder.monitorIcon.setImageResource(R.mipmap.comlist_check_monito);
        } else {
            holder.setText(R.id.comlist_look_monitor, "");
            holder.monitorIcon.setImageResource(R.mipmap.join_monitor);
        }

        if ("".equals(status)) {
            holder.setImageResource(R.id.company_status, R.mipmap.icon_company_item_renew);
        } else if ("".equals(status)) {
            holder.setImageResource(R.id.company_status, R.mipmap.icon_company_item_logout);
        } else if ("".equals(status)) {
            holder.setImageResource(R.id.company_status, R.mipmap.icon_company_item_revoke);
        } else if ("".equals(status)) {
            holder.setImageResource(R.id.company_status, R.mipmap.icon_company_item_moveout);
        } else if ("".equals(status)) {
            holder.setImageResource(R.id.company_status, R.mipmap.icon_company_item_closed);
        } else if ("".equals(status)) {
            holder.setImageResource(R.id.company_status, R.mipmap.icon_company_item_other);
        } else if ("".equals(status)) {
            holder.setImageResource(R.id.company_status, R.mipmap.icon_company_item_employed);
        } else {
            holder.setImageResource(R.id.company_status, R.mipmap.icon_company_item_other);
        }

        // Legal representative and registration date pass through trimOrDash like the other text
        // fields.
        holder.setText(R.id.legal_per_txt, TextFormatUtils.trimOrDash(bean.getCorporation()));
        holder.setText(R.id.build_time_txt, TextFormatUtils.trimOrDash(bean.getRegDate()));
        if (TextUtils.isEmpty(bean.getRegCapital()) || bean.getRegCapital().equals("null")) {
            if (TextUtils.isEmpty(bean.getRegCapitalUnit()) || bean.getRegCapitalUnit().equals("null")) {
                holder.setText(R.id.register_money_txt, "--");
            } else {
                holder.setText(R.id.register_money_txt, "--");
            }

        } else if (bean.getRegCapital().equals("0")) {
            if (TextUtils.isEmpty(bean.getRegCapitalUnit()) || bean.getRegCapitalUnit().equals("null")) {
                holder.setText(R.id.register_money_txt, "--");
            }else {
                holder.setText(R.id.register_money_txt, "--");
            }
        } else if (bean.getRegCapital().equals("-")) {
            if (TextUtils.isEmpty(bean.getRegCapitalUnit()) || bean.getRegCapitalUnit().equals("null")) {
                holder.setText(R.id.register_money_txt, "--");
            } else {
                holder.setText(R.id.register_money_txt, "--");
            }
        } else {
            if (TextUtils.isEmpty(bean.getRegCapitalUnit())) {
                holder.setText(R.id.register_money_txt, "--");
            } else {
                // Capital is shown only when it is non-empty and not "null", "0" or "-", and the
                // unit is non-empty. Capital and unit are joined with no separator, so "100" plus
                // the unit text prints as one string.
                holder.setText(R.id.register_money_txt, bean.getRegCapital() + bean.getRegCapitalUnit());
            }
        }

        // The badge text and color are set on every bind before the image request starts. Only the
        // load callbacks below switch visibility between the badge and the logo.
        holder.nameText.setText(bean.orgNameSimple);
        holder.nameText.setBackgroundResource(bean.bgColor);
        final ImageView logoView = holder.getView(R.id.logo_icon);
        // Cancels any Glide request still pending on this recycled ImageView, so a late result for
        // a previous bean cannot land in this row.
        Glide.with(context).clear(logoView);
        // The application context is passed, so the request is not tied to the Activity context
        // held by this adapter. The default company image serves as both placeholder and fallback.
        ImageLoaderUtils.loadImageWithListenerAndFallback(this.context.getApplicationContext(), bean.getOrgLogo(), logoView,
                R.mipmap.company_default2,
                R.mipmap.company_default2,
                new BaseRequestListener(bean.orgNameSimple, position) {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // INVISIBLE hides the logo but keeps its space, and the text badge takes
                        // its place. Returning false leaves Glide's own failure handling in
                        // effect.
                        logoView.setVisibility(View.INVISIBLE);
                        holder.nameText.setVisibility(View.VISIBLE);
                        // Inside this anonymous listener, this.keyword is a field of
                        // BaseRequestListener, not the adapter's search keyword.
                        holder.nameText.setText(this.keyword);
                        holder.nameText.setBackgroundResource(bean.bgColor);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still set the loaded resource on the view;
                        // the badge is hidden so only the logo shows.
                        logoView.setVisibility(View.VISIBLE);
                        holder.nameText.setVisibility(View.INVISIBLE);
                        return false;
                    }
                });
        String id = bean.getId();
        // INVISIBLE rather than GONE, so the row layout does not shift between flagged and
        // unflagged companies.
        if (bean.gaoXin) {
            holder.gaoxinText.setVisibility(View.VISIBLE);
        } else {
            holder.gaoxinText.setVisibility(View.INVISIBLE);
        }
        // The item view's tag holds the company id string, not the position.
        holder.getItemView().setTag(id);
    }

    public void setMonitorClickListener(OnMonitorClickListener monitorClickListener) {
        this.monitorClickListener = monitorClickListener;
    }

    public void setIntelligateListener(OnIntelligateListener intelligateListener) {
        this.intelligateListener = intelligateListener;
    }

    public void setRenewClickListener(OnRenewClickListener renewClickListener) {
        this.renewClickListener = renewClickListener;
    }

    @Override
    public int getItemCount() {
        // Unlike assignBgColors, this does not guard against a null list, so beans must be
        // non-null once the adapter is attached.
        return beans.size();
    }

    public static class CompanyViewHolder extends BaseHolder {
        public LinearLayout checkMonitorLayout;
        public LinearLayout intelligentCheckupLayout;
        public TextView monitorText;
        public ImageView monitorIcon;
        public LinearLayout patentRenewLayout;
        public TextView gaoxinText;
        public TextView nameText;

        public CompanyViewHolder(Context context, View itemView) {
            super(context, itemView);
            checkMonitorLayout = itemView.findViewById(R.id.linear_check_monito);
            intelligentCheckupLayout = itemView.findViewById(R.id.linear_intelligent_checkup);
            monitorText = itemView.findViewById(R.id.comlist_look_monitor);
            monitorIcon = itemView.findViewById(R.id.iv_look_monitor);
            patentRenewLayout = itemView.findViewById(R.id.linear_patent_renew);
            gaoxinText = itemView.findViewById(R.id.tv_gaoxin);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }


    public interface OnMonitorClickListener {
        /**
         * monitorText and monitorIcon belong to the tapped row, so the listener can change how
         * monitor state is shown without a rebind.
         */
        void onMonitorClick(SBCompany.ListBean bean, int position, TextView monitorText, ImageView monitorIcon);
    }

    public interface OnIntelligateListener {
        void onIntelligateClick(SBCompany.ListBean bean, int position);
    }

    public interface OnRenewClickListener {
        void onRenewClick(SBCompany.ListBean bean, int position);
    }
}
