/*
 * Shows a paged list of policy projects for a keyword and a city, with three single-choice filter
 * dropdowns and one advanced multi-field dropdown that narrow the request. A location fix, or a
 * city picked in ChooseCityListActivity, sets selectedCity and reloads page one. Each dropdown
 * opens as a PopupWindow below the filter bar. Its options come from a PolicyConditionBean that
 * PolicyPresenter fetches the first time a dropdown opens; the callback then binds whichever tab
 * selectedTab names. Picking an option, or confirming the advanced panel, goes through
 * applyFilters, which turns the selections into string parameters and calls refreshData.
 * refreshData and loadMoreData both send that same parameter set through TechProjectPresenter, and
 * handlePolicyList replaces or appends the rows depending on the inherited refreshing flag.
 */
package com.braderex.chaapp.ui.fragment.newpolicy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PolicyConditionBean;
import com.braderex.chaapp.bean.PolicyListBean;
import com.braderex.chaapp.presenter.PolicyPresenter;
import com.braderex.chaapp.search.FilterDataListener;
import com.braderex.chaapp.search.activity.ChooseCityListActivity;
import com.braderex.chaapp.search.activity.SubscribeContentActivity;
import com.braderex.chaapp.search.adapter.fragment.DrawerAdapter;
import com.braderex.chaapp.search.adapter.fragment.PolicyListAdapter;
import com.braderex.chaapp.search.bean.SearchDrawer;
import com.braderex.chaapp.search.bean.SearchDrawerFilter;
import com.braderex.chaapp.search.fragment.BaseSerachFragment;
import com.braderex.chaapp.search.presenter.TechProjectPresenter;
import com.braderex.chaapp.ui.activity.TecProDetailActivity;
import com.braderex.chaapp.ui.adapter.newpolicy.ProjectLevelAdapter;
import com.braderex.chaapp.ui.adapter.newpolicy.ProjectStatusAdapter;
import com.braderex.chaapp.ui.adapter.newpolicy.ProjectTechAreaAdapter;
import com.braderex.chaapp.util.InputFilterUtil;
import com.braderex.common.bean.SelectedEntity;
import com.braderex.common.location.LocationHelper;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.LogUtils2;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FilterDataListener so that TechProjectPresenter can push a ready-made advanced drawer
 * list through getFilterData, which replaces the list built locally in bindAdvancedData.
 */
public class PolicyFragment extends BaseSerachFragment implements FilterDataListener {

    public static final String TAG = "PolicyFragment";
    private PolicyPresenter policyPresenter;
    /**
     * Backing list shared with policyListAdapter. handlePolicyList clears and refills it in place,
     * never replacing the reference, so the adapter and the item click handler see the same rows
     * by position.
     */
    private List<PolicyListBean.PolicyList> policyList = new ArrayList<>();
    private PolicyListAdapter policyListAdapter;
    private TechProjectPresenter projectPresenter;
    /**
     * Non-empty means bindAdvancedData skips rebuilding; it is filled either there, from the
     * condition bean, or wholesale by getFilterData.
     */
    private List<SearchDrawer> drawers = new ArrayList<SearchDrawer>();//筛选项

    /**
     * 标记刷新所用
     */
    private String filterFlag = "0";//是否执行过高级搜索 0 没执行过 ， 1 执行过

    private ProjectLevelAdapter levelAdapter;
    private ProjectStatusAdapter statusAdapter;
    private ProjectTechAreaAdapter techAreaAdapter;
    private DrawerAdapter drawerAdapter;
    private SearchDrawerFilter searchDrawerData;
    private LocationHelper locationHelper;
    /**
     * Stays null until the condition callback set in lazyLoad succeeds; every dropdown opening
     * checks it in dispatchPopupData and requests it while null.
     */
    private PolicyConditionBean policyCondition;

    private TextView advancedResetBtn;
    private TextView advancedConfirmBtn;

    /**
     * Each dropdown's content view is inflated once on first opening and then reused, although
     * showPopup wraps it in a new PopupWindow every time.
     */
    private View levelView;
    private View statusView;
    private View techView;
    private View advancedView;

    private RecyclerView levelRecycler;
    private RecyclerView statusRecycler;
    private RecyclerView techRecycler;
    private RecyclerView advancedRecycler;

    /**
     * Filled in initData with one drawer titled project_level holding five entries, whose name and
     * value come from the same array element and whose count is the element's index (0 to 4).
     */
    private List<SearchDrawer> drawerList = new ArrayList<>();
    /**
     * For level, status and tech area, the item click handlers clear the list before adding, so
     * each holds at most one entry. selectedAdvanced is instead replaced by the adapter's list on
     * confirm.
     */
    private List<SelectedEntity> selectedLevels = new ArrayList<>();
    private List<SelectedEntity> selectedStatuses = new ArrayList<>();
    private List<SelectedEntity> selectedTechAreas = new ArrayList<>();
    private List<SelectedEntity> selectedAdvanced = new ArrayList<>();

    /**
     * The nine advanced drawers. Their title strings, set in bindAdvancedData, are the same keys
     * applyFilters matches to route each advanced selection into its filter field.
     */
    private SearchDrawer createYearDrawer = new SearchDrawer();
    private SearchDrawer takeMoneyDrawer = new SearchDrawer();
    private SearchDrawer farenZigeDrawer = new SearchDrawer();
    private SearchDrawer utilityPatentDrawer = new SearchDrawer();
    private SearchDrawer doctorDrawer = new SearchDrawer();
    private SearchDrawer expertDrawer = new SearchDrawer();
    private SearchDrawer buildingDrawer = new SearchDrawer();
    private SearchDrawer studyDrawer = new SearchDrawer();
    private SearchDrawer taxDrawer = new SearchDrawer();

