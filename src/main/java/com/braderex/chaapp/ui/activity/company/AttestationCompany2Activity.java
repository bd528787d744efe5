/*
 * Typing a company name asks the material presenter for matching names, and tapping one fills the
 * field and then looks up the enterprise id by that name. Each picture goes from the image picker
 * to onActivityResult, which previews it and starts an upload; the upload callback then keeps the
 * returned address. The picked name, the id and both addresses are state shared by the callbacks
 * and submit, which sends nothing until all four are set. Every server callback is registered in
 * initData, and both presenters are disposed in onDestroy.
 */
package com.braderex.chaapp.ui.activity.company;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.MaterialCreditCodeBean;
import com.braderex.chaapp.presenter.CertificationPresenter;
import com.braderex.chaapp.presenter.MaterialSubmitPresenter;
import com.braderex.chaapp.search.adapter.SearchAssociationAdapter;
import com.braderex.chaapp.search.bean.AssociationBean;
import com.braderex.chaapp.ui.view.CertificationDialog;
import com.braderex.chaapp.ui.view.GlideLoader;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 企业认证（认领企业）第二步：输入并从联想中选定企业，上传营业执照和身份证，提交认领申请。
 * The pictures are uploaded when picked; the application sends the enterprise id and name with the
 * two picture addresses. A server refusal is shown in the error bar.
 */
