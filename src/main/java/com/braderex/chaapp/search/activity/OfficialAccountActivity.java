/*
 * Shows a paged list of accounts for the company id passed in the intent, and lets the user save
 * an account's QR code image to the phone. initView reads the id and adds a draggable button that
 * opens PatentChangeErrorActivity with fromType "3". initData creates the presenter, asks for page
 * 1 of 10 and installs the callback that fills or extends accountList. Pull-to-refresh restarts at
 * page 1 through loadData, loadMoreData asks for the next page, and the isLoadingMore flag tells
 * the callback whether to append or replace. Saving a QR code downloads and writes the image on a
 * worker thread and reports back through saveHandler on the main thread.
 */
package com.braderex.chaapp.search.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.OfficialAccountBean;
import com.braderex.chaapp.search.adapter.OfficialAccountAdapter;
import com.braderex.chaapp.search.presenter.OfficialAccountPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.chaapp.ui.view.QrCodeDialog;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 公众号详情
 */
public class OfficialAccountActivity extends RefreshActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;//我要纠错按钮

    /**
     * Keeps "" only when initView finds no intent; otherwise it holds whatever the "id" extra
     * returned.
     */
    private String companyId = "";
    /**
     * Next page number to request. Page 1 is sent first and each response with a non-null list
     * advances it, so after the first page it holds 2 and loadMoreData sends "2".
     */
    private Integer pageIndex = 1;
    private OfficialAccountPresenter presenter;
    /**
     * Last response from the presenter, possibly null; loadMoreData refuses to page while it is
     * null.
     */
    private OfficialAccountBean accountBean;
    /**
     * Backing list handed to the adapter: a fresh load clears and refills it, and a load-more
     * appends to it in place.
     */
    private List<OfficialAccountBean.AccountListBean> accountList = new ArrayList<>();
    private OfficialAccountAdapter accountAdapter;
    /**
     * Set by loadMoreData and cleared by loadData; the success callback reads it to choose between
     * appending and replacing.
     */
    private boolean isLoadingMore;
    @BindView(R.id.emptyview)
    public LinearLayout emptyview;
    private QrCodeDialog qrCodeDialog;

    /**
     * The what codes the worker thread posts to saveHandler after a QR code save.
     */
    private static final int MSG_SAVE_SUCCESS = 0;
    private static final int MSG_SAVE_FAILURE = 1;
    private static final int MSG_EXTRA = 2;

    @Override
    public void initView() {
        super.initView();
        //友盟统计
        MobclickAgent.onEvent(this, "gongzhonghao_activity");
        setStatusBarTransparent1(toolbar);
        showLoading();
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // If the extra is missing the method stops here, so the correction button is never added.
        companyId = intent.getStringExtra("id");
        if (companyId == null) {
            return;
        }

        //我要纠错
        DraggableLogoButton.setMargins(0, 0, DensityUtil.dip2px(this, 8.0F), DensityUtil.dip2px(this, 118.0F));
        // The 8dp right and 118dp bottom margins are converted to pixels for this screen's
        // density; the button opens the correction screen with fromType "3", which that screen
        // sends as correction type 3.
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OfficialAccountActivity.this, PatentChangeErrorActivity.class);
                intent.putExtra("fromType", "3");
                startActivity(intent);
            }
        });



    }
    @Override
    protected void loadData() {
        // A refresh sends a request even when no usable response has arrived yet (accountBean
        // still null), so the list can recover after a failed or empty first request.
        if(presenter !=null){
            // Clearing the flag and resetting the page makes the response replace accountList
            // rather than append to it.
            isLoadingMore = false;
            mRecyclerView.refreshComplete(0);
            pageIndex = 1;
            presenter.getAccountList(companyId, this,pageIndex.toString(),"10");

        }
    }

    @Override
    protected void loadMoreData() {
        if(presenter !=null){
            // No paging until a response has been stored; a null response also blocks it.
            if(accountBean ==null){
                return;
            }
            // pageIndex was already advanced by the last success, so this asks for the page after
            // the last one shown.
            presenter.getAccountList(companyId, this,pageIndex.toString(),"10");
            isLoadingMore = true;
        }
    }

    /**
     * 弹出二维码窗
     */
    public void showQrCodeDialog(final String qrCode,String name,String wechatId) {

        // The close listener gets true when the user confirms; only then is the image saved, on a
        // new thread because saveQrCodeImage does network and file I/O, and the dialog closes
        // without waiting for the save.
        qrCodeDialog = new QrCodeDialog(this, R.style.dialog, qrCode,name,wechatId,new QrCodeDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirmOrCancell) {
                //保存二维码图片至手机
                if(confirmOrCancell){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            saveQrCodeImage(qrCode);
                        }
                    }).start();
                    qrCodeDialog.dismiss();
                }
            }
        });
        qrCodeDialog.show();

    }

    /**
     * Runs on the worker thread started by the dialog and reports only through saveHandler, so the
     * toasts appear on the main thread.
     */
    private void saveQrCodeImage(String imageUrl){

        Bitmap image = downloadBitmap(imageUrl);
        // 下载失败时提示保存失败
        if (image == null) {
            saveHandler.obtainMessage(MSG_SAVE_FAILURE).sendToTarget();
            return;
        }

        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "huijucha");
        // The "huijucha" folder in external storage is created on first use; mkdir makes only that
        // one level.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The current time in milliseconds names the file, so each save gets a new name.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality.
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 保存图片后发送广播通知更新数据库
        try {
            // insertImage adds a copy to the system gallery; if it throws FileNotFoundException
            // the failure toast is sent and no scan is requested.
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            saveHandler.obtainMessage(MSG_SAVE_FAILURE).sendToTarget();
            return;
        }
        // Asks the media scanner to index the written file so it shows up in gallery apps.
        Intent mScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        mScannerIntent.setData(uri);
        sendBroadcast(mScannerIntent);
        saveHandler.obtainMessage(MSG_SAVE_SUCCESS).sendToTarget();

    }
    /**
     * Created while the activity is built, with no explicit Looper, so it uses the main thread's
     * Looper and handleMessage runs there even when the message comes from the worker thread.
     */
    private Handler saveHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SAVE_SUCCESS:
                    //保存成功,给出提示
                    ToastUtils.showHiddenIconToast(OfficialAccountActivity.this,"图片保存成功");
                    break;
                case MSG_SAVE_FAILURE:
                    // 保存失败
                    ToastUtils.showHiddenIconToast(OfficialAccountActivity.this,"图片保存失败");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Fetches the URL with a plain HttpURLConnection and decodes the body. It returns null for a
     * malformed URL, an I/O error, or data BitmapFactory cannot decode, and saveQrCodeImage treats
     * null as a failed save.
     */
    public static final Bitmap downloadBitmap(String url) {

        try {
            URL myFileUrl;
            myFileUrl = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();

            return BitmapFactory.decodeStream(is);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;

    }

    @Override
    public void initData() {
        // The presenter is created here, so loadData and loadMoreData do nothing until initData
        // has run.
        presenter = new OfficialAccountPresenter();
        // Requests page 1 with companyId as set in initView. If the intent had no id, companyId
        // stays "".
        presenter.getAccountList(companyId, this,pageIndex.toString(),"10");
        // Both callback branches end the refresh and hide the loading dialog; an error, a null
        // response or a null list shows the empty view.
        presenter.setCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                refreshComplete();//刷新完成
                hideLoadingDialog();
                accountBean = (OfficialAccountBean) result;
                // A null response or list returns early, so pageIndex is not advanced.
                if(accountBean ==null){
                    emptyview.setVisibility(View.VISIBLE);
                    return;
                }
                if(accountBean.list ==null){
                    emptyview.setVisibility(View.VISIBLE);
                    return;
                }
                // Load-more: an empty page marks the end of the list; otherwise the rows are
                // appended and the wrapping LRecyclerViewAdapter is told to redraw.
                if (isLoadingMore){
                    if (accountBean.list.size() == 0){
                        // "没有更多数据刷新"
                        mRecyclerView.setNoMore(true);
                    }else {
                        accountList.addAll(accountBean.list);
                        adapter.notifyDataSetChanged();
                    }

                }else {
                    // Fresh load: the list is refilled and a new adapter, wrapper and layout
                    // manager are installed.
                    emptyview.setVisibility(View.GONE);
                    accountList.clear();
                    accountList.addAll(accountBean.list);
                    accountAdapter = new OfficialAccountAdapter(OfficialAccountActivity.this,accountList);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(OfficialAccountActivity.this));
                    adapter = new LRecyclerViewAdapter(accountAdapter);
                    mRecyclerView.setAdapter(adapter);
                }
                // Advances on every response with a non-null list, including an empty load-more
                // page.
                pageIndex++;
                // The QR click listener is set again on the current accountAdapter after every
                // success; position indexes accountList, and a null or empty qrCode shows "暂无"
                // instead of the dialog.
                accountAdapter.setQrCodeClickListener(new OfficialAccountAdapter.QrCodeClickListener() {
                    @Override
                    public void QrCodeClick(int position) {
                        if (accountList.get(position).qrCode !=null && !accountList.get(position).qrCode.equals("")){
                            showQrCodeDialog(accountList.get(position).qrCode,accountList.get(position).name,accountList.get(position).wechatId);
                        }else{
                            ToastUtils.showHiddenIconToast(OfficialAccountActivity.this,"暂无");
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode, String msg) {
                refreshComplete();//刷新完成
                emptyview.setVisibility(View.VISIBLE);
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initData; the null check covers an activity destroyed
        // before initData ran.
        if(presenter!=null){
            presenter.release();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_official_accounts;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
}