    private String province = "";
    private String city = "";
    private String district = "";
    /**
     * Forwarded to ChooseCityListActivity together with selectedCity, and updated again from its
     * result code 3.
     */
    private boolean locationSuccess = false;
    private int selectedTab = 0;//当前点开的筛选项

    /**
     * Request parameters that applyFilters derives from the selections. Both refreshData and
     * loadMoreData pass every one of them to loadPolicyList, so a load-more page uses the same
     * filters as its first page.
     */
    private String levelFilter = "";
    private String statusFilter = "";
    private String techFilter = "";
    private String createYearFilter = "";
    private String takeMoneyFilter = "";
    private String farenZigeFilter = "";
    private String utilityPatentFilter = "";
    private String doctorFilter = "";
    private String expertFilter = "";
    private String buildingFilter = "";
    private String studyFilter = "";
    private String taxFilter = "";
    /**
     * City sent with every list request; set by the location callback or by onActivityResult, and
     * cleared when location fails.
     */
    private String selectedCity = "";

    @BindView(R.id.rl_project_level)
    public RelativeLayout rl_project_level;//项目级别

    @BindView(R.id.rl_project_status)
    public RelativeLayout rl_project_status;//申报状态

    @BindView(R.id.rl_tech_field)
    public RelativeLayout rl_tech_field;//所属领域

    @BindView(R.id.rl_advanced)
    public RelativeLayout rl_advanced;//高级

    @BindView(R.id.tv_project_level)
    public TextView tv_project_level;//项目级别

    @BindView(R.id.tv_project_status)
    public TextView tv_project_status;//申报状态

    @BindView(R.id.tv_tech_field)
    public TextView tv_tech_field;//所属领域

    @BindView(R.id.tv_advanced)
    public TextView tv_advanced;//高级

    @BindView(R.id.iv_project_level)
    public ImageView iv_project_level;//项目级别

    @BindView(R.id.iv_project_status)
    public ImageView iv_project_status;//申报状态

    @BindView(R.id.iv_tech_field)
    public ImageView iv_tech_field;//所属领域

    @BindView(R.id.img_advanced)
    public ImageView img_advanced;//高级

    @BindView(R.id.data_nub_txt)
    public TextView data_nub_txt;//项目个数

    @BindView(R.id.filter_btn_txt)
    public TextView filter_btn_txt;//筛选按钮

    @BindView(R.id.tv_choose_city_list)
    public TextView tv_choose_city_list;// 搜索点击自动定位到选择的城市

    /**
     * At most one dropdown is shown at a time. The dismiss listener nulls this field, so the
     * header click handlers read null as closed.
     */
    private PopupWindow popupWindow;

    /**
     * Callers must put a "keyword" string into the bundle, because onAttach reads it from the
     * arguments.
     */
    public static PolicyFragment newInstance(@NonNull Bundle bundle){
        PolicyFragment fragment = new PolicyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // searchKey is read here, and projectPresenter is created here, so both exist before
        // lazyLoad and the list requests use them.
        searchKey = getArguments().getString("keyword");
        projectPresenter = new TechProjectPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_policy;
    }

