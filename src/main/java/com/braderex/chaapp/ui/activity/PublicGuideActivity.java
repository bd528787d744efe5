/*
 * Shows a guide page whose title and description depend on a numeric GoScreen extra, along with a
 * two-tab ViewPager holding HealthExam and HealthExamRecord fragments. initView sets up the
 * toolbar, back navigation and texts. initData reads the extra into goScreen and builds the pager.
 * PageAdapter serves the fragments and tab titles from two parallel lists.
 */
package com.braderex.chaapp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.fragment.HealthExam;
import com.braderex.chaapp.ui.fragment.HealthExamRecord;
import com.braderex.common.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PublicGuideActivity extends BaseActivity {
    @BindView(R.id.public_image)
    public ImageView guideImage;
    @BindView(R.id.public_des_txt)
    public TextView guideDes;
    @BindView(R.id.confirm_btn)
    public TextView confirmBtn;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.pagerStrip)
    PagerSlidingTabStrip pagerStrip;
    @BindView(R.id.title_box_name)
    public TextView titleName;
    @BindView(R.id.tec_viewPager)
    public ViewPager mViewPager;
    private String[] tabTitles;
    private List<Fragment> fragments;
    /**
     * Stays -1 when the Intent has no extras or no GoScreen key; updateTitleByGoScreen only reacts
     * to 257 through 260.
     */
    private int goScreen = -1;//来自哪个界面

    /**
     * The fragment and title lists are read by the same position; getCount comes from fragments,
     * so titles needs at least as many entries or getPageTitle throws IndexOutOfBoundsException.
     * FragmentStatePagerAdapter keeps only saved state for pages off screen, so getItem may be
     * asked for the same position again.
     */
    public  static  class PageAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;
        public PageAdapter(FragmentManager fm, List<Fragment> fragments,List<String> titles) {
            super(fm);
            this.fragments=fragments;
            this.titles=titles;
        }
        @Override
        public Fragment getItem(int position){
            return fragments.get(position);
        }

        @Override
        public int getCount(){
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position){
            return titles.get(position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_guide;
    }

    @Override
    protected boolean isImmersionEnabled() {

        return false;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        titleName.setText("");
        tabTitles= getResources().getStringArray(R.array.tabs_top);
        // The null check covers the case where no support action bar is set; otherwise its
        // built-in title is hidden so only titleName shows.
        ActionBar ab = getSupportActionBar();
        if (ab != null)
            ab.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        updateTitleByGoScreen();
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private String[] defaultTitles={"",""};

    @Override
    public void initData() {

            // getExtras returns null when the Intent carries no extras, which leaves goScreen at
            // -1.
            Bundle bundle=getIntent().getExtras();
            if(bundle!=null){
                goScreen = bundle.getInt("GoScreen", -1);
            }
            setupViewPager(mViewPager,pagerStrip);
    }

    /**
     * 设置 viewpeger
     */
    public void setupViewPager(ViewPager mViewPager, PagerSlidingTabStrip strip) {
        // Builds two pages with empty tab titles. The strip is attached after setAdapter, so the
        // pager already has its pages when the strip reads them.
        List<Fragment> fragments= new ArrayList<>();
        fragments.add(HealthExam.newInstance(null));
        fragments.add(HealthExamRecord.newInstance(null));
        PageAdapter adapter;
        List<String> titles= new ArrayList<>();
        titles.add("");
        titles.add("");
        adapter=new PageAdapter(getSupportFragmentManager(),fragments,titles);
        mViewPager.setAdapter(adapter);
        strip.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);


    }

    /**
     * 设置标题
     */
    private void updateTitleByGoScreen() {
        // The checks are separate ifs on distinct values, so at most one branch applies. 260
        // clears the title but reuses the same description string as 259, and -1 leaves all three
        // texts as initView set them.
        if( goScreen == 258) {
            titleName.setText("我的专利续费");
            confirmBtn.setText("");
            guideDes.setText(R.string.str_guide_renew_des);
        }
        if(goScreen == 257){
            titleName.setText("我的知产托管");
            confirmBtn.setText("");
            guideDes.setText(R.string.str_guide_tursteeship_des);
        }
        if(goScreen == 259){
            titleName.setText("我的企业监控");
            confirmBtn.setText("");
            guideDes.setText(R.string.str_guide_radar_des);
        }
        if(goScreen == 260){
            titleName.setText("");
            confirmBtn.setText("");
            guideDes.setText(R.string.str_guide_radar_des);
        }
    }
}
