/*
 * Collects company or personal identity data and uploads it. In company mode, typing a name starts
 * an association search. Picking a suggestion sets the name without firing the watcher and
 * requests both the credit code and the company info whose contacts feed the contact picker.
 * showMode swaps the two forms and drops any chosen pictures. onActivityResult receives the
 * pictures and a picked contact. submit checks the current form, encrypts the fields as JSON and
 * uploads them with the two pictures; the upload callback opens the result page and finishes this
 * one on success.
 */
package com.braderex.chaapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CompanyInfoBean;
import com.braderex.chaapp.bean.MaterialCreditCodeBean;
import com.braderex.chaapp.presenter.EquitiesCompanyPresenter;
import com.braderex.chaapp.presenter.MaterialSubmitPresenter;
import com.braderex.chaapp.search.adapter.SearchAssociationAdapter;
import com.braderex.chaapp.search.bean.AssociationBean;
import com.braderex.chaapp.ui.activity.person.AddressPickerDialog;
import com.braderex.chaapp.ui.activity.person.MyAddressSelector;
import com.braderex.chaapp.ui.view.GlideLoader;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 完善主体信息：企业（企业名称联想、统一社会信用代码、联系人、电话、邮箱、推荐人工号、联系地址、
 * 营业执照与组织机构代码证）或个人（姓名、身份证号、手机、邮箱、推荐人工号、联系地址、身份证正反面）。
 * The fields go encrypted as enc_data with the two pictures to /certification/save; the answer is
 * shown on CompleteDiaogActivity ("完善成功" or the server message). MyQiYeInfoActivity shows the
 * same data afterwards (certiftype "2" company, "1" person).
 */
