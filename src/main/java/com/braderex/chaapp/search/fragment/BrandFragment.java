/*
 * Shows paged brand search results for the keyword passed in the arguments, using a
 * CompanyBrandSearchPresenter created in onAttach. refreshData and loadMoreData call searchBrands
 * with the current page and secondaryKey. The callback registered in initData then replaces or
 * extends the shared brands list that BrandAdapter renders, and advances pageNumber. The filter
 * button either reposts the cached filter data (extra) over EventBus or asks the presenter for it
 * again, and the answer comes back through getFilterData. An ItemHolder event with filterType 17
 * rebuilds secondaryKey, then reloads at once or sets needReload when the page is not visible.
 */
package com.braderex.chaapp.search.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.FilterDataListener;
import com.braderex.chaapp.search.adapter.fragment.BrandAdapter;
import com.braderex.chaapp.search.model.FilterKey;
import com.braderex.chaapp.search.model.ItemHolder;
import com.braderex.chaapp.search.model.KeyValue;
import com.braderex.chaapp.search.model.LabelHolder;
import com.braderex.chaapp.search.presenter.CompanyBrandSearchPresenter;
import com.braderex.common.bean.BrandInfoEntity;
import com.braderex.common.bean.SelectedEntity;
import com.braderex.common.network.callback.AddTrademarkCallBack;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：
 * 商标fragment
 */

@Deprecated
public class BrandFragment extends BaseSerachFragment implements FilterDataListener {

    /**
     * TAG is the owner name in every FilterKey this fragment posts, paired with filter type 17,
     * which filterResultEvent also checks.
     */
    public static final String TAG = "BrandPageFragment";
    /**
     * Passed to BrandAdapter in initData and changed in place by the load, add and activity-result
     * paths before each notify.
     */
    private List<BrandInfoEntity.BrandInfo> brands = new ArrayList<>();
    private CompanyBrandSearchPresenter presenter;

    public static BrandFragment newInstance(Bundle bundle) {
        BrandFragment fragment = new BrandFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reads the keyword from the arguments set by newInstance; a fragment created without
        // arguments would throw here.
        searchKey = getArguments().getString("keyword");
        // The presenter is created here, so initData, refreshData and the click listeners all
        // depend on onAttach having run first.
        presenter = new CompanyBrandSearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view_new;
    }


