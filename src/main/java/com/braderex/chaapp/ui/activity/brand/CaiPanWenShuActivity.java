/*
 * Shows the judgment documents for one company and one case type, with a header sentence built
 * from a summary bean passed in the intent. initView reads the intent, renders the header, wires
 * the adapter and starts the load through RiskPresenter. initData registers the callback through
 * which the result reaches this screen. Results are appended to the judgments list that the
 * adapter displays, and a tap opens a detail screen for that item. The presenter is disposed when
 * the activity is destroyed.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandJudgmentBean;
import com.braderex.chaapp.bean.HuiXinRiskInfoBean;
import com.braderex.chaapp.presenter.RiskPresenter;
import com.braderex.chaapp.search.activity.RefereeDocDetailActivity;
import com.braderex.chaapp.search.adapter.RefereeDocAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextSpanUtil;
import com.braderex.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 裁判文书
 */

public class CaiPanWenShuActivity extends BaseActivity implements RefereeDocAdapter.OnItemClickListener {

    @BindView(R.id.tv_string)
    public TextView tvString;
    @BindView(R.id.linear_empty)
    public LinearLayout linear_empty;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.rl_recycle_view)
    public RecyclerView rlRecycleView;
    @BindView(R.id.text_1)
    public TextView text_1;
    /**
     * Created with the field, so initView, which starts the load, and initData, which sets its
     * callback, use the same instance.
     */
    private RiskPresenter presenter = new RiskPresenter();
    private RefereeDocAdapter adapter;
    /**
     * Fixed category key sent with the request from this screen.
     */
    private String category = "cpws";
    private String companyId = "";
    private String caseType = "";
    private boolean isPlaintiff;//是否是原告 false->被告 true->原告
    private int totalCount;//总条数
    /**
     * Backing list shared with the adapter; it is appended to and never replaced, so
     * notifyDataSetChanged picks up the new items.
     */
    private List<BrandJudgmentBean.JudgmentBean> judgments = new ArrayList<>();
    private HuiXinRiskInfoBean.cpwsInfoBean caiPanInfo;

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_caipan_wenshu;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        text_1.setText("暂无裁判文书");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When the intent is absent, companyId and caseType stay as empty strings and the request
        // below still runs with them.
        Intent intent = getIntent();
        if (intent != null) {
            companyId = intent.getStringExtra("id");
            caiPanInfo = (HuiXinRiskInfoBean.cpwsInfoBean) getIntent().getSerializableExtra("caiPanBean");
            // caseType both appears in the header and is passed as a filter in the load request
            // below.
            caseType = caiPanInfo.type;
            isPlaintiff = caiPanInfo.isPlaintiff;
            totalCount = caiPanInfo.count;
            SpannableStringBuilder string;
            // The header states the total and names a 500 cap above that: totalCount 620 gives the
            // wording with the 500 cap and highlights "500", while totalCount 37 gives the plain
            // wording and highlights "37"; the substring and a colour are passed to
            // TextSpanUtil.highlight.
            if (isPlaintiff) {//原告
                if (totalCount > 500) {
                    string = TextSpanUtil.highlight("该企业作为上诉人收到" + caseType + totalCount + "条，最多展示" + "500条", "500", "#FD485E");
                } else {
                    String count = totalCount + "";
                    string = TextSpanUtil.highlight("该企业作为上诉人收到" + caseType + totalCount + "条", count, "#FD485E");
                }
            } else {
                // Same split for the defendant wording, which puts caseType before the cause
                // phrase instead of after the verb.
                if (totalCount > 500) {
                    string = TextSpanUtil.highlight("该企业因" + caseType + "案由被起诉" + totalCount + "条,最多展示" + "500条", "500", "#FD485E");
                } else {
                    String count = totalCount + "";
                    string = TextSpanUtil.highlight("该企业因" + caseType + "案由被起诉" + totalCount + "条", count, "#FD485E");
                }
            }
            tvString.setText(string);
        }
        adapter = new RefereeDocAdapter(this, judgments);
        rlRecycleView.setLayoutManager(new LinearLayoutManager(this));
        rlRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The loading indicator is shown before the request; both callback paths call
        // hideLoadingDialog to end it.
        showLoading();
        presenter.loadJudgmentDetails(this, companyId, category, caseType, isPlaintiff);
    }

    @Override
    public void initData() {
        presenter.setJudgmentCallBack(new IDataCallBack<List<BrandJudgmentBean.JudgmentBean>>() {
            @Override
            public void onSuccess(List<BrandJudgmentBean.JudgmentBean> data) {
                handleJudgments(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingDialog();

                // The empty layout, whose text initView set to the no-documents message, replaces
                // the list, and the server's message is shown as a toast.
                linear_empty.setVisibility(View.VISIBLE);
                rlRecycleView.setVisibility(View.GONE);
                ToastUtil.showToast(CaiPanWenShuActivity.this, errorMsg);
            }

            // Appends rather than replaces, so a second delivery adds to the rows already shown. A
            // null list hides the loading dialog but leaves visibility unchanged; an empty list
            // shows the empty layout.
            public void handleJudgments(List<BrandJudgmentBean.JudgmentBean> judgmentBeen) {
                hideLoadingDialog();
                if (judgmentBeen != null) {
                    judgments.addAll(judgmentBeen);
                    adapter.notifyDataSetChanged();
                    if (judgments.size() > 0) {
                        linear_empty.setVisibility(View.GONE);
                        rlRecycleView.setVisibility(View.VISIBLE);
                    } else {
                        linear_empty.setVisibility(View.VISIBLE);
                        rlRecycleView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the presenter's pending work when the screen is destroyed.
            presenter.dispose();
        }
    }

    @Override
    public void onItemClick(List<BrandJudgmentBean.JudgmentBean> data, int position) {
        // Reads the id from this activity's judgments list at position rather than from the data
        // parameter, so position must index that list; the id is passed as the writId extra.
        Intent intent = new Intent(this, RefereeDocDetailActivity.class);
        intent.putExtra("writId", judgments.get(position).id);
        startActivity(intent);
    }
}
