/*
 * Shows brand search results for one keyword in two lists that share the screen: a risk list
 * grouped by registration risk, with a header of group tabs and up to four sample names per group,
 * and a paged normal list. Both lists load through one CompanyBrandSearchPresenter that initData
 * creates and wires. Each pull-to-refresh calls the presenter, and its callbacks fill the backing
 * lists and clear the needs-refresh flags. Keyword and filter changes arrive through EventBus or
 * updateKeyword and either reload the list on show or flag lists for a reload when the page next
 * becomes visible. Filter options come back through getFilterData and are posted on EventBus.
 */
package com.braderex.chaapp.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.RiskBrandBean;
import com.braderex.chaapp.search.FilterDataListener;
import com.braderex.chaapp.search.LogoTypeDetailListActivity;
import com.braderex.chaapp.search.model.FilterKey;
import com.braderex.chaapp.search.model.ItemHolder;
import com.braderex.chaapp.search.model.KeyValue;
import com.braderex.chaapp.search.model.LabelHolder;
import com.braderex.chaapp.search.model.TitleHolder;
import com.braderex.chaapp.search.adapter.fragment.BrandNormalAdapter;
import com.braderex.chaapp.search.adapter.fragment.BrandRiskAdapter;
import com.braderex.chaapp.search.presenter.CompanyBrandSearchPresenter;
import com.braderex.chaapp.ui.activity.LogoDetailInfoActivity;
import com.braderex.chaapp.util.ClickUtil;
import com.braderex.common.bean.BrandInfoEntity;
import com.braderex.common.bean.SelectedEntity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商标搜索
 */
public class BrandPageFragmentNew extends BaseFragment implements FilterDataListener {

    /**
     * Also used as the name in the FilterKey of posted KeyValue events, together with query type
     * 17.
     */
    public static final String TAG = "BrandPageFragment";

    @BindView(R.id.iv_switch)
    protected ImageView mDragView;
    @BindView(R.id.filter_btn_txt)
    public TextView btn_filter;
    @BindView(R.id.empty_view)
    protected View mEmptyView;
    @BindView(R.id.list_view_normal)
    protected LRecyclerView mRecyclerNormalView;
    @BindView(R.id.list_view)
    protected LRecyclerView mRecyclerRiskView;
    @BindView(R.id.data_nub_txt)
    public TextView data_nub_txt;
    @BindView(R.id.data_nub_txt_unit)
    public TextView data_nub_txt_unit;
    /**
     * Wraps mRiskList itself, so changes made to that list in place show up after
     * notifyDataSetChanged.
     */
    private BrandRiskAdapter mRiskAdapter;
    private BrandNormalAdapter mNormalAdapter;
    private View mRiskHeader;
    private View mPlaceholderView;
    @BindView(R.id.rl_normal)
    protected RelativeLayout rl_normal;

    /**
     * Each risk group has four fixed name slots in the risk header, filled in order from the
     * group's list.
     */
    private TextView tvLow1, tvLow2, tvLow3, tvLow4;
    private TextView tvHigh1, tvHigh2, tvHigh3, tvHigh4;
    private TextView tvTry1, tvTry2, tvTry3, tvTry4;
    /**
     * tvAll, tvHigh, tvTry and tvLow are the group tabs; tvName shows the current keyword.
     */
    private TextView tvAll, tvHigh, tvTry, tvLow, tvName;
    private CompanyBrandSearchPresenter mPresenter;
    /**
     * Filter options cached from the presenter; the filter button reuses them unless
     * mFilterPending marks them stale.
     */
    protected Object mFilterData;
    protected String mKeyword;
    protected LRecyclerViewAdapter mAdapter;
    /**
     * Tells the shared brand callback whether an answer is appended (load more) or replaces the
     * list (refresh).
     */
    protected boolean isLoadMore = false;
    /**
     * Next page to request. A refresh resets it to 1 and every non-null answer increments it, so
     * after the first page it is 2 and load more asks for page 2.
     */
    protected Integer mPage = 1;
    /**
     * JSON object of selected filter names to texts, or an empty string when no filter applies;
     * only the normal list sends it.
     */
    protected String mFilterJson;
    /**
     * When true, the normal list reloads the next time it is shown or the page becomes visible.
     */
    protected boolean mNormalNeedsRefresh = true;
    protected boolean mRiskNeedsRefresh = true;
    /**
     * Set when the keyword changes, so the filter button requests fresh options instead of posting
     * mFilterData.
     */
    protected boolean mFilterPending = false;
    /**
     * Kept by onVisibleChanged; event handlers use it to choose between reloading now and only
     * setting flags.
     */
    protected boolean mVisible = false;
    private List<BrandInfoEntity.BrandInfo> mBrands = new ArrayList<>();
    public List<RiskBrandBean.BrandRegRisk> mRiskList = new ArrayList<>();
    /**
     * Group label sent with each risk request; the empty string selects all groups.
     */
    private String mRiskFilter = "";
    private boolean mRiskShown = true;//当前显示的是否是风险列表(列表不断切换)
    /**
     * Total brand count shown in data_nub_txt; it is the only value kept across saved instance
     * state.
     */
    protected Integer mCount = 0;