    @Override
    public void initView() {
        super.initView();
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LabelHolder());
                // Cached filter data is reused only while keyChanged is false. Otherwise a loading
                // indicator is shown and the presenter fetches the filters again, and the answer
                // arrives in getFilterData or onError.
                if (extra != null && !keyChanged) {
                    EventBus.getDefault().post(new KeyValue(new FilterKey(TAG, 17), extra));
                } else {//filter重新拉取
                    showLoading();
                    presenter.loadBrandFilters(searchKey, getActivity());
                }
            }
        });
    }


    @Override
    public void initData() {
        // Filter results come back through FilterDataListener: getFilterData on success and
        // onError on failure, and both hide the loading indicator.
        presenter.setFilterDataListener(this);
        presenter.setBrandInfoCallback(new IDataCallBack<BrandInfoEntity>() {
            @Override
            public void onSuccess(BrandInfoEntity o) {
                onBrandsLoaded(o);
            }

            @Override
            public void onError(int code, String message) {
                scrollToTop();
                ToastUtils.showHiddenIconToast(context, message + "");
            }

            // When refreshing is true the result is a next page: an empty page sets no-more and
            // keeps the list, and otherwise it is appended. When refreshing is false the list is
            // replaced and the total count is shown. After refreshData sets page 1, a success
            // leaves pageNumber at 2 for the next loadMoreData.
            public void onBrandsLoaded(BrandInfoEntity o) {
                scrollToTop();
                // A null result leaves the list, the page number and needReload unchanged.
                if (o == null) {
                    return;
                }
                needReload = false;
                if (refreshing) {
                    if (o.getList().size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        brands.addAll(o.getList());
                    }
                } else {
                    brands.clear();
                    brands.addAll(o.getList());
                    data_nub_txt.setText(o.getCount() + "");
                }
                adapter.getInnerAdapter().notifyDataSetChanged();
                pageNumber += 1;
            }
        });
        presenter.setAddTrademarkCallback(new AddTrademarkCallBack<String>() {
            @Override
            public void onSuccess(String o, String message, int position) {
                onTrademarkAdded(o, message, position);
            }

            @Override
            public void onError(int code, String message) {

            }

            // position is the brands index from onClickAdd. The notify uses position + 1, the same
            // one-item offset between the wrapping adapter and brands that onActivityResult
            // applies with postion - 1.
            public void onTrademarkAdded(String result, String message, int position) {
                BrandInfoEntity.BrandInfo info = brands.get(position);
                // The status "1" matches the value sent with addTrademark in onClickAdd.
                info.setAddStatus("1");
                ToastUtils.showHiddenIconToast(getContext(), result);
                adapter.notifyItemChanged(position + 1, info);
            }
        });
        BrandAdapter brandAdapter = new BrandAdapter(getContext(), searchKey, brands);
        brandAdapter.setListener(new BrandAdapter.IOnClickListener() {
            @Override
            public void onClickAdd(int position) {
                // The add request runs only when checkLogin returns true. The position travels
                // with the request so the callback can update the same item.
                if (checkLogin(true)) {
                    BrandInfoEntity.BrandInfo info = brands.get(position);
                    presenter.addTrademark(info.getId(), "1", position, getActivity());
                }
            }

            @Override
            public void onClickOpen() {
                checkLogin(true);
            }
        });
        adapter = new LRecyclerViewAdapter(brandAdapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Item taps only run checkLogin(false); nothing else happens on a tap.
                checkLogin(false);
            }
        });
        mRecyclerView.setEmptyView(mEmptyView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void refreshData() {
        // Restarts at page 1 and clears the no-more state. With refreshing false, the callback
        // replaces the list instead of appending to it.
        refreshing = false;
        pageNumber = 1;
        mRecyclerView.setNoMore(false);
        // The page size is fixed at "10"; secondaryKey holds the JSON filter built in
        // filterResultEvent, or "" when it is cleared.
        presenter.searchBrands(searchKey, pageNumber.toString(), "10", secondaryKey, getActivity());
    }

    @Override
    protected void loadMoreData() {
        // pageNumber is not changed here because each successful load has already moved it to the
        // next page.
        refreshing = true;
        presenter.searchBrands(searchKey, pageNumber.toString(), "10", secondaryKey, getActivity());
    }

    @Override
    public void getFilterData(Object data) {
        hideLoading();
        // Caching the data and clearing keyChanged lets the next filter click repost it without
        // another fetch.
        extra = data;
        if (extra != null) {
            keyChanged = false;
            EventBus.getDefault().post(new KeyValue(new FilterKey(TAG, 17), extra));
        }
    }

    @Override
    public void onError() {
        hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The same postion serves as the adapter position for the notify and, minus one, as
            // the index into brands.
            int postion = data.getIntExtra("postion", 0);
            String status = data.getStringExtra("status");
            brands.get(postion - 1).setAddStatus(status);
            if (mRecyclerView != null) {
                adapter.notifyItemChanged(postion);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterResultEvent(ItemHolder event) {
        if (event == null) {
            return;
        }
        // Only filter type 17 applies. Group type 16 clears the filter. Group type 32 turns the
        // selected items into a name-to-text JSON object: names a and b with texts x and y give
        // {"a":"x","b":"y"}, and a repeated name keeps its last text. Any other group type keeps
        // the previous secondaryKey but still reloads.
        if (event.getItem().filterType == 17) {
            if (event.getItem().groupType == 16) {
                secondaryKey = "";
            } else if (event.getItem().groupType == 32) {
                /**
                 * 把应用多选分组参数作为入参
                 */
                List<SelectedEntity> selectedEntities = event.getItem().selectedItems;
                Map<String, String> selectedParmaeters = new HashMap<>();
                for (int i = 0; i < selectedEntities.size(); i++) {
                    selectedParmaeters.put(selectedEntities.get(i).name, selectedEntities.get(i).text + "");

                }
                secondaryKey = new Gson().toJson(selectedParmaeters);
            }
            // A hidden page does not request data; needReload marks it so the load can happen
            // later.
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
        // The presenter is disposed before the fragment's own teardown runs.
        presenter.dispose();
        super.onDestroy();
    }
}
