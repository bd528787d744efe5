package com.braderex.chaapp.search.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.common.TabPagerAdapter;
import com.braderex.common.view.MaterialTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 版权搜索
 */
public class CopyrightFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    public MaterialTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Kept as fields so search can reach the works page after setupTabs has found or created it.
     */
    private CopyrightWorkFragment worksFragment;
    private SoftwareCopyrightFragment softwareFragment;
    /**
     * The position of each page in this list is its tab position, so it pairs index by index with
     * titles.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private String[] titles={"软件著作权","作品著作权"};
    /**
     * Captured in onAttach and handed unchanged to both child pages; it is null if the fragment
     * was built without newInstance.
     */
    private Bundle arguments;

    public static CopyrightFragment newInstance(Bundle bundle) {
        CopyrightFragment fragment=new CopyrightFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_copyright;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        arguments = getArguments();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setupTabs();
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        // Its pages check this tab's visibility again when the tab is shown or left.
        for(Fragment fragment:fragments){
            fragment.setUserVisibleHint(fragment.getUserVisibleHint());
        }
    }

    /**
     * Each child page that exists gets the same keyword; a null page is skipped.
     */
    public void search(String searchKey){
        if(worksFragment!=null){
            worksFragment.setKeyword(searchKey);
        }

        if(softwareFragment!=null){
            softwareFragment.setKeyword(searchKey);
        }
    }

    private void setupTabs() {
        FragmentManager fragmentManager=getChildFragmentManager();
        if(fragmentManager!=null){
            // reuse fragments the manager already holds
            List<Fragment> fragmentsReuse=fragmentManager.getFragments();
            // If the manager holds more than one page of the same class, the last one seen in the
            // list is kept.
            for(Fragment fragment:fragmentsReuse){
                if(fragment instanceof CopyrightWorkFragment){
                    worksFragment= (CopyrightWorkFragment) fragment;
                }else if(fragment instanceof SoftwareCopyrightFragment){
                    softwareFragment= (SoftwareCopyrightFragment) fragment;
                }

            }
            // A page is created only when none was found among the reused ones, so both children
            // never exist twice.
            if(worksFragment==null){
                worksFragment=CopyrightWorkFragment.newInstance(arguments);
            }
            if(softwareFragment==null){
                softwareFragment=SoftwareCopyrightFragment.newInstance(arguments);
            }
            // This add order must match titles: software first, then works. A recreated view
            // (the page re-attached in a pager) runs this again, so the list starts empty.
            fragments.clear();
            fragments.add(softwareFragment);
            fragments.add(worksFragment);

            TabPagerAdapter tabPagerAdapter=new TabPagerAdapter(fragments, Arrays.asList(titles),getChildFragmentManager());
            mViewPager.setAdapter(tabPagerAdapter);
            // With only two pages, a limit of 2 keeps the page not on screen alive instead of
            // destroying it on each switch.
            mViewPager.setOffscreenPageLimit(2);

            // The tab strip is given the same adapter as the pager, so the tab titles come from
            // the titles array.
            mTabLayout.setupWithViewPager(mViewPager)
                    .setTabWidth(60)
                    .setIndicatorColor(Color.WHITE)
                    .setAdapter(mViewPager.getAdapter())
                    .setOnTabSelectedListener(new MaterialTabLayout.MaterialTabSelectedListener() {
                        @Override
                        public void onTabSelected(MaterialTabLayout.Tab tab, boolean fromUser) {
                            // Passing false jumps straight to the tapped page without the smooth
                            // scroll animation.
                            mViewPager.setCurrentItem(tab.getPosition(), false);
                        }
                    });
        }
    }

}