public class CompleteInformationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_qiye_xinxi)
    TextView tvQiyeXinxi;
    @BindView(R.id.tv_geren)
    TextView tvGeren;
    @BindView(R.id.tv_xinyong_code)
    TextView tvXinyongCode;
    @BindView(R.id.tv_lianxiren)
    EditText tvLianxiren;
    @BindView(R.id.tv_lianxiren_phone)
    TextView tvLianxirenPhone;
    @BindView(R.id.iv_shen_fen_zheng_pic_a)
    ImageView ivShenFenZhengPicA;
    @BindView(R.id.iv_shen_fen_zheng_pic_b)
    ImageView ivShenFenZhengPicB;
    @BindView(R.id.tv_gonghao)
    EditText tvGonghao;
    @BindView(R.id.tv_know_renewflow)
    TextView tvKnowRenewflow;
    @BindView(R.id.tv_xinxiname)
    TextView tvXinxiname;
    @BindView(R.id.line_qiye)
    LinearLayout lineQiye;
    @BindView(R.id.line_xingyong)
    LinearLayout lineXingyong;
    @BindView(R.id.tv_shuoquan)
    TextView tvShuoquan;
    @BindView(R.id.linear_lianxi_name)
    LinearLayout linearLianxiName;
    @BindView(R.id.linear_lianxi_phone)
    LinearLayout linearLianxiPhone;
    @BindView(R.id.tv_cailiao)
    TextView tvCailiao;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.linear_tishi)
    LinearLayout linearTishi;
    @BindView(R.id.tv_xingming)
    EditText tvXingming;
    @BindView(R.id.linear_name)
    LinearLayout linearName;
    @BindView(R.id.tv_shenfenzhenghao)
    EditText tvShenfenzhenghao;
    @BindView(R.id.linear_shenfenzhenghao)
    LinearLayout linearShenfenzhenghao;
    @BindView(R.id.tv_my_phone)
    EditText tvMyPhone;
    @BindView(R.id.linear_myphone)
    LinearLayout linearMyphone;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.search_history_rc)
    RecyclerView searchHistoryRc;
    @BindView(R.id.yun_search_view)
    EditText mSearchView;
    @BindView(R.id.recylerview_association)
    RecyclerView recylerviewAssociation;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.tv_lianxiren_youxiang)
    EditText tvLianxirenYouxiang;
    @BindView(R.id.linear_lianxi_youxiang)
    LinearLayout linearLianxiYouxiang;
    @BindView(R.id.switch_btn)
    Switch switchBtn;
    @BindView(R.id.tv_qiyehint)
    TextView tvQiyehint;
    @BindView(R.id.line_shangwu)
    LinearLayout lineShangwu;
    @BindView(R.id.tv_zhucedizhi)
    TextView tvZhucedizhi;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.tv_genggai)
    TextView tvGenggai;
    @BindView(R.id.tv_gonghao_geren)
    EditText tvGonghaoGeren;
    @BindView(R.id.gongsi_dizhi)
    RelativeLayout gongsiDizhi;
    @BindView(R.id.linear_dizhi_gongsi)
    LinearLayout linearDizhiGongsi;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.relat_geren)
    RelativeLayout relatGeren;
    @BindView(R.id.et_address_detail1)
    EditText etAddressDetail1;
    @BindView(R.id.linear_dizhi_geren)
    LinearLayout linearDizhiGeren;
    @BindView(R.id.tv_lianxiren_youxiang_geren)
    EditText tvLianxirenYouxiangGeren;
    @BindView(R.id.line_gongsi_shangwu)
    LinearLayout lineGongsiShangwu;
    @BindView(R.id.switch_btn1)
    Switch switchBtn1;
    @BindView(R.id.line_geren_shangwu)
    LinearLayout lineGerenShangwu;
    @BindView(R.id.tv_xuanze)
    TextView tvXuanze;
    @BindView(R.id.image_sou)
    TextView imageSou;
    @BindView(R.id.view_yx)
    View viewYx;
    @BindView(R.id.tv_xinzeng)
    TextView tvXinzeng;

    /**
     * Three distinct request codes, so onActivityResult can tell the two picture picks and the
     * contact pick apart.
     */
    private static final int REQUEST_PIC_A = 1;
    private static final int REQUEST_PIC_B = 2;
    private static final int REQUEST_LINKMAN = 3;
    /** PersonDiaogActivity answers 666 with the picked contact. */
    private static final int RESULT_LINKMAN = 666;

    private LinearLayout lineGeren;
    private TextView tvSubmit;

    private EquitiesCompanyPresenter presenter = new EquitiesCompanyPresenter();
    private MaterialSubmitPresenter searchPresenter = new MaterialSubmitPresenter();
    private SearchAssociationAdapter associationAdapter;
    /**
     * Shared with associationAdapter and refilled in place on each answer.
     */
    private List<AssociationBean> associationList = new ArrayList<>();
    /**
     * The company picked from the suggestions; every edit of the name clears it, so the contact
     * picker offers contacts only after a company has been picked and not edited since.
     */
    private CompanyInfoBean companyInfo;
    /**
     * Built on first use and reused; addressTarget decides which field the next selection fills.
     */
    private AddressPickerDialog addressSelector;
    private TextView addressTarget;
    /** true: 企业; false: 个人 */
    private boolean companyMode = true;
    /**
     * Local paths of the two pictures: licence and organization code certificate in company mode,
     * ID front and back in person mode. Each is null until picked and is reset by showMode.
     */
    private String picPathA;
    private String picPathB;
    /**
     * Kept so the suggestion click can detach it while it sets the text itself.
     */
    private TextWatcher searchWatcher;

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_information;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lineGeren = findViewById(R.id.line_geren);
        tvSubmit = findViewById(R.id.tv_submit_info);
        // The bound phone is the contact phone unless a company contact is picked.
        tvLianxirenPhone.setText(PreferenceUtils.getDefaultValue(this));
        // The personal phone field starts with the same default value.
        tvMyPhone.setText(PreferenceUtils.getDefaultValue(this));
        llHistory.setVisibility(View.GONE);
        recylerviewAssociation.setVisibility(View.GONE);
        recylerviewAssociation.setLayoutManager(new LinearLayoutManager(this));
        searchHistoryRc.setLayoutManager(new LinearLayoutManager(this));
        linearDizhiGongsi.setVisibility(View.GONE);
        linearDizhiGeren.setVisibility(View.GONE);

        View[] clickable = {tvQiyeXinxi, tvGeren, ivShenFenZhengPicA, ivShenFenZhengPicB, tvKnowRenewflow, imageSou,
                tvXuanze, tvXinzeng, tvGenggai, gongsiDizhi, relatGeren, tvSubmit};
        for (View v : clickable) {
            v.setOnClickListener(this);
        }
        // The switches only show or hide the address inputs; submit sends an address only while
        // the matching switch is on.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                linearDizhiGongsi.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        switchBtn1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                linearDizhiGeren.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A changed name drops the company picked before.
                companyInfo = null;
                // With the credit code cleared, submit refuses the company until one is picked
                // from the list again.
                tvXinyongCode.setText("");
                // Text that isEmptyOrEmptyJson accepts is searched as type "2"; otherwise the
                // suggestion list is hidden.
                if (!TextFormatUtils.isEmptyOrEmptyJson(s.toString())) {
                    searchPresenter.loadAssociations(s.toString(), "2", CompleteInformationActivity.this);
                } else {
                    recylerviewAssociation.setVisibility(View.GONE);
                }
            }
        };
        mSearchView.addTextChangedListener(searchWatcher);
        showMode(true);
    }

    @Override
    public void initData() {
        associationAdapter = new SearchAssociationAdapter(this, associationList);
        associationAdapter.setOnItemClickListener(new SearchAssociationAdapter.IOnItemClick() {
            @Override
            public void onItemClick(int position) {
                String name = associationList.get(position).businessName;
                // Detaching the watcher around setText keeps this change from clearing companyInfo
                // and the credit code or starting another search; setSelection then puts the
                // cursor after the name.
                mSearchView.removeTextChangedListener(searchWatcher);
                mSearchView.setText(name);
                mSearchView.setSelection(name.length());
                mSearchView.addTextChangedListener(searchWatcher);
                recylerviewAssociation.setVisibility(View.GONE);
                // Two requests go out: one fills the credit code field, the other stores
                // companyInfo for the contact picker.
                searchPresenter.loadCreditCode(CompleteInformationActivity.this, name);
                presenter.loadCompanyInfo3(CompleteInformationActivity.this, name);
            }
        });
        recylerviewAssociation.setAdapter(associationAdapter);
        searchPresenter.setAssociationCallback(new IListCallBack<AssociationBean>() {
            @Override
            public void onSuccess(List<AssociationBean> list) {
                // A null list leaves the old suggestions in place; an empty list hides the list.
                if (list != null) {
                    associationList.clear();
                    associationList.addAll(list);
                    associationAdapter.notifyDataSetChanged();
                    recylerviewAssociation.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        searchPresenter.setCreditCodeCallback(new IDataCallBack<MaterialCreditCodeBean>() {
            @Override
            public void onSuccess(MaterialCreditCodeBean data) {
                if (data != null) {
                    tvXinyongCode.setText(TextFormatUtils.trimOrEmpty(data.creditCode));
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        presenter.setCompanyInfoCallback(new IDataCallBack<CompanyInfoBean>() {
            @Override
            public void onSuccess(CompanyInfoBean data) {
                companyInfo = data;
            }

            @Override
            public void onError(int code, String msg) {
                // A failed lookup clears companyInfo, so the choose-contact button shows the
                // no-contacts toast.
                companyInfo = null;
            }
        });
        presenter.setUserDataCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                hideLoadingDialog();
                // The info is marked complete in preferences before the result page opens.
                PreferenceUtils.setInfoComplete(getApplicationContext(), true);
                showResult("完善成功");
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                showResult(TextUtils.isEmpty(msg) ? "提交失败" : msg);
            }
        });
    }

    private void showResult(String msg) {
        Intent intent = new Intent(this, CompleteDiaogActivity.class);
        intent.putExtra("msg", msg);
        startActivity(intent);
        // Only the exact success text finishes this page, so after a failure the form stays filled
        // for another try.
        if ("完善成功".equals(msg)) {
            finish();
        }
    }

    /**
     * Switches between the company and the person form; the two pictures change meaning with it.
     */
    private void showMode(boolean company) {
        companyMode = company;
        tvQiyeXinxi.setSelected(company);
        tvGeren.setSelected(!company);
        view1.setVisibility(company ? View.VISIBLE : View.INVISIBLE);
        view2.setVisibility(company ? View.INVISIBLE : View.VISIBLE);
        lineQiye.setVisibility(company ? View.VISIBLE : View.GONE);
        lineGeren.setVisibility(company ? View.GONE : View.VISIBLE);
        tvXinxiname.setText(company ? "企业信息" : "个人信息");
        tvCailiao.setText(company ? "企业材料（营业执照、组织机构代码证）" : "个人材料（身份证正面、反面）");
        // The pictures are cleared because their meaning changes with the mode, so a picture
        // chosen for one mode is never sent as the other's.
        picPathA = null;
        picPathB = null;
        ivShenFenZhengPicA.setImageResource(android.R.drawable.ic_menu_camera);
        ivShenFenZhengPicB.setImageResource(android.R.drawable.ic_menu_camera);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_qiye_xinxi:
                // Tapping the mode already shown is ignored, so pictures are dropped only on a
                // real switch.
                if (!companyMode) {
                    showMode(true);
                }
                break;
            case R.id.tv_geren:
                if (companyMode) {
                    showMode(false);
                }
                break;
            case R.id.iv_shen_fen_zheng_pic_a:
                pickPicture(REQUEST_PIC_A);
                break;
            case R.id.iv_shen_fen_zheng_pic_b:
                pickPicture(REQUEST_PIC_B);
                break;
            case R.id.tv_know_renewflow:
                startActivity(new Intent(this, ArenewalNoticeActivity.class));
                break;
            case R.id.image_sou: {
                // The search button runs the same association search as typing, on the trimmed
                // text.
                String name = mSearchView.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showHiddenIconToast(this, "请输入企业名称");
                } else {
                    searchPresenter.loadAssociations(name, "2", this);
                }
                break;
            }
            case R.id.tv_xuanze:
                // The contacts on file for the picked company.
                if (companyInfo == null || companyInfo.getLinkMans() == null || companyInfo.getLinkMans().isEmpty()) {
                    ToastUtils.showHiddenIconToast(this, "暂无可选联系人，请新增");
                } else {
                    Intent intent = new Intent(this, PersonDiaogActivity.class);
                    intent.putExtra("list", (Serializable) companyInfo.getLinkMans());
                    startActivityForResult(intent, REQUEST_LINKMAN);
                }
                break;
            case R.id.tv_xinzeng:
                // A new contact: the name is cleared for typing and the phone goes back to the
                // default value.
                tvLianxiren.setText("");
                tvLianxiren.requestFocus();
                tvLianxirenPhone.setText(PreferenceUtils.getDefaultValue(this));
                break;
            case R.id.tv_genggai:
            case R.id.gongsi_dizhi:
                // Both company triggers fill tvAddress; the personal trigger fills tvAddress1.
                showAddressSelector(tvAddress);
                break;
            case R.id.relat_geren:
                showAddressSelector(tvAddress1);
                break;
            case R.id.tv_submit_info:
                submit();
                break;
            default:
                break;
        }
    }

    private void pickPicture(int requestCode) {
        // Picks one image from the gallery, with camera and video off; onActivityResult receives
        // the chosen paths under "selectItems" with this request code.
        com.lcw.library.imagepicker.ImagePicker.getInstance().setTitle("选择照片").showCamera(false).showImage(true).showVideo(false).setImagePaths(null).setMaxCount(1)
                .setImageLoader(new GlideLoader())
                .start(this, requestCode);
    }

    private void showAddressSelector(TextView target) {
        // Set before showing, because one dialog and one listener serve both address fields.
        addressTarget = target;
        // Later calls only change the target and show the existing dialog again.
        if (addressSelector != null) {
            addressSelector.show();
            return;
        }
        addressSelector = new AddressPickerDialog(this);
        addressSelector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, Street street) {
                // Joins the non-null levels with "-": province A, city B, county C and no street
                // give "A-B-C" once the trailing dash is cut. With no level at all, nothing is set
                // and the dialog stays open.
                StringBuilder builder = new StringBuilder();
                if (province != null) {
                    builder.append(province.name + "-");
                }
                if (city != null) {
                    builder.append(city.name + "-");
                }
                if (county != null) {
                    builder.append(county.name + "-");
                }
                if (street != null) {
                    builder.append(street.name + "-");
                }
                if (builder.length() > 1) {
                    addressTarget.setText(builder.substring(0, builder.length() - 1));
                    addressSelector.dismiss();
                }
            }
        });
        addressSelector.setOnDialogCloseListener(new MyAddressSelector.OnDialogCloseListener() {
            @Override
            public void dialogclose() {
                if (addressSelector != null) {
                    addressSelector.dismiss();
                }
            }
        });
        addressSelector.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact answer is handled first and returns, since its code 666 is not RESULT_OK and
        // the check below would drop it.
        if (requestCode == REQUEST_LINKMAN && resultCode == RESULT_LINKMAN && data != null) {
            tvLianxiren.setText(data.getStringExtra("name"));
            tvLianxirenPhone.setText(data.getStringExtra("phone"));
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Only the first path is used, matching the picker's maximum of one.
        List<String> paths = data.getStringArrayListExtra("selectItems");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        if (requestCode == REQUEST_PIC_A) {
            picPathA = paths.get(0);
            ImageLoaderUtils.loadImage(this, picPathA, ivShenFenZhengPicA);
        } else if (requestCode == REQUEST_PIC_B) {
            picPathB = paths.get(0);
            ImageLoaderUtils.loadImage(this, picPathB, ivShenFenZhengPicB);
        }
    }

    private static String text(TextView view) {
        // Trimmed text, so input made only of spaces counts as empty in submit.
        return view.getText().toString().trim();
    }

    private static String address(TextView region, EditText detail) {
        // Region and detail are joined with a space, and the trim drops that space when either
        // part is empty; "" and "Room 5" give "Room 5".
        return (text(region) + " " + text(detail)).trim();
    }

    private static MultipartBody.Part part(String name, String path) {
        // A missing picture gives a null part; in company mode the second picture is optional, so
        // orgLnsFile may be null.
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // The file is sent as form data under its own file name; this method does not check that
        // it exists.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }

    /**
     * Checks the form of the current mode; the first gap shows its toast.
     */
    private void submit() {
        // The checks run in order and the first empty field shows its toast, so nothing is sent
        // while any check fails.
        JSONObject json = new JSONObject();
        try {
            if (companyMode) {
                if (TextUtils.isEmpty(text(mSearchView))) {
                    ToastUtils.showHiddenIconToast(this, "请输入企业名称");
                    return;
                }
                // The credit code is filled only by picking a suggestion and is cleared on any
                // name edit, so this check also requires the name to come from the list.
                if (TextUtils.isEmpty(text(tvXinyongCode))) {
                    ToastUtils.showHiddenIconToast(this, "请从联想列表中选择企业");
                    return;
                }
                if (TextUtils.isEmpty(text(tvLianxiren))) {
                    ToastUtils.showHiddenIconToast(this, "请输入联系人");
                    return;
                }
                // For a company only the licence is required; the organization code picture may be
                // missing.
                if (picPathA == null) {
                    ToastUtils.showHiddenIconToast(this, "请上传营业执照");
                    return;
                }
                json.put("certiftype", "2");
                json.put("etpname", text(mSearchView));
                json.put("licensenumber", text(tvXinyongCode));
                json.put("etplinkman", text(tvLianxiren));
                // The contact phone, email and referee are sent even when empty.
                json.put("contactmobile", text(tvLianxirenPhone));
                json.put("custMail", text(tvLianxirenYouxiang));
                json.put("referee", text(tvGonghao));
                // With the switch off, the address is sent as an empty string rather than left
                // out.
                json.put("address", switchBtn.isChecked() ? address(tvAddress, etAddressDetail) : "");
            } else {
                if (TextUtils.isEmpty(text(tvXingming))) {
                    ToastUtils.showHiddenIconToast(this, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(text(tvShenfenzhenghao))) {
                    ToastUtils.showHiddenIconToast(this, "请输入身份证号");
                    return;
                }
                if (TextUtils.isEmpty(text(tvMyPhone))) {
                    ToastUtils.showHiddenIconToast(this, "请输入手机号");
                    return;
                }
                if (picPathA == null || picPathB == null) {
                    ToastUtils.showHiddenIconToast(this, "请上传身份证正反面");
                    return;
                }
                json.put("certiftype", "1");
                // The person's name goes under the same etpname key as a company name; certiftype
                // tells them apart.
                json.put("etpname", text(tvXingming));
                json.put("identityno", text(tvShenfenzhenghao));
                json.put("mobile", text(tvMyPhone));
                json.put("custMail", text(tvLianxirenYouxiangGeren));
                json.put("referee", text(tvGonghaoGeren));
                json.put("address", switchBtn1.isChecked() ? address(tvAddress1, etAddressDetail1) : "");
            }
            // The whole JSON becomes one encrypted string; showLoading runs only after every check
            // has passed, so a failed check leaves no dialog.
            String encData = EncryptUtils.encrypt(json.toString());
            showLoading();
            if (companyMode) {
                // The part names depend on the mode, while picPathA and picPathB keep the same
                // positions in the call.
                presenter.uploadUserData(this, part("busLnsFile", picPathA), part("orgLnsFile", picPathB), encData);
            } else {
                presenter.uploadUserData(this, part("idFrtFile", picPathA), part("idRevFile", picPathB), encData);
            }
        } catch (Exception e) {
            // A JSON, encryption or upload-call exception ends here with the generic failure
            // toast.
            e.printStackTrace();
            ToastUtils.showHiddenIconToast(this, "提交失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.dispose();
        searchPresenter.dispose();
    }
}
