/*
 * Shows a paged list of trademark rows for the company id passed in the fragment's arguments, with
 * TrustBrandPresenter doing the requests. lazyLoad starts the first request only when a company id
 * is present. loadData restarts at page 1 and loadMoreData asks for the current page, and both
 * results go to the brand callback wired in initData. That callback reads isLoadingMore to either
 * replace dataList and build a new adapter or append to dataList, then advances page. A row's
 * cancel button drops the row at once and asks the presenter to cancel, and the cancel callback
 * then redraws the list and may show the empty view.
 */
package com.braderex.chaapp.ui.fragment.trusteeship;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.TrustBrandPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment;
import com.braderex.chaapp.ui.adapter.recyclerview.CommonRecyclerAdapter;
import com.braderex.chaapp.ui.adapter.recyclerview.base.RecyclerViewHolder;
import com.braderex.chaapp.ui.mine.TrustLogo;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TrustRiskLogoScreenFragment extends RefreshFragment {

    @BindView(R.id.list_view)
    public RecyclerView recyclerView;
    @BindView(R.id.linear_trustempty)
    public LinearLayout linear_trustempty;
    @BindView(R.id.tv_empty_txt)
    public TextView tvEmptyTxt;
    /**
     * Read from the "company_id" argument in onCreate; while it stays null, lazyLoad never
     * requests anything.
     */
    private String companyId = null;
    /**
     * Next page to request, counted from 1: loadData sets it to 1 and each non-null success adds
     * one, so a refresh asks for "1" and the load-more after it asks for "2".
     */
    private Integer page = 1;
    /**
     * The adapter is built over this same list object, so clearing or adding here changes the rows
     * once the adapter is notified.
     */
    private List<TrustLogo.ListBean> dataList = new ArrayList<>();
    private TrustBrandPresenter presenter;
    /**
     * Replaced on every first-page response and null until one arrives; the click and cancel
     * handlers call it without a null check.
     */
    CommonRecyclerAdapter logoAdapter;
    /**
     * Set to false by loadData and true by loadMoreData; the brand callback reads it to choose
     * between replacing and appending.
     */
    private boolean isLoadingMore;

    /**
     * The arguments should carry "company_id"; without it the fragment shows nothing and never
     * loads.
     */
    public static TrustRiskLogoScreenFragment newInstance(Bundle args) {
        TrustRiskLogoScreenFragment fragment = new TrustRiskLogoScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            companyId = args.getString("company_id", null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list_view;
    }

    /**
     * Creates the presenter and sets both callbacks; until this runs, presenter is null and
     * loadData and loadMoreData do nothing.
     */
    @Override
    public void initData() {
        presenter = new TrustBrandPresenter();
        presenter.setBrandCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Stopping the refresh comes first so it also ends when the result is null and the
                // method returns early.
                refreshComplete();
                TrustLogo result = (TrustLogo) data;
                if (result == null) {
                    return;
                }
                final List<TrustLogo.ListBean> temp = result.list;
                // On load-more, an empty page marks the list as having no more items, and a
                // non-empty page is appended to what is already shown.
                if (isLoadingMore) {
                    if (temp == null || temp.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        dataList.addAll(temp);
                    }
                } else {
                    // On a refresh the list is replaced and a fresh adapter, wrapped in
                    // LRecyclerViewAdapter, is set on the RecyclerView, so the old rows are
                    // dropped.
                    dataList.clear();
                    if (temp != null) {
                        dataList.addAll(temp);
                    }
                    logoAdapter = new CommonRecyclerAdapter<TrustLogo.ListBean>(getContext(), R.layout.item_trust_logo, dataList) {
                        @Override
                        protected void convert(RecyclerViewHolder holder, final TrustLogo.ListBean item, final int position) {
                            // Fields that are null show "--" so every row fills the same columns.
                            holder.setText(R.id.trust_logo_name_txt, item.brandName);
                            holder.setText(R.id.trust_logo_code_txt, item.regCode != null ? item.regCode : "--");
                            holder.setText(R.id.trust_logo_time_txt, item.applyDate != null ? item.applyDate : "--");
                            // The category text is looked up with brandCategory minus 1, so "1"
                            // reads the first name; a value outside 1..45 throws, and a
                            // non-numeric one fails in Integer.valueOf. A missing category shows
                            // "--".
                            holder.setText(R.id.trust_logo_sort_txt, item.brandCategory != null ? item.brandCategory + " 类 " + getCategoryName(Integer.valueOf(item.brandCategory) - 1) : "--");
                            holder.setText(R.id.trust_logo_state_txt, item.brandStatus != null ? item.brandStatus : "--");
                            // The same placeholder image is shown while loading and when loading
                            // fails.
                            ImageView view = (ImageView) holder.getView(R.id.trust_logo);
                            ImageLoaderUtils.loadImageWithPlaceholderAndError(getActivity(), item.imgUrl, view, R.mipmap.brandplaceholder, R.mipmap.brandplaceholder);
                            //取消托管
                            holder.getView(R.id.tv_tg).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.cancelTrustBrand(item.brandId, "1", getActivity());
                                    // the row leaves dataList at once, before the cancel result
                                    // arrives.
                                    dataList.remove(item);
                                    logoAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    };
                    adapter = new LRecyclerViewAdapter(logoAdapter);
                    recyclerView.setAdapter(adapter);
                }
                // Advances after every non-null response, empty or not: a first page moves it from
                // 1 to 2, and an empty load-more still moves it on by one.
                ++page;
                // A page with items hides the empty view; an empty page only shows it when
                // dataList is empty too, so an empty load-more after earlier pages keeps the list
                // in view.
                if (temp != null && temp.size() > 0) {
                    linear_trustempty.setVisibility(View.GONE);
                } else {
                    if (logoAdapter != null) {
                        logoAdapter.notifyDataSetChanged();
                    }
                    if (dataList != null && dataList.size() == 0) {
                        linear_trustempty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int status, String msg) {
                refreshComplete();
                if (msg != null && !msg.equals("")) {
                    ToastUtils.showHiddenIconToast(getActivity(), msg);
                }
            }
        });

        presenter.setCancelCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A null result changes nothing; otherwise its text is shown as a toast.
                if (data != null) {
                    ToastUtils.showHiddenIconToast(getActivity(), data.toString());
                    // Redraws the list after the row removed on click; assumes logoAdapter was built
                    // by an earlier first-page response.
                    logoAdapter.notifyDataSetChanged();
                    if (dataList == null || dataList.size() == 0) {
                        linear_trustempty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int status, String msg) {
                refreshComplete();
                if (msg != null && !msg.equals("")) {
                    ToastUtils.showHiddenIconToast(getActivity(), msg);
                }
            }
        });
    }
    @Override
    public void initView() {
        super.initView();
        // Sets the text shown in the empty view for this list.
        tvEmptyTxt.setText("暂无风险商标内容");
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (companyId != null) {
            loadData();
        }
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
    }

    @Override
    protected void loadData() {
        // Resets page to 1 and clears isLoadingMore, so the response replaces the whole list.
        if (presenter != null) {
            page = 1;
            presenter.getTrustBrand2(companyId, "1", page.toString(), "10", getActivity());
            isLoadingMore = false;
        }
    }

    @Override
    protected void loadMoreData() {
        // Asks for the current page without changing it; page moves only when the response
        // arrives.
        if (presenter != null) {
            presenter.getTrustBrand2(companyId, "1", page.toString(), "10", getActivity());
            isLoadingMore = true;
        }
    }

    /**
     * 45 names in category order; index 0 belongs to category 1, since convert subtracts one
     * before the lookup.
     */
    String[] categoryNames = {"化工原料试剂", "颜料涂料", "日化用品", "工业油脂燃料", "医药制品", "金属材料器具", "机械设备",
            "手动机械", "软件产品、科学仪器", "医疗器械", "家用电器", "交通工具", "军火烟花", "珠宝钟表", "乐器",
            "书刊、办公用品", "绝缘材料", "皮革、雨伞", "非金属建材", "家具、非金属工艺品", "厨房器皿洁具", "袋篷绳网",
            "纺织用纱、线", "布料床上用品", "服装鞋帽", "服饰用品", "地毯挂毯", "玩具、体育用品", "肉、蛋、奶、食用油",
            "糖、茶、糕点、调味品", "新鲜蔬果", "饮料啤酒", "酒", "烟草烟具", "广告、销售、商业服务", "保险、金融、不动产服务",
            "安装修理、建筑装潢服务", "电讯、通信服务", "旅游、物流服务", "材料加工", "教育、娱乐服务", "科研服务",
            "餐饮、住宿服务", "医疗、园艺服务", "社交、法律服务"};

    /**
     * No bounds check is made, so an index below 0 or above 44 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getCategoryName(int cate) {
        return categoryNames[cate];
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
