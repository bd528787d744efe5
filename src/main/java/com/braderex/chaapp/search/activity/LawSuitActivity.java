/*
 * Shows a paged list of legal actions for the company whose id arrives in the "id" extra, with
 * pull-to-refresh and load-more from RefreshActivity. initData creates the LegalActionPresenter
 * and asks for page 1 of 10. Every response goes to one callback, which uses isLoadingMore to
 * decide whether to append to legalActions or to replace it and rebuild the adapters. loadData
 * restarts at page 1 and loadMoreData requests the current pageIndex, which the callback advances
 * after each success; the presenter is disposed in onDestroy.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FindLegalActionBean;
import com.braderex.chaapp.search.adapter.LawSuitAdapter;
import com.braderex.chaapp.search.presenter.LegalActionPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class LawSuitActivity extends RefreshActivity {
    /**
     * Recreated on each non-load-more success, always wrapping the same legalActions list.
     */
    public LawSuitAdapter lawSuitAdapter;
    private String companyId = "";
    private LegalActionPresenter presenter;
    /**
     * Next page to request, sent as a string with page size "10": it starts at 1 and each
     * successful response adds one, so the first load asks for "1" and the next load-more for "2".
     */
    private Integer pageIndex = 1;
    /**
     * Single list instance handed to every LawSuitAdapter; refreshes clear and refill it rather
     * than replacing it.
     */
    private List<FindLegalActionBean.LegalActionListBean> legalActions = new ArrayList<>();

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;
    @BindView(R.id.emptyview)
    public LinearLayout emptyview;
    /**
     * Last response object, or null after a null response; loadMoreData checks it before
     * requesting.
     */
    private FindLegalActionBean legalActionInfo;
    /**
     * Tells the shared callback whether the pending response is a page to append (true) or a fresh
     * first page (false).
     */
    private boolean isLoadingMore;


    @Override
    public int getLayoutId() {
        return R.layout.activity_law_suit;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }


    @Override
    public void initView() {
        super.initView();
        //友盟统计
        MobclickAgent.onEvent(this, "falv_susong_activity");

        setStatusBarTransparent1(toolbar);
        showLoading();
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LawSuitActivity.this.finish();
            }
        });
        // Without an intent or an "id" extra, setup stops here and the floating button is never
        // added; initData still runs with whatever companyId holds.
        Intent intent = getIntent();
        if (intent == null) return;
        // getStringExtra yields null when the extra is absent, so on that path companyId becomes
        // null rather than staying "".
        companyId = intent.getStringExtra("id");
        if (companyId == null) return;
        // 设置悬浮窗按钮的margin属性
        DraggableLogoButton.setMargins(0, 0,
                DensityUtil.dp2px(this, 8.0F),
                DensityUtil.dp2px(this, 118.0F));
        // 添加悬浮窗按钮到根路布局
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击事件
                Intent intent = new Intent(LawSuitActivity.this, PatentChangeErrorActivity.class);
                // Tags the error report with "3"; LogoScreenActivity sends "1".
                intent.putExtra("fromType", "3");
                LawSuitActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        if (presenter != null) {
            // Cleared before the request so that its response takes the replace path.
            isLoadingMore = false;
            mRecyclerView.refreshComplete(0);
            pageIndex = 1;
            presenter.loadLegalAction(companyId, this, pageIndex.toString(), "10");

        }
    }

    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            // Load-more needs a first response; pageIndex has already been moved past the
            // first page by then.
            if (legalActionInfo == null) {
                return;
            }
            presenter.loadLegalAction(companyId, this, pageIndex.toString(), "10");
            // Set only after the request is issued; the callback reads it when the response
            // arrives.
            isLoadingMore = true;
        }
    }

    @Override
    public void initData() {
        presenter = new LegalActionPresenter();
        // Requests page 1 while isLoadingMore is still false, so this response takes the replace
        // path.
        presenter.loadLegalAction(companyId, this, pageIndex.toString(), "10");
        presenter.setLegalActionCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                refreshComplete();
                hideLoadingDialog();
                legalActionInfo = (FindLegalActionBean) object;
                // A null response or a null list shows the empty view and returns before pageIndex
                // advances, so the same page is asked for next time.
                if(null == legalActionInfo){
                    emptyview.setVisibility(View.VISIBLE);
                    return;
                }
                if (legalActionInfo.list == null) {
                    emptyview.setVisibility(View.VISIBLE);
                    return;
                }
                if (isLoadingMore) {
                    // An empty extra page marks the end of the data; pageIndex still advances
                    // below.
                    if ((legalActionInfo.list.size() == 0)) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        legalActions.addAll(legalActionInfo.list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Refresh path: hide the empty view, refill the shared list and install a new
                    // layout manager and adapters; adapter, the LRecyclerViewAdapter wrapper, is
                    // what the load-more branch notifies.
                    emptyview.setVisibility(View.GONE);
                    legalActions.clear();
                    legalActions.addAll(legalActionInfo.list);
                    lawSuitAdapter = new LawSuitAdapter(LawSuitActivity.this, legalActions);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(LawSuitActivity.this));
                    adapter = new LRecyclerViewAdapter(lawSuitAdapter);
                    mRecyclerView.setAdapter(adapter);
                }
                // Runs after either branch. For example, page 1 loaded gives 2, a load-more of
                // page 2 gives 3, and loadData puts it back to 1.
                pageIndex++;
                // lawSuitAdapter is non-null here on a load-more only because an earlier refresh built
                // it.
                lawSuitAdapter.setClickListener(new LawSuitAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(int postion) {
                        // 诉讼并没有改操作
                    }
                });
            }

            @Override
            public void onError(int error, String message) {
                refreshComplete();
                hideLoadingDialog();
                // Only an empty list shows the empty view, so a failed load-more leaves the rows
                // already loaded on screen.
                if (legalActions.isEmpty()) {
                    emptyview.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded in case the presenter was never created.
        if (null != presenter) presenter.dispose();
    }
}
