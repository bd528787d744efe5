/*
 * Hosts the app's five-page main screen. Pages live in a ViewPager and are chosen by bottom tab
 * clicks, intents and EventBus events; selectTab recolours the tab bar and the page listener sets
 * the status bar style. initData starts the startup requests (version check, user account, user
 * menus, unread message count), and their callbacks copy results into PreferenceUtils or open
 * dialogs. A server version newer than the installed one opens an update dialog that downloads an
 * APK through DownloadManager. A DownloadReceiver then switches the dialog button to install mode,
 * and installApk launches the installer only after hasSameSignature matches the running package.
 * onStart may run a daily check that prompts for company information, and onDestroy unregisters
 * receivers, cancels presenter requests and releases OCR.
 */
package com.braderex.chaapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.ocr.sdk.OCR;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.utils.ContextUtil;
import com.braderex.chaapp.bean.ApplyVersionBean;
import com.braderex.chaapp.bean.HomeMsgCountBean;
import com.braderex.chaapp.bean.RenewEnterpriseBean;
import com.braderex.chaapp.bean.UserBean;
import com.braderex.chaapp.login.activity.RegiestActivity;
import com.braderex.chaapp.login.adapter.TabFragmentAdapter;
import com.braderex.chaapp.login.model.AccountInfoEntity;
import com.braderex.chaapp.login.presenter.AccountInfoPresenter;
import com.braderex.chaapp.login.presenter.LoginPresenter;
import com.braderex.chaapp.presenter.ApplicationInfoPresenter;
import com.braderex.chaapp.presenter.ApplyVersionPresenter;
import com.braderex.chaapp.presenter.MessagePresenter;
import com.braderex.chaapp.presenter.RenewPresenter;
import com.braderex.chaapp.ui.activity.CompleteInformationActivity;
import com.braderex.chaapp.ui.adapter.UpdateContentAdapter;
import com.braderex.chaapp.ui.dialog.patentrenew.CustomDialogListener;
import com.braderex.chaapp.ui.dialog.patentrenew.PatentTipsDialog;
import com.braderex.chaapp.ui.fragment.home.CardBaoFragment;
import com.braderex.chaapp.ui.fragment.home.ChaBossFragment;
import com.braderex.chaapp.ui.fragment.home.CompanyNewsFragment;
import com.braderex.chaapp.ui.fragment.home.HomeFragmentNew;
import com.braderex.chaapp.ui.fragment.home.MyFragment;
import com.braderex.chaapp.util.LoginStateUtil;
import com.braderex.chaapp.util.MyEventBusModel;
import com.braderex.chaapp.util.NetworkUtil;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IUserAccountCB;
import com.braderex.common.util.BroadcastUtils;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.NoCancelLayoutDialog;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    @BindView(R.id.viewPager)
    public NoScrollViewPager mViewPager;
    private String alias = "";
    private List<Fragment> fragments = new ArrayList<Fragment>(4);
    /**
     * 1-based tab number (1 = home ... 5 = mine) kept alongside the 0-based ViewPager index. Every
     * page selection sets it to position + 1, and onNewIntent reads it from the "type" extra.
     */
    public int selectedTab;
    /**
     * Set only by onRestart before it re-requests account info, so handleAccountInfo refreshes
     * MyFragment once for that request and then clears the flag.
     */
    private boolean needRefreshAccount = false;
    private UpdateContentAdapter updateContentAdapter;
    /**
     * Lines of the update notes, rebuilt by showUpdateDialog from the ';'-separated text; the
     * first entry also becomes the dialog title.
     */
    private List updateItems = new ArrayList<>();
    private Dialog updateDialog;
    /**
     * Assigned when the update dialog is built. DownloadReceiver dereferences it, so it must be
     * set before any download this activity starts reports back; the submit handler reads its text
     * to choose between download and install.
     */
    private TextView updateSubmitButton;
    private DownloadReceiver downloadReceiver;
    public RenewEnterpriseBean renewEnterpriseBean;
    public Calendar calendar = Calendar.getInstance();
    /**
     * -1 means not yet read. onStart fills it from calendar, and showOrderSubmittedDialog stores
     * it as the day the prompt was shown.
     */
    private int dayOfMonth = -1;
    private RenewPresenter renewPresenter;
    private NoCancelLayoutDialog privacyDialog;
    private MessagePresenter homeMsgPresenter = new MessagePresenter();
    /**
     * True while a message-count request is in flight. Both callbacks clear it, so onRestart does
     * not start a second request on top of a pending one.
     */
    private boolean homeMsgLoading = false;
    @BindView(R.id.iv_news)
    public ImageView iv_news;
    @BindView(R.id.textView_messagetip2)
    public TextView textViewMessagetip2;//公告通知
    private LocalReceiver localReceiver;

    /**
     * Receives the local "send_message" broadcast registered in initView. The "messageCount" extra
     * must be present, since equals is called on it; every branch leaves the notice tip hidden.
     */
    public class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String messageCount = intent.getStringExtra("messageCount");
            if (messageCount.equals("1")) {
                textViewMessagetip2.setVisibility(View.INVISIBLE);
            } else if (messageCount.equals("2")) {
                textViewMessagetip2.setVisibility(View.INVISIBLE);
            } else {
                textViewMessagetip2.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @BindView(R.id.tv_home) public TextView tv_home;
    @BindView(R.id.img_home) public ImageView img_home;
    @BindView(R.id.rl_home) public RelativeLayout rl_home;
    @BindView(R.id.tv_find_service) public TextView tv_find_service;
    @BindView(R.id.img_find_service) public ImageView img_find_service;
    @BindView(R.id.rl_find_service) public RelativeLayout rl_find_service;
    @BindView(R.id.tv_news) public TextView tv_news;
    @BindView(R.id.rl_news) public RelativeLayout rl_news;
    @BindView(R.id.tv_solution) public TextView tv_solution;
    @BindView(R.id.img_solution) public ImageView img_solution;
    @BindView(R.id.rl_solution) public RelativeLayout rl_solution;
    @BindView(R.id.tv_my) public TextView tv_my;
    @BindView(R.id.img_my) public ImageView img_my;
    @BindView(R.id.rl_my) public RelativeLayout rl_my;
    @BindView(R.id.tv_count) public TextView tv_count;//红点提示
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Cached page fragments. initFragments either reuses instances restored by the FragmentManager
     * or creates new ones, and myFragment is also called directly when account data refreshes.
     */
    private HomeFragmentNew homeFragment;
    private ChaBossFragment chaBossFragment;
    private CompanyNewsFragment companyNewsFragment;
    private CardBaoFragment cardBaoFragment;
    private MyFragment myFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        enablePermissionCheck();
        super.onCreate(savedInstanceState);
        setTransparentStatusBar2();
        // Paired with unregister in onDestroy; onEvent receives tab and login events only while
        // registered.
        EventBus.getDefault().register(this);
        // OCR is initialised with the application context and released in onDestroy.
        OCR.getInstance(getApplicationContext()).init(getApplicationContext());
    }

    @Override
    public void initView() {
        com.appsee.Appsee.start();
        textViewMessagetip2.setVisibility(View.INVISIBLE);//公告
        // Any exception from registration is printed and swallowed, so tab setup and fragment
        // creation below still run.
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("send_message");
            localReceiver = new LocalReceiver(); //创建BroadcastReceiver
            //注册广播接收器
            BroadcastUtils.getInstance().registerReceiver(this, localReceiver, filter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each tab click sets the 1-based selectedTab and the 0-based page. When the page actually
        // changes, the page listener recolours the tabs and sets selectedTab again to the same
        // value.
        rl_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 1;
                mViewPager.setCurrentItem(0);
            }
        });
        rl_find_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 2;
                mViewPager.setCurrentItem(1);
            }
        });
        rl_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 3;
                mViewPager.setCurrentItem(2);
                // Applied on each click of this tab, including when page 2 is already current and
                // the page listener does not fire.
                setLightStatusBar();
            }
        });
        rl_solution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 4;
                mViewPager.setCurrentItem(3);
            }
        });
        rl_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 5;
                mViewPager.setCurrentItem(4);
                // The page listener leaves the status bar unchanged for page 4, so this click
                // handler is the shown path that sets a style for the mine tab.
                setLightStatusBar();
            }
        });
        // aliasCallback writes the alias to the cache only on result code 0, so a failed
        // registration is retried the next time initView runs.
        this.alias = PreferenceUtils.getLoginName(getApplicationContext());
        String oldAlias = PreferenceUtils.getUserAlias(getApplicationContext());
        // 无缓存别名或缓存别名与登录名不同时，让极光进行一次别名注册
        if ("".equals(oldAlias) || (!oldAlias.equals(alias))) {
            if (!"".equals(this.alias)) {
                setJPushAlias(this.alias);
            }
        }

        // Each call inserts five more entries into fragments, so the page list is built once, from
        // here.
        initFragments();

        // Login states "-1" and "1" open the privacy dialog. Agreeing sets the state to "2", after
        // which this check no longer opens it.
        String loginState = LoginStateUtil.getState();
        if ("-1".equals(loginState) || "1".equals(loginState)) {
            showPrivacyDialog();
        }


    }

    /**
     * 当fragment被回收，被FragmentManager.getFragments()重新创建出来时，
     * 进行fragments的重建，以保证fragments的完整性。
     */
    private void initFragments() {
        // Restored fragments are matched by type, keeping the last instance found per type. Any
        // page type not found is created below, so every slot is filled whether or not the
        // activity was recreated.
        for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragmentNew) {
                this.homeFragment = (HomeFragmentNew) fragment;
            } else if (fragment instanceof ChaBossFragment) {
                this.chaBossFragment = (ChaBossFragment) fragment;
            } else if (fragment instanceof CompanyNewsFragment) {
                this.companyNewsFragment = (CompanyNewsFragment) fragment;
            } else if (fragment instanceof CardBaoFragment) {
                this.cardBaoFragment = (CardBaoFragment) fragment;
            } else if (fragment instanceof MyFragment) {
                this.myFragment = (MyFragment) fragment;
            }
        }

        if (this.homeFragment == null) {
            this.homeFragment = HomeFragmentNew.newInstance(null);
        }

        // Page order is fixed: 0 HomeFragmentNew, 1 ChaBossFragment, 2 CompanyNewsFragment, 3
        // CardBaoFragment, 4 MyFragment. selectTab, onPageSelected, onNewIntent, onEvent and the
        // tab clicks all rely on these indices.
        this.fragments.add(0, homeFragment);

        if (this.chaBossFragment == null) {
            this.chaBossFragment = ChaBossFragment.newInstance(null);
        }
        this.fragments.add(1, chaBossFragment);

        if (this.companyNewsFragment == null) {
            this.companyNewsFragment = CompanyNewsFragment.newInstance();
        }
        this.fragments.add(2, companyNewsFragment);

        if (this.cardBaoFragment == null) {
            this.cardBaoFragment = CardBaoFragment.newInstance(null);
        }
        this.fragments.add(3, cardBaoFragment);

        if (this.myFragment == null) {
            this.myFragment = MyFragment.newInstance();
        }
        this.fragments.add(4, myFragment);

        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        // The limit equals the page count (5), so every page stays attached once created and is
        // not torn down by the pager when the user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(fragmentAdapter);
        mViewPager.setNoScroll(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (position == 0) {
                    selectedTab = 1;
                    setTransparentStatusBar2();
                } else if (position == 1) {
                    selectedTab = 2;
                    setLightStatusBar();
                } else if (position == 2) {
                    selectedTab = 3;
                    if (NetworkUtil.isNetworkAvailable(activity)) {
                        //有网
                        if (TextUtils.isEmpty(PreferenceUtils.getTokenId(ContextUtil.getContext()))) {
                            setLightStatusBar();
                        } else {
                            setTransparentStatusBar2();
                        }
                    } else {
                        setLightStatusBar();
                    }
                } else if (position == 3) {
                    selectedTab = 4;
                    setTransparentStatusBar2();
                } else if (position == 4) {
                    selectedTab = 5;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    // 注册极光推送的自定义别名
    private void setJPushAlias(String alias) {
        // Passes an empty tag set with the alias; the result arrives in aliasCallback.
        JPushInterface.setAliasAndTags(
                this,
                alias,
                new HashSet<String>(),
                aliasCallback
        );
    }

    /**
     * Code 0 caches the alias, so initView skips registration while login name and cache agree.
     * Code 6002 and any other code only log, leaving the cache as it was.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    LogHelper.logError("TAG", "设置别名成功" + alias);
                    PreferenceUtils.setUserAlias(getApplicationContext(), alias.toString());
                    break;
                case 6002:
                    LogHelper.logError("TAG", "设置别名失败");
                    break;
                default:
                    LogHelper.logError("TAG", "极光推送设置失败，Failed with errorCode = " + code);
            }

        }
    };

    //下载apk
    public void downloadApk(String downloadUrl) {
        LogHelper.logError("TAG", "------" + downloadUrl);
        DownloadManager manager =
                (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager
                .Request(Uri.parse(downloadUrl));
        // The system notification stays visible after the download completes.
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("汇芯");
        request.setMimeType("application/vnd.android.package-archive");
        // The absolute path of the private files dir plus "dl" is used as a relative subpath under
        // the app's external Downloads directory. The submit handler in showUpdateDialog rebuilds
        // the same path to find the file, so both places must change together.
        String internalApkPath = new File(getFilesDir(), "dl").getAbsolutePath();
        File externalFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), internalApkPath);
        // A previous file at that path is deleted first, so the download lands at the exact path
        // the install steps look for.
        if (externalFile.exists()) {
            externalFile.delete();
        }
        request.setDestinationInExternalFilesDir(this,
                Environment.DIRECTORY_DOWNLOADS, internalApkPath);
        long downloadId = manager.enqueue(request);
        LogHelper.logError(TAG, "downloadId:" + downloadId);
        // A receiver is registered for each download and bound to its target file; onDestroy
        // unregisters the one held in downloadReceiver.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        filter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        downloadReceiver = new DownloadReceiver(externalFile);
        registerReceiver(downloadReceiver, filter);
    }

    /**
     * Handles DownloadManager broadcasts for one target file.
     */
    private class DownloadReceiver extends BroadcastReceiver {
        private final File apkFile;

        public DownloadReceiver(File apkFile) {
            this.apkFile = apkFile;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any of the registered actions switches the button to the orange install state and
            // re-enables it. Only ACTION_DOWNLOAD_COMPLETE also starts installation.
            updateSubmitButton.setText("去安装");
            updateSubmitButton.setTextColor(Color.parseColor("#FF9400"));
            updateSubmitButton.setClickable(true);
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                installApk(apkFile);
            }
        }
    }

    //===========================================展示初始化数据
    private LoginPresenter menuPresenter;
    /**
     * Presenters are kept in fields so onStop, onRestart and onDestroy can reuse or cancel their
     * requests. dailyCheckPresenter exists only after onStart has made a request.
     */
    private AccountInfoPresenter accountPresenter;
    private ApplyVersionPresenter versionPresenter;
    private ApplicationInfoPresenter dailyCheckPresenter;

    @Override
    public void initData() {
        menuPresenter = new LoginPresenter();
        //初始化版本接口
        versionPresenter = new ApplyVersionPresenter();
        // The version answer is either a ';'-separated pair of server version and force flag, or a
        // bare version with no flag.
        versionPresenter.setUnencryptedCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleVersion((ApplyVersionBean) data);
            }

            @Override
            public void onError(int i, String s) {
                LogHelper.logError("TAG", "---" + s);
            }

            // Compares the installed versionName with the server version through compareVersion.
            // Only a result of -1 opens the update dialog; 1 and every other value only log. With
            // a pair, flag "1" makes the dialog forced (no cancel button), while a bare version
            // always gives an optional dialog. Example: installed "1.2.0" and value "1.3.0;1" give
            // a forced dialog when compareVersion returns -1.
            public void handleVersion(ApplyVersionBean applyVersionBean) {
                String currentVersion = AppApplication.getVersionName(MainActivity.this);
                if (applyVersionBean != null) {
                    if (applyVersionBean.value.contains(";")) {
                        String[] versionarray = applyVersionBean.value.split(";");
                        String serviceVersion = versionarray[0];
                        String controlversion = versionarray[1];
                        if (KeyboardUtils.compareVersion(currentVersion, serviceVersion) == 1) {
                            LogHelper.logError("TAG", "当前版本大于服务器版本");
                        } else if (KeyboardUtils.compareVersion(currentVersion, serviceVersion) == -1) {
                            if (controlversion != null && controlversion.equals("1")) {
                                // By showUpdateDialog's parameter order, the bean's remark is used
                                // as the download URL and its name as the ';'-separated notes.
                                showUpdateDialog(applyVersionBean.remark, applyVersionBean.name, "1");
                            } else {
                                showUpdateDialog(applyVersionBean.remark, applyVersionBean.name, "0");
                            }
                        } else {
                            LogHelper.logError("TAG", "当前版本相同");
                        }
                    } else {
                        if (KeyboardUtils.compareVersion(currentVersion, applyVersionBean.value) == 1) {
                            LogHelper.logError("TAG", "当前版本大于服务器版本");
                        } else if (KeyboardUtils.compareVersion(currentVersion, applyVersionBean.value) == -1) {
                            showUpdateDialog(applyVersionBean.remark, applyVersionBean.name, "0");
                        } else {
                            LogHelper.logError("TAG", "当前版本相同");
                        }
                    }
                }
            }
        });
        versionPresenter.checkVersionUnencrypted(this);
        //用户数据
        accountPresenter = new AccountInfoPresenter(new IUserAccountCB() {
            @Override
            public void getOkData(Object o) {
                handleAccountInfo((AccountInfoEntity) o);
            }

            @Override
            public void getNoData(String result) {
            }

            // A null entity, phone or userInfo skips the matching writes and the MyFragment
            // refresh.
            public void handleAccountInfo(AccountInfoEntity accountInfoEntity) {
                if (accountInfoEntity != null) {
                    if (accountInfoEntity.getPhone() != null) {
                        PreferenceUtils.setDefaultValue(MainActivity.this, accountInfoEntity.getPhone().getDefValue());
                    }
                    if (accountInfoEntity.getUserInfo() != null) {
                        if ("" != accountInfoEntity.getUserInfo().getLevelCode() + "") {
                            PreferenceUtils.setVipLevel(MainActivity.this, accountInfoEntity.getUserInfo().getLevelCode());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getLevelName()) {
                            PreferenceUtils.setVipName(MainActivity.this, accountInfoEntity.getUserInfo().getLevelName());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getNickName()) {
                            PreferenceUtils.setNickName(MainActivity.this, accountInfoEntity.getUserInfo().getNickName());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getEmail()) {
                            PreferenceUtils.setUserEmail(MainActivity.this, accountInfoEntity.getUserInfo().getEmail());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getUserInfoCompany()) {
                            PreferenceUtils.setBindCompany(MainActivity.this, accountInfoEntity.getUserInfo().getUserInfoCompany());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getIndustry()) {
                            PreferenceUtils.setBindIndustry(MainActivity.this, accountInfoEntity.getUserInfo().getIndustry());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getJob()) {
                            PreferenceUtils.setBindJob(MainActivity.this, accountInfoEntity.getUserInfo().getJob());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getLoginName()) {
                            PreferenceUtils.setLoginName(MainActivity.this, accountInfoEntity.getUserInfo().getLoginName());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getAvatar()) {
                            PreferenceUtils.setLoginAvast(MainActivity.this, accountInfoEntity.getUserInfo().getAvatar());
                        }
                        // Set only by onRestart's request. initFragments has already assigned
                        // myFragment by the time this callback runs.
                        if (needRefreshAccount) {
                            myFragment.refreshUserView();//我的界面
                            needRefreshAccount = false;
                        }
                    }
                }
            }
        });
        menuPresenter.loadUserAccount(this.getApplicationContext());
        //用户菜单
        menuPresenter.setUserListCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleUserMenus((List<UserBean>) data);
            }

            @Override
            public void onError(int i, String s) {

            }

            // All six menu flags are cleared first. Each flag is then set to its menu name only if
            // that name occurs in the tree, so a menu absent from the answer is also absent
            // locally. Three flags come from top-level names; the other three come from two nested
            // levels under one top-level entry.
            public void handleUserMenus(List<UserBean> userBeans) {
                PreferenceUtils.setTrusteeship(MainActivity.this, "");
                PreferenceUtils.setRadar(MainActivity.this, "");
                PreferenceUtils.setDepth(MainActivity.this, "");
                PreferenceUtils.setSmartCheck(MainActivity.this, "");
                PreferenceUtils.setReportDetail(MainActivity.this, "");
                PreferenceUtils.setBlankValue(MainActivity.this, "");
                for (int i = 0; i < userBeans.size(); i++) {
                    if (userBeans.get(i).getMenuName().equals("托管")) {
                        PreferenceUtils.setTrusteeship(MainActivity.this, userBeans.get(i).getMenuName());
                    } else if (userBeans.get(i).getMenuName().equals("雷达监控")) {
                        PreferenceUtils.setRadar(MainActivity.this, userBeans.get(i).getMenuName());
                    } else if (userBeans.get(i).getMenuName().equals("深度体检")) {
                        PreferenceUtils.setDepth(MainActivity.this, userBeans.get(i).getMenuName());
                    }
                    // Not an else-if: this top-level entry is checked independently of the three
                    // names above.
                    if (userBeans.get(i).getMenuName().equals("知产智能体检")) {
                        List<UserBean.Childs> childs = userBeans.get(i).getChilds();
                        for (int j = 0; j < childs.size(); j++) {
                            if (childs.get(j).getMenuName().equals("智能体检")) {
                                List<UserBean.Childs> childs1 = childs.get(j).getChilds();
                                for (int k = 0; k < childs1.size(); k++) {
                                    if (childs1.get(k).getMenuName().equals("智能体检")) {
                                        PreferenceUtils.setSmartCheck(MainActivity.this, childs1.get(k).getMenuName());
                                    }
                                }
                            } else if (childs.get(j).getMenuName().equals("体检报告")) {
                                List<UserBean.Childs> childs2 = childs.get(j).getChilds();
                                for (int k = 0; k < childs2.size(); k++) {
                                    if (childs2.get(k).getMenuName().equals("报告详情查看")) {
                                        PreferenceUtils.setReportDetail(MainActivity.this, childs2.get(k).getMenuName());
                                    }
                                    if (childs2.get(k).getMenuName().equals("下载报告")) {
                                        PreferenceUtils.setBlankValue(MainActivity.this, childs2.get(k).getMenuName());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        //用户消息数初始化
        homeMsgPresenter.setMsgCountCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleHomeMsgCount((HomeMsgCountBean) data);
            }

            @Override
            public void onError(int code, String msg) {
                homeMsgLoading = false;
            }

            public void handleHomeMsgCount(HomeMsgCountBean bean) {
                if (bean != null) {
                    // Sum of the four unread categories; for example 2 + 0 + 1 + 0 = 3 takes the
                    // first branch.
                    int totalUnreadMsgcount = bean.trusteeInfoCount + bean.monitorInfoCount +
                            bean.orderInfoCount + bean.systemInfoCount;

                    if (totalUnreadMsgcount > 0) {
                        tv_count.setVisibility(View.INVISIBLE);
                    } else {
                        tv_count.setVisibility(View.INVISIBLE);
                    }
                }
                // Cleared even when bean is null, so onRestart can request again.
                homeMsgLoading = false;
            }

        });
        homeMsgPresenter.loadMsgCount(ContextUtil.getContext().getApplicationContext());
        homeMsgLoading = true;
    }


    /**
     * Builds the update dialog on the UI thread. downloadUrl goes to downloadApk, remark is split
     * on ';' into the notes list, and controlversion "1" makes the update forced. Example: remark
     * "2.0 notes;fix A;fix B" gives the title "2.0 notes" and a three-row list.
     */
    private void showUpdateDialog(final String downloadUrl, final String remark, final String controlversion) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                View updateDialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_app_download, null);
                TextView updateDialogTitle = (TextView) updateDialogView.findViewById(R.id.tv_updatedialog_title);

                // Without ';' in remark, neither the list adapter nor the title text is set, so
                // the layout's defaults show.
                if (remark != null && !remark.equals("")) {
                    if (remark.contains(";")) {
                        updateItems = Arrays.asList(remark.split(";"));
                        updateContentAdapter = new UpdateContentAdapter(getApplicationContext(), updateItems);
                        RecyclerView list_update_content = (RecyclerView) updateDialogView.findViewById(R.id.list_update_content);
                        list_update_content.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        list_update_content.setAdapter(updateContentAdapter);
                        if (updateItems != null && updateItems.size() > 0) {
                            updateDialogTitle.setText(updateItems.get(0).toString());
                        } else {
                            updateDialogTitle.setText("版本更新");
                        }
                    }
                }

                updateSubmitButton = (TextView) updateDialogView.findViewById(R.id.update_submit);
                TextView updateCancelButton = (TextView) updateDialogView.findViewById(R.id.update_cancel);
                // show() runs before setContentView on the window, so the custom layout replaces
                // the AlertDialog's own content; the width is then fixed at 300dp.
                updateDialog = builder.create();
                updateDialog.show();
                updateDialog.getWindow().setContentView(updateDialogView);
                WindowManager.LayoutParams params = updateDialog.getWindow().getAttributes();
                params.width = DensityUtil.dp2px(getApplicationContext(), 300.0F);
                updateDialog.getWindow().setAttributes(params);
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window take input method focus.
                updateDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // Neither back nor outside taps close it. Only the cancel button of an optional
                // update, or starting an optional download, dismisses it.
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.setCancelable(false);
                if (controlversion.equals("1")) {
                    updateCancelButton.setVisibility(View.GONE);
                } else {
                    updateCancelButton.setVisibility(View.VISIBLE);
                    updateCancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateDialog.dismiss();
                        }
                    });
                }
                updateSubmitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After DownloadReceiver renames the button, a click installs from the
                        // same path downloadApk built.
                        if (updateSubmitButton.getText().equals("去安装")) {
                            String internalApkPath = new File(getFilesDir(), "dl").getAbsolutePath();
                            File externalFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), internalApkPath);
                            installApk(externalFile);
                        } else {
                            // A forced update keeps the dialog open with a disabled grey button
                            // until the receiver switches it to install mode. An optional update
                            // closes the dialog, and the download continues with its system
                            // notification.
                            if (controlversion.equals("1")) {
                                downloadApk(downloadUrl);
                                updateSubmitButton.setText("正在下载…");
                                updateSubmitButton.setTextColor(getResources().getColor(R.color.gray));
                                updateSubmitButton.setClickable(false);
                            } else {
                                downloadApk(downloadUrl);
                                updateDialog.dismiss();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);//获取当前日期
        int sp_day = PreferenceUtils.getPresentDay(getApplicationContext());
        if (PreferenceUtils.getVipLevel(getApplicationContext()).intValue() != -1 && (dayOfMonth != -1)
                && ((dayOfMonth != sp_day) || (sp_day == -1))) {
            dailyCheckPresenter = new ApplicationInfoPresenter();
            dailyCheckPresenter.loadApproveInfo(this);
            dailyCheckPresenter.setApproveInfoCallback(new IDataCallBack() {
                @Override
                public void onSuccess(Object data) {
                    handleDailyCheck((Boolean) data);
                }

                @Override
                public void onError(int i, String s) {

                }

                public void handleDailyCheck(Boolean sign) {
                    // Only an explicit false goes on to ask the server whether to show the prompt;
                    // null or true do nothing.
                    if (sign != null && !sign) {
                        showOrderSubmittedDialog(dayOfMonth);
                    }
                }

            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels only the daily check; the other presenters are cancelled in onDestroy.
        if (dailyCheckPresenter != null) {
            dailyCheckPresenter.cancelRequest();
        }
    }

    /*需要时提示用户完善主体信息，并记录当天已提示*/
    private void showOrderSubmittedDialog(final int dayOfMonth) {
        // A new RenewPresenter is created per call, and the field keeps the latest one for
        // onDestroy to cancel.
        renewPresenter = new RenewPresenter();
        renewPresenter.fetchDialogControl(this);
        renewPresenter.setDialogControlCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleRenewResult((Boolean) data);
            }

            @Override
            public void onError(int i, String s) {
            }

            // Only a true control result records today's day and shows the dialog. False, null or
            // an error leave the day as it was, so a later onStart on the same day can ask again.
            public void handleRenewResult(Boolean controlData) {
                if (controlData != null && controlData) {
                    PreferenceUtils.setPresentDay(getApplicationContext(), dayOfMonth);
                    String title = "友情提示";
                    Spanned content = Html.fromHtml("您的订单已提交，后续订单服务需要您的公司/个人主体信息，请您及时完善，感谢您的理解及支持！");
                    String leftContent = "";
                    String rightContent = "去完善";
                    PatentTipsDialog patentTipsDialog =
                            new PatentTipsDialog(MainActivity.this, R.style.selfDefDialog,
                                    title,
                                    content,
                                    leftContent,
                                    rightContent, new CustomDialogListener() {
                                @Override
                                public void OnClick(View view) {
                                    // The left button has empty text; only the confirm button id
                                    // opens CompleteInformationActivity.
                                    if (view.getId() == R.id.dlg_yes) {
                                        startActivity(new Intent(MainActivity.this, CompleteInformationActivity.class));
                                    }
                                }
                            });
                    patentTipsDialog.show();
                }
            }

        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When logged in without cached account info (VIP level -1 but a stored token), refetches
        // the account and marks MyFragment for refresh.
        if (PreferenceUtils.getVipLevel(this).intValue() == -1 && (!"".equals(PreferenceUtils.getTokenId(this)))) {
            needRefreshAccount = true;
            accountPresenter.requestAccountInfo(this.getApplicationContext());
        }

        // Skipped while a count request is still pending.
        if (!homeMsgLoading) {
            homeMsgPresenter.loadMsgCount(ContextUtil.getContext().getApplicationContext());
            homeMsgLoading = true;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogHelper.logError(TAG, "onNewIntent");
        // The "type" extra holds a 1-based tab number. Values 1 to 4 switch to page type - 1,
        // while 0 (missing), 5 or others only store selectedTab. The checks below run in order, so
        // myrenewLists == 1 and then renewlistStatus == 2 override the type choice; for example
        // type 2 with renewlistStatus 2 ends on page 4.
        selectedTab = intent.getIntExtra("type", 0);
        intent.getIntExtra("postion", -1);
        if (selectedTab == 1) {
            // selectTab is called directly because setCurrentItem fires no page event when the
            // page is already current.
            selectTab(0);
            mViewPager.setCurrentItem(0);
        }
        if (selectedTab == 2) {
            selectTab(1);
            mViewPager.setCurrentItem(1);
        }
        if (selectedTab == 3) {
            selectTab(2);
            mViewPager.setCurrentItem(2);
        }
        if (selectedTab == 4) {
            selectTab(3);
            mViewPager.setCurrentItem(3);
        }
        int myrenewLists = intent.getIntExtra("myrenewLists", -1);
        if (myrenewLists != -1 && myrenewLists == 1) {
            selectTab(0);
            mViewPager.setCurrentItem(0);
        }
        int renewlistStatus = intent.getIntExtra("renewlistStatus", -1);
        if (renewlistStatus != -1 && renewlistStatus == 2) {
            selectTab(4);
            mViewPager.setCurrentItem(4);
        }

    }

    @Override
    protected void onDestroy() {
        // Each receiver and presenter is released only if it was created in this instance's
        // lifetime.
        if (localReceiver != null) {
            BroadcastUtils.getInstance().unregisterReceiver(this,localReceiver);
        }
        EventBus.getDefault().unregister(this);
        if (accountPresenter != null) {
            accountPresenter.cancelRequest();
        }
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        if (versionPresenter != null) {
            versionPresenter.cancelRequest();
        }
        if (renewPresenter != null) {
            renewPresenter.cancelRequest();
        }
        // Throwable is caught, so a failing OCR release still lets super.onDestroy run.
        try {
            OCR.getInstance(getApplicationContext()).release();
        }catch (Throwable e){
            e.printStackTrace();
        }

        // homeMsgPresenter is created with the activity, so it needs no null check.
        homeMsgPresenter.cancelRequest();
        super.onDestroy();
    }

    //===========================================双击返回退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts. The key is consumed, so the default back
        // handling is not run here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBackPress();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void handleBackPress() {
        // Two presses within 2000 ms finish the activity. Example: a press at 10 000 ms shows the
        // toast and stores the time; a press at 11 500 ms (gap 1 500) finishes, while one at 12
        // 500 ms (gap 2 500) shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showHiddenIconToast(getApplicationContext(), "再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void selectTab(int position) {
        // Highlights one tab with main_color and its selected icon, and sets the other four to
        // #999999 with normal icons. Positions outside 0 to 4 leave the bar unchanged.
        switch (position) {
            case 0://首页

                tv_home.setTextColor(getResources().getColor(R.color.main_color));
                tv_find_service.setTextColor(Color.parseColor("#999999"));
                tv_news.setTextColor(Color.parseColor("#999999"));
                tv_solution.setTextColor(Color.parseColor("#999999"));
                tv_my.setTextColor(Color.parseColor("#999999"));

                img_home.setImageResource(R.mipmap.ic_home_tab_selected);
                img_find_service.setImageResource(R.mipmap.ic_boss_tab_normal);
                iv_news.setImageResource(R.mipmap.ic_news_tab_normal);
                img_solution.setImageResource(R.mipmap.ic_business_card_tab_normal);
                img_my.setImageResource(R.mipmap.ic_mine_tab_normal);
                break;
            case 1:

                tv_home.setTextColor(Color.parseColor("#999999"));
                tv_find_service.setTextColor(getResources().getColor(R.color.main_color));
                tv_news.setTextColor(Color.parseColor("#999999"));
                tv_solution.setTextColor(Color.parseColor("#999999"));
                tv_my.setTextColor(Color.parseColor("#999999"));

                img_home.setImageResource(R.mipmap.ic_home_tab_normal);
                img_find_service.setImageResource(R.mipmap.ic_boss_tab_selected);
                iv_news.setImageResource(R.mipmap.ic_news_tab_normal);
                img_solution.setImageResource(R.mipmap.ic_business_card_tab_normal);
                img_my.setImageResource(R.mipmap.ic_mine_tab_normal);
                break;
            case 2:

                tv_home.setTextColor(Color.parseColor("#999999"));
                tv_find_service.setTextColor(Color.parseColor("#999999"));
                tv_news.setTextColor(getResources().getColor(R.color.main_color));
                tv_solution.setTextColor(Color.parseColor("#999999"));
                tv_my.setTextColor(Color.parseColor("#999999"));

                img_home.setImageResource(R.mipmap.ic_home_tab_normal);
                img_find_service.setImageResource(R.mipmap.ic_boss_tab_normal);
                iv_news.setImageResource(R.mipmap.ic_news_tab_selected);
                img_solution.setImageResource(R.mipmap.ic_business_card_tab_normal);
                img_my.setImageResource(R.mipmap.ic_mine_tab_normal);
                break;
            case 3:

                tv_home.setTextColor(Color.parseColor("#999999"));
                tv_find_service.setTextColor(Color.parseColor("#999999"));
                tv_news.setTextColor(Color.parseColor("#999999"));
                tv_solution.setTextColor(getResources().getColor(R.color.main_color));
                tv_my.setTextColor(Color.parseColor("#999999"));

                img_home.setImageResource(R.mipmap.ic_home_tab_normal);
                img_find_service.setImageResource(R.mipmap.ic_boss_tab_normal);
                iv_news.setImageResource(R.mipmap.ic_news_tab_normal);
                img_solution.setImageResource(R.mipmap.ic_business_card_tab_selected);
                img_my.setImageResource(R.mipmap.ic_mine_tab_normal);
                break;
            case 4:

                tv_home.setTextColor(Color.parseColor("#999999"));
                tv_find_service.setTextColor(Color.parseColor("#999999"));
                tv_news.setTextColor(Color.parseColor("#999999"));
                tv_solution.setTextColor(Color.parseColor("#999999"));
                tv_my.setTextColor(getResources().getColor(R.color.main_color));

                img_home.setImageResource(R.mipmap.ic_home_tab_normal);
                img_find_service.setImageResource(R.mipmap.ic_boss_tab_normal);
                iv_news.setImageResource(R.mipmap.ic_news_tab_normal);
                img_solution.setImageResource(R.mipmap.ic_business_card_tab_normal);
                img_my.setImageResource(R.mipmap.ic_mine_tab_selected);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isImmersionEnabled() {
        // Returns false for this activity; the status bar is set through the two helpers below.
        return false;
    }

    protected void setTransparentStatusBar2() {
        // Transparent status bar with light font, applied at creation and for pages 0 and 3, and
        // for page 2 when online with a token.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    protected void setLightStatusBar() {
        // White status bar with dark font.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
    }

    private void installApk(File apkFile) {
        // A missing, foreign-package or differently signed file is only logged and not offered to
        // the installer.
        if (!hasSameSignature(apkFile)) {
            LogHelper.logError(TAG, "安装包签名与当前应用不一致");
            return;
        }
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 on, the file is exposed through a content URI with a read grant. The
        // authority string must match the provider declared in the manifest. Below API 24 a
        // file URI is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.braderex.chaapp.fileprovider", apkFile);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
        }
        // If starting the installer throws, the exception is printed and the method returns
        // without telling the user.
        try {
            startActivity(installIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean hasSameSignature(File apkFile) {
        // True only when the archive parses, declares this app's package name and has a signature
        // set equal to the installed app's. Sets are compared, so order does not matter. A missing
        // file, unreadable archive, empty signatures or failed lookup all give false.
        if (apkFile == null || !apkFile.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)
                || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(installedInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 隐私协议弹窗
     */
    protected void showPrivacyDialog() {
        // Agree stores login state "2" and closes. Disagree opens RegiestActivity and leaves the
        // dialog open, and the close button only dismisses. The instance is kept in privacyDialog
        // so onEvent can dismiss it after login.
        NoCancelLayoutDialog.NoCancelLayoutDialogBuilder builder = new NoCancelLayoutDialog.NoCancelLayoutDialogBuilder(this);
        builder.setTitle("隐私声明");
        builder.setMessage("");
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginStateUtil.setState("2");
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(MainActivity.this, RegiestActivity.class);
                startActivity(intent);
            }
        });
        builder.setCloseButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        privacyDialog = builder.create(R.layout.dialog_shengming_normal);
        privacyDialog.setCanceledOnTouchOutside(false);
        privacyDialog.show();
    }

    @Subscribe
    public void onEvent(MyEventBusModel myEventBusModel) {
        // Login_And_Refresh is checked first: when set, only the privacy dialog is closed (if one
        // exists) and Go_MainActivity_Home is not looked at. Otherwise the home flag moves to page
        // 0 with selectedTab 1.
        if (myEventBusModel.Login_And_Refresh) {
            if (privacyDialog != null) {
                privacyDialog.dismiss();
            }
        } else if (myEventBusModel.Go_MainActivity_Home) {//跳转至首页
            selectedTab = 1;
            mViewPager.setCurrentItem(0);
        }
    }


}
