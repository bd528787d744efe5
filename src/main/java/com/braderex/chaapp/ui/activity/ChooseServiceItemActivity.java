/*
 * Lets the user choose up to ten service items and returns them to the caller through setResult.
 * Pressing the kind button sets kindSelected to 0 and loads levels for code "0", so the shared
 * gray-level callback opens ServiceItemDialog. A pick there sets kindSelected to 1 and loads that
 * level's items, which the same callback now appends to accumulatedGrayList and shows in a
 * two-column grid. The generate button instead loads a default category for selectedKindCode and
 * preselects its entries. The confirm button returns tapped grid items with result code 5, or else
 * generated entries with result code 6.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CateGrayLevelBean;
import com.braderex.chaapp.bean.CategroyItemBean;
import com.braderex.chaapp.presenter.CategoryPresenter;
import com.braderex.chaapp.ui.activity.serviceitem.OnServiceItemSelectedListener;
import com.braderex.chaapp.ui.activity.serviceitem.ServiceAddressSelector;
import com.braderex.chaapp.ui.activity.serviceitem.ServiceItemDialog;
import com.braderex.chaapp.ui.adapter.ChooseServiceItemAdapter;
import com.braderex.chaapp.ui.adapter.ChooseServiceItemAdapter2;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 选择服务项目
 */

