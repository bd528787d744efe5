/*
 * Shows a list of technology projects filtered by the device's located province and city. Each
 * time the fragment is lazily loaded or its visibility changes, a new LocationHelper is started.
 * Its callback saves a display name for the place in preferences and calls requestPolicies, which
 * sends the region as JSON to the TechProjectPresenter for the first 10 items. The presenter
 * callback registered in initView fills projectList, refreshes the HomePolicyAdapter and shows or
 * hides the rlEmpty placeholder. requestPolicies relies on initView having already created the
 * presenter.
 */
package com.braderex.chaapp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandDetails2Bean;
import com.braderex.chaapp.listener.RecyclerViewItemClickListener;
import com.braderex.chaapp.search.bean.TechnologyProject;
import com.braderex.chaapp.search.presenter.TechProjectPresenter;
import com.braderex.chaapp.ui.activity.TecProDetailActivity;
import com.braderex.chaapp.ui.adapter.HomePolicyAdapter;
import com.braderex.common.location.LocationHelper;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDongTaiFragment extends BaseFragment {

    Unbinder unbinder;

    private Context context;
    HomePolicyAdapter adapter;
    /**
     * Created in initView and disposed in onDestroy; every request made through requestPolicies
     * goes through this instance.
     */
    private TechProjectPresenter presenter;
    private String commodityId;
    private LocationHelper locationHelper;

    @BindView(R.id.recylerview)
    RecyclerView mRecyclerView;

    private LRecyclerViewAdapter recyclerAdapter;

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.text_2)
    TextView text2;
    @BindView(R.id.empty_image)
    ImageView emptyImage;

    private List<BrandDetails2Bean> brandList = new ArrayList<BrandDetails2Bean>();
    /**
     * Rows shown by the adapter; the success callback replaces this reference with the server's
     * list and hands the same list to setItems, so the click handler indexes the rows that are on
     * screen.
     */
    private List<TechnologyProject.ListBean> projectList = new ArrayList<TechnologyProject.ListBean>();

    /**
     * Last located province and city; both stay empty until a fix succeeds, and a failed fix
     * leaves the previous values in place.
     */
    private String locationProvince = "";
    private String locationCity = "";
    /**
     * Region sent in the most recent request, whether it came from a fix or from the fixed
     * fallback pair.
     */
    private String selectedProvince = "";
    private String selectedCity = "";

    protected Integer pageIndex = 1;

    protected boolean isRefreshing = false;

    private String status = "0";

    /**
     * The commodityId is only placed in the arguments bundle under the key "commodityId"; the
     * shown code never reads it back from there.
     */
    public static HomeDongTaiFragment newInstance(String commodityId) {

        Bundle args = new Bundle();
        args.putString("commodityId", commodityId);
        HomeDongTaiFragment fragment = new HomeDongTaiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dongtai;
    }

    /**
     * Called when a load ends, after success, error or an early return on unbound views; it is
     * empty here so subclasses can react.
     */
    protected void onLoadFinished() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Each call builds a fresh LocationHelper and overwrites the previous reference, then starts
     * it; the page request happens only once the location callback fires.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        locationHelper = new LocationHelper(getContext());
        locationHelper.setLocationListener(new AMapLocationListener(){
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == 0){//定位成功
                    locationProvince = aMapLocation.getProvince();//省信息
                    locationCity = aMapLocation.getCity();//城市信息
                    // With city equal to province, the single name is saved, e.g. "X" and "X" give
                    // "X"; otherwise the two are joined, e.g. "A" and "B" give "AB". A null city
                    // skips saving but still requests.
                    if (null != locationCity) {
                        if (locationCity.equals(locationProvince)) {
                            PreferenceUtils.setLocationCity(getContext(), locationCity);
                        } else {
                            PreferenceUtils.setLocationCity(getContext(), locationProvince + locationCity);
                        }
                    }
                    requestPolicies(locationProvince, locationCity);

                }else{
                    PreferenceUtils.setLocationCity(getContext(), "定位失败");
                    requestPolicies("北京", "海淀");
                }
            }
        });
        locationHelper.start();

    }

    /**
     * Repeats the lazyLoad location flow, so every visibility change starts another fix and, in
     * turn, another first-page request; isLifeLine is passed only to the superclass.
     */
    @Override
    protected void onVisibleChanged(boolean isLifeLine) {
        super.onVisibleChanged(isLifeLine);
        locationHelper = new LocationHelper(getContext());
        locationHelper.setLocationListener(new AMapLocationListener(){
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == 0){//定位成功
                    locationProvince = aMapLocation.getProvince();//省信息
                    locationCity = aMapLocation.getCity();//城市信息
                    if (null != locationCity) {
                        if (locationCity.equals(locationProvince)) {
                            PreferenceUtils.setLocationCity(getContext(), locationCity);
                        } else {
                            PreferenceUtils.setLocationCity(getContext(), locationProvince + locationCity);
                        }
                    }
                    requestPolicies(locationProvince, locationCity);

                }else{
                    PreferenceUtils.setLocationCity(getContext(), "定位失败");
                    requestPolicies("北京", "海淀");
                }
            }
        });
        locationHelper.start();
    }

    /**
     * Records the region, serializes it as a JSON object with keys "province" and "city", e.g.
     * {"province":"A","city":"B"}, and asks the presenter for page "1" of size "10"; the empty
     * third argument is passed through unchanged.
     */
    private void requestPolicies(String province, String city) {
        this.selectedProvince = province;
        this.selectedCity = city;
        Map policyMap = new HashMap();
        policyMap.put("province", selectedProvince);
        policyMap.put("city", selectedCity);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(policyMap);
        presenter.loadProjectPage("1", "10", "", jsonStr, getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView() {

        // The adapter starts with the same list object as projectList; later results reach it
        // through setItems.
        adapter = new HomePolicyAdapter(getContext(), projectList);
        adapter.setItemClickListener(new RecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Opening a detail page only when checkLogin(false) returns true; otherwise
                // the tap does nothing here.
                if (checkLogin(false)) {
                    // position indexes projectList directly, which holds the rows the adapter was
                    // last given.
                    TechnologyProject.ListBean listBean = projectList.get(position);
                    // Concatenation yields the id as text, e.g. 42 becomes "42", whatever the
                    // field's type.
                    String tecProId = "" + listBean.id + "";//点击item 获取id
                    String time;
                    // A null or empty date list shows "--", while a null first entry shows an empty
                    // string.
                    if (listBean.applyDates == null || listBean.applyDates.isEmpty()) {
                        time = "--";
                    } else if (listBean.applyDates.get(0) != null) {
                        time = listBean.applyDates.get(0).toString();
                    } else {
                        time = "";
                    }
                    Intent intent = new Intent(getContext(), TecProDetailActivity.class);
                    intent.putExtra("tecProId", tecProId);
                    intent.putExtra("time", time);
                    intent.putExtra("province", listBean.province);
                    intent.putExtra("city", listBean.city);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemSubViewClick(View view, int position) {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));//设置布局管理器
        mRecyclerView.setAdapter(adapter);

        presenter = new TechProjectPresenter();
        // The callback is registered here, before any location result can call requestPolicies.
        presenter.setProjectCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                showProjects((TechnologyProject) data);
            }

            // Old rows are dropped first; if the views are already unbound (rlEmpty is null), only
            // onLoadFinished runs and nothing on screen is touched.
            private void showProjects(TechnologyProject entity) {
                projectList.clear();
                if (rlEmpty == null) {
                    onLoadFinished();
                    return;
                }

                // A null entity or an empty list leaves the list cleared and shows the
                // placeholder.
                if (entity == null || entity.data.list.size() == 0) {
                    adapter.notifyDataSetChanged();
                    rlEmpty.setVisibility(View.VISIBLE);

                } else if (entity.state.equals("0") && entity.data.list.size() > 0) {
                    projectList = entity.data.list;
                    adapter.setItems(projectList);
                    adapter.notifyDataSetChanged();
                    rlEmpty.setVisibility(View.GONE);
                } else if (entity.state.equals("1") || entity.state.equals("2")) {
                    if (entity.data.list.size()>0){
                        projectList = entity.data.list;
                        adapter.setItems(projectList);
                        adapter.notifyDataSetChanged();
                        rlEmpty.setVisibility(View.GONE);
                    }else {
                        adapter.notifyDataSetChanged();
                        rlEmpty.setVisibility(View.VISIBLE);
                    }

                }
                // Reached on every path except the early return above, which calls onLoadFinished
                // itself.
                onLoadFinished();
            }

            @Override
            public void onError(int status, String error) {
                onLoadFinished();
                // The adapter check covers an error that arrives before initView has created it,
                // the rlEmpty check one that arrives after the views are unbound.
                if (adapter != null && rlEmpty != null) {
                    projectList.clear();
                    adapter.notifyDataSetChanged();
                    rlEmpty.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        presenter.dispose();
        super.onDestroy();
    }

    /**
     * Resets pageIndex and requests the fixed fallback region, not the located one;
     * requestPolicies always asks for page "1", so pageIndex does not change which page is
     * fetched.
     */
    protected void refreshData() {
        isRefreshing = false;
        pageIndex = 1;
        requestPolicies("北京", "海淀");
    }

    /**
     * Also requests page "1" of the fixed fallback region; only isRefreshing differs from
     * refreshData.
     */
    protected void loadMore() {
        isRefreshing = true;
        requestPolicies("北京", "海淀");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is what the rlEmpty checks in the presenter
        // callbacks detect.
        unbinder.unbind();
    }
}
