/*
 * Shows one folder of a file box as a paged list, lets the user check several files and delete
 * them, uploads a picked file into the folder, and opens or returns a tapped item. initView reads
 * the launch extras and wires the toolbar, check-mode toggle, delete bar and upload button.
 * initData builds the adapters and the presenter callbacks, and when extras are present it starts
 * the first refresh for parentId. loadData, loadMoreData and the list callback share pageNum and
 * loadingMore, and the callback either replaces or appends to fileList. When sourceType and
 * submitMatType mark the screen as a picker, a tapped file is broadcast back, after an image
 * download where needed, and this screen and two other box screens are closed.
 */
package com.braderex.chaapp.ui.activity.box;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BoxFileBean;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.presenter.BoxFilePresenter;
import com.braderex.chaapp.search.FilterDataListener;
import com.braderex.chaapp.search.bean.SearchDrawer;
import com.braderex.chaapp.search.presenter.CompanySearchPresenter;
import com.braderex.chaapp.ui.activity.newsafebox.MySafeBoxActivity;
import com.braderex.chaapp.ui.activity.newsafebox.PatentCertificateActivity;
import com.braderex.chaapp.ui.activity.newsafebox.SafeRenewPatentDocActivity;
import com.braderex.chaapp.ui.activity.newsafebox.WorkMaterialActivity;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.adapter.BoxFileListAdapter;
import com.braderex.chaapp.ui.adapter.SearchDrawerAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.BroadcastUtils;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.FileUtils;
import com.braderex.common.util.FileUtils2;
import com.braderex.common.util.HttpUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.LogUtils2;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mRecyclerView, adapter, pageNum, loadingMore, refreshComplete, showLoading and hideLoadingDialog
 * are not declared here, so they come from RefreshActivity or its supertypes.
 */
public class FileLIstActivity extends RefreshActivity {

    //上传文件
    private static final int REQUEST_FILE_PICK = 0;

    /**
     * Key of the folder id extra read in initData; that id drives both the list requests and the
     * encrypted parent sent with uploads.
     */
    public static final String EXTRA_PARENT_ID = "parent_id";
    /**
     * Key of the title extra; it defaults to "" when the extra is absent.
     */
    public static final String EXTRA_NAME = "name";

    /**
     * Read from the "sub_mat_company" extra; the values company, person, proxy and patent_material
     * make a tapped file go to openFile instead of a detail screen. It becomes null when the extra
     * is missing, so every comparison first goes through TextFormatUtils.isEmptyOrEmptyJson.
     */
    private String sourceType = "";
    /**
     * Read from the "sub_mat_company_brand_patent" extra; openFile uses it to decide which file
     * types are accepted and whether they are downloaded first, and it is echoed in every result
     * broadcast.
     */
    private String submitMatType = "";
    /**
     * Kept only so that initView can read the two picker extras.
     */
    private Intent launchIntent;

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Made visible when the first page is empty, when the response or its list is null, or when
     * loading fails.
     */
    @BindView(R.id.empty_view)
    public LinearLayout empty_view;

    @BindView(R.id.linear_top_layout)
    public LinearLayout linear_top_layout;

    @BindView(R.id.tv_filter)
    TextView tv_filter;

    /**
     * Wrapper whose bottom margin is raised in check mode so that the delete bar does not cover
     * the last rows.
     */
    @BindView(R.id.linear_bottom_wrap)
    public LinearLayout linear_bottom_wrap;

    /**
     * Delete bar, visible only in check mode; a click on it collects the checked ids and sends one
     * delete request.
     */
    @BindView(R.id.linear_bottom_delete)
    public LinearLayout linear_bottom_delete;
    //删除
    @BindView(R.id.tv_delete_filelist)
    public TextView tv_delete_filelist;

    /**
     * Shows the count field from the latest list response.
     */
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Handles listing, deleting and uploading; its callbacks are set in initData and it is
     * disposed in onDestroy, so loadData and deleteFiles need initData to have run first.
     */
    private BoxFilePresenter boxPresenter;
    /**
     * Body stream of the latest download, handed to HttpUtils.saveFile.
     */
    private InputStream downloadStream;

