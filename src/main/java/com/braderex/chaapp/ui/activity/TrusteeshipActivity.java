/*
 * Lists the companies the user has placed in trusteeship and lets the user cancel one, open one or
 * search for more. initData loads the list through TrustEnterprisePresenter, and its callback
 * swaps adapters or toggles the empty-state view. Each row's delete button leads through a confirm
 * dialog to TrusteeshipCancelPresenter, and tapping a row opens TrusteeshipInfoActivity. Search,
 * row details and card scanning all come back through onActivityResult: result code 3 removes a
 * row, a cancelled return reloads the list, and a scanned photo goes through OCR to offer the
 * first company name found as a search. Scanning works only after the OCR access token has
 * arrived.
 */
package com.braderex.chaapp.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.WordSimple;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.ColorPalette;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.TrusteeshipCancelPresenter;
import com.braderex.chaapp.presenter.TrustEnterprisePresenter;
import com.braderex.chaapp.search.BaseRequestListener;
import com.braderex.chaapp.search.SearchActivity;
import com.braderex.chaapp.search.activity.HotSearchHistoryActivity;
import com.braderex.chaapp.ui.adapter.recyclerview.CommonRecyclerAdapter;
import com.braderex.chaapp.ui.adapter.recyclerview.base.RecyclerViewHolder;
import com.braderex.chaapp.ui.dialog.CommomCardDialog;
import com.braderex.chaapp.ui.mine.TrustEnterPrise;
import com.braderex.chaapp.ui.service.RecognizeService;
import com.braderex.chaapp.ui.view.SlideRecyclerView;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.FileUtils2;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.widgets.CommomDialog;

import java.util.ArrayList;
import java.util.List;

public class TrusteeshipActivity extends BaseActivity {
    @BindView(R.id.list_view)
    public SlideRecyclerView recyclerView;

    @BindView(R.id.seach_edit)
    TextView seachEdit;

    @BindView(R.id.button_back)
    public ImageView buttonBack;

    @BindView(R.id.scan)
    public ImageView   scan;