public class ChooseServiceItemActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.tv_choose_kind)
    public TextView tv_choose_kind;
    @BindView(R.id.tv_intelligent_generated)
    public TextView tv_intelligent_generated;
    @BindView(R.id.recycler_serviceitem)
    public RecyclerView recycler_serviceitem;
    @BindView(R.id.tv_serviceitem_nums)
    public TextView tv_serviceitem_nums;
    @BindView(R.id.tv_serviceitem_btn)
    public TextView tv_serviceitem_btn;

    private ChooseServiceItemAdapter itemAdapter;
    private ChooseServiceItemAdapter2 categoryAdapter;

    /**
     * Items tapped in the grid built by showServiceItems; its click handler caps them at ten, and
     * they are returned with result code 5.
     */
    private List<CateGrayLevelBean> selectedItems = new ArrayList<CateGrayLevelBean>();
    /**
     * Holds the latest gray-level response, whichever request produced it; the generate button
     * requires it to be non-empty.
     */
    private List<CateGrayLevelBean> grayLevelList = new ArrayList<CateGrayLevelBean>();
    /**
     * The items of the category picked last; cleared at each pick.
     */
    private List<CateGrayLevelBean> accumulatedGrayList = new ArrayList<CateGrayLevelBean>();

    /**
     * Entries chosen in the generated grid from showCategoryItems; returned with result code 6
     * only when selectedItems is empty.
     */
    private List<CategroyItemBean.CateGroyList> selectedCategoryItems = new ArrayList<CategroyItemBean.CateGroyList>();
    private List<CategroyItemBean> categoryItemList= new ArrayList<CategroyItemBean>();

    private ServiceItemDialog serviceItemDialog;
    /**
     * Decides what the gray-level callback does: 0 opens the category dialog, and 1 treats the
     * response as the picked category's items.
     */
    private int kindSelected = 0;
    /**
     * Sent back as firstBean; selectedSecondLevel is sent as secondBean and stays null when the
     * pick had no second level.
     */
    private CateGrayLevelBean selectedFirstLevel;
    private CateGrayLevelBean selectedSecondLevel;

    private CategoryPresenter presenter;
    private List<CateGrayLevelBean> grayLevelCache = new ArrayList<>() ;

    /**
     * An empty code means no category has been chosen; the generate button then fills it from the
     * first gray-level entry.
     */
    private String selectedKindCode = "";
    private String selectedSubKindCode = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_serviceitem;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        ActionBar actBar =  getSupportActionBar();
        if(actBar!=null){
            actBar.setDisplayShowTitleEnabled(false);
        }
        //标题栏初始化
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_choose_kind.setOnClickListener(this);
        tv_intelligent_generated.setOnClickListener(this);
        tv_serviceitem_btn.setOnClickListener(this);


    }

    @Override
    public void initData() {
        //---友盟统计----
        MobclickAgent.onEvent(getApplicationContext(), "fuwuxiangmu");
        presenter = new CategoryPresenter();
        // Both callbacks hide the spinner that each request site shows first; errors only hide it,
        // leaving the screen unchanged.
        presenter.setDefaultCategoryCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoadingDialog();
                categoryItemList = (List<CategroyItemBean>)data;
                showCategoryItems(categoryItemList,true);
            }

            @Override
            public void onError(int error_code, String msg) {
                hideLoadingDialog();
            }
        });
        presenter.setGrayLevelCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoadingDialog();
                // Each response replaces grayLevelList, so after a category's items load it holds
                // those items rather than the top-level list the dialog was built from.
                grayLevelList = (List<CateGrayLevelBean>) data;
                //已选择过类别时加载服务项目，否则弹出选择类别dialog
                if(kindSelected==1)
                {
                    // Appended, not replaced; accumulatedGrayList is emptied on each dialog pick,
                    // so it holds one category's items unless several responses arrive for that
                    // pick.
                    accumulatedGrayList.addAll(grayLevelList);
                    //加载二级分类列表
                    showServiceItems(accumulatedGrayList,false);
                }else{
                    showServiceDialog(grayLevelList);
                }
            }

            @Override
            public void onError(int error_code, String msg) {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Builds the dialog only on the first call; later calls reshow the same instance. Its list,
     * and the list captured by the pick listener below, stay the ones passed first, even after a
     * newer gray-level response.
     */
    private void showServiceDialog(final List<CateGrayLevelBean> grayLevelList) {

        if(serviceItemDialog!=null)
        {
            serviceItemDialog.show();
        }else{
            serviceItemDialog = new ServiceItemDialog(this, grayLevelList);
            serviceItemDialog.setTabTextSize(12.0f);
            serviceItemDialog.setIndicatorColorRes(R.color.jie_jue_fangan);
            serviceItemDialog.setSelectedTextColor(R.color.jie_jue_fangan);
            serviceItemDialog.setNormalTextColor(R.color.cominfo_gray);
            serviceItemDialog.setOnServiceItemSelectedListener(new OnServiceItemSelectedListener() {
                @Override
                public void onServiceItemSelected(CateGrayLevelBean firstLevel, CateGrayLevelBean secondLevel) {
                    serviceItemDialog.dismiss();
                    // A pick with no second level clears the sub-kind code and second-level bean
                    // from an earlier pick before the load chosen below.
                    selectedKindCode = firstLevel.code;
                    // A new pick drops the earlier category's items and every earlier choice.
                    accumulatedGrayList.clear();
                    selectedItems.clear();
                    selectedCategoryItems.clear();
                    tv_serviceitem_nums.setText("");
                    //已经选择过类别
                    kindSelected = 1;
                    //第一级分类
                    selectedFirstLevel = firstLevel;
                    //显示所选类别
                    if(TextFormatUtils.isEmptyOrEmptyJson(firstLevel.typeName))
                    {
                        // The title stands in for the type name when typeName is empty or an empty
                        // JSON value.
                        tv_choose_kind.setText(TextFormatUtils.trimOrEmpty(firstLevel.title));
                    }else{
                        tv_choose_kind.setText(TextFormatUtils.trimOrEmpty(firstLevel.typeName));
                    }
                    if(secondLevel!=null)
                    {
                        //第二级分类
                        selectedSecondLevel = secondLevel;
                        selectedSubKindCode = secondLevel.code;
                    }else{
                        selectedSecondLevel = null;
                        selectedSubKindCode = "";
                    }
                    // Chooses the load code. When both codes are empty, it falls back to the
                    // dialog list's first code, or loads nothing and shows no spinner when that
                    // list is empty. Otherwise a sub-code is used over the kind code. Example:
                    // kind A with no second level sets selectedSubKindCode to empty, so the
                    // kind-code branch loads A.
                    if(TextFormatUtils.isEmptyOrEmptyJson(selectedKindCode)&&TextFormatUtils.isEmptyOrEmptyJson(selectedSubKindCode))
                    {
                        if(grayLevelList!=null&&grayLevelList.size()!=0)
                        {
                            showLoading();
                            presenter.loadGrayLevels(ChooseServiceItemActivity.this,grayLevelList.get(0).code);
                        }
                    }else{
                        showLoading();
                        if(!TextFormatUtils.isEmptyOrEmptyJson(selectedKindCode)&&!TextFormatUtils.isEmptyOrEmptyJson(selectedSubKindCode)){
                            presenter.loadGrayLevels(ChooseServiceItemActivity.this,selectedSubKindCode);
                        }else if(!TextFormatUtils.isEmptyOrEmptyJson(selectedKindCode)&&TextFormatUtils.isEmptyOrEmptyJson(selectedSubKindCode))
                        {
                            presenter.loadGrayLevels(ChooseServiceItemActivity.this,selectedKindCode);
                        }
                    }
                }
            });
            serviceItemDialog.setOnDialogCloseListener(new ServiceAddressSelector.OnDialogCloseListener() {
                @Override
                public void dialogclose() {
                    serviceItemDialog.dismiss();
                }
            });
            serviceItemDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_choose_kind:
                //显示选择服务类别dialog
                showLoading();
                // Reset so the response to this request opens the dialog instead of being added to
                // the item grid.
                kindSelected = 0;
                presenter.loadGrayLevels(this,"0");
                break;
            case R.id.tv_intelligent_generated:
                // grayLevelList becomes non-empty only after a gray-level load, and every such
                // load starts from the kind button.
                if(grayLevelList!=null&&grayLevelList.size()!=0)
                {
                    //未选择服务类别时取第一项的code
                    if(TextFormatUtils.isEmptyOrEmptyJson(selectedKindCode))
                    {
                        // With no category picked, the first entry is the category, its code kept
                        // for later presses.
                        selectedKindCode = grayLevelList.get(0).code;
                        selectedFirstLevel = grayLevelList.get(0);
                    }
                    //智能生成
                    showLoading();
                    presenter.loadDefaultCategory(ChooseServiceItemActivity.this,selectedKindCode);
                }else{
                    //请先选择服务类别
                    ToastUtils.showHiddenIconToast(this,"请先选择服务类别");
                }
                break;
            case R.id.tv_serviceitem_btn:
                Intent data = new Intent();
                // Tapped grid items take precedence: category entries are returned only when no
                // grid item is selected. Either way the first and second level beans go along, and
                // the second may be null.
                if(selectedItems!=null&&selectedItems.size()!=0)
                {
                    data.putExtra("isSelectData", (Serializable)selectedItems);
                    data.putExtra("isSelectData", (Serializable)selectedItems);
                    data.putExtra("firstBean", selectedFirstLevel);
                    data.putExtra("secondBean", selectedSecondLevel);
                    // Result codes 5 and 6 tell the caller which extra key holds the list:
                    // isSelectData or isSelectData2.
                    setResult(5, data);
                    finish();
                }else if(selectedCategoryItems!=null&&selectedCategoryItems.size()!=0)
                {
                    data.putExtra("isSelectData2", (Serializable)selectedCategoryItems);
                    data.putExtra("isSelectData2", (Serializable)selectedCategoryItems);
                    data.putExtra("firstBean", selectedFirstLevel);
                    data.putExtra("secondBean", selectedSecondLevel);
                    setResult(6, data);
                    finish();
                }else{
                    ToastUtils.showHiddenIconToast(this,"请选择商品/服务项目");
                }
                break;
        }
    }

    /**
     * Each call builds a new layout manager and adapter, so adapter marks start empty;
     * selectedItems is cleared only by a dialog pick or by showCategoryItems, not here.
     */
    private void showServiceItems(final List<CateGrayLevelBean> items,boolean initial) {
        recycler_serviceitem.setLayoutManager(new GridLayoutManager(this, 2));
        itemAdapter = new ChooseServiceItemAdapter(this, items);
        recycler_serviceitem.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new ChooseServiceItemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                if (!itemAdapter.selectedItems.get(position)) {
                    // At ten selections a tap on an unmarked item changes nothing, though the
                    // count text below is still rewritten.
                    if (selectedItems.size() < 10) {
                        itemAdapter.selectedItems.put(position, true);
                        itemAdapter.notifyDataSetChanged();
                        selectedItems.add(items.get(position));
                    }
                } else {
                    itemAdapter.selectedItems.put(position, false);
                    itemAdapter.notifyItemChanged(position);
                    // Removal goes by equality with the tapped bean and drops its first match.
                    selectedItems.remove(items.get(position));
                }
                // The count is wrapped in a font tag and parsed by Html.fromHtml so the number
                // shows in color.
                String clickCountText = "已选<font color='#FF9400'>" + selectedItems.size() + "</font>项（最多选择10个小项）";
                tv_serviceitem_nums.setText(Html.fromHtml(clickCountText));
            }
        });
    }

    /**
     * Shows only the first bean's categroyJsonData and preselects all of it; an empty items list
     * preselects nothing.
     */
    private void showCategoryItems(final List<CategroyItemBean> items,boolean initial) {
        recycler_serviceitem.setLayoutManager(new GridLayoutManager(this, 2));
        categoryAdapter = new ChooseServiceItemAdapter2(this, items);
        recycler_serviceitem.setAdapter(categoryAdapter);
        // Cleared first so each generation replaces the earlier picks and preselection instead of
        // adding to them.
        selectedCategoryItems.clear();
        selectedItems.clear();
        // The loop stops at once when items is empty, so get(0) is never reached. Otherwise it
        // marks and adds every entry of the first bean, with no ten-item limit: three entries give
        // marks 0 to 2 and a count of 3.
        for (int i = 0; !items.isEmpty() && i < items.get(0).categroyJsonData.size(); i++) {
            categoryAdapter.selectedItems.put(i, true);
            categoryAdapter.notifyDataSetChanged();
            selectedCategoryItems.add(items.get(0).categroyJsonData.get(i));
        }
        categoryAdapter.setOnItemClickListener(new ChooseServiceItemAdapter2.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                if (!categoryAdapter.selectedItems.get(position)) {
                    // The ten-item cap applies only to taps; after a preselection of twelve, every
                    // tap on an unmarked entry is ignored until enough entries are removed.
                    if (selectedCategoryItems.size() < 10) {
                        categoryAdapter.selectedItems.put(position, true);
                        categoryAdapter.notifyDataSetChanged();
                        selectedCategoryItems.add(items.get(0).categroyJsonData.get(position));
                    }
                } else {
                    categoryAdapter.selectedItems.put(position, false);
                    categoryAdapter.notifyItemChanged(position);
                    selectedCategoryItems.remove(items.get(0).categroyJsonData.get(position));
                }
                String clickCountText = "已选<font color='#FF9400'>" + selectedCategoryItems.size() + "</font>项（最多选择10个小项）";
                tv_serviceitem_nums.setText(Html.fromHtml(clickCountText));
            }
        });
        // Shows the preselected count right away, before any tap.
        String clickCountText = "已选<font color='#FF9400'>" + selectedCategoryItems.size() + "</font>项（最多选择10个小项）";
        tv_serviceitem_nums.setText(Html.fromHtml(clickCountText));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the activity is destroyed before initData ran.
        if(presenter!=null)
        {
            presenter.dispose();
        }
    }

}
