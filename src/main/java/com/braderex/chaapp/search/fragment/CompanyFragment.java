/*
 * Shows paged company search results for a keyword, with three dropdown filter popups (area,
 * industry, advanced) anchored under a divider. applyFilters folds the popup adapters' picks and
 * the two selection lists into a JSON map stored in secondaryKey, which every search and export
 * request sends with the keyword, and then restarts from page 1. Results arrive through the
 * presenter's company callback: a first page replaces the list, and a later page is appended. Area
 * data is fetched level by level: the province list first, then a picked province's cities,
 * requested with a JSON filter. Event-bus events and activity results update the monitor state of
 * single rows, and an ItemHolder event can replace the filter JSON and keyword from elsewhere.
 */
package com.braderex.chaapp.search.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.radar.RadarDetailsActivity;
import com.braderex.chaapp.search.FilterDataListener;
import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.search.activity.IntelligentCheckActivity;
import com.braderex.chaapp.search.adapter.fragment.CompanyAdapter;
import com.braderex.chaapp.search.adapter.fragment.DrawerAdapter;
import com.braderex.chaapp.search.adapter.fragment.IndustryFilterAdapter;
import com.braderex.chaapp.search.adapter.fragment.ProvinceFilterAdapter;
import com.braderex.chaapp.search.bean.SBCompany;
import com.braderex.chaapp.search.bean.SearchCityFilter;
import com.braderex.chaapp.search.bean.SearchDrawer;
import com.braderex.chaapp.search.bean.SearchDrawerFilter;
import com.braderex.chaapp.search.bean.TechCityEntity;
import com.braderex.chaapp.search.model.ItemHolder;
import com.braderex.chaapp.search.presenter.CompanySearchPresenter;
import com.braderex.chaapp.search.view.CompanySearchResultHeader;
import com.braderex.chaapp.util.ClickUtil;
import com.braderex.common.bean.MessagePosEvent;
import com.braderex.common.bean.SelectedEntity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements FilterDataListener so the presenter can hand the industry and advanced filter groups
 * to getFilterData.
 */
public class CompanyFragment extends BaseSerachFragment implements FilterDataListener {

