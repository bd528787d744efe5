/*
 * Two-level industry picker built on FilterView, with a left list of industries and a right list
 * of the selected industry's submenus. initDropDownView creates the recyclers, adapters and
 * request object, so it must run before initDropDownData. initDropDownData fetches only while
 * industries is empty and fills both lists in its callback, putting a catch-all entry first. Each
 * adapter holds the same list that the click handlers edit, so changes are made in place and
 * followed by notifyDataSetChanged. Picking a right-hand item updates the checked flags and the
 * title, dispatches a filter bean and calls hideFilter.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.IndustryFilterBean;
import com.braderex.chaapp.ui.activity.card.adapter.IndustryLeftAdapter;
import com.braderex.chaapp.ui.activity.card.adapter.IndustryRightAdapter;
import com.braderex.chaapp.ui.activity.card.api.IndustryJobRequest;
import com.braderex.chaapp.ui.activity.card.bean.IndustryListBean;
import com.braderex.common.network.callback.IListCallBack;

import java.util.ArrayList;
import java.util.List;

public class IndustryFilterView extends FilterView {
    /**
     * Shared with leftAdapter. After a successful load, index 0 is the catch-all entry built by
     * addAllIndustryItem.
     */
    private List<IndustryListBean> industries = new ArrayList<>();
    /**
     * Shared with rightAdapter. It is refilled with the MenusBean objects of the selected
     * industry, so a checked flag set on those objects shows in this list too.
     */
    private List<IndustryListBean.MenusBean> menus = new ArrayList<>();
    private RecyclerView leftRecycler;
    private RecyclerView rightRecycler;
    private IndustryLeftAdapter leftAdapter;
    private IndustryRightAdapter rightAdapter;
    /**
     * Both indexes start at 0, which matches the first industry that onSuccess marks as checked.
     */
    private int selectedLeftIndex;
    private int selectedRightIndex;
    private IndustryJobRequest industryModel;

    public IndustryFilterView(Context context) {
        this(context, null);
    }

    public IndustryFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndustryFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_industry_filter;
    }

    @Override
    public void initDropDownView(View view) {
        leftRecycler = (RecyclerView) view.findViewById(R.id.first);
        leftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        rightRecycler = (RecyclerView) view.findViewById(R.id.second);
        rightRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        leftAdapter = new IndustryLeftAdapter(getContext(), industries);
        rightAdapter = new IndustryRightAdapter(getContext(), menus);
        leftRecycler.setAdapter(leftAdapter);
        rightRecycler.setAdapter(rightAdapter);
        // emptyLayout is a FilterView field. setListVisible(false) shows it in place of the two
        // lists.
        emptyLayout = (FrameLayout) view.findViewById(R.id.empty);

        leftAdapter.setOnItemClickListener(new IndustryLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the current industry again returns early. Because the index starts at 0,
                // tapping the first row does nothing until another row has been picked.
                if (selectedLeftIndex == position) return;
                selectedLeftIndex = position;
                for (int i = 0; i < industries.size(); i++) {
                    industries.get(i).setChecked(false);
                }
                industries.get(position).setChecked(true);
                leftAdapter.notifyDataSetChanged();

                // The submenu flags are cleared before copying, so an earlier pick in this
                // industry no longer shows as checked. Nothing on the right is checked until the
                // user taps a row.
                menus.clear();
                List<IndustryListBean.MenusBean> leftMenus = industries.get(position).getMenus();
                for (int i = 0; i < leftMenus.size(); i++) {
                    leftMenus.get(i).setItemChecked(false);
                }
                menus.addAll(leftMenus);
                rightAdapter.notifyDataSetChanged();
            }
        });

        rightAdapter.setOnItemClickListener(new IndustryRightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Works on the selected industry's own submenu list and leaves exactly one of its
                // items checked.
                List<IndustryListBean.MenusBean> tmpMenus = industries.get(selectedLeftIndex).getMenus();
                IndustryListBean.MenusBean item = tmpMenus.get(position);
                selectedRightIndex = position;
                for (int i = 0; i < tmpMenus.size(); i++) {
                    tmpMenus.get(i).setItemChecked(false);
                }
                item.setItemChecked(true);
                rightAdapter.notifyDataSetChanged();

                // The title is set first, then applyFilter runs and reads the selectedRightIndex
                // just stored above, and only then is the drop-down hidden.
                titleText.setText(item.getText());
                applyFilter();
                hideFilter();
            }
        });

        industryModel = new IndustryJobRequest();
    }

    @Override
    public void initDropDownData() {
        // Fetches only when the list is empty, so reopening the picker keeps the data already
        // loaded. Once initDropDownListeners has emptied the lists, the next call fetches again.
        if (industries.isEmpty()) {
            industryModel.fetchIndustryList(getContext().getApplicationContext());
        }

        industryModel.setIndustryCallback(new IListCallBack<IndustryListBean>() {

            @Override
            public void onSuccess(List<IndustryListBean> datas) {
                setListVisible(true);
                // Clearing before prepending the catch-all entry makes a reload replace the rows
                // instead of appending to them. For example, 5 fetched industries give 6 left
                // rows.
                industries.clear();
                addAllIndustryItem();
                industries.addAll(datas);

                // The first row is the catch-all entry, so it becomes the checked industry, and
                // its single submenu becomes both the right-hand list and the checked item.
                if (industries.size() > 0) {
                    industries.get(0).setChecked(true);
                    List<IndustryListBean.MenusBean> tmpMenus = industries.get(0).getMenus();
                    menus.clear();
                    menus.addAll(tmpMenus);

                    if (tmpMenus.size() > 0) {
                        tmpMenus.get(0).setItemChecked(true);
                    }
                }
                leftAdapter.notifyDataSetChanged();
                rightAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the lists are hidden and the empty layout is shown. The lists keep
                // whatever data they already held.
                setListVisible(false);
            }
        });
    }

    @Override
    public void initDropDownListeners() {
        industries.clear();
        menus.clear();
        // Resets the title to its default label and empties both lists, which lets
        // initDropDownData fetch again.
        titleText.setText("行业");
    }

    private void setListVisible(boolean visible) {
        leftRecycler.setVisibility(visible ? VISIBLE : GONE);
        rightRecycler.setVisibility(visible ? VISIBLE : GONE);
        emptyLayout.setVisibility(!visible ? VISIBLE : GONE);
    }

    private void addAllIndustryItem() {
        // The catch-all industry gets pid and id "0" and one submenu with pid "0". No id is set on
        // that submenu.
        IndustryListBean allIndustryBean = new IndustryListBean();
        allIndustryBean.setPid("0");
        allIndustryBean.setId("0");
        allIndustryBean.setText("全部行业");
        IndustryListBean.MenusBean menusBean = new IndustryListBean.MenusBean();
        menusBean.setPid("0");
        menusBean.setText("不限");
        List<IndustryListBean.MenusBean> menus = new ArrayList<>();
        menus.add(menusBean);
        allIndustryBean.setMenus(menus);

        // Inserted at index 0, ahead of any fetched industries.
        industries.add(0, allIndustryBean);
    }

    private void applyFilter() {
        // Called only from a right-hand click. The bean's industry field is filled from the text
        // of the selected rows.
        IndustryFilterBean filterBean = new IndustryFilterBean();
        filterBean.industry = industries.get(selectedLeftIndex).getText();
        filterBean.industry = menus.get(selectedRightIndex).getText();
        dispatchFilter(filterBean);
    }
}
