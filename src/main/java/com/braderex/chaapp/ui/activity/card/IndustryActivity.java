/*
 * Lets the user pick an industry in two levels: a left list of top-level entries and a right list
 * showing the sub-entries of the selected left entry. Both adapters are built on the list fields
 * themselves, so every update clears and refills those same lists in place and then notifies the
 * adapter. The request object loads the top-level list, and its callback fills the left list and
 * preselects the first entry and its first sub-entry. Tapping a sub-entry returns the names and
 * ids of both levels to the caller with result code 300 and closes the screen.
 */
package com.braderex.chaapp.ui.activity.card;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.api.IndustryJobRequest;
import com.braderex.chaapp.ui.activity.card.adapter.IndustryLeftAdapter;
import com.braderex.chaapp.ui.activity.card.adapter.IndustryRightAdapter;
import com.braderex.chaapp.ui.activity.card.bean.IndustryListBean;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 行业选择
 */
public class IndustryActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.rl_recycle_view_left)
    RecyclerView rlRecycleViewLeft;

    @BindView(R.id.rl_recycle_view_right)
    RecyclerView rlRecycleViewRight;


    private IndustryJobRequest repository;
    private IndustryLeftAdapter leftAdapter;
    private IndustryRightAdapter rightAdapter;
    /**
     * Shared with leftAdapter by reference, so new contents must go through clear and addAll;
     * reassigning the field would leave the adapter showing the old list.
     */
    private List<IndustryListBean> leftList;
    /**
     * Shared with rightAdapter by reference and refilled on each left selection; it holds the same
     * bean objects as the selected entry's menus, so checked flags set on them persist when
     * switching back.
     */
    private List<IndustryListBean.MenusBean> rightList;
    /**
     * Index into leftList of the entry whose sub-entries are shown; it starts at 0, matching the
     * first entry preselected on load, and right-hand clicks use it to find the owning entry.
     */
    private int selectedLeftIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_industry;
    }

    @Override
    public void initView() {
        leftList = new ArrayList<>();
        rightList = new ArrayList<>();
        repository = new IndustryJobRequest();
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlRecycleViewLeft.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new IndustryLeftAdapter(activity, leftList);
        rlRecycleViewLeft.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new IndustryLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every flag is cleared before one is set so exactly one left entry stays checked;
                // tapping position 2 after position 0 unchecks 0 and checks 2.
                selectedLeftIndex = position;
                for (int i = 0; i < leftList.size(); i++) {
                    leftList.get(i).setChecked(false);
                }
                leftList.get(position).setChecked(true);
                leftAdapter.notifyDataSetChanged();

                // The right list is refilled in place so rightAdapter's reference stays valid.
                rightList.clear();
                List<IndustryListBean.MenusBean> menus = leftList.get(position).getMenus();
                rightList.addAll(menus);
                rightAdapter.notifyDataSetChanged();

            }
        });


        rlRecycleViewRight.setLayoutManager(new LinearLayoutManager(this));
        rightAdapter = new IndustryRightAdapter(activity, rightList);
        rlRecycleViewRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new IndustryRightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IndustryListBean leftListBean = leftList.get(selectedLeftIndex);
                // Flags are reset on the left entry's own menus list, whose beans are the same
                // objects held in rightList, so the adapter sees the change on refresh.
                List<IndustryListBean.MenusBean> rightMenus = leftList.get(selectedLeftIndex).getMenus();
                IndustryListBean.MenusBean itemBean = rightMenus.get(position);
                for (int i = 0; i < rightMenus.size(); i++) {
                    rightMenus.get(i).setItemChecked(false);
                }
                itemBean.setItemChecked(true);
                rightAdapter.notifyDataSetChanged();
                // The caller reads both levels' names and ids back under these fixed keys.
                Intent intent = new Intent();
                intent.putExtra("industryOneName", leftListBean.getText());
                intent.putExtra("industryOneId", leftListBean.getId());
                intent.putExtra("industryTwoName", itemBean.getText());
                intent.putExtra("industryTwoId", itemBean.getId());
                setResult(300, intent);
                finish();
            }
        });


        // The loading indicator stays up until the callback registered in initData reports success
        // or error.
        showLoading();
        repository.fetchIndustryList(getApplicationContext());

    }

    @Override
    public void initData() {
        repository.setIndustryCallback(new IListCallBack<IndustryListBean>() {
            @Override
            public void onSuccess(List<IndustryListBean> listBean) {
                hideLoadingDialog();
                // The list is replaced in place; an empty result skips preselection and leaves the
                // right list with whatever it held before.
                leftList.clear();
                leftList.addAll(listBean);

                if (leftList.size() > 0) {
                    // Preselecting the first entry and its first sub-entry makes the screen open
                    // with that entry's sub-entries already shown.
                    leftList.get(0).setChecked(true);

                    List<IndustryListBean.MenusBean> menus = leftList.get(0).getMenus();
                    rightList.clear();
                    rightList.addAll(menus);
                    if (menus.size() > 0) {
                        menus.get(0).setItemChecked(true);
                    }
                }
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorNo, String errorInfo) {
                // On error only the message is shown, and both lists keep their previous contents.
                ToastUtils.showHiddenIconToast(activity, errorInfo);
                hideLoadingDialog();
            }
        });
    }
}
