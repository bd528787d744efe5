/*
 * Collects a person applicant's trademark order and saves it as the first material step; in review
 * mode it instead shows an already submitted order read-only. initView wires the picture grids and
 * clicks, and initData creates the presenter, registers one callback per request and, in review
 * mode, loads the submitted order into showSubmitted. Each picked picture is routed by pickTarget
 * and uploaded at once, except the other-material pictures, which wait for submit. submitForm
 * validates the fields and uploaded URLs in order and uploads any extra pictures, then
 * submitMaterialData builds the order JSON, and a successful save opens UploadProxyActivity with
 * that JSON.
 */
package com.braderex.chaapp.ui.fragment;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandDescBean;
import com.braderex.chaapp.bean.CateGrayLevelBean;
import com.braderex.chaapp.bean.CategroyItemBean;
import com.braderex.chaapp.bean.CheckSubmitMaterialBean;
import com.braderex.chaapp.bean.OrderItemBean;
import com.braderex.chaapp.presenter.MaterialSubmitPresenter;
import com.braderex.chaapp.ui.activity.CheckProxyActivity;
import com.braderex.chaapp.ui.activity.ChooseServiceItemActivity;
import com.braderex.chaapp.ui.activity.GalleryActivity;
import com.braderex.chaapp.ui.activity.UploadProxyActivity;
import com.braderex.chaapp.ui.adapter.BrandPicSelectAdapter;
import com.braderex.chaapp.ui.adapter.MaterialPicSelectAdapter;
import com.braderex.chaapp.ui.view.GlideLoader;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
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
 * 提交资料（个人）：SubmitInfoActivity 的第二页。商标名称、说明、图样，服务项目，申请人姓名、国籍、
 * 身份证号、地址、邮箱、共同申请人，身份证正反面、个体工商户营业执照和其他材料图片。
 * Arguments as for the company page: "orderNo", "check_type" ("2" shows a submitted order read-only).
 * The order is saved as the first material step with subType 2; UploadProxyActivity follows.
 */
