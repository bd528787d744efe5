/*
 * Lists high-tech project search results for the keyword taken from the fragment's arguments,
 * loading them page by page through TechProjectPresenter and showing either a result count or a
 * no-result banner. Either filter button posts a LabelHolder on EventBus. It then resends the
 * cached filter data, or asks the presenter for fresh data, which comes back through
 * getFilterData. A chosen filter returns as an ItemHolder event of category 23. That event
 * rebuilds secondaryKey and reloads at once if the fragment is visible, or sets needReload
 * otherwise. refreshing, pageNumber, extra, keyChanged, totalCount and most views come from
 * BaseSerachFragment.
 */
package com.braderex.chaapp.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.FilterDataListener;
import com.braderex.chaapp.search.adapter.fragment.PolicyListAdapter;
import com.braderex.chaapp.search.bean.TechnologyProject;
import com.braderex.chaapp.search.model.FilterKey;
import com.braderex.chaapp.search.model.ItemHolder;
import com.braderex.chaapp.search.model.KeyValue;
import com.braderex.chaapp.search.model.LabelHolder;
import com.braderex.chaapp.search.presenter.TechProjectPresenter;
import com.braderex.chaapp.ui.activity.TecProDetailActivity;
import com.braderex.chaapp.util.ClickUtil;
import com.braderex.common.bean.SelectedEntity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TechProjectFragment extends BaseSerachFragment implements FilterDataListener {
    /**
     * TAG names this fragment as the owner in the LabelHolder and FilterKey events it posts.
     */
    public static final String TAG = "TechProjectFragment";
    @BindView(R.id.filter_btn_txt1)
    public TextView filterBtn1;
    @BindView(R.id.top_data_nub_ly)
    public LinearLayout ll_title_main;
    @BindView(R.id.top_data_nub_lr)
    public LinearLayout ll_title_noresult;

    private TechProjectPresenter presenter;
    /**
     * Backing rows for the list; item clicks index into it by adapter position, so it must stay in
     * step with what is shown.
     */
    private List<TechnologyProject.ListBean> projects = new ArrayList<>();

    public static Fragment newInstance(@NonNull Bundle bundle) {
        TechProjectFragment fragment = new TechProjectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be set and hold "keyword", which newInstance ensures. The presenter is
        // created here, before initData wires its callbacks.
        searchKey = getArguments().getString("keyword");
        presenter = new TechProjectPresenter();


    }

    @Override
    public void initView() {
        super.initView();
        data_nub_txt_unit.setText("个高新科技项目");
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The LabelHolder is posted first, before any filter data is resent or loaded.
                EventBus.getDefault().post(new LabelHolder(TAG));

                // 使用上次使用的参数
                if (extra != null && !keyChanged) {
                    // Cached filter data is reused only while keyChanged is false; getFilterData
                    // clears that flag when it stores newly loaded data.
                    EventBus.getDefault().post(new KeyValue(new FilterKey(TAG, 23), extra));
                } else {
                    // 重新获取label，同时不向activity发送消息
                    showLoading();
                    // The result comes back in getFilterData, which hides the loading view and
                    // posts the data itself.
                    presenter.loadFilterData(searchKey, getActivity());
                }
            }
        });
        filterBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LabelHolder(TAG));

                // 使用上次使用的参数
                if (extra != null && !keyChanged) {
                    EventBus.getDefault().post(new KeyValue(new FilterKey(TAG, 23), extra));
                } else {
                    // 重新获取label，同时不向activity发送消息
                    showLoading();
                    presenter.loadFilterData(searchKey, getActivity());
                }
            }
        });

        // When the view is built, a totalCount of zero shows the no-result banner until a
        // successful response replaces it.
        if(totalCount==0){
            data_nub_txt.setText("您搜索的政策还未发现哦， 当前为您推荐其它热门政策!");
            data_nub_txt.setTextColor(getResources().getColor(R.color.tec_pro_title_gray));
            ll_title_main.setVisibility(View.INVISIBLE);
            ll_title_noresult.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData() {

        presenter.setFilterListener(this);
        presenter.setProjectCallBack(new IDataCallBack<TechnologyProject>() {
            @Override
            public void onSuccess(TechnologyProject data) {
                scrollToTop();
                if (data == null) return;
                // 加载更多
                if (refreshing) {
                    // loadMoreData sets refreshing to true, so this branch appends a further page;
                    // an empty page stops load-more through setNoMore(true).
                    if (data.data.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        projects.addAll(data.data.list);
                    }
                } else {
                    MobclickAgent.onEvent(getContext(), "xiangmusousuo");	// 友盟统计高新科技项目搜索次数
                    // 新的查询或者改变查询参数
                    if (data.data.list.size() == 0) {
                        projects.clear();
                        mRecyclerView.setEmptyView(mEmptyView);
                    } else {
                        projects.clear();
                        projects.addAll(data.data.list);
                    }
                }
                needReload = false;
                adapter.getInnerAdapter().notifyDataSetChanged();
                // pageNumber advances after every non-null response, even an empty one.
                // refreshData resets it to 1, so after the first page it is 2, and loadMoreData
                // asks for page 2.
                pageNumber++;
                // State "0" shows data.data.count as the total; any other state shows the
                // no-result text. data.state must be non-null here.
                if (data.state.equals("0")) {
                    ll_title_main.setVisibility(View.VISIBLE);
                    ll_title_noresult.setVisibility(View.INVISIBLE);
                    totalCount = data.data.count;
                    data_nub_txt.setText(totalCount.toString());
                    data_nub_txt.setTextColor(getResources().getColor(R.color.tec_pro_title_desc));
                } else {
                    data_nub_txt.setText("您搜索的政策还未发现哦， 当前为您推荐其它热门政策!");
                    data_nub_txt.setTextColor(getResources().getColor(R.color.tec_pro_title_gray));
                    ll_title_main.setVisibility(View.INVISIBLE);
                    ll_title_noresult.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String err) {
                scrollToTop();
                mRecyclerView.setEmptyView(mEmptyView);
                // Only codes 1007 and 1002 show their message as a toast; other errors just show
                // the empty view.
                if (code == 1007 || code == 1002) {
                    ToastUtils.showHiddenIconToast(getContext(), err);
                }

            }
        });

        final PolicyListAdapter listAdapter = new PolicyListAdapter(getContext(), searchKey, null);
        adapter = new LRecyclerViewAdapter(listAdapter);
        // onSuccess refreshes rows by notifying this wrapper's inner adapter.
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks do nothing unless checkLogin(true) passes.
                if(!checkLogin(true)){
                }else{
                    TechnologyProject.ListBean bean = projects.get(position);

                    // Only the first apply date is shown; "--" is used when the list is null or
                    // empty.
                    String time = (bean.applyDates==null||bean.applyDates.isEmpty())?"--":bean.applyDates.get(0).toString();
                    String id = String.valueOf(projects.get(position).id);

                    if(ClickUtil.isFastClick()){
                        Intent intent = new Intent(getActivity(), TecProDetailActivity.class);
                        intent.putExtra("tecProId",id);
                        intent.putExtra("time",time);
                        intent.putExtra("province", bean.province);
                        intent.putExtra("city", bean.city);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), TecProDetailActivity.class);
                        intent.putExtra("tecProId",id);
                        intent.putExtra("time",time);
                        intent.putExtra("province",bean.province);
                        intent.putExtra("city",bean.city);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    protected void refreshData() {
        // A new query starts again at page 1 and turns load-more back on, so an earlier
        // setNoMore(true) does not block paging.
        refreshing = false;
        pageNumber = 1;
        mRecyclerView.setNoMore(false);
        presenter.loadProjectPage(pageNumber.toString(), "10", searchKey, secondaryKey,getActivity());
    }

    @Override
    protected void loadMoreData() {
        refreshing = true;
        // Requests the current pageNumber, which onSuccess already advanced past the last page it
        // received.
        presenter.loadProjectPage(pageNumber.toString(), "10", searchKey, secondaryKey,getActivity());
    }

    @Override
    public void getFilterData(Object extra) {
        // A null result is stored but not posted, and keyChanged is left as it was.
        hideLoading();
        this.extra = extra;
        if (this.extra != null) {
            keyChanged = false;
            EventBus.getDefault().post(new KeyValue(new FilterKey(TAG, 23), this.extra));
        }
    }

    @Override
    public void onError() {
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterResultEvent(ItemHolder itemHolder) {
        // Events of any other category are ignored; 23 matches the category in this fragment's
        // FilterKey.
        if (itemHolder == null) return;

        if (itemHolder.getItem().category == 23) {

            // keyType 16 clears the secondary filter. keyType 32 turns the selected entities into
            // a JSON name-to-text map and takes the event's keyword as the new search key. For
            // example, (region, north) and (year, 2020) give an object such as
            // {"region":"north","year":"2020"}. A repeated name keeps its last text, and a null
            // text becomes the string "null". Any other key type keeps both keys but still
            // reloads.
            if (itemHolder.getItem().keyType == 16) {
                secondaryKey = "";
            } else if (itemHolder.getItem().keyType == 32) {
                List<SelectedEntity> entities = itemHolder.getItem().entities;
                Map map = new HashMap();
                for (int i = 0; i < entities.size(); i++) {
                    map.put(entities.get(i).name, "" + entities.get(i).text);
                }
                secondaryKey = new Gson().toJson(map);
                searchKey = itemHolder.getItem().keyword;
            }
            // An invisible fragment does not reload here; it sets needReload, which onSuccess
            // clears after the next response.
            if (visible) {
                // 新的查询或者改变查询参数
                showLoading();
                refreshData();
            } else {
                needReload = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before the base teardown runs.
        presenter.dispose();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view_new;
    }
}
