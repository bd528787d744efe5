/*
 * Shows one trademark's details. The activity reads an id from its launch intent and asks
 * BrandLogoPresenter for the detail; when the callback arrives it stores the result in
 * brandDetail, fills the header, rebuilds the section list and sets up the hosting button.
 * LogoAdapter draws one flat list in which five section titles are interleaved with the rows of
 * whichever sections are open: expanding inserts a group's child rows after its title, and
 * collapsing removes them. Every bind reads the shared brandDetail field, so a reload after a
 * hosting change or a log-in result comes back through the same callback and redraws the page. A
 * second presenter submits the contact details entered in the trade dialog.
 */
package com.braderex.chaapp.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.ContextUtil;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.MainActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandDetailInfoEntity;
import com.braderex.chaapp.presenter.BrandLogoPresenter;
import com.braderex.chaapp.presenter.EquitiesCompanyPresenter;
import com.braderex.chaapp.search.activity.PatentChangeErrorActivity;
import com.braderex.chaapp.ui.adapter.BrandApproxAdapter;
import com.braderex.chaapp.ui.adapter.BrandPublicAdapter;
import com.braderex.chaapp.ui.adapter.BrandServiceAdapter;
import com.braderex.chaapp.ui.dialog.CommomPatentDialog;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LogoDetailInfoActivity extends BaseActivity {

    @BindView(R.id.logodetail_addtrust)
    public TextView logoDetailAddtrust;
    @BindView(R.id.linear_empty)
    public LinearLayout linearEmpty;
    @BindView(R.id.linear_logodetailad)
    public LinearLayout linearLogoDetailAd;
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linearErrorImageView;
    @BindView(R.id.linear_logoinfo_bottom)
    public LinearLayout linear_logoinfo_bottom;
    @BindView(R.id.linear_logoinfo_dealbottom)
    public LinearLayout linear_logoinfo_dealbottom;
    @BindView(R.id.logodetail_deal)
    public LinearLayout logodetail_deal;
    @BindView(R.id.logodetail_homepage)
    public LinearLayout logodetail_homepage;


    @BindView(R.id.logodetail_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.logodetail_logoview)
    public ImageView logodetailLogoView;
    @BindView(R.id.logodetail_titlename)
    public TextView logodetailTitleName;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;


    /**
     * Replaced on each buildListItems call. expandGroup and toggleGroup notify through this field
     * rather than through their own instance, so it must point at the adapter on screen before
     * either of them runs.
     */
    private LogoAdapter adapter;
    private BrandLogoPresenter brandPresenter;
    /**
     * The last detail handed to the load callback. It is null until a load succeeds, or after one
     * delivers null, and a failed reload leaves the previous value in place. The adapter takes its
     * placeholder branch whenever this is null.
     */
    private BrandDetailInfoEntity brandDetail;
    /**
     * brandById and the three list fields below are overwritten from brandDetail by
     * updateTrustButton and on every bind, so they mirror brandDetail rather than hold state of
     * their own.
     */
    private BrandDetailInfoEntity.BrandById brandById;
    private List<BrandDetailInfoEntity.BrandServiceList> serviceList;
    /**
     * Replaced only when the detail carries an approximate-trademark block; otherwise the value
     * from an earlier bind stays.
     */
    private List<BrandDetailInfoEntity.BrandApproxList.ApproxList> approxList;
    private List<BrandDetailInfoEntity.BrandPublicationList> publicationList;
    /**
     * These three nested adapters are created again each time their section row is bound.
     */
    public BrandServiceAdapter serviceAdapter;
    public BrandApproxAdapter approxAdapter;
    public BrandPublicAdapter publicAdapter;
    /**
     * The launch intent, captured in initView; onDetailLoaded reads the brandName extra from it.
     */
    private Intent intent;
    private CommomPatentDialog patentDialog;
    /**
     * Submits the contact form from the trade dialog. initData registers its callback, so the
     * instance created in initView has to exist first.
     */
    private EquitiesCompanyPresenter equitiesPresenter;


    /**
     * item view types
     */
    private final int TYPE_TITLE =3841;
    /**
     * Each of these values is both an item's getItemType result and the RecyclerView view type, so
     * they must stay distinct; TYPE_TITLE also marks the group headers that expandGroup and
     * toggleGroup look for.
     */
    private final int TYPE_APPLY_INFO =3842;
    private final int TYPE_APPLICANT =3843;
    private final int TYPE_SERVICE =3844;
    private final int TYPE_NOTICE =3845;
    private final int TYPE_APPROX =3846;

    /**
     * The five group titles. A title's index becomes its groupIndex, which toggleGroup maps as 0
     * apply info, 1 applicant, 2 goods/services, 3 notices and 4 approximate marks, so this order
     * must match that mapping.
     */
    String[] tabNames = new String[] {"申请信息","申请人信息","商品/服务项目","商标公告","近似商标"};
    /**
     * Class names in order of class number; formatCategory reads them with the number minus one.
     */
    String[] categoryNames = new String[] {"化工原料试剂","颜料涂料","日化用品","工业油脂燃料","医药制品","金属材料器具","机械设备","手动机械"
            ,"软件产品、科学仪器","医疗器械","家用电器","交通工具","军火烟花","珠宝钟表","乐器","书刊、办公用品","绝缘材料","皮革、雨伞"
            ,"非金属建材","家具、非金属工艺品","厨房器皿洁具","袋篷绳网","纺织用纱、线","布料床上用品","服装鞋帽","服饰用品","地毯挂毯"
            ,"玩具、体育用品","肉、蛋、奶、食用油","糖、茶、糕点、调味品","新鲜蔬果","饮料啤酒","酒","烟草烟具","广告、销售、商业服务",
            "保险、金融、不动产服务","安装修理、建筑装潢服务","电讯、通信服务","旅游、物流服务","材料加工","教育、娱乐服务","科研服务"
            ,"餐饮、住宿服务","医疗、园艺服务","社交、法律服务"};
    /**
     * Overwritten in initData from the id extra. It is sent with every detail load and hosting
     * change, and it is appended to the trade message.
     */
    private String brandId = "";
    /**
     * Filled from the brandName extra only when a detail load succeeds, so a trade message sent
     * before that carries only the id.
     */
    private String brandName = "";
    /**
     * Read from the isFromDeal extra. Only 1 switches to the trade bottom bar; any other value,
     * including the -1 default for a missing extra, keeps the normal bar.
     */
    private int fromDeal = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logodetail_info;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        // initData registers a callback on this presenter, so it has to exist before initData
        // runs.
        equitiesPresenter = new EquitiesCompanyPresenter();
        // The indicator stays up until a detail callback calls hideLoadingDialog.
        showLoading();
        intent = getIntent();
        if(intent!=null){
            fromDeal = intent.getIntExtra("isFromDeal",-1);

        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null){
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoDetailInfoActivity.this.finish();
            }
        });
        if (fromDeal==1) {
            linear_logoinfo_bottom.setVisibility(View.GONE);
            linear_logoinfo_dealbottom.setVisibility(View.VISIBLE);
            logodetail_homepage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts MainActivity without finishing this screen, so going back returns
                    // here.
                    startActivity(new Intent(LogoDetailInfoActivity.this,MainActivity.class));
                }
            });
            logodetail_deal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showContactDialog checks for this message prefix before it sends the text as
                    // order content.
                    showContactDialog("知产交易-我要交易："+brandName+brandId);
                }
            });
        } else {
            linear_logoinfo_bottom.setVisibility(View.VISIBLE);
            linear_logoinfo_dealbottom.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        linearLogoDetailAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prices and strings are parallel one-entry arrays: the SKU name at index 0 goes
                // with the price at index 0.
                int[] prices = {2999};
                String [] strings = {"商标驳回复审"};
                Bundle bundle=new Bundle();
                bundle.putString("commodityName","商标驳回复审");
                bundle.putString("commodityId","10");
                bundle.putStringArray("SKUNAME", strings);
                bundle.putIntArray("price",prices);
                Intent intent = new Intent(LogoDetailInfoActivity.this, BrandCloudActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The static margin call comes before addToLayout, which attaches the floating button to
        // linearErrorImageView along with the error-report click handler.
        DraggableLogoButton.setMargins(0,0,20,218);
        DraggableLogoButton.addToLayout(this, linearErrorImageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogoDetailInfoActivity.this,PatentChangeErrorActivity.class);
                intent.putExtra("fromType","1");
                startActivity(intent);

            }
        });

    }

    @Override
    public void initData() {
        brandId = getIntent().getStringExtra("id");
        if (brandId != null || !"".equals(brandId)) {
            brandPresenter = new BrandLogoPresenter();
            brandPresenter.loadBrandDetail(brandId,this);

            // This callback stays registered. Every later loadBrandDetail call, whether after a
            // hosting change or after a log-in result, comes back here and rebuilds the page.
            brandPresenter.setBrandDetailCallBack(new IDataCallBack<BrandDetailInfoEntity>() {
                @Override
                public void onSuccess(BrandDetailInfoEntity data) {
                    onDetailLoaded(data);
                }
                public void onDetailLoaded(BrandDetailInfoEntity brandDetail){

                    hideLoadingDialog();
                    LogoDetailInfoActivity.this.brandDetail=brandDetail;
                    if (brandDetail!=null){
                        linearEmpty.setVisibility(View.GONE);
                        // The record's image is loaded with the same default drawable used for
                        // both the placeholder and the error case.
                        if (brandDetail.getBrandById()!=null){
                            BrandDetailInfoEntity.BrandById brandById = brandDetail.BrandById;
                            ImageLoaderUtils.loadImageWithPlaceholderAndError(
                                    LogoDetailInfoActivity.this,brandById.imgurl,logodetailLogoView,R.mipmap.logodetail_default,R.mipmap.logodetail_default);
                            logodetailTitleName.setText(TextFormatUtils.trimOrDash(brandById.brandName));
                        }
                        // When the launch intent exists, its brandName extra replaces the title
                        // set above and is kept for the trade message. The record's own name is
                        // used only when there is no intent.
                        if(intent!=null){
                            brandName = intent.getStringExtra("brandName");
                            logodetailTitleName.setText(TextFormatUtils.trimOrDash(brandName));
                        }else {
                            if (brandDetail.getBrandById()!=null){
                                BrandDetailInfoEntity.BrandById brandById = brandDetail.BrandById;
                                logodetailTitleName.setText(TextFormatUtils.trimOrDash(brandById.brandName));
                            }
                        }
                        // Creates a new adapter each time, so after every reload the sections
                        // return to only the first group being open.
                        buildListItems();
                    } else {
                        linearEmpty.setVisibility(View.VISIBLE);
                    }
                    // Also runs when the detail is null; updateTrustButton then returns early and
                    // leaves the button untouched.
                    updateTrustButton();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    hideLoadingDialog();
                    linearEmpty.setVisibility(View.VISIBLE);
                    Log.e("TAG",""+errorMsg);
                    // The sections are still built. On a first load brandDetail is null, so every
                    // row takes the placeholder branch; after a failed reload the earlier detail
                    // is drawn again.
                    buildListItems();

                }
            });
        }

        // Both outcomes of submitOrderInfo clear the loading indicator shown before the submit and
        // report the result in a toast.
        equitiesPresenter.setOrderInfoCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(ContextUtil.getContext(), "提交成功");
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(ContextUtil.getContext(),errorMsg);
            }
        });
    }

    /**
     * Sets the hosting button from addStatus. "0" shows the join label on a blue background and
     * adds hosting on click; "1" shows the hosted label on gray and cancels hosting on click. Any
     * other value leaves the label and listener as they were. Each click acts only if the log-in
     * check passes.
     */
    private void updateTrustButton() {
        brandById = brandDetail != null ? brandDetail.BrandById : null;
        // With no record, nothing below is set, including the add and cancel callbacks.
        if (brandById == null) {
            return;
        }
        if (brandById.addStatus.equals("0")) {
            logoDetailAddtrust.setText("加入托管");
            logoDetailAddtrust.setBackground(getResources().getDrawable(R.drawable.bg_btn_3d7eff_4dp));
        } else if (brandById.addStatus.equals("1")) {
            logoDetailAddtrust.setText("已托管");
            logoDetailAddtrust.setBackground(getResources().getDrawable(R.drawable.tecpro_btn_bg_gray));
        }
        if (brandById.getAddStatus().equals("0")) {
            logoDetailAddtrust.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkLoginStatus(true)) {
                        MobclickAgent.onEvent(LogoDetailInfoActivity.this, "shangbiaotuoguan");
                        brandPresenter.addTrademarkPatent2(brandId, "1",LogoDetailInfoActivity.this);
                    }
                }
            });
        } else if (brandById.getAddStatus().equals("1")) {
            logoDetailAddtrust.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkLoginStatus(true)) {
                        MobclickAgent.onEvent(LogoDetailInfoActivity.this, "shangbiaotuoguan");
                        brandPresenter.cancelTrust(brandId, "1",LogoDetailInfoActivity.this);
                    }
                }
            });
        }
        // Both result callbacks show the server's text and reload the detail. The reload reaches
        // onDetailLoaded, which calls this method again, so the button switches to the new
        // addStatus and these callbacks are registered anew.
        brandPresenter.setAddPatentCallBack(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                onResult(data);
            }

            public void onResult(String result) {
                ToastUtils.showHiddenIconToast(LogoDetailInfoActivity.this, result.toString());
                brandPresenter.loadBrandDetail(brandId,LogoDetailInfoActivity.this);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.showHiddenIconToast(LogoDetailInfoActivity.this, errorMsg.toString());
            }
        });

        brandPresenter.setCancelTrustCallBack(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                onResult(data);

            }

            public void onResult(String result) {
                ToastUtils.showHiddenIconToast(LogoDetailInfoActivity.this, result.toString());
                brandPresenter.loadBrandDetail(brandId,LogoDetailInfoActivity.this);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.showHiddenIconToast(LogoDetailInfoActivity.this, errorMsg.toString());
            }
        });
    }

    /**
     * Builds a two-button prompt. The confirm button closes it and opens BrandCloudActivity with a
     * fixed commodity id and an empty name; the cancel button only closes it.
     */
    private void showUpgradeDialog(String message) {
        NormalDialog.NormalDialogBuilder normalDialogBuilder = new NormalDialog.NormalDialogBuilder(this);
        normalDialogBuilder.setTitle("提示");
        normalDialogBuilder.setMessage(message);
        normalDialogBuilder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(ContextUtil.getContext(), BrandCloudActivity.class);
                intent.putExtra("commodityId", "2642");
                intent.putExtra("commodityName", "");
                startActivity(intent);
            }
        });
        normalDialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        NormalDialog normalDialog = normalDialogBuilder.create(R.layout.dialog_custom_normal);
        normalDialog.show();

    }


    /**
     * Backs the section list with one flat ArrayList of BaseItem: a GroupItem title for each
     * section, each followed by its child row only while expanded. An item's type doubles as the
     * view type, so creation and binding switch on the same constants.
     */
    public class LogoAdapter extends RecyclerView.Adapter {
        private ArrayList<BaseItem> items;

        /**
         * The list is stored, not copied, so addGroup and the expand and collapse code change the
         * caller's list.
         */
        public LogoAdapter(ArrayList<BaseItem> items) {
            this.items = items;
        }

        /**
         * Add group
         */
        public void addGroup(GroupItem groupItem) {
            items.add(groupItem);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }
        /**
         * Inflates a separate layout for each type; each holder looks up its views once, in its
         * constructor.
         */
        public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder2 viewHolder = null;
            View view;

            switch (viewType) {
                case TYPE_TITLE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_logodetail, parent, false);
                    viewHolder = new TitleViewHolder(view);
                    break;
                case TYPE_APPLY_INFO:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_applyinfo, parent, false);
                    viewHolder = new ApplyInfoViewHolder(view);
                    break;
                case TYPE_APPLICANT:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_applypeople_info, parent, false);
                    viewHolder = new ApplicantViewHolder(view);
                    break;
                case TYPE_SERVICE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_servicepro, parent, false);
                    viewHolder = new ServiceViewHolder(view);
                    break;
                case TYPE_NOTICE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logo_info_notice, parent, false);
                    viewHolder = new NoticeViewHolder(view);
                    break;
                case TYPE_APPROX:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circa_trade, parent, false);
                    viewHolder = new ApproxViewHolder(view);
                    break;
                default:
                    break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindItemViewHolder((BaseViewHolder2) viewHolder, position);
        }

        /**
         * Uses placeholders when brandDetail is null and real fields otherwise; title rows are
         * bound the same way in both branches.
         */
        public  void bindItemViewHolder(BaseViewHolder2 holder, final int position) {
            int viewType = getItemViewType(position);
            BaseItem item = items.get(position);
            if(brandDetail == null){
                switch (viewType) {
                    case TYPE_TITLE:
                        final GroupItem groupItem = (GroupItem) item;
                        final TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                        titleViewHolder.titleText.setText(groupItem.title);
                        titleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is captured when the row is bound. It stays current
                                // because every expand or collapse calls notifyDataSetChanged,
                                // which rebinds all rows at their new positions.
                                toggleGroup(groupItem, position);
                            }
                        });

                        if (groupItem.expanded) {
                            titleViewHolder.arrowImage.setImageResource(R.mipmap.expand_up);
                        } else {
                            titleViewHolder.arrowImage.setImageResource(R.mipmap.expand_down);
                        }
                        break;
                    case TYPE_APPLY_INFO:
                        ApplyInfoItem applyInfoItem = (ApplyInfoItem) item;
                        ApplyInfoViewHolder applyInfoViewHolder = (ApplyInfoViewHolder) holder;
                        // Without a detail only the status text is set; the other apply-info
                        // fields keep whatever the layout shows.
                        applyInfoViewHolder.logoStatus.setText(TextFormatUtils.trimOrDash(""));
                        break;
                    case TYPE_APPLICANT:
                        ApplicantItem applicantItem = (ApplicantItem) item;
                        ApplicantViewHolder applicantViewHolder = (ApplicantViewHolder) holder;
                        applicantViewHolder.applicantCnName.setText(TextFormatUtils.trimOrDash(""));
                        applicantViewHolder.applicantCnAddress.setText(TextFormatUtils.trimOrDash(""));
                        applicantViewHolder.applicantEnName.setText(TextFormatUtils.trimOrDash(""));
                        applicantViewHolder.applicantEnAddress.setText(TextFormatUtils.trimOrDash(""));
                        applicantViewHolder.agentName.setText(TextFormatUtils.trimOrDash(""));
                        break;
                    case TYPE_SERVICE:
                        ServiceItem serviceItem = (ServiceItem) item;
                        ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
                        // With no detail loaded, each list section just shows its empty-state
                        // layout.
                        serviceViewHolder.noDataLayout.setVisibility(View.VISIBLE);
                        break;
                    case TYPE_NOTICE:
                        NoticeItem noticeItem = (NoticeItem) item;
                        NoticeViewHolder noticeViewHolder = (NoticeViewHolder) holder;
                        noticeViewHolder.publicNoData.setVisibility(View.VISIBLE);

                        break;
                    case TYPE_APPROX:
                        ApproxItem approxItem = (ApproxItem) item;
                        ApproxViewHolder approxViewHolder = (ApproxViewHolder) holder;
                        approxViewHolder.approxNoData.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }else{
                // The shared fields are refreshed from brandDetail on every bind.
                brandById = brandDetail.BrandById;
                serviceList = brandDetail.BrandServiceList;
                if(brandDetail.BrandApproxList !=null){
                    approxList = brandDetail.BrandApproxList.list;
                }
                publicationList = brandDetail.BrandPublicationList;
                switch (viewType) {
                    case TYPE_TITLE:
                        final GroupItem groupItem = (GroupItem) item;
                        final TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                        titleViewHolder.titleText.setText(groupItem.title);
                        titleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toggleGroup(groupItem, position);
                            }
                        });

                        if (groupItem.expanded) {
                            titleViewHolder.arrowImage.setImageResource(R.mipmap.expand_up);
                        } else {
                            titleViewHolder.arrowImage.setImageResource(R.mipmap.expand_down);
                        }
                        break;
                    case TYPE_APPLY_INFO:
                        ApplyInfoItem applyInfoItem = (ApplyInfoItem) item;
                        ApplyInfoViewHolder applyInfoViewHolder = (ApplyInfoViewHolder) holder;
                        if(brandById != null){
                            applyInfoViewHolder.applyNum.setText(TextFormatUtils.trimOrDash(brandById.regCode));
                            String brandCategory = brandById.intCls;
                            // intCls is the class number as a decimal string and is 1-based, while
                            // categoryNames is 0-based. For example, "25" reads index 24, "服装鞋帽".
                            // The table has 45 entries, so only 1..45 map to a name, and any
                            // other, missing or non-numeric value shows "--".
                            applyInfoViewHolder.registerKind.setText(formatCategory(brandCategory));
                            applyInfoViewHolder.applyDate.setText(TextFormatUtils.trimOrDash(brandById.applyDate));
                            applyInfoViewHolder.firstDate.setText(TextFormatUtils.trimOrDash(brandById.getAnnouncementDate()));
                            applyInfoViewHolder.registerDate.setText(TextFormatUtils.trimOrDash(brandById.regDate));
                        }

                        // The status shown is the first entry of the flow-status list; a missing
                        // or empty list leaves the status text unchanged.
                        if(brandDetail.BrandFlowStatusList != null && !brandDetail.BrandFlowStatusList.isEmpty()){
                          List<BrandDetailInfoEntity.BrandFlowStatusList> flowStatus = brandDetail.getBrandFlowStatusList();
                            applyInfoViewHolder.logoStatus.setText(TextFormatUtils.trimOrDash(flowStatus.get(0).status));
                        }

                        break;
                    case TYPE_APPLICANT:
                        ApplicantItem applicantItem = (ApplicantItem) item;
                        ApplicantViewHolder applicantViewHolder = (ApplicantViewHolder) holder;
                        if(brandById != null) {
                            applicantViewHolder.applicantCnName.setText(TextFormatUtils.trimOrDash(brandById.applicantCN));
                            applicantViewHolder.applicantCnAddress.setText(TextFormatUtils.trimOrDash(brandById.addressCN));
                            applicantViewHolder.applicantEnName.setText(TextFormatUtils.trimOrDash(brandById.applicantEN));
                            applicantViewHolder.applicantEnAddress.setText(TextFormatUtils.trimOrDash(brandById.addressEN));
                            applicantViewHolder.agentName.setText(TextFormatUtils.trimOrDash(brandById.agent));
                        }

                        break;
                    case TYPE_SERVICE:
                        ServiceItem serviceItem = (ServiceItem) item;
                        ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
                        // A new nested adapter and layout manager are attached every time this row
                        // is bound; the notice and approximate sections below do the same.
                        if (serviceList != null && serviceList.size() != 0) {
                            serviceViewHolder.noDataLayout.setVisibility(View.GONE);
                            serviceViewHolder.serviceRecycler.setNestedScrollingEnabled(false);
                            serviceAdapter = new BrandServiceAdapter(LogoDetailInfoActivity.this, serviceList);
                            serviceViewHolder.serviceRecycler.setLayoutManager(new LinearLayoutManager(LogoDetailInfoActivity.this));
                            serviceViewHolder.serviceRecycler.setAdapter(serviceAdapter);
                        } else {
                            serviceViewHolder.noDataLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case TYPE_NOTICE:
                        NoticeItem noticeItem = (NoticeItem) item;
                        NoticeViewHolder noticeViewHolder = (NoticeViewHolder) holder;
                        if (publicationList!= null &&publicationList.size() != 0) {
                            noticeViewHolder.publicNoData.setVisibility(View.GONE);
                            noticeViewHolder.publicRecycler.setNestedScrollingEnabled(false);
                            publicAdapter = new BrandPublicAdapter(LogoDetailInfoActivity.this, publicationList);
                            noticeViewHolder.publicRecycler.setLayoutManager(new LinearLayoutManager(LogoDetailInfoActivity.this));
                            noticeViewHolder.publicRecycler.setAdapter(publicAdapter);
                        } else {
                            noticeViewHolder.publicNoData.setVisibility(View.VISIBLE);
                        }
                        break;
                    case TYPE_APPROX:
                        ApproxItem approxItem = (ApproxItem) item;
                        ApproxViewHolder approxViewHolder = (ApproxViewHolder) holder;
                        if (approxList != null && approxList .size() != 0) {
                            approxViewHolder.approxNoData.setVisibility(View.GONE);
                            approxViewHolder.approxRecycler.setNestedScrollingEnabled(false);
                            approxAdapter = new BrandApproxAdapter(LogoDetailInfoActivity.this, approxList);
                            approxViewHolder.approxRecycler.setLayoutManager(new LinearLayoutManager(LogoDetailInfoActivity.this));
                            approxViewHolder.approxRecycler.setAdapter(approxAdapter);
                        } else {
                            approxViewHolder.approxNoData.setVisibility(View.VISIBLE);
                        }

                        break;
                    default:
                        break;
                }

            }

        }

        /**
         * No bounds check here; formatCategory calls it only after checking the index.
         */
        public String getCategoryName(int categoryId){
            return categoryNames[categoryId];
        }

        /**
         * Returns "<number> 类 - <name>" for a known class and "--" otherwise. For example, "1"
         * gives index 0 and "1 类 - 化工原料试剂", while "46" gives index 45, which is not below 45, so
         * the result is "--".
         */
        private String formatCategory(String brandCategory) {
            int index = TextFormatUtils.parseIntOrZero(brandCategory) - 1;
            return index >= 0 && index < categoryNames.length ? brandCategory + " 类 - " + getCategoryName(index) : "--";
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The row's view type comes from the kind of item stored at that position.
            return items.get(position).getItemType();
        }

        /**
         * Inserts the apply-info child list after each header whose groupIndex matches, whatever
         * that index is, then marks the header expanded and refreshes. The inserted rows are not
         * titles, so the loop steps over them. buildListItems calls it with 0, which leaves six
         * rows: title 0, its apply-info row, then titles 1 to 4.
         */
        public void expandGroup(int groupIndex) {
            for (int i = 0; i < items.size(); i++) {
                BaseItem baseItem = items.get(i);
                if (baseItem.getItemType() == TYPE_TITLE) {
                    GroupItem groupItem = (GroupItem) baseItem;
                    if (groupItem.groupIndex == groupIndex) {
                        items.addAll(i + 1, groupItem.applyInfoItems);
                        groupItem.expanded = true;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * Flips the header's state. Expanding inserts the child list that matches groupIndex 0 to
         * 4 right after the header's position. Collapsing scans the whole list and removes every
         * child whose owning group has the same groupIndex. For example, with the six rows of a
         * fresh build, tapping title 2 at position 3 inserts its service row at position 4.
         */
        private void toggleGroup(GroupItem groupItem, int position) {
            groupItem.expanded = !groupItem.expanded;

            if (groupItem.expanded) {
                if (groupItem.groupIndex == 0) {
                    items.addAll(position + 1, groupItem.applyInfoItems);
                } else if (groupItem.groupIndex == 1) {
                    items.addAll(position + 1, groupItem.applicantItems);
                } else if (groupItem.groupIndex == 2) {
                    items.addAll(position + 1, groupItem.serviceItems);
                } else if (groupItem.groupIndex == 3) {
                    items.addAll(position + 1, groupItem.noticeItems);
                } else if (groupItem.groupIndex == 4) {
                    items.addAll(position + 1, groupItem.approxItems);
                }

            } else {
                // Removing through the Iterator allows deletion while scanning; removing through
                // the list inside a for-each would throw ConcurrentModificationException.
                Iterator<BaseItem> iterator = items.iterator();
                while (iterator.hasNext()) {
                    BaseItem baseItem = iterator.next();
                    if (baseItem.getItemType() == TYPE_APPLY_INFO) {
                        ApplyInfoItem applyInfoItem = (ApplyInfoItem) baseItem;
                        // Matching goes through the owning group's groupIndex, not the child's own
                        // groupIndex field.
                        if (applyInfoItem.group.groupIndex == groupItem.groupIndex) {
                            iterator.remove();
                        }
                    } else if (baseItem.getItemType() == TYPE_APPLICANT) {
                        ApplicantItem applicantItem = (ApplicantItem) baseItem;
                        if (applicantItem.group.groupIndex == groupItem.groupIndex) {
                            iterator.remove();
                        }
                    } else if (baseItem.getItemType() == TYPE_SERVICE) {
                        ServiceItem serviceItem = (ServiceItem) baseItem;
                        if (serviceItem.group.groupIndex == groupItem.groupIndex) {
                            iterator.remove();
                        }
                    }
                    else if (baseItem.getItemType() == TYPE_NOTICE) {
                        NoticeItem noticeItem = (NoticeItem) baseItem;
                        if (noticeItem.group.groupIndex == groupItem.groupIndex) {
                            iterator.remove();
                        }
                    }
                    else if (baseItem.getItemType() == TYPE_APPROX) {
                        ApproxItem approxItem = (ApproxItem) baseItem;
                        if (approxItem.group.groupIndex == groupItem.groupIndex) {
                            iterator.remove();
                        }
                    }



                }
            }
            // Rebinding every row also updates each header's arrow icon and its captured position.
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Creates a new adapter over a new list and attaches it before the groups are added, because
     * expandGroup notifies through the adapter field. Each of the five groups gets one child of
     * every kind, but toggleGroup shows only the kind that matches the group's index.
     */
    private void buildListItems() {
        ArrayList<BaseItem> items = new ArrayList<>();
        adapter = new LogoAdapter(items);
        mRecyclerView.setAdapter(adapter);
        // Build one group per tab
        for (int i = 0; i < tabNames.length; i++) {
            // Build group
            GroupItem groupItem = new GroupItem();
            groupItem.groupIndex = i;
            groupItem.title = tabNames[i];

            // Build group item 申请信息
            ApplyInfoItem applyInfoItem = new ApplyInfoItem();
            applyInfoItem.groupIndex = 0;
            applyInfoItem.group = groupItem;
            groupItem.addApplyInfo(applyInfoItem);

            // Build group item 申请人信息
            ApplicantItem applicantItem = new ApplicantItem();
            applicantItem.groupIndex = 1;
            applicantItem.group = groupItem;
            groupItem.addApplicant(applicantItem);

            // Build group item  商品项服务
            ServiceItem serviceItem = new ServiceItem();
            serviceItem.groupIndex = 2;
            serviceItem.group = groupItem;
            groupItem.addService(serviceItem);

            // Build group item  商标公告
            NoticeItem noticeItem = new NoticeItem();
            noticeItem.groupIndex = 2;
            noticeItem.group = groupItem;
            groupItem.addNotice(noticeItem);

            // Build group item  近似商标
            ApproxItem approxItem = new ApproxItem();
            approxItem.groupIndex = 2;
            approxItem.group = groupItem;
            groupItem.addApprox(approxItem);

            // Add group to list
            adapter.addGroup(groupItem);
        }
        // Expand first group
        adapter.expandGroup(0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created only in initData, hence the null check.
        if (brandPresenter!=null){
            brandPresenter.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 is the log-in prompt (result 4): the account's hosting state.
        if (requestCode == 3 && resultCode == 4) {
            // The reload returns through the detail callback, which redraws the page and the
            // hosting button.
            brandPresenter.loadBrandDetail(brandId,this);
        }
    }

    /**
     * @param tipMsg 提示信息
     *               展示联系人输入弹出框，校验手机号后提交联系信息
     */
    public void showContactDialog(final String tipMsg) {
        // A new dialog is created on each call and kept in patentDialog.
        patentDialog = new CommomPatentDialog(this, R.style.dialog, tipMsg, new CommomPatentDialog.OnCloseListener() {

            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // This overload closes the dialog only when confirm is false; it does nothing when
                // confirm is true.
                if (!confirm) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onClick(Dialog dialog, boolean confirm, String name, String phone, String cotont) {
                // A failed phone check shows a toast and returns without dismissing, so the
                // entered fields stay in place for correction.
                if (TextFormatUtils.isEmptyOrEmptyJson(phone)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "联系人手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isMobileNumber(phone)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入正确的手机号");
                    return;
                }
                String content = "";
                // Only a message carrying the trade prefix is sent as content; otherwise content
                // stays empty. The trade button in initView always builds such a message.
                if (tipMsg.contains("知产交易-我要交易")) {
                    content = tipMsg;
                }

                dialog.dismiss();
                // The indicator stays visible until the submitOrderInfo callback set in initData
                // hides it.
                showLoading();
                equitiesPresenter.submitOrderInfo(LogoDetailInfoActivity.this, name, phone, content);

            }
        });
        patentDialog.show();
    }


    /**
     * A common base lets onCreateViewHolder return any section holder through one type; each
     * subclass reports the same constant as its matching item.
     */
    public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {
        public BaseViewHolder2(View itemView) {
            super(itemView);
        }

        public abstract int getItemType();

    }

    /**
     * The section header row. It holds one list per child kind, and expanded drives both the arrow
     * icon and whether toggleGroup adds or removes rows.
     */
    public class GroupItem extends BaseItem {
        public String title;
        public boolean expanded = false;
        public ArrayList<ApplyInfoItem> applyInfoItems = new ArrayList<>();
        public ArrayList<ApplicantItem> applicantItems = new ArrayList<>();
        public ArrayList<ServiceItem> serviceItems = new ArrayList<>();
        public ArrayList<NoticeItem> noticeItems = new ArrayList<>();
        public ArrayList<ApproxItem> approxItems = new ArrayList<>();

        public void addApplyInfo(ApplyInfoItem applyInfoItem) {
            applyInfoItems.add(applyInfoItem);
        }

        public void addApplicant(ApplicantItem applicantItem) {
            applicantItems.add(applicantItem);
        }

        public void addService (ServiceItem serviceItem) {
            serviceItems.add(serviceItem);
        }

        public void addNotice(NoticeItem noticeItem) {
            noticeItems.add(noticeItem);
        }

        public void addApprox(ApproxItem approxItem) {
            approxItems.add(approxItem);
        }


        @Override
        public int getItemType() {
            return TYPE_TITLE;
        }
    }

    /**
     * For a GroupItem, groupIndex is the tab position that selects which child list to show;
     * collapse finds children through their group reference instead.
     */
    private abstract class BaseItem {
        public int groupIndex;

        public abstract int getItemType();
    }

    /**
     * Holds the title text and the arrow icon, which bind swaps between up and down.
     */
    private class TitleViewHolder extends BaseViewHolder2 {
        private TextView titleText;
        private ImageView arrowImage;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.logodetail_tv_title);
            arrowImage = (ImageView) itemView.findViewById(R.id.epedge_iv_pullup);
        }

        @Override
        public int getItemType() {
            return TYPE_TITLE;
        }
    }

    private class ApplyInfoViewHolder extends BaseViewHolder2 {
        public TextView applyNum;
        public TextView registerKind;
        public TextView logoStatus;
        public TextView applyDate;
        public TextView firstDate;
        public TextView registerDate;

        public ApplyInfoViewHolder(View itemView) {
            super(itemView);
            applyNum = (TextView) itemView.findViewById(R.id.item1_applynum);
            registerKind = (TextView) itemView.findViewById(R.id.item1_registerkind);
            logoStatus = (TextView) itemView.findViewById(R.id.item1_logostatus);
            applyDate = (TextView) itemView.findViewById(R.id.item1_applydate);
            firstDate = (TextView) itemView.findViewById(R.id.item1_firstdate);
            registerDate = (TextView) itemView.findViewById(R.id.item1_registerpdate);
        }

        @Override
        public int getItemType() {
            return TYPE_APPLY_INFO;
        }
    }

    private class ApplicantViewHolder extends BaseViewHolder2 {
        public TextView applicantCnName;
        public TextView applicantCnAddress;
        public TextView applicantEnName;
        public TextView applicantEnAddress;
        public TextView agentName;

        public ApplicantViewHolder(View itemView) {
            super(itemView);
            applicantCnName = (TextView) itemView.findViewById(R.id.item_applychinaname);
            applicantCnAddress = (TextView) itemView.findViewById(R.id.item_applychinaaddress);
            applicantEnName = (TextView) itemView.findViewById(R.id.item_applyenglishname);
            applicantEnAddress = (TextView) itemView.findViewById(R.id.item_applyenglishaddress);
            agentName = (TextView) itemView.findViewById(R.id.item_applyagentname);
        }

        @Override
        public int getItemType() {
            return TYPE_APPLICANT;
        }
    }
    /**
     * Holds a nested list and an empty-state layout; bind changes only the empty-state layout's
     * visibility.
     */
    private class ServiceViewHolder extends BaseViewHolder2 {
       public RecyclerView serviceRecycler;
        public LinearLayout noDataLayout;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            serviceRecycler = (RecyclerView) itemView.findViewById(R.id.brandservice_recycler);
            noDataLayout = (LinearLayout) itemView.findViewById(R.id.linearno_data);

        }
        @Override
        public int getItemType() {
            return TYPE_SERVICE;
        }
    }

    private class NoticeViewHolder extends BaseViewHolder2 {
        public RecyclerView publicRecycler;
        public LinearLayout publicNoData;


        public NoticeViewHolder(View itemView) {
            super(itemView);
            publicRecycler = (RecyclerView) itemView.findViewById(R.id.publicbrand_recycler);
            publicNoData = (LinearLayout) itemView.findViewById(R.id.linearno_data2);

        }
        @Override
        public int getItemType() {
            return TYPE_NOTICE;
        }
    }

    private class ApproxViewHolder extends BaseViewHolder2 {
        public RecyclerView approxRecycler;
        public LinearLayout approxNoData;


        public ApproxViewHolder(View itemView) {
            super(itemView);
            approxRecycler = (RecyclerView) itemView.findViewById(R.id.brandapprox_recycler);
            approxNoData = (LinearLayout) itemView.findViewById(R.id.linearno_data3);

        }
        @Override
        public int getItemType() {
            return TYPE_APPROX;
        }
    }

    /**
     * Each child row keeps a reference to its header so that collapse can find the rows that
     * belong to it; the other child kinds below do the same.
     */
    private class ApplyInfoItem extends BaseItem {
        public GroupItem group;

        @Override
        public int getItemType() {
            return TYPE_APPLY_INFO;
        }
    }

    private class ApplicantItem extends BaseItem {
        public GroupItem group;

        @Override
        public int getItemType() {
            return TYPE_APPLICANT;
        }
    }

    private class ServiceItem extends BaseItem {
        public GroupItem group;

        @Override
        public int getItemType() {
            return TYPE_SERVICE;
        }
    }

    private class NoticeItem extends BaseItem {
        public GroupItem group;

        @Override
        public int getItemType() {
            return TYPE_NOTICE;
        }
    }

    private class ApproxItem extends BaseItem {
        public GroupItem group;

        @Override
        public int getItemType() {
            return TYPE_APPROX;
        }
    }

}
