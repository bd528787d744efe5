/*
 * Fills an enterprise contact page (email, website and a grid of product images) from a
 * CardBaoBean and registers the page's root view with a CustomViewpager at index 0. onCreateView
 * must run before bindData, because it binds the views with ButterKnife and, through
 * initRecyclerView, creates the image list and adapter that bindData refills. The product list is
 * shared with ProductImageAdapter and is changed in place. A tapped image opens GalleryActivity
 * with the whole list.
 */
package com.braderex.chaapp.ui.activity.card.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.GalleryActivity;
import com.braderex.chaapp.ui.activity.card.adapter.ProductImageAdapter;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoBean;
import com.braderex.chaapp.ui.view.CustomViewpager;
import com.braderex.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CardBaoEnterpriseFragment extends BaseFragment {


    @BindView(R.id.tv_emali)
    TextView tvEmali;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.ll_url)
    LinearLayout llUrl;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.rl_recycle_view)
    RecyclerView rlRecycleView;
    /**
     * The adapter and productImages are created together in initRecyclerView, and the adapter
     * keeps this same list, so bindData must refill it in place and not assign a new list.
     */
    private ProductImageAdapter adapter;
    private List<String> productImages;
    Unbinder unbinder;
    View rootView;
    /**
     * Set from outside through setViewPager and may stay null, so each use is guarded.
     */
    CustomViewpager viewPager;
    public static CardBaoEnterpriseFragment newInstance() {
        CardBaoEnterpriseFragment rootFragment = new CardBaoEnterpriseFragment();
        return rootFragment;
    }
    public void setViewPager(CustomViewpager viewPager) {
        this.viewPager=viewPager;
    }


    /**
     * Starts with an empty three-column grid. Turning off focus and nested scrolling leaves
     * scrolling to the enclosing layout rather than the grid.
     */
    public void initRecyclerView(){
        productImages = new ArrayList<>();
        rlRecycleView.setFocusable(false);
        rlRecycleView.setNestedScrollingEnabled(false);
        rlRecycleView.setLayoutManager(new GridLayoutManager(getContext(),3));
        adapter = new ProductImageAdapter(getContext(), productImages);
        rlRecycleView.setAdapter(adapter);
    }
    public RecyclerView getRecyclerView(){
        return rlRecycleView;
    }
    /**
     * Does nothing for a null bean. Any exception thrown while binding, for example if this runs
     * before onCreateView has created the views and list, is caught and printed, so the page is
     * left partly updated rather than crashing.
     */
    public void bindData(CardBaoBean cardBaoBean){
        if (cardBaoBean!=null){
            try {
                String email = cardBaoBean.getEmail();
                String website=cardBaoBean.getWebsite();
                String productUrl=cardBaoBean.getProductUrl();
                // Only when email, website and product URL are all empty does the single
                // placeholder replace the three sections.
                if (TextUtils.isEmpty(email)&&TextUtils.isEmpty(website)&&TextUtils.isEmpty(productUrl)){
                    llNoMessage.setVisibility(View.VISIBLE);
                    llEmail.setVisibility(View.GONE);
                    llUrl.setVisibility(View.GONE);
                    llProduct.setVisibility(View.GONE);
                }else {
                    llNoMessage.setVisibility(View.GONE);
                    // Each field shows or hides its own row, so one missing value does not hide
                    // the others.
                    if (!TextUtils.isEmpty(email)){
                        llEmail.setVisibility(View.VISIBLE);
                        tvEmali.setText(cardBaoBean.getEmail());
                    }else {
                        llEmail.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(website)){
                        llUrl.setVisibility(View.VISIBLE);
                        tvUrl.setText(cardBaoBean.getWebsite());
                    }else {
                        llUrl.setVisibility(View.GONE);
                    }
                }

                // The product section is decided on its own, outside the else branch, so that it
                // is handled even when email and website are empty.
                if (!TextUtils.isEmpty(productUrl)){
                    llProduct.setVisibility(View.VISIBLE);
                    // Clearing first keeps images from an earlier bindData call from piling up.
                    productImages.clear();
                    // The URL string holds comma-separated image addresses, for example
                    // "a.jpg,b.jpg,c.jpg" gives three entries; a string with no comma becomes a
                    // single entry.
                    if(productUrl.contains(",")){
                        String[] strs=productUrl.split(",");
                        for (int i = 0; i < strs.length; i++) {
                            productImages.add(strs[i]);
                        }
                    }else {
                        productImages.add(productUrl);
                    }
                    // Exactly four images get a two-column grid, laid out as 2 by 2; any other
                    // count, such as 3 or 5, keeps three columns.
                    if (productImages.size()==4){
                        rlRecycleView.setLayoutManager(new GridLayoutManager(getContext(),2));
                    }else {
                        rlRecycleView.setLayoutManager(new GridLayoutManager(getContext(),3));
                    }
                    adapter.notifyDataSetChanged();
                }else {
                    llProduct.setVisibility(View.GONE);
                }
                // Set on every call, replacing the previous listener. It reads productImages when
                // the tap happens, so it always passes the current list together with the tapped
                // index.
                adapter.setOnPicClickListener(new ProductImageAdapter.OnPicClickListener() {
                    @Override
                    public void OnPicClick(int position) {
                        Intent intent=new Intent(getContext(), GalleryActivity.class);
                        intent.putStringArrayListExtra("images", (ArrayList<String>) productImages);
                        intent.putExtra("postion",position);
                        startActivity(intent);
                    }
                });
                // Registers rootView again with the pager at index 0 once the content has changed;
                // the personal page uses index 1.
                if (viewPager!=null) {
                    viewPager.setViewForPosition(rootView,0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife must bind before the pager call and
        // initRecyclerView, which both touch bound views or rootView.
        rootView = inflater.inflate(R.layout.fragment_card_bao_enterprise, null);
        unbinder = ButterKnife.bind(this, rootView);

        try {
            if (viewPager!=null) {
                viewPager.setViewForPosition(rootView,0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        initRecyclerView();
        return rootView;
    }


}