public class AttestationCompany2Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.et_qiye)
    EditText etQiye;
    @BindView(R.id.image_zhizhao)
    ImageView imageZhizhao;
    @BindView(R.id.image_shenfenzheng)
    ImageView imageShenfenzheng;
    @BindView(R.id.btn_renzheng)
    Button btnRenzheng;
    @BindView(R.id.recylerview_association)
    RecyclerView recylerviewAssociation;
    @BindView(R.id.search_history_rc)
    RecyclerView searchHistoryRc;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.line_hint)
    LinearLayout lineHint;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.line_error)
    LinearLayout lineError;
    @BindView(R.id.tv_tdd)
    TextView tvTdd;
    @BindView(R.id.linear_close)
    LinearLayout linearClose;
    @BindView(R.id.tv_zhizhao)
    TextView tvZhizhao;
    @BindView(R.id.tv_shenfenzheng)
    TextView tvShenfenzheng;

    /**
     * Request codes handed to the image picker and matched again in onActivityResult. The license
     * code leads to uploadBackPics and the id-card code leads to uploadSidePics, so each result
     * lands in its own callback.
     */
    private static final int REQUEST_LICENSE = 1;
    private static final int REQUEST_ID_CARD = 2;

    /**
     * Only submits the final application. The material presenter below runs the name suggestions,
     * the id lookup and both uploads, and each of them reports through a callback set in initData.
     */
    private CertificationPresenter certificationPresenter = new CertificationPresenter();
    private MaterialSubmitPresenter materialPresenter = new MaterialSubmitPresenter();
    private SearchAssociationAdapter associationAdapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place and the adapter sees the new
     * items after notifyDataSetChanged.
     */
    private List<AssociationBean> associationList = new ArrayList<>();
    /**
     * Kept in a field so the item click can detach it while it sets the text itself.
     */
    private TextWatcher nameWatcher;
    /**
     * An empty string means not known yet. submit checks these four values, and the text watcher
     * clears the enterprise pair on every edit of the name.
     */
    private String enterpriseId = "";
    private String enterpriseName = "";
    private String licenseUrl = "";
    private String idCardUrl = "";

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attestation_company2;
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
        // The error bar, the history block and the suggestion list start hidden. The list only
        // appears when a lookup returns at least one item.
        llHistory.setVisibility(View.GONE);
        lineError.setVisibility(View.GONE);
        recylerviewAssociation.setVisibility(View.GONE);
        recylerviewAssociation.setLayoutManager(new LinearLayoutManager(this));
        searchHistoryRc.setLayoutManager(new LinearLayoutManager(this));
        imageZhizhao.setOnClickListener(this);
        imageShenfenzheng.setOnClickListener(this);
        btnRenzheng.setOnClickListener(this);
        linearClose.setOnClickListener(this);
        nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing again drops the company picked before.
                enterpriseId = "";
                enterpriseName = "";
                // Non-blank text hides the hint and asks for suggestions on every edit. Blank text
                // brings the hint back and hides the list.
                if (!TextFormatUtils.isEmptyOrEmptyJson(s.toString())) {
                    lineHint.setVisibility(View.GONE);
                    materialPresenter.loadAssociations(s.toString(), "2", AttestationCompany2Activity.this);
                } else {
                    lineHint.setVisibility(View.VISIBLE);
                    recylerviewAssociation.setVisibility(View.GONE);
                }
            }
        };
        etQiye.addTextChangedListener(nameWatcher);
    }

    @Override
    public void initData() {
        associationAdapter = new SearchAssociationAdapter(this, associationList);
        associationAdapter.setOnItemClickListener(new SearchAssociationAdapter.IOnItemClick() {
            @Override
            public void onItemClick(int position) {
                String name = associationList.get(position).businessName;
                // The watcher is detached around setText. Otherwise afterTextChanged would run on
                // the programmatic change, start a new suggestion lookup and show the list again.
                etQiye.removeTextChangedListener(nameWatcher);
                etQiye.setText(name);
                // Puts the cursor after the filled name.
                etQiye.setSelection(name.length());
                etQiye.addTextChangedListener(nameWatcher);
                recylerviewAssociation.setVisibility(View.GONE);
                enterpriseName = name;
                // The enterprise id comes with the credit-code lookup.
                materialPresenter.loadCreditCode(AttestationCompany2Activity.this, name);
            }
        });
        recylerviewAssociation.setAdapter(associationAdapter);
        materialPresenter.setAssociationCallback(new IListCallBack<AssociationBean>() {
            @Override
            public void onSuccess(List<AssociationBean> list) {
                // A null list keeps the previous suggestions, and an empty one hides the list.
                // Errors are ignored, so a failed lookup leaves whatever was shown.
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
        materialPresenter.setCreditCodeCallback(new IDataCallBack<MaterialCreditCodeBean>() {
            @Override
            public void onSuccess(MaterialCreditCodeBean data) {
                // Only the id is set here, because the name came from the tapped item. If the user
                // retypes before this reply arrives, the name stays empty and submit still
                // refuses.
                if (data != null) {
                    enterpriseId = data.id;
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The id stays empty, so a later submit asks for a pick from the list.
                showError(TextUtils.isEmpty(msg) ? "未找到该企业" : msg);
            }
        });
        materialPresenter.setBackPicsCallback(new IListCallBack<String>() {
            @Override
            public void onSuccess(List<String> list) {
                hideLoadingDialog();
                // Only the first returned address is kept. A null or empty list resets it to empty
                // and puts the label back to the upload prompt. On error the earlier address is
                // left as it was.
                licenseUrl = list != null && list.size() > 0 ? list.get(0) : "";
                tvZhizhao.setText(TextUtils.isEmpty(licenseUrl) ? "上传营业执照" : "营业执照已上传");
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                showError(TextUtils.isEmpty(msg) ? "营业执照上传失败" : msg);
            }
        });
        materialPresenter.setSidePicsCallback(new IListCallBack<String>() {
            @Override
            public void onSuccess(List<String> list) {
                hideLoadingDialog();
                // Same rule as the license: the first address, or empty.
                idCardUrl = list != null && list.size() > 0 ? list.get(0) : "";
                tvShenfenzheng.setText(TextUtils.isEmpty(idCardUrl) ? "上传身份证" : "身份证已上传");
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                showError(TextUtils.isEmpty(msg) ? "身份证上传失败" : msg);
            }
        });
        certificationPresenter.setSubmitCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                hideLoadingDialog();
                // Any server message is toasted before the success dialog opens.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showHiddenIconToast(AttestationCompany2Activity.this, msg);
                }
                showSuccessDialog();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                showError(TextUtils.isEmpty(msg) ? "提交失败" : msg);
            }
        });
    }

    /**
     * The bar stays visible until the close button or a valid submit hides it.
     */
    private void showError(String msg) {
        tvError.setText(msg);
        lineError.setVisibility(View.VISIBLE);
    }

    /**
     * "去体验" leads to my certified companies.
     */
    private void showSuccessDialog() {
        // The dialog's action finishes this screen after starting the next one, so going back does
        // not return to the filled form.
        CertificationDialog dialog = new CertificationDialog();
        dialog.setExperienceListener(new CertificationDialog.OnExperienceListener() {
            @Override
            public void onExperience(Dialog d) {
                d.dismiss();
                startActivity(new Intent(AttestationCompany2Activity.this, MyCompanyActivity.class));
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "certification_dialog");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_zhizhao:
                pickPicture(REQUEST_LICENSE);
                break;
            case R.id.image_shenfenzheng:
                pickPicture(REQUEST_ID_CARD);
                break;
            case R.id.linear_close:
                lineError.setVisibility(View.GONE);
                break;
            case R.id.btn_renzheng:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // The checks run in this order and only the first failing one is shown. For example, with
        // a company picked but no pictures, the bar asks for the license first.
        if (TextUtils.isEmpty(enterpriseId) || TextUtils.isEmpty(enterpriseName)) {
            showError("请从联想列表中选择要认证的企业");
        } else if (TextUtils.isEmpty(licenseUrl)) {
            showError("请上传营业执照");
        } else if (TextUtils.isEmpty(idCardUrl)) {
            showError("请上传身份证");
        } else {
            lineError.setVisibility(View.GONE);
            showLoading();
            // The id-card address is passed before the license address.
            certificationPresenter.submitCertification(this, enterpriseId, enterpriseName, idCardUrl, licenseUrl, false);
        }
    }

    /**
     * Opens the picker for a single gallery image, with no camera or video. The selection comes
     * back to onActivityResult with this request code.
     */
    private void pickPicture(int requestCode) {
        com.lcw.library.imagepicker.ImagePicker.getInstance().setTitle("选择照片").showCamera(false).showImage(true).showVideo(false).setImagePaths(null).setMaxCount(1)
                .setImageLoader(new GlideLoader())
                .start(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick returns here, before any loading dialog is shown.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The picker returns paths under "selectItems". Only the first is used, which matches the
        // max count of one.
        List<String> paths = data.getStringArrayListExtra("selectItems");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        String path = paths.get(0);
        File file = new File(path);
        // The file is sent as one multipart part named "uploadfile" under the file's own name.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part[] parts = {MultipartBody.Part.createFormData("uploadfile", file.getName(), body)};
        // The loading dialog is hidden by the matching upload callback. The preview is shown at
        // once, before the upload ends.
        showLoading();
        if (requestCode == REQUEST_LICENSE) {
            ImageLoaderUtils.loadImage(this, path, imageZhizhao);
            materialPresenter.uploadBackPics(parts, this);
        } else if (requestCode == REQUEST_ID_CARD) {
            ImageLoaderUtils.loadImage(this, path, imageShenfenzheng);
            materialPresenter.uploadSidePics(parts, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        certificationPresenter.dispose();
        materialPresenter.dispose();
    }
}