    @BindView(R.id.error_data_txt)
    public LinearLayout noDataTxt;

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    /**
     * Public and reused: onActivityResult calls loadTrustEnterprises on it again to refresh the
     * list after a cancelled return.
     */
    public TrustEnterprisePresenter listPresenter;
    private CommonRecyclerAdapter adapter;
    /**
     * The list the adapter shows. A full load replaces it with the presenter's list, while
     * removals edit it in place, so the rows after a removed one move up by one position.
     */
    private List<TrustEnterPrise>  enterprises;
    /**
     * Shared by the search box, row taps and the scanned-card search, so every return from those
     * screens lands in the same onActivityResult branches.
     */
    private static final int REQUEST_CODE_DETAIL = 1;
    /**
     * Request code for CameraActivity; a RESULT_OK return starts OCR on the saved photo.
     */
    private static final int REQUEST_CODE_SCAN   = 128;
    private Integer pageNum = 1;
    /**
     * When true, a non-empty load refills the existing list and adapter instead of building a new
     * adapter.
     */
    private boolean isRefresh;
    private TrusteeshipCancelPresenter cancelPresenter;
    private CommomDialog               commonDialog;
    private CommomCardDialog           cardDialog;
    /**
     * Cleared before each OCR pass and filled with the matching recognized lines; index 0 is shown
     * in the dialog and also used as the search key.
     */
    private List<String> companyNames = new ArrayList<>();
    /**
     * Set only by the OCR token callback and read through isTokenReady before each scan.
     */
    private boolean tokenReady = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trusteeship;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // Immersion is turned off above, so here the status bar is made transparent against the
        // toolbar instead.
        setStatusBarTransparent1(toolbar);
        MobclickAgent.onEvent(this, "qiyesousuo");
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The loading dialog stays until the list callback's onSuccess or onError hides it.
        showLoading();
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider_trust));
        recyclerView.addItemDecoration(divider);
        seachEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search field works only as a button: the keyboard is hidden and focus
                // cleared before the history screen opens, and a cancelled return from it reloads
                // the list.
                KeyboardUtils.hideSoftInput(TrusteeshipActivity.this, seachEdit);
                KeyboardUtils.clearFocus(seachEdit);
                Intent intent = new Intent(TrusteeshipActivity.this, HotSearchHistoryActivity.class);
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });

        //初始化OCR扫描相关
        initOcr();
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the token arrives, a tap only shows a toast.
                if (!isTokenReady()){
                    return;
                }
                Intent intent = new Intent(TrusteeshipActivity.this, CameraActivity.class);
                // The camera writes its photo to this path, and onActivityResult reads the same
                // path from FileUtils2 for recognition.
                intent.putExtra("outputFilePath",
                        FileUtils2.getPicFile(getApplicationContext()).getAbsolutePath());
                intent.putExtra("contentType", "general");
                startActivityForResult(intent, REQUEST_CODE_SCAN);
            }
        });
    }

    private boolean isTokenReady() {
        // Shows the toast whenever the check fails, so callers don't need to report it themselves.
        if (!tokenReady){
            ToastUtils.showTextToastDuration(getApplicationContext(),"token还未成功获取",
                    Toast.LENGTH_LONG).show();
        }
        return tokenReady;
    }

    private void initOcr() {
        // Requests the OCR access token with an API key and secret. Only onResult sets tokenReady;
        // onError just prints the error, so scanning stays disabled for this screen.
        OCR.getInstance(getApplicationContext()).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                handleAccessToken(result);
            }

            public void handleAccessToken(AccessToken result) {
                // The token string itself is not kept; only the flag matters to this screen.
                result.getAccessToken();
                tokenReady = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext(),  "YOUR_OCR_API_KEY",
                "YOUR_OCR_SECRET_KEY");
    }

    @Override
    public void initData() {
        listPresenter = new TrustEnterprisePresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                hideLoadingDialog();
                // The unchecked cast relies on the presenter delivering a List of TrustEnterPrise
                // or null.
                List<TrustEnterPrise> list = (List<TrustEnterPrise>) o;
                // A null list shows the empty view here and then also reaches the final else
                // branch below.
                if (list == null) {
                    noDataTxt.setVisibility(View.VISIBLE);
                }
                if (list != null && list.size() > 0) {
                    noDataTxt.setVisibility(View.GONE);
                    // A refresh keeps the adapter and its list object and copies the new rows into
                    // it. Otherwise the presenter's list becomes enterprises, and a new
                    // TrusteeshipAdapter assigns its row colors.
                    if (isRefresh) {
                        enterprises.clear();
                        enterprises.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        enterprises = list;
                        adapter = new TrusteeshipAdapter(TrusteeshipActivity.this, enterprises);
                        recyclerView.setAdapter(adapter);
                    }
                } else if (list != null && list.size() == 0) {
                    // An empty result still installs an adapter, one whose convert does nothing,
                    // so rows from an earlier load disappear.
                    enterprises = list;
                    adapter = new CommonRecyclerAdapter<TrustEnterPrise>(TrusteeshipActivity.this,
                            R.layout.item_trusteeship, enterprises) {
                        @Override
                        protected void convert(RecyclerViewHolder holder, TrustEnterPrise contact, int position) {

                        }
                    };
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    if (list.size() == 0) {
                        noDataTxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Reached only when list is null; the empty view is shown only if no earlier
                    // load has set enterprises.
                    if (enterprises == null) {
                        noDataTxt.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onError(int i, String s) {
                // Any load error shows the empty view, while rows from an earlier load stay on
                // screen.
                noDataTxt.setVisibility(View.VISIBLE);
                hideLoadingDialog();

            }
        });

        listPresenter.loadTrustEnterprises(this);
    }


    /**
     * Row adapter for the trusteeship list; as an inner class it reaches the activity's list,
     * dialogs and startActivityForResult.
     */
    public class TrusteeshipAdapter extends CommonRecyclerAdapter<TrustEnterPrise> {

        public TrusteeshipAdapter(Context context, List<TrustEnterPrise> datas) {
            super(context, R.layout.item_trusteeship, datas);
            // Colors are assigned once, when the adapter is built, so after a removal the
            // remaining rows keep their colors instead of shifting.
            assignBgColors();
        }

        private void assignBgColors() {
            if (mDatas==null ||mDatas.size()==0){
                return;
            }
            for (int i = 0; i < mDatas.size(); i++) {
                // Cycles through the palette by index: with a 3-color palette, rows 0 to 4 get
                // colors 0, 1, 2, 0, 1.
                mDatas.get(i).bgColor = ColorPalette.BG_COLORS[i%ColorPalette.BG_COLORS.length];
            }
        }
        @Override
        protected void convert(RecyclerViewHolder holder, final TrustEnterPrise enterprise, final int position) {
            holder.setText(R.id.trust_name_txt, enterprise.name);
            // A missing representative, including the literal text null, is shown as --.
            if (enterprise.operName == null
                    || enterprise.operName.equals("")
                    || enterprise.operName.equals("null")) {
                holder.setText(R.id.trust_represent_txt, "--");
            } else {
                holder.setText(R.id.trust_represent_txt, TextFormatUtils.trimOrDash(enterprise.operName));
            }

            // The capital is shown only when both the amount and the unit are present and are not
            // the text null. For example, amount 500 with unit X shows 500X, while 500 with no
            // unit shows --.
            if (TextUtils.isEmpty(enterprise.getRegCapital()) || "null".equals(enterprise.getRegCapital())) {
                holder.setText(R.id.trust_capital_txt, "--");
            }else {
                if(TextUtils.isEmpty(enterprise.regCapitalUnit) ||"null".equals(enterprise.regCapitalUnit)){
                    holder.setText(R.id.trust_capital_txt, "--");
                }else{
                    holder.setText(R.id.trust_capital_txt, enterprise.getRegCapital() + enterprise.regCapitalUnit);
                }
                }
            if (enterprise.regDate == null || enterprise.regDate.equals("") || enterprise.regDate.equals("null")) {
                holder.setText(R.id.trust_build_time_txt, "--");
            }else{
                holder.setText(R.id.trust_build_time_txt, TextFormatUtils.trimOrDash(enterprise.regDate));
            }
            ImageView view = (ImageView) holder.getView(R.id.trust_company_logo);
            // Rows are recycled, so the name badge hidden here may have been made visible by an
            // earlier row's failed logo load.
            holder.getView(R.id.tv_name).setVisibility(View.GONE);
            ImageLoaderUtils.loadImageWithPlaceholderAndError(
                    TrusteeshipActivity.this,
                    enterprise.orgLogo,
                    view,
                    R.mipmap.company_default2,
                    R.mipmap.company_default2);
            // A second load into the same view carries the listener, which is built with the
            // company name and row position; if the logo fails, the badge appears on the row's
            // assigned color.
            ImageLoaderUtils.loadImageWithListenerAndFallback(
                    mContext.getApplicationContext(),
                    enterprise.getOrgLogo(),
                    view,
                    R.mipmap.company_default2,
                    R.mipmap.company_default2,
                    new BaseRequestListener(enterprise.name, position) {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {

                            TextView view = (TextView) holder.getView(R.id.tv_name);

                            view.setVisibility(View.VISIBLE);
                            view.setText(keyword);
                            view.setBackgroundResource(enterprise.bgColor);
                            // Returning false lets Glide still apply the error drawable to the
                            // image view under the badge.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                            return false;
                        }
                    });
            // Captured as finals so the click handlers below use this row's values; position is
            // the one from this bind.
            final String      companyId = enterprise.companyId;
            final String name = enterprise.name;
            ((TextView) holder.getView(R.id.tv_delete)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmCancel(companyId, position, enterprises);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row without a company id does nothing when tapped. Otherwise the detail
                    // screen gets the name, id and position, and onActivityResult removes the row
                    // at the returned position when the result code is 3.
                    if (companyId != null) {
                        Intent intent = new Intent(TrusteeshipActivity.this, TrusteeshipInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("company_name", name);
                        bundle.putString("company_id", companyId);
                        bundle.putInt("position", position);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_CODE_DETAIL);
                    }
                }
            });
        }
    }

    /**
     * Asks for confirmation before cancelling. Each confirm creates a new
     * TrusteeshipCancelPresenter and stores it in the field, so onDestroy disposes only the latest
     * one.
     */
    public void confirmCancel(String companyId, int position, List<TrustEnterPrise> list) {
        commonDialog = new CommomDialog(TrusteeshipActivity.this, R.style.dialog, "是否确认取消托管该企业名下全部知识产权?",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            cancelPresenter = new TrusteeshipCancelPresenter(new IDataCallBack() {
                                @Override
                                public void onSuccess(Object o) {
                                    if (o != null) {
                                        ToastUtils.showHiddenIconToast(getApplicationContext(), o.toString());
                                    }
                                    // Removes the row by the position captured at bind time, then
                                    // closes the open slide menu and redraws the whole list.
                                    list.remove(position);
                                    recyclerView.closeMenu();
                                    adapter.notifyDataSetChanged();
                                    adapter.notifyItemChanged(position);
                                    if (list == null || list.size() == 0) {
                                        noDataTxt.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {
                                    // Any cancellation error closes the whole screen.
                                    finish();
                                }
                            });
                            cancelPresenter.cancelTrusteeship(companyId,TrusteeshipActivity.this);
                            dialog.dismiss();
                        }
                    }
                });
        commonDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either presenter may be null; the cancel presenter exists only after a confirmed
        // cancellation.
        if (listPresenter != null) {
            listPresenter.dispose();
        }
        if (cancelPresenter != null) {
            cancelPresenter.dispose();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETAIL && resultCode == 3) {
            // A missing position extra reads as 0, while -1 skips the removal.
            int position = data.getIntExtra("position", 0);
            if (position != -1) {
                enterprises.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyDataSetChanged();
                if (enterprises == null || enterprises.size() == 0) {
                    noDataTxt.setVisibility(View.VISIBLE);
                }
            }
        }else if(requestCode == REQUEST_CODE_DETAIL && resultCode == Activity.RESULT_CANCELED){
            // back from a search (the box or a scanned card; no result code): a company may have been hosted there
            listPresenter.loadTrustEnterprises(this);
        }else if(requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK){
            // Old matches are cleared so each scan offers only names from this photo.
            companyNames.clear();
            RecognizeService.recGeneralBasic(getApplicationContext(),
                    FileUtils2.getPicFile(getApplicationContext()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResults(List<WordSimple> result) {
                            if (result.size() > 0) {
                                for (int i = 0; i < result.size(); i++) {
                                    // Keeps every recognized line that contains the word for
                                    // company; only the first such line is offered.
                                    if(result.get(i).getWords().contains("公司")) {
                                        companyNames.add(result.get(i).getWords());
                                    }
                                }
                            }
                            if (companyNames.size() > 0) {
                                showRecognizedCompany(companyNames.get(0));
                            }else {
                                // With no match, the dialog shows a notice instead, and its
                                // confirm button finds companyNames empty and only closes the
                                // dialog.
                                showRecognizedCompany("未能识别到公司信息");
                            }
                        }
                        @Override
                        public void onResult(String result) {
                        }
                    });

        }

    }

    /**
     * On confirm, this searches for the first recognized company rather than the displayed text.
     * Because the search uses REQUEST_CODE_DETAIL, a cancelled return from it reloads the list.
     */
    public void showRecognizedCompany(String name) {
        cardDialog = new CommomCardDialog(TrusteeshipActivity.this, R.style.dialog, name,
                new CommomCardDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            if (companyNames.size() > 0) {
                                String searchKey = companyNames.get(0);
                                if (searchKey != null) {
                                    MobclickAgent.onEvent(getApplicationContext(), "sousuo");
                                    Intent intent = new Intent(TrusteeshipActivity.this, SearchActivity.class);
                                    intent.putExtra("searchKey", searchKey);
                                    intent.putExtra("from_type", 1);
                                    startActivityForResult(intent, REQUEST_CODE_DETAIL);
                                }
                            }
                            dialog.dismiss();
                        }
                    }
                });
        cardDialog.show();
    }

}
