/*
 * Shows a company's court announcements with pull-to-refresh, paging ten per page, and a
 * tap-through to a detail screen. initView reads the company id from the intent. initData creates
 * the presenter, sends a first request with empty page arguments and registers the callback. Each
 * reply is re-read as JSON and turned into CourtNoticeListBean rows, and isLoadingMore decides
 * whether those rows replace or extend notices. noticeData stays null until the first successful
 * reply, which holds back load-more until then.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CourtNoticeBean;
import com.braderex.chaapp.search.adapter.CourtNoticeAdapter;
import com.braderex.chaapp.search.presenter.CourtAnnouncementPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.common.network.callback.IDataCallBack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 法院公告
 */

public class CourtNoticeActivity extends RefreshActivity {


    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;

    @BindView(R.id.emptyview)
    public LinearLayout emptyview;

    public CourtNoticeAdapter noticeAdapter;

    private CourtAnnouncementPresenter presenter;

    private String companyId = "";

    private boolean isLoadingMore;//分页的管理者
    private Integer pageIndex = 1;//当前页码

    /**
     * Raw last successful reply. Only whether it is null matters, as a gate in loadMoreData.
     */
    private Object noticeData;
    /**
     * List shared with CourtNoticeAdapter and passed whole to the detail screen on a tap.
     */
    private List<CourtNoticeBean.CourtNoticeListBean> notices = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_court_notice;
    }

    @Override
    public void initView() {
        super.initView();
        MobclickAgent.onEvent(this, "fayuan_gonggao_activity");
        setStatusBarTransparent1(toolbar);
        showLoading();
        // The toolbar's title is hidden through the support action bar when one is set.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The navigation icon closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        // Without an intent or "id" extra, companyId stays empty or null and is still used by the
        // first request.
        if (intent == null) return;
        companyId = intent.getStringExtra("id");
        if (companyId == null) return;
    }

    @Override
    protected void loadData() {
        if (presenter != null) {
            isLoadingMore = false;
            // The list's refresh state is completed before the request goes out, and the callback
            // completes it again when the reply arrives.
            mRecyclerView.refreshComplete(0);
            // Refresh always requests the first page again, so a failed first request can be retried.
            pageIndex = 1;
            presenter.loadCourtAnnouncements(companyId, CourtNoticeActivity.this, pageIndex.toString(), "10");
        }
    }

    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            // Load-more is refused until a first reply has arrived.
            if (noticeData == null) return;
            presenter.loadCourtAnnouncements(companyId, CourtNoticeActivity.this, pageIndex.toString(), "10");
            isLoadingMore = true;
        }
    }

    @Override
    public void initData() {
        presenter = new CourtAnnouncementPresenter();
        // The first request passes empty strings for page and page size rather than "1" and "10".
        presenter.loadCourtAnnouncements(companyId, CourtNoticeActivity.this, "", "");
        presenter.setCallBack(new IDataCallBack<Object>() {
            @Override
            public void onSuccess(Object obj) {


                refreshComplete();
                hideLoadingDialog();
                noticeData = obj;

                // Holds the rows of this reply only; they are merged into notices after parsing.
                List<CourtNoticeBean.CourtNoticeListBean> pageNotices = new ArrayList<>();

                try {
                    // The response object is re-serialised with Gson so its "list" can be read as
                    // JSON; a missing "list" throws and leaves pageNotices empty.
                    String str = new Gson().toJson(obj);
                    JSONObject jsonNoticeData = new JSONObject(str);
                    JSONArray list = jsonNoticeData.getJSONArray("list");
                    if (list != null) {
                        // Each element is cast to JSONObject, and a non-object element throws
                        // ClassCastException, which the JSONException handler does not catch.
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject data = (JSONObject) list.get(i);
                            if (data != null) {
                                String plaintiff = "";
                                String defendant = "";
                                String court = "";
                                String type = "";
                                String time = "";
                                String content = "";
                                // plaintiff/defendant may be an array or a plain string
                                try {
                                    JSONArray plaintiffArr = data.getJSONArray("plaintiff");
                                    if (plaintiffArr != null && plaintiffArr.length() > 0) {
                                        // When given as an array, only its first entry is kept;
                                        // for example, ["A","B"] yields "A". An empty array leaves
                                        // the field as "".
                                        plaintiff = (String) plaintiffArr.get(0);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    plaintiff = data.optString("plaintiff");
                                }

                                try {
                                    JSONArray defendantArr = data.getJSONArray("defendant");
                                    if (defendantArr != null && defendantArr.length() > 0) {
                                        defendant = (String) defendantArr.get(0);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    defendant = data.optString("defendant");
                                }

                                // optString returns an empty string for a missing key, so absent
                                // fields show as blank.
                                court = data.optString("court");
                                type = data.optString("announcementType");
                                time = data.optString("announcementTime");
                                content = data.optString("content");

                                CourtNoticeBean.CourtNoticeListBean notice = new CourtNoticeBean.CourtNoticeListBean();
                                notice.plaintiff = plaintiff;
                                notice.defendant = defendant;
                                notice.announcementType = type;
                                notice.announcementTime = time;
                                notice.court = court;
                                notice.content = content;

                                pageNotices.add(notice);

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A later page with no rows ends paging; otherwise its rows are appended and the
                // list is refreshed.
                if (isLoadingMore) {//加载更多
                    if (pageNotices.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        notices.addAll(pageNotices);
                        // Only the wrapping adapter is notified, and noticeAdapter reads the same
                        // notices list.
                        adapter.notifyDataSetChanged();
                    }
                } else {//第一次初始化
                    // A first-page reply hides the empty view even when it has no rows; only
                    // onError shows it.
                    emptyview.setVisibility(View.GONE);
                    notices.clear();
                    notices.addAll(pageNotices);
                    noticeAdapter = new CourtNoticeAdapter(CourtNoticeActivity.this, notices);
                    // The layout manager and both adapters are recreated on each first-page reply.
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(CourtNoticeActivity.this));
                    adapter = new LRecyclerViewAdapter(noticeAdapter);
                    mRecyclerView.setAdapter(adapter);

                }
                // The initial reply leaves pageIndex at 2, so the next loadMoreData asks for page
                // "2".
                pageIndex++;

                // Registered after each response; needs noticeAdapter from a first-page load, else it
                // throws.
                noticeAdapter.setOnItemClickListener(new CourtNoticeAdapter.OnItemClickListener() {
                    @Override
                    public void OnItemClick(int position) {
                        Intent intent = new Intent(CourtNoticeActivity.this, CourtNoticeDetailActivity.class);
                        // The whole notices list, cast to Serializable, and the tapped position
                        // let the detail screen open at that item.
                        intent.putExtra("infoList", (Serializable) notices);
                        intent.putExtra("pos", position);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // refreshComplete is called here, as on the success path.
                refreshComplete();
                hideLoadingDialog();
                // The empty view is shown only while nothing is listed, so a failed later page
                // keeps earlier rows visible.
                if (notices.isEmpty()) {
                    emptyview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if initData never ran, hence the check before dispose.
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

}
