/*
 * Hosts a three-page ViewPager of brand, patent and industry-upgrade fragments under a row of
 * tabs, plus a search box that pushes its keyword into the brand and patent pages. initView wires
 * the back, tab, clear and search-key listeners and reads the launch extras, and initData calls
 * initViewPager, which reuses or creates the fragments, sets the adapter and picks the start page.
 * The shown tab index lives in currentIndex: it is set from the extras, updated on every page
 * change, and handed to SearchHistoryActivity by the settings icon. updateTabStyle keeps the
 * highlighted tab in step with the page on each tab click and page change.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.login.adapter.TabFragmentAdapter;
import com.braderex.chaapp.search.SearchHistoryActivity;
import com.braderex.chaapp.ui.fragment.transaction.TransactionBrandFragment;
import com.braderex.chaapp.ui.fragment.transaction.TransactionPatentFragment;
import com.braderex.chaapp.ui.fragment.transaction.UpgradeIndustriesFragment;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class IntellectualTransactionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_setting)
    public ImageView iv_setting;

    @BindView(R.id.rl_brand)
    RelativeLayout rl_brand;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.view_brand)
    View view_brand;
    @BindView(R.id.rl_patent)
    RelativeLayout rl_patent;
    @BindView(R.id.tv_patent)
    TextView tv_patent;
    @BindView(R.id.view_patent)
    View view_patent;
    @BindView(R.id.rl_industrial_upgrading)
    RelativeLayout rl_industrial_upgrading;
    @BindView(R.id.tv_industrial_upgrading)
    TextView tv_industrial_upgrading;
    @BindView(R.id.view_industrial_upgrading)
    View view_industrial_upgrading;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.img_searchtext_delete)
    public ImageView imgSearchTextDelete;
    @BindView(R.id.yun_search_view)
    public EditText mSearchView;

    /**
     * Filled in initViewPager, either from fragments the support FragmentManager already holds or
     * through newInstance; the search-key listener calls brandFragment and patentFragment, so both
     * must be set before a search key is handled.
     */
    private TransactionBrandFragment brandFragment;
    private TransactionPatentFragment patentFragment;
    private UpgradeIndustriesFragment upgradeFragment;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    /**
     * Read from the search_type extra; only the value "1" makes initView choose the tab from
     * whichSelected.
     */
    private String searchType = "";
    /**
     * From the from_type extra; 0 hides the search bar and shows the title and settings icon,
     * while any other value, including the default -1, leaves those views as inflated.
     */
    private int fromType = -1;
    /**
     * From the pitchOn extra, which replaces this default and may be null; "0", "1" and "2" pick
     * that page last in initViewPager, and "2" also selects the third tab in initView.
     */
    private String pitchOn = "0";
    /**
     * Index of the shown page (0 brand, 1 patent, 2 industry upgrade), matching the order the
     * fragments are added; kept current by onPageSelected and sent as which_selected by the
     * settings icon.
     */
    private int currentIndex = 0;
    /**
     * From the which_selected extra; when searchType is "1", 0 picks the brand tab and any other
     * value, including -1, picks the patent tab.
     */
    private int whichSelected = -1;

    /**
     * Extra names read by initView and initViewPager; KEY_WHICH_SELECTED is also used to pass
     * currentIndex on to SearchHistoryActivity.
     */
    public static final String KEY_KEYWORD = "keyword";
    public static final String KEY_FROM_TYPE = "from_type";
    public static final String KEY_PITCH_ON = "pitchOn";
    public static final String KEY_WHICH_SELECTED = "which_selected";

    /**
     * Pager pages in tab order; initViewPager appends to this list, so one call leaves exactly
     * three entries.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {

        mSearchView.clearFocus();


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //品牌
        rl_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The style is set directly as well, so the tab highlights even when the pager is
                // already on this page and no page-change callback runs.
                updateTabStyle(0);
                mViewPager.setCurrentItem(0);

            }
        });
        //专利
        rl_patent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabStyle(1);
                mViewPager.setCurrentItem(1);

            }
        });
        //产业升级
        rl_industrial_upgrading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabStyle(2);
                mViewPager.setCurrentItem(2);

            }
        });

        imgSearchTextDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the box; nothing is sent to the fragments, which keep their last
                // keyword.
                mSearchView.setText("");
            }
        });

        mSearchView.setOnKeyListener(new View.OnKeyListener() { //输入完后按键盘上的搜索键或回车键
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is acted on; returning false for the press lets it go on to
                // the EditText, so each key triggers one search.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
                    String searchStr = mSearchView.getText().toString();
                    mSearchView.setSelection(searchStr.length());

                    // Empty input shows a toast and returns true, consuming the key so it is not
                    // passed on.
                    if (TextFormatUtils.isEmptyOrEmptyJson(searchStr)) {
                        ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入搜索关键字");
                        return true;
                    }

                    //专利
                    patentFragment.setParam1(searchStr);
                    //品牌商标
                    brandFragment.setParam1(searchStr);

                    // Only the patent and brand pages get the keyword, the upgrade page is left
                    // alone; false is returned so the key still reaches the EditText after the
                    // keyboard is hidden.
                    KeyboardUtils.hideSoftInput(getApplicationContext(), mSearchView);
                }
                return false;
            }
        });

        // initView runs before initData, so the pager has no adapter yet. setCurrentItem calls
        // here are ignored, so the wanted tab is kept in currentIndex, and initViewPager applies
        // it and pitchOn once the adapter is set.
        Intent intent = getIntent();
        if (intent != null) {
            fromType = intent.getIntExtra(KEY_FROM_TYPE, -1);
            // getStringExtra returns null when the extra is absent, so pitchOn may be null; every
            // later test uses the "2".equals(pitchOn) form, which is false for null.
            pitchOn = intent.getStringExtra(KEY_PITCH_ON);
            whichSelected = intent.getIntExtra(KEY_WHICH_SELECTED, -1);
            searchType = intent.getStringExtra("search_type");
            // The equals call is reached only when isEmptyOrEmptyJson returns false for
            // searchType.
            if (!TextFormatUtils.isEmptyOrEmptyJson(searchType) && searchType.equals("1")) {
                if (whichSelected == 0) {
                    //品牌商标
                    rl_brand.performClick();
                    updateTabStyle(0);
                    mViewPager.setCurrentItem(0);
                } else {
                    //专利
                    rl_patent.performClick();
                    // Only the patent branch writes currentIndex, since the brand branch matches
                    // its starting value 0.
                    currentIndex = 1;
                    updateTabStyle(1);
                    mViewPager.setCurrentItem(1);
                }
            }
            // Checked after the search_type block, so pitchOn "2" overrides a brand or patent
            // choice; currentIndex is untouched here, but initViewPager tests pitchOn again and
            // moves to page 2.
            if ("2".equals(pitchOn)) {
                rl_industrial_upgrading.performClick();
                updateTabStyle(2);
                mViewPager.setCurrentItem(2);
            }
        }

        if (fromType == 0) {
            // INVISIBLE keeps the search bar's space in the layout, unlike GONE.
            rl_search.setVisibility(View.INVISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.VISIBLE);
            iv_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IntellectualTransactionActivity.this, SearchHistoryActivity.class);
                    intent.putExtra("type", 10);
                    // currentIndex is read when the icon is tapped, so the page shown at that
                    // moment is passed on.
                    intent.putExtra(KEY_WHICH_SELECTED, currentIndex);
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intellectual_transaction;
    }

    @Override
    public void initData() {
        initViewPager();
    }

    private void initViewPager() {

        Intent intent = getIntent();

        if (intent != null) {

            // keyword may be null when the extra is missing; the same value fills the box and is
            // passed as both arguments to the brand and patent newInstance calls.
            String keyword = intent.getStringExtra(KEY_KEYWORD);
            mSearchView.setText(keyword);

            // reuse fragments already restored by the fragment manager
            List<Fragment> fragmentsList = getSupportFragmentManager().getFragments();
            // If several fragments of one type are held, the last one in the list is kept.
            for (Fragment fragment : fragmentsList) {
                if (fragment instanceof TransactionBrandFragment) {
                    brandFragment = (TransactionBrandFragment) fragment;

                } else if (fragment instanceof TransactionPatentFragment) {
                    patentFragment = (TransactionPatentFragment) fragment;

                } else if (fragment instanceof UpgradeIndustriesFragment) {
                    upgradeFragment = (UpgradeIndustriesFragment) fragment;
                }
            }

            // Only missing pages are created, so after the activity is recreated the restored
            // fragments are reused instead of a second set being built.
            if (brandFragment == null) {
                brandFragment = TransactionBrandFragment.newInstance(keyword, keyword);
            }
            if (patentFragment == null) {
                //专利
                patentFragment = TransactionPatentFragment.newInstance(keyword, keyword);
            }

            if (upgradeFragment == null) {
                upgradeFragment = UpgradeIndustriesFragment.newInstance();
            }

            // This order fixes the page indices 0 brand, 1 patent, 2 upgrade, which updateTabStyle
            // and the tab listeners rely on.
            fragments.add(brandFragment);
            fragments.add(patentFragment);
            fragments.add(upgradeFragment);

            TabFragmentAdapter mTabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
            // The limit counts pages on each side of the current one; with three pages, 3 keeps
            // every fragment alive, so switching tabs does not rebuild their views.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setAdapter(mTabFragmentAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Tab clicks, swipes and setCurrentItem all land here, keeping currentIndex
                    // and the highlight in step with the page.
                    currentIndex = position;
                    updateTabStyle(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Applies the tab chosen in initView before the pitchOn checks, which then win.
            // Example: search_type "1", which_selected 1 and pitchOn "0" first show page 1, then
            // page 0, and onPageSelected sets currentIndex back to 0.
            mViewPager.setCurrentItem(currentIndex);

            // Any pitchOn other than "0", "1" or "2", including null, leaves the pager on the page
            // chosen in initView, or page 0.
            if ("0".equals(pitchOn)) {
                mViewPager.setCurrentItem(0);
            }
            if ("1".equals(pitchOn)) {
                mViewPager.setCurrentItem(1);
            }
            if ("2".equals(pitchOn)) {
                mViewPager.setCurrentItem(2);
            }

        }

    }


    /**
     * Highlights one tab: its text becomes #FF9400 and its underline view shows, while the other
     * two get #666666 and INVISIBLE underlines that keep their layout space. A position outside 0
     * to 2 leaves every tab unchanged.
     */
    private void updateTabStyle(int position) {
        switch (position) {
            case 0:         //品牌商标
                tv_brand.setTextColor(Color.parseColor("#FF9400"));
                view_brand.setVisibility(View.VISIBLE);
                tv_patent.setTextColor(Color.parseColor("#666666"));
                view_patent.setVisibility(View.INVISIBLE);
                tv_industrial_upgrading.setTextColor(Color.parseColor("#666666"));
                view_industrial_upgrading.setVisibility(View.INVISIBLE);
                break;
            case 1:     //专利
                tv_brand.setTextColor(Color.parseColor("#666666"));
                view_brand.setVisibility(View.INVISIBLE);
                tv_patent.setTextColor(Color.parseColor("#FF9400"));
                view_patent.setVisibility(View.VISIBLE);
                tv_industrial_upgrading.setTextColor(Color.parseColor("#666666"));
                view_industrial_upgrading.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_brand.setTextColor(Color.parseColor("#666666"));
                view_brand.setVisibility(View.INVISIBLE);
                tv_patent.setTextColor(Color.parseColor("#666666"));
                view_patent.setVisibility(View.INVISIBLE);
                tv_industrial_upgrading.setTextColor(Color.parseColor("#FF9400"));
                view_industrial_upgrading.setVisibility(View.VISIBLE);
                break;
        }
    }

}
