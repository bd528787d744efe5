/*
 * Shows one certificate stored in the safe box. The title, file-type icon and bottom buttons come
 * from launch extras, and the detail fields come from a CertProvePresenter request for the
 * certificate's id. Only the first record of the returned list fills the text views, and that same
 * record supplies the ids that the progress button forwards. initData reads the id, title, file
 * type and position that initView stores from the intent.
 */
package com.braderex.chaapp.ui.activity.newsafebox;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CertProveInfoBean;
import com.braderex.chaapp.presenter.CertProvePresenter;
import com.braderex.chaapp.ui.activity.brandtransaction.OverBooKingDetailActivity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class PatentCertificateActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    Toolbar tool_bar;


    @BindView(R.id.iv_safebox_detail2)
    public ImageView iv_safebox_detail;
    @BindView(R.id.tv_toolbar_title)
    public TextView tv_toolbar_title;
    @BindView(R.id.tv_safenew_certname)
    public TextView tv_safenew_certname;
    @BindView(R.id.tv_safebox_certificate_content)
    public TextView tv_safebox_certificate_content;
    @BindView(R.id.tv_safebox_register_date)
    public TextView tv_safebox_register_date;
    @BindView(R.id.tv_safebox_cert_ordernum)
    public TextView tv_safebox_cert_ordernum;
    @BindView(R.id.tv_safebox_cert_worknum)
    public TextView tv_safebox_cert_worknum;
    @BindView(R.id.tv_safebox_cert_contactnum)
    public TextView tv_safebox_cert_contactnum;
    @BindView(R.id.tv_safebox_cert_business_consultant)
    public TextView tv_safebox_cert_business_consultant;
    @BindView(R.id.tv_safebox_cert_consultant_phone)
    public TextView tv_safebox_cert_consultant_phone;
    @BindView(R.id.tv_safebox_cert_agent)
    public TextView tv_safebox_cert_agent;
    @BindView(R.id.tv_safebox_consult_phone)
    public TextView tv_safebox_consult_phone;
    @BindView(R.id.tv_checkprove)
    public TextView tv_checkprove;
    @BindView(R.id.tv_look_jindu)
    public TextView tv_look_jindu;
    @BindView(R.id.linear_bottom_layout)
    public LinearLayout linear_bottom_layout;
    private Intent intent;
    private String id;
    private String titleName;
    private String fileType;
    private String caseCount;
    /**
     * Stays -1 when no position extra was passed, which keeps the progress button from navigating.
     */
    private int position = -1;
    /**
     * Replaced wholesale by the presenter's result. It starts empty so the progress button's check
     * holds before any response.
     */
    private List<CertProveInfoBean> certInfos = new ArrayList<>();
    private CertProvePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patent_certificate;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(this, "zhuanlixufeizhengshuactivity");
        setStatusBarTransparent1(tool_bar);
        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        intent = getIntent();
        if (intent != null) {
            // Each of these extras is read as a String, and missing ones stay null.
            id = intent.getStringExtra("id");
            titleName = intent.getStringExtra("titleName");
            fileType = intent.getStringExtra("fileType");
            caseCount = intent.getStringExtra("caseCount");
            // The same title heads both the toolbar and the certificate name.
            tv_toolbar_title.setText(titleName);
            tv_safenew_certname.setText(titleName);
            // Read only inside the intent check, so position stays -1 when there is no intent.
            position = intent.getIntExtra("position", -1);
        }
        // The bottom buttons appear only when caseCount is non-empty by
        // TextFormatUtils.isEmptyOrEmptyJson and is not the string "0". For example, "3" shows
        // them and "0" hides them.
        if (!TextFormatUtils.isEmptyOrEmptyJson(caseCount) && !caseCount.equals("0")) {
            linear_bottom_layout.setVisibility(View.VISIBLE);
        } else {
            linear_bottom_layout.setVisibility(View.GONE);
        }
        // Matching is exact and case-sensitive, so "PDF" or "JPG" falls through to the
        // unknown-type icon, as does a missing type.
        if (!TextFormatUtils.isEmptyOrEmptyJson(fileType)) {
            if (fileType.equals("jpg") || fileType.equals("png") || fileType.equals("jpeg") || fileType.equals("gif")) {
                // Four image extensions share one icon, and the Word and Excel branches each cover
                // both the older and newer extension.
                iv_safebox_detail.setImageResource(R.mipmap.img_def);
            } else if (fileType.equals("doc") || fileType.equals("docx")) {
                iv_safebox_detail.setImageResource(R.mipmap.word_def);
            } else if (fileType.equals("xls") || fileType.equals("xlsx")) {
                iv_safebox_detail.setImageResource(R.mipmap.excel_def);
            } else if (fileType.equals("pdf")) {
                iv_safebox_detail.setImageResource(R.mipmap.pdf_def);
            } else {
                iv_safebox_detail.setImageResource(R.mipmap.unknow_def);
            }
        } else {
            iv_safebox_detail.setImageResource(R.mipmap.unknow_def);
        }

    }

    @Override
    public void initData() {
        //获取证书详情
        presenter = new CertProvePresenter();
        presenter.loadCertInfo(this, id);
        presenter.setCertInfoCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The result is cast unchecked to a list of CertProveInfoBean; a null or empty
                // list leaves the views as laid out.
                certInfos = (List<CertProveInfoBean>) data;
                if (certInfos != null && certInfos.size() > 0) {
                    // Every field reads the first record only, each passed through
                    // TextFormatUtils.trimOrDash.
                    tv_safebox_certificate_content.setText(TextFormatUtils.trimOrDash(certInfos.get(0).productName));
                    tv_safebox_register_date.setText(TextFormatUtils.trimOrDash(certInfos.get(0).downCardDate));
                    tv_safebox_cert_ordernum.setText(TextFormatUtils.trimOrDash(certInfos.get(0).orderId));
                    tv_safebox_cert_worknum.setText(TextFormatUtils.trimOrDash(certInfos.get(0).billNo));
                    tv_safebox_cert_contactnum.setText(TextFormatUtils.trimOrDash(certInfos.get(0).conno));
                    tv_safebox_cert_business_consultant.setText(TextFormatUtils.trimOrDash(certInfos.get(0).followUserName));
                    tv_safebox_cert_consultant_phone.setText(TextFormatUtils.trimOrDash(certInfos.get(0).followUserTel));
                    tv_safebox_cert_agent.setText(TextFormatUtils.trimOrDash(certInfos.get(0).billAgentName));
                    tv_safebox_consult_phone.setText(TextFormatUtils.trimOrDash(certInfos.get(0).billFollowUser));
                }
            }

            // Errors change nothing on screen, leaving the fields as laid out and certInfos as it
            // was.
            @Override
            public void onError(int errorCode, String msg) {

            }
        });
        // Opens the quality management certificate screen whether or not details have loaded.
        tv_checkprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳质量管理体系证书
                Intent intent = new Intent(PatentCertificateActivity.this, QualityManageSystemActivity.class);
                // Forwards the same id, title and file type this screen received, without
                // caseCount or position.
                intent.putExtra("id", id);
                intent.putExtra("titleName", titleName);
                intent.putExtra("fileType", fileType);
                startActivity(intent);
            }
        });
        tv_look_jindu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳到业务跟踪
                Intent intent = new Intent(PatentCertificateActivity.this, OverBooKingDetailActivity.class);
                // Navigates only when a position extra was supplied and certificate info has
                // loaded; otherwise the tap does nothing.
                if (position != -1 && certInfos != null && !certInfos.isEmpty()) {
                    // The tracking screen gets the record's serviceNo as billId and its orderId as
                    // orderNo.
                    intent.putExtra("billId", certInfos.get(0).serviceNo);
                    intent.putExtra("orderNo", certInfos.get(0).orderId);
                    startActivity(intent);
                }
            }
        });
    }
}
