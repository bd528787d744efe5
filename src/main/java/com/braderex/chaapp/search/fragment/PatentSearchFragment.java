/*
 * Shows a paged, filterable list of patents for a search keyword. It also drives several per-row
 * actions: opening the detail screen, renewing a patent now, adding it to the renewal list, and
 * toggling a monitoring status. Searches go through searchPresenter, and filter conditions travel
 * over EventBus. A press on the filter button posts the conditions, and a filterResultEvent back
 * stores the chosen filters as a JSON secondaryKey and re-runs the search. Row actions go through
 * renewPresenter. actionType, patentId and the title and date fields are shared state: a row click
 * sets them and the verify callback later reads them. initView must run before onDestroy, because
 * infoPresenter is created there.
 */
package com.braderex.chaapp.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentInfo;
import com.braderex.chaapp.bean.RenewInfoNumBean;
import com.braderex.chaapp.presenter.PatentOpenInfoPresenter;
import com.braderex.chaapp.search.FilterDataListener;
import com.braderex.chaapp.search.activity.PatentInfoActivity;
import com.braderex.chaapp.search.adapter.fragment.PlatentAdapter;
import com.braderex.chaapp.search.model.FilterKey;
import com.braderex.chaapp.search.model.ItemHolder;
import com.braderex.chaapp.search.model.KeyValue;
import com.braderex.chaapp.search.model.LabelHolder;
import com.braderex.chaapp.search.presenter.CompanyPatentPresenter;
import com.braderex.chaapp.search.presenter.PatentRenewVerifyPresenter;
import com.braderex.chaapp.ui.dialog.PatentRemindDialog;
import com.braderex.chaapp.ui.dialog.PatentRenewDialog;
import com.braderex.chaapp.ui.activity.person.PatentRenewPayActivity;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentRenewDialog2;
import com.braderex.chaapp.util.ClickUtil;
import com.braderex.common.bean.PatentEntity;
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

public class PatentSearchFragment extends BaseSerachFragment {
    public static final String TAG = "PlatentFragment";
    /**
     * Created in initView rather than onAttach. Its result fills applicationType and legalStatus.
     */
    private PatentOpenInfoPresenter infoPresenter;
    private PlatentAdapter patentAdapter;
    private CompanyPatentPresenter searchPresenter;
    /**
     * Shared by reference with patentAdapter. Positions passed back from adapter callbacks and
     * request results index into it.
     */
    private List<PatentEntity.ListBean> patentList = new ArrayList<>();
    private PatentRenewVerifyPresenter renewPresenter;
    private PatentRemindDialog tipDialog;
    private PatentRenewDialog2 renewFailDialog;
    /**
     * Id of the patent whose renew action is in progress. The verify callback reads it once the
     * check comes back.
     */
    private String patentId;
    private PatentEntity.ListBean currentPatent = null;
    /**
     * Chooses what a verify success does: 2 opens the payment screen, 1 adds the patent to the
     * renewal list. With the starting value 0, a success does nothing.
     */
    private int actionType = 0;
    /**
     * Set by infoPresenter's result or by the join click. addRenewal sends it along.
     */
    private String applicationDate = "";
    /**
     * Filled only by infoPresenter's result and passed to the payment screen as "patent_type".
     * Until that result arrives it is null.
     */
    private String applicationType;
    private String patentTitle = "";
    private String legalStatus = "";
    private RenewInfoNumBean renewInfoNum;
    private PatentRenewDialog renewDialog;


    /**
     * 以传入的 Bundle 作为参数创建 Fragment
     */
    public static PatentSearchFragment newInstance(Bundle bundle){
        PatentSearchFragment platentFragment = new PatentSearchFragment();
        platentFragment.setArguments(bundle);
        return platentFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // The "keyword" argument is required. Without arguments, getArguments returns null and
        // this throws.
        searchKey = bundle.getString("keyword");
        renewPresenter = new PatentRenewVerifyPresenter();
        searchPresenter = new CompanyPatentPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view_new;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }


