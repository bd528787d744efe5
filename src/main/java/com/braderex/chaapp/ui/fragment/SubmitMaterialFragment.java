/*
 * Collects a trademark application (brand name, description, a brand sample image, chosen service
 * items, applicant details and license material images), validates it, uploads local pictures
 * through MaterialSubmitPresenter, builds a JSON payload and submits it, then opens
 * UploadProxyActivity with that payload. Pictures come from the camera, the ImagePicker gallery or
 * a safe-box activity that answers through a local broadcast, and safe-box entries are stored as
 * "[saveFile]#fileId" strings, so a "#" marks them in every list. When check_type is "2" the page
 * instead loads an existing order and shows it read-only. Presenter callbacks share state through
 * fields such as pickTarget, licenseUrls, brandSampleUrls, allBrandImgs and submitJson. initData
 * reads checkType and orderNo, which only initView fills from the arguments.
 */
package com.braderex.chaapp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lcw.library.imagepicker.ImagePicker;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandDescBean;
import com.braderex.chaapp.bean.CateGrayLevelBean;
import com.braderex.chaapp.bean.CategroyItemBean;
import com.braderex.chaapp.bean.CheckSubmitMaterialBean;
import com.braderex.chaapp.bean.MaterialCreditCodeBean;
import com.braderex.chaapp.bean.OrderItemBean;
import com.braderex.chaapp.bean.RegisteCategoryBean;
import com.braderex.chaapp.presenter.MaterialSubmitPresenter;
import com.braderex.chaapp.search.adapter.SearchAssociationAdapter;
import com.braderex.chaapp.search.bean.AssociationBean;
import com.braderex.chaapp.ui.activity.CheckProxyActivity;
import com.braderex.chaapp.ui.activity.ChooseServiceItemActivity;
import com.braderex.chaapp.ui.activity.GalleryActivity;
import com.braderex.chaapp.ui.activity.UploadProxyActivity;
import com.braderex.chaapp.ui.activity.newsafebox.MySafeBoxActivity;
import com.braderex.chaapp.ui.adapter.BrandPicSelectAdapter;
import com.braderex.chaapp.ui.adapter.MaterialPicSelectAdapter;
import com.braderex.chaapp.ui.view.GlideLoader;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.bean.MaterialHistory;
import com.braderex.common.db.MaterialHistoryRepository;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.BroadcastUtils;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.ActivityManagerApplication;
import com.braderex.common.view.FixedCursorEditText;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.braderex.common.network.api.ApiClient;

public class SubmitMaterialFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Intent extra keys passed to MySafeBoxActivity by showPickDialog; the values it sends,
     * "company_brand" and "company_patent", are the same strings LocalReceiver tests in
     * submit_mat_type.
     */
    public static final String SUB_MAT_COMPANY_KEY = "sub_mat_company";
    public static final String SUB_MAT_COMPANY_BRAND_PATENT_KEY = "sub_mat_company_brand_patent";


    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.recycler_brand_picselect)
    public RecyclerView recycler_brand_picselect;//商标图片选择recyclerview
    @BindView(R.id.recycler_picselect)
    public RecyclerView recycler_picselect;//图片选择recyclerview
    @BindView(R.id.recycler_submit_material)
    public RecyclerView recycler_submit_material;//提交资料recyclerview
    @BindView(R.id.lienar_submitmaterial_btn)
    public LinearLayout lienar_submitmaterial_btn;//提交资料按钮布局
    @BindView(R.id.iv_service_item)
    public ImageView iv_service_item;//选择服务项目backIcon
    @BindView(R.id.rel_choose_serviceitem)
    public RelativeLayout rel_choose_serviceitem;//选择服务项目
    @BindView(R.id.tv_serviceitem_txt)
    public TextView tv_serviceitem_txt;
    @BindView(R.id.edit_applypeople_email)
    public FixedCursorEditText edit_applypeople_email;
    @BindView(R.id.linear_entrust_layout)
    public LinearLayout linear_entrust_layout;
    /**
     * Order snapshot from loadCheckSubmitMaterial, assigned only in the check-mode callback in
     * initData.
     */
    CheckSubmitMaterialBean checkBean;
    @BindView(R.id.edit_common_applyperson_name)
    public FixedCursorEditText edit_common_applyperson_name;
    @BindView(R.id.linear_company_root)
    public LinearLayout linear_company_root;
    @BindView(R.id.linear_top_img)
    public LinearLayout linear_top_img;
    @BindView(R.id.linear_top_kind)
    public LinearLayout linear_top_kind;
    @BindView(R.id.linear_materialinfo_layout)
    public LinearLayout linear_materialinfo_layout;
    @BindView(R.id.linear_materialinfo_upload)
    public LinearLayout linear_materialinfo_upload;
    @BindView(R.id.tv_applypeople_name)
    public FixedCursorEditText tv_applypeople_name;
    @BindView(R.id.edit_business_license_address)
    public FixedCursorEditText edit_business_license_address;
    @BindView(R.id.tv_material_submit)
    public TextView tv_material_submit;

/**
 * Static copy of ApiClient.baseUrl taken once when the class loads, so a later change to
 * ApiClient.baseUrl does not show here.
 */
