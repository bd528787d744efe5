/*
 * Collects a company trademark application and sends it as a JSON order through
 * MaterialSubmitPresenter: brand name, description, one sample image, service items, applicant,
 * credit code, address, email, co-applicant and up to nine material images. initView wires the two
 * image grids, the pick dialog and the text watchers, and initData registers the presenter
 * callbacks that carry results back into the form. Submission is a chain. The sample is uploaded
 * as soon as it is chosen and its address kept in brandUrls; submit uploads the material images;
 * their callback builds the order JSON; the first-material callback opens UploadProxyActivity with
 * that JSON. The camera file's Uri is kept in instance state because the photo result can arrive
 * after the activity has been recreated.
 */
package com.braderex.chaapp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandDescBean;
import com.braderex.chaapp.bean.CateGrayLevelBean;
import com.braderex.chaapp.bean.CategroyItemBean;
import com.braderex.chaapp.bean.MaterialCreditCodeBean;
import com.braderex.chaapp.presenter.MaterialSubmitPresenter;
import com.braderex.chaapp.search.adapter.SearchAssociationAdapter;
import com.braderex.chaapp.search.bean.AssociationBean;
import com.braderex.chaapp.ui.adapter.BrandPicSelectAdapter;
import com.braderex.chaapp.ui.adapter.MaterialPicSelectAdapter;
import com.braderex.chaapp.ui.view.GlideLoader;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.ActivityManagerApplication;
import com.braderex.common.view.FixedCursorEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 商标注册提交资料（企业）：商标名称、说明、图样，服务项目，申请人（联想企业名带出统一社会信用代码）、
 * 营业执照地址、邮箱、共同申请人和营业执照等材料图片。
 * Opened from 我的案件 with "orderNo". The form is saved as the first material step (subType 1);
 * then UploadProxyActivity takes the same order JSON on to the proxy upload.
 */