    @Override
    public void initData() {

        policyPresenter = new PolicyPresenter();

        locationHelper = new LocationHelper(getContext());
        // Every location result, success or failure, updates selectedCity and reloads page one, so
        // the list follows the most recent fix.
        locationHelper.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 is the success case for AMapLocation; anything else falls
                // through to the failure branch.
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    LogUtils2.logError("location", aMapLocation.toStr());
                    province = aMapLocation.getProvince();//省
                    city = aMapLocation.getCity();//市
                    district = aMapLocation.getDistrict();//区

                    locationSuccess = true;
                    //定位成功提示
                    tv_choose_city_list.setText(city);
                    selectedCity = city;
                    refreshData();
                } else {
                    //定位失败
                    LogUtils2.logError("location", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    locationSuccess = false;
                    tv_choose_city_list.setText("");
                    selectedCity = "";//定位失败，城市值置空
                    // On failure the request still runs, with an empty city, so the list is not
                    // left waiting for a fix.
                    refreshData();
                }
            }
        });
        locationHelper.startLocation();

        String[] strArray = new String[]{
                "",
                "",
                "",
                "",
                ""
        };

        // Turns the array into SearchDrawerFilter entries, so that entry i has count i.
        List<SearchDrawerFilter> levelList = new ArrayList<>();
        for (int i = 0; i < strArray.length; i++) {
            SearchDrawerFilter searchDrawerFilter_data = new SearchDrawerFilter();
            searchDrawerFilter_data.name = strArray[i];
            searchDrawerFilter_data.value = strArray[i];
            searchDrawerFilter_data.count = i;
            levelList.add(searchDrawerFilter_data);
        }
        SearchDrawer searchDrawer = new SearchDrawer();
        searchDrawer.title = "project_level";
        searchDrawer.titleCn = "";
        searchDrawer.nameCounts = (ArrayList) levelList;
        drawerList.add(searchDrawer);

        //项目项目级别
        rl_project_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedTab is set before the open or close decision so that dispatchPopupData,
                // and the condition callback arriving later, know which list to bind. When any
                // dropdown is already open, tapping this header only closes it instead of
                // switching dropdowns.
                selectedTab = 1;
                if (popupWindow != null && popupWindow.isShowing()) {
                    resetFilterColors();
                    popupWindow.dismiss();
                } else {
                    // The header is highlighted and its arrow flipped before the popup opens;
                    // resetFilterColors undoes this for all four headers together.
                    tv_project_level.setTextColor(Color.parseColor("#128BED"));
                    iv_project_level.setImageResource(R.mipmap.icon_search_arrow_up);
                    showLevelPopup(policyCondition);
                }
            }
        });

        //项目项目状态
        rl_project_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the level header, but for tab 2, the audit state list.
                selectedTab = 2;
                if (popupWindow != null && popupWindow.isShowing()) {
                    resetFilterColors();
                    popupWindow.dismiss();
                } else {
                    tv_project_status.setTextColor(Color.parseColor("#128BED"));
                    iv_project_status.setImageResource(R.mipmap.icon_search_arrow_up);
                    showStatusPopup(policyCondition);
                }
            }
        });
        //项目所属领域
        rl_tech_field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for tab 3, the technical field list.
                selectedTab = 3;
                if (popupWindow != null && popupWindow.isShowing()) {
                    resetFilterColors();
                    popupWindow.dismiss();
                } else {
                    tv_tech_field.setTextColor(Color.parseColor("#128BED"));
                    iv_tech_field.setImageResource(R.mipmap.icon_search_arrow_up);
                    showTechFieldPopup(policyCondition);
                }
            }
        });

        //高级选项
        rl_advanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle for tab 4, the advanced panel built from several condition lists.
                selectedTab = 4;
                if (popupWindow != null && popupWindow.isShowing()) {
                    resetFilterColors();
                    popupWindow.dismiss();
                } else {
                    tv_advanced.setTextColor(Color.parseColor("#128BED"));
                    img_advanced.setImageResource(R.mipmap.icon_search_arrow_up);
                    showAdvancedPopup(policyCondition);
                }
            }
        });

        //筛选按钮
        filter_btn_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the subscription screen only when checkLogin(false) passes.
                if (checkLogin(false)) {
                    Intent intent = new Intent(getContext(), SubscribeContentActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 选择城市
        tv_choose_city_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ChooseCityListActivity.class);
                intent.putExtra("isLocationSuccess", locationSuccess);
                intent.putExtra("locationCity", selectedCity);
                // Request code 1 is the one onActivityResult checks; the chooser receives the
                // current city and whether the last location attempt succeeded.
                startActivityForResult(intent, 1);
            }
        });
    }


    /**
     * On first use, inflates the advanced panel and wires reset, confirm and blank-area taps;
     * every call then shows it and binds data through dispatchPopupData.
     */
    private void showAdvancedPopup(PolicyConditionBean policyConditionBean) {
        if (advancedView == null) {
            advancedView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_pro_advanced, null);
            advancedRecycler = (RecyclerView) advancedView.findViewById(R.id.recylerview_advanced);
            View advancedScrollView = (View) advancedView.findViewById(R.id.view_advance_blank);

            advancedRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

            advancedResetBtn = (TextView) advancedView.findViewById(R.id.tv_pro_reset_btn);
            advancedConfirmBtn = (TextView) advancedView.findViewById(R.id.tv_pro_confire_btn);

            //重置按钮
            advancedResetBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset and confirm both do nothing until bindAdvancedData or getFilterData
                    // has created drawerAdapter, which can happen when the condition request is
                    // still loading or has failed.
                    if (drawerAdapter != null) {
                        drawerAdapter.reset();
                        // Clearing selectedAdvanced makes applyFilters take its else branch, which
                        // blanks all nine advanced filters before the reload.
                        selectedAdvanced.clear();
                        dismissPopup();
                        applyFilters();
                    }
                }
            });

            //确定按钮
            advancedConfirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (drawerAdapter != null) {
                        // Takes the adapter's current selections. applyFilters then copies the
                        // text of each entry into the filter field whose drawer title matches the
                        // entry's name.
                        selectedAdvanced = drawerAdapter.getSelectedList();
                        dismissPopup();
                        applyFilters();
                    }
                }
            });

            advancedScrollView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the blank area under the list closes the panel without applying
                    // anything, so filters stay as they were.
                    resetFilterColors();
                    dismissPopup();
                }
            });
        }
        showPopup(advancedView);

        // Binding happens after showPopup, so when the conditions are already loaded the recycler
        // is populated while the window is visible.
        dispatchPopupData(policyConditionBean);

    }

    /**
     * 所属领域
     */
    private void showTechFieldPopup(PolicyConditionBean policyConditionBean) {
        // Same lazy inflate and reuse pattern as the advanced panel, without reset or confirm
        // buttons; a tap on an item applies it straight away in bindTechFieldAdapter.
        if (techView == null) {
            techView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_tech_field, null);
            View techBlankView = (View) techView.findViewById(R.id.view_tech_blank);
            techRecycler = (RecyclerView) techView.findViewById(R.id.recylerview_tech_field);
            techRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            //空白处消失
            techBlankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetFilterColors();
                    dismissPopup();
                }
            });
        }
        showPopup(techView);
        dispatchPopupData(policyConditionBean);
    }

    /**
     * 申报状态
     */
    private void showStatusPopup(PolicyConditionBean policyConditionBean) {
        // Lazy inflate for the audit state dropdown; selecting happens in bindStatusAdapter's item
        // listener.
        if (statusView == null) {
            statusView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_project_status, null);
            View statusBlankView = (View) statusView.findViewById(R.id.view_status_blank);
            statusRecycler = (RecyclerView) statusView.findViewById(R.id.recylerview_project_status);
            statusRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            //空白处消失
            statusBlankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetFilterColors();
                    dismissPopup();
                }
            });
        }
        showPopup(statusView);
        dispatchPopupData(policyConditionBean);
    }


    /**
     * 项目级别
     */
    private void showLevelPopup(PolicyConditionBean policyConditionBean) {
        // Lazy inflate for the level dropdown; selecting happens in bindLevelAdapter's item
        // listener.
        if (levelView == null) {
            levelView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_project_level, null);
            View levelBlankView = (View) levelView.findViewById(R.id.view_level_blank);
            levelRecycler = (RecyclerView) levelView.findViewById(R.id.recylerview_project_level);
            levelRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

            //空白处消失
            levelBlankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetFilterColors();
                    dismissPopup();
                }
            });
        }
        showPopup(levelView);
        dispatchPopupData(policyConditionBean);
    }

    /**
     * Two paths. With no condition bean yet, it requests one and shows loading; the callback
     * installed in lazyLoad then performs the same selectedTab switch once data arrives. With a
     * bean, it binds the list for the current tab at once. Every bind passes an empty
     * selectedValue to the adapter.
     */
    private void dispatchPopupData(PolicyConditionBean policyConditionBean) {
        if (policyConditionBean == null) {
            // 筛选条件尚未加载，先请求
            policyPresenter.loadPolicyCondition(getContext());
            showLoading();
            return;
        }
        if (selectedTab == 1) {
            //项目级别
            bindLevelAdapter(policyConditionBean.levelList, "");
        } else if (selectedTab == 2) {
            //申报状态
            bindStatusAdapter(policyConditionBean.auditStateList, "");
        } else if (selectedTab == 3) {
            //所属领域
            bindTechFieldAdapter(policyConditionBean.technicalFieldList, "");
        } else if (selectedTab == 4) {
            //高级选项
            bindAdvancedData(policyConditionBean);
        }
    }

    /*绑定高级选项的数据*/
    private void bindAdvancedData(PolicyConditionBean policyConditionBean) {
        // Returns early if the advanced panel was never inflated, which can happen when the
        // condition callback arrives while selectedTab is 4 but advancedRecycler is still null.
        if (advancedRecycler == null) {
            return;
        }
        // Drawers are built from the bean only once. Later openings, and any list delivered by
        // getFilterData, skip this block and only get a fresh adapter below.
        if (drawers.isEmpty()) {
            createYearDrawer.title = "create_year";
            createYearDrawer.titleCn = "";

            takeMoneyDrawer.titleCn = "";
            takeMoneyDrawer.title = "take_money";

            farenZigeDrawer.titleCn = "企业是否独立法人资格";
            farenZigeDrawer.title = "search_faren_zige";

            utilityPatentDrawer.titleCn = "有效实用新型专利或软著数";
            utilityPatentDrawer.title = "search_utility_patent";


            doctorDrawer.titleCn = "";
            doctorDrawer.title = "search_doctor";

            expertDrawer.titleCn = "";
            expertDrawer.title = "search_expert";

            buildingDrawer.titleCn = "";
            buildingDrawer.title = "search_isbuilding";

            studyDrawer.titleCn = "";
            studyDrawer.title = "search_study";

            taxDrawer.titleCn = "税务增收方式";
            taxDrawer.title = "search_tax";

//注册年限
            ArrayList<SearchDrawerFilter> createYearsList =
                    new ArrayList<>();
            // Each of the nine blocks below copies name and value from one condition list into
            // SearchDrawerFilter entries. A null list leaves that drawer with an empty option list
            // rather than failing. searchDrawerData is a field reused as scratch for every entry.
            List<PolicyConditionBean.EstablishYearsList> establishYearsList = policyConditionBean.establishYearsList;
            if (establishYearsList != null) {
                for (int i = 0; i < policyConditionBean.establishYearsList.size(); i++) {

                    searchDrawerData = new SearchDrawerFilter();
                    searchDrawerData.name = policyConditionBean.establishYearsList.get(i).name;
                    searchDrawerData.value = policyConditionBean.establishYearsList.get(i).value;

                    createYearsList.add(searchDrawerData);
                }
            }


//纳税规模
            ArrayList<SearchDrawerFilter> takeMoneyList = new ArrayList<>();
            List<PolicyConditionBean.RevenueScaleList> revenueScaleList = policyConditionBean.revenueScaleList;
            if (revenueScaleList != null) {
                for (int i = 0; i < policyConditionBean.revenueScaleList.size(); i++) {
                    searchDrawerData = new SearchDrawerFilter();
                    searchDrawerData.name = policyConditionBean.revenueScaleList.get(i).name;
                    searchDrawerData.value = policyConditionBean.revenueScaleList.get(i).value;

                    takeMoneyList.add(searchDrawerData);
                }
            }

//企业是否独立法人资格
            ArrayList<SearchDrawerFilter> farenZigeList = new ArrayList<>();
            List<PolicyConditionBean.IsIndependenceLegalList> isIndependenceLegalList = policyConditionBean.isIndependenceLegalList;
            if (isIndependenceLegalList != null) {
                for (int i = 0; i < policyConditionBean.isIndependenceLegalList.size(); i++) {
                    searchDrawerData = new SearchDrawerFilter();
                    searchDrawerData.name = policyConditionBean.isIndependenceLegalList.get(i).name;
                    searchDrawerData.value = policyConditionBean.isIndependenceLegalList.get(i).value;

                    farenZigeList.add(searchDrawerData);
                }
            }
            //有效实用新型专利或软著数

            ArrayList<SearchDrawerFilter> utilityPatentList = new ArrayList<>();
            List<PolicyConditionBean.UtilityModelsPatentNumberList> utilityModelsPatentNumberList = policyConditionBean.utilityModelsPatentNumberList;
            if (utilityModelsPatentNumberList != null) {
                for (int i = 0; i < policyConditionBean.utilityModelsPatentNumberList.size(); i++) {
                    searchDrawerData = new SearchDrawerFilter();
                    searchDrawerData.name = policyConditionBean.utilityModelsPatentNumberList.get(i).name;
                    searchDrawerData.value = policyConditionBean.utilityModelsPatentNumberList.get(i).value;

                    utilityPatentList.add(searchDrawerData);
                }
            }


            //博士以上人员数
            ArrayList<SearchDrawerFilter> doctorList = new ArrayList<>();
            List<PolicyConditionBean.DoctorEmployeeList> doctorEmployeeList = policyConditionBean.doctorEmployeeList;
            if (doctorEmployeeList != null) {
                for (int i = 0; i < policyConditionBean.doctorEmployeeList.size(); i++) {
                    searchDrawerData = new SearchDrawerFilter();
                    searchDrawerData.name = policyConditionBean.doctorEmployeeList.get(i).name;
                    searchDrawerData.value = policyConditionBean.doctorEmployeeList.get(i).value;

                    doctorList.add(searchDrawerData);
                }
            }
            //高级职称人员数

            ArrayList<SearchDrawerFilter> expertList = new ArrayList<>();
            List<PolicyConditionBean.ExpertEmployeeList> expertEmployeeList = policyConditionBean.expertEmployeeList;
            if (expertEmployeeList != null) {
                for (int i = 0; i < policyConditionBean.expertEmployeeList.size(); i++) {
                    searchDrawerData = new SearchDrawerFilter();
                    searchDrawerData.name = policyConditionBean.expertEmployeeList.get(i).name;
                    searchDrawerData.value = policyConditionBean.expertEmployeeList.get(i).value;

                    expertList.add(searchDrawerData);
                }
            }

            //是否涉及建设项目
            ArrayList<SearchDrawerFilter> buildingList = new ArrayList<>();
            List<PolicyConditionBean.IsConstructProjectList> isConstructProjectList = policyConditionBean.isConstructProjectList;
            if (isConstructProjectList != null) {
                for (int i = 0; i < policyConditionBean.isConstructProjectList.size(); i++) {
                    searchDrawerData = new SearchDrawerFilter();
                    searchDrawerData.name = policyConditionBean.isConstructProjectList.get(i).name;
                    searchDrawerData.value = policyConditionBean.isConstructProjectList.get(i).value;

                    buildingList.add(searchDrawerData);
                }
            }


            //是否涉及研究项目

            ArrayList<SearchDrawerFilter> studyList = new ArrayList<>();
            List<PolicyConditionBean.IsStudyProjectList> isStudyProjectList = policyConditionBean.isStudyProjectList;
            if (isStudyProjectList != null) {
                for (int i = 0; i < policyConditionBean.isStudyProjectList.size(); i++) {
                    searchDrawerData = new SearchDrawerFilter();
                    searchDrawerData.name = policyConditionBean.isStudyProjectList.get(i).name;
                    searchDrawerData.value = policyConditionBean.isStudyProjectList.get(i).value;

                    studyList.add(searchDrawerData);
                }
            }
            //税务类型方式

            ArrayList<SearchDrawerFilter> taxList = new ArrayList<>();
            List<PolicyConditionBean.TaxTypeList> taxTypeList = policyConditionBean.taxTypeList;
            if (taxTypeList != null) {
                for (int i = 0; i < policyConditionBean.taxTypeList.size(); i++) {
                    searchDrawerData = new SearchDrawerFilter();
                    searchDrawerData.name = policyConditionBean.taxTypeList.get(i).name;
                    searchDrawerData.value = policyConditionBean.taxTypeList.get(i).value;

                    taxList.add(searchDrawerData);
                }
            }


            // Drawers are added in a fixed order, and that order is the order of the sections in
            // the advanced panel.
            createYearDrawer.nameCounts = createYearsList;
            takeMoneyDrawer.nameCounts = takeMoneyList;
            farenZigeDrawer.nameCounts = farenZigeList;
            utilityPatentDrawer.nameCounts = utilityPatentList;
            doctorDrawer.nameCounts = doctorList;
            expertDrawer.nameCounts = expertList;
            buildingDrawer.nameCounts = buildingList;
            studyDrawer.nameCounts = studyList;
            taxDrawer.nameCounts = taxList;
            drawers.clear();
            drawers.add(createYearDrawer);
            drawers.add(takeMoneyDrawer);
            drawers.add(farenZigeDrawer);
            drawers.add(utilityPatentDrawer);
            drawers.add(doctorDrawer);
            drawers.add(expertDrawer);
            drawers.add(buildingDrawer);
            drawers.add(studyDrawer);
            drawers.add(taxDrawer);


        }
        // A new DrawerAdapter is built on every opening over the same drawers list.
        drawerAdapter = new DrawerAdapter(getContext(), drawers);
        advancedRecycler.setAdapter(drawerAdapter);

    }

    private void showPopup(View contentView) {
        // Full width and content height, anchored below rl_project_level for every dropdown, so
        // all four panels open from the same spot under the filter bar.
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(0);
        popupWindow.setClippingEnabled(true);       //设置裁剪，防止宽度超出屏幕
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the reference on dismiss lets the header handlers and
                // dismissPopupIfShowing treat null as no open dropdown.
                popupWindow = null;
            }
        });
        popupWindow.showAsDropDown(rl_project_level);

        //点击外部无法消失
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
    }

    /**
     * 重置 textview 颜色
     */
    private void resetFilterColors() {
        // All four headers are reset together, because only one can be highlighted and the caller
        // does not track which.
        tv_project_level.setTextColor(Color.parseColor("#666666"));
        iv_project_level.setImageResource(R.mipmap.icon_search_arrow_down);

        tv_project_status.setTextColor(Color.parseColor("#666666"));
        iv_project_status.setImageResource(R.mipmap.icon_search_arrow_down);

        tv_tech_field.setTextColor(Color.parseColor("#666666"));
        iv_tech_field.setImageResource(R.mipmap.icon_search_arrow_down);

        tv_advanced.setTextColor(Color.parseColor("#666666"));
        img_advanced.setImageResource(R.mipmap.icon_search_arrow_down);
    }

    @Override
    public void lazyLoad() {

        // Installed here, not in initData, so condition requests made from dispatchPopupData rely
        // on lazyLoad having run first. On success it caches the bean in policyCondition for later
        // openings and binds the tab that was open when the request started.
        policyPresenter.setPolicyConditionCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                hideLoading();
                policyCondition = (PolicyConditionBean) o;
                if (selectedTab == 1) {
                    //项目级别
                    bindLevelAdapter(policyCondition.levelList, "");
                } else if (selectedTab == 2) {
                    //申报状态
                    bindStatusAdapter(policyCondition.auditStateList, "");
                } else if (selectedTab == 3) {
                    //所属领域
                    bindTechFieldAdapter(policyCondition.technicalFieldList, "");
                } else if (selectedTab == 4) {
                    //高级选项
                    bindAdvancedData(policyCondition);
                }


            }

            @Override
            public void onError(int code, String err) {
                // On failure policyCondition stays null, so the next dropdown opening requests the
                // conditions again.
                hideLoading();
            }
        });

        projectPresenter.setFilterListener(this);

        // A list error shows the empty view and ends the refresh animation with 0 new items,
        // leaving whatever rows were already loaded.
        projectPresenter.setPolicyCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handlePolicyList((PolicyListBean) data);
            }

            @Override
            public void onError(int type, String msg) {
                LogHelper.log("", "");
                mRecyclerView.setEmptyView(mEmptyView);
                mRecyclerView.refreshComplete(0);
                ToastUtils.show(context, "您的网络不给力");
            }
        });
        //政策列表适配器
        policyListAdapter = new PolicyListAdapter(getContext(), searchKey, policyList);
        adapter = new LRecyclerViewAdapter(policyListAdapter);
        mRecyclerView.setAdapter(adapter);
        // position indexes policyList directly, which relies on handlePolicyList keeping the list
        // and the inner adapter in step through notifyDataSetChanged.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (checkLogin(true)) {
                    PolicyListBean.PolicyList policy = policyList.get(position);

                    // A missing declare date is passed on as "--"; the numeric id is sent as a
                    // string under tecProId.
                    String declareDateStr = policy.declareDateStr == null ? "--" : policy.declareDateStr;
                    String techProId = String.valueOf(policy.id);

                    if (checkLogin(false)) {
                        Intent intent = new Intent(getActivity(), TecProDetailActivity.class);
                        intent.putExtra("tecProId", techProId);
                        intent.putExtra("time", declareDateStr);
                        intent.putExtra("province", policy.province);
                        intent.putExtra("city", policy.city);
                        intent.putExtra("stateStr", policy.stateStr);
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * Public entry point that closes an open dropdown and resets the header colors. The return
     * value tells the caller whether anything was closed.
     */
    public boolean dismissPopupIfShowing() {
        if (popupWindow != null && popupWindow.isShowing()) {
            resetFilterColors();
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Handles every page result. With refreshing false (the refreshData path) it replaces the rows
     * and shows the empty view for an empty page. With refreshing true (the loadMoreData path) it
     * appends the rows, or marks no more when a page comes back empty. pageNumber advances after
     * each result, so the next loadMoreData asks for the following page.
     */
    private void handlePolicyList(PolicyListBean policyListBean) {
        scrollToTop();
        // After the first applyFilters, filterFlag stays "1", and each result then hides the
        // loading indicator that applyFilters shows.
        if ("1".equals(filterFlag)) {
            hideLoading();
        }
        if (policyListBean == null) {
            return;
        }
        if (policyListBean.count != null) {
            // count is a string and is shown as received; a null count keeps the previous number
            // on screen.
            data_nub_txt.setText(policyListBean.count);
        }
        if (refreshing) {
            if (policyListBean.list.size() == 0) {
                mRecyclerView.setNoMore(true);
            } else {
                policyList.addAll(policyListBean.list);
            }
        } else {
            // Only first-page loads log the analytics event and push the current keyword into the
            // adapter.
            MobclickAgent.onEvent(getContext(), "xiangmusousuo");
            policyListAdapter.setKeyword(searchKey);

            if (policyListBean.list.size() == 0) {
                policyList.clear();
                mRecyclerView.setEmptyView(mEmptyView);
            } else {
                mRecyclerView.setNoMore(false);
                policyList.clear();
                policyList.addAll(policyListBean.list);
            }
        }
        // Any successful result clears needReload, so onVisibleChanged does not force another
        // refresh.
        needReload = false;

        adapter.getInnerAdapter().notifyDataSetChanged();
        pageNumber++;
        // 前几页已加载条数少于总数时继续加载下一页
        if (pageNumber == 2|| pageNumber == 3 || pageNumber == 4) {
            // The guard skips the chain when the server count is empty or the literal "null",
            // which would not compare as a number.
            if (!TextUtils.isEmpty(policyListBean.count)&&!"null".equals(policyListBean.count)) {
                if (InputFilterUtil.compare("" + policyList.size(), policyListBean.count) == -1) {
                    loadMoreData();
                }
            }
        }

    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        // Becoming visible with needReload still set forces a refresh and re-enables load-more
        // first, so an earlier no-more state does not block the new list.
        if (visible) {
            this.visible = true;
            if (needReload) {
                mRecyclerView.setNoMore(false);
                mRecyclerView.forceRefresh();
            }
        } else {
            this.visible = false;
        }
    }


    @Override
    protected void refreshData() {
        // refreshing false and page 1 make handlePolicyList replace the rows rather than append.
        // The request sends searchKey, the three tab filters, the nine advanced filters,
        // selectedCity, the page as a string and a page size of "10".
        refreshing = false;
        pageNumber = 1;
        projectPresenter.loadPolicyList(getActivity(), searchKey, levelFilter, statusFilter, techFilter, createYearFilter,
                takeMoneyFilter, farenZigeFilter, utilityPatentFilter, doctorFilter, expertFilter,
                buildingFilter, studyFilter, taxFilter, "", selectedCity, "", pageNumber + "", "10", "", "");
    }

    /**
     * Stores the keyword that the next refreshData or loadMoreData sends, and asks the list to
     * refresh.
     */
    public void updateSearchKey(String searchKey) {
        this.searchKey = searchKey;
        mRecyclerView.forceToRefresh();
    }

    @Override
    protected void loadMoreData() {
        // Same request as refreshData with the current pageNumber, which handlePolicyList has
        // already advanced past the last loaded page.
        refreshing = true;
        projectPresenter.loadPolicyList(getActivity(), searchKey, levelFilter, statusFilter, techFilter, createYearFilter,
                takeMoneyFilter, farenZigeFilter, utilityPatentFilter, doctorFilter, expertFilter,
                buildingFilter, studyFilter, taxFilter, "", selectedCity, "", pageNumber + "", "10", "", "");
    }

    @Override
    public void getFilterData(Object data) {
        // keyChanged is cleared even when data is null; only a non-null list replaces drawers and
        // hides loading.
        keyChanged = false;
        //填写选项
        if (data == null) {
            return;
        }
        hideLoading();
        // Replacing drawers with a non-empty list means bindAdvancedData will not rebuild it from
        // the condition bean; the adapter is rebound only if the advanced panel exists.
        drawers = (List<SearchDrawer>) data;
        if (advancedRecycler != null) {
            drawerAdapter = new DrawerAdapter(getContext(), drawers);
            advancedRecycler.setAdapter(drawerAdapter);
        }
    }


    /*项目领域*/
    private void bindTechFieldAdapter(List<PolicyConditionBean.TechnicalFieldList> data, String selectedValue) {
        // A new adapter is built on each opening. An item whose name is empty clears the tech
        // selection and the header label. Any other item becomes the single selection, whose name
        // is the adapter's type argument (later sent as techFilter) and whose text is the item's
        // value (shown on the header). Either way the dropdown closes and the filters are applied.
        techAreaAdapter = new ProjectTechAreaAdapter(getContext(), data, selectedValue);
        //所属领域Item 点击监听
        techAreaAdapter.setItemClickListener(new ProjectTechAreaAdapter.OnClickListener() {
            @Override
            public void itemClick(PolicyConditionBean.TechnicalFieldList data, String type){



                if ("".equals(data.name)) {
                    selectedTechAreas.clear();
                    tv_tech_field.setText("");
                }else {
                    selectedTechAreas.clear();
                    SelectedEntity selected = new SelectedEntity();
                    selected.name = type;
                    selected.text = data.value;
                    selectedTechAreas.add(selected);
                    tv_tech_field.setText(data.value);
                }
                dismissPopup();
                applyFilters();



            }
        });
        techRecycler.setAdapter(techAreaAdapter);
    }


    /* 申报状态*/
    private void bindStatusAdapter(List<PolicyConditionBean.AuditStateList> data, String selectedValue) {
        // Same single-selection flow as the tech field list: for audit states, the type goes to
        // statusFilter and the value goes to the status header.
        statusAdapter = new ProjectStatusAdapter(getContext(), data, selectedValue);
        //申报状态Item 点击监听
        statusAdapter.setItemClickListener(new ProjectStatusAdapter.OnClickListener() {
            @Override
            public void itemClick(PolicyConditionBean.AuditStateList data, String type) {


                if ("".equals(data.name)) {
                    selectedStatuses.clear();
                    tv_project_status.setText("");
                }else {
                    selectedStatuses.clear();
                    SelectedEntity selected = new SelectedEntity();
                    selected.name = type;
                    selected.text = data.value;
                    selectedStatuses.add(selected);
                    tv_project_status.setText(data.value);
                }
                dismissPopup();
                applyFilters();



            }
        });
        statusRecycler.setAdapter(statusAdapter);
    }


    /* 项目级别*/
    private void bindLevelAdapter(List<PolicyConditionBean.LevelList> data, String selectedValue) {
        // Same single-selection flow again: for levels, the type goes to levelFilter and the value
        // goes to the level header.
        levelAdapter = new ProjectLevelAdapter(getContext(), data, selectedValue);
        //项目级别 Item 点击监听
        levelAdapter.setItemClickListener(new ProjectLevelAdapter.OnClickListener() {
            @Override
            public void itemClick(PolicyConditionBean.LevelList data, String type) {



                if ("".equals(data.name)) {
                    selectedLevels.clear();
                    tv_project_level.setText("");
                }else {
                    selectedLevels.clear();
                    SelectedEntity selected = new SelectedEntity();
                    selected.name = type;
                    selected.text = data.value;
                    selectedLevels.add(selected);
                    tv_project_level.setText(data.value);
                }
                dismissPopup();
                applyFilters();



            }
        });
        levelRecycler.setAdapter(levelAdapter);
    }


    /**
     * Rebuilds every request parameter from the selection lists, then reloads page one. The three
     * tab filters take the name of their single entry, or become empty.
     */
    private void applyFilters() {
        resetFilterColors();

        if (selectedLevels != null && selectedLevels.size() > 0) {
            levelFilter = selectedLevels.get(0).name;
        } else {
            levelFilter = "";
        }

        if (selectedStatuses != null && selectedStatuses.size() > 0) {
            statusFilter = selectedStatuses.get(0).name;
        } else {
            statusFilter = "";
        }

        if (selectedTechAreas != null && selectedTechAreas.size() > 0) {
            techFilter = selectedTechAreas.get(0).name;
        } else {
            techFilter = "";
        }

        // Advanced entries are routed by their name, which matches the drawer titles set in
        // bindAdvancedData. For example, an entry named "search_tax" copies its text into
        // taxFilter. Only when the list is empty are all nine fields blanked.
        if (selectedAdvanced != null && selectedAdvanced.size() > 0) {
            for (int i = 0; i < selectedAdvanced.size(); i++) {
                if (selectedAdvanced.get(i).name.equals("create_year")) {
                    createYearFilter = selectedAdvanced.get(i).text;
                } else if (selectedAdvanced.get(i).name.equals("take_money")) {
                    takeMoneyFilter = selectedAdvanced.get(i).text;
                } else if (selectedAdvanced.get(i).name.equals("search_faren_zige")) {
                    farenZigeFilter = selectedAdvanced.get(i).text;
                } else if (selectedAdvanced.get(i).name.equals("search_utility_patent")) {
                    utilityPatentFilter = selectedAdvanced.get(i).text;
                } else if (selectedAdvanced.get(i).name.equals("search_doctor")) {
                    doctorFilter = selectedAdvanced.get(i).text;
                } else if (selectedAdvanced.get(i).name.equals("search_expert")) {
                    expertFilter = selectedAdvanced.get(i).text;
                } else if (selectedAdvanced.get(i).name.equals("search_isbuilding")) {
                    buildingFilter = selectedAdvanced.get(i).text;
                } else if (selectedAdvanced.get(i).name.equals("search_study")) {
                    studyFilter = selectedAdvanced.get(i).text;
                } else if (selectedAdvanced.get(i).name.equals("search_tax")) {
                    taxFilter = selectedAdvanced.get(i).text;
                }
            }
        } else {
            createYearFilter = "";
            takeMoneyFilter = "";
            farenZigeFilter = "";
            utilityPatentFilter = "";
            doctorFilter = "";
            expertFilter = "";
            buildingFilter = "";
            studyFilter = "";
            taxFilter = "";
        }
        // filterFlag is set and loading is shown after the request is issued; handlePolicyList
        // hides loading again once filterFlag is "1".
        refreshData();
        filterFlag = "1";
        showLoading();
    }

    /**
     * Dismissing triggers the listener set in showPopup, which nulls popupWindow. Header colors
     * are not reset here, so callers that need it call resetFilterColors themselves.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onError() {
        // Error callback from FilterDataListener; it only hides the loading indicator.
        hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the city chooser under request code 1. RESULT_OK applies the "city" extra
        // only when TextFormatUtils does not report it as empty, and otherwise keeps the current
        // city without reloading.
        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
            String choosedCity = data.getStringExtra("city");
            if (!TextFormatUtils.isEmptyOrEmptyJson(choosedCity)) {
                tv_choose_city_list.setText(choosedCity);
                selectedCity = choosedCity;
                refreshData();
            }
        } else if ((requestCode == 1) && (resultCode == 2)) {//返回刷新
            String resultCity = data.getStringExtra("resultCity");
            tv_choose_city_list.setText(resultCity);
            selectedCity = resultCity;
            refreshData();
        } else if ((requestCode == 1) && (resultCode == 3)) {//重新定位----重新定位成功与失败提示语
            selectedCity = data.getStringExtra("locationCity");
            locationSuccess = data.getBooleanExtra("isLocationSuccess", false);
            if (!TextFormatUtils.isEmptyOrEmptyJson(selectedCity)) {
                tv_choose_city_list.setText(selectedCity);
            } else {
                tv_choose_city_list.setText("");
            }
            refreshData();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open dropdown and disposes the presenter, so that no popup or pending list
        // request outlives the fragment.
        dismissPopup();
        if (projectPresenter != null) {
            projectPresenter.dispose();
        }
    }
}
