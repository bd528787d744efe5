/*
 * Shows a paged list of risk-graded brand records for one keyword and type passed in through the
 * launching Intent, with pull-to-refresh and load-more. initData reads the extras, styles the
 * grade badge, creates the presenter and requests the first page of ten. The presenter's callback
 * hands each result to handleRiskBrandDetail, which either replaces or appends to mRiskBeans
 * depending on mIsLoadingMore, and then advances mPageNum. The refresh listener resets both fields
 * before asking for page 1, while load-more asks for the current mPageNum. The adapter is built
 * over mRiskBeans, and a tap opens a detail screen only when the login check passes.
 */
package com.braderex.chaapp.search;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.RiskBrandDetailBean;
import com.braderex.chaapp.search.adapter.fragment.BrandTypeAdapter;
import com.braderex.chaapp.search.presenter.CompanyBrandSearchPresenter;
import com.braderex.chaapp.ui.activity.LogoDetailInfoActivity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

public class LogoTypeDetailListActivity extends BaseActivity
{
    /**
     * Chooses what a response does: true appends it as a further page, false replaces the whole
     * list and updates the total count.
     */
    protected boolean mIsLoadingMore = false;
    /**
     * Next page to request; it is 1-based and is sent to the presenter as a string.
     */
    protected Integer mPageNum = 1;
    /**
     * Intent extra keys read in initData; a caller must supply them when starting this screen.
     */
    public static final String EXTRA_KEY_WORD = "key_word";
    public static final String EXTRA_TYPE_NAME = "type_name";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_GRADE = "grade";
    @BindView(R.id.tv_back) public ImageView iv_back;
    @BindView(R.id.tv_title) public TextView tv_title;
    @BindView(R.id.tv_sum_num) public TextView tv_sum_num;
    @BindView(R.id.recylerview) public LRecyclerView mRecylerview;
    @BindView(R.id.empty_view) public View mEmptyView;
    @BindView(R.id.tv_status) public TextView tv_status;
    private CompanyBrandSearchPresenter mPresenter;
    private BrandTypeAdapter mBrandTypeAdapter;
    private String mKeyWord;
    private String mType;

