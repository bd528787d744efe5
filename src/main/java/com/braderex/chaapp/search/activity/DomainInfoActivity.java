/*
 * Shows one domain record in three collapsible sections, each toggled by tapping its header row.
 * The record comes from an EntDomainEntity.ListBean passed as the "list" extra when present; only
 * when that extra is absent does DomainInfoPresenter fetch a DomainInfoEntity for the "id" extra,
 * and its callback fills the same text views. Both paths write the texts through
 * TextFormatUtils.trimOrDash, except that the list path writes a fixed "--" for email and end
 * date. The presenter is disposed in onDestroy.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.DomainInfoEntity;
import com.braderex.chaapp.bean.EntDomainEntity;
import com.braderex.chaapp.search.presenter.DomainInfoPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;

/**
 * 域名详情界面
 * @packpage com.braderex.chaapp.search.activity
 */
public class DomainInfoActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    /**
     * Arrow icons for the three sections; each shows expand_up while its section is open and
     * expand_down while it is closed.
     */
    @BindView(R.id.do_info_pull1)
    public ImageView pullIcon1;
    @BindView(R.id.do_info_pull2)
    public ImageView pullIcon2;
    @BindView(R.id.do_info_pull3)
    public ImageView pullIcon3;
    /**
     * Header rows that receive the taps; each pairs with one body below and one arrow above: base
     * with pullIcon1, register with pullIcon2, dec with pullIcon3.
     */
    @BindView(R.id.do_info_base_title)
    public LinearLayout baseLayout;
    @BindView(R.id.do_info_register_title)
    public LinearLayout registerLayout;
    @BindView(R.id.do_info_dec_title)
    public LinearLayout decLayout;
    @BindView(R.id.do_info_base_ly)
    public RelativeLayout baseListLy;
    @BindView(R.id.do_info_register_ly)
    public RelativeLayout registerListLy;
    @BindView(R.id.do_info_dec_ly)
    public RelativeLayout decListLy;
    @BindView(R.id.do_info_name_txt)
    public TextView do_info_name_txt;
    @BindView(R.id.do_info_register_txt)
    public TextView do_info_register_txt;
    @BindView(R.id.do_info_type_txt)
    public TextView do_info_type_txt;
    @BindView(R.id.do_info_email_txt)
    public TextView do_info_email_txt;
    @BindView(R.id.do_info_time_txt)
    public TextView do_info_time_txt;
    @BindView(R.id.do_info_end_txt)
    public TextView do_info_end_txt;
    @BindView(R.id.do_info_code_txt)
    public TextView do_info_code_txt;
    @BindView(R.id.do_info_net_txt)
    public TextView do_info_net_txt;

    /**
     * Created in initData and used only on the fetch path; onDestroy disposes it.
     */
    private DomainInfoPresenter presenter;
    /**
     * Non-null when the caller passed a list item, in which case no request is made.
     */
    private EntDomainEntity.ListBean domainListBean;
    @Override
    public int getLayoutId() {
        return R.layout.activity_domain_info;
    }

    @Override
    public void initView() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation button closes the screen.
                finish();
            }
        });
        baseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only GONE counts as closed: a GONE body becomes VISIBLE with the up arrow, and
                // any other state, VISIBLE or INVISIBLE, becomes GONE with the down arrow. The
                // other two headers repeat this for their own body and arrow.
                if(baseListLy.getVisibility() == View.GONE){
                    baseListLy.setVisibility(View.VISIBLE);
                    pullIcon1.setImageResource(R.mipmap.expand_up);
                }else {
                    baseListLy.setVisibility(View.GONE);
                    pullIcon1.setImageResource(R.mipmap.expand_down);
                }
            }
        });
        registerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(registerListLy.getVisibility() == View.GONE){
                    registerListLy.setVisibility(View.VISIBLE);
                    pullIcon2.setImageResource(R.mipmap.expand_up);
                }else {
                    registerListLy.setVisibility(View.GONE);
                    pullIcon2.setImageResource(R.mipmap.expand_down);
                }
            }
        });
        decLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(decListLy.getVisibility() == View.GONE){
                    decListLy.setVisibility(View.VISIBLE);
                    pullIcon3.setImageResource(R.mipmap.expand_up);
                }else {
                    decListLy.setVisibility(View.GONE);
                    pullIcon3.setImageResource(R.mipmap.expand_down);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Reports an analytics event to Umeng each time the screen's data setup runs.
        MobclickAgent.onEvent(getApplicationContext(),"yumingxiangqing");
        presenter = new DomainInfoPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The presenter is expected to hand back a DomainInfoEntity; any other type would
                // throw ClassCastException here.
                DomainInfoEntity infoEntity = (DomainInfoEntity) data;
                showDomainInfo(infoEntity);
            }

            @Override
            public void onError(int code, String msg) {

            }

            private void showDomainInfo(DomainInfoEntity infoEntity) {
                // Field mapping differs from the list path: status fills the type row, host fills
                // the register row, and owner email and end date come from the response.
                do_info_name_txt.setText(TextFormatUtils.trimOrDash(infoEntity.getDomainName()));
                do_info_type_txt.setText(TextFormatUtils.trimOrDash(infoEntity.getStatus()));
                do_info_email_txt.setText(TextFormatUtils.trimOrDash(infoEntity.getOwnerEmail()));
                do_info_time_txt.setText(TextFormatUtils.trimOrDash(infoEntity.getCheckDate()));
                do_info_end_txt.setText(TextFormatUtils.trimOrDash(infoEntity.getEndDate()));
                do_info_code_txt.setText(TextFormatUtils.trimOrDash(infoEntity.getRecordNumber()));
                do_info_net_txt.setText(TextFormatUtils.trimOrDash(infoEntity.getSiteName()));
                do_info_register_txt.setText(TextFormatUtils.trimOrDash(infoEntity.getHost()));
            }
        });
        Intent intent = getIntent();
        // Read on both paths but used only when no list item was passed.
        String domainId = intent.getStringExtra("id");
        domainListBean = (EntDomainEntity.ListBean) intent.getSerializableExtra("list");
        // A list item already holds the row's data, so it is shown straight away and the presenter
        // is never called.
        if(domainListBean != null) {
            do_info_name_txt.setText(TextFormatUtils.trimOrDash(domainListBean.getDomain()));
            do_info_type_txt.setText(TextFormatUtils.trimOrDash(domainListBean.getOperatingStatus()));
            // Email and end date are not read from the list item, so these rows get a plain dash.
            do_info_email_txt.setText("--");
            do_info_time_txt.setText(TextFormatUtils.trimOrDash(domainListBean.getCheckTime()));
            do_info_end_txt.setText("--");
            do_info_code_txt.setText(TextFormatUtils.trimOrDash(domainListBean.getRecordNumber()));
            do_info_net_txt.setText(TextFormatUtils.trimOrDash(domainListBean.getSiteName()));
            do_info_register_txt.setText(TextFormatUtils.trimOrDash(domainListBean.getHost()));
        }else {
            // Passes the activity itself along with the id; results arrive through the callback
            // above.
            presenter.loadDomainInfo(domainId,this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before initData created the presenter.
        if(presenter != null) {
            presenter.dispose();
        }
    }
}
