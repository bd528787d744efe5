/*
 * Collects one signed proxy letter image and attaches it to an order. The user can open the
 * generated letter and can take a photo or pick a gallery image. onActivityResult passes the
 * chosen file path to upload(), which sends it through the presenter and stores the returned URL
 * in proxyUrl. submit() then puts that URL into the order JSON and sends the second-step request,
 * and success leads to the done page. The same presenter carries both the upload and the submit
 * callbacks, so initData must set them before any upload or submit can report.
 */
package com.braderex.chaapp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.MaterialSubmitPresenter;
import com.braderex.chaapp.ui.view.GlideLoader;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.ActivityManagerApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传委托书：查看按申请人信息生成的委托书，拍照或从相册上传签好的委托书，提交到订单。
 * Extras: "orderNum", "applicatName", "nationality", "brandName", "linkAddress" (for the generated
 * letter) and, after a material form, "jsonData" (the order JSON saved in the first step). The
 * letter goes into the order's fileList as tm_1 and the order is sent as the second step. "稍后上传"
 * leaves it for 我的案件.
 */
public class UploadProxyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_check_proxy)
    TextView tvCheckProxy;
    @BindView(R.id.rel_upload_proxy)
    View relUploadProxy;
    @BindView(R.id.iv_proxy)
    ImageView ivProxy;
    @BindView(R.id.progress_bar_proxy)
    ProgressBar progressBarProxy;
    @BindView(R.id.tv_submit_proxy)
    TextView tvSubmitProxy;
    @BindView(R.id.tv_upload_later)
    TextView tvUploadLater;

    /**
     * FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
     * authority is declared for the app, so this string must match that declaration.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.braderex.chaapp.fileprovider";
    /**
     * The request codes tell onActivityResult whether a result came from the camera or from the
     * image picker.
     */
    private static final int CAMERA_CODE = 1;
    private static final int GALLERY_CODE = 2;

    /**
     * Created with the activity and shared by the upload and submit paths; onDestroy disposes it.
     */
    private MaterialSubmitPresenter presenter = new MaterialSubmitPresenter();
    private String orderNum = "";
    private String applicantName = "";
    private String nationality = "";
    private String brandName = "";
    private String linkAddress = "";
    /**
     * Null when the screen is opened without a saved order; submit then starts from an empty JSON
     * object.
     */
    private String jsonData;
    /**
     * An empty value means no letter has finished uploading, and submit refuses to send while it
     * is empty.
     */
    private String proxyUrl = "";
    private Uri cameraImageUri;

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_proxy;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The done page closes this screen by name.
        ActivityManagerApplication.addActivity(this, "UploadProxyActivity");
        Intent intent = getIntent();
        // getStringExtra returns null for an absent key, so these fields can be null despite their
        // "" defaults.
        orderNum = intent.getStringExtra("orderNum");
        applicantName = intent.getStringExtra("applicatName");
        nationality = intent.getStringExtra("nationality");
        brandName = intent.getStringExtra("brandName");
        linkAddress = intent.getStringExtra("linkAddress");
        jsonData = intent.getStringExtra("jsonData");
        tvCheckProxy.setOnClickListener(this);
        relUploadProxy.setOnClickListener(this);
        tvSubmitProxy.setOnClickListener(this);
        tvUploadLater.setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter.setUploadCallback(new IDataCallBack<List>() {
            @Override
            public void onSuccess(List data) {
                progressBarProxy.setVisibility(View.GONE);
                // The first element of the returned list is taken as the letter URL; an empty or
                // null list leaves proxyUrl empty, so submit stays blocked.
                proxyUrl = data != null && data.size() > 0 ? data.get(0).toString() : "";
            }

            @Override
            public void onError(int code, String msg) {
                progressBarProxy.setVisibility(View.GONE);
                ToastUtils.showHiddenIconToast(UploadProxyActivity.this, TextUtils.isEmpty(msg) ? "委托书上传失败" : msg);
            }
        });
        presenter.setSubmitSecondCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                hideLoadingDialog();
                // "0" marks a submitted letter; the upload-later button passes "1" to the same
                // done page.
                showDone("0");
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(UploadProxyActivity.this, TextUtils.isEmpty(msg) ? "提交失败" : msg);
            }
        });
    }

    private void showDone(String protype) {
        Intent intent = new Intent(this, SubmitMaterialDoneActivity.class);
        intent.putExtra("protype", protype);
        startActivity(intent);
        // The material form (its host is registered under this name) is done with as well.
        ActivityManagerApplication.finishActivity("SubmitMaterialActivity");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_proxy: {
                // The letter is generated on the server from the applicant details.
                Intent intent = new Intent(this, CheckProxyActivity.class);
                intent.putExtra("applicatName", applicantName);
                intent.putExtra("nationality", nationality);
                intent.putExtra("brandName", brandName);
                intent.putExtra("linkAddress", linkAddress);
                // Passed as empty, so CheckProxyActivity gets no existing letter URL.
                intent.putExtra("weituoUrl", "");
                startActivity(intent);
                break;
            }
            case R.id.rel_upload_proxy:
                showPickDialog();
                break;
            case R.id.tv_submit_proxy:
                submit();
                break;
            case R.id.tv_upload_later:
                showDone("1");
                break;
            default:
                break;
        }
    }

    /**
     * Adds the letter to the saved order JSON (or to a new one holding only the order number when
     * the screen was opened from an order) and sends it as the second step.
     */
    private void submit() {
        // Blocks submit until an upload has succeeded, and also while a new upload is still
        // running, because upload() clears proxyUrl first.
        if (TextUtils.isEmpty(proxyUrl)) {
            ToastUtils.showHiddenIconToast(this, "请上传委托书");
            return;
        }
        try {
            // For example, with jsonData null the order becomes {"orderNo": orderNum}; with a
            // saved order that already has orderNo, that value is kept. Because the order is
            // rebuilt from the unchanged jsonData string on every call, a retry adds only one tm_1
            // entry, not one per attempt.
            JSONObject order = TextFormatUtils.isEmptyOrEmptyJson(jsonData) ? new JSONObject() : new JSONObject(jsonData);
            if (!order.has("orderNo")) {
                order.put("orderNo", orderNum);
            }
            // Existing fileList entries from the first step are kept, and the letter is appended
            // after them.
            JSONArray fileList = order.optJSONArray("fileList");
            if (fileList == null) {
                fileList = new JSONArray();
            }
            JSONObject proxy = new JSONObject();
            proxy.put("downLoadPath", proxyUrl);
            proxy.put("fileName", "委托书");
            proxy.put("fileType", "tm_1");
            fileList.put(proxy);
            order.put("fileList", fileList);
            // Loading starts only after the JSON is built, so a JSONException never leaves the
            // indicator showing.
            showLoading();
            presenter.submitSecondMaterial(order.toString(), this);
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showHiddenIconToast(this, "提交失败");
        }
    }

    private void showPickDialog() {
        // A bottom sheet that fills the screen width, with a camera option, a gallery option and a
        // cancel option.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(View.inflate(this, R.layout.choose_pic_dialog2, null));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        // The layout's safebox option is hidden on this screen.
        dialog.findViewById(R.id.tv_safebox_select).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                takePhoto();
            }
        });
        dialog.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Single selection (max 1), images only, with no camera tile in the picker; the
                // result comes back under GALLERY_CODE.
                com.lcw.library.imagepicker.ImagePicker.getInstance().setTitle("选择照片").showCamera(false).showImage(true).showVideo(false).setImagePaths(null).setMaxCount(1)
                        .setImageLoader(new GlideLoader())
                        .start(UploadProxyActivity.this, GALLERY_CODE);
            }
        });
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without a camera app the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File imageFile;
        try {
            // createTempFile adds its own random part between prefix and suffix, so two photos
            // taken within the same second still get distinct files; if getExternalFilesDir
            // returns null, the default temp directory is used.
            imageFile = File.createTempFile(stamp + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        cameraImageUri = Uri.fromFile(imageFile);
        Uri output = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, imageFile)
                : cameraImageUri;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        startActivityForResult(intent, CAMERA_CODE);
    }

    private void upload(String path) {
        // The preview is shown right away, before the upload finishes.
        ImageLoaderUtils.loadImage(this, path, ivProxy);
        progressBarProxy.setVisibility(View.VISIBLE);
        // Cleared so an earlier URL cannot be submitted while the new image uploads or if its
        // upload fails.
        proxyUrl = "";
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The whole file goes in a multipart part named "uploadfile" under its own file name; the
        // outcome arrives in the upload callback set in initData.
        presenter.uploadPic2(MultipartBody.Part.createFormData("uploadfile", file.getName(), body), getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker leaves the previous image and URL as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The null check skips the camera branch when no photo target was created.
        if (requestCode == CAMERA_CODE && cameraImageUri != null) {
            upload(cameraImageUri.getPath());
        } else if (requestCode == GALLERY_CODE && data != null) {
            // "selectItems" is the key under which this picker returns the chosen paths; only the
            // first path is used.
            List<String> paths = data.getStringArrayListExtra("selectItems");
            if (paths != null && paths.size() > 0) {
                upload(paths.get(0));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Always created, so it is disposed without a null check.
        presenter.dispose();
    }
}