    /**
     * The adapter is built over this list, and the item click handler reads it by position, so it
     * is changed in place and never reassigned.
     */
    private List<RiskBrandDetailBean.RiskBean> mRiskBeans = new ArrayList<>();

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_logo_type_list;
    }

    @Override
    public void initView()
    {
        iv_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        initRecyclerView();
    }

    @Override
    public void initData()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            mKeyWord = intent.getStringExtra(EXTRA_KEY_WORD);
            mType = intent.getStringExtra(EXTRA_TYPE);
            String typeName = intent.getStringExtra(EXTRA_TYPE_NAME);
            String grade = intent.getStringExtra(EXTRA_GRADE);

            // Any grade other than the first two strings, including a missing one, falls through
            // to the third badge style.
            if ("高风险注册".equals(grade))
            {
                tv_status.setText("高风险");
                tv_status.setTextColor(Color.parseColor("#D20200"));
                tv_status.setBackgroundResource(R.mipmap.btn_high_risk_bg);
            } else if ("可尝试注册".equals(grade))
            {
                tv_status.setText("可尝试");
                tv_status.setTextColor(Color.parseColor("#F2530F"));
                tv_status.setBackgroundResource(R.mipmap.btn_can_try_bg);
            } else
            {
                tv_status.setText("低风险");
                tv_status.setTextColor(Color.parseColor("#FF9400"));
                tv_status.setBackgroundResource(R.mipmap.btn_low_risk_bg);
            }

            tv_title.setText(typeName);
            mPresenter = new CompanyBrandSearchPresenter();
            // Asks for page mPageNum with a page size of "10"; the empty strings leave the five
            // filter arguments blank.
            mPresenter.loadRiskBrandDetails(getApplicationContext(), mKeyWord, mType, "", "", "", "", "", mPageNum.toString(), "10");
        }
        mPresenter.setRiskBrandDetailCallback(new IDataCallBack()
        {
            @Override
            public void onSuccess(Object data)
            {
                RiskBrandDetailBean riskBrandDetailBean = (RiskBrandDetailBean) data;
                handleRiskBrandDetail(riskBrandDetailBean);
            }

            @Override
            public void onError(int errCode, String msg)
            {
                // On failure the indicator stops and the empty view is set, but mPageNum is not
                // advanced, so the next load-more asks for the same page again.
                refreshComplete();
                mRecylerview.setEmptyView(mEmptyView);
            }
        });

        mBrandTypeAdapter = new BrandTypeAdapter(getApplicationContext(), mRiskBeans);
        mBrandTypeAdapter.setClickListener(new BrandTypeAdapter.IOnClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                RiskBrandDetailBean.RiskBean riskBean = mRiskBeans.get(position);

                // The detail screen opens only when checkLoginStatus(false) returns true;
                // otherwise the tap does nothing here.
                if (checkLoginStatus(false))
                {
                    Intent intent = new Intent(LogoTypeDetailListActivity.this, LogoDetailInfoActivity.class);
                    intent.putExtra("id", riskBean.id);
                    intent.putExtra("brandName", riskBean.brandName);
                    startActivity(intent);
                }


            }
        });

        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mBrandTypeAdapter);
        mRecylerview.setAdapter(adapter);

    }

    private void initRecyclerView()
    {
        mRecylerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecylerview.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Refresh resets paging so that the response replaces the list; for example, page
                // 1 comes back and handleRiskBrandDetail moves mPageNum to 2.
                mIsLoadingMore = false;
                mPageNum = 1;
                mPresenter.loadRiskBrandDetails(getApplicationContext(), mKeyWord, mType, "", "", "", "", "", mPageNum.toString(), "10");
            }
        });
        mRecylerview.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Load-more keeps mPageNum as handleRiskBrandDetail left it, so after the first
                // page it asks for "2", then "3".
                mIsLoadingMore = true;
                mPresenter.loadRiskBrandDetails(getApplicationContext(), mKeyWord, mType, "", "", "", "", "", mPageNum.toString(), "10");
            }
        });
        RefreshHeaderView refreshHeader = RefreshViewFactory.createRefreshHeader(getApplicationContext());
        mRecylerview.setRefreshHeader(refreshHeader);

        CoustomLoadingFooter footer = RefreshViewFactory.createLoadingFooter(getApplicationContext());
        mRecylerview.setLoadMoreFooter(footer);
    }

    @Override
    protected void onDestroy()
    {
        // Guards against a presenter that initData never created.
        if (mPresenter != null)
            mPresenter.dispose();

        super.onDestroy();
    }

    /**
     * Ends the refresh or load-more indicator; both modes do the same.
     */
    protected void refreshComplete()
    {
        // Both the success path and the error path call this before they touch the list, so the
        // indicator stops even when the response is null.
        if (mRecylerview != null && !mIsLoadingMore)
            mRecylerview.refreshComplete(0);
        else if (mRecylerview != null && mIsLoadingMore)
            mRecylerview.refreshComplete(0);
    }

    private void handleRiskBrandDetail(RiskBrandDetailBean riskBrandDetailBean)
    {
        refreshComplete();
        // A null response stops here, after the indicator has ended, and mPageNum is left
        // unchanged.
        if (riskBrandDetailBean == null)
            return;
        if (mIsLoadingMore)
        {
            // An empty extra page turns on the no-more footer and leaves the list as it was, yet
            // mPageNum still goes up.
            if (riskBrandDetailBean.list.size() == 0)
                mRecylerview.setNoMore(true);
            else
                mRiskBeans.addAll(riskBrandDetailBean.list);
        } else
        {
            // On a first load or refresh an empty page clears the old rows and sets the empty
            // view.
            if (riskBrandDetailBean.list.size() == 0)
            {
                mRecylerview.setEmptyView(mEmptyView);
                mRiskBeans.clear();
            } else
            {
                mRiskBeans.clear();
                mRiskBeans.addAll(riskBrandDetailBean.list);
            }
            // The total count label changes only on first load or refresh, never on load-more.
            tv_sum_num.setText(riskBrandDetailBean.count + "");
        }
        mBrandTypeAdapter.notifyDataSetChanged();
        mPageNum++;
    }
}
