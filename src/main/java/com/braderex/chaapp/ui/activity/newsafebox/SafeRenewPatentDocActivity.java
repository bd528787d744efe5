/*
 * Shows the renewal documents of one record. The header displays the title, a case count and an
 * icon chosen by file type, and a list of server files is loaded through CertProvePresenter into a
 * PatentDocAdapter. The record id, title, type and count come from string intent extras that
 * initView reads; initView must come before initData, which uses them for the request and the
 * "view all" link. That link opens QualityManageSystemActivity with the same id, title and type,
 * and there the id string is parsed as an integer.
 */
package com.braderex.chaapp.ui.activity.newsafebox;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ServerAndFileBean;
import com.braderex.chaapp.presenter.CertProvePresenter;
import com.braderex.chaapp.ui.adapter.PatentDocAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class SafeRenewPatentDocActivity extends BaseActivity {
    private Intent intent;
    private String recordId;
    private String titleName;

    /**
     * fileType picks the header icon and is forwarded to the viewer; caseCount is only shown as
     * the header count.
     */
    private String fileType, caseCount;
    public PatentDocAdapter adapter;
    private CertProvePresenter presenter;
    /**
     * Starts empty, and each successful load replaces it rather than adding to it.
     */
    private List<ServerAndFileBean> serverFiles = new ArrayList<>();
    @BindView(R.id.recycler_doc_detail)
    public RecyclerView recycler_doc_detail;

    @BindView(R.id.tool_bar)
    Toolbar tool_bar;
    @BindView(R.id.tv_toolbar_title)
    public TextView tv_toolbar_title;


    @BindView(R.id.iv_safebox_detail)
    public ImageView iv_safebox_detail;

    @BindView(R.id.tv_safenew_materialname)
    public TextView tv_safenew_materialname;

    @BindView(R.id.tv_check_maerialfile)
    public TextView tv_check_maerialfile;//查看全部


    @BindView(R.id.tv_detail_count)
    public TextView tv_detail_count;

    @Override
    public int getLayoutId() {
        return R.layout.activity_saferenew_patentdoc;
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(this, "xufeiwendangactivity");
        setStatusBarTransparent1(tool_bar);
        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SafeRenewPatentDocActivity.this.finish();
            }
        });

        intent = getIntent();
        if (intent != null) {
            recordId = intent.getStringExtra("id");
            titleName = intent.getStringExtra("titleName");
            fileType = intent.getStringExtra("fileType");
            caseCount = intent.getStringExtra("caseCount");
            tv_detail_count.setText(TextFormatUtils.trimOrDash(caseCount));
            tv_toolbar_title.setText(titleName);
            tv_safenew_materialname.setText(titleName);
        }
        recycler_doc_detail.setLayoutManager(new LinearLayoutManager(this));
        // The icon follows the exact lowercase extension: "gif" gets the image icon, "docx" the
        // Word icon, and "txt" or an empty type the unknown icon.
        if (!TextFormatUtils.isEmptyOrEmptyJson(fileType)) {
            if (fileType.equals("jpg") || fileType.equals("png") || fileType.equals("jpeg")
                    || fileType.equals("gif")) {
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
        presenter = new CertProvePresenter();
        presenter.loadServerFiles(SafeRenewPatentDocActivity.this, recordId);
        // On success the result is cast to a ServerAndFileBean list and a new adapter is built
        // around it each time, replacing whatever the list showed before.
        presenter.setDataCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                serverFiles = (List<ServerAndFileBean>) data;
                adapter = new PatentDocAdapter(SafeRenewPatentDocActivity.this, serverFiles);
                recycler_doc_detail.setAdapter(adapter);
            }

            @Override
            public void onError(int errorCode, String message) {

            }
        });
        tv_check_maerialfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same keys that QualityManageSystemActivity reads; "id" stays a String
                // here and is parsed with Integer.parseInt in that activity.
                Intent intent = new Intent(SafeRenewPatentDocActivity.this, QualityManageSystemActivity.class);
                intent.putExtra("id", recordId);
                intent.putExtra("titleName", titleName);
                intent.putExtra("fileType", fileType);
                startActivity(intent);
            }
        });

    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
}
