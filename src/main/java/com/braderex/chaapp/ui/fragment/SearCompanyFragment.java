/*
 * Shows paged company search results in a list and sends taps on rows and row buttons to other
 * screens. Requests go through CompanySearchPresenter. refreshData starts again at page 1 and
 * replaces the rows, while loadMoreData asks for the next page and appends. Both are answered only
 * by the company callback set in initData. Filter drawer data moves over EventBus: the filter
 * button posts a label plus cached or freshly loaded options, and filterResultEvent turns the
 * chosen options into a JSON secondaryKey, then reloads at once or sets needReload when hidden.
 * Adding radar monitoring updates the tapped row in place and reports to the host through
 * IAddRadarResult.
 */
package com.braderex.chaapp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.braderex.chaapp.R;
import com.braderex.chaapp.radar.RadarDetailsActivity;
import com.braderex.chaapp.search.FilterDataListener;
import com.braderex.chaapp.search.model.LabelHolder;
import com.braderex.chaapp.search.model.KeyValue;
import com.braderex.chaapp.search.model.FilterKey;
import com.braderex.chaapp.search.model.ItemHolder;
import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.search.activity.DepthOfAmedicalActivity;
import com.braderex.chaapp.search.activity.IntelligentCheckActivity;
import com.braderex.chaapp.search.adapter.fragment.CompanyAdapter;
import com.braderex.chaapp.search.bean.SBCompany;
import com.braderex.chaapp.search.fragment.BaseSerachFragment;
import com.braderex.chaapp.search.presenter.CompanySearchPresenter;
import com.braderex.chaapp.ui.activity.SearCompanyActivity;
import com.braderex.chaapp.ui.activity.patentrenewal.PatentRenewalCompanyActivity;
import com.braderex.common.bean.SelectedEntity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.MessageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearCompanyFragment extends BaseSerachFragment implements FilterDataListener {
    /**
     * Tag carried by LabelHolder and FilterKey events so the filter drawer's traffic for this list
     * can be told apart; it is paired with filter type 16, the same type filterResultEvent
     * accepts.
     */
    public static final String COMPANY_TAG = "CompanyFragment";

    /**
     * Rows shown by CompanyAdapter; the list object is never reassigned, only cleared and
     * refilled, and each change is followed by a notify on the adapter.
     */
    private List<SBCompany.ListBean> companies = new ArrayList<>();
    private CompanyAdapter companyAdapter;
    /**
     * Set only when the host is SearCompanyActivity; with any other host it stays null and
     * monitoring success is not reported.
     */
    private IAddRadarResult radarResultListener;
    private CompanySearchPresenter presenter;
    /**
     * Picks which screen a row tap opens ("2", "0" or "3"); initView replaces this default with
     * the host intent's "type" extra.
     */
    private String searchType = "2";
    /**
     * Monitor flag of the last row whose monitor button was tapped, where 1 means already
     * monitored.
     */
    public int monitorStatus = 0;

    /**
     * The arguments must hold the "keyword" string that onAttach reads back.
     */
    public static Fragment newInstance(@NonNull Bundle args) {
        SearCompanyFragment fragment = new SearCompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SearCompanyActivity) {
            radarResultListener = (IAddRadarResult) context;
        }
        // The first query comes from the arguments, so the fragment must be built with
        // newInstance. The presenter is created here, before initView and initData use it.
        searchKey = getArguments().getString("keyword");
        presenter = new CompanySearchPresenter();
    }

    @Override
    public void initView() {
        super.initView();

        searchType = getActivity().getIntent().getStringExtra("type");

        data_nub_txt_unit.setText("个企业");
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drawer options are loaded once per keyword: while a cached extra exists and
                // keyChanged is false they are reposted as they are, otherwise the presenter
                // fetches them and they come back through getFilterData.
                EventBus.getDefault().post(new LabelHolder(COMPANY_TAG));
                if (extra != null && !keyChanged) {
                    EventBus.getDefault().post(new KeyValue(new FilterKey(COMPANY_TAG, 16), extra));
                } else {
                    presenter.loadDrawerGroup(searchKey, getActivity());
                }

            }
        });
    }

    @Override
    protected void refreshData() {
        // Goes back to page 1 and turns load-more on again after an earlier empty page switched it
        // off; refreshing false tells the result callback to replace the rows instead of
        // appending.
        refreshing = false;
        pageNumber = 1;
        mRecyclerView.setNoMore(false);
        companyAdapter.setKeyword(searchKey);
        // Page size is fixed at 10. secondaryKey carries the JSON filter built in
        // filterResultEvent, or an empty string after the filter is cleared.
        presenter.searchCompanies(searchKey, pageNumber.toString(), "10", secondaryKey, getActivity());
    }

    @Override
    protected void loadMoreData() {
        // Reuses the pageNumber left by the last successful result, so with page 1 loaded this
        // requests page 2; refreshing true makes the callback append.
        refreshing = true;
        presenter.searchCompanies(searchKey, pageNumber.toString(), "10", secondaryKey, getActivity());
    }

    @Override
    public void onError() {

    }

    @Override
    public void initData() {
        // Must be set before any search runs, since refreshData and loadMoreData report only
        // through this callback.
        presenter.setCompanyCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                onCompanyResult((SBCompany) data);
            }

            public void onCompanyResult(SBCompany result) {
                scrollToTop();
                // A null body or list leaves the rows, page number and needReload unchanged and
                // only shows a failure toast.
                if (result == null || result.getList() == null) {
                    Toast.makeText(getContext(), "搜索失败", Toast.LENGTH_LONG).show();
                    return;
                }
                needReload = false;
                if (refreshing) {
                    // Load-more: an empty page ends paging through setNoMore, otherwise rows are
                    // appended, and the total count label keeps its value.
                    if (result.getList().size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        companies.addAll(result.getList());
                    }
                } else {
                    // Fresh search: the rows are replaced, an empty result shows the empty view,
                    // and the total count label is updated from the response.
                    if (result.getList().size() == 0) {
                        mRecyclerView.setEmptyView(mEmptyView);
                        companies.clear();
                    } else {
                        companies.clear();
                        companies.addAll(result.getList());
                    }

                    data_nub_txt.setText(result.getCount() + "");
                }
                adapter.getInnerAdapter().notifyDataSetChanged();
                // Advances after every non-null result, empty pages included: refresh sets 1,
                // success makes it 2, and the next loadMoreData asks for page 2.
                pageNumber++;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                scrollToTop();
                // For error codes 1007 and 1002 the message goes to MessageUtil.IntoLoGin; every
                // error then shows the empty view and leaves the existing rows in place.
                if (errorCode == 1007 || errorCode == 1002) {
                    MessageUtil.IntoLoGin(getContext(), errorMsg, 1);
                }
                mRecyclerView.setEmptyView(mEmptyView);
            }
        });
        // Drawer filter options loaded by the presenter are delivered to getFilterData.
        presenter.setDrawerFilterListener(this);
        companyAdapter = new CompanyAdapter(getContext(), companies, searchKey);
        adapter = new LRecyclerViewAdapter(companyAdapter);
        mRecyclerView.setAdapter(adapter);

        //企业条目的点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row with a null id ignores taps. Otherwise login is checked first and
                // searchType picks the target; any other value opens nothing.
                String id = companies.get(position).getId();
                String orgName = companies.get(position).getOrgName();
                if (id != null) {
                    if (!checkLogin(true)) {
                        return;
                    }
                    if (searchType.equals("2")) {
                        Intent intnt = new Intent(getActivity(), DepthOfAmedicalActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("company_id", id);
                        bundle.putString("companyName", orgName);
                        intnt.putExtras(bundle);
                        startActivity(intnt);
                    } else if (searchType.equals("0")) {
                        Intent intnt = new Intent(getActivity(), IntelligentCheckActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("company_id", id);
                        intnt.putExtras(bundle);
                        startActivity(intnt);
                    } else if ("3".equals(searchType)) {
                        int isMonitor = companies.get(position).getIsMonitor();
                        Intent intent = new Intent(getActivity(), CompanyDetailInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putInt("position", position);
                        bundle.putInt("isMonitor", isMonitor);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });

        //专利缴费入口的点击事件
        companyAdapter.setRenewClickListener(new CompanyAdapter.OnRenewClickListener() {
            @Override
            public void onRenewClick(SBCompany.ListBean item, int position) {
                if (!checkLogin(false)) {
                    return;
                }
                Intent intnt = new Intent(getActivity(), PatentRenewalCompanyActivity.class);
                // Nothing starts unless the item, its id and its name are all non-null, since both
                // extras are needed.
                if (item != null && (item.getId() != null && item.getOrgName()!=null)) {
                    intnt.putExtra("company_id", item.getId());
                    intnt.putExtra("companyName", item.getOrgName());
                    startActivity(intnt);
                }
            }
        });

        //智能查档条目的点击事件
        companyAdapter.setIntelligateListener(new CompanyAdapter.OnIntelligateListener() {
            @Override
            public void onIntelligateClick(SBCompany.ListBean item, int position) {
                if (!checkLogin(false)) {
                    return;
                }
                Intent intent = new Intent(getContext(), IntelligentCheckActivity.class);
                intent.putExtra("company_id", item.getId());
                startActivity(intent);
            }
        });

        //条目中雷达监控的点击事件
        companyAdapter.setMonitorClickListener(new CompanyAdapter.OnMonitorClickListener() {
            @Override
            public void onMonitorClick(SBCompany.ListBean item, int position, TextView tv, ImageView iv) {
                if (!checkLogin(false)) {
                    return;
                }
                String id = item.getId();
                // Rows already monitored open radar details; others go through addMonitor, which
                // marks the row monitored on success.
                monitorStatus = item.getIsMonitor();
                if (monitorStatus == 1) {  //表示以添加监控
                    Intent intent = new Intent(getActivity(), RadarDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("name", item.getOrgName());
                    startActivity(intent);
                } else {
                    addMonitor(id, tv, iv, item);
                }
            }
        });
    }
    // 修改监控状态
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request that returns RESULT_OK marks a row monitored. The row index comes from the
        // "postion" extra and is 0 when that extra is absent.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode ==  Activity.RESULT_OK) {
            int postion = data.getIntExtra("postion", 0);
            companies.get(postion).setIsMonitor(1);
            companyAdapter.notifyItemChanged(postion);
        }
    }

    //条目列表内容设置监控
    private void addMonitor(String companyId, final TextView tv, final ImageView iv, final SBCompany.ListBean item) {
        // Replaces any earlier monitor callback and is set before saveMonitor4 so the response
        // reaches it; errors are ignored and leave the row unchanged.
        presenter.setMonitorCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) return;
                // Success updates the tapped row's label and icon directly and sets isMonitor to
                // 1, so the next tap on that row opens radar details instead of adding it again.
                MessageUtil.IntoLoGin(getContext(), data.toString());
                tv.setText("查看监控");
                iv.setImageResource(R.mipmap.comlist_check_monito);
                // 将监控状态改变
                item.setIsMonitor(1);
                if (radarResultListener != null) {
                    radarResultListener.onResult(true);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
        presenter.saveMonitor4(companyId, getContext());
    }

    @Override
    public void getFilterData(Object object) {
        // Caches the drawer options so later filter taps can repost them without a fetch, and
        // clears keyChanged so the cache counts as current.
        extra = object;
        if (extra != null) {
            keyChanged = false;
            EventBus.getDefault().post(new KeyValue(new FilterKey(COMPANY_TAG, 16), extra));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterResultEvent(ItemHolder holder) {
        if (holder == null) return;
        // Only type-16 selections are handled. Mode 16 clears the filter and mode 32 rebuilds it;
        // any other mode keeps the current filter but still reloads.
        if (holder.getItem().type == 16) {
            if (holder.getItem().mode == 16) {
                // 清空筛选条件
                secondaryKey = "";
            } else if (holder.getItem().mode == 32) {
                // 按所选条件筛选
                List<SelectedEntity> selectedList = holder.getItem().selectedList;
                // Each selection becomes a name-to-text entry in a JSON object; for example, name
                // "a" with text "b" gives {"a":"b"}. A repeated name keeps the last text, and a
                // null text becomes "null".
                Map<String, String> secondaryKeyJson = new HashMap<>();
                for (int i = 0; i < selectedList.size(); i++) {
                    secondaryKeyJson.put(selectedList.get(i).name, "" + selectedList.get(i).text);
                }
                 secondaryKey = new Gson().toJson(secondaryKeyJson);
                // The drawer's keyword also replaces the search query.
                searchKey = holder.getItem().keyword;
            }
            // A hidden fragment delays the reload by setting needReload, which the next successful
            // result clears.
            if (visible) {
                showLoading();
                refreshData();
            } else {
                needReload = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before the fragment is torn down.
        presenter.dispose();
        super.onDestroy();
    }

    /**
     * Implemented by SearCompanyActivity; onResult(true) is called after a company is added to
     * monitoring.
     */
    public interface IAddRadarResult {
        void onResult(Boolean success);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_searcompany;
    }
}
