/*
 * Lists a company's products, ten per page, through GoodsProductPresenter for the company id
 * passed in the "id" intent extra, with pull refresh and load more driven by RefreshActivity. A
 * refresh resets page to 1 and clears the inherited loadingMore flag, so the callback refills the
 * list and builds new adapters; a load more sets the flag so the callback appends. The callback
 * advances page after each success and shows or hides the empty-record image and text from the
 * list's size. initView also adds a draggable button that opens PatentChangeErrorActivity.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ProductBean;
import com.braderex.chaapp.search.adapter.ProductAdapter;
import com.braderex.chaapp.search.presenter.GoodsProductPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品信息
 */
public class ProductActivity extends RefreshActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.view_title)
    View viewTitle;
    @BindView(R.id.img_empty_checkrecord)
    ImageView imgEmptyCheckrecord;
    @BindView(R.id.checkredord_txt)
    TextView checkredordTxt;
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;

    ProductAdapter productAdapter;
    GoodsProductPresenter presenter;

    /**
     * Set from the "id" extra; when there is no intent it stays null and is passed as is to every
     * request.
     */
    private String companyId;

    List<String> items = new ArrayList<>();
    /**
     * Next page to request; 1 after a refresh, raised by one after each successful response.
     */
    private Integer page = 1;
    private List<ProductBean.ListBean> products = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_info;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBarTransparent1(toolBar);
        showLoading();
        Intent intent = getIntent();
        // Returning here also skips the layout manager and the draggable button set up below.
        if (intent == null) {
            return;
        }
        companyId = intent.getStringExtra("id");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The click is on the whole toolbar, not only its navigation icon, so a tap anywhere on it
        // closes the screen.
        toolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Offsets are given in dp and turned into pixels for this screen's density, 8 dp from the
        // right and 118 dp from the bottom, and are set before the button is added.
        DraggableLogoButton.setMargins(0, 0, DensityUtil.dip2px(this, 8.0f), DensityUtil.dip2px(this, 118.0f));
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductActivity.this, PatentChangeErrorActivity.class);
                intent.putExtra("fromType", "3");
                startActivity(intent);
            }
        });
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initData() {

        MobclickAgent.onEvent(getApplicationContext(), "chanpinxinxi");

        presenter = new GoodsProductPresenter();
        presenter.loadProducts(companyId, page.toString(), "10",this);
        presenter.setCallback(new IListCallBack<ProductBean.ListBean>() {
            @Override
            public void onSuccess(List<ProductBean.ListBean> result) {
                refreshComplete();
                hideLoadingDialog();
                if (result != null) {
                    // loadingMore comes from the base class; loadMoreData sets it and loadData
                    // clears it.
                    if (loadingMore) {
                        if (result.size() == 0) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            products.addAll(result);
                        }
                    } else {
                        // A refresh fills the list again and builds a fresh ProductAdapter and
                        // LRecyclerViewAdapter around it each time.
                        products.clear();
                        products.addAll(result);
                        productAdapter = new ProductAdapter(ProductActivity.this, products);
                        adapter = new LRecyclerViewAdapter(productAdapter);
                        mRecyclerView.setAdapter(adapter);
                    }
                }
                // page advances on every success, even for a null or empty result; for example,
                // the first load leaves it at 2.
                page++;

                // The empty marker shows only when no product is held at all, and it is hidden
                // with INVISIBLE so it keeps its place in the layout.
                if (products == null || products.size() == 0) {
                    imgEmptyCheckrecord.setVisibility(View.VISIBLE);
                    checkredordTxt.setVisibility(View.VISIBLE);
                } else {
                    imgEmptyCheckrecord.setVisibility(View.INVISIBLE);
                    checkredordTxt.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(int responseCode, String errorMsg) {
                // Any error shows the empty marker, whether or not earlier products are still in
                // the list.
                imgEmptyCheckrecord.setVisibility(View.VISIBLE);
                checkredordTxt.setVisibility(View.VISIBLE);

                refreshComplete();
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void loadData() {
        // A refresh shows the loading view, which the callback hides with hideLoadingDialog on
        // success or error.
        showLoading();
        if (presenter != null) {
            loadingMore = false;
            mRecyclerView.refreshComplete(0);
            page = 1;
            presenter.loadProducts(companyId, page.toString(), "10",this);

        }
    }

    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            presenter.loadProducts(companyId, page.toString(), "10",this);
            loadingMore = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }


}