    @BindView(R.id.tv_upload)
    TextView tv_upload;

    /**
     * The same list object is given to fileAdapter, so it is only cleared and appended in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<BoxFileBean.Bean> fileList = new ArrayList<>();

    private BoxFileListAdapter fileAdapter;

    /**
     * Folder id sent as the parent of each list page and as the upload target.
     */
    private String parentId = "";

    /**
     * True while rows show check boxes; tv_filter toggles it and it is passed to
     * fileAdapter.setCheckable.
     */
    private boolean isEditMode = false;

    //筛选
    private CompanySearchPresenter filterPresenter;

    /**
     * A new window is created on each show, and the field is reset to null when it is dismissed.
     */
    private PopupWindow filterPopup;

    /**
     * Inflated once on the first showFilterPopup call and reused after that.
     */
    private View popupView;

    private RecyclerView filterRecyclerView;

    private TextView resetButton;

    private TextView confirmButton;

    /**
     * Cached filter groups; they stay null until the presenter delivers them, so updateFilterList
     * requests them only while this is null.
     */
    private List<SearchDrawer> filterDrawers;

    private SearchDrawerAdapter filterAdapter;

    /**
     * Sets up views and listeners; the list data and presenters are created separately in
     * initData.
     */
    @Override
    public void initView() {
        super.initView();
        // Records an analytics event each time the screen is set up.
        MobclickAgent.onEvent(FileLIstActivity.this,"baoxianxiang_zhuanli_activity");
        //设置沉浸式菜单栏
        setStatusBarTransparent1(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        launchIntent = getIntent();
        if (launchIntent != null) {
            sourceType = launchIntent.getStringExtra("sub_mat_company");
            submitMatType = launchIntent.getStringExtra("sub_mat_company_brand_patent");
        }

        // This button toggles check mode rather than filtering. Entering shows the delete bar and
        // sets a 52 px bottom margin on the list wrapper, and leaving restores a margin of 0; the
        // value is applied as raw pixels because LayoutParams margins are in pixels.
        tv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEditMode) {
                    isEditMode = true;
                    //显示底部删除按钮
                    linear_bottom_delete.setVisibility(View.VISIBLE);
                    //设置列表bottom margin
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear_bottom_wrap.getLayoutParams();
                    params.bottomMargin = 52;
                    linear_bottom_wrap.setLayoutParams(params);

                } else {
                    //设置列表bottom margin
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linear_bottom_wrap.getLayoutParams();
                    params.bottomMargin = 0;
                    linear_bottom_wrap.setLayoutParams(params);

                    isEditMode = false;
                    //隐藏底部删除按钮
                    linear_bottom_delete.setVisibility(View.GONE);

                }

                // fileAdapter is created in initData, so a tap before that only flips the flag.
                if (fileAdapter != null) {
                    fileAdapter.setCheckable(isEditMode);
                }
            }
        });

        linear_bottom_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id list is rebuilt from fileList on every click, so a row counts as checked
                // only if its isCheckId is non-empty at this moment.
                checkedIdList.clear();  //点击后清空选中的
                checkedIdsJoined = "";
                int num = 0;
                for (int i = 0; i < fileList.size(); i++) {
                    if (!TextFormatUtils.isEmptyOrEmptyJson(fileList.get(i).isCheckId)) {
                        // num always equals the current size here, so add(num, ...) appends in row
                        // order.
                        checkedIdList.add(num, fileList.get(i).isCheckId);
                        num++;
                    }
                }
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < checkedIdList.size(); i++) {
                    stringBuffer.append(checkedIdList.get(i) + ",");
                    // checkedIdsJoined is cleared before the loop and assigned inside it, so with
                    // no checked items it stays empty.
                    // For example, IDs 5 and 9 give "5,9,", and the trailing comma is cut to
                    // "5,9".
                    checkedIdsJoined = stringBuffer.toString();
                }
                //去掉最后一个','
                if (!TextFormatUtils.isEmptyOrEmptyJson(checkedIdsJoined)) {
                    // Nothing is sent when no row is checked, because checkedIdsJoined is still
                    // empty.
                    selectedIds = checkedIdsJoined.substring(0, checkedIdsJoined.length() - 1);
                    deleteFiles(selectedIds);
                }
            }
        });

        tv_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilePicker();
            }
        });

        // Vertical list; the adapter is attached in initData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    //*****单选,  选中多个Id，刷新数据
    List<String> checkedIdList = new ArrayList<>();
    /**
     * Scratch strings for the delete click: the joined ids with a trailing comma, and the same ids
     * with that comma removed.
     */
    private String checkedIdsJoined = "";
    private String selectedIds = "";

    //选中的文件数
    int selectedCount = 0;


    /**
     * 删除
     */
    private void deleteFiles(String selectedIds) {
        // On a success with a non-empty message, the message is shown as a toast, page one is
        // reloaded and the selection state and delete label are reset. Errors are ignored, so the
        // list and checks stay as they are.
        boxPresenter.deleteFileList(FileLIstActivity.this, selectedIds);
        boxPresenter.setDeleteCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    String respone = result.toString();
                    if (!TextFormatUtils.isEmptyOrEmptyJson(respone)) {
                        ToastUtils.showHiddenIconToast(FileLIstActivity.this, respone);
                        //刷新
                        loadData();
                        checkedIdList.clear();
                        fileAdapter.refresh();
                        checkedIdsJoined = "";
                        selectedCount = 0;

                        tv_delete_filelist.setText("删除");
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        // Layout that must contain every @BindView id used in this class.
        return R.layout.activity_file_list;
    }

    @Override
    protected boolean isImmersionEnabled() {
        // Turns off the base class's immersion option; initView calls setStatusBarTransparent1 on
        // the toolbar itself.
        return false;
    }

    /**
     * Requests page one with a page size of "10". After a successful response, hanleBoxFiles
     * raises pageNum to 2, so the next loadMoreData asks for page 2.
     */
    @Override
    protected void loadData() {
        loadingMore = false;
        pageNum = 1;
        // Allows loading more again after an earlier empty page had marked the end.
        mRecyclerView.setNoMore(false);
        boxPresenter.getBoxFiles(getApplicationContext(), pageNum.toString(), "10", parentId, "");
    }

    /**
     * Leaves pageNum untouched and relies on the increment done by the previous response. Setting
     * loadingMore makes the callback append the rows instead of replacing them.
     */
    @Override
    protected void loadMoreData() {
        loadingMore = true;
        boxPresenter.getBoxFiles(getApplicationContext(), pageNum.toString(), "10", parentId, "");
    }

    /**
     * The list callback is registered before the bundle block calls forceToRefresh, so the first
     * response already has a handler.
     */
    @Override
    public void initData() {
        filterPresenter = new CompanySearchPresenter();

        boxPresenter = new BoxFilePresenter();

        // Receives fileList itself; notifyDataSetChanged is later called on the
        // LRecyclerViewAdapter wrapper that the list uses, not on this adapter.
        fileAdapter = new BoxFileListAdapter(getApplicationContext(), fileList);

        //设置源数据
        adapter = new LRecyclerViewAdapter(fileAdapter);

        //设置适配器
        mRecyclerView.setAdapter(adapter);

        // In picker mode (sourceType company, person, proxy or patent_material), fileBelong "0"
        // and "1" both go to openFile. Otherwise "0" opens the material list and "1" opens the
        // certificate screen with the row position. Any other fileBelong, including null, always
        // opens the material list, so sourceType "company" with fileBelong "2" does not go to
        // openFile.
        fileAdapter.setOnItemClickListener(new BoxFileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BoxFileBean.Bean bean, int position) {

                if (bean.fileBelong != null && bean.fileBelong.equals("0")) {
                    //是否是从作品管理跳转过来的
                    if (!TextFormatUtils.isEmptyOrEmptyJson(sourceType) && sourceType.equals("company")) {
                        openFile(bean);
                    } else if (!TextFormatUtils.isEmptyOrEmptyJson(sourceType) && sourceType.equals("person")) {
                        openFile(bean);
                    } else if (!TextFormatUtils.isEmptyOrEmptyJson(sourceType) && sourceType.equals("proxy")) {
                        openFile(bean);
                    } else if (!TextFormatUtils.isEmptyOrEmptyJson(sourceType) && sourceType.equals("patent_material")) {
                        openFile(bean);
                    } else {
                        //跳转到专利材料列表
                        Intent intent = new Intent(FileLIstActivity.this, SafeRenewPatentDocActivity.class);
                        intent.putExtra("id", bean.id);
                        intent.putExtra("titleName", bean.name);
                        intent.putExtra("fileType", bean.type);
                        intent.putExtra("caseCount", bean.number);
                        startActivity(intent);
                    }

                } else if (bean.fileBelong != null && bean.fileBelong.equals("1")) {
                    //是否是从作品管理跳转过来的
                    if (!TextFormatUtils.isEmptyOrEmptyJson(sourceType) && sourceType.equals("company")) {
                        openFile(bean);
                    } else if (!TextFormatUtils.isEmptyOrEmptyJson(sourceType) && sourceType.equals("person")) {
                        openFile(bean);
                    } else if (!TextFormatUtils.isEmptyOrEmptyJson(sourceType) && sourceType.equals("proxy")) {
                        openFile(bean);
                    } else if (!TextFormatUtils.isEmptyOrEmptyJson(sourceType) && sourceType.equals("patent_material")) {
                        openFile(bean);
                    } else {
                        //跳转到专利证书
                        Intent intent = new Intent(FileLIstActivity.this, PatentCertificateActivity.class);
                        intent.putExtra("id", bean.id);
                        intent.putExtra("titleName", bean.name);
                        intent.putExtra("fileType", bean.type);
                        intent.putExtra("caseCount", bean.number);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }

                } else {
                    //跳转到专利材料列表
                    Intent intent = new Intent(FileLIstActivity.this, SafeRenewPatentDocActivity.class);
                    intent.putExtra("id", bean.id);
                    intent.putExtra("titleName", bean.name);
                    intent.putExtra("fileType", bean.type);
                    intent.putExtra("caseCount", bean.number);
                    startActivity(intent);
                }
            }
        });

        //筛选监听器
        filterPresenter.setDrawerFilterListener(new FilterDataListener() {

            @Override
            public void getFilterData(Object data) {
                applyFilterData((List<SearchDrawer>) data);
            }

            // Caches the groups so that later updateFilterList calls reuse them without another
            // request, then shows them through a fresh adapter.
            public void applyFilterData(List<SearchDrawer> filterList) {
                filterDrawers = filterList;
                filterAdapter = new SearchDrawerAdapter(getApplicationContext(), filterDrawers);
                filterRecyclerView.setAdapter(filterAdapter);

            }

            @Override
            public void onError() {
            }
        });


        // Handles every list response, whether it is page one or a later page, depending on
        // loadingMore.
        boxPresenter.setBoxFileCallback(new IDataCallBack<BoxFileBean>() {
            @Override
            public void onSuccess(BoxFileBean result) {
                hanleBoxFiles(result);
            }

            public void hanleBoxFiles(BoxFileBean boxFileBean) {
                // Called first on every response so the refresh or load-more indicator stops even
                // when the body is null.
                refreshComplete();
                if (boxFileBean != null && boxFileBean.list != null) {
                    // When loading more, an empty page marks the list as finished, and the rows
                    // are appended. On the first page the list is replaced with nothing selected,
                    // and the empty view follows the result size. pageNum is incremented after
                    // every non-null response, even an empty one.
                    if (loadingMore) {
                        if (boxFileBean.list.size() == 0) {
                            mRecyclerView.setNoMore(true);
                        }
                        fileList.addAll(boxFileBean.list);
                    }else {
                        //如果是第一页
                        if (boxFileBean.list.size() == 0) {
                            empty_view.setVisibility(View.VISIBLE);
                        } else {
                            empty_view.setVisibility(View.GONE);
                        }
                        // The first page replaces all rows, so checks made before a reload are
                        // dropped and the counter restarts at 0.
                        fileList.clear();
                        fileList.addAll(boxFileBean.list);
                        selectedCount = 0;
                        tv_delete_filelist.setText("删除");
                    }
                    pageNum++;
                    tv_count.setText(boxFileBean.count);
                    adapter.notifyDataSetChanged();
                } else {
                    // A null response or list leaves fileList and pageNum unchanged and only shows
                    // the empty view.
                    empty_view.setVisibility(View.VISIBLE);
                }
                //*****单选,  选中多个Id，刷新数据
                fileAdapter.setOnItemCheckChangeListener(new BoxFileListAdapter.OnItemCheckChangeListener() {
                    // The listener is set again after each response and replaces the previous one.
                    // The count argument is ignored: each check adds one and each uncheck removes
                    // one, never going below 0. Checking three rows shows "删除(3)", and unchecking
                    // one then shows "删除(2)".
                    @Override
                    public void OnCheckChangeListener(int count) {
                        selectedCount++;
                        tv_delete_filelist.setText("删除" + "(" + selectedCount + ")");
                    }

                    @Override
                    public void OnCheckChangeListener2(int position) {
                        if (selectedCount > 0)
                            selectedCount--;
                        tv_delete_filelist.setText("删除" + "(" + selectedCount + ")");
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                // A failed page keeps the current rows but still shows the empty view.
                refreshComplete();
                empty_view.setVisibility(View.VISIBLE);
            }
        });
        // Without extras no refresh is started here, parentId stays "" and the title is left
        // unchanged.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // getString returns null when the extra is missing. Long.parseLong in onActivityResult
            // then throws a NumberFormatException, which is caught there and leaves the encrypted
            // id null.
            parentId = bundle.getString(EXTRA_PARENT_ID);
            String name = bundle.getString(EXTRA_NAME, "");
            tv_title.setText(name);
            // Starts the first refresh of the list for this folder.
            mRecyclerView.forceToRefresh();
        }

        // Success hides the loading dialog and reloads from page one so the new file appears;
        // failure hides the dialog and only logs.
        boxPresenter.setUploadCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                hanleUploadSucess((String) result);
            }

            public void hanleUploadSucess(String upload) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(getApplicationContext(), "上传成功");
                loadData();

            }

            @Override
            public void onError(int i, String s) {
                hideLoadingDialog();
                LogHelper.logError("上传失败");
            }
        });

    }

    //带详情跳转
    //获取下载文件的流
    public void openFile(final BoxFileBean.Bean bean) {
        // Images are png, jpg or jpeg, matched exactly in lower case, so a type of "JPG" counts as
        // a non-image. company_brand and person_brand download images with level "0" and answer
        // anything else with a toast asking for an image. company_patent downloads images with
        // "1". The id, card, business, proxy letter and patent material types download images with
        // "0". All types except the two brand types hand non-images back through
        // returnFileToCaller. A null type, or a submitMatType not listed here, does nothing.
        if (!TextFormatUtils.isEmptyOrEmptyJson(submitMatType) && submitMatType.equals("company_brand")) {
            //企业品牌
            if (bean.type != null) {
                if (bean.type.equals("png") || bean.type.equals("jpg") || bean.type.equals("jpeg")) {
                    downloadFile(bean, "0");
                } else {
                    ToastUtils.showHiddenIconToast(FileLIstActivity.this, "请选择图片");
                }
            }
        } else if (!TextFormatUtils.isEmptyOrEmptyJson(submitMatType) && submitMatType.equals("company_patent")) {
            //企业专利
            if (bean.type != null && (bean.type.equals("png") || bean.type.equals("jpg") || bean.type.equals("jpeg"))) {
                downloadFile(bean, "1");
            } else {
                if (bean.type != null) {
                    returnFileToCaller(bean);
                }
            }
        } else if (!TextFormatUtils.isEmptyOrEmptyJson(submitMatType) && submitMatType.equals("person_brand")) {
            if (bean.type != null) {
                if (bean.type.equals("png") || bean.type.equals("jpg") || bean.type.equals("jpeg")) {
                    downloadFile(bean, "0");
                } else {
                    ToastUtils.showHiddenIconToast(FileLIstActivity.this, "请选择图片");
                }
            }
        } else if (!TextFormatUtils.isEmptyOrEmptyJson(submitMatType) && submitMatType.equals("person_idfront")) {
            if (bean.type != null) {
                if (bean.type.equals("png") || bean.type.equals("jpg") || bean.type.equals("jpeg")) {
                    downloadFile(bean, "0");
                } else {
                    returnFileToCaller(bean);
                }
            }
        } else if (!TextFormatUtils.isEmptyOrEmptyJson(submitMatType) && submitMatType.equals("person_idback")) {
            if (bean.type != null) {
                if (bean.type.equals("png") || bean.type.equals("jpg") || bean.type.equals("jpeg")) {
                    downloadFile(bean, "0");
                } else {
                    returnFileToCaller(bean);
                }
            }
        } else if (!TextFormatUtils.isEmptyOrEmptyJson(submitMatType) && submitMatType.equals("person_business")) {
            if (bean.type != null) {
                if (bean.type.equals("png") || bean.type.equals("jpg") || bean.type.equals("jpeg")) {
                    downloadFile(bean, "0");
                } else {
                    returnFileToCaller(bean);
                }
            }
        } else if (!TextFormatUtils.isEmptyOrEmptyJson(submitMatType) && submitMatType.equals("company_weituoshu")) { //代办机构委托书
            if (bean.type != null && (bean.type.equals("png") || bean.type.equals("jpg") || bean.type.equals("jpeg"))) {
                downloadFile(bean, "0");
            } else if (bean.type != null) {
                returnFileToCaller(bean);
            }
        } else if (!TextFormatUtils.isEmptyOrEmptyJson(submitMatType) && submitMatType.equals("patmaterial_view")) { //专利材料
            if (bean.type != null && (bean.type.equals("png") || bean.type.equals("jpg") || bean.type.equals("jpeg"))) {
                downloadFile(bean, "0");
            } else if (bean.type != null) {
                returnFileToCaller(bean);
            }
        }
    }

    //*****------不用下载直接返回给调用的Activity
    public void returnFileToCaller(BoxFileBean.Bean bean) {
        // Sends the "send_boxmessage" broadcast with an empty save_file so that receivers know no
        // local copy exists. It then closes this screen and the work material and safe box
        // screens, which returns the user to the screen that started the pick.
        Intent intent = new Intent();
        intent.putExtra("fileId", bean.id);
        intent.putExtra("fileName", bean.name);
        intent.putExtra("submit_mat_type", submitMatType); //company_brand, company_patent, person_brand, person_idfront, person_idback, person_business
        intent.putExtra("isfrom_box_type", sourceType); //来源
        intent.putExtra("file_type", bean.type);
        intent.putExtra("save_file", ""); //这是文件保存的路径，如果不用下载，则传""
        intent.setAction("send_boxmessage");
        BroadcastUtils.getInstance().sendBroadcast(this, intent);
        finish();
        WorkMaterialActivity.finishInstance();
        MySafeBoxActivity.finishActivity();
    }

    //获取底部筛选弹窗
    private void showFilterPopup() {
        // The popup content and its list are built only once; each call then creates a new window
        // and refreshes the groups shown in it.
        if (popupView == null) {
            popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_box_filter, null);
            filterRecyclerView = (RecyclerView) popupView.findViewById(R.id.recylerview_filter);
            filterRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            resetButton = (TextView) popupView.findViewById(R.id.tv_reset_btn);
            confirmButton = (TextView) popupView.findViewById(R.id.tv_confire_btn);

            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }
        showPopup(popupView);
        //更新视图
        updateFilterList();
    }

    /**
     * bean.id must be a decimal integer string, because Integer.parseInt throws before the request
     * starts otherwise. There is no observeOn, so onNext, onError and onComplete run off the main
     * thread; onNext writes the file there, and the UI work is moved to the main thread with
     * runOnUiThread.
     */
    public void downloadFile(final BoxFileBean.Bean bean, final String fileLevel) {
        showLoading();
        ApiServiceHolder.getAppService().downloadSafeboxFile(PreferenceUtils.getTokenId(this), Integer.parseInt(bean.id))
                .subscribeOn(Schedulers.io()).unsubscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody value) {
                saveResponseBody(value);
            }

            public void saveResponseBody(ResponseBody value) {
                downloadStream = value.byteStream();
                // A name such as "../x" that resolves outside the download directory is not
                // written, and the broadcast in onComplete is skipped for the same reason.
                if (!isInsideDirectory(HttpUtils.getDownloadDirectory().getPath(), bean.name + "." + bean.type)) {
                    return;
                }
                //保存文件
                //准备目录
                FileUtils.prepareDirectory(HttpUtils.getDownloadDirectory().getPath(), false);
                // The file is saved as name.type in the download directory, replacing any
                // same-named file only as far as HttpUtils.saveFile does so.
                HttpUtils.saveFile(HttpUtils.getDownloadDirectory().getPath(), bean.name + "." + bean.type, downloadStream);
            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
                // After a failure the screen stays open and no broadcast is sent.
                LogUtils2.logError(e.getMessage());
            }

            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        // Built from the same directory and name.type as the save in onNext, so
                        // receivers get the path that was written.
                        String saveFile = HttpUtils.getDownloadDirectory() + "/" + bean.name + "." + bean.type;
                        // The containment check is repeated so that a name rejected in onNext only
                        // hides the dialog and keeps the screen open.
                        if (!TextFormatUtils.isEmptyOrEmptyJson(saveFile) && bean.type != null
                                && isInsideDirectory(HttpUtils.getDownloadDirectory().getPath(), bean.name + "." + bean.type)) {
                            Intent intent = new Intent();
                            intent.putExtra("fileId", bean.id);
                            intent.putExtra("fileName", bean.name);
                            intent.putExtra("submit_mat_type", submitMatType); //company_brand, company_patent, person_brand, person_idfront, person_idback, person_business
                            intent.putExtra("isfrom_box_type", sourceType); //来源
                            intent.putExtra("file_type", bean.type);
                            intent.putExtra("save_file", saveFile); //这是文件保存的路径，如果不用下载，则传""
                            intent.setAction("send_boxmessage");
                            BroadcastUtils.getInstance().sendBroadcast(FileLIstActivity.this, intent);
                            finish();
                            WorkMaterialActivity.finishInstance();
                            MySafeBoxActivity.finishActivity();
                        }

                    }
                });

            }
        });
    }

    /**
     * Canonical paths resolve "." and ".." segments, and the separator appended to the base stops
     * a sibling folder from matching. With base /data/dl, "a.pdf" gives /data/dl/a.pdf, which
     * starts with "/data/dl/" and so returns true; "../dl2/a.pdf" gives /data/dl2/a.pdf and
     * returns false. An IOException also returns false.
     */
    private static boolean isInsideDirectory(String dirPath, String fileName) {
        try {
            File dir = new File(dirPath);
            String base = dir.getCanonicalPath();
            String target = new File(dir, fileName).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 显示弹窗
     */
    private void showPopup(View popView) {
        //创建一个popupWindow
        filterPopup = new PopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        //给popView设置布局
        filterPopup.setContentView(popView);

        // Builds a full-width, content-height window around popView. A background drawable is set
        // because older platform versions need one before outside touches reach the window.
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击弹窗外隐藏自身
        filterPopup.setOutsideTouchable(true);
        filterPopup.setTouchable(true);

        filterPopup.setAnimationStyle(0);

        filterPopup.setClippingEnabled(true);

        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field lets the next showPopup call create a fresh window.
                filterPopup = null;
            }
        });

        //设置PopupWindow触摸监听
        filterPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_OUTSIDE stops that event before the window's own outside-touch
                // handling; all other events pass through to the popup.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 更新数据
     */
    private void updateFilterList() {
        //加载数据
        if (filterDrawers == null) {
            // The first call asks the presenter for groups with a fixed keyword, and the result
            // arrives through the listener set in initData. Later calls rebuild the adapter from
            // the cache.
            filterPresenter.loadDrawerGroup("小米", getApplicationContext());
        } else {
            filterAdapter = new SearchDrawerAdapter(getApplicationContext(), filterDrawers);
            filterRecyclerView.setAdapter(filterAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        // Both presenters are disposed before super so that pending requests stop with the screen.
        boxPresenter.dispose();
        filterPresenter.dispose();
        super.onDestroy();
    }

    //上传文件

    /**
     * 打开系统文件管理器
     */
    private void openFilePicker() {
        // Asks for any openable content of any MIME type through a chooser; the result comes back
        // in onActivityResult under REQUEST_FILE_PICK.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE_PICK);
        } catch (ActivityNotFoundException ex) {
            ToastUtils.showHiddenIconToast(getApplicationContext(), "没有找到文件管理应用");
        }
    }

    /**
     * Only a successful pick under REQUEST_FILE_PICK is handled. If a real file path can be
     * resolved, the file is sent as multipart/form-data under its own name. Otherwise the content
     * bytes are read from the Uri and sent as application/octet-stream under the Uri's last path
     * segment. In both cases the parent is the encrypted JSON {"parentId":12} for parentId "12".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        if (requestCode == REQUEST_FILE_PICK) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                LogHelper.logWarning("File Uri: " + uri.toString());
                String path = FileUtils2.getRealPathFromUri(this, uri);
                LogHelper.logWarning("File Path: " + path);

                String parentEncrypId = null;

                // A path equal to the text "null" is treated like a missing path and goes to the
                // byte-reading branch.
                if (!TextFormatUtils.isEmptyOrEmptyJson(path) && !"null".equals(path)) {
                    JSONObject parentIdJson = new JSONObject();
                    try {
                        // Long.parseLong can throw NumberFormatException, which is caught below.
                        // If encryption is skipped because of either exception,
                        // parentEncrypId stays null and is passed to the upload as it is.
                        parentIdJson.put("parentId", Long.parseLong(parentId));
                        LogHelper.logError("FileListActivity", parentIdJson.toString());
                        //加密
                        parentEncrypId = EncryptUtils.encrypt(parentIdJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // okhttp reads the file content when the request body is written, not when it
                    // is created here.
                    File file = new File(path);
                    // create RequestBody instance from file
                    RequestBody requestFile =
                            RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // MultipartBody.Part is used to send also the actual file name
                    MultipartBody.Part body =
                            MultipartBody.Part.createFormData("file", file.getName(), requestFile);

                    showLoading();
                    boxPresenter.uploadFile2(getApplicationContext(), parentEncrypId, body);
                } else {
                    //如果获取不到路径，考虑手机系统问题或下载软件获取文件
                    byte[] bytes = FileUtils2.readUriBytes(getApplicationContext(), uri);
                    String fileName = FileUtils2.getLastPathSegment(uri);

                    if (bytes != null) {
                        JSONObject parentIdJson = new JSONObject();
                        try {
                            parentIdJson.put("parentId", Long.parseLong(parentId));
                            LogHelper.logError("FileListActivity", parentIdJson.toString());
                            //加密
                            parentEncrypId = EncryptUtils.encrypt(parentIdJson.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // create RequestBody instance from file
                        // MultipartBody.Part is used to send also the actual file name
                        RequestBody requestFile =
                                RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
                        MultipartBody.Part body =
                                MultipartBody.Part.createFormData("file", fileName, requestFile);
                        showLoading();
                        boxPresenter.uploadFile2(getApplicationContext(), parentEncrypId, body);
                    } else {
                        ToastUtils.showHiddenIconToast(getApplicationContext(), "文件不存在");
                    }
                }
            }
        }
        // super is called for every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