    @Override
    public void initView() {
        super.initView();
        data_nub_txt_unit.setText("条专利");

        // The LabelHolder tells the filter UI which search type is active. The KeyValue that
        // follows carries the condition data under module 18.
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击以后,首先post一个包含搜索类型的事件，然后再根据需要缓存的extra对象值，去发送上次选择的数据，或者去获取数据
                EventBus.getDefault().post(new LabelHolder("PlatentFragment"));
                // The cached conditions are reused only while they exist and keyChanged is false.
                // Otherwise they are fetched again, and the FilterDataListener in initData posts
                // them once they arrive.
                if (extra != null && !keyChanged){
                    EventBus.getDefault().post(new KeyValue(new FilterKey("PlatentFragment", 18), extra));
                } else {
                    showLoading();
                    searchPresenter.loadConditionGroup(searchKey,"", getActivity());
                }

            }
        });


        infoPresenter = new PatentOpenInfoPresenter(new IDataCallBack<PatentInfo>() {
            @Override
            public void onSuccess(PatentInfo patentInfo) {
                // A null result leaves the earlier values in place.
                if (patentInfo== null)
                    return;

                applicationDate = patentInfo.application.applicationDate;

                applicationType = patentInfo.application.applicationType;

                List<PatentInfo.PtLegalStatus> legalStatuses = patentInfo.legalStatuses;

                // Only the first legal status entry is used. A missing list, an empty list, or a
                // null status all show the same placeholder text.
                if (legalStatuses != null && legalStatuses.size() > 0){
                    PatentInfo.PtLegalStatus legalStatus = legalStatuses.get(0);
                    if (legalStatus.legalStatus != null){
                        PatentSearchFragment.this.legalStatus = legalStatus.legalStatus;
                    } else {
                        PatentSearchFragment.this.legalStatus = "法律状态正在更新中";
                    }
                } else {
                    PatentSearchFragment.this.legalStatus = "法律状态正在更新中";
                }

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showHiddenIconToast(context,msg+"");

            }
        });
    }




    @Override
    public void initData() {
        // Registered before any search is sent, because refreshData and loadMoreData are the only
        // callers of searchPatents.
        searchPresenter.setPatentCallBack(new IDataCallBack<PatentEntity>() {
            @Override
            public void onSuccess(PatentEntity patent) {

                scrollToTop();

                // A null response changes nothing, and pageNumber is not advanced.
                if (patent == null)
                {
                    return;
                }



                // refreshing is true only after loadMoreData, so this appends a page. An empty
                // page marks the list as finished.
                if (refreshing) {
                    if (patent.getList().size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        patentList.addAll(patent.getList());
                    }
                } else {
                    // A fresh search replaces the list. On an empty result, old rows are cleared
                    // before the empty view appears.
                    MobclickAgent.onEvent(getContext(),"zhuanlisousuo");

                    if (patent.getList().size() == 0) {
                        patentList.clear();
                        mRecyclerView.setEmptyView(mEmptyView);
                    } else {
                        patentList.clear();
                        patentList.addAll(patent.getList());
                    }
                    // The header shows the server's total, not the number of rows loaded.
                    totalCount = patent.getCount();
                    data_nub_txt.setText(totalCount.toString());
                }
                needReload = false;
                adapter.getInnerAdapter().notifyDataSetChanged();

                // Counts successful pages. For example, refreshData asks for page 1 and this makes
                // it 2, then loadMoreData asks for page 2 and this makes it 3.
                pageNumber++;

            }

            @Override
            public void onError(int code, String msg) {
                scrollToTop();

                // Only these two codes show the server message. Any other error just shows the
                // empty view.
                if (code == 1007 || code == 1002){
                    ToastUtils.showHiddenIconToast(getContext(), msg);
                }

                mRecyclerView.setEmptyView(mEmptyView);

            }
        });

        searchPresenter.setFilterDataListener(new FilterDataListener() {

            @Override
            public void getFilterData(Object filterData) {
                // Loading is hidden whether or not data came back. Only non-null data is cached,
                // and that clears keyChanged so the next button press can replay it.
                hideLoading();
                extra = filterData;
                if (extra != null){
                    keyChanged = false;
                    EventBus.getDefault().post(new KeyValue(new FilterKey("PlatentFragment", 18), extra));
                }
            }

            @Override
            public void onError() {
                hideLoading();
            }
        });

        // patentAdapter is kept as its own field because the row-action listeners and item
        // refreshes below use it directly.
        patentAdapter = new PlatentAdapter(getContext(), patentList,searchKey);
        adapter = new LRecyclerViewAdapter(patentAdapter);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtil.isFastClick()) {
                    PatentEntity.ListBean patentItem = patentList.get(position);
                    // Rows with a null id do not open the detail screen. The position is sent
                    // under "postion" so the detail screen can report which row it changed.
                    if (patentItem.getId() != null) {
                        Intent intent = new Intent(getActivity(), PatentInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("patent_id", patentItem.getId());
                        bundle.putString("type", "1");
                        bundle.putString("bottomType", "1");
                        bundle.putString("patentName", patentItem.getInventionTitle());
                        bundle.putInt("postion", position);

                        intent.putExtras(bundle);
                        // Request code 1. The result comes back in onActivityResult, which looks
                        // only at the result code.
                        startActivityForResult(intent, 1);
                    }

                } else {
                    PatentEntity.ListBean patentItem = patentList.get(position);
                    if (patentItem.getId() != null) {
                        Intent intent = new Intent(getActivity(), PatentInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("patent_id", patentItem.getId());
                        bundle.putString("type", "1");
                        bundle.putString("bottomType", "1");
                        bundle.putString("patentName", patentItem.getInventionTitle());
                        bundle.putInt("postion", position);

                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        });


        patentAdapter.setIntelligateListener(new PlatentAdapter.OnIntelligateListener() {
            @Override
            public void onIntelligateClick(PatentEntity.ListBean patentEntity, int position) {
                // Nothing happens unless the user is logged in, as checked by checkLogin(false).
                if (checkLogin(false))
                {
                    // actionType 2 makes a verify success open the payment screen.
                    actionType = 2;

                    PatentEntity.ListBean item = patentList.get(position);
                    // The item is looked up again from patentList at the position the adapter
                    // passed in. The patentEntity argument is not used.
                    patentId = item.getId();
                    renewPresenter.checkVerifyNew(patentId,getContext());
                }
            }
        });

        patentAdapter.setJoinListener(new PlatentAdapter.OnIntelligateListener() {
            @Override
            public void onIntelligateClick(PatentEntity.ListBean patentEntity, int position) {
                if (checkLogin(false))
                {
                    // actionType 1 makes a verify success call addRenewal with the title and
                    // application date saved here.
                    actionType = 1;

                    PatentEntity.ListBean item = patentList.get(position);
                    patentId = item.getId();
                    patentTitle = item.getInventionTitle();
                    applicationDate = item.getApplication().getApplicationDate();
                    renewPresenter.checkVerifyNew(patentId,getContext());
                }
            }
        });

        patentAdapter.setMonitorClickListener(new PlatentAdapter.OnMonitorClickListener() {
            @Override
            public void onMonitorClick(PatentEntity.ListBean patentEntity, int position, TextView tv) {
                if (checkLogin(false)) {
                    // addStatus "0" adds the patent and "1" removes it, both with type "2". Any
                    // other value does nothing.
                    if (patentEntity.getAddStatus().equals("0")) {
                        renewPresenter.addTrademarkPatentById(patentEntity.getId(),"2",position,getContext());
                    } else if (patentEntity.getAddStatus().equals("1")) {
                        renewPresenter.cancelTrademarkById(patentEntity.getId(),"2",position,getContext());
                    }
                }
            }
        });

        // The check that 立即续费 (actionType 2) and 加入续费清单 (actionType 1) start: a patent that
        // can be renewed opens the payment screen or goes on the renewal list (renewCallBack).
        renewPresenter.setVerifyCallBack(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Reads the actionType and patentId saved by the most recent renew click, so a
                // second click before this reply arrives overwrites them.
                if (actionType == 2) {
                    Intent intent = new Intent(getContext(), PatentRenewPayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("patent_id", patentId);
                    // The patent id is sent as both "patent_id" and "patent_number".
                    bundle.putString("patent_number", patentId);
                    bundle.putString("patent_type", applicationType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (actionType == 1) {
                    renewPresenter.addRenewal(patentId, patentTitle, applicationDate, getContext());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Any verify failure shows the same dialog, whatever the code or message. The
                // dialog's button only closes it.
                renewFailDialog = new PatentRenewDialog2(getContext(), R.style.selfDefDialog, new CustomDialogListener() {
                    @Override
                    public void OnClick(View v) {
                        renewFailDialog.dismiss();
                    }
                });
                renewFailDialog.show();
            }
        });

        renewPresenter.setRenewCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A null payload counts as success but shows nothing.
                if (data != null) {
                    tipDialog = new PatentRemindDialog(getContext(), R.style.selfDefDialog,
                            "已成功加入续费清单，请到【续费清单】完成专利缴费下一步操作", new CustomDialogListener() {
                        @Override
                        public void OnClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Code 2 gets its own dialog for a patent already on the renewal list. Every other
                // code shows the server message as a toast.
                if (code == 2){
                    tipDialog = new PatentRemindDialog(getContext(), R.style.selfDefDialog,
                            "专利已加入了续费清单，请到【续费清单】去查看", new CustomDialogListener() {
                        @Override
                        public void OnClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    tipDialog.show();
                } else {
                    ToastUtils.showHiddenIconToast(getContext(),msg.toString());
                }

            }
        });

        renewPresenter.setAddTrademarkCallBack(new AddTrademarkCallBack<String>() {
            @Override
            public void onSuccess(String result, String extra, int what) {
                // what is the row position passed to addTrademarkPatentById. The row is marked "1"
                // locally, with no reload, and is redrawn with the item as payload.
                PatentEntity.ListBean patentItem = patentList.get(what);
                patentItem.setAddStatus("1");
                ToastUtils.showHiddenIconToast(getContext(), result);
                patentAdapter.notifyItemChanged(what, patentItem);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showHiddenIconToast(getContext(), "加入失败");

            }
        });

        renewPresenter.setCancelTrademarkCallBack(new AddTrademarkCallBack<String>() {
            @Override
            public void onSuccess(String result, String extra, int what) {
                // Mirrors the add case: the row at what is set back to "0" and redrawn.
                PatentEntity.ListBean patentItem = patentList.get(what);
                patentItem.setAddStatus("0");
                ToastUtils.showHiddenIconToast(getContext(), result);
                patentAdapter.notifyItemChanged(what, patentItem);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showHiddenIconToast(getContext(), "取消失败");

            }
        });
    }

    @Override
    protected void refreshData() {
        refreshing = false;
        pageNumber = 1;
        // Clears the end-of-list flag left by an earlier search, so the new results can page
        // again.
        mRecyclerView.setNoMore(false);
        patentAdapter.setKeyword(searchKey);
        // Sends the current filter JSON in secondaryKey along with the keyword. The page size is
        // always "10".
        searchPresenter.searchPatents(searchKey, pageNumber.toString(), "10", secondaryKey, getActivity());
    }

    public void setKeyword(String keyword){
        // The forced refresh reaches refreshData, which reads this new searchKey.
        searchKey = keyword;
        //刷新列表
        mRecyclerView.forceToRefresh();
    }

    @Override
    protected void loadMoreData() {
        refreshing = true;
        // Requests the page held in pageNumber, which the last successful response advanced. The
        // current filters in secondaryKey apply here too.
        searchPresenter.searchPatents(searchKey, pageNumber.toString(), "10", secondaryKey, getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 means the detail screen changed the hosting status. The row's addStatus is
        // set to the state it ended in (hostingStatus 0/1, as addStatus "0"/"1") instead of
        // reloading the list. data must be non-null here.
        if (resultCode == 2) {
            // The position defaults to 0 when the extra is missing, and so does the status.
            int position = data.getIntExtra("postions", 0);
            patentList.get(position).setAddStatus(String.valueOf(data.getIntExtra("hostingStatus", 0)));
            // The row is redrawn only if the list view still exists. The data change itself is
            // made either way.
            if (mRecyclerView != null) {
                patentAdapter.notifyItemChanged(position);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterResultEvent(ItemHolder holder){
        if (holder == null)
            return;
        // Only events for module 18, the patent filter, are handled. Mode 16 clears every filter,
        // and mode 32 applies the selected ones. Any other mode still triggers the reload below.
        if (holder.getItem().module == 18){
            if (holder.getItem().mode == 16){
                secondaryKey = "";
            }else if (holder.getItem().mode == 32){
                List<SelectedEntity> selectList = holder.getItem().selectedList;
                Map<String, String> filterMap = new HashMap<>();
                // Each selection becomes a name to text entry. Duplicate names keep the last one.
                // For example, selections named a with text x and b with text y give
                // {"a":"x","b":"y"}.
                for (int i = 0; i < selectList.size(); i++){
                    filterMap.put(selectList.get(i).name,"" + selectList.get(i).text);
                }
                secondaryKey = new Gson().toJson(filterMap);
                // Mode 32 also replaces the search keyword with the one carried by the event.
                searchKey = holder.getItem().keyword;
            }
            // A visible fragment reloads at once. A hidden one only sets needReload, so the search
            // can run when it is shown again.
            if (visible){
                showLoading();
                refreshData();
            } else {
                needReload = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        // All three presenters are disposed. infoPresenter exists only after initView has run.
        searchPresenter.dispose();
        renewPresenter.dispose();
        infoPresenter.dispose();
        super.onDestroy();
    }
}
