package com.braderex.chaapp.search;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.RenewEnterpriseBean;
import com.braderex.chaapp.search.activity.HotSearchHistoryActivity;
import com.braderex.chaapp.search.activity.TechSearchHistoryActivity;
import com.braderex.chaapp.search.adapter.FilterAdapter;
import com.braderex.chaapp.search.adapter.SearchFilterAdapter;
import com.braderex.chaapp.search.bean.PatentGroupEntity;
import com.braderex.chaapp.search.bean.TechCityEntity;
import com.braderex.chaapp.search.fragment.BrandPageFragmentNew;
import com.braderex.chaapp.search.fragment.CompanyFragment;
import com.braderex.chaapp.search.fragment.CopyrightFragment;
import com.braderex.chaapp.search.fragment.DomainFragment;
import com.braderex.chaapp.search.fragment.PatentSearchFragment;
import com.braderex.chaapp.search.model.ItemHolder;
import com.braderex.chaapp.search.model.IndexedValue;
import com.braderex.chaapp.search.model.KeyValue;
import com.braderex.chaapp.search.model.LabelHolder;
import com.braderex.chaapp.search.model.SearchParams;
import com.braderex.chaapp.search.model.TitleHolder;
import com.braderex.chaapp.search.presenter.CompanyPatentPresenter;
import com.braderex.chaapp.search.presenter.CompanySearchPresenter;
import com.braderex.chaapp.search.presenter.TechProjectPresenter;
import com.braderex.chaapp.presenter.RenewPresenter;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentTipsDialog;
import com.braderex.chaapp.ui.fragment.newpolicy.PolicyFragment;
import com.braderex.common.TabPagerAdapter;
import com.braderex.common.bean.MessagePosEvent;
import com.braderex.common.bean.SelectedEntity;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    /**
     * Right-hand drawer holding mDrawListView; initView locks it closed so swiping does not open
     * it, and it is opened and closed only from code.
     */
    @BindView(R.id.drawer)
    public DrawerLayout mDrawerLayout;

    @BindView(R.id.yun_search_view)
    public EditText mSearchView;

    /**
     * Its tag holds the filter code of the tab whose adapter is showing (16 company, 17 brand, 18
     * patent, 21 domain, 23 tech, as matched by the reset and finish buttons); while no tag is set
     * those buttons do nothing.
     */
    @BindView(R.id.drawer_list_view)
    public RecyclerView mDrawListView;

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;

    @BindView(R.id.tab_bottom_layout)
    public TabLayout mBottomLayout;

    @BindView(R.id.img_searchtext_delete)
    public ImageView imgSearchtextDelete;


    @BindView(R.id.reset_btn)
    public TextView resetBtn;

    @BindView(R.id.finish_btn)
    public TextView finishBtn;

    @BindView(R.id.right_filter_text)
    public TextView right_filter_text;

    public RenewEnterpriseBean renewBean;
    /**
     * Created once with the activity, so onStart reads the day of month as it was when this object
     * was built.
     */
    public Calendar calendar=Calendar.getInstance();

    /**
     * Used for the tabs when the intent has no usable keyword or carries a default-keyword index,
     * and for patent drawer posts while keywordIndex is set.
     */
    private static final String defaultSearchKeyword = "演示企业";

    /**
     * Drawer adapters, one per filterable tab; each stays null until its first data arrives,
     * company, patent and tech are reused afterwards, while brand and domain are rebuilt by every
     * filterEvent.
     */
    private SearchFilterAdapter companyAdapter=null;
    private SearchFilterAdapter brandAdapter=null;
    private SearchFilterAdapter domainAdapter=null;
    private SearchFilterAdapter techAdapter=null;
    private FilterAdapter patentGroupAdapter;

    /**
     * Rebuilt on every setupTabs call; onBackPressed reads the fragment manager's list instead of
     * this one.
     */
    private List<Fragment> fragments;

    private String[] tabTitles;

    /**
     * Loads region lists for the tech drawer; each result replaces techCities and goes into
     * techAdapter at the level its first entry names.
     */
    private TechProjectPresenter techCityPresenter;
    private List<TechCityEntity> techCities=new ArrayList<>();

    /**
     * Loads region lists for the company drawer in the same way as the tech presenter, filling
     * companyCities and companyAdapter.
     */
    private CompanySearchPresenter companyCityPresenter;
    private List<TechCityEntity> companyCities=new ArrayList<>();

    /**
     * Loads applicant province and city groups for the patent drawer.
     */
    private CompanyPatentPresenter patentGroupPresenter;
    private RenewPresenter renewPresenter;
    /**
     * Stays -1 until onStart reads the calendar.
     */
    private int dayOfMonth=-1;


    /**
     * Current keyword; onTextChanged keeps it in step with every edit of the box, and it goes with
     * each drawer post and region request.
     */
    private String keyword;


    /**
     * Set when a new keyword is submitted so the next patent options from filterEvent are passed
     * to setGroups with true; cleared right after that one use.
     */
    private boolean patentGroupReset = false;
    /**
     * While true, opening the patent drawer loads groups from scratch and the next non-empty
     * result clears the old groups; it turns false once a province group arrives.
     */
    private boolean patentGroupFirst = true;
    /**
     * Same role as patentGroupFirst for the tech drawer: true means reload on open and clear old
     * region lists on the next result.
     */
    private boolean techFirst = true;
    /**
     * Same role as techFirst for the company drawer.
     */
    private boolean companyFirst = true;

    /**
     * True until setupTabs first runs; decides whether a submitted keyword builds the tabs or is
     * broadcast to the ones already there.
     */
    private boolean tabsPending = true;


    /**
     * Position returned by a child screen; -1 means none was returned.
     */
    private int activityResultPosition = -1;

    private CompanyFragment companyFragment;
    private PolicyFragment policyFragment;

    /**
     * Extra holding the tab index to show on open; -1 keeps the first tab.
     */
    public static final String selectPositionExtra = "select_postion";
    /**
     * Stays -1 unless the intent supplies defaultKeywordExtra; any other value makes the tabs use
     * defaultSearchKeyword, and submitting from the box sets it back to -1.
     */
    private int keywordIndex = -1;
    /**
     * One-based tab index (ViewPager position plus 1); saved as the history type and used to
     * choose which history screen to open when the box is cleared.
     */
    private int searchType = 1;
    public static final String fromTypeExtra = "from_type";
    /**
     * Nonzero when the launching intent sets fromTypeExtra; only then does emptying the search box
     * leave for a history screen.
     */
    private int fromType = 0;

    /**
     * When this extra is nonzero the search box is not filled with the keyword at launch.
     */
    public static final String showDefaultExtra="show_default";
    public static final String defaultKeywordExtra = "default_keyword";


    /**
     * Reads the launch extras and builds the tabs, then wires the search box, clear icon, back
     * text and the two drawer buttons.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        // A "key" extra overrides searchKey and is saved to history as soon as it arrives, under
        // the initial searchType of 1.
        String toSearch = getIntent().getStringExtra("key");
        // With no extras no tabs are built here; tabsPending stays true until the user submits a
        // keyword or a SearchHistory event arrives.
        if (intent.getExtras() != null) {
            keyword = intent.getStringExtra("searchKey");
            int rPosition = intent.getIntExtra(selectPositionExtra, -1);
            fromType = intent.getIntExtra(fromTypeExtra, 0);
            keywordIndex = intent.getIntExtra(defaultKeywordExtra, -1);

            if(toSearch!=null) {
                keyword = toSearch;
                saveSearchHistory(keyword, searchType);
            }

            // Example: searchKey "abc" with no default index builds tabs for "abc"; an empty or
            // empty-JSON keyword, or any index other than -1, builds them for
            // defaultSearchKeyword.
            if(keywordIndex==-1) {
                if (!TextFormatUtils.isEmptyOrEmptyJson(keyword))
                    setupTabs(keyword, rPosition);
                else
                    setupTabs(defaultSearchKeyword, rPosition);
            } else
                setupTabs(defaultSearchKeyword, rPosition);

            // keyword here is the value setupTabs stored, so the box shows defaultSearchKeyword
            // whenever that was used.
            if(intent.getIntExtra(showDefaultExtra,0)==0)
                mSearchView.setText(keyword);
            // Moves the cursor to the end of whatever text the box now holds, including when
            // show_default left it unchanged.
            mSearchView.setSelection(mSearchView.getText().length());
        }


        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // With no keyword, the box takes focus and the soft keyboard is asked to show at once.
        if (TextFormatUtils.isEmptyOrEmptyJson(keyword)) {
            mSearchView.setFocusable(true);
            mSearchView.setFocusableInTouchMode(true);
            mSearchView.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        // Drops typed spaces and line breaks
        InputFilter emoji_filter = new InputFilter() {

            // Only an insertion that is exactly one space or exactly one newline is replaced by
            // empty text; longer pasted text containing spaces passes through, since returning
            // null keeps the source as is.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };

        // setFilters replaces the whole filter array, so any filters set in the layout no longer
        // apply.
        mSearchView.setFilters(new InputFilter[]{emoji_filter});
        mSearchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-up of Enter or Search; a handled submission still returns
                // false, so the event keeps going to other handlers.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                    //若从输入框进行检索，则keywordIndex=-1
                    keywordIndex = -1;
                    String text = mSearchView.getText().toString();
                    mSearchView.setSelection(text.length());
                    // Empty input only shows a toast and consumes the key, leaving tabs and
                    // keyword untouched.
                    if (TextFormatUtils.isEmptyOrEmptyJson(text)) {
                        ToastUtils.showHiddenIconToast(getApplicationContext(), "");
                        return true;
                    } else {
                        keyword = text; //记录关键词以切换Tablayout
                        saveSearchHistory(text, searchType);
                        KeyboardUtils.hideKeyboard(SearchActivity.this, mSearchView);
                        // The first submission builds the tabs; later ones set the first-load
                        // flags back so each drawer reloads its region data for the new keyword,
                        // and mark the patent groups for reset.
                        if (tabsPending) {
                            setupTabs(text,-1);
                        } else {
                            patentGroupReset = true;
                            patentGroupFirst = true;
                            techFirst = true;  //重置为true
                            companyFirst = true;
                            EventBus.getDefault().postSticky(new TitleHolder(text));   // tabs not created yet take it when they register
                        }
                    }
                }
                return false;
            }
        });

        // Emptying the box goes through the TextWatcher below, so when fromType is nonzero this
        // also leaves the screen.
        imgSearchtextDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchView.setText("");
            }
        });

        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The clear icon is hidden before every edit and shown again in afterTextChanged
                // only if text remains.
                imgSearchtextDelete.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updated on every edit, not just on submission, so drawer requests use whatever
                // text is in the box.
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    imgSearchtextDelete.setVisibility(View.VISIBLE);
                } else {
                    /**
                     * 若输入框为空，则按照搜索方式跳转到指定搜索栏
                     */
                    if (fromType != 0) {
                        // Example: on tab 1 (searchType 1) emptying the box opens
                        // HotSearchHistoryActivity, on tab 5 TechSearchHistoryActivity, and on tab
                        // 3 SearchHistoryActivity with extra type 3; this screen then finishes.
                        if (searchType == 1)
                            startActivity(new Intent(SearchActivity.this, HotSearchHistoryActivity.class));
                        else if (searchType == 5)
                            startActivity(new Intent(SearchActivity.this, TechSearchHistoryActivity.class));
                        else {
                            Intent intent = new Intent(SearchActivity.this, SearchHistoryActivity.class);
                            intent.putExtra("type", searchType);
                            startActivity(intent);
                        }
                        finish();
                    }
                }
            }
        });


        // The drawer list swaps between the tabs' adapters, and filterEvent sets whichever one is
        // needed.
        mDrawListView.setLayoutManager(new LinearLayoutManager(this));
        mDrawListView.setHasFixedSize(true);

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the selection in the adapter matching the drawer tag, then posts an
                // ItemHolder with code 16 and no selections so the showing tab re-queries; a tag
                // outside the five listed clears nothing but still posts.
                if (TextFormatUtils.isEmptyOrEmptyJson(keyword)) {
                    ToastUtils.showHiddenIconToast(SearchActivity.this.getApplicationContext(), "");
                } else {
                    if (mDrawListView != null && mDrawListView.getTag() != null) {
                        int fragmentTag = ((int) mDrawListView.getTag());

                        if (fragmentTag == 16) {
                            companyAdapter.clearSelection();
                        } else if (fragmentTag == 17) {
                            brandAdapter.clearSelection();
                        } else if (fragmentTag == 18) {
                            patentGroupAdapter.clearSelection();
                        }else if (fragmentTag == 21) {
                            domainAdapter.clearSelection();
                        }else if (fragmentTag == 23) {
                            techAdapter.clearSelection();
                        }


                        // The patent drawer (tag 18) sends defaultSearchKeyword while keywordIndex
                        // is set; every other tag sends keyword.
                        if (keywordIndex != -1 && fragmentTag == 18)
                            EventBus.getDefault().post(new ItemHolder(new SearchParams(16, fragmentTag, null, defaultSearchKeyword)));
                        else
                            EventBus.getDefault().post(new ItemHolder(new SearchParams(16, fragmentTag, null, keyword)));
                        mDrawerLayout.closeDrawer(Gravity.RIGHT);
                    }
                }
            }
        });

        right_filter_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before finishing so it does not stay up over the previous
                // screen.
                KeyboardUtils.hideKeyboard(getApplicationContext(),v);
                finish();
            }
        });


        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the chosen entries from the adapter matching the drawer tag and posts
                // them in an ItemHolder with code 32; with an unmatched tag the list sent is null.
                if (TextFormatUtils.isEmptyOrEmptyJson(keyword)) {
                    ToastUtils.showHiddenIconToast(SearchActivity.this.getApplicationContext(), "");
                } else {
                    if (mDrawListView != null && mDrawListView.getTag() != null) {

                        List<SelectedEntity> selectedEntities = null;
                        int fragmentTag = ((int) mDrawListView.getTag());

                        if ((fragmentTag == 16))
                            selectedEntities = companyAdapter.getSelectedEntities();
                        else if ((fragmentTag == 17))
                            selectedEntities = brandAdapter.getSelectedEntities();
                        else if ((fragmentTag == 18))
                            selectedEntities = patentGroupAdapter.getSelectedItems();
                        else if ((fragmentTag == 21))
                            selectedEntities = domainAdapter.getSelectedEntities();
                        else if ((fragmentTag == 23))
                            selectedEntities = techAdapter.getSelectedEntities();


                        if (keywordIndex != -1 && fragmentTag == 18)
                            EventBus.getDefault().post(new ItemHolder(new SearchParams(32, fragmentTag, selectedEntities, defaultSearchKeyword)));
                        else
                            EventBus.getDefault().post(new ItemHolder(new SearchParams(32, fragmentTag, selectedEntities, keyword)));

                        mDrawerLayout.closeDrawer(Gravity.RIGHT);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {

        // Registration makes the @Subscribe methods below receive fragment events until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);


        // All three error callbacks below are empty, so a failed load leaves the drawer and the
        // first-load flags as they were and the next drawer open asks again.
        patentGroupPresenter = new CompanyPatentPresenter(new IListCallBack<PatentGroupEntity>() {
            @Override
            public void onSuccess(List<PatentGroupEntity> patentGroupEntities) {
                if (patentGroupEntities == null) return;

                // The first result builds the adapter with the first entity (or null for an empty
                // list) as the top group and shows it, without setting the drawer tag.
                if (patentGroupAdapter == null) {
                    patentGroupFirst = false;
                    patentGroupAdapter = new FilterAdapter();
                    PatentGroupEntity groupEntity = patentGroupEntities.isEmpty() ? null : patentGroupEntities.get(0);
                    patentGroupAdapter.setFirstGroup(groupEntity);
                    mDrawListView.setAdapter(patentGroupAdapter);
                } else {
                    if (patentGroupFirst)
                        patentGroupAdapter.clearGroups();
                    if (patentGroupEntities.isEmpty()) return;
                    PatentGroupEntity groupEntity = patentGroupEntities.get(0);
                    // The first entity's field picks the level: applicant_province fills the first
                    // group and ends first-load mode, applicant_city fills the second, and any
                    // other field adds nothing.
                    if ("applicant_province".equals(groupEntity.getField())) {
                        patentGroupFirst = false;
                        patentGroupAdapter.setFirstGroup(groupEntity);

                    } else if ("applicant_city".equals(groupEntity.getField())) {
                        patentGroupAdapter.setSecondGroup(groupEntity);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });


        techCityPresenter=new TechProjectPresenter();
        techCityPresenter.setCityCallBack(new IListCallBack<TechCityEntity>() {
            @Override
            public void onSuccess(List<TechCityEntity> techCityEntities) {

                // techCities takes whatever list arrives, even null, before the null check
                // returns.
                techCities = techCityEntities;

                if(techCities==null) return;

                // The first result builds the adapter at level 1, shows it and tags the drawer 23.
                if (techAdapter==null) {
                    techFirst = false;
                    techAdapter = new SearchFilterAdapter(new ArrayList<>(), techCities);
                    techAdapter.setQuery(keyword, 23);
                    techAdapter.setLevel(1);
                    mDrawListView.setAdapter(techAdapter);
                    mDrawListView.setTag(23);
                }
                else {
                    // While techFirst is still true, as after a new keyword, the old region lists
                    // are cleared before the new ones go in.
                    if (techFirst)
                        techAdapter.clearCities();
                    // The first entity's title picks the level: "province" fills the first list
                    // and ends first-load mode, "city" the second, any other non-null title the
                    // third; an empty list or null title adds nothing.
                    TechCityEntity city=techCities.isEmpty() ? null : techCities.get(0);
                    if(city!=null && city.title!=null) {
                        if(city.title.equals("province")) {
                            techFirst = false;
                            techAdapter.setFirstCities(techCities);
                        }
                        else if(city.title.equals("city")) {
                            techAdapter.setSecondCities(techCities);
                        }
                        else
                            techAdapter.setThirdCities(techCities);
                    }


                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });

        companyCityPresenter=new CompanySearchPresenter();
        // Mirrors the tech callback for the company drawer, with tag 16 and companyFirst in place
        // of techFirst.
        companyCityPresenter.setTechCityCallBack(new IListCallBack<TechCityEntity>() {
            @Override
            public void onSuccess(List<TechCityEntity> techCityEntities) {
                companyCities = techCityEntities;
                if (companyCities == null) return;
                if (companyAdapter == null) {
                    companyFirst = false;
                    companyAdapter = new SearchFilterAdapter(new ArrayList<>(), companyCities);
                    companyAdapter.setQuery(keyword, 16);
                    companyAdapter.setLevel(1);
                    mDrawListView.setAdapter(companyAdapter);
                    mDrawListView.setTag(16);
                }
                else {
                    TechCityEntity city = companyCities.isEmpty() ? null : companyCities.get(0);
                    if (companyFirst)
                        companyAdapter.clearCities();
                    if(city!=null && city.title!=null) {
                        if(city.title.equals("province")) {
                            companyFirst = false;
                            companyAdapter.setFirstCities(companyCities);
                        }
                        else if(city.title.equals("city")) {
                            companyAdapter.setSecondCities(companyCities);
                        }
                        else {
                            companyAdapter.setThirdCities(companyCities);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }


    /**
     * Handles a history item picked elsewhere: fills the box, saves the name under the current
     * searchType, hides the keyboard and rebuilds all six tabs with that name, even when tabs
     * already exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKey(SearchHistory history) {
        if (history == null) return;
        if (mSearchView != null) {
            mSearchView.setText(history.getName());
        }
        saveSearchHistory(history.getName(), searchType);
        KeyboardUtils.hideKeyboard(this, mSearchView);


        setupTabs(history.getName(),-1);

    }


    @Override
    protected void onDestroy() {
        // Removing the sticky TitleHolder stops a keyword from this screen reaching the tabs of a
        // later search screen when they register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().removeStickyEvent(TitleHolder.class);

        if (mBottomLayout != null)
            mBottomLayout.removeOnTabSelectedListener(tabSelectedListener);

        // Only the most recent RenewPresenter is held, so only that one is disposed here.
        if(renewPresenter!=null)
            renewPresenter.dispose();

        super.onDestroy();
    }


    /**
     * Clears tabsPending, stores key as keyword and attaches six fresh fragments that all receive
     * the same Bundle holding it.
     */
    private void setupTabs(String key,int rPosition) {
        tabsPending = false;
        keyword = key;



        fragments = new ArrayList<Fragment>();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);

        // Company and policy fragments are kept in fields so the tab listener can close their
        // popups.
        companyFragment = CompanyFragment.newInstance(bundle);
        policyFragment = PolicyFragment.newInstance(bundle);

        fragments.add(companyFragment);
        fragments.add(BrandPageFragmentNew.newInstance(bundle));
        fragments.add(PatentSearchFragment.newInstance(bundle));
        fragments.add(CopyrightFragment.newInstance(bundle));
        fragments.add(policyFragment);
        fragments.add(DomainFragment.newInstance(bundle));



        // Titles pair with fragments by position inside TabPagerAdapter.
        tabTitles = getResources().getStringArray(R.array.search_tabs_bom);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(fragments, Arrays.asList(tabTitles), getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mBottomLayout.setupWithViewPager(mViewPager);

        // The first tab is bolded by hand because it is selected during setupWithViewPager, before
        // tabSelectedListener is added.
        updateTabStyle(mBottomLayout.getTabAt(0), true);
        // Margins go into LayoutParams, so the 50 is in pixels on each side of every tab.
        setTabSpacing(mBottomLayout, 50);

        mBottomLayout.addOnTabSelectedListener(tabSelectedListener);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to position 4 sets searchType 5, so history saves and box
                // clearing then use type 5.
                searchType = (position+1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after the page listener is added, so a jump to rPosition also updates searchType;
        // rPosition 0 changes nothing, matching searchType's initial 1.
        if(rPosition!=-1)
            mViewPager.setCurrentItem(rPosition);

    }

    /**
     * If a company or policy popup was open, selecting a tab only closes it and the new tab is not
     * bolded; otherwise the tab turns bold, and an unselected tab returns to normal weight.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (companyFragment != null) {
                boolean consume = companyFragment.closeFilterPopup();
                if (consume) return;
            }
            if (policyFragment != null) {
                boolean consume = policyFragment.dismissPopupIfShowing();
                if (consume) return;
            }
            updateTabStyle(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            updateTabStyle(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    // Reaches the tab's private text view by reflection to switch it between bold and normal
    private void updateTabStyle(TabLayout.Tab tab, boolean select) {
        // Reads the tab's mView field and then that view's mTextView; a missing field, a failed
        // cast or a null tab throws, is caught and printed, and the style stays as it was.
        try {
            if (select) {
                Field view = tab.getClass().getDeclaredField("mView");


                view.setAccessible(true);

                View child = (View) view.get(tab);

                Field tv = child.getClass().getDeclaredField("mTextView");
                tv.setAccessible(true);
                TextView textView = (TextView) tv.get(child);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The tab's text is set again after the typeface changes.
                textView.setText(tab.getText());

            } else {
                Field view = tab.getClass().getDeclaredField("mView");
                view.setAccessible(true);
                View child = (View) view.get(tab);

                Field tv = child.getClass().getDeclaredField("mTextView");
                tv.setAccessible(true);
                TextView textView = (TextView) tv.get(child);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setText(tab.getText());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Day of month, 1 to 31, taken from the calendar made with the activity.
        dayOfMonth=calendar.get(Calendar.DAY_OF_MONTH);

        int presentDay=PreferenceUtils.getPresentDay(getApplicationContext());
        // Example: with a VIP level other than -1, a stored day of 12 and today 13, the stored
        // flagC is checked and the dialog is requested only if it is false; a matching day skips
        // it until another day.
        if(PreferenceUtils.getVipLevel(getApplicationContext())!=-1&&dayOfMonth!=-1&&(dayOfMonth!=presentDay||presentDay==-1)) {
            Boolean flagC = PreferenceUtils.getFlagC(SearchActivity.this);
            if(flagC!=null&&!flagC)
                showRenewDialog(dayOfMonth);
        }
    }


    /**
     * Each call replaces renewPresenter with a new one and starts the fetch, whose result arrives
     * through the callback set right after.
     */
    private void showRenewDialog(final int day){
        renewPresenter=new RenewPresenter();
        renewPresenter.fetchDialogControl(this);
        renewPresenter.setDialogControlCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The result is cast to Boolean; only true stores today's day and shows
                // PatentTipsDialog with a fixed HTML message, so null or false lets the next
                // onStart ask again.
                onRenewResult((Boolean) o);
            }

            @Override
            public void onError(int code, String msg) {

            }

            public void onRenewResult(Boolean s){
                if(s != null && s) {
                    PreferenceUtils.setPresentDay(getApplicationContext(),day);
                    new PatentTipsDialog(SearchActivity.this, R.style.selfDefDialog, "", Html.fromHtml("您的订单已提交，后续订单服务需要您的公司/个人主体信息，请您及时完善，感谢您的理解及支持！"), "", "", new CustomDialogListener() {
                        @Override
                        public void OnClick(View view) {
                            view.getId();
                        }
                    }).show();
                }
            }
        });
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterEvent(KeyValue keyValue) {

        // The key's fragment name picks the adapter and its tag goes on the drawer list, so reset
        // and finish act on the same adapter; unknown names change nothing.
        String fragmentName = keyValue.getKey().getFragmentName();
        if ("CompanyFragment".equals(fragmentName)) {
            ArrayList keyValues = (ArrayList) keyValue.getValue();
            // The company adapter keeps its region lists across calls and only swaps its option
            // list through setDrawers.
            if (companyAdapter==null) {
                companyAdapter = new SearchFilterAdapter(keyValues, companyCities);
                companyAdapter.setQuery(keyword, 16);
                mDrawListView.setAdapter(companyAdapter);
            }
            else {
                companyAdapter.setDrawers(keyValues);
                mDrawListView.setAdapter(companyAdapter);
            }
            mDrawListView.setTag(keyValue.getKey().getTag());
        } else if ("BrandPageFragment".equals(fragmentName)) {
            ArrayList keyValues = (ArrayList) keyValue.getValue();
            ArrayList<TechCityEntity> cityEntities=new ArrayList<>();
            // Brand and domain get a new adapter with an empty region list on every event, so
            // earlier selections are not kept.
            brandAdapter = new SearchFilterAdapter(keyValues, cityEntities);
            mDrawListView.setAdapter(brandAdapter);
            brandAdapter.setQuery(keyword, keyValue.getKey().getTag());
            mDrawListView.setTag(keyValue.getKey().getTag());
        } else if ("DomainPageFragment".equals(fragmentName)) {
            ArrayList keyValues = (ArrayList) keyValue.getValue();
            ArrayList<TechCityEntity> cityEntities=new ArrayList<>();
            domainAdapter = new SearchFilterAdapter(keyValues, cityEntities);
            mDrawListView.setAdapter(domainAdapter);
            domainAdapter.setQuery(keyword, keyValue.getKey().getTag());
            mDrawListView.setTag(keyValue.getKey().getTag());
        }
        else if ("PlatentFragment".equals(fragmentName)) {
            ArrayList values = (ArrayList) keyValue.getValue();
            // A null option list leaves the patent adapter and drawer tag unchanged, and the same
            // holds for the tech branch below.
            if (values == null) return;

            if (patentGroupAdapter == null) {
                patentGroupAdapter = new FilterAdapter();
                // patentGroupReset is passed once and cleared, so only the first options after a
                // new keyword go in with the reset flag.
                patentGroupAdapter.setGroups(values, patentGroupReset);
                patentGroupReset = false;
                mDrawListView.setAdapter(patentGroupAdapter);
            } else {
                patentGroupAdapter.setGroups(values, patentGroupReset);
                patentGroupReset = false;
                mDrawListView.setAdapter(patentGroupAdapter);
            }
            mDrawListView.setTag(keyValue.getKey().getTag());
        }
        else if("TechProjectFragment".equals(fragmentName)) {
            ArrayList values = (ArrayList) keyValue.getValue();
            if(values==null) return;

            if(techAdapter==null) {
                techAdapter = new SearchFilterAdapter(values, techCities);
                techAdapter.setQuery(keyword, 23);
                mDrawListView.setAdapter(techAdapter);
            } else {
                techAdapter.setDrawers(values);
                mDrawListView.setAdapter(techAdapter);
            }

            mDrawListView.setTag(keyValue.getKey().getTag());
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectCityEvent(IndexedValue indexedValue) {

        // Index 52 asks for company cities within a province.
        if(indexedValue.index == 52) {
            String city=(String) indexedValue.value;
            JSONObject jsonCity=new JSONObject();
            try {
                jsonCity.put("province",city);
            } catch(JSONException e) {
                e.printStackTrace();
                return;
            }
            companyCityPresenter.loadTechCities(keyword,jsonCity.toString(),this);
        }

        else if(indexedValue.index == 48) {
            String city=(String) indexedValue.value;
            JSONObject jsonCity=new JSONObject();
            try {
                jsonCity.put("province",city);
            } catch(JSONException e) {
                e.printStackTrace();
                return;
            }
            techCityPresenter.loadCityList(keyword,jsonCity.toString(),this);
        }
        else if(indexedValue.index == 51) {
            String city=(String) indexedValue.value;
            JSONObject jsonCity=new JSONObject();
            try {
                jsonCity.put("city",city);
            } catch(JSONException e) {
                e.printStackTrace();
                return;
            }
            techCityPresenter.loadCityList(keyword,jsonCity.toString(),this);
        }
        else if(indexedValue.index == 49) {
            String province = (String) indexedValue.value;
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("applicant_province",province);
            } catch(JSONException e) {
                e.printStackTrace();
                return;
            }
            patentGroupPresenter.loadCityConditionGroup(keyword,jsonObject.toString(),this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOpenDrawerEvent(LabelHolder label) {
        mDrawerLayout.openDrawer(Gravity.RIGHT);

        if ("CompanyFragment".equals(label.label)) {
            if(companyFirst)
                companyCityPresenter.loadTechCities(keyword,"",this);


        } else if ("TechProjectFragment".equals(label.label)) {
            if (techFirst) {
                techCityPresenter.loadCityList(keyword, "", this);
            }
        }

        else if ("PlatentFragment".equals(label.label)) {
            if (patentGroupFirst)
                patentGroupPresenter.loadCityConditionGroup(keyword, "", this);
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open popup in any CompanyFragment the fragment manager holds; only
        // when none was showing does the default back behaviour run.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof CompanyFragment) {
                boolean isDismiss = ((CompanyFragment) fragment).dismissPopupIfShowing();
                if (isDismiss) return;
            }
        }
        super.onBackPressed();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with a "postion" extra other than -1 is passed on to subscribers as a
        // MessagePosEvent; result code 2 only logs its "postions" extra.
        if (resultCode == RESULT_OK) {
            activityResultPosition = data.getIntExtra("postion", -1);
            if (activityResultPosition != -1) {
                EventBus.getDefault().post(new MessagePosEvent(activityResultPosition));
            }
        } else if (resultCode == 2) {
            int postions = data.getIntExtra("postions", -1);
            if (postions != -1) {
                LogHelper.logError("", "" + postions);
            }
        }
    }

    /**
     * Stores the keyword in the local search history under the given tab type.
     *
     * @param key
     * @param type
     */

    private void saveSearchHistory(String key, int type) {
        // Each save carries the current time in milliseconds; the repository callbacks are empty,
        // so a failed save goes unnoticed.
        SearchHistory model = new SearchHistory();
        model.setName(key);
        model.setSearch_time(new Date().getTime());
        model.setType(type);

        SearchHistoryRepository.saveSearchHistory(getApplicationContext(), model, new IQueryCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /**
     * Removes each tab view's padding, sets its width to its text width and puts margin on both
     * sides, taking the TabLayout's first child as the strip holding the tab views.
     */
    public void setTabSpacing(final TabLayout tabLayout, final int margin) {

        // Posted so that the tab views are laid out and their text widths are known
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        int width = 0;
                        width = mTextView.getWidth();
                        // A text view not laid out yet reports width 0, so it is measured with
                        // unspecified specs (measure(0, 0)) to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        tabView.setLayoutParams(params);

                        // Errors from the reflective mTextView lookup are caught per run, so one
                        // failure stops the remaining tabs from being adjusted.
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
