/*
 * Builds a three-page order screen: three tappable headers sit above a ViewPager that holds
 * AllOrderFragment, PendingPayOrderFragment and PaidOrderFragment at positions 0, 1 and 2.
 * initView wires each header to select its page, and initData builds the pager through
 * setupViewPager. Header taps and pager swipes both end in updateTabStyle, so the highlighted
 * header follows the visible page whichever way the user moves. The starting page comes from
 * mCurrentPage, so setCurrentPage has effect only if it is called before setupViewPager runs.
 */
package com.braderex.chaapp.ui.fragment.transaction;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.login.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments Bundle in onCreate when arguments exist; otherwise both stay null.
     */
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Pages in pager order, so index i here is page i of mViewPager and tab position i in
     * updateTabStyle; setupViewPager inserts at fixed indices to keep that match.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Read only in setupViewPager, so a setCurrentPage call made after the pager is built changes
     * nothing on screen.
     */
    private int mCurrentPage = 0;

    /**
     * Each tab is three views: a RelativeLayout that takes the click, a TextView label whose color
     * marks selection, and an underline View that is visible only for the selected tab.
     */
    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.view_all)
    View view_all;
    @BindView(R.id.rl_tobe_paid)
    RelativeLayout rl_tobe_paid;
    @BindView(R.id.tv_tobe_paid)
    TextView tv_tobe_paid;
    @BindView(R.id.view_tobe_paid)
    View view_tobe_paid;
    @BindView(R.id.rl_paid)
    RelativeLayout rl_paid;
    @BindView(R.id.tv_paid)
    TextView tv_paid;
    @BindView(R.id.view_paid)
    View view_paid;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * 全部
     */
    private AllOrderFragment mAllOrderFragment;
    /**
     * 待付款
     */
    private PendingPayOrderFragment mToBePaidFragment;
    /**
     * 已付款
     */
    private PaidOrderFragment mPaidFragment;


    /**
     * The strings travel in the arguments Bundle rather than in fields, so onCreate can read them
     * back when the system recreates the fragment.
     */
    public static MyOrderFragment newInstance(String param1, String param2) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only if setArguments was called, as newInstance does; otherwise both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Left empty: all setup for this screen happens in initView and initData.
     */
    @Override
    protected void lazyLoad() {

    }


    @Override
    public void initView() {
        // Each header restyles itself first and then switches the page; when the page really
        // changes, onPageSelected restyles again with the same position, so the two paths agree.
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTabStyle(0);
                mViewPager.setCurrentItem(0);
            }
        });
        rl_tobe_paid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTabStyle(1);
                mViewPager.setCurrentItem(1);

            }
        });
        rl_paid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTabStyle(2);
                mViewPager.setCurrentItem(2);
            }
        });
    }

    @Override
    public void initData() {
        setupViewPager();
    }

    public void setCurrentPage(int currentPage){
        this.mCurrentPage = currentPage;
    }

    private void setupViewPager(){
        // Using the child manager nests the pages under this fragment, so they are saved and
        // restored along with it.
        FragmentManager fragmentManager = getChildFragmentManager();
        // Reuse child fragments restored by the fragment manager
        List<Fragment> childFragments = fragmentManager.getFragments();
        for (Fragment f : childFragments) {
            if(f instanceof AllOrderFragment){
                mAllOrderFragment = (AllOrderFragment)f;
            }else if(f instanceof PendingPayOrderFragment){
                mToBePaidFragment = (PendingPayOrderFragment)f;
            }else if(f instanceof PaidOrderFragment){
                mPaidFragment = (PaidOrderFragment)f;
            }
        }
        // Any page not found among the restored children is created fresh; on a first launch the
        // loop finds none, so all three are new.
        if (mAllOrderFragment == null) {
            mAllOrderFragment = new AllOrderFragment();
        }
        if(mToBePaidFragment == null) {
            mToBePaidFragment = new PendingPayOrderFragment();
        }
        if(mPaidFragment == null){
            mPaidFragment = new PaidOrderFragment();
        }
        // Fixed indices give the order 0 all, 1 to be paid, 2 paid, which matches the positions
        // used by the header click listeners and updateTabStyle.
        mFragments.add(0, mAllOrderFragment);
        mFragments.add(1, mToBePaidFragment);
        mFragments.add(2,mPaidFragment);
        TabFragmentAdapter adapter = new TabFragmentAdapter(fragmentManager,mFragments);
        // With three pages, a limit of 2 keeps every page alive: from page 0, pages 1 and 2 are
        // both within two steps, so swiping never destroys a page that would then need rebuilding.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applies the page chosen by setCurrentPage; ViewPager clamps the value to 0..2, so an
        // out-of-range value lands on the first or last page.
        mViewPager.setCurrentItem(mCurrentPage);
    }

    /**
     * Paints one tab as selected: its label turns #FF6600 and its underline becomes VISIBLE, while
     * the other labels turn #666666 with INVISIBLE underlines, which still take up layout space.
     * Position 3 greys all three tabs, and any other value leaves the views untouched.
     */
    private void updateTabStyle(int position) {
        switch (position) {
            case 0:
                tv_all.setTextColor(Color.parseColor("#FF6600"));
                view_all.setVisibility(View.VISIBLE);
                tv_tobe_paid.setTextColor(Color.parseColor("#666666"));
                view_tobe_paid.setVisibility(View.INVISIBLE);
                tv_paid.setTextColor(Color.parseColor("#666666"));
                view_paid.setVisibility(View.INVISIBLE);
                break;
            case 1:
                tv_all.setTextColor(Color.parseColor("#666666"));
                view_all.setVisibility(View.INVISIBLE);
                tv_tobe_paid.setTextColor(Color.parseColor("#FF6600"));
                view_tobe_paid.setVisibility(View.VISIBLE);
                tv_paid.setTextColor(Color.parseColor("#666666"));
                view_paid.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_all.setTextColor(Color.parseColor("#666666"));
                view_all.setVisibility(View.INVISIBLE);
                tv_tobe_paid.setTextColor(Color.parseColor("#666666"));
                view_tobe_paid.setVisibility(View.INVISIBLE);
                tv_paid.setTextColor(Color.parseColor("#FF6600"));
                view_paid.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_all.setTextColor(Color.parseColor("#666666"));
                view_all.setVisibility(View.INVISIBLE);
                tv_tobe_paid.setTextColor(Color.parseColor("#666666"));
                view_tobe_paid.setVisibility(View.INVISIBLE);
                tv_paid.setTextColor(Color.parseColor("#666666"));
                view_paid.setVisibility(View.INVISIBLE);
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host becomes the listener only if it implements OnFragmentInteractionListener;
        // otherwise mListener stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment holds no reference to an activity it has left.
        mListener = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    /**
     * Optional callback for the host activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