    public static final String TAG = "CompanyFragment";
    /**
     * Count bar at the top of the list: initView hides it when totalCount is not positive, and
     * each first-page result hides it in all three count branches.
     */
    @BindView(R.id.top_data_nub_ly)
    public LinearLayout top_data_nub_ly;
    /**
     * Text of the empty view; it is set only when a first-page result comes back with no
     * companies.
     */
    @BindView(R.id.text_1)
    TextView tvEmptyText;
    @BindView(R.id.tv_advanced)
    TextView tv_advanced;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_business)
    TextView tv_business;
    @BindView(R.id.rl_area)
    RelativeLayout rl_area;
    @BindView(R.id.rl_business)
    RelativeLayout rl_business;
    @BindView(R.id.rl_advanced)
    RelativeLayout rl_advanced;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_area)
    ImageView iv_area;
    @BindView(R.id.iv_business)
    ImageView iv_business;
    @BindView(R.id.img_filter)
    ImageView img_filter;
    /**
     * Monitor flag of the last clicked or monitored row. The value 1 makes the monitor button open
     * radar details instead of starting monitoring.
     */
    public int monitorState = 0;
    /**
     * Each list is created when its popup is first inflated and stays null until then, so code
     * that fills a list checks it or runs only after that popup was shown.
     */
    private RecyclerView industryRecycler, cityRecycler, provinceRecycler, districtRecycler, advancedRecyclerView;
    /**
     * Popup content views, inflated once and reused on every later show.
     */
    private View provinceView, industryView, advancedView;
    /**
     * The one popup on screen. showPopup makes a new one each time, and its dismiss listener sets
     * this back to null, so a null or non-showing value means no filter is open.
     */
    private PopupWindow popupWindow;
    private CompanyAdapter companyAdapter;
    /**
     * Rows shown by the adapter, which item clicks index into by position: a first-page result
     * replaces its contents, and later pages are appended.
     */
    private List<SBCompany.ListBean> companies = new ArrayList<>();
    private CompanySearchResultHeader resultHeader;
    /**
     * Filter groups from the last getFilterData; loadIndustryFilter reuses them while keyChanged
     * is false.
     */
    private List<SearchDrawer> drawers;
    /**
     * Built once and later refilled through replaceFilters, unlike the city and district adapters,
     * which are rebuilt for each response.
     */
    private ProvinceFilterAdapter provinceAdapter;
    private ProvinceFilterAdapter cityAdapter;
    private ProvinceFilterAdapter districtAdapter;
    private IndustryFilterAdapter industryAdapter;
    private DrawerAdapter advancedFilterAdapter;
    private ArrayList<SearchCityFilter> cities;
    private String citiesKey;
    private String selectedProvince;
    private String selectedCity;
    private CompanySearchPresenter presenter;
    private boolean loadEnabled = true;
    private TextView resetButton;
    private TextView confirmButton;

    /**
     * Picks read by applyFilters. Industry holds at most one entry because each industry click
     * clears it first, and advanced is replaced as a whole on confirm.
     */
    private List<SelectedEntity> industrySelections = new ArrayList<>();
    private List<SelectedEntity> advancedSelections = new ArrayList<>();

    /**
     * The arguments must carry the search keyword under "keyword", which onAttach reads.
     */
    public static CompanyFragment newInstance(@NonNull Bundle arguments) {
        CompanyFragment fragment = new CompanyFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        searchKey = getArguments().getString("keyword");
        presenter = new CompanySearchPresenter();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    public void initView() {
        super.initView();
        if (totalCount > 0){
            data_nub_txt_unit.setText("个企业");
            btn_filter.setText("导出数据");
            btn_filter.setTextSize(12f);
            btn_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showExportDialog();
                }
            });
        }else {
            top_data_nub_ly.setVisibility(View.GONE);
        }
        // Export outcomes land here. Both paths end the loading indicator that the submit button
        // started.
        presenter.setMessageCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoading();
                if (data != null) {
                    String message = data.toString();
                    ToastUtils.showHiddenIconToast(getContext(), message);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (msg != null) {
                    ToastUtils.showHiddenIconToast(getContext(), msg);
                }
                hideLoading();
            }
        });
        // While any filter popup is showing, a tap on any of the three tabs only closes it, even
        // if it belongs to another tab, and a further tap opens this tab's popup.
        rl_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    resetFilterColors();
                    popupWindow.dismiss();
                } else {
                    // The tab is highlighted before its popup opens; resetFilterColors later
                    // restores all three tabs at once.
                    tv_area.setTextColor(Color.parseColor("#128BED"));
                    iv_area.setImageResource(R.mipmap.icon_search_arrow_up);
                    showCityPopup();
                }
            }
        });
        rl_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    resetFilterColors();
                    popupWindow.dismiss();
                } else {
                    tv_business.setTextColor(Color.parseColor("#128BED"));
                    iv_business.setImageResource(R.mipmap.icon_search_arrow_up);
                    showIndustryPopup();
                }
            }
        });
        rl_advanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    resetFilterColors();
                    popupWindow.dismiss();
                } else {
                    tv_advanced.setTextColor(Color.parseColor("#128BED"));
                    img_filter.setImageResource(R.mipmap.icon_search_arrow_up);
                    showAdvancedPopup();
                }
            }
        });
    }

    /**
     * The dialog's content view is set after show(), and FLAG_ALT_FOCUSABLE_IM is cleared so that
     * the email field can bring up the soft keyboard.
     */
    private void showExportDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View convertView = inflater.inflate(R.layout.dialog_load_cominfo, null);
        final EditText edEmail = (EditText) convertView.findViewById(R.id.report_edittext);
        TextView cancel = (TextView) convertView.findViewById(R.id.report_cancel);
        TextView submit = (TextView) convertView.findViewById(R.id.report_submit);
        AlertDialog alertDialog = dialog.create();
        final AlertDialog finalAlertDialog = alertDialog;
        alertDialog.show();
        alertDialog.getWindow().setContentView(convertView);
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalAlertDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = edEmail.getText().toString().trim();
                // Empty or malformed input gets a toast and leaves the dialog open; only an
                // address that passes KeyboardUtils.isEmail closes it and starts the export.
                if (email.equals("")) {
                    ToastUtils.showHiddenIconToast(getContext(), "请输入您的邮箱地址");
                } else if (!KeyboardUtils.isEmail(email)) {
                    ToastUtils.showHiddenIconToast(getContext(), "请输入正确的邮箱地址");
                } else {
                    finalAlertDialog.dismiss();
                    showLoading();
                    // The export uses the current keyword and the same filter JSON as the list,
                    // and its result comes back through the message callback set in initView.
                    presenter.downloadCompanyData(getContext(), searchKey, email, 50, "", secondaryKey);
                }
            }
        });
    }

    /**
     * Returns all three tabs to the idle color and down arrow, whichever was active; called when a
     * popup closes through a tab, the blank view or applyFilters.
     */
    private void resetFilterColors() {
        tv_area.setTextColor(Color.parseColor("#666666"));
        iv_area.setImageResource(R.mipmap.icon_search_arrow_down);
        tv_business.setTextColor(Color.parseColor("#666666"));
        iv_business.setImageResource(R.mipmap.icon_search_arrow_down);
        tv_advanced.setTextColor(Color.parseColor("#666666"));
        img_filter.setImageResource(R.mipmap.icon_search_arrow_down);
    }

    /**
     * Closes an open filter popup and restores the tabs. It returns true only when one was
     * showing, so a caller can tell whether the call consumed anything.
     */
    public boolean closeFilterPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            resetFilterColors();
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    protected void refreshData() {
        // False marks the next result as a first page: handleCompanyResult then replaces the list
        // instead of appending.
        refreshing = false;
        pageNumber = 1;
        // Clears an earlier end-of-list mark so that paging can go on for the new query.
        mRecyclerView.setNoMore(false);
        companyAdapter.setKeyword(searchKey);
        resultHeader.search(searchKey, new CompanySearchResultHeader.OnLoadListener() {
            @Override
            public void onFinish() {
                presenter.searchCompanies(searchKey, pageNumber.toString(), "10", secondaryKey, getActivity());
            }
        });
    }

    /**
     * keyChanged makes the next industry or advanced popup drop old picks and reload the groups;
     * forceToRefresh asks the list to refresh for the new keyword.
     */
    public void setKeyword(String keyword) {
        this.searchKey = keyword;
        keyChanged = true;
        mRecyclerView.forceToRefresh();
    }

    @Override
    protected void loadMoreData() {
        refreshing = true;
        presenter.searchCompanies(searchKey, pageNumber.toString(), "10", secondaryKey, getActivity());
    }

    @Override
    public void initData() {
        presenter.setCompanyCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleCompanyResult((SBCompany) data);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the list scrolls to the top and shows the empty view; the server
                // message is shown only for codes 1007 and 1002.
                scrollToTop();
                if (code == 1007 || code == 1002){
                    ToastUtils.showTextToastDuration(getContext(), msg, Toast.LENGTH_LONG);
                }
                MobclickAgent.onEvent(getContext(), "qiyesousuo");
                mRecyclerView.setEmptyView(mEmptyView);
            }

            // A null body or list returns after a toast, before needReload or pageNumber change,
            // so the next load asks for the same page again.
            public void handleCompanyResult(SBCompany companies) {
                scrollToTop();
                MobclickAgent.onEvent(getContext(), "qiyesousuo");
                if (companies == null || companies.getList() == null) {
                    Toast.makeText(getContext(), "搜索失败", Toast.LENGTH_LONG).show();
                    return;
                }
                needReload = false;
                // Appended page: an empty one marks the list as having no more pages, and a
                // non-empty one is added after the rows already shown.
                if (refreshing) {
                    if (companies.getList().size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        CompanyFragment.this.companies.addAll(companies.getList());
                    }
                } else {
                    // First page: the rows are replaced, and the count and export controls are set
                    // from the returned total.
                    if (companies.getList().size() == 0) {
                        mRecyclerView.setEmptyView(mEmptyView);
                        tvEmptyText.setText("暂无企业");
                        CompanyFragment.this.companies.clear();
                    } else {
                        CompanyFragment.this.companies.clear();
                        CompanyFragment.this.companies.addAll(companies.getList());
                    }
                    // The count is the server total, not the page size: a page of 10 rows with a
                    // count of 57 shows 57.
                    totalCount = companies.getCount();
                    data_nub_txt.setText(totalCount.toString());
                    resultHeader.setTotalCount(totalCount);
                    // A null or zero total hides the count and export controls; a positive total
                    // shows export on both btn_filter and the header.
                    if (totalCount == null) {
                        resultHeader.setCompanyTotalCountVisible(View.GONE);
                        top_data_nub_ly.setVisibility(View.GONE);
                        data_nub_txt_unit.setVisibility(View.INVISIBLE);
                        btn_filter.setVisibility(View.INVISIBLE);
                    } else if (totalCount != null && totalCount.intValue() == 0) {
                        resultHeader.setCompanyTotalCountVisible(View.GONE);
                        top_data_nub_ly.setVisibility(View.GONE);
                        data_nub_txt_unit.setVisibility(View.INVISIBLE);
                        btn_filter.setVisibility(View.INVISIBLE);
                    } else {
                        resultHeader.setCompanyTotalCountVisible(View.VISIBLE);
                        data_nub_txt_unit.setVisibility(View.VISIBLE);
                        btn_filter.setVisibility(View.VISIBLE);
                        top_data_nub_ly.setVisibility(View.GONE);
                        btn_filter.setText("导出数据");
                        btn_filter.setTextSize(12f);
                        btn_filter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Export opens only when checkLogin(false) returns true.
                                if (checkLogin(false)) {
                                    if (ClickUtil.isFastClick()) {
                                        showExportDialog();
                                        return;
                                    }
                                    showExportDialog();
                                }
                            }
                        });
                        resultHeader.setOnExportClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkLogin(false)) {
                                    if (ClickUtil.isFastClick()) {
                                        showExportDialog();
                                        return;
                                    }
                                    showExportDialog();
                                }
                            }
                        });
                    }
                }
                // Runs for both first and appended pages; pageNumber advances only here, after a
                // non-null result.
                adapter.getInnerAdapter().notifyDataSetChanged();
                pageNumber++;
            }
        });
        // The filter groups the presenter loads come back through getFilterData.
        presenter.setDrawerFilterListener(this);
        companyAdapter = new CompanyAdapter(getContext(), companies, searchKey);
        adapter = new LRecyclerViewAdapter(companyAdapter);
        mRecyclerView.setAdapter(adapter);
        // The header sits in the wrapper adapter above the company rows.
        resultHeader = new CompanySearchResultHeader(getContext());
        adapter.addHeaderView(resultHeader);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into companies.
                String id = companies.get(position).getId();
                monitorState = companies.get(position).getIsMonitor();
                // When TextFormatUtils.isEmptyOrEmptyJson rejects the id, a toast replaces the
                // detail screen.
                if (!TextFormatUtils.isEmptyOrEmptyJson(id)) {
                    Intent intent = new Intent(getActivity(), CompanyDetailInfoActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("isMonitor", monitorState);
                    intent.putExtra("position", position);
                    intent.putExtra("companyName", companies.get(position).getOrgName()); // 跳页面用到的参数
                    intent.putExtra("orgNameSimple", companies.get(position).orgNameSimple);
                    intent.putExtra("bgColor", companies.get(position).bgColor);
                    // Request code 1; onActivityResult marks a row monitored when the result is
                    // RESULT_OK.
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtils.showHiddenIconToast(getActivity(), "该企业数据正在更新中，暂时无法查看详情");
                }
            }
        });
        companyAdapter.setRenewClickListener(new CompanyAdapter.OnRenewClickListener() {
            @Override
            public void onRenewClick(SBCompany.ListBean company, int position) {
            }
        });
        companyAdapter.setIntelligateListener(new CompanyAdapter.OnIntelligateListener() {
            @Override
            public void onIntelligateClick(SBCompany.ListBean company, int position) {
                // The check screen opens only when checkLogin(false) returns true.
                if (checkLogin(false)) {
                    MobclickAgent.onEvent(getActivity(), "qiyetijian");
                    Intent intent = new Intent(getActivity(), IntelligentCheckActivity.class);
                    intent.putExtra("company_id", company.getId());
                    startActivityForResult(intent, 1);
                }
            }
        });
        // A row whose flag is 1 opens its radar details. Any other flag starts monitoring through
        // startMonitor, which updates the row's button views in place.
        companyAdapter.setMonitorClickListener(new CompanyAdapter.OnMonitorClickListener() {
            @Override
            public void onMonitorClick(SBCompany.ListBean bean, int position, TextView tvMonitor, ImageView ivMonitor) {
                if (checkLogin(false)) {
                    String id = bean.getId();
                    monitorState = bean.getIsMonitor();
                    if (monitorState == 1) {
                        MobclickAgent.onEvent(getActivity(), "qiyejiankong");
                        Intent intent = new Intent(getActivity(), RadarDetailsActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("name", bean.getOrgName());
                        startActivity(intent);
                    } else {
                        startMonitor(id, tvMonitor, ivMonitor,bean);
                    }
                }
            }
        });

        // set tech city callback
        presenter.setTechCityCallBack(new IListCallBack<TechCityEntity>() {
            // One callback serves every area level. The title of data.get(0) picks the list:
            // "province" fills the province cache, "city" builds a city adapter, and any other
            // title is shown as districts.
            @Override
            public void onSuccess(List<TechCityEntity> data) {
                final TechCityEntity filter = data.get(0);
                if (filter == null || filter.title == null) return;
                // Province data is kept in cities so that reopening the popup can reuse it without
                // another request while the keyword is citiesKey. City and district lists are not
                // cached; a new adapter is built for each response.
                if (filter.title.equals("province")) {
                    cities = data.get(0).nameCounts;
                    citiesKey = searchKey;
                    setupProvinceAdapter();
                } else if (filter.title.equals("city")) {
                    // A new city adapter per response means its click listener belongs to that
                    // instance only.
                    cityAdapter = new ProvinceFilterAdapter(getContext(), data.get(0).nameCounts);
                    cityAdapter.setOnItemClickListener(new ProvinceFilterAdapter.OnClickListener() {
                        @Override
                        public void itemClick(SearchCityFilter city) {
                            // With 不限 the tab shows the province's value, and in both cases the
                            // district list is emptied and the search reruns with the current
                            // picks.
                            if ("不限".equals(city.name)) {
                                dismissPopup();
                                tv_area.setText(provinceAdapter.getSelectedFilter().value);
                                if (districtAdapter != null) districtAdapter.clear();
                                applyFilters();
                            } else {
                                dismissPopup();
                                tv_area.setText(city.value);
                                if (districtAdapter != null) districtAdapter.clear();
                                applyFilters();
                            }
                        }
                    });
                    cityRecycler.setAdapter(cityAdapter);
                } else {
                    // Like the city list, the district adapter is rebuilt for each response.
                    districtAdapter = new ProvinceFilterAdapter(getContext(), data.get(0).nameCounts);
                    districtAdapter.setOnItemClickListener(new ProvinceFilterAdapter.OnClickListener() {
                        @Override
                        public void itemClick(SearchCityFilter district) {
                            if (!"不限".equals(district.name)) {
                                tv_area.setText(district.value);
                            } else {
                                // With 不限 the tab falls back to the picked city's value.
                                tv_area.setText(cityAdapter.getSelectedFilter().value);
                            }
                            dismissPopup();
                            applyFilters();
                        }
                    });
                    districtRecycler.setAdapter(districtAdapter);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Marks the row at event.position as monitored and redraws only that row; the position has to
     * be a valid index into companies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void posEvent(MessagePosEvent event){
        int position = event.position;
        companies.get(position).setIsMonitor(1);
        companyAdapter.notifyItemChanged(position);
    }

    /**
     * A new callback that captures this row's views and bean is registered before each request,
     * and a null success body leaves the row unchanged.
     */
    private void startMonitor(String monitorId, TextView tvMonitor, ImageView ivMonitor,SBCompany.ListBean bean) {
        presenter.setMonitorCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    ToastUtils.showHiddenIconToast(getContext(), o.toString());
                    // Both the views and the bean's flag change, so the next monitor click on this
                    // row opens radar details.
                    tvMonitor.setText("查看监控");
                    ivMonitor.setImageResource(R.mipmap.comlist_check_monito);
                    bean.setIsMonitor(1);
                }
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.showHiddenIconToast(getContext(), "监控失败");
            }
        });
        presenter.saveMonitor4(monitorId, getContext());
    }

    @Override
    public void getFilterData(Object data) {
        keyChanged = false;
        if (data == null) return;
        drawers = (ArrayList<SearchDrawer>) data;
        // Dropping the adapter lets setupIndustryAdapter build one for these groups. The list is
        // filled here only if its popup was already inflated; otherwise loadIndustryFilter fills
        // it when the popup opens.
        industryAdapter = null;
        if (industryRecycler != null) {
            for (SearchDrawer drawer : drawers) {
                if ("industry".equals(drawer.title)) {
                    setupIndustryAdapter(drawer.nameCounts, drawer.title);
                }
            }
        }
        if (advancedRecyclerView != null) {
            // The advanced adapter is rebuilt over all groups, including an industry group if one
            // is present.
            advancedFilterAdapter = new DrawerAdapter(getContext(), drawers);
            advancedRecyclerView.setAdapter(advancedFilterAdapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterResultEvent(ItemHolder itemHolder) {
        if (itemHolder == null) return;
        if (itemHolder.getItem().type == 16) {
            if (itemHolder.getItem().subType == 16) {
                secondaryKey = "";
            } else if (itemHolder.getItem().subType == 32) {
                List<SelectedEntity> selects = itemHolder.getItem().selectedEntities;
                Map<String, String> infs = new HashMap<>();
                for (int i = 0; i < selects.size(); i++) {
                    // Entries are keyed by name, so a repeated name keeps the text of the last
                    // selection.
                    infs.put(selects.get(i).name, selects.get(i).text + "");
                }
                Gson gson = new Gson();
                secondaryKey = gson.toJson(infs);
                searchKey = itemHolder.getItem().keyword;
            }
            // A hidden fragment only sets needReload, and handleCompanyResult clears it after the
            // next non-null result.
            if (visible) {
                showLoading();
                refreshData();
            } else {
                needReload = true;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view_company;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onDestroy() {
        presenter.dispose();
        dismissPopup();
        super.onDestroy();
    }

    /**
     * The view and its three lists are inflated once and reused; a tap on the blank view restores
     * the tabs and closes the popup.
     */
    private void showCityPopup() {
        if (provinceView == null) {
            provinceView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_city_filter, null);
            provinceRecycler = (RecyclerView) provinceView.findViewById(R.id.recylerview_provice);
            provinceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            cityRecycler = (RecyclerView) provinceView.findViewById(R.id.recylerview_city);
            cityRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            districtRecycler = (RecyclerView) provinceView.findViewById(R.id.recylerview_dirtect);
            districtRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            provinceView.findViewById(R.id.blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetFilterColors();
                    dismissPopup();
                }
            });
        }
        showPopup(provinceView);
        // The popup shows first. Its lists keep their cached contents or fill when the tech-city
        // callback returns.
        loadCityFilter();
    }

    /**
     * Inflated once like the area popup, with the same blank-view close.
     */
    private void showIndustryPopup() {
        if (industryView == null) {
            industryView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_industry_filter, null);
            industryRecycler = (RecyclerView) industryView.findViewById(R.id.recylerview_industry);
            industryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            industryView.findViewById(R.id.blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetFilterColors();
                    dismissPopup();
                }
            });
        }
        showPopup(industryView);
        loadIndustryFilter();
    }

    /**
     * Reset clears the adapter's and the stored advanced picks and reruns the search while the
     * popup stays open. Confirm copies the adapter's picks, closes and reruns. Industry picks
     * survive both.
     */
    private void showAdvancedPopup() {
        if (advancedView == null) {
            advancedView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_advanced_filter, null);
            advancedRecyclerView = (RecyclerView) advancedView.findViewById(R.id.recylerview_advanced);
            advancedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            resetButton = (TextView) advancedView.findViewById(R.id.tv_reset_btn);
            confirmButton = (TextView) advancedView.findViewById(R.id.tv_confire_btn);
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (advancedFilterAdapter != null) {
                        advancedFilterAdapter.clearSelection();
                        advancedSelections.clear();
                        applyFilters();
                    }
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (advancedFilterAdapter != null) {
                        advancedSelections = advancedFilterAdapter.getSelectedEntities();
                        dismissPopup();
                        applyFilters();
                    }
                }
            });
            advancedView.findViewById(R.id.blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetFilterColors();
                    dismissPopup();
                }
            });
        }
        showPopup(advancedView);
        // Both popups share loadIndustryFilter, which fills whichever of the two lists exists.
        loadIndustryFilter();
    }

    private void loadIndustryFilter() {
        // Filter groups are reused only while the keyword is unchanged. getFilterData resets
        // keyChanged once new groups arrive. Otherwise the old industry and advanced picks are
        // dropped before reloading, because they belonged to the previous results, and the
        // results they still filtered are searched again without them.
        if (drawers != null && !keyChanged) {
            if (industryRecycler != null) {
                for (SearchDrawer drawer : drawers) {
                    if ("industry".equals(drawer.title)) {
                        setupIndustryAdapter(drawer.nameCounts, drawer.title);
                    }
                }
            }
            if (advancedRecyclerView != null) {
                advancedFilterAdapter = new DrawerAdapter(getContext(), drawers);
                advancedRecyclerView.setAdapter(advancedFilterAdapter);
            }
        } else {
            // picked is read before clearing, so the search reruns only when a pick was dropped;
            // with no picks only the group request goes out.
            boolean picked = !industrySelections.isEmpty() || !advancedSelections.isEmpty();
            industrySelections.clear();
            advancedSelections.clear();
            tv_business.setText("行业");
            if (picked) applyFilters();
            // The groups come back through getFilterData, which fills the lists then.
            presenter.loadDrawerGroup(searchKey, getActivity());
        }
    }

    private void loadCityFilter() {
        // The popup still holds the keyword's areas and their pick when they are cached.
        if (cities == null || !searchKey.equals(citiesKey)) {
            // The response reaches the tech-city callback, which caches it together with the
            // keyword.
            presenter.loadTechCities(searchKey, "", getContext().getApplicationContext());
        }
    }

    /**
     * The first call builds the adapter and its listener, and later calls refill it with the
     * cached province list.
     */
    private void setupProvinceAdapter() {
        if (provinceAdapter == null) {
            provinceAdapter = new ProvinceFilterAdapter(getContext(), cities);
            provinceAdapter.setOnItemClickListener(new ProvinceFilterAdapter.OnClickListener() {
                @Override
                public void itemClick(SearchCityFilter province) {
                    // 不限 resets the tab label, empties the lower levels and reruns the search with
                    // the current picks.
                    if ("不限".equals(province.name)) {
                        dismissPopup();
                        tv_area.setText("地区");
                        if (cityAdapter != null) cityAdapter.clear();
                        if (districtAdapter != null) districtAdapter.clear();
                        applyFilters();
                    } else {
                        // A real province does not search yet: the popup stays open while that
                        // province's cities are requested.
                        selectedProvince = province.name;
                        tv_area.setText(province.value);
                        requestWithFilter("province", province.name);
                    }
                }
            });
            provinceRecycler.setAdapter(provinceAdapter);
        } else {
            // The adapter is built once, and later data only replaces its items, so the click
            // listener above is never attached twice. A new keyword's areas drop the old pick,
            // and the results it still filtered are searched again without it.
            boolean picked = provinceAdapter.getSelectedFilter() != null;
            provinceAdapter.replaceFilters(cities);
            tv_area.setText("地区");
            if (cityAdapter != null) cityAdapter.clear();
            if (districtAdapter != null) districtAdapter.clear();
            if (picked) applyFilters();
        }
    }

    /**
     * Builds a one-key JSON filter such as {"province":"<name>"}. On a JSON error nothing is
     * requested and the lower lists are kept; otherwise they are emptied first so no old entries
     * show under the new parent.
     */
    private void requestWithFilter(String key, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (cityAdapter != null) cityAdapter.clear();
        if (districtAdapter != null) districtAdapter.clear();
        presenter.loadTechCities(searchKey, object.toString(), getContext());
    }

    /**
     * A fresh PopupWindow is built for each show. Returning true for ACTION_OUTSIDE consumes
     * outside touches, so the popup closes through the tabs, the blank view, a pick or
     * dismissPopup.
     */
    private void showPopup(View contentView) {
        popupWindow = new PopupWindow(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow = null;
            }
        });
        // Full width, dropped down from the divider view line.
        popupWindow.showAsDropDown(line);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
    }

    /**
     * A new adapter is built only when industryAdapter is null, so repeated calls with the same
     * groups keep the existing list and listener.
     */
    private void setupIndustryAdapter(ArrayList<SearchDrawerFilter> industries, String title) {
        // Built once per data set: getFilterData drops the adapter when a new keyword's groups
        // arrive.
        if (industryAdapter == null) {
            industryAdapter = new IndustryFilterAdapter(getContext(), industries, title);
            industryAdapter.setItemClickListener(new IndustryFilterAdapter.OnClickListener() {
                @Override
                public void itemClick(SearchDrawerFilter industry, String name) {
                    // 不限 clears the industry pick, and any other item replaces it, so at most one
                    // industry entry is sent. Either choice closes the popup and reruns the
                    // search.
                    if ("不限".equals(industry.name)) {
                        industrySelections.clear();
                        tv_business.setText("行业");
                    } else {
                        industrySelections.clear();
                        SelectedEntity industryFilter = new SelectedEntity();
                        industryFilter.count = industry.count;
                        industryFilter.name = name;
                        industryFilter.text = industry.value;
                        industrySelections.add(industryFilter);
                        tv_business.setText(industry.value);
                    }
                    dismissPopup();
                    applyFilters();
                }
            });
            industryRecycler.setAdapter(industryAdapter);
        }
    }

    /**
     * The whole filter JSON is rebuilt from the current picks each time, and the search then
     * restarts at page 1. Later puts overwrite earlier ones under the same key: an advanced pick
     * that shares its name with the industry pick replaces it.
     */
    private void applyFilters() {
        resetFilterColors();
        Map<String, String> infs = new HashMap<>();
        if (provinceAdapter != null && provinceAdapter.getSelectedFilter() != null) {
            infs.put("province", provinceAdapter.getSelectedFilter().name);
        }
        if (cityAdapter != null && cityAdapter.getSelectedFilter() != null) {
            infs.put("city", cityAdapter.getSelectedFilter().name);
        }
        if (districtAdapter != null && districtAdapter.getSelectedFilter() != null) {
            infs.put("city", districtAdapter.getSelectedFilter().name);
        }
        for (int i = 0; i < industrySelections.size(); i++) {
            infs.put(industrySelections.get(i).name, industrySelections.get(i).text);
        }
        for (int i = 0; i < advancedSelections.size(); i++) {
            infs.put(advancedSelections.get(i).name, advancedSelections.get(i).text);
        }
        Gson gson = new Gson();
        secondaryKey = gson.toJson(infs);
        refreshData();
    }

    /**
     * Closes without restoring the tab colors; callers that need the tabs restored also call
     * resetFilterColors or applyFilters.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Like closeFilterPopup, but it leaves the tab highlight as it is.
     */
    public boolean dismissPopupIfShowing() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            int postion = data.getIntExtra("postion", 0);
            companies.get(postion).setIsMonitor(1);
            companyAdapter.notifyItemChanged(postion);
        } else if (requestCode == 3 && resultCode == 4) {
            // A log-in from a row's prompt: the rows' monitor state is the account's.
            mRecyclerView.forceRefresh();
        }
    }
}