    /**
     * onCreate reads the "keyword" argument from this bundle, so callers must put it there.
     */
    public static BrandPageFragmentNew newInstance(Bundle bundle) {
        BrandPageFragmentNew brandPageFragment = new BrandPageFragmentNew();
        brandPageFragment.setArguments(bundle);
        return brandPageFragment;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    public void initView() {
        // A view built again (the tab two away and back) shows the risk list under a fresh header
        // (全部), which only a risk answer fills.
        mRiskShown = true;
        mRiskFilter = "";
        mRiskNeedsRefresh = true;
        // initRiskList inflates the risk header and finds tvName, which updateKeyword and the risk
        // callback later write to.
        initRiskList();

        initNormalList();
        //切换列表
        mDragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rl_normal.isShown() tells which list is on screen. The tap sets mRiskShown so
                // that onVisibleChanged and receiveKeyChange reload the right list. A list is
                // refreshed only when flagged, so switching back and forth keeps data already
                // loaded.
                if (rl_normal.isShown()) {
                    mRiskShown = true;
                    rl_normal.setVisibility(View.INVISIBLE);
                    mRecyclerRiskView.setVisibility(View.VISIBLE);
                    if (mRiskNeedsRefresh) {
                        mRecyclerRiskView.forceToRefresh();
                    }
                    // The icon shows the list the next tap switches to.
                    mDragView.setImageResource(R.mipmap.icon_normal_search);
                } else {
                    mRiskShown = false;
                    rl_normal.setVisibility(View.VISIBLE);
                    mRecyclerRiskView.setVisibility(View.INVISIBLE);
                    if (mNormalNeedsRefresh) {
                        mRecyclerNormalView.forceToRefresh();
                    }
                    mDragView.setImageResource(R.mipmap.icon_risk_search);
                }
            }
        });

        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A LabelHolder is posted first. Then either the cached options go out as a
                // KeyValue, or a loading indicator shows while the presenter fetches options that
                // arrive in getFilterData.
                EventBus.getDefault().post(new LabelHolder());
                if (mFilterData != null && !mFilterPending) {
                    EventBus.getDefault().post(new KeyValue(new FilterKey(TAG, 17), mFilterData));
                } else {

                    showLoading();
                    mPresenter.loadBrandFilters(mKeyword, getActivity());
                }
            }
        });
        data_nub_txt_unit.setText("条商标");
        // Shows mCount, which onViewStateRestored may have restored from saved state.
        data_nub_txt.setText(mCount.toString());
    }


    @Override
    public void initData() {
        // initRiskView attaches mRiskHeader, which initRiskList inflates, so this relies on
        // initView having run first. It also creates mPresenter, which every refresh listener
        // calls.
        initRiskView();

        loadBrands();
    }


    @Override
    public void getFilterData(Object filterData) {
        // Ends the loading shown by the filter button. A null result leaves mFilterPending set, so
        // the next tap asks the presenter again.
        hideLoading();

        mFilterData = filterData;

        if (mFilterData != null) {
            mFilterPending = false;
            EventBus.getDefault().post(new KeyValue(new FilterKey(TAG, 17), mFilterData));
        }
    }


    @Override
    public void onError() {
        hideLoading();
    }

    /**
     * Unlike receiveKeyChange, this refreshes both lists whether or not they are shown. Clearing
     * mFilterJson keeps the old filter off the new keyword, and tvName must already exist. Only
     * the lists are checked for null.
     */
    public void updateKeyword(String searchTxt) {
        mKeyword = searchTxt;
        mFilterJson = "";
        mFilterPending = true;
        tvName.setText(mKeyword);
        if (mRecyclerRiskView != null) {
            mRecyclerRiskView.forceToRefresh();
        }

        if (mRecyclerNormalView != null) {
            mRecyclerNormalView.forceToRefresh();
        }
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        // Only the list on screen reloads, and only if flagged. setNoMore(false) turns back on a
        // load-more footer that an earlier empty page switched off.
        if (visible) {
            mVisible = true;

            if (mRiskShown) {
                if (mRiskNeedsRefresh) {
                    mRecyclerRiskView.setNoMore(false);
                    mRecyclerRiskView.forceToRefresh();
                }
            } else {
                if (mNormalNeedsRefresh) {
                    mRecyclerNormalView.setNoMore(false);
                    mRecyclerNormalView.forceToRefresh();
                }
            }
        } else {
            mVisible = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, which newInstance ensures.
        mKeyword = getArguments().getString("keyword");
        // Registering delivers any sticky TitleHolder already posted. mVisible is still false at
        // that point, so receiveKeyChange only sets flags and touches no view. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initRiskList() {
        mRecyclerRiskView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerRiskView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sends the keyword and mRiskFilter with the other criteria left empty. The risk
                // list has no load-more listener, and initRiskView disables load more, so each
                // refresh replaces the whole list.
                mPresenter.loadRiskBrands(getContext(), mKeyword, "", "", "", "", "", mRiskFilter);
            }
        });

        RefreshHeaderView header = RefreshViewFactory.createHeader(getContext());
        mRecyclerRiskView.setRefreshHeader(header);
        CoustomLoadingFooter footer = RefreshViewFactory.createFooter(getContext());
        mRecyclerRiskView.setLoadMoreFooter(footer);


        // The list is passed only for layout params and attach is false, because initRiskView adds
        // this view as an LRecyclerView header.
        mRiskHeader = LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_brand_list_risk_header, mRecyclerRiskView, false);

        tvAll = (TextView) mRiskHeader.findViewById(R.id.tv_all);
        tvTry = (TextView) mRiskHeader.findViewById(R.id.tv_try);
        tvHigh = (TextView) mRiskHeader.findViewById(R.id.tv_high);
        tvLow = (TextView) mRiskHeader.findViewById(R.id.tv_low);
        tvName = (TextView) mRiskHeader.findViewById(R.id.tv_name);
    
        tvName.setText(mKeyword);
        tvLow1 = (TextView) mRiskHeader.findViewById(R.id.tv_low_1);
        tvLow2 = (TextView) mRiskHeader.findViewById(R.id.tv_low_2);
        tvLow3 = (TextView) mRiskHeader.findViewById(R.id.tv_low_3);
        tvLow4 = (TextView) mRiskHeader.findViewById(R.id.tv_low_4);

        tvHigh1 = (TextView) mRiskHeader.findViewById(R.id.tv_high_1);
        tvHigh2 = (TextView) mRiskHeader.findViewById(R.id.tv_high_2);
        tvHigh3 = (TextView) mRiskHeader.findViewById(R.id.tv_high_3);
        tvHigh4 = (TextView) mRiskHeader.findViewById(R.id.tv_high_4);

        tvTry1 = (TextView) mRiskHeader.findViewById(R.id.tv_try_1);
        tvTry2 = (TextView) mRiskHeader.findViewById(R.id.tv_try_2);
        tvTry3 = (TextView) mRiskHeader.findViewById(R.id.tv_try_3);
        tvTry4 = (TextView) mRiskHeader.findViewById(R.id.tv_try_4);


        // Each tab clears all four backgrounds, highlights itself, stores its group label in
        // mRiskFilter and reloads, so exactly one tab looks selected and it matches the request
        // sent.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clearRiskTabs();
                tvAll.setBackground(getResources().getDrawable(R.drawable.bg_round_white_9dp));
                mRiskFilter = "";
                mRecyclerRiskView.forceToRefresh();
            }
        });

        tvTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearRiskTabs();
                tvTry.setBackground(getResources().getDrawable(R.drawable.bg_round_white_9dp));

                mRiskFilter = "可尝试注册";
                mRecyclerRiskView.forceToRefresh();

            }
        });

        tvHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearRiskTabs();
                tvHigh.setBackground(getResources().getDrawable(R.drawable.bg_round_white_9dp));

                mRiskFilter = "高风险注册";
                mRecyclerRiskView.forceToRefresh();
            }
        });

        tvLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearRiskTabs();
                tvLow.setBackground(getResources().getDrawable(R.drawable.bg_round_white_9dp));

                mRiskFilter = "低风险注册";
                mRecyclerRiskView.forceToRefresh();
            }
        });


    }

    /**
     * Removes the highlight from all four tabs; callers then set it on the chosen one.
     */
    private void clearRiskTabs() {
        tvAll.setBackground(null);
        tvTry.setBackground(null);
        tvHigh.setBackground(null);
        tvLow.setBackground(null);
    }


    /**
     * The presenter is created here, so every presenter call in this class depends on initData
     * having run.
     */
    private void initRiskView() {

        mPresenter = new CompanyBrandSearchPresenter();
        mRiskAdapter = new BrandRiskAdapter(getContext(), mRiskList);
        LRecyclerViewAdapter riskAdapter = new LRecyclerViewAdapter(mRiskAdapter);

        mRecyclerRiskView.setAdapter(riskAdapter);
        riskAdapter.addHeaderView(mRiskHeader);
        mRecyclerRiskView.setLoadMoreEnabled(false);

        mRiskAdapter.setListener(new BrandRiskAdapter.IOnClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes mRiskList, the same list the adapter shows; the group's type, name
                // and grade plus the keyword go to the detail list.
                RiskBrandBean.BrandRegRisk regRisk = mRiskList.get(pos);
                Intent intent = new Intent(getActivity(), LogoTypeDetailListActivity.class);
                intent.putExtra("type", regRisk.type);
                intent.putExtra("key_word", mKeyword);
                intent.putExtra("type_name", regRisk.typeName);
                intent.putExtra("grade", regRisk.grade);
                startActivity(intent);
            }

            @Override
            public void onRegisterClick(int pos) {
            }
        });

        mPresenter.setRiskBrandCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object urlInfoBean) {
                showRiskBrands((RiskBrandBean) urlInfoBean);
            }

            public void showRiskBrands(RiskBrandBean bean) {

                // The flag is cleared and loading ends before the null check, so even a null
                // answer stops the next visibility change from reloading.
                mRiskNeedsRefresh = false;
                finishRiskLoading();
                if (bean == null) return;
                // Shows the keyword this answer was loaded for.
                tvName.setText(mKeyword);

                // A zero count hides the four name slots of its group but keeps their space
                // (INVISIBLE), so the header layout does not shift. It also hides the group's tab.
                if (bean.heightCount == 0) {
                    tvHigh1.setVisibility(View.INVISIBLE);
                    tvHigh2.setVisibility(View.INVISIBLE);
                    tvHigh3.setVisibility(View.INVISIBLE);
                    tvHigh4.setVisibility(View.INVISIBLE);
                    tvHigh.setVisibility(View.GONE);
                } else {
                    tvHigh1.setVisibility(View.VISIBLE);
                    tvHigh2.setVisibility(View.VISIBLE);
                    tvHigh3.setVisibility(View.VISIBLE);
                    tvHigh4.setVisibility(View.VISIBLE);
                    tvHigh.setVisibility(View.VISIBLE);
                }
                if (bean.lowCount == 0) {
                    tvLow1.setVisibility(View.INVISIBLE);
                    tvLow2.setVisibility(View.INVISIBLE);
                    tvLow3.setVisibility(View.INVISIBLE);
                    tvLow4.setVisibility(View.INVISIBLE);
                    tvLow.setVisibility(View.GONE);
                } else {
                    tvLow1.setVisibility(View.VISIBLE);
                    tvLow2.setVisibility(View.VISIBLE);
                    tvLow3.setVisibility(View.VISIBLE);
                    tvLow4.setVisibility(View.VISIBLE);
                    tvLow.setVisibility(View.VISIBLE);
                }
                if (bean.canCount == 0) {
                    tvTry1.setVisibility(View.INVISIBLE);
                    tvTry2.setVisibility(View.INVISIBLE);
                    tvTry3.setVisibility(View.INVISIBLE);
                    tvTry4.setVisibility(View.INVISIBLE);
                    tvTry.setVisibility(View.GONE);
                } else {
                    tvTry1.setVisibility(View.VISIBLE);
                    tvTry2.setVisibility(View.VISIBLE);
                    tvTry3.setVisibility(View.VISIBLE);
                    tvTry4.setVisibility(View.VISIBLE);
                    tvTry.setVisibility(View.VISIBLE);
                }
                // A selected group whose tab is gone for this keyword falls back to 全部.
                if (tvHigh.getVisibility() == View.GONE && "高风险注册".equals(mRiskFilter)
                        || tvLow.getVisibility() == View.GONE && "低风险注册".equals(mRiskFilter)
                        || tvTry.getVisibility() == View.GONE && "可尝试注册".equals(mRiskFilter)) {
                    tvAll.performClick();
                    return;
                }


                // The list is refilled in place because the adapter holds this same object.
                mRiskList.clear();
                mRiskList.addAll(bean.brandRegRiskGroupbyVos);
                mRiskAdapter.notifyDataSetChanged();

                // Each group shows at most four names in its four fixed TextViews. For example, a
                // list of 6 fills slots 1 to 4, and a list of 2 fills slots 1 and 2. Slots beyond
                // the list size are left blank.
                tvTry1.setText("");
                tvTry2.setText("");
                tvTry3.setText("");
                tvTry4.setText("");
                // A null canList leaves all four try slots blank; a size above 3 is capped to 4.
                if (bean.canList != null) {
                    int canSize = 0;
                    if (bean.canList.size() > 3) {
                        canSize = 4;
                    } else {
                        canSize = bean.canList.size();
                    }
                    for (int i = 0; i < canSize; i++) {
                        switch (i) {
                            case 0:
                                tvTry1.setText(bean.canList.get(i).name);
                                break;
                            case 1:
                                tvTry2.setText(bean.canList.get(i).name);
                                break;
                            case 2:
                                tvTry3.setText(bean.canList.get(i).name);
                                break;
                            case 3:
                                tvTry4.setText(bean.canList.get(i).name);
                                break;
                        }

                    }
                }

                // High-risk slots follow the same rule as the try slots, using heightList.
                tvHigh1.setText("");
                tvHigh2.setText("");
                tvHigh3.setText("");
                tvHigh4.setText("");
                if (bean.heightList != null) {
                    int heightSize = 0;
                    if (bean.heightList.size() > 3) {
                        heightSize = 4;
                    } else {
                        heightSize = bean.heightList.size();
                    }
                    for (int i = 0; i < heightSize; i++) {
                        switch (i) {
                            case 0:
                                tvHigh1.setText(bean.heightList.get(i).name);
                                break;
                            case 1:
                                tvHigh2.setText(bean.heightList.get(i).name);
                                break;
                            case 2:
                                tvHigh3.setText(bean.heightList.get(i).name);
                                break;
                            case 3:
                                tvHigh4.setText(bean.heightList.get(i).name);
                                break;
                        }

                    }
                }

                // Low-risk slots follow the same rule, using lowList.
                tvLow1.setText("");
                tvLow2.setText("");
                tvLow3.setText("");
                tvLow4.setText("");
                if (bean.lowList != null) {
                    int lowSize = 0;
                    if (bean.lowList.size() > 3) {
                        lowSize = 4;
                    } else {
                        lowSize = bean.lowList.size();
                    }
                    for (int i = 0; i < lowSize; i++) {
                        switch (i) {
                            case 0:
                                tvLow1.setText(bean.lowList.get(i).name);
                                break;
                            case 1:
                                tvLow2.setText(bean.lowList.get(i).name);
                                break;
                            case 2:
                                tvLow3.setText(bean.lowList.get(i).name);
                                break;
                            case 3:
                                tvLow4.setText(bean.lowList.get(i).name);
                                break;
                        }

                    }
                }


            }

            @Override
            public void onError(int code, String msg) {
                // mRiskNeedsRefresh is not cleared here, so the next visibility change or list
                // switch tries again.
                finishRiskLoading();
                mRecyclerRiskView.refreshComplete(0);
                ToastUtils.showHiddenIconToast(context, "" + msg);
            }
        });
    }

    private void initNormalList() {
        mRecyclerNormalView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerNormalView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh starts over from page 1 with ten items per page, and hands the adapter
                // the current keyword before the request.
                isLoadMore = false;
                mPage = 1;
                mNormalAdapter.setKeyword(mKeyword);
                mPresenter.searchBrands(mKeyword, mPage.toString(), "10", mFilterJson, getActivity());
            }
        });
        mRecyclerNormalView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for mPage, which the previous answer has already advanced.
                isLoadMore = true;
                mPresenter.searchBrands(mKeyword, mPage.toString(), "10", mFilterJson, getActivity());
            }
        });
        RefreshHeaderView header = RefreshViewFactory.createHeader(getContext());
        mRecyclerNormalView.setRefreshHeader(header);
        CoustomLoadingFooter footer = RefreshViewFactory.createFooter(getContext());
        mRecyclerNormalView.setLoadMoreFooter(footer);
    }

    private void loadBrands() {
        // This fragment receives filter options and errors through FilterDataListener. The brand
        // callback below serves both refresh and load more, told apart by isLoadMore.
        mPresenter.setFilterDataListener(this);
        mPresenter.setBrandInfoCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object urlInfoBean) {
                showBrandInfo((BrandInfoEntity) urlInfoBean);
            }

            public void showBrandInfo(BrandInfoEntity brandInfo) {
                finishNormalLoading();
                // A null answer ends loading but leaves mNormalNeedsRefresh set and mPage
                // unchanged.
                if (brandInfo == null) return;
                mNormalNeedsRefresh = false;

                if (isLoadMore) {
                    // An empty load-more page turns on "no more". For example, if page 3 returns 0
                    // items, nothing is appended and mPage still moves to 4.
                    if (brandInfo.getList().size() == 0) {
                        mRecyclerNormalView.setNoMore(true);
                    } else {
                        mBrands.addAll(brandInfo.getList());
                    }
                } else {

                    // The analytics event is sent only for first-page loads, not for load more.
                    MobclickAgent.onEvent(getContext(), "shangbiaosousuo");
                    if (brandInfo.getList().size() == 0) {
                        // An empty first page shows the empty view and drops the old results; the
                        // total count is still updated below.
                        mRecyclerNormalView.setEmptyView(mEmptyView);
                        mBrands.clear();
                    } else {
                        mBrands.clear();
                        mBrands.addAll(brandInfo.getList());
                    }

                    mCount = brandInfo.getCount();

                    data_nub_txt.setText(mCount.toString());


                }

                // LRecyclerViewAdapter wraps mNormalAdapter, so the inner adapter is the one
                // notified of the changed mBrands.
                mAdapter.getInnerAdapter().notifyDataSetChanged();
                // Advances after every non-null answer, including an empty load-more page.
                ++mPage;
            }

            @Override
            public void onError(int code, String msg) {
                // mPage and the refresh flag are left unchanged, so a retry requests the same page
                // again.
                finishNormalLoading();
                mRecyclerNormalView.setEmptyView(mEmptyView);
            }
        });

        mNormalAdapter = new BrandNormalAdapter(getContext(), mKeyword, mBrands);
        mAdapter = new LRecyclerViewAdapter(mNormalAdapter);
        mRecyclerNormalView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtil.isAllowed()) {
                    Intent intent = new Intent(getActivity(), LogoDetailInfoActivity.class);
                    // position is used directly as an index into mBrands to pick the id and brand
                    // name for the detail page.
                    intent.putExtra("id", mBrands.get(position).getId());
                    intent.putExtra("brandName", mBrands.get(position).getBrandName());
                    startActivity(intent);
                } else {
                    // When ClickUtil.isAllowed() is false, the detail page opens only if
                    // requestAccess returns true for this label.
                    if (ClickUtil.requestAccess("商标详情查看")) {
                        Intent intent = new Intent(getActivity(), LogoDetailInfoActivity.class);
                        intent.putExtra("id", mBrands.get(position).getId());
                        intent.putExtra("brandName", mBrands.get(position).getBrandName());
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Sticky, so the last TitleHolder posted also reaches this fragment when it registers. Runs on
     * the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveKeyChange(TitleHolder titleHolder) {

        // Titles that are empty or empty JSON leave the keyword and flags unchanged.
        if (!TextFormatUtils.isEmptyOrEmptyJson(titleHolder.title)) {
            mKeyword = titleHolder.title;
            mFilterJson = "";

            // When the page is visible, the list shown reloads at once and the other is flagged.
            // When it is hidden, both lists are flagged so that onVisibleChanged reloads whichever
            // one is shown.
            if (mVisible) {
                if (mRiskShown) {
                    mNormalNeedsRefresh = true;
                    mRecyclerRiskView.forceToRefresh();
                } else {
                    mRiskNeedsRefresh = true;
                    mRecyclerNormalView.setNoMore(false);
                    mRecyclerNormalView.forceToRefresh();
                }
            } else {
                mNormalNeedsRefresh = true;
                mRiskNeedsRefresh = true;
            }

            // Marks cached filter options as stale, so the filter button fetches them again for
            // the new keyword.
            mFilterPending = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterResultEvent(ItemHolder itemHolder) {

        if (itemHolder == null)
            return;


        // Only items with query type 17, the number this page puts in its FilterKey, are handled;
        // others are ignored.
        if (itemHolder.getItem().queryType == 17) {

            // Action 16 drops the filter. Action 32 builds the filter from the selection and takes
            // the item's keyword, and other actions keep mFilterJson but still reload.
            if (itemHolder.getItem().action == 16) {
                mFilterJson = "";
            } else if (itemHolder.getItem().action == 32) {
                List<SelectedEntity> selected = itemHolder.getItem().selectedList;
                Map map = new HashMap();
                for (int i = 0; i < selected.size(); i++) {
                    // Names are map keys, so a later entry with the same name replaces an earlier
                    // one: entries (a, x) and (a, y) give {"a":"y"}.
                    map.put(selected.get(i).name, selected.get(i).text + "");
                }

                mFilterJson = new Gson().toJson(map);
                mKeyword = itemHolder.getItem().keyword;
            }

            // Only the normal list uses mFilterJson, so only it is reloaded or flagged; the risk
            // list is left alone.
            if (mVisible) {
                mRecyclerNormalView.forceToRefresh();
            } else {
                mNormalNeedsRefresh = true;
            }
        }
    }

    /**
     * Banner page holder for the MZBanner library: createView inflates banner_item and keeps its
     * ImageView, and onBind shows an image on it, so createView must run before onBind.
     */
    public static class BannerImageHolder implements MZViewHolder {

        private ImageView mImageView;

        @Override
        public void onBind(Context context, int position, Object data) {
            // data must be an Integer drawable resource id; the cast throws for any other type.
            bindImage(context, position, (Integer) data);
        }

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        public void bindImage(Context context, int i, Integer resId) {
            mImageView.setImageResource(resId);
        }
    }

    @Override
    public int getLayoutId() {
        // The same layout holds both lists, the switch icon, the filter button and the count.
        return R.layout.fragment_brand_list_risk;
    }

    @Override
    public void onDestroyView() {
        // The presenter is disposed with the view, while the fragment and its EventBus
        // registration stay until onDestroy.
        mPresenter.dispose();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The isRegistered check avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    protected void finishNormalLoading() {
        // Both refresh and load more end with refreshComplete(0). The null check lets callbacks
        // call this when the list view is not bound.
        if (mRecyclerNormalView != null && !isLoadMore) {
            mRecyclerNormalView.refreshComplete(0);

        } else if (mRecyclerNormalView != null && isLoadMore) {

            mRecyclerNormalView.refreshComplete(0);
        }
    }

    protected void finishRiskLoading() {
        // Ends the risk pull-to-refresh animation; there is no load more on this list.
        if (mRecyclerRiskView != null) {
            mRecyclerRiskView.refreshComplete(0);
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only mCount is saved; the keyword, lists and filters are not.
        outState.putInt("count", mCount);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored before super, with 0 when the key is absent, so initView can show the saved
            // count.
            mCount = savedInstanceState.getInt("count", 0);
        }

        super.onViewStateRestored(savedInstanceState);
    }
}
