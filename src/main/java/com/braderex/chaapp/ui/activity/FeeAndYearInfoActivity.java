/*
 * Lists per-year fee rows taken from a serialized list in the starting Intent. initView reads the
 * list under "feeDetailList", sets up a vertical RecyclerView with a custom divider, and gives the
 * list to an adapter whose convert callback fills one row from one bean. initData only logs an
 * analytics event. initView uses the bound views, so binding must come before it.
 */
package com.braderex.chaapp.ui.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.adapter.recyclerview.CommonRecyclerAdapter;
import com.braderex.chaapp.ui.adapter.recyclerview.base.RecyclerViewHolder;
import com.braderex.chaapp.ui.mine.PatentRenewBeforehand;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * 费用明细
 */
public class FeeAndYearInfoActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.list_view)
    public RecyclerView recyclerView;
    private CommonRecyclerAdapter adapter;
    private List<PatentRenewBeforehand.FeeDetailListBean> feeDetailList;
    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar returns null when no action bar is installed, hence the check before
        // hiding the title.
        if ( supportActionBar != null ) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        // The unchecked cast relies on the sender having put a List of FeeDetailListBean under
        // this key; a missing extra leaves the field null.
        feeDetailList = (List<PatentRenewBeforehand.FeeDetailListBean>) getIntent().getSerializableExtra("feeDetailList");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Declares that adapter changes do not alter the RecyclerView's own size, letting it skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new CommonRecyclerAdapter<PatentRenewBeforehand.FeeDetailListBean>(this,R.layout.item_cost,feeDetailList){
            @Override
            protected void convert(RecyclerViewHolder holder, PatentRenewBeforehand.FeeDetailListBean bean, int position) {
                // The row label embeds the year number, e.g. year 3 gives "第3年"; each fee below is
                // converted with toString and passed through TextFormatUtils.trimOrDash.
                holder.setText(R.id.tv_nian,"第"+bean.year+"年");
                holder.setText(R.id.tv_guanfei, TextFormatUtils.trimOrDash(bean.guanFee.toString()));
                // Only the total carries the ￥ prefix; the other fee columns show the formatted
                // value alone.
                holder.setText(R.id.tv_money,"￥"+TextFormatUtils.trimOrDash(bean.totalFee.toString()));
                holder.setText(R.id.tv_fuwu,TextFormatUtils.trimOrDash(bean.serviceFee.toString()));
                holder.setText(R.id.tv_zhinaji,TextFormatUtils.trimOrDash(bean.zhiNaJinFee.toString()));
                holder.setText(R.id.tv_huifu, TextFormatUtils.trimOrDash(bean.recoverFee.toString()));

            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

        MobclickAgent.onEvent(getApplicationContext(), "feiyongmingxi");
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fee_and_year_info;
    }
}
