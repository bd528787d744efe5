/*
 * Collects a phone number and three photos (business licence, ID card front and ID card back) for
 * a company, uploads each photo as soon as it is chosen, and then submits the returned URLs with
 * the phone number. Tapping a photo slot stores which slot is active in pickType and opens a popup
 * offering camera or album. The result returns through onActivityResult, which uploads the file,
 * and the upload callback stores the URL and previews the image in the slot pickType names.
 * refreshSubmitState recomputes canSubmit after every upload and every edit of the phone field. A
 * successful submission shows a dialog whose button opens BrandHomeActivity and closes this
 * screen.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.MaterialSubmitPresenter;
import com.braderex.chaapp.search.presenter.MerchantSavePresenter;
import com.braderex.chaapp.ui.constant.AppConstants;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.chaapp.ui.view.PhotoChoosePopupWindow;
import com.braderex.chaapp.ui.view.PhotoUtils;
import com.braderex.chaapp.ui.view.SubmitSuccessDialog;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SubmitInformationActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.et_tel_phone)
    public CleanableEditText etTelPhone;
    @BindView(R.id.tv_text)
    public TextView tvText;
    @BindView(R.id.iv_ying_ye)
    public ImageView ivYingYe;
    @BindView(R.id.iv_card_zheng)
    public ImageView ivCardZheng;
    @BindView(R.id.iv_card_fan)
    public ImageView ivCardFan;
    @BindView(R.id.bt_submit)
    public Button btSubmit;
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    /**
     * Phone number read from preferences and used to prefill the field; it stays empty if none is
     * stored.
     */
    private String phone = "";
    /**
     * Target file for a camera shot, created just before the camera is launched and read back when
     * request code 1001 returns.
     */
    private File cameraFile = null;
    PhotoChoosePopupWindow photoPopup;
    private MaterialSubmitPresenter uploadPresenter;
    /**
     * Slot the current pick and upload belong to (1 licence, 2 card front, 3 card back). The
     * upload callback reads it when the response arrives, so the URL goes to whichever slot was
     * tapped last.
     */
    private int pickType;
    private int typeLicense = 1;
    private int typeFront = 2;
    private int typeBack = 3;
    private MerchantSavePresenter submitPresenter;
    private String photoPath;
    /**
     * Last path list returned by the album picker under the "pathList" extra.
     */
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Local file paths are used only to preview images; the matching URL fields are set only after
     * a successful upload, and only the URLs are submitted.
     */
    private String licensePath = "";
    private String cardFrontPath = "";
    private String cardBackPath = "";
    private String licenseUrl = "";
    private String cardFrontUrl = "";
    private String cardBackUrl = "";
    private String companyName = "";
    private String companyId = "";

    /**
     * True only when the phone field is non-blank and all three URLs are present; set only by
     * refreshSubmitState.
     */
    private boolean canSubmit;

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        Intent intent = getIntent();
        if (intent != null) {
            // The company id and name come from the caller and are sent with the submission and
            // passed on to BrandHomeActivity.
            companyId = intent.getStringExtra("companyId");
            companyName = intent.getStringExtra("companyName");
        }
        submitPresenter = new MerchantSavePresenter();
        uploadPresenter = new MaterialSubmitPresenter();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        phone = PreferenceUtils.getDefaultValue(SubmitInformationActivity.this);
        if (!TextUtils.isEmpty(phone)) {
            etTelPhone.setText(phone);
            // Places the cursor after the prefilled number.
            etTelPhone.setSelection(phone.length());
            tvText.setText("您好 " + phone);
        }
        tvCompany.setText(companyName);

        etTelPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-checks whether submission is allowed, so clearing the field
                // disables the button again.
                refreshSubmitState();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_information;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // The popup must exist before any photo slot can be tapped, since onViewClicked shows it
        // directly.
        initPhotoPopup();

        uploadPresenter.setUploadCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                hideLoadingDialog();
                // Only the first URL in the result is used; a null or empty list hides the loading
                // indicator and changes nothing else.
                List urls = (List) o;
                if (urls != null && urls.size() > 0) {
                    String url = urls.get(0).toString();
                    // The case values 1, 2 and 3 match typeLicense, typeFront and typeBack. Each
                    // case stores the URL, previews the local file in its own ImageView and
                    // refreshes the submit state.
                    switch (pickType) {
                        case 1:
                            licenseUrl = url;
                            ImageLoaderUtils.loadImage(SubmitInformationActivity.this, licensePath, ivYingYe);
                            refreshSubmitState();
                            break;
                        case 2:
                            cardFrontUrl = url;
                            ImageLoaderUtils.loadImage(SubmitInformationActivity.this, cardFrontPath, ivCardZheng);
                            refreshSubmitState();
                            break;
                        case 3:
                            cardBackUrl = url;
                            ImageLoaderUtils.loadImage(SubmitInformationActivity.this, cardBackPath, ivCardFan);
                            refreshSubmitState();
                            break;
                    }

                }
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(SubmitInformationActivity.this, message);
            }
        });
    }

    private void refreshSubmitState() {
        // Every one of the four inputs is required. For example, a phone field holding only spaces
        // trims to length 0, so the button keeps the grey background and canSubmit stays false
        // even when all three photos are uploaded.
        if (etTelPhone.getText().toString().trim().length() <= 0 || TextUtils.isEmpty(licenseUrl) || TextUtils.isEmpty(cardFrontUrl) || TextUtils.isEmpty(cardBackUrl)) {
            btSubmit.setBackgroundResource(R.drawable.shape_ru_zhu_hui);
            canSubmit = false;
        } else {
            btSubmit.setBackgroundResource(R.drawable.shape_ru_zhu);
            canSubmit = true;
        }
    }

    @OnClick({R.id.iv_ying_ye, R.id.iv_card_zheng, R.id.iv_card_fan, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_ying_ye:
                // pickType must be set before the popup opens so that the later result and its
                // upload are assigned to this slot.
                pickType = typeLicense;
                photoPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.iv_card_zheng:
                pickType = typeFront;
                photoPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.iv_card_fan:
                pickType = typeBack;
                photoPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.bt_submit:
                // Taps are ignored until refreshSubmitState has found all inputs present; the
                // phone format is checked only after that.
                if (!canSubmit) {
                    return;
                }
                if (!PhoneUtils.isPhoneNumber(etTelPhone.getText().toString().trim())) {
                    ToastUtils.showHiddenIconToast(this, "请输入正确的手机号码");
                } else {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // The callback is registered again on each submit, just before the request that uses it.
        submitPresenter.setCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                showSuccessDialog();
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtils.showHiddenIconToast(SubmitInformationActivity.this, message);
            }
        });
        // Sends the trimmed phone number together with the three uploaded URLs, not the local
        // paths.
        submitPresenter.saveMerchant2(this, companyId, companyName, etTelPhone.getText().toString().trim(), licenseUrl, cardFrontUrl, cardBackUrl);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the camera file path and the active slot so that both can be restored if the
        // activity is recreated while another screen is in front.
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
        outState.putInt("pickType", pickType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String savedCameraPath = savedInstanceState.getString("cameraFile");
        if (savedCameraPath != null) {
            cameraFile = new File(savedCameraPath);
        }
        // Falls back to the current pickType if the key is absent.
        pickType = savedInstanceState.getInt("pickType", pickType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result handling is split into three consecutive blocks, one per slot, and each acts only
        // when pickType matches its slot. For example, with pickType 2 an album result passes
        // through the licence block without effect, sets cardFrontPath and starts the upload in
        // the second block, and is ignored by the third.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            pathList = data.getStringArrayListExtra("pathList");
            if (pathList != null && pathList.size() >= 1) {
                if (pickType == typeLicense) {
                    licensePath = pathList.get(0);
                    if (!TextUtils.isEmpty(licensePath)) {
                        File file = new File(licensePath);
                        // The file is sent as a multipart part named "uploadfile" that carries the
                        // file's own name.
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part fileName = MultipartBody.Part.createFormData("uploadfile", file.getName(), fileBody);
                        // The loading indicator is hidden by the upload callback on both success
                        // and error.
                        showLoading();
                        uploadPresenter.uploadPic2(fileName, getApplicationContext());
                    }
                }
            } else {
                ToastUtils.showHiddenIconToast(this, "选择图片失败！");
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Request code 1001 takes its path from cameraFile, which onRestoreInstanceState
            // rebuilds after recreation.
            photoPath = cameraFile.getPath();
            if (photoPath != null) {
                if (pickType == typeLicense) {
                    licensePath = photoPath;
                    if (!TextUtils.isEmpty(licensePath)) {
                        File file = new File(licensePath);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part fileName = MultipartBody.Part.createFormData("uploadfile", file.getName(), fileBody);
                        showLoading();
                        uploadPresenter.uploadPic2(fileName, getApplicationContext());
                    }
                }
            } else {
                ToastUtils.showHiddenIconToast(this, "选择图片失败！");
            }
        }
        // Same album handling as above, for the card front slot.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            pathList = data.getStringArrayListExtra("pathList");
            if (pathList != null && pathList.size() >= 1) {
                if (pickType == typeFront) {
                    cardFrontPath = pathList.get(0);
                    if (!TextUtils.isEmpty(cardFrontPath)) {
                        File file = new File(cardFrontPath);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part fileName = MultipartBody.Part.createFormData("uploadfile", file.getName(), fileBody);
                        showLoading();
                        uploadPresenter.uploadPic2(fileName, getApplicationContext());
                    }
                }
            } else {
                ToastUtils.showHiddenIconToast(this, "选择图片失败！");
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            photoPath = cameraFile.getPath();
            if (photoPath != null) {
                if (pickType == typeFront) {
                    cardFrontPath = photoPath;
                    if (!TextUtils.isEmpty(cardFrontPath)) {
                        File file = new File(cardFrontPath);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part fileName = MultipartBody.Part.createFormData("uploadfile", file.getName(), fileBody);
                        showLoading();
                        uploadPresenter.uploadPic2(fileName, getApplicationContext());
                    }
                }
            } else {
                ToastUtils.showHiddenIconToast(this, "选择图片失败！");
            }
        }
        // Same album handling as above, for the card back slot.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            pathList = data.getStringArrayListExtra("pathList");
            if (pathList != null && pathList.size() >= 1) {
                if (pickType == typeBack) {
                    cardBackPath = pathList.get(0);
                    if (!TextUtils.isEmpty(cardBackPath)) {
                        File file = new File(cardBackPath);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part fileName = MultipartBody.Part.createFormData("uploadfile", file.getName(), fileBody);
                        showLoading();
                        uploadPresenter.uploadPic2(fileName, getApplicationContext());
                    }
                }
            } else {
                ToastUtils.showHiddenIconToast(this, "选择图片失败！");
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            photoPath = cameraFile.getPath();
            if (photoPath != null) {
                if (pickType == typeBack) {
                    cardBackPath = photoPath;
                    if (!TextUtils.isEmpty(cardBackPath)) {
                        File file = new File(cardBackPath);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part fileName = MultipartBody.Part.createFormData("uploadfile", file.getName(), fileBody);
                        showLoading();
                        uploadPresenter.uploadPic2(fileName, getApplicationContext());
                    }
                }
            } else {
                ToastUtils.showHiddenIconToast(this, "选择图片失败！");
            }
        }
    }

    public void initPhotoPopup() {
        // The camera option asks for camera and storage permissions and closes the popup only once
        // they are granted. The album option asks only for storage permissions and closes the
        // popup right away, whatever the outcome.
        photoPopup = new PhotoChoosePopupWindow(this, getWindow(), R.style.bottom_menu_animation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.popup_upload_photo:
                        AndPermission.with(SubmitInformationActivity.this)
                                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // A millisecond timestamp after AppConstants.FILE_PREFIX
                                        // gives each shot a distinct file in the external storage
                                        // root.
                                        cameraFile = new File(Environment.getExternalStorageDirectory(), AppConstants.FILE_PREFIX + System.currentTimeMillis() + ".jpg");
                                        PhotoUtils.startCamera(SubmitInformationActivity.this, cameraFile, 0);
                                        photoPopup.dismiss();
                                    }
                                })
                                .onDenied(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        ToastUtils.showHiddenIconToast(activity, "请开启权限");
                                    }
                                }).start();
                        break;
                    case R.id.popup_upload_album:
                        AndPermission.with(SubmitInformationActivity.this)
                                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        // The active slot is passed on to the picker along with
                                        // the request.
                                        PhotoUtils.startPhotoPicker(SubmitInformationActivity.this, null, pickType, 0);
                                    }
                                })
                                .onDenied(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        ToastUtils.showHiddenIconToast(activity, "请开启权限");
                                    }
                                }).start();
                        photoPopup.dismiss();
                        break;
                    case R.id.popup_upload_cancel:
                        photoPopup.dismiss();
                        break;
                }
            }
        });
    }

    private void showSuccessDialog() {
        // The dialog is shown through a fragment transaction under the tag "submitsuccess".
        final SubmitSuccessDialog successDialog = new SubmitSuccessDialog();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        successDialog.show(ft, "submitsuccess");
        successDialog.setOnExperienceListener(new SubmitSuccessDialog.OnExperienceListener() {
            @Override
            public void onExperience(Dialog dialog) {
                successDialog.dismiss();
                // Opens the brand home for the same company with owner, status and sourceFlag each
                // set to 1, then finishes so that Back does not return to the completed form.
                startActivity(new Intent(SubmitInformationActivity.this, BrandHomeActivity.class).putExtra("companyId", companyId).putExtra("owner", 1).putExtra("companyName", companyName).putExtra("status", 1).putExtra("sourceFlag", 1));
                finish();
            }
        });
    }
}