public class SubmitMaterialActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Company-name suggestions shown under the applicant field; hidden while the applicant text is
     * empty.
     */
    @BindView(R.id.recycler_submit_material)
    RecyclerView recycler_submit_material;
    @BindView(R.id.rel_choose_serviceitem)
    RelativeLayout rel_choose_serviceitem;
    @BindView(R.id.linear_materialinfo_upload)
    LinearLayout linear_materialinfo_upload;
    /**
     * Grid of material images; each one becomes a tm_2 entry in the order's fileList.
     */
    @BindView(R.id.recycler_picselect)
    RecyclerView recycler_picselect;
    @BindView(R.id.tv_material_submit)
    TextView tv_material_submit;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.edit_brandname)
    FixedCursorEditText edit_brandname;
    @BindView(R.id.edit_desc_trademark)
    FixedCursorEditText edit_desc_trademark;
    @BindView(R.id.tv_applypeople_name)
    FixedCursorEditText tv_applypeople_name;
    @BindView(R.id.edit_social_credit_code)
    FixedCursorEditText edit_social_credit_code;
    @BindView(R.id.edit_business_license_address)
    FixedCursorEditText edit_business_license_address;
    @BindView(R.id.edit_applypeople_email)
    FixedCursorEditText edit_applypeople_email;
    @BindView(R.id.edit_common_applyperson_name)
    FixedCursorEditText edit_common_applyperson_name;
    @BindView(R.id.tv_serviceitem_txt)
    TextView tv_serviceitem_txt;
    @BindView(R.id.lienar_submitmaterial_btn)
    LinearLayout lienar_submitmaterial_btn;
    @BindView(R.id.linear_materialinfo_layout)
    LinearLayout linear_materialinfo_layout;
    @BindView(R.id.linear_entrust_layout)
    LinearLayout linear_entrust_layout;
    @BindView(R.id.iv_service_item)
    ImageView iv_service_item;
    /**
     * Grid holding the single brand sample; each new pick replaces the previous one.
     */
    @BindView(R.id.recycler_brand_picselect)
    RecyclerView recycler_brand_picselect;

    /**
     * Must match the authority of a FileProvider declared for the app, otherwise getUriForFile
     * throws on API 24 and above.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.braderex.chaapp.fileprovider";
    /** Camera and gallery codes for the brand sample (0) and the material images (1). */
    private static final int BRAND_CAMERA_CODE = 3;
    /**
     * The four pick codes differ from each other and from SERVICE_ITEM_CODE, because
     * onActivityResult tells the results apart by request code alone.
     */
    private static final int BRAND_GALLERY_CODE = 4;
    private static final int MATERIAL_CAMERA_CODE = 1;
    private static final int MATERIAL_GALLERY_CODE = 5;
    /** ChooseServiceItemActivity answers 5 (class items) or 6 (searched items). */
    private static final int SERVICE_ITEM_CODE = 2;

    /**
     * Its callbacks are registered in initData, so every load or upload call must come after
     * initData has run.
     */
    private MaterialSubmitPresenter presenter = new MaterialSubmitPresenter();
    private BrandPicSelectAdapter brandPicAdapter;
    private MaterialPicSelectAdapter materialPicAdapter;
    private SearchAssociationAdapter associationAdapter;
    private List<AssociationBean> associationList = new ArrayList<>();
    /**
     * Local path of the brand sample, at most one entry; brandUrls below holds its uploaded
     * address.
     */
    private List<String> brandImgs = new ArrayList<>();
    private List<String> materialImgs = new ArrayList<>();
    /**
     * Cleared whenever the sample is deleted, so the check in submitForm keeps asking for a sample
     * until a new upload succeeds.
     */
    private List<String> brandUrls = new ArrayList<>();
    /**
     * After a service-item result only one of these two lists is filled: this one by result 5, the
     * next by result 6.
     */
    private List<CateGrayLevelBean> selectedServiceItems = new ArrayList<>();
    private List<CategroyItemBean.CateGroyList> selectedServiceItems2 = new ArrayList<>();
    /**
     * Its title is shown as the chosen service item and its code is sent as leinum.
     */
    private CateGrayLevelBean firstServiceCategory;
    private CateGrayLevelBean secondServiceCategory;
    private Uri cameraImageUri;
    private String orderNo = "";
    /**
     * Built by submitMaterialData and read again by the submit callback, which therefore only runs
     * correctly after submitMaterialData has run.
     */
    private JSONObject submitJson;
    /**
     * Kept as a field so the suggestion click can detach it and attach it again.
     */
    private TextWatcher nameWatcher;

    /**
     * Snapshots of the form taken in submitForm; the submit callback passes them on, so later
     * edits to the fields do not change what is forwarded.
     */
    private String brandName = "";
    private String trademarkDesc = "";
    private String applicantName = "";
    private String socialCreditCode = "";
    private String businessAddress = "";
    private String applicantEmail = "";
    private String coApplicantName = "";

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        // The same form layout as the company page of SubmitInfoActivity.
        return R.layout.activity_submit_material;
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
        ActivityManagerApplication.addActivity(this, "SubmitMaterialActivity");
        // An order number from the intent is stored in preferences. When the extra is missing or
        // empty, the stored one is used instead, so a restart without the extra keeps working on
        // the same order.
        orderNo = getIntent().getStringExtra("orderNo");
        if (!TextFormatUtils.isEmptyOrEmptyJson(orderNo)) {
            PreferenceUtils.setSubOrderNo(this, orderNo);
        } else {
            orderNo = PreferenceUtils.getSubOrderNo(this);
        }
        // The entrust part of the shared layout is not used on this page.
        linear_entrust_layout.setVisibility(View.GONE);

        // Four thumbnails per row.
        recycler_brand_picselect.setLayoutManager(new GridLayoutManager(this, 4));
        brandPicAdapter = new BrandPicSelectAdapter(this, brandImgs);
        recycler_brand_picselect.setAdapter(brandPicAdapter);
        brandPicAdapter.setOnPicDelClickListener(new BrandPicSelectAdapter.OnPicDelClickListener() {
            @Override
            public void OnPicDelClick(int index) {
                // Deleting the sample also drops its uploaded address, so submit is blocked until
                // another sample is uploaded.
                brandImgs.remove(index);
                brandUrls.clear();
                brandPicAdapter.setPicsAndType(brandImgs, "");
            }

            @Override
            public void OnPicClick(int index) {
                // Opens the full-size viewer at the tapped index.
                openGallery(brandImgs, index);
            }
        });
        brandPicAdapter.setOnPicAddClickListener(new BrandPicSelectAdapter.OnPicAddClickListener() {
            @Override
            public void onAddPicClick(int index) {
                // Pick type 0 selects the brand request codes and allows one picture.
                showPickDialog(0);
            }
        });

        recycler_picselect.setLayoutManager(new GridLayoutManager(this, 4));
        materialPicAdapter = new MaterialPicSelectAdapter(this, materialImgs);
        recycler_picselect.setAdapter(materialPicAdapter);
        materialPicAdapter.setDelClickListener(new MaterialPicSelectAdapter.OnPicDelClickListener() {
            @Override
            public void OnPicDelClick(int position) {
                materialImgs.remove(position);
                materialPicAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnPicClick(int position) {
                openGallery(materialImgs, position);
            }
        });
        materialPicAdapter.setAddClickListener(new MaterialPicSelectAdapter.OnPicAddClickListener() {
            @Override
            public void onAddPicClick(int position) {
                // Pick type 1 selects the material request codes and allows up to nine pictures.
                showPickDialog(1);
            }
        });

        recycler_submit_material.setLayoutManager(new LinearLayoutManager(this));
        // Stays hidden until the applicant text is non-empty.
        recycler_submit_material.setVisibility(View.GONE);
        rel_choose_serviceitem.setOnClickListener(this);
        tv_material_submit.setOnClickListener(this);
        linear_materialinfo_upload.setOnClickListener(this);

        edit_brandname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The description follows the brand name from the server.
                presenter.loadBrandDesc(SubmitMaterialActivity.this, s.toString().trim());
            }
        });
        // Typing the applicant suggests companies; picking one fills the credit code.
        nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text shows the list and asks for suggestions; clearing the field
                // hides the list.
                if (!TextFormatUtils.isEmptyOrEmptyJson(s.toString())) {
                    recycler_submit_material.setVisibility(View.VISIBLE);
                    presenter.loadAssociations(s.toString(), "2", SubmitMaterialActivity.this);
                } else {
                    recycler_submit_material.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        tv_applypeople_name.addTextChangedListener(nameWatcher);
    }

    @Override
    public void initData() {
        presenter.setBrandDescCallback(new IDataCallBack<BrandDescBean>() {
            @Override
            public void onSuccess(BrandDescBean data) {
                if (data != null) {
                    edit_desc_trademark.setText(TextFormatUtils.trimOrDash(data.trademarkDesc));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed lookup empties the description, and submit then stops at the
                // description check until the user types one.
                edit_desc_trademark.setText("");
            }
        });
        associationAdapter = new SearchAssociationAdapter(this, associationList);
        associationAdapter.setOnItemClickListener(new SearchAssociationAdapter.IOnItemClick() {
            @Override
            public void onItemClick(int position) {
                final String businessName = associationList.get(position).businessName;
                recycler_submit_material.setVisibility(View.GONE);
                // The watcher is detached while the chosen name is set. Otherwise setText would
                // start a new suggestion search and show the list again.
                tv_applypeople_name.removeTextChangedListener(nameWatcher);
                tv_applypeople_name.setText(businessName);
                tv_applypeople_name.addTextChangedListener(nameWatcher);
                // The chosen company's credit code is fetched and filled in by the callback below.
                presenter.loadCreditCode(SubmitMaterialActivity.this, businessName);
            }
        });
        recycler_submit_material.setAdapter(associationAdapter);
        presenter.setAssociationCallback(new IListCallBack<AssociationBean>() {
            @Override
            public void onSuccess(List<AssociationBean> list) {
                if (list != null) {
                    associationList.clear();
                    associationList.addAll(list);
                    associationAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        presenter.setCreditCodeCallback(new IDataCallBack<MaterialCreditCodeBean>() {
            @Override
            public void onSuccess(MaterialCreditCodeBean data) {
                if (data != null) {
                    edit_social_credit_code.setText(data.creditCode);
                    // Focus moves on to the address, the next field that submit requires.
                    edit_business_license_address.requestFocus();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        presenter.setFrontPicsCallback(new IListCallBack<String>() {
            @Override
            public void onSuccess(List<String> list) {
                // Closes the loading dialog that setBrandImage opened.
                hideLoadingDialog();
                // Replaces any earlier address rather than appending, since there is only one
                // sample.
                brandUrls.clear();
                if (list != null) {
                    brandUrls.addAll(list);
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(SubmitMaterialActivity.this, TextUtils.isEmpty(msg) ? "商标图样上传失败" : msg);
            }
        });
        presenter.setExtraPicsCallback(new IListCallBack<String>() {
            @Override
            public void onSuccess(List<String> list) {
                // Success goes straight on to the order submit, and the loading dialog stays up
                // until the submit callback hides it. A null list becomes empty, and fileList then
                // holds only the brand entry.
                submitMaterialData(list == null ? new ArrayList<String>() : list);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(SubmitMaterialActivity.this, TextUtils.isEmpty(msg) ? "材料图片上传失败" : msg);
            }
        });
        presenter.setSubmitFirstCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                hideLoadingDialog();
                // The next page gets the same order JSON and the snapshot values from submitForm.
                // material_type "1" is the same value as the subType passed to
                // submitFirstMaterial.
                Intent intent = new Intent(SubmitMaterialActivity.this, UploadProxyActivity.class);
                intent.putExtra("jsonData", submitJson.toString());
                intent.putExtra("applicatName", applicantName);
                intent.putExtra("nationality", "");
                intent.putExtra("brandName", brandName);
                intent.putExtra("linkAddress", businessAddress);
                intent.putExtra("orderNum", orderNo);
                intent.putExtra("material_type", "1");
                intent.putExtra("weituoUrl", "");
                startActivity(intent);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                if (msg != null) {
                    ToastUtils.showHiddenIconToast(SubmitMaterialActivity.this, msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_choose_serviceitem:
                // The answer comes back with result code 5 or 6 and is handled at the top of
                // onActivityResult.
                startActivityForResult(new Intent(this, ChooseServiceItemActivity.class), SERVICE_ITEM_CODE);
                break;
            case R.id.linear_materialinfo_upload:
                // The upload area works like the add tile of the material grid.
                showPickDialog(1);
                break;
            case R.id.tv_material_submit:
                submitForm();
                break;
            default:
                break;
        }
    }

    private void openGallery(List<String> images, int position) {
        Intent intent = new Intent(this, GalleryActivity.class);
        // Copied into an ArrayList, which putStringArrayListExtra requires, since the fields are
        // declared as List.
        intent.putStringArrayListExtra("images", new ArrayList<>(images));
        intent.putExtra("postion", position);
        startActivity(intent);
    }

    /**
     * Camera or album for the brand sample (0, one picture) or the material images (1, up to 9).
     */
    private void showPickDialog(final int pickType) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.choose_pic_dialog2, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        if (window != null) {
            // The dialog sits at the bottom of the screen and spans its full width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        // Files picked in the safe box reach only the SubmitInfoActivity pages.
        dialog.findViewById(R.id.tv_safebox_select).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The pick type maps to the camera code of the grid the photo belongs to.
                takePhoto(pickType == 0 ? BRAND_CAMERA_CODE : MATERIAL_CAMERA_CODE);
            }
        });
        dialog.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The per-pick limit is 1 or 9; the total of nine material images is checked again
                // in onActivityResult.
                com.lcw.library.imagepicker.ImagePicker.getInstance().setTitle("选择照片").showCamera(false).showImage(true).showVideo(false).setImagePaths(null)
                        .setMaxCount(pickType == 0 ? 1 : 9)
                        .setImageLoader(new GlideLoader())
                        .start(SubmitMaterialActivity.this, pickType == 0 ? BRAND_GALLERY_CODE : MATERIAL_GALLERY_CODE);
            }
        });
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void takePhoto(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Returns quietly when no camera app can handle the intent.
        if (intent.resolveActivity(getPackageManager()) == null) {
            return;
        }
        File imageFile = createImageFile();
        // No file could be created, so the camera is not started.
        if (imageFile == null) {
            return;
        }
        cameraImageUri = Uri.fromFile(imageFile);
        Uri output = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, imageFile)
                : cameraImageUri;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        startActivityForResult(intent, requestCode);
    }

    private File createImageFile() {
        // The timestamp is only a name prefix; createTempFile adds its own random part, so two
        // photos taken in the same second do not collide.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        try {
            // Stored in the app-specific external pictures directory, which needs no storage
            // permission.
            return File.createTempFile(stamp + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds one multipart part per path, all under the same form name "uploadfile"; an empty list
     * gives an empty array.
     */
    private static MultipartBody.Part[] toParts(List<String> paths) {
        MultipartBody.Part[] parts = new MultipartBody.Part[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            // The file is read when the request body is written out, not here.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts[i] = MultipartBody.Part.createFormData("uploadfile", file.getName(), body);
        }
        return parts;
    }

    private void setBrandImage(String path) {
        // Any earlier sample is replaced, keeping the single-picture rule.
        brandImgs.clear();
        brandImgs.add(path);
        brandPicAdapter.setPicsAndType(brandImgs, "");
        // The sample is uploaded at once so its address is ready for the submit.
        showLoading();
        // Uploaded right away so its address is already in brandUrls when submit checks it.
        presenter.uploadFrontPics(toParts(brandImgs), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The service-item answer is handled before the RESULT_OK check, because its codes 5 and 6
        // are not RESULT_OK. For example, result 6 fills the searched-items list and empties the
        // class list.
        if (requestCode == SERVICE_ITEM_CODE && (resultCode == 5 || resultCode == 6) && data != null) {
            if (resultCode == 5) {
                selectedServiceItems = (List<CateGrayLevelBean>) data.getSerializableExtra("isSelectData");
                selectedServiceItems2 = new ArrayList<>();
            } else {
                selectedServiceItems2 = (List<CategroyItemBean.CateGroyList>) data.getSerializableExtra("isSelectData2");
                selectedServiceItems = new ArrayList<>();
            }
            // Both category levels arrive with either kind of answer.
            firstServiceCategory = (CateGrayLevelBean) data.getSerializableExtra("firstBean");
            secondServiceCategory = (CateGrayLevelBean) data.getSerializableExtra("secondBean");
            if (firstServiceCategory != null) {
                tv_serviceitem_txt.setText(firstServiceCategory.title);
            }
            // Returns here so codes 5 and 6 do not reach the RESULT_OK check below.
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case BRAND_CAMERA_CODE:
                // cameraImageUri was set by takePhoto or restored from instance state, so its path
                // names the photo just taken.
                setBrandImage(cameraImageUri.getPath());
                break;
            case BRAND_GALLERY_CODE: {
                // Only the first selected path is used, even if the picker returned more than one.
                List<String> paths = data == null ? null : data.getStringArrayListExtra("selectItems");
                if (paths != null && paths.size() > 0) {
                    setBrandImage(paths.get(0));
                }
                break;
            }
            case MATERIAL_CAMERA_CODE:
                // A size above 8 means nine images are already there. For example, 8 images lets
                // the photo become the ninth, while 9 only shows the toast.
                if (materialImgs.size() > 8) {
                    ToastUtils.showHiddenIconToast(this, "所选图片少于9张");
                } else {
                    materialImgs.add(cameraImageUri.getPath());
                    materialPicAdapter.notifyDataSetChanged();
                }
                break;
            case MATERIAL_GALLERY_CODE: {
                List<String> paths = data == null ? null : data.getStringArrayListExtra("selectItems");
                if (paths != null && paths.size() > 0) {
                    // The whole pick is rejected when it would pass nine. For example, 7 existing
                    // plus 3 picked is 10, so none of the three is added.
                    if (materialImgs.size() + paths.size() > 9) {
                        ToastUtils.showHiddenIconToast(this, "所选图片少于9张");
                    } else {
                        materialImgs.addAll(paths);
                        materialPicAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Checks the fields in order; the first gap shows its toast. The material images are uploaded
     * first and the order JSON is sent when their addresses are back.
     */
    private void submitForm() {
        // Snapshots are taken before the checks so the callbacks forward the same values that were
        // checked.
        brandName = edit_brandname.getText().toString().trim();
        trademarkDesc = edit_desc_trademark.getText().toString().trim();
        applicantName = tv_applypeople_name.getText().toString().trim();
        socialCreditCode = edit_social_credit_code.getText().toString().trim();
        businessAddress = edit_business_license_address.getText().toString().trim();
        applicantEmail = edit_applypeople_email.getText().toString().trim();
        coApplicantName = edit_common_applyperson_name.getText().toString().trim();
        // Fields are checked in screen order and only the first gap is reported. Email, credit
        // code and co-applicant are not required.
        if (brandName.equals("")) {
            ToastUtils.showHiddenIconToast(this, "请输入商标名称");
        } else if (trademarkDesc.equals("")) {
            ToastUtils.showHiddenIconToast(this, "请输入商标说明");
        } else if (brandImgs.isEmpty() || brandUrls.isEmpty()) {
            ToastUtils.showHiddenIconToast(this, "请上传商标图样");
        } else if ((selectedServiceItems == null || selectedServiceItems.isEmpty())
                && (selectedServiceItems2 == null || selectedServiceItems2.isEmpty())) {
            ToastUtils.showHiddenIconToast(this, "请选择服务项目");
        } else if (applicantName.equals("")) {
            ToastUtils.showHiddenIconToast(this, "请输入申请人名称");
        } else if (businessAddress.equals("")) {
            ToastUtils.showHiddenIconToast(this, "请输入营业执照所在地址");
        } else if (materialImgs.isEmpty()) {
            ToastUtils.showHiddenIconToast(this, "请上传材料信息图片");
        } else {
            // The dialog is hidden by the material-upload error or by the submit callback.
            showLoading();
            presenter.uploadExtraPics(toParts(materialImgs), this);
        }
    }

    /**
     * The order JSON as the company page builds it: fileList (tm_2 营业执照 per material image, tm_4
     * 商标图片), imgPath, leinum, orderNo, certCode, synOperData (brand and registCategory as a JSON
     * string) and synSubject (applicant).
     */
    private void submitMaterialData(List<String> materialUrls) {
        // A fresh object on every submit, so a retry does not carry over entries from the last
        // attempt.
        submitJson = new JSONObject();
        try {
            JSONArray fileList = new JSONArray();
            // Every material address gets the same file name and type tm_2.
            for (String url : materialUrls) {
                JSONObject file = new JSONObject();
                file.put("downLoadPath", url);
                file.put("fileName", "营业执照");
                file.put("fileType", "tm_2");
                fileList.put(file);
            }
            // submitForm has already required a non-empty brandUrls; the empty fallback only
            // avoids an index error.
            String brandUrl = brandUrls.isEmpty() ? "" : brandUrls.get(0);
            JSONObject brandFile = new JSONObject();
            brandFile.put("downLoadPath", brandUrl);
            brandFile.put("fileName", "商标图片");
            brandFile.put("fileType", "tm_4");
            fileList.put(brandFile);
            submitJson.put("fileList", fileList);
            // All brand addresses joined by commas; with the single sample this is just its
            // address.
            submitJson.put("imgPath", TextUtils.join(",", brandUrls));
            submitJson.put("leinum", firstServiceCategory == null ? "" : firstServiceCategory.code);
            submitJson.put("orderNo", orderNo);
            submitJson.put("certCode", socialCreditCode);

            JSONArray threeArray = new JSONArray();
            // The class list takes precedence over the searched list; searched items give their
            // threeCode as the code.
            if (selectedServiceItems != null && !selectedServiceItems.isEmpty()) {
                for (CateGrayLevelBean item : selectedServiceItems) {
                    JSONObject code = new JSONObject();
                    code.put("title", item.title);
                    code.put("code", item.code);
                    threeArray.put(code);
                }
            } else if (selectedServiceItems2 != null) {
                for (CategroyItemBean.CateGroyList item : selectedServiceItems2) {
                    JSONObject code = new JSONObject();
                    code.put("title", item.title);
                    code.put("code", item.threeCode);
                    threeArray.put(code);
                }
            }
            // All chosen items sit under one second-level entry, giving the nesting first
            // category, then twoList with one element, then threeList.
            JSONObject secondJson = new JSONObject();
            secondJson.put("title", secondServiceCategory == null ? "" : secondServiceCategory.title);
            secondJson.put("code", secondServiceCategory == null ? "" : secondServiceCategory.code);
            secondJson.put("threeList", threeArray);
            JSONArray secondArray = new JSONArray();
            secondArray.put(secondJson);
            JSONObject category = new JSONObject();
            if (firstServiceCategory != null) {
                category.put("title", firstServiceCategory.title);
                category.put("code", firstServiceCategory.code);
            }
            category.put("twoList", secondArray);

            JSONObject operData = new JSONObject();
            operData.put("brandDesc", brandName);
            operData.put("brandImg", brandUrl);
            operData.put("brandName", brandName);
            operData.put("clientCountry", "");
            operData.put("docType", "2");
            operData.put("trademarkDesc", trademarkDesc);
            // registCategory is stored as a JSON string inside operData, not as a nested object.
            operData.put("registCategory", category.toString());
            submitJson.put("synOperData", operData);

            JSONObject subject = new JSONObject();
            subject.put("address", businessAddress);
            subject.put("city", "");
            subject.put("mobile", "");
            subject.put("name", applicantName);
            subject.put("email", applicantEmail);
            subject.put("coApplicants", coApplicantName);
            submitJson.put("synSubject", subject);
        } catch (JSONException e) {
            // On a JSONException the partly built object is still sent below.
            e.printStackTrace();
        }
        // 1 is the subType of the first material step.
        presenter.submitFirstMaterial(submitJson.toString(), 1, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uri is Parcelable, so the photo path survives the activity being recreated while the
        // camera is open.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is disposed with the activity, since every callback set in initData writes
        // into this activity's views.
        presenter.dispose();
    }
}
