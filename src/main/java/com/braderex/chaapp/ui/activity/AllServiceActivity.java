/*
 * Builds a two-section service menu from string and icon resource arrays and sends taps on its
 * entries to the matching screens. initData loads the arrays, pairs each name with the icon at the
 * same index, and appends a query group and a manage group to serviceGroups. That is the same list
 * instance the adapter was given in initRecyclerView. initView wires the toolbar back button to
 * finish and sets up the recycler view, whose click listener identifies an entry by comparing its
 * displayed text with individual string resources. Two manage entries open only after
 * checkLoginStatus returns true, and they also record an analytics event.
 */
package com.braderex.chaapp.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.MainActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.login.activity.WeiXinLoginActivity;
import com.braderex.chaapp.radar.RadarActivity;
import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.search.activity.ChaBossHotSearchHistoryActivity;
import com.braderex.chaapp.search.activity.HotSearchHistoryActivity;
import com.braderex.chaapp.search.activity.TechSearchHistoryActivity;
import com.braderex.chaapp.ui.adapter.all.OnItemClickListener;
import com.braderex.chaapp.ui.adapter.all.ServiceGroupAdapter;
import com.braderex.chaapp.ui.entity.all.ServiceGroupData;
import com.braderex.chaapp.ui.entity.all.ServiceItemData;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.view.divider.PaddedDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class AllServiceActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Shared with the adapter by reference: initData adds to this list rather than replacing it,
     * so the adapter reads the added groups from this same instance.
     */
    private List<ServiceGroupData> serviceGroups = new ArrayList<>();
    private ServiceGroupAdapter serviceAdapter;

    /**
     * Filled by loadResources. groupTitles needs at least two entries, and each icon array needs
     * at least as many entries as its name array, because initData indexes them in step.
     */
    private String[] groupTitles;
    private String[] queryNames;
    private String[] manageNames;
    private int[] queryIcons;
    private int[] manageIcons;

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setStatusBarTransparent1(mToolBar);

        initRecyclerView();
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        serviceAdapter = new ServiceGroupAdapter(this, serviceGroups);

        PaddedDividerDecoration decoration = new PaddedDividerDecoration(this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(serviceAdapter);

        // Routing works only when the item text equals a string resource exactly, so the names in
        // the query_services and manage_services arrays must match these individual strings. An
        // entry that matches none of them falls through with no action.
        serviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, ServiceItemData itemData) {
                if (itemData.getText().equals(getResources().getString(R.string.query_company))) {
                    startActivity(new Intent(AllServiceActivity.this, HotSearchHistoryActivity.class));
                } else if (itemData.getText().equals(getResources().getString(R.string.query_boss))) {
                    startActivity(new Intent(AllServiceActivity.this, ChaBossHotSearchHistoryActivity.class));
                } else if (itemData.getText().equals(getResources().getString(R.string.query_policy))) {
                    startActivity(new Intent(AllServiceActivity.this, TechSearchHistoryActivity.class));
                } else if (itemData.getText().equals(getResources().getString(R.string.query_trademark))) {
                    Intent intent = new Intent(AllServiceActivity.this, SearchHistoryActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (itemData.getText().equals(getResources().getString(R.string.query_patent))) {
                    Intent intent = new Intent(AllServiceActivity.this, SearchHistoryActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                } else if (itemData.getText().equals(getResources().getString(R.string.query_copyright))) {
                    Intent intent = new Intent(AllServiceActivity.this, SearchHistoryActivity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                } else if (itemData.getText().equals(getResources().getString(R.string.query_domain))) {
                    Intent intent = new Intent(AllServiceActivity.this, SearchHistoryActivity.class);
                    intent.putExtra("type", 6);
                    startActivity(intent);
                } else if (itemData.getText().equals(getResources().getString(R.string.query_relationship))) {
                    // no action for this entry
                } else if (itemData.getText().equals(getResources().getString(R.string.manage_business))) {
                    Intent intent = new Intent(AllServiceActivity.this, MainActivity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                } else if (itemData.getText().equals(getResources().getString(R.string.manage_hosting))) {
                    // The analytics event and the navigation happen only when checkLoginStatus
                    // returns true; this entry passes true, while the monitor entry below passes
                    // false.
                    if (checkLoginStatus(true)) {
                        MobclickAgent.onEvent(AllServiceActivity.this, "wodetuoguan");
                        startActivity(new Intent(AllServiceActivity.this, TrusteeshipActivity.class));
                    }
                } else if (itemData.getText().equals(getResources().getString(R.string.manage_monitor))) {
                    if (checkLoginStatus(false)) {
                        MobclickAgent.onEvent(AllServiceActivity.this, "wodeleida");
                        Intent intent = new Intent(AllServiceActivity.this, RadarActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Shows a dialog titled with a fixed prompt and the given message, with a positive button
     * only. That button dismisses the dialog first and then opens WeiXinLoginActivity.
     */
    protected void showUnbindDialog(String message) {
        final NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(AllServiceActivity.this, WeiXinLoginActivity.class);
                startActivity(intent);
            }
        });

        builder.create(R.layout.dialog_custom_normal).show();
    }

    @Override
    public void initData() {
        // Must run first, because the loops below read groupTitles, the name arrays and the icon
        // arrays that it fills.
        loadResources();

        ServiceGroupData data1 = new ServiceGroupData();
        data1.setTitle(groupTitles[0]);

        List<ServiceItemData> queryItems = new ArrayList<>();
        // Pairs queryNames[i] with queryIcons[i], so a query_icons array shorter than
        // query_services throws ArrayIndexOutOfBoundsException. Only the query_boss entry is built
        // with the three-argument constructor and true.
        for (int i = 0; i < queryNames.length; i++) {
            ServiceItemData itemData = null;
            String queryBossName = getResources().getString(R.string.query_boss);
            if (queryNames[i].equals(queryBossName)) {
                itemData = new ServiceItemData(queryIcons[i], queryNames[i], true);
            } else {
                itemData = new ServiceItemData(queryIcons[i], queryNames[i]);
            }
            queryItems.add(itemData);
        }
        data1.setItems(queryItems);

        ServiceGroupData data2 = new ServiceGroupData();
        data2.setTitle(groupTitles[1]);

        List<ServiceItemData> manageItems = new ArrayList<>();
        // Uses the same pairing for the manage group, with manage_business as the one entry built
        // with true.
        for (int i = 0; i < manageNames.length; i++) {
            ServiceItemData itemData = null;
            String manageBusinessName = getResources().getString(R.string.manage_business);
            if (manageNames[i].equals(manageBusinessName)) {
                itemData = new ServiceItemData(manageIcons[i], manageNames[i], true);
            } else {
                itemData = new ServiceItemData(manageIcons[i], manageNames[i]);
            }
            manageItems.add(itemData);
        }
        data2.setItems(manageItems);

        // Fixes display order: the query group comes first, then the manage group. Nothing in this
        // method notifies the adapter of the additions.
        serviceGroups.add(data1);
        serviceGroups.add(data2);
    }

    private void loadResources() {
        groupTitles = getResources().getStringArray(R.array.service_group);
        queryNames = getResources().getStringArray(R.array.query_services);
        manageNames = getResources().getStringArray(R.array.manage_services);

        // Icon arrays are read as a TypedArray because they hold drawable references;
        // getResourceId falls back to 0 for an entry that is not a resource.
        TypedArray ar1 = getResources().obtainTypedArray(R.array.query_icons);
        int len1 = ar1.length();
        queryIcons = new int[ar1.length()];

        for (int i = 0; i < len1; i++) {
            queryIcons[i] = ar1.getResourceId(i, 0);
        }
        // Recycles the TypedArray once its ids are copied into the int array; it must not be read
        // after this call.
        ar1.recycle();

        TypedArray ar2 = getResources().obtainTypedArray(R.array.manage_icons);
        int len2 = ar2.length();
        manageIcons = new int[len2];

        for (int i = 0; i < len2; i++) {
            manageIcons[i] = ar2.getResourceId(i, 0);
        }
        ar2.recycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_service;
    }
}
