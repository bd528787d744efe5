/*
 * Displays a company's evaluation result that arrives through the intent. initView reads the
 * company id, the name and a serialized EvalutingEntity from the extras, and wires up the click
 * and scroll listeners. initData then writes the scores, grade and technology level from that
 * entity into the views. It also feeds two section labels and the entity's two result lists to an
 * EvaluatingAdapter on a vertical RecyclerView. While the page scrolls, one of two title bars is
 * shown, depending on how far it has moved.
 */
package com.braderex.chaapp.search.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.adapter.EvaluatingAdapter;
import com.braderex.chaapp.ui.view.ArrowProgressBar;
import com.braderex.common.bean.EvalutingEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评测结果
 */

public class EvaluatingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_companyname)
    TextView tvCompanyname;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.tv_zsz1)
    TextView tvZsz1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.progress_bar)
    ArrowProgressBar progressBar;
    @BindView(R.id.tv_guanli)
    TextView tvGuanli;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.cominfo_title_layout2)
    RelativeLayout cominfoTitleLayout2;
    @BindView(R.id.cominfo_tv_tijian)
    TextView cominfoTvTijian;
    @BindView(R.id.cominfo_tv_comname)
    TextView cominfoTvComname;
    @BindView(R.id.tool_bar2)
    Toolbar toolBar2;
    @BindView(R.id.cominfo_tv_fangan)
    TextView cominfoTvFangan;
    @BindView(R.id.cominfo_title_layout)
    RelativeLayout cominfoTitleLayout;
    @BindView(R.id.linear_banner)
    FrameLayout linearBanner;
    @BindView(R.id.cominfo_scrollview)
    NestedScrollView cominfoScrollview;
    @BindView(R.id.imview1)
    ImageView imview1;
    @BindView(R.id.imview2)
    ImageView imview2;
    @BindView(R.id.imview3)
    ImageView imview3;
    @BindView(R.id.imview4)
    ImageView imview4;
    @BindView(R.id.imview5)
    ImageView imview5;
    @BindView(R.id.tv_keji)
    TextView tvKeji;
    @BindView(R.id.tv_dengji)
    TextView tvDengji;
    @BindView(R.id.tv_zsz)
    TextView tvZsz;

    /**
     * Assigned only in initView, from the "bean" extra. When it is absent, initData skips every
     * score field and the adapter receives empty item lists.
     */
    private EvalutingEntity evaluation;
    private String companyId;
    private String companyName;
    /**
     * Section titles for the adapter, in a fixed order: business information first, intellectual
     * property second, matching biItems and ipItems.
     */
    private List<String> labels = new ArrayList<>();
    private List<String> biItems = new ArrayList<>();
    private List<String> ipItems = new ArrayList<>();
    protected EvaluatingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluting;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        setTransparentStatusBar();
        setupScrollListener();
        cominfoTvFangan.setOnClickListener(this);
        // The extras must be present when the activity starts. companyName falls back to "" when
        // its extra is missing.
        Bundle bundle = getIntent().getExtras();
        companyId = bundle.getString("company_id");
        evaluation = (EvalutingEntity) bundle.getSerializable("bean");
        companyName = bundle.getString("companyName", "");
        tvCompanyname.setText(companyName);
        toolBar2.setOnClickListener(this);
        toolBar.setOnClickListener(this);
        cominfoTvTijian.setOnClickListener(this);
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(getApplicationContext(), "pingcejieguo");
        if (evaluation != null) {
            // Scores are shown with a "分" suffix and the grade with "级"; the information
            // management score also sets the progress bar.
            tvZsz1.setText(evaluation.getDEEPCHECKGRADE() + " 分");
            tvGuanli.setText(evaluation.getINFORMATIONMANAGEMENT() + " 分");
            progressBar.setProgress(evaluation.getINFORMATIONMANAGEMENT());
            tvDengji.setText(evaluation.getGROWLEVEL() + " 级");
            // The letters A to E map to five labels running from strong to weak, and each reveals
            // one icon: imview5 for A down to imview1 for E. Any other value leaves the label and
            // every icon unchanged.
            if (evaluation.getTRANSFORMATIONTECHNOLOGY().equals("A")) {
                tvKeji.setText("强");
                imview5.setVisibility(View.VISIBLE);
            } else if (evaluation.getTRANSFORMATIONTECHNOLOGY().equals("B")) {
                tvKeji.setText("较强");
                imview4.setVisibility(View.VISIBLE);
            } else if (evaluation.getTRANSFORMATIONTECHNOLOGY().equals("C")) {
                tvKeji.setText("一般");
                imview3.setVisibility(View.VISIBLE);
            } else if (evaluation.getTRANSFORMATIONTECHNOLOGY().equals("D")) {
                tvKeji.setText("较弱");
                imview2.setVisibility(View.VISIBLE);
            } else if (evaluation.getTRANSFORMATIONTECHNOLOGY().equals("E")) {
                tvKeji.setText("弱");
                imview1.setVisibility(View.VISIBLE);
            }
            // Copies the entity's lists into this activity's own lists, which the adapter then
            // receives.
            biItems.addAll(evaluation.getBiShow());
            ipItems.addAll(evaluation.getIpShow());
        }

        labels.add("企业工商信息检测结果-");
        labels.add("知识产权检测结果-");
        // setHasFixedSize tells the RecyclerView that content changes do not change its own size,
        // so it can skip relayout of itself.
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setHasFixedSize(true);
        adapter = new EvaluatingAdapter(labels, biItems, ipItems);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Both the top toolbar and the second title bar's toolbar close the screen.
        switch (v.getId()) {
            case R.id.tool_bar:
                finish();
                break;
            case R.id.tool_bar2:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * When the scroll offset passes the height of the first title layout, the second layout is
     * shown and the first is made INVISIBLE, which keeps its space. Scrolling back hides the
     * second layout with GONE. Example: with a 120 px title layout, scrollY 150 shows the second
     * bar and scrollY 100 restores the first.
     */
    private void setupScrollListener() {
        cominfoScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                                                        @Override
                                                        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                                            if (scrollY > cominfoTitleLayout.getHeight()) {
                                                                cominfoTitleLayout2.setVisibility(View.VISIBLE);
                                                                cominfoTitleLayout.setVisibility(View.INVISIBLE);
                                                            } else {
                                                                cominfoTitleLayout2.setVisibility(View.GONE);
                                                                cominfoTitleLayout.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    }
        );
    }

}
