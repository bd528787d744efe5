/*
 * Edits the basic part of a business card: name, phone and position typed into EditTexts, plus
 * company, work address, industry and a head photo picked on other screens or through the camera
 * or album. initView fills the form from a CardBaoBean in the host activity's intent, and initData
 * creates the presenter and the photo popup. onViewClicked starts the pickers, and their answers
 * come back through onActivityResult. A chosen photo is uploaded at once and the returned URL is
 * kept in headUrl. callBasicInfoListener passes all current values to a listener the caller
 * supplies, in one call.
 */
package com.braderex.chaapp.ui.activity.card.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.InvoicePresenter;
import com.braderex.chaapp.ui.constant.AppConstants;
import com.braderex.chaapp.ui.activity.card.AffiliatedCompanyActivity;
import com.braderex.chaapp.ui.activity.card.IndustryActivity;
import com.braderex.chaapp.ui.activity.card.WorkingAddressActivity;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoBean;
import com.braderex.chaapp.ui.view.PhotoChoosePopupWindow;
import com.braderex.chaapp.ui.view.PhotoUtils;
import com.braderex.chaapp.util.InputFilterUtil;
import com.braderex.chaapp.util.KeyboardUtil;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BasicInformationFragment extends BaseFragment {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_tel_phone)
    EditText etTelPhone;
    @BindView(R.id.et_zhi_wei)
    EditText etZhiWei;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_hang_ye)
    TextView tvHangYe;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    /**
     * Picked values start as empty strings, and each id is kept beside its display name from the
     * same pick.
     */
    private String cityAddress = "",detailAddress = "",companyName = "",companyId = "";
    private String industryOneName = "",industryOneId = "";
    private String industryTwoName = "",industryTwoId = "";



    private String photoPath;
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * URL of the head photo, taken from the prefilled card or from a successful upload, and reset
     * to empty when an upload fails.
     */
    private String headUrl = "";
    private String selectedPath = "";
    /**
     * Target file for a camera shot; it is kept across recreation through onSaveInstanceState and
     * onCreate because the activity result can arrive after the fragment has been rebuilt.
     */
    private File cameraFile = null;
    /**
     * Passed to the album picker as the number of images; only the first returned path is used.
     */
    private int imageCount = 1;
    RequestOptions photoOptions = new RequestOptions()
            .placeholder(R.mipmap.icon_add_photo)
            .fallback(R.mipmap.icon_add_photo)
            .error(R.mipmap.icon_add_photo);
    PhotoChoosePopupWindow bottomPopup;
    InvoicePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basic_information;
    }

    @Override
    public void initView() {
        KeyboardUtil.requestFocus(etName);
        //回显名片信息
        CardBaoBean cardBaoBean = (CardBaoBean) getActivity().getIntent().getSerializableExtra("cardBaoBean");
        // setFilters replaces any filters set in the layout, so the InputFilterUtil filter is the
        // only one on these three fields.
        etName.setFilters(new InputFilter[]{InputFilterUtil.getInputFilter()});
        etTelPhone.setFilters(new InputFilter[]{InputFilterUtil.getInputFilter()});
        etZhiWei.setFilters(new InputFilter[]{InputFilterUtil.getInputFilter()});
        if (cardBaoBean != null){
            etName.setText(cardBaoBean.getBName());
            etTelPhone.setText(cardBaoBean.getPhone());
            etZhiWei.setText(cardBaoBean.getPosition());
            tvCompanyName.setText(cardBaoBean.getCompanyName());
            tvHangYe.setText(cardBaoBean.getIndustry_2_name());
            cityAddress = cardBaoBean.getCityName();
            detailAddress = cardBaoBean.getAddress();
            // City and detail are shown joined with no separator, the same way onActivityResult
            // shows them after a pick.
            tvAddress.setText(cityAddress + detailAddress);
            companyName = cardBaoBean.getCompanyName();
            companyId = cardBaoBean.getCompanyId();
            industryOneName = cardBaoBean.getIndustry_1_name();
            industryOneId = cardBaoBean.getIndustry_1();
            industryTwoName = cardBaoBean.getIndustry_2_name();
            industryTwoId = cardBaoBean.getIndustry_2();
            headUrl = cardBaoBean.getHeadUrl();
            // Only a non-empty URL is loaded; otherwise the layout's own add-photo image stays.
            if (!TextUtils.isEmpty(headUrl)){
                Glide.with(context).load(headUrl).apply(photoOptions).into(ivAddPhoto);
            }
        }



        etTelPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the phone at 12 characters: once the text is longer, it is trimmed, cut to
                // its first 12 characters, written back with the cursor at the end, and a toast is
                // shown. Pasting 13 digits, for example, keeps the first 12. The setText call runs
                // this watcher again, but the length is then at most 12, so it does not loop.
                if (etTelPhone.getText().toString().length()>12){
                    String phone = etTelPhone.getText().toString().trim();
                    phone = phone.length() > 12 ? phone.substring(0, 12) : phone;
                    etTelPhone.setText(phone);
                    etTelPhone.setSelection(phone.length());
                    ToastUtils.showHiddenIconToast(context, "请正确填写手机号");
                }
            }
        });
    }

    @Override
    public void initData() {
        // presenter and bottomPopup are created here and used by onActivityResult and
        // onViewClicked, so initData must have run before either is reached.
        presenter = new InvoicePresenter();
        initPopupWindow();
        // Both outcomes hide the loading indicator that onActivityResult shows before calling
        // uploadFirstImage.
        presenter.setUploadCallbackFirst(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleUploadResult((String) data);
            }

            public void handleUploadResult(String result) {
                hideLoading();
                if (result != null) {
                    headUrl = result;
                    ivAddPhoto.setBackground(null);
                    ImageLoaderUtils.loadImage(context, headUrl, ivAddPhoto);
                    ToastUtils.showHiddenIconToast(context, "图片上传成功");
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoading();
                // On failure headUrl goes back to empty, so a later callBasicInfoListener reports
                // no photo, and the default add-photo image is restored; if errorMessage is null,
                // nothing changes.
                if (errorMessage != null) {
                    headUrl = "";
                    ToastUtils.showHiddenIconToast(context, "图片上传失败");
                    ImageLoaderUtils.loadResourceImage(context, R.mipmap.icon_add_photo, ivAddPhoto);
                }
            }
        });
    }

    @OnClick({R.id.rl_company,R.id.rl_work_address,R.id.rl_hang_ye,R.id.iv_add_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // All three pickers use request code 1, and onActivityResult tells them apart by
            // result codes 100, 200 and 300.
            case R.id.rl_company:
                startActivityForResult(new Intent(context, AffiliatedCompanyActivity.class),1);
                break;
            case R.id.rl_work_address:
                startActivityForResult(new Intent(context, WorkingAddressActivity.class)
                        .putExtra("cityAddress",cityAddress)
                        .putExtra("detailAddress",detailAddress),1);
                break;
            case R.id.rl_hang_ye:
                startActivityForResult(new Intent(context, IndustryActivity.class),1);
                break;
            case R.id.iv_add_photo:
                // bottomPopup is built by initPopupWindow, which initData calls.
                bottomPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the path saved in onSaveInstanceState, so a camera result after recreation
        // still finds its file.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getPath());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 brings the company name and id, 200 the city and detail address, and 300
        // the two industry levels, shown as one - two (levels A and B show as A - B). Any other
        // result code, or a null data Intent, leaves the fields unchanged.
        if (data != null && requestCode == 1) {
            switch (resultCode){
                case 100:
                    companyName = data.getStringExtra("searchComPanyName");
                    companyId = data.getStringExtra("searchComPanyId");
                    tvCompanyName.setText(companyName);
                    break;
                case 200:
                    cityAddress = data.getStringExtra("cityAddress");
                    detailAddress = data.getStringExtra("detailAddress");
                    tvAddress.setText(cityAddress + detailAddress);
                    break;
                case 300:
                    industryOneName = data.getStringExtra("industryOneName");
                    industryOneId = data.getStringExtra("industryOneId");
                    industryTwoName = data.getStringExtra("industryTwoName");
                    industryTwoId = data.getStringExtra("industryTwoId");
                    tvHangYe.setText(industryOneName + " - " + industryTwoName);
                    break;
            }
        }

        // Album results are handled only when data is non-null; the camera result is matched by
        // code 1001 and is also handled without data when the shot succeeded.
        if (data != null || (requestCode == 1001 && resultCode == Activity.RESULT_OK)) {//直接拍照
            if (requestCode == 1001) {
                // cameraFile must already be set, either by the camera permission action in
                // initPopupWindow or by the restore in onCreate.
                photoPath = cameraFile.getPath();
                if (photoPath != null) {
                    selectedPath = photoPath;
                    if (!TextUtils.isEmpty(selectedPath)) {
                        File fileOne = new File(selectedPath);
                        // The file is sent as a multipart part named file, under its own file
                        // name; the upload callback registered in initData handles the result.
                        RequestBody requestFileOne = RequestBody.create(MediaType.parse("multipart/form-data"), fileOne);
                        MultipartBody.Part bodyOne = MultipartBody.Part.createFormData("file", fileOne.getName(), requestFileOne);
                        showLoading();
                        presenter.uploadFirstImage(context, bodyOne);
                    }
                } else {
                    ToastUtils.showHiddenIconToast(context, "选择图片失败！");
                }
            } else if (requestCode == 1002) {
                // Only the first path is uploaded, matching imageCount of 1; a missing or empty
                // list shows the failure toast instead.
                pathList = data.getStringArrayListExtra("pathList");
                if (pathList != null && pathList.size() >= 1) {
                    selectedPath = pathList.get(0);
                    if (!TextUtils.isEmpty(selectedPath)) {
                        File fileOne = new File(selectedPath);
                        RequestBody requestFileOne = RequestBody.create(MediaType.parse("multipart/form-data"), fileOne);
                        MultipartBody.Part bodyOne = MultipartBody.Part.createFormData("file", fileOne.getName(), requestFileOne);
                        showLoading();
                        presenter.uploadFirstImage(context, bodyOne);
                    }
                } else {
                    ToastUtils.showHiddenIconToast(context, "选择图片失败！");
                }
            }
        }
    }
    /**
     * 若上传图片，显示的底部popupwindow
     */
    public void initPopupWindow() {
        // The camera button requests camera and storage permissions, creates a timestamped .jpg
        // under AppConstants.IMAGE_PATH in external storage and starts the camera. The album
        // button requests storage permissions and opens the picker for imageCount images. The
        // cancel button only closes the popup.
        bottomPopup = new PhotoChoosePopupWindow(getActivity(), getActivity().getWindow(), R.style.bottom_menu_animation, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.popup_upload_photo: // 拍照
                        AndPermission.with(getActivity())
                                .permission(Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .onGranted(new Action(){
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        cameraFile = new File(Environment.getExternalStorageDirectory(),
                                                AppConstants.IMAGE_PATH + System.currentTimeMillis() + ".jpg");
                                        PhotoUtils.startCamera(BasicInformationFragment.this, context, cameraFile, 0);
                                        // The popup closes only after permission is granted; on
                                        // denial it stays open and a toast is shown.
                                        bottomPopup.dismiss();
                                    }
                                }).onDenied(new Action(){
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.showHiddenIconToast(context, "请开启权限");
                            }
                        }).start();
                        break;
                    case R.id.popup_upload_album: // 相册选择
                        AndPermission.with(getActivity())
                                .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .onGranted(new Action(){
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        PhotoUtils.startPhotoPicker(BasicInformationFragment.this, context, null, imageCount, 0);
                                    }
                                }).onDenied(new Action(){
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtils.showHiddenIconToast(context, "请开启权限");
                            }
                        }).start();
                        // Unlike the camera branch, this closes the popup as soon as the
                        // permission request starts, whatever the answer.
                        bottomPopup.dismiss();
                        break;
                    case R.id.popup_upload_cancel: // 取消
                        bottomPopup.dismiss();
                        break;
                }
            }
        });
    }
    /**
     * 接口回调
     */
    public BasicInfoOnClickListener basicInfoListener;
    public interface BasicInfoOnClickListener{
        void onBasicInfoClick(String name,String phone,String ziWei,String companyName,
                              String companyId,String cityAddress,String detailAddress,
                              String industryOneName,String industryOneId,String industryTwoName,
                              String industryTwoId, String headUrl);
    }

    /**
     * Passes the three text fields trimmed and the picked values as they stand; a null listener
     * does nothing. Every argument is a String, so the order must match onBasicInfoClick's
     * parameters exactly, because the compiler cannot catch a swap.
     */
    public void callBasicInfoListener(BasicInfoOnClickListener listener) {
        if (listener != null) {
            listener.onBasicInfoClick(etName.getText().toString().trim(),etTelPhone.getText().toString().trim(),etZhiWei.getText().toString().trim(),
                    companyName,companyId,cityAddress,detailAddress,industryOneName,industryOneId,industryTwoName,industryTwoId,headUrl);
        }
    }
}
