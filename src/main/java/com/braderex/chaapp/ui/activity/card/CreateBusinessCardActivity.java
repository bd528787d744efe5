/*
 * Collects a business card's details and submits them as one encrypted JSON payload. Name, phone
 * and position are typed here; company, work address and industry come back from three picker
 * screens. Picker results arrive in onActivityResult and are held in fields until submitCard reads
 * them. The head image is uploaded on its own first, and only the URL returned to uploadSuccess is
 * sent with the card. initView and initData set up the input filters and both request callbacks,
 * which must exist before any upload or submit, and the back button and close icon both open a
 * confirm dialog before finishing.
 */
package com.braderex.chaapp.ui.activity.card;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.InvoicePresenter;
import com.braderex.chaapp.ui.activity.card.api.CreateCardRequest;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoBean;
import com.braderex.chaapp.ui.constant.AppConstants;
import com.braderex.chaapp.ui.view.PhotoChoosePopupWindow;
import com.braderex.chaapp.ui.view.PhotoUtils;
import com.braderex.chaapp.util.ClickFilter;
import com.braderex.chaapp.util.InputFilterUtil;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 创建名片
 */
public class CreateBusinessCardActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tel_phone)
    EditText etTelPhone;
    @BindView(R.id.et_zhi_wei)
    EditText etZhiWei;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_hang_ye)
    TextView tvHangYe;
    @BindView(R.id.bt_create_card)
    Button btCreateCard;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_hang_ye)
    RelativeLayout rlHangYe;
    /**
     * Uploads the head image. It is created in initData, and the upload calls in onActivityResult
     * go through it.
     */
    InvoicePresenter  imagePresenter;
    PhotoChoosePopupWindow photoPopup;
    /**
     * Sends the card payload. Its callback, set in initData, sends success to createSuccess and
     * turns errors into a toast.
     */
    CreateCardRequest cardPresenter;

    // 姓名
    private String userName = "";
    // 手机号
    private String phone = "";
    // 职位
    private String position = "";
    // 公司名称
    private String companyNameText = "";
    // 工作地址
    private String addressText = "";
    // 所属行业
    private String industryText = "";


    /**
     * City and detail address are kept apart from the displayed text. Both are passed back to
     * WorkingAddressActivity, and submitCard sends them as cityName and address.
     */
    private String cityAddress = "";
    private String detailAddress = "";

    /**
     * Values returned by the company picker. submitCard sends these; the tvCompanyName text is
     * only tested for emptiness.
     */
    private String companyName = "";
    private String companyId = "";
    /**
     * Names and IDs for two industry levels, filled only by a result with code 300. They stay
     * empty strings if the industry picker is never used, and submitCard sends them as they are.
     */
    private String industryOneName = "";
    private String industryOneId = "";
    private String industryTwoName = "";
    private String industryTwoId = "";

    /* 拍照的照片存储位置 */
    private File cameraFile = null;
    /* 相册选择时传入的参数 */
     private int pickMode = 1;
    /**
     * Paths returned by the album picker; only the first entry is uploaded.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * Local path of the image being uploaded, set from either the album result or the camera
     * result.
     */
    private String imagePath = "";
    // 拍照图片路径
    private String capturePath;
    //  头像
    private String headUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_business_card;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    /**
     * Does the setup that needs bound views: status-bar spacing for the top bar, the shared input
     * filter on the three edit fields, and the phone-length watcher.
     */
    @Override
    public void initView() {

        setStatusBarTransparent1(rlTop);
        // setFilters replaces any filters the field already had, so a maxLength set in the layout
        // would no longer apply to these fields.
        etName.setFilters(new InputFilter[]{InputFilterUtil.createInputFilter()});
        etTelPhone.setFilters(new InputFilter[]{InputFilterUtil.createInputFilter()});
        etZhiWei.setFilters(new InputFilter[]{InputFilterUtil.createInputFilter()});
        // The 12-character cap matches the upper bound submitCard checks. The setText call inside
        // afterTextChanged fires this watcher again. That second pass sees at most 12 characters
        // and does nothing, so it does not loop. For example, pasting 15 digits leaves the first
        // 12 and shows a toast.
        etTelPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length check runs on the raw text but the cut trims first, so a value padded
                // with spaces can end up shorter than 12. The cursor is placed at the end of
                // whatever the cut kept.
                if (etTelPhone.getText().toString().length() > 12) {
                    String trimmed = etTelPhone.getText().toString().trim();
                    etTelPhone.setText(trimmed.substring(0, Math.min(trimmed.length(), 12)));
                    etTelPhone.setSelection(etTelPhone.getText().length());
                    ToastUtils.showHiddenIconToast(activity,"请正确填写手机号");
                }
            }
        });
    }

    /**
     * Creates both request objects and registers their callbacks. photoPopup is created only here,
     * and the iv_add_photo click relies on it.
     */
    @Override
    public void initData() {
        imagePresenter=new InvoicePresenter();
        cardPresenter=new CreateCardRequest();
        // 初始化选择图片的弹窗
        initPhotoPopup();
        // On success the result goes to uploadSuccess. On error the loading dialog closes; if a
        // message is present, headUrl is cleared and the placeholder image is restored, so
        // submitCard asks for a head image again.
        imagePresenter.setUploadCallbackFirst(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                uploadSuccess(data);
            }
            @Override
            public void onError(int errorCode, String errMsg) {
                hideLoadingDialog();
                if (errMsg != null) {
                    headUrl = "";
                    ToastUtils.showHiddenIconToast(getApplication(), "图片上传失败");
                    ImageLoaderUtils.loadResourceImage(CreateBusinessCardActivity.this, R.mipmap.icon_add_photo, ivAddPhoto);
                }
            }
        });

        // On success createSuccess closes the screen. On error the server message is shown and the
        // filled form stays as it is.
        cardPresenter.setCallback(new IDataCallBack<CardBaoBean>() {
            @Override
            public void onSuccess(CardBaoBean data) {
                createSuccess(data);
            }
            @Override
            public void onError(int errorCode, String errMsg) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(activity,errMsg);
            }
        });
    }


    /**
     * Each of the six views bound with a click listener lands here; the view ID picks the action.
     */
    @OnClick({R.id.iv_add_photo,R.id.iv_finish,R.id.bt_create_card, R.id.rl_company, R.id.rl_address, R.id.rl_hang_ye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.iv_finish:
                showExitConfirm();
                break;
            // 创建名片
            case R.id.bt_create_card:
                // submitCard runs only when ClickFilter.isValidClick() returns true.
                if (ClickFilter.isValidClick()) {
                    submitCard();
                }
                break;
            // 上传图片
            case R.id.iv_add_photo:
                photoPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // 所属公司
            case R.id.rl_company:
                // All three pickers use request code 1. onActivityResult tells them apart by the
                // result code each returns (100, 200 or 300).
                startActivityForResult(new Intent(activity,AffiliatedCompanyActivity.class),1);
                break;
            // 工作地址
            case R.id.rl_address:
                // The current city and detail address are passed under the same extra keys the
                // address screen returns them with.
                startActivityForResult(new Intent(activity,WorkingAddressActivity.class).putExtra("cityAddress",cityAddress).putExtra("detailAddress",detailAddress),1);
                break;
            // 所属行业
            case R.id.rl_hang_ye:
                startActivityForResult(new Intent(activity,IndustryActivity.class),1);
                break;

            default:
                break;
        }
    }

    /**
     * super is not called, so Back never closes the screen directly; only the dialog's confirm
     * button finishes it.
     */
    @Override
    public void onBackPressed() {
        showExitConfirm();
    }

    /**
     * 封装一个退出确认的显示方法
     */
    protected void showExitConfirm() {
        // Both buttons dismiss the dialog; only the positive button also finishes the activity.
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(activity);
        builder.setTitle("提示");
        builder.setMessage("您的名片还未创建，确定要返回吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(R.layout.dialog_custom_normal).show();
    }


    // 提交名片
    private void submitCard() {
        // Reads every field again at submit time. Checks then run in order and stop at the first
        // failure, each with its own toast: name present and not flagged by isInvalidInput, phone
        // present and 6 to 12 characters, position present, company present, and an uploaded
        // headUrl. The address and industry texts are read but do not block submission.
        userName = etName.getText().toString().trim();
        phone = etTelPhone.getText().toString().trim();
        position = etZhiWei.getText().toString().trim();
        // 公司名称
        companyNameText = tvCompanyName.getText().toString().trim();
        // 工作地址
        addressText = tvAddress.getText().toString().trim();
        // 所属行业
        industryText = tvHangYe.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showHiddenIconToast(activity,"请输入姓名");
            return;
        }

        if (InputFilterUtil.isInvalidInput(userName)) {
            ToastUtils.showHiddenIconToast(activity,"请正确填写姓名");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showHiddenIconToast(activity,"请输入手机号");
            return;
        }
        // Only length is checked here. For example, a trimmed "12345" fails and "123456" passes.
        if (phone.length()<6 || phone.length()>12) {
            ToastUtils.showHiddenIconToast(activity,"请正确填写手机号");
            return;
        }
        if (TextUtils.isEmpty(position)) {
            ToastUtils.showHiddenIconToast(activity,"请输入职位");
            return;
        }

        if (TextUtils.isEmpty(companyNameText)) {
            ToastUtils.showHiddenIconToast(activity,"请选择所属公司");
            return;
        }

        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showHiddenIconToast(activity,"请输入公司名称");
            return;
        }

        // headUrl is set only by a successful upload and cleared on an upload error. So a card
        // cannot be submitted until an image upload has succeeded.
        if (TextUtils.isEmpty(headUrl)) {
            ToastUtils.showHiddenIconToast(activity,"请上传头像");
            return;
        }
        // json stays empty if building or encrypting throws. In that case no request is sent and
        // no loading dialog appears.
        String json  = "";
        JSONObject object = new JSONObject();
        try {
            // Company and industry values come from the picker fields, not from the displayed
            // TextViews.
            object.put("address", detailAddress);
            object.put("bName", userName);
            object.put("cityName", cityAddress);
            object.put("companyId", companyId);
            object.put("companyName", companyName);
            object.put("headUrl", headUrl);
            object.put("industry_1", industryOneId);
            object.put("industry_1_name", industryOneName);
            object.put("industry_2", industryTwoId);
            object.put("industry_2_name", industryTwoName);
            object.put("phone", phone);
            object.put("position", position);
            json = EncryptUtils.encrypt(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(json)) {
            // The loading dialog shown here is closed by either callback registered in initData.
            showLoading();
            cardPresenter.createCard(activity,json);
        }
    }


    // 返回值判断处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results need both a data Intent and request code 1. A picker that returns no data
        // leaves the earlier values and labels unchanged.
        if (data != null && requestCode == 1) {
            switch (resultCode) {
                // 选择所属公司
                case 100:
                    companyName = data.getStringExtra("searchComPanyName");
                    companyId = data.getStringExtra("searchComPanyId");

                    tvCompanyName.setText(companyName);
                    break;
                // 工作地址
                case 200:
                    cityAddress = data.getStringExtra("cityAddress");
                    detailAddress = data.getStringExtra("detailAddress");
                   // City and detail are joined with no separator. For example, "CityA" and "Road
                   // 1" display as "CityARoad 1".
                   tvAddress.setText(cityAddress + detailAddress);
                    break;
                // 所属行业
                case 300:
                    industryOneName=data.getStringExtra("industryOneName");
                    industryOneId= data.getStringExtra("industryOneId");
                    industryTwoName=data.getStringExtra("industryTwoName");
                    industryTwoId= data.getStringExtra("industryTwoId");
                    // The label joins the two level names with " - "; the IDs are kept only in
                    // fields.
                    tvHangYe.setText(industryOneName + " - " + industryTwoName);
                    break;
            }
        }
        // 上传图片返回
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // The multipart part is built before the name check, but nothing is sent unless the
            // name passes it.
            selectedPaths = data.getStringArrayListExtra("pathList");
            if (selectedPaths != null && selectedPaths.size() >= 1) {
                imagePath = selectedPaths.get(0);//如果是相册，则只放一张图片
                if (!TextUtils.isEmpty(imagePath)) {
                    File file = new File(imagePath);
                    RequestBody imageBody = RequestBody.create(
                            MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part imageBodyPart = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
                    // 仅支持png、jpg格式
                    if (!(file.getName().contains("png") || file.getName().contains("jpg") || file.getName().contains("JPG") || file.getName().contains("PNG"))) {
                        ToastUtils.showHiddenIconToast(getApplication(), "选择图片格式不正确");
                        return;
                    }
                    showLoading();
                 // 直接上传
                    imagePresenter.uploadFirstImage(CreateBusinessCardActivity.this,imageBodyPart);
                }
            } else {
                ToastUtils.showHiddenIconToast(CreateBusinessCardActivity.this, "选择图片失败！");
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            //处理拍照返回数据
            capturePath = cameraFile.getPath();
            // Camera results carry no path, so the file named in the popup's camera branch is
            // uploaded. That name always ends in ".jpg", so no format check is made here.
            if (capturePath != null) {
                imagePath = capturePath;
                if (!TextUtils.isEmpty(imagePath)) {
                    File file = new File(imagePath);
                    RequestBody imageBody = RequestBody.create(
                            MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part imageBodyPart = MultipartBody.Part.createFormData("file", file.getName(), imageBody);
                    showLoading();
                    // 直接上传
                        imagePresenter.uploadFirstImage(CreateBusinessCardActivity.this,imageBodyPart);
                }
            } else {
                ToastUtils.showHiddenIconToast(CreateBusinessCardActivity.this, "选择图片失败！");
            }
        }
    }


    /**
     * Saves the pending camera file path so the camera result (request code 1001) can still find
     * the photo if the activity is recreated meanwhile.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    /**
     * cameraFile is replaced only when a path was saved; otherwise it keeps its current value.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("cameraFile");
        if (path != null) {
            cameraFile = new File(path);
        }
    }

    /**
     * 选择图片
     */
    public void initPhotoPopup() {
        // Builds the bottom popup once. Album needs storage permissions; camera needs camera plus
        // storage. AndPermission starts the picker or camera only when they are granted. The popup
        // is dismissed right after the request starts, before the user answers.
        photoPopup = new PhotoChoosePopupWindow(this, getWindow(),
                R.style.bottom_menu_animation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.popup_upload_album:
                        /* 动态权限申请. */
                        AndPermission.with(CreateBusinessCardActivity.this).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                PhotoUtils.startPhotoPicker(CreateBusinessCardActivity.this,null, pickMode, 0);
                            }
                        }).onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.showHiddenIconToast(activity,"请开启权限");
                            }
                        }).start();
                        photoPopup.dismiss();
                        break;
                    case R.id.popup_upload_photo:
                        /* 动态权限申请. */
                        AndPermission.with(CreateBusinessCardActivity.this).permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // Each capture gets a fresh name stamped with the current time in
                                // milliseconds, so its path is known before the camera returns.
                                cameraFile = new File(Environment.getExternalStorageDirectory(),
                                        AppConstants.PHOTO_PATH_PREFIX + System.currentTimeMillis() + ".jpg");
                                PhotoUtils.startCamera(CreateBusinessCardActivity.this,cameraFile, 0);
                            }
                        }).onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.showHiddenIconToast(activity,"请开启权限");
                            }
                        }).start();
                        photoPopup.dismiss();
                        break;
                    case R.id.popup_upload_cancel:
                        photoPopup.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * 授权回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // grantResults is not read. Request code 0 relaunches the camera with the current
        // cameraFile, and any other code opens the album picker.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            PhotoUtils.startCamera(CreateBusinessCardActivity.this,cameraFile, 0);
        } else {
            PhotoUtils.startPhotoPicker(CreateBusinessCardActivity.this,null, pickMode, 0);
        }
    }



    // 上传成功后处理
    public void uploadSuccess(String imageDownPath) {
        // A null path leaves headUrl unchanged, so the URL from an earlier successful upload stays
        // in use.
        hideLoadingDialog();
        if (imageDownPath != null) {
            this.headUrl = imageDownPath;
            // Removes the view's background so only the loaded image shows.
            ivAddPhoto.setBackground(null);
            ImageLoaderUtils.loadImage(CreateBusinessCardActivity.this, headUrl, ivAddPhoto);
            ToastUtils.showHiddenIconToast(getApplication(), "图片上传成功");
        }
    }


    /**
     * Returns result code 5 to the caller and finishes without the exit dialog; the returned
     * CardBaoBean is not read.
     */
    public void createSuccess(CardBaoBean data) {
        hideLoadingDialog();
        ToastUtils.showHiddenIconToast(getApplicationContext(), "创建成功");
        setResult(5);
        finish();
    }

}