public class SubmitPersonMaterialFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recycler_submit_material)
    public RecyclerView recycler_submit_material;
    @BindView(R.id.rel_choose_serviceitem)
    public RelativeLayout rel_choose_serviceitem;
    @BindView(R.id.rel_brand_sample_upload)
    public RelativeLayout rel_brand_sample_upload;
    @BindView(R.id.rel_brand_sample_upload_back)
    public RelativeLayout rel_brand_sample_upload_back;
    @BindView(R.id.rel_brand_sample_upload_license)
    public RelativeLayout rel_brand_sample_upload_license;
    @BindView(R.id.linear_materialinfo_upload)
    public LinearLayout linear_materialinfo_upload;
    @BindView(R.id.recycler_picselect)
    public RecyclerView recycler_picselect;
    @BindView(R.id.tv_material_submit)
    public TextView tv_material_submit;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.material_iv_add)
    public ImageView material_iv_add;
    @BindView(R.id.material_iv_add_back)
    public ImageView material_iv_add_back;
    @BindView(R.id.progress_bar_back)
    public ProgressBar progress_bar_back;
    @BindView(R.id.material_iv_add_license)
    public ImageView material_iv_add_license;
    @BindView(R.id.progress_bar_license)
    public ProgressBar progress_bar_license;
    @BindView(R.id.edit_brandname)
    public FixedCursorEditText edit_brandname;
    @BindView(R.id.edit_desc_trademark)
    public FixedCursorEditText edit_desc_trademark;
    @BindView(R.id.tv_applypeople_name)
    public FixedCursorEditText tv_applypeople_name;
    @BindView(R.id.edit_social_credit_code)
    public FixedCursorEditText edit_social_credit_code;//身份证号
    @BindView(R.id.edit_business_license_address)
    public FixedCursorEditText edit_business_license_address;
    @BindView(R.id.edit_applypeople_email)
    public FixedCursorEditText edit_applypeople_email;
    @BindView(R.id.edit_common_applyperson_name)
    public FixedCursorEditText edit_common_applyperson_name;
    @BindView(R.id.tv_serviceitem_txt)
    public TextView tv_serviceitem_txt;
    @BindView(R.id.lienar_submitmaterial_btn)
    public LinearLayout lienar_submitmaterial_btn;
    @BindView(R.id.linear_materialinfo_layout)
    public LinearLayout linear_materialinfo_layout;
    @BindView(R.id.linear_entrust_layout)
    public LinearLayout linear_entrust_layout;
    @BindView(R.id.iv_service_item)
    public ImageView iv_service_item;
    @BindView(R.id.recycler_brand_picselect)
    public RecyclerView recycler_brand_picselect;
    /**
     * Holds the nationality, which is sent as clientCountry.
     */
    @BindView(R.id.tv_guoji)
    public FixedCursorEditText tv_guoji;
    @BindView(R.id.linear_top_img)
    public LinearLayout linear_top_img;
    @BindView(R.id.linear_top_kind)
    public LinearLayout linear_top_kind;
    @BindView(R.id.linear_companykind)
    public LinearLayout linear_companykind;
    @BindView(R.id.linear_personkind)
    public LinearLayout linear_personkind;

    /**
     * The host switches to the company page when the user picks the company kind.
     */
    public interface SendPersonFragmentMessage {
        /**
         * current is the value passed to the host; this page sends 0 when the company kind is
         * tapped.
         */
        void sendPersonFragment(int current);
    }

    /**
     * Must match the authority of the app's FileProvider, or getUriForFile fails when taking a
     * photo.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.braderex.chaapp.fileprovider";
    /** What the last camera / album pick is for. */
    private static final int TARGET_BRAND = 0;
    private static final int TARGET_ID_FRONT = 1;
    private static final int TARGET_ID_BACK = 2;
    private static final int TARGET_LICENSE = 3;
    private static final int TARGET_MATERIAL = 4;
    /**
     * Request codes for the camera and the image picker. Both are started on the host activity, so
     * their results arrive here only when the host passes them on.
     */
    private static final int CAMERA_CODE = 11;
    private static final int GALLERY_CODE = 12;
    /**
     * Request code for ChooseServiceItemActivity, which is started from this fragment; its result
     * codes 5 and 6 tell which kind of selection comes back.
     */
    private static final int SERVICE_ITEM_CODE = 2;

    private SendPersonFragmentMessage personListener;
    private MaterialSubmitPresenter presenter;
    private BrandPicSelectAdapter brandPicAdapter;
    private MaterialPicSelectAdapter materialPicAdapter;
    /**
     * Local paths of the picked brand picture; it holds at most one entry, since a new pick
     * replaces the old one.
     */
    private List<String> brandImgs = new ArrayList<>();
    /**
     * Local paths of the other materials, up to nine, uploaded only when the form is submitted.
     */
    private List<String> materialImgs = new ArrayList<>();
    /**
     * Uploaded brand picture URLs. They are cleared when the brand picture is removed, so
     * submitForm refuses until a new upload succeeds.
     */
    private List<String> brandUrls = new ArrayList<>();
    /**
     * Uploaded URLs of the ID front, ID back and licence pictures; each stays empty until its
     * upload succeeds, which submitForm checks.
     */
    private String idFrontUrl = "";
    private String idBackUrl = "";
    private String licenseUrl = "";
    /**
     * Only one of these two selections is non-empty at a time, because onActivityResult fills one
     * and resets the other.
     */
    private List<CateGrayLevelBean> selectedServiceItems = new ArrayList<>();
    private List<CategroyItemBean.CateGroyList> selectedServiceItems2 = new ArrayList<>();
    private CateGrayLevelBean firstServiceCategory;
    private CateGrayLevelBean secondServiceCategory;
    /**
     * Which slot the next picked picture fills; it is set when the pick dialog opens and read when
     * the result arrives.
     */
    private int pickTarget = TARGET_BRAND;
    /**
     * File URI of the photo being taken; its path is what onPicked receives after the camera
     * returns.
     */
    private Uri cameraImageUri;
    private String orderNo = "";
    private String checkType = "";
    private String weituoUrl = "";
    /**
     * The order JSON from the last submitMaterialData call, kept so the success callback can pass
     * it on.
     */
    private JSONObject submitJson;

    /**
     * Values that submitForm reads from the fields; the success callback sends several of them to
     * UploadProxyActivity.
     */
    private String brandName = "";
    private String trademarkDesc = "";
    private String applicantName = "";
    private String nationality = "";
    private String idNumber = "";
    private String address = "";
    private String applicantEmail = "";
    private String coApplicantName = "";

    public static SubmitPersonMaterialFragment newInstance(Bundle bundle) {
        SubmitPersonMaterialFragment fragment = new SubmitPersonMaterialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_submit_person_material;
    }

    @Override
    public void initView() {
        // Without arguments, orderNo and checkType keep their empty defaults; with arguments, a
        // missing key gives null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderNo = arguments.getString("orderNo");
            checkType = arguments.getString("check_type");
        }
        // A missing or empty order number falls back to the one stored in preferences.
        if (TextFormatUtils.isEmptyOrEmptyJson(orderNo)) {
            orderNo = PreferenceUtils.getSubOrderNo(getContext());
        }
        // The host's toolbar handles back; this page's own bar stays hidden.
        toolbar.setVisibility(View.GONE);
        // The entrust row stays hidden until review mode shows the submitted proxy letter.
        linear_entrust_layout.setVisibility(View.GONE);
        // Marks the person kind as selected, since this is the person page.
        linear_personkind.setSelected(true);
        linear_companykind.setSelected(false);

        recycler_brand_picselect.setLayoutManager(new GridLayoutManager(getContext(), 4));
        brandPicAdapter = new BrandPicSelectAdapter(getContext(), brandImgs);
        recycler_brand_picselect.setAdapter(brandPicAdapter);
        // Deleting the brand picture also clears its uploaded URLs, so an old URL cannot be
        // submitted while no picture is shown.
        brandPicAdapter.setOnPicDelClickListener(new BrandPicSelectAdapter.OnPicDelClickListener() {
            @Override
            public void OnPicDelClick(int index) {
                brandImgs.remove(index);
                brandUrls.clear();
                brandPicAdapter.setPicsAndType(brandImgs, "");
            }

            @Override
            public void OnPicClick(int index) {
                openGallery(brandImgs, index);
            }
        });
        brandPicAdapter.setOnPicAddClickListener(new BrandPicSelectAdapter.OnPicAddClickListener() {
            @Override
            public void onAddPicClick(int index) {
                showPickDialog(TARGET_BRAND);
            }
        });
        recycler_picselect.setLayoutManager(new GridLayoutManager(getContext(), 4));
        materialPicAdapter = new MaterialPicSelectAdapter(getContext(), materialImgs);
        recycler_picselect.setAdapter(materialPicAdapter);
        // Material pictures stay local until submit, so removing one needs no server call.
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
                showPickDialog(TARGET_MATERIAL);
            }
        });
        recycler_submit_material.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_submit_material.setVisibility(View.GONE);

        // All of these views are dispatched by id in onClick.
        View[] clickable = {rel_choose_serviceitem, rel_brand_sample_upload, rel_brand_sample_upload_back,
                rel_brand_sample_upload_license, linear_materialinfo_upload, tv_material_submit, linear_companykind};
        for (View v : clickable) {
            v.setOnClickListener(this);
        }
        edit_brandname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit asks the server for a description of the typed name. Review mode skips
                // the request because showSubmitted fills this field with setText, which also
                // fires the watcher.
                if (!isReviewMode()) {
                    presenter.loadBrandDesc(getContext(), s.toString().trim());
                }
            }
        });
    }

    /**
     * True only when check_type is exactly "2"; null or empty counts as editing mode.
     */
    private boolean isReviewMode() {
        return !TextFormatUtils.isEmptyOrEmptyJson(checkType) && checkType.equals("2");
    }

    @Override
    public void initData() {
        // The host activity must implement SendPersonFragmentMessage, or this cast throws
        // ClassCastException.
        personListener = (SendPersonFragmentMessage) getContext();
        presenter = new MaterialSubmitPresenter();
        // A description found for the typed brand name fills the description field, and a failed
        // lookup clears it.
        presenter.setBrandDescCallback(new IDataCallBack<BrandDescBean>() {
            @Override
            public void onSuccess(BrandDescBean data) {
                if (data != null) {
                    edit_desc_trademark.setText(TextFormatUtils.trimOrDash(data.trademarkDesc));
                }
            }

            @Override
            public void onError(int code, String msg) {
                edit_desc_trademark.setText("");
            }
        });
        // The brand upload result replaces brandUrls wholesale; a null list leaves it empty, which
        // submitForm treats as not uploaded.
        presenter.setFrontPicsCallback(new IListCallBack<String>() {
            @Override
            public void onSuccess(List<String> list) {
                hideLoadingDialog();
                brandUrls.clear();
                if (list != null) {
                    brandUrls.addAll(list);
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                showError(msg, "商标图样上传失败");
            }
        });
        // uploadBackPics carries the ID front picture, so this callback sets idFrontUrl to the
        // first returned URL, or to empty when none comes back.
        presenter.setBackPicsCallback(new IListCallBack<String>() {
            @Override
            public void onSuccess(List<String> list) {
                progress_bar.setVisibility(View.GONE);
                idFrontUrl = list != null && list.size() > 0 ? list.get(0) : "";
            }

            @Override
            public void onError(int code, String msg) {
                progress_bar.setVisibility(View.GONE);
                showError(msg, "身份证正面上传失败");
            }
        });
        // uploadSidePics carries the ID back picture, and its first URL becomes idBackUrl.
        presenter.setSidePicsCallback(new IListCallBack<String>() {
            @Override
            public void onSuccess(List<String> list) {
                progress_bar_back.setVisibility(View.GONE);
                idBackUrl = list != null && list.size() > 0 ? list.get(0) : "";
            }

            @Override
            public void onError(int code, String msg) {
                progress_bar_back.setVisibility(View.GONE);
                showError(msg, "身份证反面上传失败");
            }
        });
        // The licence upload returns a raw list, and the string form of its first element becomes
        // licenseUrl.
        presenter.setUploadCallback(new IDataCallBack<List>() {
            @Override
            public void onSuccess(List data) {
                progress_bar_license.setVisibility(View.GONE);
                licenseUrl = data != null && data.size() > 0 ? data.get(0).toString() : "";
            }

            @Override
            public void onError(int code, String msg) {
                progress_bar_license.setVisibility(View.GONE);
                showError(msg, "营业执照上传失败");
            }
        });
        // Once the material pictures are uploaded, their URLs go straight into the order JSON; the
        // loading dialog stays up until the submit request ends.
        presenter.setExtraPicsCallback(new IListCallBack<String>() {
            @Override
            public void onSuccess(List<String> list) {
                submitMaterialData(list == null ? new ArrayList<String>() : list);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                showError(msg, "材料图片上传失败");
            }
        });
        // On a successful save, the next step, UploadProxyActivity, receives the order JSON, the
        // applicant fields captured by submitForm and the order number.
        presenter.setSubmitFirstCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                hideLoadingDialog();
                Intent intent = new Intent(getContext(), UploadProxyActivity.class);
                intent.putExtra("jsonData", submitJson.toString());
                intent.putExtra("applicatName", applicantName);
                intent.putExtra("nationality", nationality);
                intent.putExtra("brandName", brandName);
                intent.putExtra("linkAddress", address);
                intent.putExtra("orderNum", orderNo);
                intent.putExtra("material_type", "2");
                intent.putExtra("weituoUrl", "");
                startActivity(intent);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                // A null message shows no toast, so the failure is then silent apart from the
                // loading dialog closing.
                if (msg != null) {
                    ToastUtils.showHiddenIconToast(getContext(), msg);
                }
            }
        });
        // Feeds review mode: a loaded order goes to showSubmitted, and a failure leaves the page
        // unfilled.
        presenter.setCheckSubmitCallback(new IDataCallBack<CheckSubmitMaterialBean>() {
            @Override
            public void onSuccess(CheckSubmitMaterialBean data) {
                showSubmitted(data);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        // Review mode hides the picture header, the kind switch and the submit button before
        // loading the submitted order.
        if (isReviewMode()) {
            linear_top_img.setVisibility(View.GONE);
            linear_top_kind.setVisibility(View.GONE);
            lienar_submitmaterial_btn.setVisibility(View.GONE);
            presenter.loadCheckSubmitMaterial(getContext(), orderNo, 0);
        }
    }

    /**
     * Prefers the server's message and falls back to the given text when that message is null or
     * empty.
     */
    private void showError(String msg, String fallback) {
        ToastUtils.showHiddenIconToast(getContext(), TextUtils.isEmpty(msg) ? fallback : msg);
    }

    /**
     * Review mode: the submitted order is shown read-only, with the proxy letter behind the
     * entrust row. A company submission (subType 1) is left to the company page.
     */
    private void showSubmitted(CheckSubmitMaterialBean bean) {
        // Returns without showing anything for a null bean, a company submission or an empty order
        // item.
        if (bean == null || bean.subType != 2 || TextFormatUtils.isEmptyOrEmptyJson(bean.orderItem)) {
            return;
        }
        OrderItemBean item;
        try {
            // orderItem is a JSON string; malformed JSON leaves the page as it was instead of
            // crashing.
            item = new Gson().fromJson(bean.orderItem, OrderItemBean.class);
        } catch (Exception e) {
            return;
        }
        if (item == null) {
            return;
        }
        // The fields are collected first so they can all be made read-only in one loop once they
        // are filled.
        FixedCursorEditText[] fields = {edit_brandname, edit_desc_trademark, tv_applypeople_name, tv_guoji,
                edit_social_credit_code, edit_business_license_address, edit_applypeople_email, edit_common_applyperson_name};
        if (item.synOperData != null) {
            edit_brandname.setText(TextFormatUtils.trimOrDash(item.synOperData.brandName));
            edit_desc_trademark.setText(TextFormatUtils.trimOrDash(item.synOperData.trademarkDesc));
            tv_guoji.setText(TextFormatUtils.trimOrDash(item.synOperData.clientCountry));
            List<String> brand = new ArrayList<>();
            // The single stored brand image is shown with type "2", unlike the "" used while
            // editing.
            brand.add(item.synOperData.brandImg);
            brandPicAdapter.setPicsAndType(brand, "2");
        }
        if (item.synSubject != null) {
            tv_applypeople_name.setText(TextFormatUtils.trimOrDash(item.synSubject.name));
            edit_business_license_address.setText(TextFormatUtils.trimOrDash(item.synSubject.address));
            edit_applypeople_email.setText(TextFormatUtils.trimOrDash(item.synSubject.email));
            edit_common_applyperson_name.setText(TextFormatUtils.trimOrDash(item.synSubject.coApplicants));
        }
        edit_social_credit_code.setText(TextFormatUtils.trimOrDash(item.idNum));
        // setFocusable(false) keeps the texts visible but stops the keyboard from editing them.
        for (FixedCursorEditText field : fields) {
            field.setFocusable(false);
        }
        iv_service_item.setVisibility(View.GONE);
        // The service item cannot be changed in review mode, so its arrow is hidden and the row
        // stops responding.
        rel_choose_serviceitem.setClickable(false);
        if (item.fileList != null) {
            // Files are matched by type and name: tm_1 is the proxy letter, a tm_3 named 身份证正面 is
            // the ID front and any other tm_3 is the ID back. The front test must come first, or
            // the front would land in the back slot. Only the tm_2 named 营业执照 is shown, and other
            // tm_2 and tm_4 files are skipped.
            for (OrderItemBean.FileListBean file : item.fileList) {
                if ("tm_1".equals(file.fileType)) {
                    weituoUrl = file.downLoadPath;
                } else if ("tm_3".equals(file.fileType) && "身份证正面".equals(file.fileName)) {
                    ImageLoaderUtils.loadImage(getContext(), file.downLoadPath, material_iv_add);
                } else if ("tm_3".equals(file.fileType)) {
                    ImageLoaderUtils.loadImage(getContext(), file.downLoadPath, material_iv_add_back);
                } else if ("tm_2".equals(file.fileType) && "营业执照".equals(file.fileName)) {
                    ImageLoaderUtils.loadImage(getContext(), file.downLoadPath, material_iv_add_license);
                }
            }
        }
        // The picture rows stop reacting to taps, so nothing can be re-uploaded.
        rel_brand_sample_upload.setClickable(false);
        rel_brand_sample_upload_back.setClickable(false);
        rel_brand_sample_upload_license.setClickable(false);
        linear_entrust_layout.setVisibility(View.VISIBLE);
        linear_entrust_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the proxy letter URL is passed; the applicant fields go as empty strings.
                Intent intent = new Intent(getContext(), CheckProxyActivity.class);
                intent.putExtra("weituoUrl", weituoUrl);
                intent.putExtra("applicatName", "");
                intent.putExtra("nationality", "");
                intent.putExtra("brandName", "");
                intent.putExtra("linkAddress", "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each picture row opens the pick dialog with its own target, so the result lands in the
        // right slot.
        switch (v.getId()) {
            case R.id.rel_choose_serviceitem:
                startActivityForResult(new Intent(getContext(), ChooseServiceItemActivity.class), SERVICE_ITEM_CODE);
                break;
            case R.id.rel_brand_sample_upload:
                showPickDialog(TARGET_ID_FRONT);
                break;
            case R.id.rel_brand_sample_upload_back:
                showPickDialog(TARGET_ID_BACK);
                break;
            case R.id.rel_brand_sample_upload_license:
                showPickDialog(TARGET_LICENSE);
                break;
            case R.id.linear_materialinfo_upload:
                showPickDialog(TARGET_MATERIAL);
                break;
            case R.id.tv_material_submit:
                submitForm();
                break;
            case R.id.linear_companykind:
                personListener.sendPersonFragment(0);
                break;
            default:
                break;
        }
    }

    /**
     * The activity back arrow and back key land here. Nothing is kept as a draft on this page.
     */
    public void exitPage() {
        // getActivity() returns null once the fragment is detached, so this must be called while
        // it is attached.
        getActivity().finish();
    }

    private void openGallery(List<String> images, int position) {
        Intent intent = new Intent(getContext(), GalleryActivity.class);
        // The list is copied into an ArrayList for the extra. The position key is spelled
        // "postion" and must stay that way for the receiving screen.
        intent.putStringArrayListExtra("images", new ArrayList<>(images));
        intent.putExtra("postion", position);
        startActivity(intent);
    }

    private void showPickDialog(final int target) {
        // Stored before the dialog opens, because the pick result arrives later in
        // onActivityResult, which reads only this field; opening another pick dialog overwrites
        // it.
        pickTarget = target;
        final Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        dialog.setContentView(View.inflate(getContext(), R.layout.choose_pic_dialog2, null));
        Window window = dialog.getWindow();
        if (window != null) {
            // Docked at the bottom and full width, like a bottom sheet.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        // The safe-box option of the shared layout is not offered here.
        dialog.findViewById(R.id.tv_safebox_select).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before leaving for the camera, so it is not still
                // showing on return.
                dialog.dismiss();
                takePhoto();
            }
        });
        dialog.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Material pictures allow nine per album pick and every other target allows one;
                // onPicked still uses only the first path for single targets.
                dialog.dismiss();
                // The result reaches the host activity, which hands it to this page.
                com.lcw.library.imagepicker.ImagePicker.getInstance().setTitle("选择照片").showCamera(false).showImage(true).showVideo(false).setImagePaths(null)
                        .setMaxCount(target == TARGET_MATERIAL ? 9 : 1)
                        .setImageLoader(new GlideLoader())
                        .start(getActivity(), GALLERY_CODE);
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
        // If no camera app can handle the intent, nothing happens.
        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
            return;
        }
        // A timestamp prefix keeps the file names apart, and createTempFile adds a unique suffix
        // as well.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File imageFile;
        try {
            // The file sits in the app's external pictures directory; if it cannot be created, no
            // photo is taken.
            imageFile = File.createTempFile(stamp + "_", ".jpg", getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The plain file URI is kept so its path can be read back later. From Android N on, the
        // camera app gets a content URI from the FileProvider instead, because passing a file URI
        // to another app then throws FileUriExposedException.
        cameraImageUri = Uri.fromFile(imageFile);
        Uri output = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(getContext(), FILE_PROVIDER_AUTHORITY, imageFile)
                : cameraImageUri;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Started on the activity rather than the fragment, so the result reaches the host first.
        getActivity().startActivityForResult(intent, CAMERA_CODE);
    }

    private static MultipartBody.Part[] toParts(List<String> paths) {
        // Creates one form part per path, all under the field name uploadfile with the file's own
        // name; an empty list gives an empty array.
        MultipartBody.Part[] parts = new MultipartBody.Part[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts[i] = MultipartBody.Part.createFormData("uploadfile", file.getName(), body);
        }
        return parts;
    }

    /**
     * Places one picked picture by pickTarget; the ID card and licence pictures upload at once.
     */
    private void onPicked(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // Single-picture targets use only the first path; for example, if two paths arrive for the
        // licence, only the first is uploaded.
        List<String> single = new ArrayList<>();
        single.add(paths.get(0));
        switch (pickTarget) {
            case TARGET_BRAND:
                // A new brand picture replaces the old one and is uploaded under a loading dialog,
                // which the brand callback closes.
                brandImgs.clear();
                brandImgs.addAll(single);
                brandPicAdapter.setPicsAndType(brandImgs, "");
                showLoadingDialog();
                presenter.uploadFrontPics(toParts(brandImgs), getContext());
                break;
            case TARGET_ID_FRONT:
                // The ID and licence pictures show locally at once, with a spinner over them until
                // their callback hides it.
                ImageLoaderUtils.loadImage(getContext(), paths.get(0), material_iv_add);
                progress_bar.setVisibility(View.VISIBLE);
                presenter.uploadBackPics(toParts(single), getContext());
                break;
            case TARGET_ID_BACK:
                ImageLoaderUtils.loadImage(getContext(), paths.get(0), material_iv_add_back);
                progress_bar_back.setVisibility(View.VISIBLE);
                presenter.uploadSidePics(toParts(single), getContext());
                break;
            case TARGET_LICENSE:
                ImageLoaderUtils.loadImage(getContext(), paths.get(0), material_iv_add_license);
                progress_bar_license.setVisibility(View.VISIBLE);
                // The licence goes up as a single part, the only element of a one-element array.
                presenter.uploadPic2(toParts(single)[0], getContext().getApplicationContext());
                break;
            default:
                // Material pictures are capped at nine: with 7 already chosen, adding 3 would make
                // 10, so none of the 3 are added.
                if (materialImgs.size() + paths.size() > 9) {
                    ToastUtils.showHiddenIconToast(getContext(), "所选图片少于9张");
                } else {
                    materialImgs.addAll(paths);
                    materialPicAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 5 returns CateGrayLevelBean selections and 6 returns CateGroyList
        // selections. Each clears the other list, so only the latest kind is submitted.
        if (requestCode == SERVICE_ITEM_CODE && (resultCode == 5 || resultCode == 6) && data != null) {
            if (resultCode == 5) {
                selectedServiceItems = (List<CateGrayLevelBean>) data.getSerializableExtra("isSelectData");
                selectedServiceItems2 = new ArrayList<>();
            } else {
                selectedServiceItems2 = (List<CategroyItemBean.CateGroyList>) data.getSerializableExtra("isSelectData2");
                selectedServiceItems = new ArrayList<>();
            }
            // The first- and second-level categories come with either result, and the first
            // level's title is shown as the chosen service item.
            firstServiceCategory = (CateGrayLevelBean) data.getSerializableExtra("firstBean");
            secondServiceCategory = (CateGrayLevelBean) data.getSerializableExtra("secondBean");
            if (firstServiceCategory != null) {
                tv_serviceitem_txt.setText(firstServiceCategory.title);
            }
        } else if (requestCode == CAMERA_CODE && resultCode == Activity.RESULT_OK && cameraImageUri != null) {
            List<String> paths = new ArrayList<>();
            // The photo was written to the file prepared in takePhoto, so its path is read from
            // that saved URI rather than from data.
            paths.add(cameraImageUri.getPath());
            onPicked(paths);
        } else if (requestCode == GALLERY_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns local paths under selectItems.
            onPicked(data.getStringArrayListExtra("selectItems"));
        }
    }

    private void submitForm() {
        // Trimmed copies of every field are kept in member variables, which both the JSON builder
        // and the success callback read.
        brandName = edit_brandname.getText().toString().trim();
        trademarkDesc = edit_desc_trademark.getText().toString().trim();
        applicantName = tv_applypeople_name.getText().toString().trim();
        nationality = tv_guoji.getText().toString().trim();
        idNumber = edit_social_credit_code.getText().toString().trim();
        address = edit_business_license_address.getText().toString().trim();
        applicantEmail = edit_applypeople_email.getText().toString().trim();
        coApplicantName = edit_common_applyperson_name.getText().toString().trim();
        // Checks run in form order, and only the first failure is shown; an empty name with no
        // pictures, for example, reports only the name.
        if (brandName.equals("")) {
            ToastUtils.showHiddenIconToast(getContext(), "请输入商标名称");
        } else if (trademarkDesc.equals("")) {
            ToastUtils.showHiddenIconToast(getContext(), "请输入商标说明");
        } else if (brandImgs.isEmpty() || brandUrls.isEmpty()) {
            // Reached when either the local picture or its uploaded URL is missing, so a pick
            // whose upload failed or is still running is rejected.
            ToastUtils.showHiddenIconToast(getContext(), "请上传商标图样");
        } else if ((selectedServiceItems == null || selectedServiceItems.isEmpty())
                && (selectedServiceItems2 == null || selectedServiceItems2.isEmpty())) {
            ToastUtils.showHiddenIconToast(getContext(), "请选择服务项目");
        } else if (applicantName.equals("")) {
            ToastUtils.showHiddenIconToast(getContext(), "请输入申请人姓名");
        } else if (idNumber.equals("")) {
            ToastUtils.showHiddenIconToast(getContext(), "请输入身份证号");
        } else if (address.equals("")) {
            ToastUtils.showHiddenIconToast(getContext(), "请输入地址");
        } else if (TextUtils.isEmpty(idFrontUrl) || TextUtils.isEmpty(idBackUrl)) {
            ToastUtils.showHiddenIconToast(getContext(), "请上传身份证正反面");
        } else if (TextUtils.isEmpty(licenseUrl)) {
            ToastUtils.showHiddenIconToast(getContext(), "请上传个体工商户营业执照");
        } else if (materialImgs.isEmpty()) {
            showLoadingDialog();
            submitMaterialData(new ArrayList<String>());
        } else {
            showLoadingDialog();
            // Otherwise the pictures are uploaded first, and the extra-pictures callback continues
            // with submitMaterialData.
            presenter.uploadExtraPics(toParts(materialImgs), getContext());
        }
    }

    /**
     * Builds one fileList entry with the keys downLoadPath, fileName and fileType.
     */
    private static JSONObject file(String url, String name, String type) throws JSONException {
        JSONObject file = new JSONObject();
        file.put("downLoadPath", url);
        file.put("fileName", name);
        file.put("fileType", type);
        return file;
    }

    /**
     * The order JSON in the company page's form, with the person's ID number under idNum and the
     * ID card (tm_3), licence and other materials (tm_2) and brand (tm_4) files.
     */
    private void submitMaterialData(List<String> materialUrls) {
        submitJson = new JSONObject();
        try {
            // The entry order is fixed: ID front, ID back, licence, each other material, then the
            // brand; with two materials that makes six entries.
            JSONArray fileList = new JSONArray();
            fileList.put(file(idFrontUrl, "身份证正面", "tm_3"));
            fileList.put(file(idBackUrl, "身份证反面", "tm_3"));
            fileList.put(file(licenseUrl, "营业执照", "tm_2"));
            for (String url : materialUrls) {
                fileList.put(file(url, "其他材料", "tm_2"));
            }
            // Only the first brand URL goes into the file list and brandImg, while imgPath joins
            // all of them with commas.
            String brandUrl = brandUrls.isEmpty() ? "" : brandUrls.get(0);
            fileList.put(file(brandUrl, "商标图片", "tm_4"));
            submitJson.put("fileList", fileList);
            submitJson.put("imgPath", TextUtils.join(",", brandUrls));
            submitJson.put("leinum", firstServiceCategory == null ? "" : firstServiceCategory.code);
            submitJson.put("orderNo", orderNo);
            // certCode is sent empty for a person, whose ID number goes under idNum instead.
            submitJson.put("certCode", "");
            submitJson.put("idNum", idNumber);

            JSONArray threeArray = new JSONArray();
            // Third-level items come from whichever selection is non-empty: title and code from
            // CateGrayLevelBean, or title and threeCode from CateGroyList.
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
            // Builds the category tree: the first level holds a twoList with one second-level
            // entry, whose threeList holds the chosen items. A missing second level gives an empty
            // title and code, while a missing first level leaves those keys out.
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
            // brandDesc carries the brand name, while the typed description goes under
            // trademarkDesc.
            operData.put("brandDesc", brandName);
            operData.put("brandImg", brandUrl);
            operData.put("brandName", brandName);
            operData.put("clientCountry", nationality);
            operData.put("docType", "1");
            operData.put("trademarkDesc", trademarkDesc);
            // The category tree is stored as a JSON string inside synOperData, not as a nested
            // object.
            operData.put("registCategory", category.toString());
            submitJson.put("synOperData", operData);

            // Applicant data goes under synSubject, with city and mobile sent empty.
            JSONObject subject = new JSONObject();
            subject.put("address", address);
            subject.put("city", "");
            subject.put("mobile", "");
            subject.put("name", applicantName);
            subject.put("email", applicantEmail);
            subject.put("coApplicants", coApplicantName);
            submitJson.put("synSubject", subject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Subject type 2 saves this as a person order; the result comes back through the
        // submit-first callback registered in initData.
        presenter.submitFirstMaterial(submitJson.toString(), 2, getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData has created the presenter.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
