/*
 * Shows a detail screen with a toolbar, a row of tag labels in a FlexboxLayout, and three vertical
 * lists, all filled with fixed placeholder content. initView wires the toolbar's back action and
 * gives each RecyclerView a LinearLayoutManager and an adapter backed by one of this class's
 * lists. initData then adds the tags, appends entries to those lists and notifies each adapter.
 * Because initData uses the adapters created in initView, initView must run first. An introduction
 * click reported by the product adapter opens a dialog fragment.
 */
package com.braderex.chaapp.ui.activity;

import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.adapter.FinancingListAdapter;
import com.braderex.chaapp.ui.adapter.KernelStaffAdapter;
import com.braderex.chaapp.ui.adapter.ProductListAdapter;
import com.braderex.chaapp.ui.fragment.IntroductionDialogFragment;
import com.braderex.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌详情
 */
public class BrandDetailActivity extends BaseActivity {

    /**
     * Public and non-final so the binding class can assign and clear them; they are null before
     * binding and after unbind.
     */
    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;

    @BindView(R.id.flex_layout)
    public FlexboxLayout mFlexboxLayout;

    @BindView(R.id.rv_financing)
    public RecyclerView mFinancingRecyclerView;
    @BindView(R.id.rv_kernel_staff)
    public RecyclerView mKernelStaffRecyclerView;
    @BindView(R.id.rv_product)
    public RecyclerView mProductRecyclerView;

    private FinancingListAdapter financingAdapter;
    private KernelStaffAdapter staffAdapter;
    private ProductListAdapter productAdapter;

    /**
     * Raw List fields holding ArrayList<String>. Each instance is handed to its adapter in
     * initView, so the loaders change what is shown by adding to these lists and then notifying
     * the adapter.
     */
    private List financingList = new ArrayList<String>();
    private List staffList = new ArrayList<String>();
    private List productList = new ArrayList<String>();


    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_detail;
    }

    @Override
    public void initView() {

        setStatusBarTransparent1(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation just closes this activity.
                finish();
            }
        });

        mFinancingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        financingAdapter = new FinancingListAdapter(this, financingList);
        mFinancingRecyclerView.setAdapter(financingAdapter);
        // Tells RecyclerView that adapter changes do not alter its own size, which lets it skip
        // some layout passes.
        mFinancingRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, this list does not dispatch its scroll deltas to a
        // nested-scrolling parent. The same setup repeats for the two lists below.
        mFinancingRecyclerView.setNestedScrollingEnabled(false);

        mKernelStaffRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        staffAdapter = new KernelStaffAdapter(this, staffList);
        mKernelStaffRecyclerView.setAdapter(staffAdapter);
        mKernelStaffRecyclerView.setHasFixedSize(true);
        mKernelStaffRecyclerView.setNestedScrollingEnabled(false);

        mProductRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductListAdapter(this, productList);
        mProductRecyclerView.setAdapter(productAdapter);
        mProductRecyclerView.setHasFixedSize(true);
        mProductRecyclerView.setNestedScrollingEnabled(false);

        // Set after the adapter is attached; each click reaches showIntroduction, which builds a
        // new dialog fragment every time.
        productAdapter.setOnIntroductionClickListener(new ProductListAdapter.OnIntroductionClickListener() {
            @Override
            public void onIntroductionClick() {
                showIntroduction();
            }
        });

    }

    @Override
    public void initData() {
        // Each loader needs its adapter from initView. Every call appends again, so calling
        // initData twice would duplicate both the tags and the rows.
        addTags();
        loadFinancing();
        loadStaff();
        loadProducts();
    }

    private void loadProducts() {
        // Appends product0 and product1 after any existing entries, then redraws the whole list.
        for (int i = 0; i < 2; i++) {
            productList.add("product" + i);
        }
        productAdapter.notifyDataSetChanged();
    }

    private void loadStaff() {
        for (int i = 0; i < 2; i++) {
            staffList.add("staff" + i);
        }
        staffAdapter.notifyDataSetChanged();
    }

    private void loadFinancing() {
        // Appends three entries, info0 to info2, then refreshes the whole list.
        for (int i = 0; i < 3; i++) {
            financingList.add("info" + i);
        }
        financingAdapter.notifyDataSetChanged();
    }

    private void addTags() {
        // Eleven fixed labels, shown in array order.
        String[] tags = new String[]{
                "\u786c\u4ef6",
                "\u4f18\u5316",
                "\u58c1\u7eb8",
                "WIFI\u670d\u52a1",
                "\u9690\u8eabWIFI",
                "\u6d88\u8d39\u7535\u5b50",
                "\u7cfb\u7edf\u5de5\u5177",
                "\u751f\u6d3b\u670d\u52a1",
                "\u5c45\u6c11\u670d\u52a1\u4e1a",
                "\u5782\u76f4\u9886\u57df\u786c\u4ef6",
                "2018\u5e74\u4e2d\u56fd\u51fa\u53e3200\u5f3a\u4f01\u4e1a\u6392\u884c\u699c"
        };
        // Each label becomes its own TextView, appended after any views already in the flex
        // layout.
        for (String item : tags) {
            mFlexboxLayout.addView(createTagView(item));
        }
    }

    private TextView createTagView(String text) {

        TextView txt = new TextView(this);
        txt.setGravity(Gravity.CENTER);
        txt.setText(text);
        // setTextSize(float) uses scaled-pixel units, so 10 follows the user's font-size setting.
        txt.setTextSize(10);
        txt.setTextColor(Color.parseColor("#3D7EFF"));
        txt.setBackgroundResource(R.drawable.bg_label_ffebf2ff_2dp);

        //点击事件
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 4 and 5.5 are converted through DensityUtil.dp2px. setPaddingRelative then puts hPadding
        // at both start and end, so the padding stays symmetric under right-to-left layout.
        final int vPadding =  DensityUtil.dp2px(BrandDetailActivity.this, 4);
        final int hPadding =  DensityUtil.dp2px(BrandDetailActivity.this, 5.5f);
        ViewCompat.setPaddingRelative(txt, hPadding, vPadding, hPadding, vPadding);

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 15 - 5 evaluates to 10 before conversion. The margin is applied only on top and right,
        // so each tag is spaced from the row above and from the tag after it, with no gap before
        // the first tag.
        int margin =  DensityUtil.dp2px(BrandDetailActivity.this, 15 - 5);
        params.setMargins(0, margin, margin, 0);
        txt.setLayoutParams(params);

        return txt;
    }

    private void showIntroduction() {
        IntroductionDialogFragment dialogFragment = new IntroductionDialogFragment();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // show(ft, tag) adds the fragment under the tag "introduction" and commits ft itself, so
        // no separate commit is needed. The fade transition applies to that add.
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialogFragment.show(ft, "introduction");
    }

}
