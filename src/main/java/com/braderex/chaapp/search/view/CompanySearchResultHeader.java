/*
 * Builds the header for the company result list by inflating layout_company_search_result_header
 * into itself and setting up a nested RecyclerView of bosses. search sets a callback on the
 * BossPresenter and starts the lookup. On success or failure the callback replaces the boss list,
 * shows or hides the recycler, and then calls the listener. The page sets the count line and
 * export button separately, and detaching from the window disposes the presenter.
 */
package com.braderex.chaapp.search.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BossByCompanyItemBean;
import com.braderex.chaapp.presenter.boss.BossPresenter;
import com.braderex.chaapp.ui.adapter.BossListAdapter;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业搜索结果列表的表头：上面是按关键词找到的相关老板（BossListAdapter），
 * 下面是“为您找到 N 家企业”和“导出数据”。
 * search 先查相关老板，查完（成功或失败）再回调 OnLoadListener，页面随后加载企业列表。
 */
public class CompanySearchResultHeader extends LinearLayout {

    private RecyclerView bossRecycler;
    private View countLayout;
    private TextView countView;
    private TextView exportView;

    /**
     * The adapter is built over this same list object, so it is cleared and refilled in place.
     * Assigning a new list would leave the adapter on the old one.
     */
    private final List<BossByCompanyItemBean.BossByCompanyItem> bosses = new ArrayList<>();
    private BossListAdapter bossAdapter;
    /**
     * Created once per header and disposed in onDetachedFromWindow.
     */
    private final BossPresenter bossPresenter = new BossPresenter();

    public interface OnLoadListener {
        void onFinish();
    }

    public CompanySearchResultHeader(Context context) {
        this(context, null);
    }

    public CompanySearchResultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // RecyclerView requires RecyclerView.LayoutParams on its item views; the header takes the
        // full width and wraps its height.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_company_search_result_header, this, true);
        bossRecycler = (RecyclerView) findViewById(R.id.rv_header_boss);
        countLayout = findViewById(R.id.ll_header_company_count);
        countView = (TextView) findViewById(R.id.tv_header_company_count);
        exportView = (TextView) findViewById(R.id.tv_header_export);
        bossRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Disables the inner list's own nested scrolling so it moves with the surrounding list.
        bossRecycler.setNestedScrollingEnabled(false);
        bossAdapter = new BossListAdapter(context, bosses);
        bossRecycler.setAdapter(bossAdapter);
    }

    /**
     * 查与关键词相关的老板，查完后回调 listener
     */
    public void search(String keyword, final OnLoadListener listener) {
        // The callback is set before the load starts, so it is in place however quickly the
        // response comes.
        bossPresenter.setBossByCompanyCallback(new IDataCallBack<BossByCompanyItemBean>() {
            @Override
            public void onSuccess(BossByCompanyItemBean data) {
                bosses.clear();
                // A null response or a null list leaves the boss list empty, which then hides the
                // recycler.
                if (data != null && data.list != null) {
                    bosses.addAll(data.list);
                }
                bossAdapter.notifyDataSetChanged();
                // Example: three bosses make the recycler VISIBLE; zero bosses make it GONE, so it
                // takes no space.
                bossRecycler.setVisibility(bosses.isEmpty() ? GONE : VISIBLE);
                // The listener runs only after the list and visibility are updated, in both the
                // success and the error path.
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // An error also clears earlier results, so bosses from a previous keyword never
                // remain on screen.
                bosses.clear();
                bossAdapter.notifyDataSetChanged();
                bossRecycler.setVisibility(GONE);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        bossPresenter.loadBossByCompanyName(getContext(), keyword);
    }

    public void setTotalCount(Integer totalCount) {
        // A null total counts as 0; for example, 12 gives 为您找到 12 家企业.
        countView.setText("为您找到 " + (totalCount == null ? 0 : totalCount) + " 家企业");
    }

    public void setCompanyTotalCountVisible(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE, applied to the whole
        // count-and-export row.
        countLayout.setVisibility(visibility);
    }

    public void setOnExportClickListener(OnClickListener listener) {
        exportView.setOnClickListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the presenter as the header leaves the window, before the superclass finishes
        // detaching.
        bossPresenter.dispose();
        super.onDetachedFromWindow();
    }
}
