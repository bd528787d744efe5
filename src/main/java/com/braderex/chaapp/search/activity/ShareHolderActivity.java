/*
 * Lists a company's shareholders by inflating one row view per partner into a vertical container,
 * with each row's left border chosen from the shareholder type. initView reads the company id and
 * name from the intent. Only when an id is present does it add a draggable button that opens
 * PatentChangeErrorActivity with fromType "3". initData creates the presenter, requests the first
 * page of ten partners and registers the callback that builds the rows, and onDestroy disposes the
 * presenter.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.adapter.ShareholdersInfoAdapter;
import com.braderex.chaapp.search.presenter.PartnerInfoPresenter;
import com.braderex.chaapp.search.view.BezierView;
import com.braderex.chaapp.ui.mine.ParterBean;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.TextFormatUtils;

public class ShareHolderActivity extends BaseActivity {
    @BindView(R.id.linear_bottom_out)
    public LinearLayout linear_bottom_out;
    @BindView(R.id.linear_wrap)
    public LinearLayout linear_wrap;
    @BindView(R.id.tv_companyname)
    public TextView tv_companyname;
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;
    private PartnerInfoPresenter presenter;
    private ParterBean partners;
    private String companyId = "";
    /**
     * Two-element arrays that getLocationOnScreen fills with x and y screen coordinates.
     */
    int[] startLocation = new int[2];
    int[] itemLocation = new int[2];
    @BindView(R.id.view_start)
    public  View view_start;
    public  BezierView holderView;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    private String companyName = "";
    private ShareholdersInfoAdapter adapter;

    @Override
    public void initView() {

        MobclickAgent.onEvent(this, "gudongxinxi_activity");

        setStatusBarTransparent1(toolbar);

        // Both callback paths hide the loading indicator.
        showLoading();

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
        {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHolderActivity.this.finish();
            }
        });

        Intent intent = getIntent();
        // Returning here, or when the id is null below, skips adding the draggable button;
        // companyId keeps whatever was read.
        if(intent == null)
            return;
        companyId = intent.getStringExtra("id");
        companyName = intent.getStringExtra("companyName");
        if(companyId == null)
            return ;

        // The right and bottom margins are given as 8 and 118 dp, converted with
        // DensityUtil.dip2px, and are set before addToLayout is called.
        DraggableLogoButton.setMargins(0, 0,
                DensityUtil.dip2px(this, 8.0F),DensityUtil.dip2px(this, 118.0F));
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareHolderActivity.this, PatentChangeErrorActivity.class);
                intent.putExtra("fromType","3");
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shareholder;
    }
    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
    @Override
    public void initData() {
        presenter = new PartnerInfoPresenter();
        presenter.getPartnerInfo2(companyId,this,"1","10");
        presenter.setPartnerCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {

                hideLoadingDialog();

                // Each success adds rows to linear_bottom_out without removing earlier ones, so
                // rows from every response accumulate.
                partners = (ParterBean) data;


                /**
                 * 设置公司名
                 * */
                    tv_companyname.setText(TextFormatUtils.trimOrDash(companyName));
                // A null response only sets the company name; the loop also needs getList() to
                // return a non-null list.
                if (partners != null) {


                    for (int i = 0; i < partners.getList().size(); i++) {
                        // The row is inflated with a null parent, so the layout params on its root
                        // element are not applied from linear_bottom_out.
                        View view = LayoutInflater.from(ShareHolderActivity.this).inflate(R.layout.itemview, null);
                        View linear_inner = view.findViewById(R.id.linear_inner);
                        TextView shareholder_name = (TextView) view.findViewById(R.id.shareholder_name);
                        TextView ratio_investments = (TextView) view.findViewById(R.id.ratio_investments);
                        TextView tv_shareholder_money = (TextView) view.findViewById(R.id.tv_shareholder_money);
                        linear_bottom_out.addView(view);

                        // The first row gets the same border as a "大股东" row whatever its type.
                        // Later rows match the exact type name, and any unmatched name gets the
                        // same border as "自然人股东".
                        if (i == 0) {
                            linear_inner.setBackground(getResources().getDrawable(R.drawable.left_border_shareholder2));
                        }
                        else
                        if(partners.getList().get(i).getTypeName().equals("自然人股东")){
                            linear_inner.setBackground(getResources().getDrawable(R.drawable.left_border_shareholder3));
                        }
                        else
                        if(partners.getList().get(i).getTypeName().equals("大股东")){
                            linear_inner.setBackground(getResources().getDrawable(R.drawable.left_border_shareholder2));
                        }
                        else
                        if(partners.getList().get(i).getTypeName().equals("企业股东")){
                            linear_inner.setBackground(getResources().getDrawable(R.drawable.left_border_shareholder4));
                        }
                        else
                        {
                            linear_inner.setBackground(getResources().getDrawable(R.drawable.left_border_shareholder3));
                        }

                        shareholder_name.setText(TextFormatUtils.trimOrDash(partners.getList().get(i).getPartnerName()));
                        ratio_investments.setText(TextFormatUtils.trimOrDash(partners.getList().get(i).getContributionRate()));
                        tv_shareholder_money.setText(TextFormatUtils.trimOrDash(partners.getList().get(i).getSubscribedCapital()));
                        // Both positions are read inside the loop right after the row is added,
                        // before any layout pass has run for it.
                        linear_inner.getLocationOnScreen(itemLocation);
                        view_start.getLocationOnScreen(startLocation);

                        int startLoc_X = startLocation[0];
                        int startLoc_Y = startLocation[1];
                        int itemLoc_X = itemLocation[0];
                        int itemLoc_Y = itemLocation[1];
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                // On error the loading indicator is hidden and no rows are added.
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