public static String OSS_BASE_URL = ApiClient.baseUrl;
    /**
     * FileProvider.getUriForFile needs this to match the authority of the provider declared for
     * the app, or takePhoto throws on Android N and later.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.braderex.chaapp.fileprovider";
    @BindView(R.id.edit_desc_trademark)
    public FixedCursorEditText edit_desc_trademark;
    @BindView(R.id.edit_brandname)
    public FixedCursorEditText edit_brandname;
    @BindView(R.id.tv_guoji)
    public FixedCursorEditText tv_guoji;
    @BindView(R.id.edit_social_credit_code)
    public FixedCursorEditText edit_social_credit_code;
    @BindView(R.id.linear_personkind)
    public LinearLayout linear_personkind;



    private MaterialPicSelectAdapter materialPicAdapter;
    private BrandPicSelectAdapter brandPicAdapter;
    /**
     * These eight values are snapshotted from the form in submitForm and read again by the
     * extra-pics callback, which calls submitMaterialData after the material upload finishes.
     */
    public String brandName = "";
    public String trademarkDesc = "";
    public String applicantName = "";
    public String nationality = "";
    public String socialCreditCode = "";
    public String businessAddress = "";
    public String applicantEmail = "";
    public String coApplicantName = "";
    /**
     * Raw list of brand image URLs from the uploadFrontPics callback; element 0 becomes the brand
     * entry's downLoadPath and brandImg. restoring a draft points it at brandImgs instead.
     */
    private List licenseUrls;
    /**
     * String form of brandSampleUrls, set in the extra-pics callback.
     */
    private String licenseListText = "";
    /**
     * URLs returned by uploadExtraPics, in the order of the uploaded material paths;
     * submitMaterialData takes them one by one for material entries without a "#".
     */
    private List brandSampleUrls;
    /**
     * The host context cast in initData, so a host that does not implement
     * SendCompanyFragmentMessage fails there with a ClassCastException.
     */
    private SendCompanyFragmentMessage companyListener;

    /**
     * Value 1 serves both the camera permission request and the camera capture for material
     * pictures; onActivityResult tells them apart only because permission results do not come
     * through that method.
     */
    private final int imagePickRequestCode = 1;
    /**
     * Despite its name this code 3 is what takePhoto uses for brand camera captures, and
     * onActivityResult handles it in the brand branch.
     */
    private final int unusedRequestCode = 3;
    /**
     * Code 2 is shared with the ChooseServiceItemActivity request in onClick; picker results carry
     * RESULT_OK (-1) while service-item results carry 5 or 6, so the branches in onActivityResult
     * do not overlap.
     */
    private int materialPickRequestCode = 2;
    private int brandPickRequestCode = 4;

    /**
     * Two alternative service-item selections: result code 5 fills the first list, result code 6
     * fills the second and sets the first to null; submitForm, submitMaterialData and saveHistory
     * each prefer the first when it is non-empty.
     */
    private List<CateGrayLevelBean> selectedServiceItems = new ArrayList<>();
    private List<CategroyItemBean.CateGroyList> selectedServiceItems2 = new ArrayList<>();
    /**
     * Material entries shown by materialPicAdapter: local file paths, "[name]#fileId" strings from
     * the safe box, or download URLs in check mode.
     */
    private List<String> materialImgs = new ArrayList<>();
    /**
     * Working copy of materialImgs with the "#" entries removed, rebuilt in submitForm just before
     * uploadMaterialImages reads it.
     */
    private List<String> uploadPaths = new ArrayList<>();
    /**
     * Backing list given to brandPicAdapter; holds picker or camera paths and, for safe-box picks,
     * only the saveFile name, while brandImgPaths holds the matching "[name]#id" form.
     */
    private List<String> brandImgs = new ArrayList<>();

    /**
     * First element of the list given to the upload callback, or empty when that list is null or
     * empty.
     */
    private String registerCode = "";
    /**
     * Stays -1 until an add button is pressed; onActivityResult treats any value other than 0 as
     * the material target, and the front-pics callback ignores results unless it is 0.
     */
    private int pickTarget = -1;//选择对象，品牌0，资料1
    private int pendingIndex = 0;
    /**
     * Taken from the arguments, or from preferences when the argument is empty.
     */
    private String orderNo = "";//订单号
    /**
     * Backing list of associationAdapter; the association callback refills it in place, so the
     * adapter keeps pointing at the same list.
     */
    private List<AssociationBean> associationList = new ArrayList<>();
    private String pendingText = "";
    /**
     * "2" switches the page into read-only check mode; any other value, including null, keeps it
     * editable.
     */
    private String checkType = "";
    private int subType = 0;
    private String fileId = "";
    private String fileName = "";
    private String submitMatType = "";
    private String isFromBoxType;
    private String fileType;
    private String saveFile;
    /**
     * Split of the last "#" entry found in allBrandImgs; index 1 is the file id used as brandImg.
     */
    private String[] brandImgParts;
    private String[] materialParts;
    /**
     * Download path of the order's tm_1 file, filled in check mode and passed to
     * CheckProxyActivity.
     */
    private String weituoUrl = "";
    /**
     * Brand entries in display and submit form; picker and camera add plain paths, the safe box
     * adds "[saveFile]#fileId".
     */
    private List<String> brandImgPaths = new ArrayList<>();
    /**
     * Holds at most one id, because LocalReceiver clears it before each add.
     */
    private List<String> brandFileIds = new ArrayList<>();
    /**
     * Brand references joined into imgPath: uploaded URLs for local pictures and file ids for
     * safe-box pictures.
     */
    private List<String> allBrandImgs = new ArrayList<>();
    private List<String> pendingImgs = new ArrayList<>();
    private List<String> pendingFileIds = new ArrayList<>();
    private List<String> pendingNames = new ArrayList<>();
    private String defaultText;
    private MaterialSubmitPresenter presenter;
    private Intent launchIntent;
    private SearchAssociationAdapter associationAdapter;
    private Uri cameraOutputUri;
    private Uri cameraImageUri;
    /**
     * Last payload built by submitMaterialData; the submit-first callback sends its text on to
     * UploadProxyActivity.
     */
    private JSONObject submitJson;
    /**
     * First and second service-category levels returned with the service-item result;
     * submitMaterialData needs firstServiceCategory for leinum.
     */
    private CateGrayLevelBean firstServiceCategory;
    private CateGrayLevelBean secondServiceCategory;
    private TextWatcher textWatcher;
    /**
     * Set when an association is picked and the credit-code lookup succeeds; cleared when the name
     * field is tapped for editing.
     */
    private MaterialCreditCodeBean selectedCreditCode;
    private Gson gson;
    /**
     * Implemented by the host activity; this fragment calls sendCompanyFragment(0) from the
     * person-kind click and from the check-mode callback.
     */
    public interface SendCompanyFragmentMessage {
         void sendCompanyFragment(int type);
    }

    /**
     * Receives the "send_boxmessage" broadcast registered in initView, copies its extras over the
     * argument fields, then adds the chosen safe-box file to the brand lists or the material list
     * depending on submit_mat_type.
     */
    public class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            fileId = intent.getStringExtra("fileId");
            fileName = intent.getStringExtra("fileName");
            submitMatType = intent.getStringExtra("submit_mat_type");
            isFromBoxType = intent.getStringExtra("isfrom_box_type");
            fileType = intent.getStringExtra("file_type");
            saveFile = intent.getStringExtra("save_file");
            if (!TextFormatUtils.isEmptyOrEmptyJson(submitMatType) && submitMatType.equals("company_brand")) {
                String shortName = saveFile;
                String id_company = fileId;
                int size = brandImgPaths.size();
                // Only the newest safe-box brand id is kept, so a second brand pick from the box
                // replaces the id that submitMaterialData sends.
                brandFileIds.clear();
                brandFileIds.add(fileId);
                // Both branches append: add(0) on an empty list and add(size) on a non-empty one
                // end at the tail; with saveFile "a.jpg" and fileId "77" the entry reads
                // "[a.jpg]#77".
                if (size == 0) {
                    brandImgPaths.add(0, "" + "[" + shortName + "]" + "#" + id_company);
                } else {
                    brandImgPaths.add(size, "" + "[" + shortName + "]" + "#" + id_company);

                }

                // brandImgs gets just the saveFile name while brandImgPaths gets the tagged form,
                // so the two lists grow together but hold different strings.
                List<String> brands = new ArrayList<String>();
                brands.add(0, saveFile);

                brandImgs.addAll(brands);
                brandPicAdapter.setPicsAndType(brandImgPaths, "");
            } else if (!TextFormatUtils.isEmptyOrEmptyJson(submitMatType) && submitMatType.equals("company_patent")) {
                String shortName = saveFile;
                String id_company = fileId;
                // The new entry's index is passed to update as its last argument.
                int size = materialImgs.size();
                if (size == 0) {
                    materialImgs.add(0, "" + "[" + shortName + "]" + "#" + id_company);
                } else {
                    materialImgs.add(size, "" + "[" + shortName + "]" + "#" + id_company);
                }
                materialPicAdapter.update(materialImgs, "", fileType, size);
            }

        }
    }

    private LocalReceiver localReceiver;

    /**
     * Arguments read in initView: orderNo, check_type, fileId, fileName, submit_mat_type,
     * isfrom_box_type, file_type and save_file.
     */
    public static SubmitMaterialFragment newInstance(Bundle bundle){
        SubmitMaterialFragment fragment = new SubmitMaterialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Creates the presenter and registers every presenter callback; in check mode it also hides
     * the image and kind rows and asks for the existing order.
     */
    @Override
    public void initData() {
        companyListener = (SendCompanyFragmentMessage) getContext();
        presenter = new MaterialSubmitPresenter();
        if (!TextFormatUtils.isEmptyOrEmptyJson(checkType) && checkType.equals("2")) {
            linear_top_img.setVisibility(View.GONE);
            linear_top_kind.setVisibility(View.GONE);
            presenter.loadCheckSubmitMaterial(getContext(), orderNo, 0);

        }
        presenter.setCheckSubmitCallback(new IDataCallBack<CheckSubmitMaterialBean>() {
            @Override
            public void onSuccess(CheckSubmitMaterialBean data) {
                handleCheckSubmit(data);
            }

            // When subType is 2 or the page is editable, it switches the host to the company view;
            // otherwise it fills every field from the order JSON and locks it against editing.
            private void handleCheckSubmit(CheckSubmitMaterialBean bean) {
                checkBean = bean;
                if (checkBean != null) {
                    subType = checkBean.subType;
                    String imgPath = checkBean.imgPath;
                    if (subType == 2 || !checkType.equals("2")) {
                        // performClick runs onClick, which already sends 0 to the host, so on this
                        // path the host receives sendCompanyFragment(0) twice.
                        linear_personkind.performClick();
                        companyListener.sendCompanyFragment(0);
                    } else {
                        lienar_submitmaterial_btn.setVisibility(View.GONE);
                        edit_applypeople_email.setText(TextFormatUtils.trimOrDash(""));
                        edit_common_applyperson_name.setText(TextFormatUtils.trimOrDash(""));
                        edit_applypeople_email.setFocusable(false);
                        edit_common_applyperson_name.setFocusable(false);
                        // Replaces the material block's layout params with full width,
                        // wrap-content height and a one-pixel top margin.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 1, 0, 0);
                        linear_materialinfo_layout.setLayoutParams(params);
                        linear_entrust_layout.setVisibility(View.VISIBLE);
                        // The listener reads weituoUrl when clicked, so it sees the value the file
                        // loop below assigns after this line.
                        linear_entrust_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getContext(), CheckProxyActivity.class);
                                intent.putExtra("weituoUrl", weituoUrl);
                                intent.putExtra("applicatName", "");
                                intent.putExtra("nationality", "");
                                intent.putExtra("brandName", "");
                                intent.putExtra("linkAddress", "");
                                startActivity(intent);
                            }
                        });
                        // orderItem is a JSON string; Gson turns it into OrderItemBean and an
                        // empty or empty-JSON string skips the whole fill.
                        String orderItem = checkBean.orderItem;
                        if (!TextFormatUtils.isEmptyOrEmptyJson(orderItem)) {
                            Gson  gson = new Gson();
                            OrderItemBean itemBean = gson.fromJson(orderItem, OrderItemBean.class);
                            if (itemBean != null) {
                                if (itemBean.synOperData != null) {
                                    String brandImg = itemBean.synOperData.brandImg;
                                    List<String> brandList = new ArrayList<String>();
                                    brandList.add(brandImg);
                                    brandPicAdapter.setPicsAndType(brandList,"2");
                                    edit_brandname.setText(TextFormatUtils.trimOrDash(itemBean.synOperData.brandName));
                                    edit_brandname.setFocusable(false);
                                    edit_desc_trademark.setText(TextFormatUtils.trimOrDash(itemBean.synOperData.trademarkDesc));
                                    edit_desc_trademark.setFocusable(false);
                                    edit_desc_trademark.setSingleLine(false);
                                    // registCategory is turned back into text and parsed again; a
                                    // JsonSyntaxException is logged and leaves registCategory
                                    // null, so the service-item text is left unchanged.
                                    String category = itemBean.synOperData.registCategory.toString();
                                    RegisteCategoryBean registCategory = null;
                                    try {
                                        registCategory = gson.fromJson(category, RegisteCategoryBean.class);
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                        Log.e("TAG", "解析异常");
                                    }
                                    if (registCategory != null) {
                                        String code = registCategory.code;
                                        String title = registCategory.title;
                                        String childSize = "";
                                        // Only the first second-level group is counted; with three
                                        // entries in its threeList childSize becomes "3", and with
                                        // no groups or no threeList it stays empty.
                                        if (registCategory.twoList != null && registCategory.twoList.size() > 0) {
                                            int size = 0;
                                            if (registCategory.twoList.get(0).threeList != null) {
                                                size = registCategory.twoList.get(0).threeList.size();
                                                childSize = "" + size;
                                            }
                                        }

                                        tv_serviceitem_txt.setText("[" + TextFormatUtils.trimOrDash(code) + "]" + TextFormatUtils.trimOrDash(title) + " " + childSize + "小项");
                                        tv_serviceitem_txt.setFocusable(false);
                                        tv_serviceitem_txt.setSingleLine(false);
                                        iv_service_item.setVisibility(View.GONE);
                                        rel_choose_serviceitem.setClickable(false);
                                    }
                                }
                                if (itemBean.synSubject != null) {
                                    // Detached first so setting the applicant name does not start
                                    // an association search and show the suggestion list.
                                    tv_applypeople_name.removeTextChangedListener(nameWatcher);
                                    tv_applypeople_name.setText(TextFormatUtils.trimOrDash(itemBean.synSubject.name));
                                    tv_applypeople_name.setFocusable(false);
                                    edit_business_license_address.setText(TextFormatUtils.trimOrDash(itemBean.synSubject.address));
                                    edit_business_license_address.setFocusable(false);
                                    edit_applypeople_email.setText(TextFormatUtils.trimOrDash(itemBean.synSubject.email));
                                    edit_applypeople_email.setFocusable(false);
                                    edit_common_applyperson_name.setText(TextFormatUtils.trimOrDash(itemBean.synSubject.coApplicants));
                                    edit_common_applyperson_name.setFocusable(false);
                                }
                                edit_social_credit_code.setText(TextFormatUtils.trimOrDash(itemBean.certCode));
                                edit_social_credit_code.setFocusable(false);
                                // tm_2 files go into materialImgs as download URLs and the tm_1
                                // file sets weituoUrl; the tm_4 test in the second condition
                                // cannot change its result, which comes down to fileType equal to
                                // "tm_1", and other types are ignored.
                                if (itemBean.fileList != null && itemBean.fileList.size() > 0) {
                                    for (int i = 0; i < itemBean.fileList.size(); i++) {
                                        if (!TextFormatUtils.isEmptyOrEmptyJson(itemBean.fileList.get(i).fileType) && itemBean.fileList.get(i).fileType.equals("tm_2")) {
                                            materialImgs.add(itemBean.fileList.get(i).downLoadPath);

                                        } else if ((TextFormatUtils.isEmptyOrEmptyJson(itemBean.fileList.get(i).fileType) || !itemBean.fileList.get(i).fileType.equals("tm_4"))
                                                && !TextFormatUtils.isEmptyOrEmptyJson(itemBean.fileList.get(i).fileType) && itemBean.fileList.get(i).fileType.equals("tm_1")) {
                                            weituoUrl = itemBean.fileList.get(i).downLoadPath;
                                        }


                                    }
                                    // Passes checkType ("2" here) as the type and -1 as the
                                    // position.
                                    materialPicAdapter.update(materialImgs, checkType, fileType, -1);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // In edit mode a tap forgets the credit code picked earlier and makes the name field
        // focusable again, since picking an association made it non-focusable.
        tv_applypeople_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextFormatUtils.isEmptyOrEmptyJson(checkType) || !checkType.equals("2")) {
                    selectedCreditCode = null;
                    tv_applypeople_name.setFocusable(true);
                    tv_applypeople_name.setFocusableInTouchMode(true);
                    tv_applypeople_name.requestFocus();
                    tv_applypeople_name.findFocus();
                }
            }
        });
        // Each edit to the brand name asks for a brand description; success overwrites the
        // description field and an error clears it.
        edit_brandname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replaces the text's filters with spaceFilter on every change.
                s.setFilters(new InputFilter[]{spaceFilter});
                presenter.loadBrandDesc(getContext(), s.toString().trim());


            }
        });
        presenter.setBrandDescCallback(new IDataCallBack<BrandDescBean>() {
            @Override
            public void onSuccess(BrandDescBean data) {
                handleBrandDesc(data);
            }

            private void handleBrandDesc(BrandDescBean bean) {
                if (bean != null) {
                    String trademarkDesc = bean.trademarkDesc;
                    edit_desc_trademark.setText(TextFormatUtils.trimOrDash(trademarkDesc));
                }
            }

            @Override
            public void onError(int code, String msg) {
                edit_desc_trademark.setText("");

            }
        });
        associationAdapter = new SearchAssociationAdapter(getContext(), associationList);
        // Picking a suggestion hides the list, then asks for that business's credit code and fills
        // the name and credit-code fields.
        associationAdapter.setOnItemClickListener(new SearchAssociationAdapter.IOnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Dropping focus fires the focus listener set in initView, which detaches
                // nameWatcher, so the setText in handleCreditCode below does not start a new
                // search.
                tv_applypeople_name.clearFocus();
                tv_applypeople_name.setFocusable(false);
                recycler_submit_material.setVisibility(View.GONE);
                final String businessName = associationList.get(position).businessName;
                presenter.loadCreditCode(getContext(), businessName);
                // The callback is registered again on every pick, replacing the last one, and
                // captures this pick's businessName.
                presenter.setCreditCodeCallback(new IDataCallBack<MaterialCreditCodeBean>() {
                    @Override
                    public void onSuccess(MaterialCreditCodeBean data) {
                        handleCreditCode(data);
                    }

                    private void handleCreditCode(MaterialCreditCodeBean bean) {
                        if (bean != null) {
                            selectedCreditCode = bean;
                            String creditCode = bean.creditCode;
                            tv_applypeople_name.setText(businessName);
                            edit_social_credit_code.setText(creditCode);
                            // Moves focus to the address field with the cursor after its existing
                            // text.
                            edit_business_license_address.requestFocus();
                            edit_business_license_address.setSelection(edit_business_license_address.getText().length());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        recycler_submit_material.setVisibility(View.GONE);
                    }
                });
            }
        });
        recycler_submit_material.setAdapter(associationAdapter);
        presenter.setAssociationCallback(new IListCallBack<AssociationBean>() {
            @Override
            public void onSuccess(List<AssociationBean> list) {
                // A null list leaves the current suggestions as they are.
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

        presenter.setUploadCallback(new IDataCallBack<List>() {
            @Override
            public void onSuccess(List data) {
                handleRegisterCode(data);
            }

            // registerCode keeps the text of the first element only.
            public void handleRegisterCode(List data) {
                if (data != null && data.size() > 0) {
                    registerCode = data.get(0).toString();
                } else {
                    registerCode = "";
                }
            }
            @Override
            public void onError(int code, String msg) {
                LogHelper.logDebug(code + "");
            }
        });
        // Builds allBrandImgs by walking brandImgPaths in order: an entry without "#" takes the
        // next uploaded URL and an entry with "#" takes the next brandFileIds id.
        presenter.setFrontPicsCallback(new IListCallBack<String>() {
            @Override
            public void onSuccess(List<String> list) {
                if (list != null && pickTarget == 0) {
                    licenseUrls = list;
                    allBrandImgs.clear();
                    int shortNameNum = 0;
                    int idNum = 0;

                    // Example: brandImgPaths ["p.jpg", "[b.png]#9"], uploaded ["u1"], brandFileIds
                    // ["9"] gives allBrandImgs ["u1", "9"]; each counter advances even when its
                    // source list is shorter, so missing items are skipped rather than moved up.
                    for (int i = 0; i < brandImgPaths.size(); i++) {
                        if (!brandImgPaths.get(i).contains("#")) {
                            if (idNum < licenseUrls.size()) {
                                allBrandImgs.add("" + licenseUrls.get(idNum));
                            }
                            idNum++;
                        } else {
                            if (shortNameNum < brandFileIds.size()) {
                                allBrandImgs.add(brandFileIds.get(shortNameNum));
                            }

                            shortNameNum++;
                        }
                    }
                }
            }
            @Override
            public void onError(int code, String msg) {

            }
        });
        // The material upload is the step before submission: once the URLs arrive,
        // submitMaterialData runs with the values submitForm snapshotted.
        presenter.setExtraPicsCallback(new IListCallBack<String>() {
            @Override
            public void onSuccess(List<String> list) {
                if (list != null) {
                    brandSampleUrls = list;
                    licenseListText = brandSampleUrls.toString();
                    submitMaterialData(brandName, trademarkDesc, registerCode, selectedServiceItems,selectedServiceItems2, applicantName, nationality, socialCreditCode, businessAddress, applicantEmail, coApplicantName);
                }
            }
            @Override
            public void onError(int code, String msg) {
              // Hides the loading indicator that uploadMaterialImages showed.
              hideLoading();
            }
        });

        presenter.setSubmitFirstCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                handleUploadResult(data);
            }
            // After a successful submit it opens UploadProxyActivity with the payload text, the
            // applicant fields, orderNo, material_type "1" and an empty weituoUrl.
            private void handleUploadResult(String result) {
                LogHelper.logDebug(result);
                hideLoading();
                Intent intent = new Intent(getContext(), UploadProxyActivity.class);
                intent.putExtra("jsonData", submitJson.toString());
                intent.putExtra("applicatName", applicantName);
                intent.putExtra("nationality", nationality);
                intent.putExtra("brandName", brandName);
                intent.putExtra("linkAddress", businessAddress);
                intent.putExtra("orderNum", orderNo);
                intent.putExtra("material_type", "1");
                intent.putExtra("weituoUrl", "");

                startActivity(intent);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoading();
                // Server errors with a null message close the loading indicator without a toast.
                if (msg!=null){
                    ToastUtils.showHiddenIconToast(getContext(), msg);
                }

            }
        });



    }

    @Override
    public void initView() {
        // Fills orderNo, checkType and the safe-box fields from the arguments, restores the saved
        // draft, wires adapters and listeners, requests camera permission and registers
        // LocalReceiver.
        Bundle arguments = getArguments();
        if (arguments!=null){
            orderNo = arguments.getString("orderNo");
            // A non-empty orderNo is stored in preferences, so a later launch without one reuses
            // it; for example "A1" saved now is read back when the argument is empty.
            if (!TextFormatUtils.isEmptyOrEmptyJson(orderNo)){
                PreferenceUtils.setSubOrderNo(getContext(),orderNo);
            }else {
                orderNo = PreferenceUtils.getSubOrderNo(getContext());
            }
            checkType = arguments.getString("check_type");
            fileId = arguments.getString("fileId");
            fileName = arguments.getString("fileName");
            submitMatType = arguments.getString("submit_mat_type");
            isFromBoxType = arguments.getString("isfrom_box_type");
            fileType = arguments.getString("file_type");
            saveFile = arguments.getString("save_file");
            // Only logs saveFile; the brand list is filled by LocalReceiver, not here.
            if (!TextFormatUtils.isEmptyOrEmptyJson(submitMatType) && submitMatType.equals("company_brand")) {
                if (!TextFormatUtils.isEmptyOrEmptyJson(saveFile)) {
                  LogHelper.logError("TAG000","----"+saveFile);
                }
            }
        }
        String loginName = PreferenceUtils.getLoginName(getContext());
        MaterialHistoryRepository.queryHistoryByDate(getContext(), new IQueryCallback<MaterialHistory>() {
            @Override
            public void onSuccess(MaterialHistory data) {
                handleHistory(data);
            }

            // Restores a saved draft only in edit mode, with a non-null checkType and material
            // type 1; material images come back by splitting the stored text on commas.
            private void handleHistory(MaterialHistory data) {
                if (data != null) {
                    if (checkType != null && !checkType.equals("2")) {
                        if (data.getMaterial_type() == 1) {
                            edit_brandname.setText(data.getBrand_name());
                            edit_desc_trademark.setText(data.getBrand_desc());
                            String brand_sampleimg = data.getBrand_sampleimg();
                            if (!TextFormatUtils.isEmptyOrEmptyJson(brand_sampleimg)) {
                                List list;
                                if (brand_sampleimg.contains(",")) {
                                    list = Arrays.asList(brand_sampleimg.split(","));

                                } else {
                                    list = Arrays.asList(brand_sampleimg.toString());
                                }
                                // licenseUrls is pointed at brandImgs, the same list the brand
                                // adapter shows.
                                licenseUrls = brandImgs;
                            }
                            String material_img = data.getMaterial_img();

                            if (!TextFormatUtils.isEmptyOrEmptyJson(material_img)) {
                                List list;
                                if (material_img.contains(",")) {
                                    list = Arrays.asList(material_img.split(","));
                                    // materialImgs is replaced by a new list that update hands to
                                    // the adapter; the delete and preview listeners read the
                                    // field, so they use the new list too.
                                    materialImgs = new ArrayList<>(list);
                                    materialPicAdapter.update(materialImgs, "0", fileType, -1);


                                } else {
                                    list = Arrays.asList(material_img.toString());
                                    materialImgs = new ArrayList<>(list);
                                    materialPicAdapter.update(materialImgs, "0", fileType, -1);
                                }
                            }
                            data.getService_item();
                            tv_applypeople_name.setText(data.getApplypeople_name());
                            edit_social_credit_code.setText(data.getSocial_code());
                            edit_business_license_address.setText(data.getAddress());
                            tv_guoji.setText(data.getNationality());
                            edit_applypeople_email.setText(data.getEmail());
                            edit_common_applyperson_name.setText(data.getCommon_name());
                            // Setting the name may have shown the suggestion list through
                            // nameWatcher, so it is hidden again.
                            recycler_submit_material.setVisibility(View.GONE);
                        }
                    }

                }
                Log.e("TAG", "onSuccess");
            }

            @Override
            public void onError(String status) {
                Log.e("TAG", "onError");
            }
        }, loginName, orderNo, 1);


        // Registers the host activity with ActivityManagerApplication under the name
        // "SubmitMaterialActivity".
        ActivityManagerApplication.addActivity(getActivity(), "SubmitMaterialActivity");
        recycler_submit_material.setLayoutManager(new LinearLayoutManager(getContext()));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The host's toolbar handles back; this page's own bar stays hidden.
        toolbar.setVisibility(View.GONE);
        // These four views share onClick, which switches on the view id.
        linear_materialinfo_upload.setOnClickListener(this);
        tv_material_submit.setOnClickListener(this);
        rel_choose_serviceitem.setOnClickListener(this);
        linear_personkind.setOnClickListener(this);
        // Both picture grids use four columns.
        recycler_brand_picselect.setLayoutManager(new GridLayoutManager(getContext(), 4));
        brandPicAdapter = new BrandPicSelectAdapter(getContext(), brandImgs);
        recycler_brand_picselect.setAdapter(brandPicAdapter);
        brandPicAdapter.setOnPicDelClickListener(new BrandPicSelectAdapter.OnPicDelClickListener() {
            @Override
            public void OnPicDelClick(int position) {
                // brandImgPaths is indexed by the adapter position; brandImgs may be shorter, so a
                // position past its end removes position minus its size, e.g. size 2 and position
                // 3 removes index 1.
                brandImgPaths.remove(position);
                if (brandImgs != null && brandImgs.size() > 0) {
                    if (position >= brandImgs.size()) {
                        brandImgs.remove(position - brandImgs.size());
                    } else {
                        brandImgs.remove(position);
                    }
                }
                brandPicAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnPicClick(int position) {
                Intent intent = new Intent(getContext(), GalleryActivity.class);
                // The "postion" key is passed as spelled; the cast holds because brandImgs is
                // created as an ArrayList.
                intent.putStringArrayListExtra("images", (ArrayList<String>) brandImgs);
                intent.putExtra("postion", position);
                startActivity(intent);
            }
        });
        brandPicAdapter.setOnPicAddClickListener(new BrandPicSelectAdapter.OnPicAddClickListener() {
            @Override
            public void onAddPicClick(int position) {
                // pickTarget is set before the dialog so onActivityResult and the front-pics
                // callback send the result to the brand lists.
                pickTarget = 0;
                showPickDialog(pickTarget);

            }
        });
        recycler_picselect.setLayoutManager(new GridLayoutManager(getContext(), 4));
        materialPicAdapter = new MaterialPicSelectAdapter(getContext(), materialImgs);
        recycler_picselect.setAdapter(materialPicAdapter);
        materialPicAdapter.setDelClickListener(new MaterialPicSelectAdapter.OnPicDelClickListener() {
            @Override
            public void OnPicDelClick(int position) {
                // Removes by adapter position from the current materialImgs list.
                materialImgs.remove(position);
                materialPicAdapter.notifyDataSetChanged();

            }

            @Override
            public void OnPicClick(int position) {
                Intent intent = new Intent(getContext(), GalleryActivity.class);
                intent.putStringArrayListExtra("images", (ArrayList<String>) materialImgs);
                intent.putExtra("postion", position);
                startActivity(intent);
            }
        });
        materialPicAdapter.setAddClickListener(new MaterialPicSelectAdapter.OnPicAddClickListener() {
            @Override
            public void onAddPicClick(int position) {
                // pickTarget 1 routes later results to the material list.
                pickTarget = 1;
                showPickDialog(pickTarget);

            }
        });

        // Runs on every initView, so the request is made each time the view is built.
        requestCameraPermission();

        // Check mode makes the name read-only and hides suggestions; edit mode attaches
        // nameWatcher only while the name field has focus.
        if (!TextFormatUtils.isEmptyOrEmptyJson(checkType) && checkType.equals("2")) {
            removeNameWatcher();
            tv_applypeople_name.clearFocus();
            tv_applypeople_name.setFocusable(false);
            recycler_submit_material.setVisibility(View.GONE);
        } else {
            //选择监听
            tv_applypeople_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The textWatcherAttached flag turns repeated focus gains into a single
                    // registration.
                    if (hasFocus) {
                        addNameWatcher();
                    } else {
                        removeNameWatcher();
                    }
                }
            });
        }


        // Created after the focus listener; until this line addNameWatcher and removeNameWatcher
        // do nothing because nameWatcher is null.
        nameWatcher = new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every non-empty change shows the suggestion list and asks for associations for
                // the whole current text, with "2" as the type.
                if (!TextFormatUtils.isEmptyOrEmptyJson(s.toString())) {
                    recycler_submit_material.setVisibility(View.VISIBLE);
                    presenter.loadAssociations(s.toString(), "2",getContext());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        };



        // Attaches the watcher in both modes; in check mode the check callback detaches it before
        // filling in the applicant name.
        addNameWatcher();
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("send_boxmessage");
            localReceiver = new LocalReceiver();
            // Listens for "send_boxmessage"; any exception during registration is printed and the
            // page goes on without safe-box updates, and onDestroy unregisters it.
            BroadcastUtils.getInstance().registerReceiver(getActivity(), localReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将相机权限委托父activity申请
     */
    protected void requestCameraPermission() {
        // If a rationale should be shown, a non-cancelable dialog asks first: confirm requests the
        // permission with code 1, cancel finishes the host activity.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            //创建一个新的对话框提示用户给权限，用户点确定之后在申请（用户可以不给）
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            dialog.setTitle(getResources().getString(R.string.permission_dialog_title));
            dialog.setMessage(getResources().getString(R.string.permission_camer_dialog_msg));
            dialog.setPositiveButton(getResources().getString(R.string.dialog_sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The request goes through the host activity, so the permission result is
                    // delivered to that activity.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, imagePickRequestCode);
                }
            });
            dialog.setNegativeButton(getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().finish();
                }
            });
            dialog.setCancelable(false);
            AlertDialog builder = dialog.show();
            // getButton returns the buttons only after show(), which is why the colours are set
            // here.
            builder.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            builder.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        } else {
            //申请权限，
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, imagePickRequestCode);
        }
    }

    /**
     * addTextChangedListener would add the same watcher again if called twice, so this flag keeps
     * nameWatcher registered at most once.
     */
    private boolean textWatcherAttached;
    private TextWatcher nameWatcher;

    private void addNameWatcher() {
        if (tv_applypeople_name != null && nameWatcher != null && !textWatcherAttached) {
            tv_applypeople_name.addTextChangedListener(nameWatcher);
            textWatcherAttached = true;
        }
    }

    private void removeNameWatcher() {
        if (tv_applypeople_name != null && nameWatcher != null && textWatcherAttached) {
            tv_applypeople_name.removeTextChangedListener(nameWatcher);
            textWatcherAttached = false;
        }
    }


    /**
     * Routes picker and camera results by pickTarget, then handles the service-item result
     * separately; ImagePicker is started on the host activity, so its results reach here only if
     * the host passes them on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       if (pickTarget == 0) {//品牌
            if ((requestCode == brandPickRequestCode && resultCode == Activity.RESULT_OK)) {
                List<String> selectedPaths = data.getStringArrayListExtra("selectItems");
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    // If the current count plus the new selection is above four, a toast is shown
                    // and nothing changes; otherwise both brand lists are replaced by the
                    // selection, e.g. one existing plus one picked gives just the picked image.
                    if (brandImgs.size() + selectedPaths.size() > 4) {
                        ToastUtils.showHiddenIconToast(getContext(), "所选图片应少于4张");
                    } else {
                        brandImgs.clear();
                        brandImgPaths.clear();
                        brandImgs.addAll(selectedPaths);
                        brandImgPaths.addAll(selectedPaths);
                        brandPicAdapter.setPicsAndType(brandImgPaths, "");
                    }
                }
                // Uploads whatever brandImgs holds after the step above, including when the
                // selection was refused.
                uploadBrandImages();
            } else if (requestCode == unusedRequestCode && resultCode == Activity.RESULT_OK) {
                // With more than three brand images the photo is refused; otherwise it replaces
                // both brand lists, and cameraImageUri must already be set by takePhoto.
                if (brandImgs.size() > 3) {
                    ToastUtils.showHiddenIconToast(getContext(), "所选图片应少于4张");
                } else {
                    brandImgs.clear();
                    brandImgPaths.clear();

                    brandImgs.add(cameraImageUri.getPath());
                    brandImgPaths.add(cameraImageUri.getPath());
                    brandPicAdapter.notifyDataSetChanged();
                    brandPicAdapter.setPicsAndType(brandImgPaths, "");
                }
                uploadBrandImages();
            }
        } else {
            if ((requestCode == materialPickRequestCode && resultCode == Activity.RESULT_OK)) {
                List<String> selectedPaths = data.getStringArrayListExtra("selectItems");
                if (selectedPaths != null && selectedPaths.size() > 0) {

                    // Material pictures are appended up to nine: seven present plus three picked
                    // gives ten, so a toast is shown and nothing is added.
                    if (materialImgs.size() + selectedPaths.size() > 9) {
                        ToastUtils.showHiddenIconToast(getContext(), "所选图片少于9张");
                    } else {
                        materialImgs.addAll(selectedPaths);
                        materialPicAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == imagePickRequestCode && resultCode == Activity.RESULT_OK) {
                // A new photo is refused once nine material pictures are present.
                if (materialImgs.size() > 8) {
                    ToastUtils.showHiddenIconToast(getContext(), "所选图片少于9张");
                } else {
                    materialImgs.add(cameraImageUri.getPath());
                    materialPicAdapter.notifyDataSetChanged();
                }
            }
        }

        // resultCode 5 carries CateGrayLevelBean items, and 6 carries CateGroyList items. submitForm
        // checks selectedServiceItems first, so 6 drops it.
        if (requestCode == 2 && resultCode == 5) {
            // The lists arrive as Serializable extras and are cast without a check, so the chooser
            // must put the matching element type under each key.
            selectedServiceItems = (List<CateGrayLevelBean>) data.getSerializableExtra("isSelectData");

            firstServiceCategory = (CateGrayLevelBean) data.getSerializableExtra("firstBean");
            secondServiceCategory = (CateGrayLevelBean) data.getSerializableExtra("secondBean");

            if (firstServiceCategory != null) {
                tv_serviceitem_txt.setText(firstServiceCategory.title);
            }
        } else if (requestCode == 2 && resultCode == 6) {
            selectedServiceItems2 = (List<CategroyItemBean.CateGroyList>) data.getSerializableExtra("isSelectData2");
            // Clearing the first list makes submitMaterialData and saveHistory fall through to
            // selectedServiceItems2.
            selectedServiceItems = null;

            firstServiceCategory = (CateGrayLevelBean) data.getSerializableExtra("firstBean");
            secondServiceCategory = (CateGrayLevelBean) data.getSerializableExtra("secondBean");

            if (firstServiceCategory != null) {
                tv_serviceitem_txt.setText(firstServiceCategory.title);
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_material;
    }


    @Override
    public void onClick(final View v) {
        // Dispatches the four views registered in initView; the layout is
        // R.layout.activity_submit_material.
        switch (v.getId()) {
            case R.id.tv_material_submit:
                submitForm();
                break;
            case R.id.rel_choose_serviceitem:
                // Request code 2 is shared with the material picker; the result codes 5 and 6 keep
                // the replies apart.
                Intent intent = new Intent(getContext(), ChooseServiceItemActivity.class);
                startActivityForResult(intent, 2);

                break;
            case R.id.linear_personkind:
                companyListener.sendCompanyFragment(0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the presenter and unregisters LocalReceiver when the fragment is destroyed.
        if (presenter != null) {
            presenter.dispose();
        }
        if (localReceiver != null) {
            BroadcastUtils.getInstance().unregisterReceiver(getActivity(), localReceiver);
        }
    }

    /**
     * Returning "" drops the insertion and null keeps it, so only a chunk that is exactly one
     * space is dropped; pasting "a b" passes unchanged.
     */
    private InputFilter spaceFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ")) {
                return "";
            }
            return null;
        }
    };

    /**
     * Shows a bottom sheet for the given target (0 brand, 1 material) with camera, safe box,
     * gallery and cancel actions; each action dismisses the dialog.
     */
    private void showPickDialog(final int pickType) {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(getContext(), R.layout.choose_pic_dialog2, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        //设置dialog从底部弹出
        window.setGravity(Gravity.BOTTOM);
        //设置弹出的动画效果
        window.setWindowAnimations(R.style.main_menu_animStyle);
        //设置窗体的宽高属性
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();//显示对话框
        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(pickType);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_safebox_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The safe box is opened with startActivity, not for a result; its choice comes
                // back through the "send_boxmessage" broadcast.
                if (pickType == 0) {
                    Intent intent1 = new Intent(getContext(), MySafeBoxActivity.class);
                    intent1.putExtra(SUB_MAT_COMPANY_KEY , "company");
                    intent1.putExtra(SUB_MAT_COMPANY_BRAND_PATENT_KEY , "company_brand");
                    startActivity(intent1);
                    dialog.dismiss();
                } else {
                    Intent intent1 = new Intent(getContext(), MySafeBoxActivity.class);

                    intent1.putExtra(SUB_MAT_COMPANY_KEY , "company");
                    intent1.putExtra(SUB_MAT_COMPANY_BRAND_PATENT_KEY , "company_patent");
                    startActivity(intent1);
                    dialog.dismiss();
                }


            }
        });
        dialog.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickType == 0) {
                    // The brand picker allows one image and uses request code 4; the material
                    // picker allows nine and uses code 2.
                    ImagePicker.getInstance().setTitle("选择照片").showCamera(false).showImage(true).showVideo(false).setImagePaths(null).setMaxCount(1)
                            .setImageLoader(new GlideLoader())
                            .start(getActivity(), brandPickRequestCode);
                    dialog.dismiss();
                } else if (pickType == 1) {
                    ImagePicker.getInstance().setTitle("选择照片").showCamera(false).showImage(true).showVideo(false).setImagePaths(null).setMaxCount(9)
                            .setImageLoader(new GlideLoader())
                            .start(getActivity(), materialPickRequestCode);
                    dialog.dismiss();
                }
            }
        });
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showHiddenIconToast(getContext(), "取消");
                dialog.dismiss();
            }
        });

    }

    private void takePhoto(int pickType) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing when no camera app can handle the intent or the image file cannot be
        // created.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            File imageFile = createImageFile();
            if (imageFile != null) {
                // The file Uri is kept for reading the path in onActivityResult, since the content
                // Uri given to the camera has no usable file path.
                cameraImageUri = Uri.fromFile(imageFile);
                LogHelper.logDebug("takePhoto: uriFromFile " + cameraImageUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cameraOutputUri = FileProvider.getUriForFile(getContext(),
                            FILE_PROVIDER_AUTHORITY,
                            imageFile);
                } else {
                    cameraOutputUri = Uri.fromFile(imageFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                try {
                    // Brand photos return with code 3 and material photos with code 1.
                    if (pickType == 0){
                        startActivityForResult(intent, unusedRequestCode);
                    }
                   else{
                        startActivityForResult(intent, imagePickRequestCode);
                    }
                } catch (Exception e) {
                    // Any exception from starting the camera becomes a toast asking for camera
                    // permission.
                    ToastUtils.showHiddenIconToast(getContext(), "请打开相机权限");
                }
            }
        }
    }

    private File createImageFile() {
        File imageFile = null;
        String time_stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = time_stamp + "_";
        // Files go to the app's external Pictures directory; if that is null, File.createTempFile
        // falls back to the system temp directory.
        File storageDir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            // createTempFile adds random digits between the timestamp prefix and ".jpg", so two
            // photos in the same second get different names; an IOException leaves the result
            // null.
            imageFile = File.createTempFile(
                    imageFileName,
                    ".jpg",
                    storageDir
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    /**
     * Wraps one file as a multipart "uploadfile" part and sends it through uploadPic2 with the
     * application context.
     */
    private void uploadSingleFile(String path) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploadfile", file.getName(), requestBody);

        presenter.uploadPic2(body,getContext().getApplicationContext());
    }

    private void uploadBrandImages() {
        // One multipart "uploadfile" part per brandImgs entry, each read as a file path; the array
        // is sized to the list, so no slot is left null.
        MultipartBody.Part[] parts = new MultipartBody.Part[brandImgs.size()];
        int i = 0;
        for (String path : brandImgs) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("uploadfile", file.getName(), requestBody);
            parts[i] = part;
            i++;
        }
        presenter.uploadFrontPics(parts,getContext());
    }

    /**
     * Builds parts from uploadPaths the same way, shows the loading indicator that the extra-pics
     * callbacks hide, then uploads.
     */
    private void uploadMaterialImages() {
        MultipartBody.Part[] parts = new MultipartBody.Part[uploadPaths.size()];
        int i = 0;
        for (String path : uploadPaths) {
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("uploadfile", file.getName(), requestBody);
            parts[i] = part;
            i++;
        }
        showLoading();
        presenter.uploadExtraPics(parts,getContext());
    }


    /**
     * Snapshots the form into the fields and checks it in order: brand name, description, a brand
     * image, a service selection, applicant name, address and material images, stopping at the
     * first gap with a toast.
     */
    private void submitForm() {
        brandName = edit_brandname.getText().toString().trim();
        trademarkDesc = edit_desc_trademark.getText().toString().trim();
        applicantName = tv_applypeople_name.getText().toString().trim();
        nationality = tv_guoji.getText().toString().trim();
        socialCreditCode = edit_social_credit_code.getText().toString().trim();
        businessAddress = edit_business_license_address.getText().toString().trim();
        applicantEmail = edit_applypeople_email.getText().toString().trim();
        coApplicantName = edit_common_applyperson_name.getText().toString().trim();

        if (brandName.equals("")) {
            ToastUtils.showHiddenIconToast(getContext(), "请输入商标名称");
        } else if (trademarkDesc.equals("")) {
            ToastUtils.showHiddenIconToast(getContext(), "请输入商标说明");
        } else if (brandImgs.size() == 0 && brandImgPaths.size() == 0) {
            ToastUtils.showHiddenIconToast(getContext(), "请上传商标图样");
        } else if (selectedServiceItems != null && selectedServiceItems.size() != 0) {
            if (applicantName.equals("")) {
                ToastUtils.showHiddenIconToast(getContext(), "请输入申请人名称");
            } else if (businessAddress.equals("")) {
                ToastUtils.showHiddenIconToast(getContext(), "请输入营业执照所在地址");
            } else if (materialImgs == null || materialImgs.size() == 0) {
                ToastUtils.showHiddenIconToast(getContext(), "请上传材料信息图片");
            } else {
                uploadPaths.clear();
                uploadPaths.addAll(materialImgs);
                // Removes safe-box entries, stepping the index back after each removal: ["[x]#5",
                // "p1.jpg", "[y]#6"] leaves ["p1.jpg"] to upload, and the extra-pics callback then
                // submits.
                for (int i = 0; i < uploadPaths.size(); i++) {
                    if (uploadPaths.get(i).contains("#")) {
                        uploadPaths.remove(i);
                        i--;
                    }

                }
                if (uploadPaths == null && materialImgs != null) {
                    submitMaterialData(brandName, trademarkDesc, registerCode, selectedServiceItems, selectedServiceItems2 ,applicantName, nationality, socialCreditCode, businessAddress, applicantEmail, coApplicantName);
                } else if (uploadPaths.size() == 0 && materialImgs.size() > 0) {
                    submitMaterialData(brandName, trademarkDesc, registerCode, selectedServiceItems, selectedServiceItems2 ,applicantName, nationality, socialCreditCode, businessAddress, applicantEmail, coApplicantName);
                } else {
                    uploadMaterialImages();
                }
            }
        }
        else if (selectedServiceItems2 != null && selectedServiceItems2.size() != 0){
            if (applicantName.equals("")) {
                ToastUtils.showHiddenIconToast(getContext(), "请输入申请人名称");
            } else if (businessAddress.equals("")) {
                ToastUtils.showHiddenIconToast(getContext(), "请输入营业执照所在地址");
            } else if (materialImgs.size() == 0) {
                ToastUtils.showHiddenIconToast(getContext(), "请上传材料信息图片");
            } else {
                uploadPaths.clear();
                uploadPaths.addAll(materialImgs);
                // Only the loop's first element is tested: if it has a "#" it is removed and the
                // index steps back, otherwise a "#" entry at the current index is removed;
                // ["[x]#5", "p1"] ends as ["p1"].
                for (int i = 0; i < uploadPaths.size(); i++) {
                    if (!uploadPaths.get(0).contains("#")) {
                        if (uploadPaths.get(i).contains("#")) {
                            uploadPaths.remove(i);
                        }
                    } else {
                        uploadPaths.remove(0);
                        i--;

                    }
                }
               // Runs before the checks below, also with an empty uploadPaths, in which case it
               // sends zero parts and submitMaterialData is then also called directly.
               uploadMaterialImages();
                if (uploadPaths == null && materialImgs != null) {
                    submitMaterialData(brandName, trademarkDesc, registerCode, selectedServiceItems, selectedServiceItems2 , applicantName, nationality, socialCreditCode, businessAddress, applicantEmail, coApplicantName);
                } else if (uploadPaths.size() == 0 && materialImgs.size() > 0) {
                    submitMaterialData(brandName, trademarkDesc, registerCode, selectedServiceItems, selectedServiceItems2 , applicantName, nationality, socialCreditCode, businessAddress, applicantEmail, coApplicantName);

                }
            }
        } else {
                // Neither service list has items.
                ToastUtils.showHiddenIconToast(getContext(), "请选择服务项目");
            }

    }


    /**
     * Builds submitJson from the snapshot and the upload results: fileList, imgPath, leinum,
     * orderNo, certCode, synOperData with the brand and category tree, and synSubject with the
     * applicant, then sends it with submitFirstMaterial.
     */
    private void submitMaterialData(String brandName, String trademarkDesc, String registerCode, List<CateGrayLevelBean> selectedServiceItems, List<CategroyItemBean.CateGroyList> selectedServiceItems2, String applicantName, String nationality, String socialCreditCode, String businessAddress, String applicantEmail, String coApplicantName) {
        JSONArray materialArray = new JSONArray();
        JSONObject fileJson = new JSONObject();
        JSONObject materialData = new JSONObject();
        JSONObject materialJson = new JSONObject();
        JSONObject isFileJson2 = new JSONObject();


        // Assigned before the try block, so the check at the end passes and the payload is sent
        // with whatever fields were filled before any JSONException.
        submitJson = new JSONObject();
        JSONObject orderJson = new JSONObject();
        JSONArray secondArray = new JSONArray();
        JSONObject secondJson = new JSONObject();
        JSONArray threeArray = new JSONArray();
        new JSONObject();
        try {
            // The brand file entry (type tm_4) takes the first uploaded brand URL and, when
            // present, the safe-box brand id.
            if (licenseUrls != null && !TextFormatUtils.isEmptyOrEmptyJson(licenseUrls.get(0).toString())) {
                isFileJson2.put("downLoadPath", licenseUrls.get(0).toString());
            } else {
                isFileJson2.put("downLoadPath", "");
            }
            isFileJson2.put("fileName", "商标图片");
            isFileJson2.put("fileType", "tm_4");
            if (brandFileIds != null  && brandFileIds.size() > 0) {
               isFileJson2.put("fileId", brandFileIds.get(0).toString());
            }

            // uploadedNum walks brandSampleUrls in step with the material entries that have no
            // "#".
            int uploadedNum = 0;
            for (int i = 0; i < materialImgs.size(); i++) {
                JSONObject isFileJson3 = new JSONObject();
                // Example: materialImgs ["[x]#5", "p1", "p2"] with URLs ["u1", "u2"] gives {fileId
                // 5}, {u1}, {u2}; when brandSampleUrls is null the entries without "#" become
                // empty objects.
                if (materialImgs != null && materialImgs.size() > 0 && materialImgs.get(i).contains("#")) {
                    isFileJson3.put("downLoadPath", "");
                    materialParts = materialImgs.get(i).split("#");
                    isFileJson3.put("fileId", materialParts[1]);
                    isFileJson3.put("fileName", "营业执照");
                    isFileJson3.put("fileType", "tm_2");
                } else if (brandSampleUrls != null && brandSampleUrls.size() > 0) {
                    // the uploaded URLs come in the order of the pictures that were not from the safe box
                    isFileJson3.put("downLoadPath", brandSampleUrls.get(uploadedNum++));
                    isFileJson3.put("fileName", "营业执照");
                    isFileJson3.put("fileType", "tm_2");
                }
                materialArray.put(isFileJson3);

            }
            // The brand entry is appended after all material entries.
            materialArray.put(isFileJson2);
            submitJson.put("fileList", materialArray);
            // Adds to whatever the front-pics callback left in allBrandImgs: the safe-box ids when
            // brandImgs is empty, otherwise the entries of brandImgPaths.
            if (brandImgs != null) {
                if (brandImgs.size() == 0) {
                    allBrandImgs.addAll(brandFileIds);
                } else {
                    allBrandImgs.addAll(brandImgPaths);

                    // Keeps the split of the last "#" entry; brandImg below uses its id part.
                    for (int i = 0; i < allBrandImgs.size(); i++) {
                        if (allBrandImgs.get(i).contains("#")) {
                            brandImgParts = allBrandImgs.get(i).split("#");

                        }
                    }
                }
            } else {
                allBrandImgs.addAll(brandFileIds);
            }
            // Joined with commas and the trailing comma cut off: ["u1", "9"] becomes "u1,9", and
            // an empty list gives "".
            StringBuilder fileNames = new StringBuilder();
            for (String fileName : allBrandImgs) {
                fileNames.append(fileName);
                fileNames.append(",");
            }
            String fileIds = "";
            if (allBrandImgs != null && allBrandImgs.size() > 0) {
                fileIds = fileNames.substring(0, fileNames.length() - 1);
            }

            submitJson.put("imgPath", fileIds);
            // Needs firstServiceCategory, which the service-item result sets together with the
            // selected items.
            submitJson.put("leinum", firstServiceCategory.code);
            submitJson.put("orderNo", orderNo);
            submitJson.put("certCode", socialCreditCode);
            materialData.put("brandDesc", brandName);

            // brandImg comes from the safe-box id when the first brand path has a "#", otherwise
            // from the first uploaded URL; with brandImgs empty it uses the first brandImgPaths
            // entry.
            if (brandImgs != null && brandImgs.size() > 0) {
                if (brandImgPaths.get(0) != null && brandImgPaths.get(0).contains("#")) {
                    if (brandImgParts != null) {

                        materialData.put("brandImg", brandImgParts[1]);

                    }
                } else {
                    materialData.put("brandImg", licenseUrls.get(0).toString());//商标图片
                }
            } else {
                materialData.put("brandImg", brandImgPaths.get(0).toString());//商标图片
            }

            materialData.put("brandName", brandName);
            materialData.put("clientCountry", nationality);
            materialData.put("docType", "2");
            materialData.put("trademarkDesc", trademarkDesc);
            materialData.put("docType", "2");
            materialJson.put("brandDesc1", "");
            materialJson.put("brandDesc2", "");
            materialJson.put("brandDesc3", "");
            // threeList is built from the first service list when it has items, else from the
            // second, whose code comes from threeCode.
            if (selectedServiceItems != null && selectedServiceItems.size() > 0) {
                for (int i = 0; i < selectedServiceItems.size(); i++) {
                    JSONObject code = new JSONObject();
                    code.put("title", selectedServiceItems.get(i).title);
                    code.put("code", selectedServiceItems.get(i).code);
                    threeArray.put(code);
                }
            } else if (selectedServiceItems2 != null && selectedServiceItems2.size() > 0) {
                for (int i = 0; i < selectedServiceItems2.size(); i++) {
                    JSONObject code = new JSONObject();
                    code.put("title", selectedServiceItems2.get(i).title);
                    code.put("code", selectedServiceItems2.get(i).threeCode);
                    threeArray.put(code);
                }
            }
            // Missing second-level data is sent as an empty title and code rather than left out.
            if (secondServiceCategory!=null) {
                secondJson.put("title", secondServiceCategory.title);
                secondJson.put("code", secondServiceCategory.code);
            }else {
                secondJson.put("title", "");
                secondJson.put("code", "");
            }
            secondJson.put("threeList", threeArray);
            secondArray.put(secondJson);
            if (firstServiceCategory != null) {
                fileJson.put("title", firstServiceCategory.title);
                fileJson.put("code", firstServiceCategory.code);
            }
            fileJson.put("twoList", secondArray);
            // The category tree is stored as JSON text inside synOperData, which is the form the
            // check-mode callback parses back with Gson.
            materialData.put("registCategory", fileJson.toString());
            submitJson.put("synOperData", materialData);

            // City and mobile are always sent empty.
            orderJson.put("address", businessAddress);
            orderJson.put("city", "");
            orderJson.put("mobile", "");
            orderJson.put("name", applicantName);
            orderJson.put("email", applicantEmail);
            orderJson.put("coApplicants", coApplicantName);
            submitJson.put("synSubject", orderJson);
            LogHelper.logError("BrandDiaogActivity", submitJson.toString());
            EncryptUtils.encrypt(submitJson.toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (submitJson != null) {
            presenter.submitFirstMaterial(submitJson.toString(),1,getContext());
        }

    }



    /**
     * Check mode just closes the host; edit mode first saves a draft, and saveHistory is
     * asynchronous so finish does not wait for it.
     */
    public void exitPage() {
        if (!TextFormatUtils.isEmptyOrEmptyJson(checkType) && checkType.equals("2")) {
            getActivity().finish();
        } else {
            saveHistory();
            getActivity().finish();
        }
    }

    /**
     * Saves the form as a MaterialHistory draft keyed by login name and orderNo, with list fields
     * joined by commas so handleHistory can split them again.
     */
    private void saveHistory() {
        StringBuffer sb1 = new StringBuffer();
        String sb1Str = "";
        // Brand sample text is licenseUrls joined with commas and the trailing comma removed.
        if (licenseUrls != null) {
            for (int i = 0; i < licenseUrls.size(); i++) {
                sb1.append(licenseUrls.get(i).toString().trim() + ",");

            }
            if (sb1.length() > 0) {
                sb1Str = sb1.substring(0, sb1.length() - 1).toString();
            }
        }
        String loginName = PreferenceUtils.getLoginName(getContext());
        String order_id = orderNo;
        MaterialHistory materialHistory = new MaterialHistory();
        materialHistory.setLogin_name(loginName);
        materialHistory.setOrder_id(order_id);
        // Exit time is stored in milliseconds since the epoch.
        materialHistory.setExit_time(new Date().getTime());
        materialHistory.setMaterial_type(1);
        materialHistory.setBrand_name(edit_brandname.getText().toString().trim());
        materialHistory.setBrand_desc(edit_desc_trademark.getText().toString().trim());
        materialHistory.setBrand_sampleimg(sb1Str);


        // A non-null but empty first list stops the else-if, so in that case no service item is
        // saved.
        if (selectedServiceItems != null) {
            if (selectedServiceItems.size() > 0) {
                materialHistory.setService_item(selectedServiceItems.toString());
            }
        }else if (selectedServiceItems2 != null && selectedServiceItems2.size()>0){
            materialHistory.setService_item(selectedServiceItems2.toString());
        }
        materialHistory.setApplypeople_name(tv_applypeople_name.getText().toString().trim());
        materialHistory.setSocial_code(edit_social_credit_code.getText().toString().trim());
        materialHistory.setAddress(edit_business_license_address.getText().toString().trim());
        materialHistory.setNationality(tv_guoji.getText().toString().trim());
        materialHistory.setEmail(edit_applypeople_email.getText().toString().trim());
        materialHistory.setCommon_name(edit_common_applyperson_name.getText().toString().trim());

        StringBuffer sb3 = new StringBuffer();
        String sb3Str = "";
        // Material entries are joined as they are, "#" tags included: ["p1", "[x]#5"] becomes
        // "p1,[x]#5".
        if (materialImgs != null && materialImgs.size() > 0) {
            for (int i = 0; i < materialImgs.size(); i++) {
                sb3.append(materialImgs.get(i).toString().trim() + ",");

            }
            sb3Str = sb3.substring(0, sb3.length() - 1).toString();
        }

        materialHistory.setMaterial_img(sb3Str);

        // The save result is only logged.
        MaterialHistoryRepository.saveHistory(getContext(), materialHistory, new IQueryCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                handleSaveResult(data);
            }

            private void handleSaveResult(Integer data) {

                Log.e("TAG", "onSuccess");

            }

            @Override
            public void onError(String status) {
                Log.e("TAG", "onError");
            }
        });

    }


}
