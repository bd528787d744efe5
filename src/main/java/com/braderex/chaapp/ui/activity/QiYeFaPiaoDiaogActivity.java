/*
 * Collects the invoice details for an order and hands them back to the launching screen as a
 * FaPiaoBean result. onCreate reads the launch extras, binds the views and mirrors each edit field
 * into a String field through a TextWatcher. loadInvoiceData then either fills the form from a
 * SmartRecognizeBean.InvoiceBean passed in the intent, or asks InvoicePresenter for saved data and
 * fills the form in its callbacks. initInvoiceTypeTags builds the invoice-type tags from
 * invoiceKind and certifType, and tapping a tag switches among three layouts that also set
 * invoiceType. Document photos come from a camera/album popup and are uploaded through one of five
 * presenter methods chosen by imageTarget; the returned URLs are stored in fields that the submit
 * validation in onClick reads.
 */
package com.braderex.chaapp.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FaPiaoBean;
import com.braderex.chaapp.bean.MyAddressBean;
import com.braderex.chaapp.bean.SmartRecognizeBean;
import com.braderex.chaapp.presenter.InvoicePresenter;
import com.braderex.chaapp.ui.activity.person.AddressManageActivity;
import com.braderex.chaapp.ui.constant.AppConstants;
import com.braderex.chaapp.ui.view.NestedScrollViewForPull2Refresh;
import com.braderex.chaapp.ui.view.PhotoChoosePopupWindow;
import com.braderex.chaapp.ui.view.PhotoUtils;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.view.LoadingDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements View.OnClickListener itself, so every listener registered with this in onCreate lands
 * in the switch of onClick. The String fields below, not the views, are what onClick mostly
 * validates and copies into invoiceBean.
 */
public class QiYeFaPiaoDiaogActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Intent extra key for invoiceKind, which onCreate reads with a default of 0.
	 */
	public final static String TYPE = "type";
	/**
	 * CERTIF_TYPE and INVOICE_TYPE hold the same strings that onCreate passes as literal keys when
	 * it reads certifType and invoiceType.
	 */
	public final static String CERTIF_TYPE = "certif_type";
	public final static String INVOICE_TYPE = "invoice_type";
	private String selectedType;
	@BindView(R.id.close)
	TextView close;
	@BindView(R.id.scrollView)
	NestedScrollViewForPull2Refresh scrollView;

	@BindView(R.id.im_back)
	ImageView imBack;
	@BindView(R.id.cominfo_check)
	TextView cominfoCheck;

	/**
	 * Section that only showElectronicLayout makes visible; showPaperLayout and showVatLayout both
	 * hide it.
	 */
	@BindView(R.id.linear_pupiao_dianzi)
	public LinearLayout linear_pupiao_dianzi;


	// 分割线
	@BindView(R.id.view)
	View view1;

	@BindView(R.id.view1)
	View view2;
	@BindView(R.id.line_phone)
	LinearLayout linePhone;
	@BindView(R.id.line_email)
	LinearLayout lineEmail;
	// 纸质发票
	@BindView(R.id.line_phone2)
	LinearLayout linePhone2;
	@BindView(R.id.tv_geren)
	TextView tvGeren;

	@BindView(R.id.tv_mingxi)
	TextView tvMingxi;

	@BindView(R.id.et_phone)
	EditText etPhone;

	@BindView(R.id.et_email)
	EditText etEmail;

	/**
	 * Recipient address row. Clicking it opens AddressManageActivity with request code 100,
	 * exactly as linePhone2, lineSpMingcheng and rlAddress do.
	 */
	@BindView(R.id.line_dizhi)
	LinearLayout lineDizhi;
	// 选择标签
	@BindView(R.id.id_flowlayout_money)
	TagFlowLayout idFlowlayoutMoney;
	// 发票抬头
	@BindView(R.id.tv_fapiao_title)
	EditText tvFapiaoTitle;
	@BindView(R.id.tv_fapiao_hao)
	EditText tvFapiaoHao;
	@BindView(R.id.tv_solution)
	TextView tvSolution;

	@BindView(R.id.img_solution)
	ImageView imgSolution;
	// 收票人信息
	@BindView(R.id.rl_address)
	LinearLayout rlAddress;
	@BindView(R.id.et_address)
	TextView etAddress;

	// 收票人信息
	@BindView(R.id.et_phone2)
	TextView etPhone2;
	@BindView(R.id.et_sp_name)
	TextView etSpName;
	/**
	 * Row holding the tax number field. It is hidden when certifType is "2", both during prefill
	 * and at the end of the electronic and paper layouts, while showVatLayout shows it whatever
	 * certifType holds.
	 */
	@BindView(R.id.linear_hao)
	LinearLayout linearHao;

	@BindView(R.id.linear_pupiao_zhizhi)
	public LinearLayout linear_pupiao_zhizhi;

	@BindView(R.id.view3)
	View view3;

	@BindView(R.id.view4)
	View view4;
	@BindView(R.id.view5)
	View view5;
	@BindView(R.id.view6)
	View view6;
	/**
	 * tvZhuanpaio and the lineKaipiao and linearWenjian rows declared below are shown by
	 * showVatLayout and hidden by the other two layouts; lineKaipiaoDz is the exception, since all
	 * three layouts hide it.
	 */
	@BindView(R.id.tv_zhuanpaio)
	TextView tvZhuanpaio;
	@BindView(R.id.et_kp_dz)
	EditText etKpDz;
	@BindView(R.id.et_kp_zc_dz)
	EditText etKpZcDz;
	@BindView(R.id.et_kp_bg_phone)
	EditText etKpBgPhone;
	@BindView(R.id.et_kp_zhang)
	EditText etKpZhang;
	@BindView(R.id.et_kp_zhanghao)
	EditText etKpZhanghao;
	/**
	 * imageA, imageB and imageC preview the documents whose URLs end up in taxpayerProofUrl,
	 * invoiceDataImgUrl and businessLicenceUrl. Tapping one sets imageTarget to slotA, slotB or
	 * slotC before the photo popup opens.
	 */
	@BindView(R.id.image_a)
	ImageView imageA;
	@BindView(R.id.image_b)
	ImageView imageB;
	@BindView(R.id.image_c)
	ImageView imageC;

	/**
	 * image_dianzi and image_zhizhi upload through the fourth and fifth presenter methods, whose
	 * URLs go to businessLicenceUrlC and businessLicenceUrlZhizhi. During prefill, image_zhizhi is
	 * also loaded from businessLicenceUrl.
	 */
	@BindView(R.id.image_dianzi)
	public ImageView image_dianzi;

	@BindView(R.id.image_zhizhi)
	public ImageView image_zhizhi;

	@BindView(R.id.line_sp_mingcheng)
	LinearLayout lineSpMingcheng;
	@BindView(R.id.view0)
	View view0;
	@BindView(R.id.view22)
	View view22;
	@BindView(R.id.line_kaipiao_dz)
	LinearLayout lineKaipiaoDz;

	@BindView(R.id.line_kaipiao_zc_dz)
	LinearLayout lineKaipiaoZcDz;
	@BindView(R.id.line_kaipiao_zhang)
	LinearLayout lineKaipiaoZhang;
	@BindView(R.id.line_kaipiao_zhanghao)
	LinearLayout lineKaipiaoZhanghao;
	@BindView(R.id.line_kaipiao_wenjian)
	LinearLayout lineKaipiaoWenjian;
	@BindView(R.id.linear_wenjian2)
	LinearLayout linearWenjian2;
	@BindView(R.id.linear_wenjian3)
	LinearLayout linearWenjian3;
	@BindView(R.id.line_kaipiao_yingye)
	LinearLayout lineKaipiaoYingye;
	@BindView(R.id.line_kaipiao_zhiliao)
	LinearLayout lineKaipiaoZhiliao;
	@BindView(R.id.linear_wenjian)
	LinearLayout linearWenjian;
	@BindView(R.id.line_kaipiao_bangong_phone)
	LinearLayout lineKaipiaoBangongPhone;
	/**
	 * Created by initInvoiceTypeTags over invoiceTypeNames; the tag position it reports is mapped
	 * to a layout according to invoiceKind.
	 */
	private TagAdapter tagAdapter;
	/**
	 * Labels for the invoice-type tags. initInvoiceTypeTags appends to this list, and onTagClick
	 * reads the label at the clicked position.
	 */
	private List<String> invoiceTypeNames = new ArrayList<>();

	/**
	 * Created on the first showLoading call and reused on later calls.
	 */
	private Dialog loadingDialog;
	/**
	 * Bottom popup with camera, album and cancel options. initUploadPopup builds it during
	 * onCreate, and the image slots in onClick show it.
	 */
	PhotoChoosePopupWindow uploadPopup;
	// 图片选择目标
	private int imageTarget = 1;
	/**
	 * Slot numbers 1 to 5 for imageA, imageB, imageC, image_dianzi and image_zhizhi. They are all
	 * distinct, so each of the five result blocks in onActivityResult matches exactly one slot.
	 */
	private int slotA = 1;
	private int slotB = 2;
	private int slotC = 3;
	private int slotDianzi = 4;
	private int slotZhizhi = 5;
	// 存照相图片的存储地址
	private File cameraFile = null;
	/**
	 * Paths returned by the album picker under the "pathList" extra; only the first entry is used.
	 */
	private ArrayList<String> selectedPaths = new ArrayList<>();
	private String photoPath;
	/**
	 * Local path of the last photo chosen for each slot; the image_dianzi and image_zhizhi slots
	 * also write imagePathA.
	 */
	private String imagePathA = "";
	private String imagePathB = "";
	private String imagePathC = "";
	/**
	 * Single result bean that the submit branch of onClick fills in and returns to the caller as a
	 * Serializable extra.
	 */
	FaPiaoBean invoiceBean = new FaPiaoBean();
	// 发票类型 1=增值税专用发票 2=电子普通发票 3=纸质普通发票
	private String invoiceType = "2";
	/**
	 * Only "1" and "2" are tested below. Prefill replaces it with the smart or server bean's value
	 * when that value is non-empty, and initInvoiceTypeTags chooses the offered tags from it.
	 */
	private String certifType = "1";
	// 发票抬头名称
	private String invoiceHead = "";
	// 计税识别号
	private String invoiceCode = "";
	// 订单号
	private String orderNo = "";
	// 手机号码
	private String phone = "";
	// 邮箱
	private String email = "";
	// 收票人
	private String userName = "";
	// 发票内容明细
	private String content = "";
	/**
	 * Taken from the crmid extra on the local smart-entry route; otherwise taken from the server
	 * bean's crmId.
	 */
	private String crmId = "";
	// 详细地址
	private String address = "";
	// 注册地址
	private String custAddress = "";
	// 客户办公电话
	private String custPhone = "";
	// 纳税人资格证明
	private String taxpayerProofUrl = "";
	// 营业执照
	private String businessLicenceUrl = "";
	/**
	 * URL returned by the fourth upload (image_dianzi); onClick sends it as businessLicence for
	 * electronic invoices.
	 */
	private String businessLicenceUrlC = "";
	/**
	 * URL returned by the fifth upload (image_zhizhi); onClick sends it as businessLicence for
	 * paper invoices.
	 */
	private String businessLicenceUrlZhizhi = "";
	// 开户银行
	private String bankName = "";
	// 银行账号
	private String bankAccount = "";
	// 开票材料
	private String invoiceDataImgUrl = "";
	// 开票地址
	private String invoiceAddress = "";

	private int selectedTagIndex = 0;
	/**
	 * Read from the smartKind extra. The value "1" sends loadInvoiceData down the smart-entry
	 * routes and makes onClick return result code 777 with extra "smartDate" instead of 666 with
	 * "bean".
	 */
	private String smartKind = "0";

	/**
	 * Recognized invoice data from the smartbeans extra. When it is present and isChangeName is
	 * not "1", the form is filled from it without any server request.
	 */
	private SmartRecognizeBean.InvoiceBean smartInvoice;
	private String custName = "";

	/**
	 * From the isChangeName extra. The value "1" sends a smart-entry launch to loadPreInvoiceData
	 * even when smartInvoice is present.
	 */
	private String isChangeName = "0";
	private String crmIdExtra = "";
	/**
	 * Set to 0, 1 or 2 by the TYPE extra; it decides which invoice-type tags exist and how tag
	 * positions map to layouts. Any other value produces no tags at all.
	 */
	private int invoiceKind = 0;

	/**
	 * Created in loadInvoiceData and disposed in onDestroy. It carries the data loads, the five
	 * uploads and all their callbacks.
	 */
	private InvoicePresenter presenter;

	/**
	 * Order matters here. ButterKnife.bind must run after setContentView so the bound fields
	 * exist, and the extras must be read before loadInvoiceData, which branches on smartKind,
	 * smartInvoice and isChangeName.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fapiao_qiye_diaog);

		ButterKnife.bind(this);

		cominfoCheck.setOnClickListener(this);
		imBack.setOnClickListener(this);
		close.setOnClickListener(this);
		tvGeren.setSelected(true);
		tvGeren.setTextColor(Color.parseColor("#3D7EFF"));
		tvMingxi.setSelected(true);
		tvMingxi.setTextColor(Color.parseColor("#3D7EFF"));
		imageA.setOnClickListener(this);
		imageB.setOnClickListener(this);
		imageC.setOnClickListener(this);
		image_dianzi.setOnClickListener(this);
		image_zhizhi.setOnClickListener(this);
		lineSpMingcheng.setOnClickListener(this);
		linePhone2.setOnClickListener(this);
		lineDizhi.setOnClickListener(this);

		// 获取订单号
		orderNo = getIntent().getStringExtra("ORDER_NUM");

		// 智能录入标识
		smartKind = getIntent().getStringExtra("smartKind");
		// Defaults to 0, the case that offers all three invoice types.
		invoiceKind = getIntent().getIntExtra(TYPE, 0);
		invoiceType = getIntent().getStringExtra("invoice_type");
		certifType = getIntent().getStringExtra("certif_type");
		// A missing or empty-JSON extra falls back to certifType "1", and likewise invoiceType
		// falls back to "2" below.
		if (TextFormatUtils.isEmptyOrEmptyJson(certifType)) {
			certifType = "1";
		}
		if (TextFormatUtils.isEmptyOrEmptyJson(invoiceType)) {
			invoiceType = "2";
		}
		custName = getIntent().getStringExtra("custNames");
		// Null when the caller sent no smartbeans extra; loadInvoiceData checks for this before
		// reading from it.
		smartInvoice = (SmartRecognizeBean.InvoiceBean) getIntent().getSerializableExtra("smartbeans");

		isChangeName = getIntent().getStringExtra("isChangeName");
		crmIdExtra = getIntent().getStringExtra("crmid");

		MobclickAgent.onEvent(getApplicationContext(), "");

		rlAddress.setOnClickListener(this);
		// 发票抬头
		tvFapiaoTitle.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			// Every watcher in onCreate does its work only in afterTextChanged, copying the whole
			// text into the matching field. The prefill code's setText calls also pass through
			// these watchers, so the field ends up with the text that was set.
			@Override
			public void afterTextChanged(Editable editable) {
				invoiceHead = editable.toString();
			}
		});

		// 手机号
		etPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				phone = editable.toString();
			}
		});

		// 邮箱
		etEmail.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

				email = editable.toString();
			}
		});
		// 纳税人识别号
		tvFapiaoHao.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				invoiceCode = editable.toString();
			}
		});

		// 开票办公电话
		etKpBgPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				custPhone = editable.toString();
			}
		});
		// 注册地址
		etKpZcDz.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				custAddress = editable.toString();
			}
		});

		// 开户银行
		etKpZhang.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				bankName = editable.toString();
			}
		});

		// 开户账号

		etKpZhanghao.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				bankAccount = editable.toString();
			}
		});

		// 开票地址
		etKpDz.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				invoiceAddress = editable.toString();
			}
		});

		// initUploadPopup runs first so uploadPopup exists before any image slot can be tapped.
		// loadInvoiceData then starts the prefill and registers the presenter callbacks.
		initUploadPopup();
		loadInvoiceData();
	}

	/**
	 * 加载发票数据 - 开票资料
	 */
	private void loadInvoiceData() {
		// There are three routes. With smartKind "1", smartInvoice present and isChangeName not
		// "1", the form is filled locally. With smartKind "1" in any other case,
		// loadPreInvoiceData is called behind a loading dialog and answered by the pre-invoice
		// callback. Any other smartKind calls loadFaPiao, answered by the fapiao callback. Each
		// route leads to initInvoiceTypeTags once the data or an error is in hand.
		presenter = new InvoicePresenter();
		if (!TextFormatUtils.isEmptyOrEmptyJson(smartKind) && smartKind.equals("1")) {
			if (smartInvoice != null && isChangeName.equals("1")) {
				// The order number and the custNames extra go to the pre-invoice request, and the
				// dialog stays up until that callback calls hideLoading.
				presenter.loadPreInvoiceData(this, orderNo, custName);
				showLoading();
			} else if (smartInvoice != null && !"1".equals(isChangeName)) {
				// A non-empty certifType from the recognized data wins over the intent value; for
				// "2", the tax number row is hidden.
				certifType = TextFormatUtils.isEmptyOrEmptyJson(smartInvoice.certifType) ? certifType : smartInvoice.certifType;
				if (!TextFormatUtils.isEmptyOrEmptyJson(certifType) && certifType.equals("1")) {
					tvGeren.setText("");
				} else if (!TextFormatUtils.isEmptyOrEmptyJson(certifType) && certifType.equals("2")) {
					tvGeren.setText("");
					linearHao.setVisibility(View.GONE);
				}

				// The fields take the recognized values as they are, while each view below is
				// written only when its value is non-empty.
				invoiceHead = smartInvoice.invoiceHead;
				invoiceCode = smartInvoice.invoiceCode;

				phone = smartInvoice.phone;
				email = smartInvoice.email;
				userName = smartInvoice.userName;

				// On this route crmId comes from the intent, not from the recognized bean.
				crmId = crmIdExtra;
				custAddress = smartInvoice.custAddr;
				custPhone = smartInvoice.custPhone;
				taxpayerProofUrl = smartInvoice.taxpayerProve;
				businessLicenceUrl = smartInvoice.businessLicence;
				bankName = smartInvoice.bank;
				bankAccount = smartInvoice.bankId;
				invoiceDataImgUrl = smartInvoice.invoiceDataImg;

				invoiceAddress = smartInvoice.invoiceAddress;
				if (!TextFormatUtils.isEmptyOrEmptyJson(invoiceHead)) {
					tvFapiaoTitle.setText(invoiceHead);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(phone)) {
					etPhone.setText(phone);
					etPhone2.setText(phone);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(email)) {
					etEmail.setText(email);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(invoiceCode)) {
					tvFapiaoHao.setText(invoiceCode);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(custAddress)) {
					etKpZcDz.setText(custAddress);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(custPhone)) {
					etKpBgPhone.setText(custPhone);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(bankName)) {
					etKpZhang.setText(bankName);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(bankAccount)) {
					etKpZhanghao.setText(bankAccount);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(taxpayerProofUrl)) {
					ImageLoaderUtils.loadImage(QiYeFaPiaoDiaogActivity.this, taxpayerProofUrl, imageA);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(invoiceDataImgUrl)) {
					ImageLoaderUtils.loadImage(QiYeFaPiaoDiaogActivity.this, invoiceDataImgUrl, imageB);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(businessLicenceUrl)) {
					ImageLoaderUtils.loadImage(QiYeFaPiaoDiaogActivity.this, businessLicenceUrl, imageC);
					ImageLoaderUtils.loadImage(QiYeFaPiaoDiaogActivity.this, businessLicenceUrl, image_zhizhi);
				}

				if (!TextFormatUtils.isEmptyOrEmptyJson(address)) {
					etAddress.setText(address);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(invoiceAddress)) {
					etKpDz.setText(invoiceAddress);
				}

				// The tags are built only after certifType has its final value, because
				// initInvoiceTypeTags chooses the tag set from it.
				initInvoiceTypeTags();
			} else {
				presenter.loadPreInvoiceData(this, orderNo, custName);
				showLoading();
			}
		} else {
			// Without smart entry, the saved invoice data is requested with no loading dialog and
			// with no order number or name.
			presenter.loadFaPiao(getApplicationContext());
		}

		// Callback for loadFaPiao. Success fills the form through handleFaPiao; an error still
		// builds the tags and shows the server message when there is one.
		presenter.setFapiaoCallback(new IDataCallBack<FaPiaoBean>() {
			@Override
			public void onSuccess(FaPiaoBean data) {
				handleFaPiao(data);
			}

			@Override
			public void onError(int errCode, String errMessage) {
				initInvoiceTypeTags();
				if (!TextFormatUtils.isEmptyOrEmptyJson(errMessage)) {
					ToastUtils.showHiddenIconToast(QiYeFaPiaoDiaogActivity.this, errMessage);
				}
			}

			public void handleFaPiao(FaPiaoBean bean) {
				// Same certifType rule as the local route: a non-empty value from the server
				// replaces the current one.
				certifType = TextFormatUtils.isEmptyOrEmptyJson(bean.certifType) ? certifType : bean.certifType;
				if (!TextFormatUtils.isEmptyOrEmptyJson(certifType) && certifType.equals("1")) {
					tvGeren.setText("");
				} else if (!TextFormatUtils.isEmptyOrEmptyJson(certifType) && certifType.equals("2")) {
					tvGeren.setText("");
					linearHao.setVisibility(View.GONE);
				}
				invoiceHead = bean.invoiceHead;
				invoiceCode = bean.invoiceCode;
				phone = bean.phone;
				email = bean.email;
				userName = bean.userName;
				crmId = bean.crmId;
				custAddress = bean.custAddr;
				custPhone = bean.custPhone;
				taxpayerProofUrl = bean.taxpayerProve;
				businessLicenceUrl = bean.businessLicence;
				bankName = bean.bank;
				bankAccount = bean.bankId;
				invoiceDataImgUrl = bean.invoiceDataImg;
				invoiceAddress = bean.invoiceAddress;

				// On the server routes, the recipient address also comes from the bean.
				address = bean.address;
				if (!TextFormatUtils.isEmptyOrEmptyJson(invoiceHead)) {
					tvFapiaoTitle.setText(invoiceHead);
					// A saved title locks its field, and a saved tax number below does the same;
					// the pre-invoice callback fills both without disabling them.
					tvFapiaoTitle.setEnabled(false);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(phone)) {
					etPhone.setText(phone);
					etPhone2.setText(phone);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(email)) {
					etEmail.setText(email);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(invoiceCode)) {
					tvFapiaoHao.setText(invoiceCode);
					tvFapiaoHao.setEnabled(false);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(custAddress)) {
					etKpZcDz.setText(custAddress);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(custPhone)) {
					etKpBgPhone.setText(custPhone);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(bankName)) {
					etKpZhang.setText(bankName);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(bankAccount)) {
					etKpZhanghao.setText(bankAccount);
				}
				// The recipient name is always written through trimOrDash, even when userName is
				// empty, unlike the guarded fields around it.
				etSpName.setText(TextFormatUtils.trimOrDash(bean.userName));
				if (!TextFormatUtils.isEmptyOrEmptyJson(taxpayerProofUrl)) {
					ImageLoaderUtils.loadImage(QiYeFaPiaoDiaogActivity.this, taxpayerProofUrl, imageA);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(invoiceDataImgUrl)) {
					ImageLoaderUtils.loadImage(QiYeFaPiaoDiaogActivity.this, invoiceDataImgUrl, imageB);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(businessLicenceUrl)) {
					ImageLoaderUtils.loadImage(QiYeFaPiaoDiaogActivity.this, businessLicenceUrl, imageC);
					ImageLoaderUtils.loadImage(QiYeFaPiaoDiaogActivity.this, businessLicenceUrl, image_zhizhi);
				}

				if (!TextFormatUtils.isEmptyOrEmptyJson(address)) {
					etAddress.setText(address);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(invoiceAddress)) {
					etKpDz.setText(invoiceAddress);
				}

				// Runs after certifType and the fields are settled, as on the other routes.
				initInvoiceTypeTags();
			}
		});


		// Callback for loadPreInvoiceData. It uses the same field mapping as the fapiao callback,
		// but it also closes the loading dialog on both success and error.
		presenter.setPreInvoiceCallback(new IDataCallBack<FaPiaoBean>() {
			@Override
			public void onSuccess(FaPiaoBean data) {
				handleFaPiao(data);
			}

			@Override
			public void onError(int errCode, String errMessage) {
				hideLoading();
				initInvoiceTypeTags();
				if (!TextFormatUtils.isEmptyOrEmptyJson(errMessage)) {
					ToastUtils.showHiddenIconToast(QiYeFaPiaoDiaogActivity.this, errMessage);
				}
			}

			public void handleFaPiao(FaPiaoBean bean) {
				// Closes the dialog opened by showLoading in loadInvoiceData before the form is
				// filled.
				hideLoading();
				certifType = TextFormatUtils.isEmptyOrEmptyJson(bean.certifType) ? certifType : bean.certifType;
				if (!TextFormatUtils.isEmptyOrEmptyJson(certifType) && certifType.equals("1")) {
					tvGeren.setText("");
				} else if (!TextFormatUtils.isEmptyOrEmptyJson(certifType) && certifType.equals("2")) {
					tvGeren.setText("");
					linearHao.setVisibility(View.GONE);
				}
				invoiceHead = bean.invoiceHead;
				invoiceCode = bean.invoiceCode;
				phone = bean.phone;
				email = bean.email;
				userName = bean.userName;
				crmId = bean.crmId;
				custAddress = bean.custAddr;
				custPhone = bean.custPhone;
				taxpayerProofUrl = bean.taxpayerProve;
				businessLicenceUrl = bean.businessLicence;
				bankName = bean.bank;
				bankAccount = bean.bankId;
				invoiceDataImgUrl = bean.invoiceDataImg;
				invoiceAddress = bean.invoiceAddress;

				address = bean.address;
				if (!TextFormatUtils.isEmptyOrEmptyJson(invoiceHead)) {
					tvFapiaoTitle.setText(invoiceHead);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(phone)) {
					etPhone.setText(phone);
					etPhone2.setText(phone);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(email)) {
					etEmail.setText(email);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(invoiceCode)) {
					tvFapiaoHao.setText(invoiceCode);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(custAddress)) {
					etKpZcDz.setText(custAddress);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(custPhone)) {
					etKpBgPhone.setText(custPhone);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(bankName)) {
					etKpZhang.setText(bankName);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(bankAccount)) {
					etKpZhanghao.setText(bankAccount);
				}
				etSpName.setText(TextFormatUtils.trimOrDash(bean.userName));
				if (!TextFormatUtils.isEmptyOrEmptyJson(taxpayerProofUrl)) {
					ImageLoaderUtils.loadImage(QiYeFaPiaoDiaogActivity.this, taxpayerProofUrl, imageA);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(invoiceDataImgUrl)) {
					ImageLoaderUtils.loadImage(QiYeFaPiaoDiaogActivity.this, invoiceDataImgUrl, imageB);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(businessLicenceUrl)) {
					ImageLoaderUtils.loadImage(QiYeFaPiaoDiaogActivity.this, businessLicenceUrl, imageC);
					ImageLoaderUtils.loadImage(QiYeFaPiaoDiaogActivity.this, businessLicenceUrl, image_zhizhi);
				}

				if (!TextFormatUtils.isEmptyOrEmptyJson(address)) {
					etAddress.setText(address);
				}
				if (!TextFormatUtils.isEmptyOrEmptyJson(invoiceAddress)) {
					etKpDz.setText(invoiceAddress);
				}
				initInvoiceTypeTags();
			}
		});

		// Upload callbacks one to five each own one URL field. Success stores a non-null URL and
		// shows a toast; an error with a non-null message clears the field and puts the upload
		// placeholder image back.
		presenter.setUploadCallbackFirst(new IDataCallBack<String>() {
			@Override
			public void onSuccess(String data) {
				handleUploadUrl(data);
			}

			@Override
			public void onError(int errCode, String errMessage) {
				if (errMessage != null) {
					taxpayerProofUrl = "";
					ToastUtils.showHiddenIconToast(getApplication(), "图片上传失败");
					ImageLoaderUtils.loadResourceImage(QiYeFaPiaoDiaogActivity.this, R.mipmap.shangchuan_wenjian, imageA);
				}
			}

			// A null URL leaves taxpayerProofUrl unchanged, so a prefilled URL survives.
			public void handleUploadUrl(String url) {
				if (url != null) {
					taxpayerProofUrl = url;
					ToastUtils.showHiddenIconToast(getApplication(), "图片上传成功");
				}
			}
		});

		// Second slot: stores into invoiceDataImgUrl, which the VAT validation requires.
		presenter.setUploadCallbackSecond(new IDataCallBack<String>() {
			@Override
			public void onSuccess(String data) {
				handleUploadUrl(data);
			}

			@Override
			public void onError(int errCode, String errMessage) {
				if (errMessage != null) {
					invoiceDataImgUrl = "";
					ToastUtils.showHiddenIconToast(getApplication(), "图片上传失败");
					ImageLoaderUtils.loadResourceImage(QiYeFaPiaoDiaogActivity.this, R.mipmap.shangchuan_wenjian, imageB);
				}
			}

			public void handleUploadUrl(String url) {
				if (url != null) {
					invoiceDataImgUrl = url;
					ToastUtils.showHiddenIconToast(getApplication(), "图片上传成功");
				}
			}
		});

		// Third slot: stores into businessLicenceUrl, which the VAT submit sends as
		// businessLicence.
		presenter.setUploadCallbackThird(new IDataCallBack<String>() {
			@Override
			public void onSuccess(String data) {
				handleUploadUrl(data);
			}

			@Override
			public void onError(int errCode, String errMessage) {
				if (errMessage != null) {
					businessLicenceUrl = "";
					ToastUtils.showHiddenIconToast(getApplication(), "图片上传失败");
					ImageLoaderUtils.loadResourceImage(QiYeFaPiaoDiaogActivity.this, R.mipmap.shangchuan_wenjian, imageC);
				}
			}

			public void handleUploadUrl(String url) {
				if (url != null) {
					businessLicenceUrl = url;
					ToastUtils.showHiddenIconToast(getApplication(), "图片上传成功");
				}
			}
		});

		// Fourth slot: feeds businessLicenceUrlC for the electronic submit.
		presenter.setUploadCallbackFourth(new IDataCallBack<String>() {
			@Override
			public void onSuccess(String data) {
				handleUploadUrl(data);
			}

			@Override
			public void onError(int errCode, String errMessage) {
				if (errMessage != null) {
					businessLicenceUrlC = "";
					ToastUtils.showHiddenIconToast(getApplication(), "图片上传失败");
					ImageLoaderUtils.loadResourceImage(QiYeFaPiaoDiaogActivity.this, R.mipmap.shangchuan_wenjian, imageC);
				}
			}

			public void handleUploadUrl(String url) {
				if (url != null) {
					businessLicenceUrlC = url;
					ToastUtils.showHiddenIconToast(getApplication(), "图片上传成功");
				}
			}
		});

		// Fifth slot: feeds businessLicenceUrlZhizhi for the paper submit.
		presenter.setUploadCallbackFifth(new IDataCallBack<String>() {
			@Override
			public void onSuccess(String data) {
				handleUploadUrl(data);
			}

			@Override
			public void onError(int errCode, String errMessage) {
				if (errMessage != null) {
					businessLicenceUrlZhizhi = "";
					ToastUtils.showHiddenIconToast(getApplication(), "图片上传失败");
					ImageLoaderUtils.loadResourceImage(QiYeFaPiaoDiaogActivity.this, R.mipmap.shangchuan_wenjian, imageC);
				}
			}

			public void handleUploadUrl(String url) {
				if (url != null) {
					businessLicenceUrlZhizhi = url;
					ToastUtils.showHiddenIconToast(getApplication(), "图片上传成功");
				}
			}
		});

		// Submit callback: an error shows the server message when it is non-empty.
		presenter.setSubmitCallback(new IDataCallBack<String>() {
			@Override
			public void onSuccess(String data) {
				handleSubmitResult(data);
			}

			@Override
			public void onError(int errCode, String errMsg) {
				if (!TextFormatUtils.isEmptyOrEmptyJson(errMsg)) {
					ToastUtils.showHiddenIconToast(QiYeFaPiaoDiaogActivity.this, errMsg);
				}
			}

			public void handleSubmitResult(String message) {

			}
		});
	}

	/**
	 * Creates the dialog lazily on first use; later calls show the same instance again.
	 */
	protected void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
		}
		loadingDialog.show();
	}

	/**
	 * Does nothing when the dialog was never created or is no longer showing, so the success and
	 * error paths can both call it.
	 */
	protected void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Builds the tag list from invoiceKind and certifType. For example, invoiceKind 1 with
	 * certifType "1" gives the electronic and VAT labels, and a click at position 1 calls
	 * showVatLayout; with certifType "2", only the electronic label exists. For invoiceKind 1 or 2
	 * with any other certifType, no label is added.
	 */
	private void initInvoiceTypeTags() {
		final LayoutInflater inflater = LayoutInflater.from(this);
		if (invoiceKind == 0) {
			invoiceTypeNames.add("电子普通发票");
			invoiceTypeNames.add("纸质普通发票");
			invoiceTypeNames.add("增值税专用发票");
		} else if (invoiceKind == 1) {
			// certifType is dereferenced directly here; onCreate's fallback gives it a non-null
			// value unless a bean replaces it.
			if (certifType.equals("1")) {
				invoiceTypeNames.add("电子普通发票");
				invoiceTypeNames.add("增值税专用发票");
			} else if (certifType.equals("2")) {
				invoiceTypeNames.add("电子普通发票");
			}
		} else if (invoiceKind == 2) {
			if (certifType.equals("1")) {
				invoiceTypeNames.add("纸质普通发票");
				invoiceTypeNames.add("增值税专用发票");
			} else if (certifType.equals("2")) {
				invoiceTypeNames.add("纸质普通发票");
			}
		}

		// Each tag is inflated from fa_piao_tv into idFlowlayoutMoney without being attached, and
		// the flow layout adds it itself.
		tagAdapter = new TagAdapter<String>(invoiceTypeNames) {
			@Override
			public View getView(FlowLayout parent, int position, String t) {
				TextView view = (TextView) inflater.inflate(R.layout.fa_piao_tv, idFlowlayoutMoney, false);
				view.setText(t);
				return view;
			}
		};

		// At most one tag can be selected at a time. The tag click handler, not the empty select
		// listener, drives the layout changes.
		idFlowlayoutMoney.setMaxSelectCount(1);
		idFlowlayoutMoney.setAdapter(tagAdapter);

		idFlowlayoutMoney.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
			@Override
			public void onSelected(Set<Integer> selectPosSet) {

			}
		});
		// Returns true to mark the click as handled. Positions map by invoiceKind: kind 0 is
		// electronic, paper, VAT; kind 1 is electronic, VAT; kind 2 is paper, VAT.
		idFlowlayoutMoney.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				selectedTagIndex = position;
				selectedType = invoiceTypeNames.get(position);
				switch (invoiceKind) {
					case 0:
						if (position == 0) {
							showElectronicLayout();
						} else if (position == 1) {
							showPaperLayout();
						} else {
							showVatLayout();
						}
						break;
					case 1:
						if (position == 0) {
							showElectronicLayout();
						} else if (position == 1) {
							showVatLayout();
						}
						break;
					case 2:
						if (position == 0) {
							showPaperLayout();
						} else if (position == 1) {
							showVatLayout();
						}
						break;
				}
				return true;
			}
		});
		// Only invoiceKind 2 picks an initial layout here. certifType "1" with invoiceType "1"
		// opens the VAT form; certifType "1" with any other invoiceType, and certifType "2", open
		// the paper form. Each of these clears the tag selection, and any other certifType picks
		// no layout.
		if (invoiceKind == 2) {
			if (certifType.equals("1")) {
				if (invoiceType.equals("1")) {
					tagAdapter.setSelectedList(new int[]{});
					showVatLayout();
				} else if (invoiceType.equals("3")) {
					tagAdapter.setSelectedList(new int[]{});
					showPaperLayout();
				} else {
					tagAdapter.setSelectedList(new int[]{});
					showPaperLayout();
				}
			} else if (certifType.equals("2")) {
				tagAdapter.setSelectedList(new int[]{});
				showPaperLayout();
			}
		}
	}

	//电子普通发票的布局

	private void showElectronicLayout() {
		// Sets invoiceType "2" and shows the electronic section with its phone and email rows. It
		// hides the recipient address rows and all the VAT-only rows.
		invoiceType = "2";
		linear_pupiao_dianzi.setVisibility(View.VISIBLE);
		linear_pupiao_zhizhi.setVisibility(View.GONE);
		linePhone.setVisibility(View.VISIBLE);
		lineEmail.setVisibility(View.VISIBLE);
		view1.setVisibility(View.VISIBLE);
		view2.setVisibility(View.VISIBLE);

		linePhone2.setVisibility(View.GONE);
		lineDizhi.setVisibility(View.GONE);

		lineSpMingcheng.setVisibility(View.GONE);
		view0.setVisibility(View.GONE);
		rlAddress.setVisibility(View.GONE);
		linearHao.setVisibility(View.VISIBLE);

		view3.setVisibility(View.GONE);
		view4.setVisibility(View.GONE);
		view5.setVisibility(View.GONE);
		view6.setVisibility(View.GONE);

		tvZhuanpaio.setVisibility(View.GONE);
		lineKaipiaoDz.setVisibility(View.GONE);
		lineKaipiaoZcDz.setVisibility(View.GONE);
		lineKaipiaoZhang.setVisibility(View.GONE);
		lineKaipiaoZhanghao.setVisibility(View.GONE);
		lineKaipiaoWenjian.setVisibility(View.GONE);

		linearWenjian2.setVisibility(View.GONE);
		linearWenjian3.setVisibility(View.GONE);
		lineKaipiaoYingye.setVisibility(View.GONE);
		lineKaipiaoZhiliao.setVisibility(View.GONE);
		linearWenjian.setVisibility(View.GONE);
		lineKaipiaoBangongPhone.setVisibility(View.GONE);
		view22.setVisibility(View.GONE);

		// Runs last so that, when certifType is "2", it overrides the linearHao VISIBLE set above.
		if (certifType.equals("2")) {
			linearHao.setVisibility(View.GONE);
		}
	}

	/**
	 * 	纸质普通发票
	 */
	private void showPaperLayout() {
		// Sets invoiceType "3". Which recipient rows appear depends on the check below, whose
		// branches override the linePhone2 and lineDizhi settings just made.
		invoiceType = "3";
		linear_pupiao_dianzi.setVisibility(View.GONE);
		linear_pupiao_zhizhi.setVisibility(View.VISIBLE);

		linePhone.setVisibility(View.GONE);
		lineEmail.setVisibility(View.GONE);

		linePhone2.setVisibility(View.VISIBLE);
		lineDizhi.setVisibility(View.VISIBLE);
		rlAddress.setVisibility(View.GONE);

		view1.setVisibility(View.GONE);
		view2.setVisibility(View.GONE);
		linearHao.setVisibility(View.VISIBLE);

		view3.setVisibility(View.GONE);
		view4.setVisibility(View.GONE);
		view5.setVisibility(View.GONE);
		view6.setVisibility(View.GONE);
		view0.setVisibility(View.GONE);

		// When etAddress and etPhone2 both compare unequal to "", the recipient rows and dividers
		// are shown and the address picker row is hidden. Otherwise only rlAddress is shown, so
		// the user can pick an address.
		if (!etAddress.getText().equals("") && !etPhone2.getText().equals("")) {
			lineDizhi.setVisibility(View.VISIBLE);
			linePhone2.setVisibility(View.VISIBLE);
			lineSpMingcheng.setVisibility(View.VISIBLE);

			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);

			rlAddress.setVisibility(View.GONE);
		} else {
			linePhone2.setVisibility(View.GONE);
			lineDizhi.setVisibility(View.GONE);
			rlAddress.setVisibility(View.VISIBLE);

			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
		}

		tvZhuanpaio.setVisibility(View.GONE);
		lineKaipiaoDz.setVisibility(View.GONE);
		lineKaipiaoZcDz.setVisibility(View.GONE);
		lineKaipiaoZhang.setVisibility(View.GONE);
		lineKaipiaoZhanghao.setVisibility(View.GONE);
		lineKaipiaoWenjian.setVisibility(View.GONE);

		linearWenjian2.setVisibility(View.GONE);
		linearWenjian3.setVisibility(View.GONE);
		lineKaipiaoYingye.setVisibility(View.GONE);
		lineKaipiaoZhiliao.setVisibility(View.GONE);
		linearWenjian.setVisibility(View.GONE);
		lineKaipiaoBangongPhone.setVisibility(View.GONE);
		view22.setVisibility(View.GONE);

		// Same override as at the end of showElectronicLayout.
		if (certifType.equals("2")) {
			linearHao.setVisibility(View.GONE);
		}
	}

	/**
	 * 增值税专用发票
	 */
	private void showVatLayout() {
		// Sets invoiceType "1" and shows the VAT-only rows. linearHao stays visible here whatever
		// certifType holds.
		invoiceType = "1";
		linear_pupiao_dianzi.setVisibility(View.GONE);
		linear_pupiao_zhizhi.setVisibility(View.GONE);

		linePhone.setVisibility(View.GONE);
		lineEmail.setVisibility(View.GONE);

		linePhone2.setVisibility(View.GONE);//收票人
		lineDizhi.setVisibility(View.GONE);
		rlAddress.setVisibility(View.VISIBLE);

		view1.setVisibility(View.GONE);
		view2.setVisibility(View.GONE);
		linearHao.setVisibility(View.VISIBLE);

		view3.setVisibility(View.GONE);
		// view4 to view6 separate the VAT rows; view3 stays hidden in all three layouts.
		view4.setVisibility(View.VISIBLE);
		view5.setVisibility(View.VISIBLE);
		view6.setVisibility(View.VISIBLE);

		tvZhuanpaio.setVisibility(View.VISIBLE);
		lineKaipiaoDz.setVisibility(View.GONE);
		lineKaipiaoZcDz.setVisibility(View.VISIBLE);
		lineKaipiaoZhang.setVisibility(View.VISIBLE);
		lineKaipiaoZhanghao.setVisibility(View.VISIBLE);
		lineKaipiaoWenjian.setVisibility(View.VISIBLE);

		linearWenjian2.setVisibility(View.VISIBLE);
		linearWenjian3.setVisibility(View.VISIBLE);
		lineKaipiaoYingye.setVisibility(View.VISIBLE);
		lineKaipiaoZhiliao.setVisibility(View.VISIBLE);
		linearWenjian.setVisibility(View.VISIBLE);
		lineKaipiaoBangongPhone.setVisibility(View.VISIBLE);
		view22.setVisibility(View.VISIBLE);

		// Same recipient check as in showPaperLayout. view0 stays hidden here, whereas
		// onActivityResult shows it after an address is picked.
		if (!etAddress.getText().equals("") && !etPhone2.getText().equals("")) {
			lineDizhi.setVisibility(View.VISIBLE);
			linePhone2.setVisibility(View.VISIBLE);
			lineSpMingcheng.setVisibility(View.VISIBLE);
			view0.setVisibility(View.GONE);

			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.VISIBLE);
			rlAddress.setVisibility(View.GONE);
		} else {
			linePhone2.setVisibility(View.GONE);
			lineDizhi.setVisibility(View.GONE);
			rlAddress.setVisibility(View.VISIBLE);

			view1.setVisibility(View.GONE);
			view2.setVisibility(View.GONE);
		}
	}

	/**
	 * presenter is null until loadInvoiceData has run, hence the check.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.dispose();
		}
	}

	/**
	 * One handler for every click registered in onCreate: submit, close, back, the five image
	 * slots and the four address entry points.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.close:
				// Close returns result code 555 with no data; the back arrow below finishes
				// without calling setResult.
				setResult(555);
				finish();
				break;
			case R.id.cominfo_check:
				// Validation branches on invoiceType. Each check shows a toast and returns at the
				// first failure, so only the first missing item is reported.
				if (invoiceType.equals("2")) {
					if (TextFormatUtils.isEmptyOrEmptyJson(invoiceHead)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "发票抬头名称不能为空");
						return;
					}

					if (TextFormatUtils.isEmptyOrEmptyJson(phone)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "收票人手机不能为空");
						return;
					}

					// The format is checked by PhoneUtils.isValidPhone, and only after the empty
					// check has passed.
					if (!PhoneUtils.isValidPhone(phone)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "手机格式不正确");
						return;
					}

					if (TextFormatUtils.isEmptyOrEmptyJson(email)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "收票人邮箱不能为空");
						return;
					}

					// The email format check is only a contains("@") test.
					if (!email.contains("@")) {
						ToastUtils.showHiddenIconToast(QiYeFaPiaoDiaogActivity.this, "邮箱格式不正确");
						return;
					}

					MobclickAgent.onEvent(QiYeFaPiaoDiaogActivity.this, "fapiao");

					// Copies the mirrored fields into invoiceBean; the company, bank and document
					// fields are not set in this branch.
					invoiceBean.invoiceType = invoiceType;
					invoiceBean.certifType = certifType;
					invoiceBean.invoiceHead = invoiceHead;
					invoiceBean.invoiceCode = invoiceCode;
					invoiceBean.orderNo = orderNo;
					invoiceBean.phone = phone;
					invoiceBean.email = email;
					invoiceBean.userName = userName;
					invoiceBean.content = content;
					invoiceBean.address = address;
					invoiceBean.crmId = crmId;
					invoiceBean.businessLicence = businessLicenceUrlC;

					// Smart entry returns code 777 with the bean under "smartDate"; otherwise it
					// returns 666 under "bean". Both finish the activity.
					if (!TextFormatUtils.isEmptyOrEmptyJson(smartKind) && smartKind.equals("1")) {
						Bundle bundle = new Bundle();
						Intent intent = new Intent();
						bundle.putSerializable("smartDate", invoiceBean); // 开票信息
						intent.putExtras(bundle);
						setResult(777, intent);
						finish();
					} else {
						Bundle bundle = new Bundle();
						Intent intent = new Intent();
						bundle.putSerializable("bean", invoiceBean); // 开票信息
						intent.putExtras(bundle);
						setResult(666, intent);
						finish();
					}
					// Leaves the switch, so the later invoiceType checks are not evaluated.
					break;
				}

				// Paper invoices also need the tax number, and they read the recipient name, phone
				// and address from the views rather than from the fields.
				if (invoiceType.equals("3")) {
					if (TextFormatUtils.isEmptyOrEmptyJson(invoiceHead)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "发票抬头名称不能为空");
						return;
					}

					if (TextFormatUtils.isEmptyOrEmptyJson(invoiceCode)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "纳税人识别号不能为空");
						return;
					}

					// etSpName holds trimOrDash output, so this check sees whatever that call
					// produced, not the raw userName.
					if (TextFormatUtils.isEmptyOrEmptyJson(etSpName.getText().toString())) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "收票人信息不能为空");
						return;
					}

					if (TextFormatUtils.isEmptyOrEmptyJson(etPhone2.getText().toString())) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "收票人信息不能为空");
						return;
					}
					if (TextFormatUtils.isEmptyOrEmptyJson(etAddress.getText().toString())) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "收票人信息不能为空");
						return;
					}

					MobclickAgent.onEvent(QiYeFaPiaoDiaogActivity.this, "fapiao");

					invoiceBean.invoiceType = invoiceType;
					invoiceBean.certifType = certifType;
					invoiceBean.invoiceHead = invoiceHead;
					invoiceBean.invoiceCode = invoiceCode;
					invoiceBean.orderNo = orderNo;
					invoiceBean.phone = phone;
					invoiceBean.email = email;
					invoiceBean.userName = userName;
					invoiceBean.content = content;
					invoiceBean.address = address;
					invoiceBean.crmId = crmId;
					// The paper submit sends the fifth-slot URL as businessLicence.
					invoiceBean.businessLicence = businessLicenceUrlZhizhi;

					if (!TextFormatUtils.isEmptyOrEmptyJson(smartKind) && smartKind.equals("1")) {
						Bundle bundle = new Bundle();
						Intent intent = new Intent();
						bundle.putSerializable("smartDate", invoiceBean); // 开票信息
						intent.putExtras(bundle);
						setResult(777, intent);
						finish();
					} else {
						Bundle bundle = new Bundle();
						Intent intent = new Intent();
						bundle.putSerializable("bean", invoiceBean); // 开票信息
						intent.putExtras(bundle);
						setResult(666, intent);
						finish();
					}
					break;
				}

				// VAT checks in this order: title, tax number, office phone, registered address,
				// bank, account, the three document URLs, and then the recipient views.
				if (invoiceType.equals("1")) {
					if (TextFormatUtils.isEmptyOrEmptyJson(invoiceHead)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "发票抬头名称不能为空");
						return;
					}

					if (TextFormatUtils.isEmptyOrEmptyJson(invoiceCode)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "纳税人识别号不能为空");
						return;
					}

					if (TextFormatUtils.isEmptyOrEmptyJson(custPhone)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "客户办公电话不能为空");
						return;
					}

					if (TextFormatUtils.isEmptyOrEmptyJson(custAddress)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "注册地址不能为空");
						return;
					}

					if (TextFormatUtils.isEmptyOrEmptyJson(bankName)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "开户行不能为空");
						return;
					}

					if (TextFormatUtils.isEmptyOrEmptyJson(bankAccount)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "开户行账号不能为空");
						return;
					}

					// These three URLs are non-empty only after a prefill or a successful upload,
					// and an upload error clears them, so submit stays blocked until a retry
					// succeeds.
					if (TextFormatUtils.isEmptyOrEmptyJson(taxpayerProofUrl)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "纳税人证明文件不能为空");
						return;
					}

					if (TextFormatUtils.isEmptyOrEmptyJson(invoiceDataImgUrl)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "开票材料不能为空");
						return;
					}

					if (TextFormatUtils.isEmptyOrEmptyJson(businessLicenceUrl)) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "营业执照扫描件不能为空");
						return;
					}

					if (TextFormatUtils.isEmptyOrEmptyJson(etSpName.getText().toString())) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "收票人信息不能为空");
						return;
					}

					if (TextFormatUtils.isEmptyOrEmptyJson(etPhone2.getText().toString())) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "收票人信息不能为空");
						return;
					}
					if (TextFormatUtils.isEmptyOrEmptyJson(etAddress.getText().toString())) {
						ToastUtils.showHiddenIconToast(getApplicationContext(), "收票人信息不能为空");
						return;
					}

					MobclickAgent.onEvent(QiYeFaPiaoDiaogActivity.this, "fapiao");

					invoiceBean.invoiceType = invoiceType;
					invoiceBean.certifType = certifType;
					invoiceBean.invoiceHead = invoiceHead;
					invoiceBean.invoiceCode = invoiceCode;
					invoiceBean.orderNo = orderNo;
					invoiceBean.phone = phone;
					invoiceBean.email = email;
					invoiceBean.userName = userName;
					invoiceBean.content = content;
					invoiceBean.address = address;
					invoiceBean.crmId = crmId;

					// Only the VAT branch copies the company, bank, document and invoiceAddress
					// fields into the bean.
					invoiceBean.custAddr = custAddress;
					invoiceBean.custPhone = custPhone;
					invoiceBean.bank = bankName;
					invoiceBean.bankId = bankAccount;
					invoiceBean.businessLicence = businessLicenceUrl;
					invoiceBean.invoiceDataImg = invoiceDataImgUrl;
					invoiceBean.taxpayerProve = taxpayerProofUrl;
					invoiceBean.invoiceAddress = invoiceAddress;

					if (!TextFormatUtils.isEmptyOrEmptyJson(smartKind) && smartKind.equals("1")) {
						Bundle bundle = new Bundle();
						Intent intent = new Intent();
						bundle.putSerializable("smartDate", invoiceBean); // 开票信息
						intent.putExtras(bundle);
						setResult(777, intent);
						finish();
					} else {
						Bundle bundle = new Bundle();
						Intent intent = new Intent();
						bundle.putSerializable("bean", invoiceBean); // 开票信息
						intent.putExtras(bundle);
						setResult(666, intent);
						finish();
					}
				}
				// Reached when invoiceType is "1", or when it matches none of the three types; in
				// that case nothing is returned and the activity stays open.
				break;
			case R.id.im_back:
				finish();
				break;
			case R.id.image_a:
				// Each image slot records its target before showing the popup, because the album
				// option passes imageTarget on and onActivityResult routes the result by it.
				imageTarget = slotA;
				uploadPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.image_b:
				imageTarget = slotB;
				uploadPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.image_c:
				imageTarget = slotC;
				uploadPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.image_dianzi:
				imageTarget = slotDianzi;
				uploadPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.image_zhizhi:
				imageTarget = slotZhizhi;
				uploadPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			// All four address entry points open AddressManageActivity with type "1" and request
			// code 100; onActivityResult matches this with result code 666.
			case R.id.rl_address: // 跳转地址页面
				Intent ii = new Intent(getApplicationContext(), AddressManageActivity.class);
				ii.putExtra("type", "1");
				startActivityForResult(ii, 100);
				break;
			case R.id.line_sp_mingcheng:
				Intent ii1 = new Intent(getApplicationContext(), AddressManageActivity.class);
				ii1.putExtra("type", "1");
				startActivityForResult(ii1, 100);
				break;
			case R.id.line_phone2:
				Intent ii2 = new Intent(getApplicationContext(), AddressManageActivity.class);
				ii2.putExtra("type", "1");
				startActivityForResult(ii2, 100);
				break;
			case R.id.line_dizhi:
				Intent ii3 = new Intent(getApplicationContext(), AddressManageActivity.class);
				ii3.putExtra("type", "1");
				startActivityForResult(ii3, 100);
				break;
		}
	}

	private MyAddressBean.Bean selectedAddress;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picked address shows the recipient rows and hides the picker row. It then writes
		// region followed by detailAddress into etAddress and into address.
		if (requestCode == 100 && resultCode == 666) {
			selectedAddress = (MyAddressBean.Bean) data.getExtras().getSerializable("bean");
			if (selectedAddress != null) {
				lineDizhi.setVisibility(View.VISIBLE);
				linePhone2.setVisibility(View.VISIBLE);
				lineSpMingcheng.setVisibility(View.VISIBLE);
				view0.setVisibility(View.VISIBLE);
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.VISIBLE);
				rlAddress.setVisibility(View.GONE);
				etAddress.setText(selectedAddress.region + selectedAddress.detailAddress);
				etPhone2.setText(selectedAddress.phone);
				etSpName.setText(TextFormatUtils.trimOrDash(selectedAddress.userName));
				// Replaces the phone field as well, which the electronic validation reads, so the
				// submit bean carries the picked recipient's phone, address and name.
				phone = selectedAddress.phone;
				address = selectedAddress.region + selectedAddress.detailAddress;
				userName = selectedAddress.userName;
			}
		}
		// 1002：相册选图，1001：拍照
		if (requestCode == 1002 && resultCode == RESULT_OK) {
			// Five blocks follow, one per slot. Each re-reads the result and acts only when
			// imageTarget matches. For example, after tapping imageC and choosing from the album,
			// only the third block loads the first path into imageC and calls uploadThirdImage.
			selectedPaths = data.getStringArrayListExtra("pathList");
			if (selectedPaths != null && selectedPaths.size() >= 1) {
				if (imageTarget == slotA) {
					imagePathA = selectedPaths.get(0);
					if (!TextUtils.isEmpty(imagePathA)) {
						ImageLoaderUtils.loadImage(this, selectedPaths.get(0), imageA);
						File file = new File(imagePathA);
						// The file is sent as a multipart part named "file", using the picked
						// file's own name; the URL comes back through the matching upload
						// callback.
						RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
						presenter.uploadFirstImage(QiYeFaPiaoDiaogActivity.this, body);
					}
				}
			} else {
				ToastUtils.showHiddenIconToast(this, "");
			}
		} else if (requestCode == 1001 && resultCode == RESULT_OK) {
			// Camera results take the path from cameraFile, which onRestoreInstanceState rebuilds
			// if the activity was recreated while the camera was open.
			photoPath = cameraFile.getPath();
			if (photoPath != null) {
				if (imageTarget == slotA) {
					imagePathA = photoPath;
					if (!TextUtils.isEmpty(imagePathA)) {
						ImageLoaderUtils.loadImage(this, photoPath, imageA);
						File file = new File(imagePathA);
						RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
						presenter.uploadFirstImage(QiYeFaPiaoDiaogActivity.this, body);
					}
				}
			} else {
				ToastUtils.showHiddenIconToast(this, "");
			}
		}

		// Second slot: the same album and camera handling, uploading through uploadSecondImage
		// into imageB.
		if (requestCode == 1002 && resultCode == RESULT_OK) {
			selectedPaths = data.getStringArrayListExtra("pathList");
			if (selectedPaths != null && selectedPaths.size() >= 1) {
				if (imageTarget == slotB) {
					imagePathB = selectedPaths.get(0);
					if (!TextUtils.isEmpty(imagePathB)) {
						ImageLoaderUtils.loadImage(this, selectedPaths.get(0), imageB);
						File file = new File(imagePathB);
						RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
						presenter.uploadSecondImage(QiYeFaPiaoDiaogActivity.this, body);
					}
				}
			} else {
				ToastUtils.showHiddenIconToast(this, "");
			}
		} else if (requestCode == 1001 && resultCode == RESULT_OK) {
			photoPath = cameraFile.getPath();
			if (photoPath != null) {
				if (imageTarget == slotB) {
					imagePathB = photoPath;
					if (!TextUtils.isEmpty(imagePathB)) {
						ImageLoaderUtils.loadImage(this, photoPath, imageB);
						File file = new File(imagePathB);
						RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
						presenter.uploadSecondImage(QiYeFaPiaoDiaogActivity.this, body);
					}
				}
			} else {
				ToastUtils.showHiddenIconToast(this, "");
			}
		}

		// Third slot: the same handling, uploading through uploadThirdImage into imageC.
		if (requestCode == 1002 && resultCode == RESULT_OK) {
			selectedPaths = data.getStringArrayListExtra("pathList");
			if (selectedPaths != null && selectedPaths.size() >= 1) {
				if (imageTarget == slotC) {
					imagePathC = selectedPaths.get(0);
					if (!TextUtils.isEmpty(imagePathC)) {
						ImageLoaderUtils.loadImage(this, selectedPaths.get(0), imageC);
						File file = new File(imagePathC);
						RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
						presenter.uploadThirdImage(QiYeFaPiaoDiaogActivity.this, body);
					}
				}
			} else {
				ToastUtils.showHiddenIconToast(this, "");
			}
		} else if (requestCode == 1001 && resultCode == RESULT_OK) {
			photoPath = cameraFile.getPath();
			if (photoPath != null) {
				if (imageTarget == slotC) {
					imagePathC = photoPath;
					if (!TextUtils.isEmpty(imagePathC)) {
						ImageLoaderUtils.loadImage(this, photoPath, imageC);
						File file = new File(imagePathC);
						RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
						presenter.uploadThirdImage(QiYeFaPiaoDiaogActivity.this, body);
					}
				}
			} else {
				ToastUtils.showHiddenIconToast(this, "");
			}
		}

		// Fourth slot (image_dianzi): the result goes through uploadFourthImage, whose URL feeds
		// businessLicenceUrlC.
		if (requestCode == 1002 && resultCode == RESULT_OK) {
			selectedPaths = data.getStringArrayListExtra("pathList");
			if (selectedPaths != null && selectedPaths.size() >= 1) {
				if (imageTarget == slotDianzi) {
					imagePathA = selectedPaths.get(0);
					if (!TextUtils.isEmpty(imagePathA)) {
						ImageLoaderUtils.loadImage(this, selectedPaths.get(0), image_dianzi);
						File file = new File(imagePathA);
						RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
						presenter.uploadFourthImage(QiYeFaPiaoDiaogActivity.this, body);
					}
				}
			} else {
				ToastUtils.showHiddenIconToast(this, "");
			}
		} else if (requestCode == 1001 && resultCode == RESULT_OK) {
			photoPath = cameraFile.getPath();
			if (photoPath != null) {
				if (imageTarget == slotDianzi) {
					imagePathA = photoPath;
					if (!TextUtils.isEmpty(imagePathA)) {
						ImageLoaderUtils.loadImage(this, photoPath, image_dianzi);
						File file = new File(imagePathA);
						RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
						presenter.uploadFourthImage(QiYeFaPiaoDiaogActivity.this, body);
					}
				}
			} else {
				ToastUtils.showHiddenIconToast(this, "");
			}
		}

		// Fifth slot (image_zhizhi): the result goes through uploadFifthImage, whose URL feeds
		// businessLicenceUrlZhizhi.
		if (requestCode == 1002 && resultCode == RESULT_OK) {
			selectedPaths = data.getStringArrayListExtra("pathList");
			if (selectedPaths != null && selectedPaths.size() >= 1) {
				if (imageTarget == slotZhizhi) {
					imagePathA = selectedPaths.get(0);
					if (!TextUtils.isEmpty(imagePathA)) {
						ImageLoaderUtils.loadImage(this, selectedPaths.get(0), image_zhizhi);
						File file = new File(imagePathA);
						RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
						presenter.uploadFifthImage(QiYeFaPiaoDiaogActivity.this, body);
					}
				}
			} else {
				ToastUtils.showHiddenIconToast(this, "");
			}
		} else if (requestCode == 1001 && resultCode == RESULT_OK) {
			photoPath = cameraFile.getPath();
			if (photoPath != null) {
				if (imageTarget == slotZhizhi) {
					imagePathA = photoPath;
					if (!TextUtils.isEmpty(imagePathA)) {
						ImageLoaderUtils.loadImage(this, photoPath, image_zhizhi);
						File file = new File(imagePathA);
						RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
						MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
						presenter.uploadFifthImage(QiYeFaPiaoDiaogActivity.this, body);
					}
				}
			} else {
				ToastUtils.showHiddenIconToast(this, "");
			}
		}
	}


	/**
	 * Saves the camera file path and the target slot, because the activity can be destroyed while
	 * the camera or picker is open, and onActivityResult needs both.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (cameraFile != null) {
			outState.putString("cameraFile", cameraFile.getPath());
		}
		outState.putInt("imageTarget", imageTarget);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The path is absent when no camera capture was started before the state was saved;
		// cameraFile is then left as it is.
		String path = savedInstanceState.getString("cameraFile");
		if (path != null) {
			cameraFile = new File(path);
		}
		// Keeps the current value when the key is missing.
		imageTarget = savedInstanceState.getInt("imageTarget", imageTarget);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	/**
	 * Builds the photo popup. Both the camera and album options request permissions through
	 * AndPermission and dismiss the popup right after starting the request, without waiting for
	 * the answer.
	 */
	public void initUploadPopup() {
		uploadPopup = new PhotoChoosePopupWindow(this, getWindow(), R.style.bottom_menu_animation, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.popup_upload_photo:
						AndPermission.with(QiYeFaPiaoDiaogActivity.this).permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new Action() {
							@Override
							public void onAction(List<String> permissions) {
								// Each capture gets a new file under AppConstants.IMAGE_DIR on
								// external storage, named from the current time in milliseconds,
								// which is handed to the camera.
								cameraFile = new File(Environment.getExternalStorageDirectory(), AppConstants.IMAGE_DIR + System.currentTimeMillis() + ".jpg");
								PhotoUtils.startCamera(QiYeFaPiaoDiaogActivity.this, cameraFile, 0);
							}
						}).onDenied(new Action() {
							@Override
							public void onAction(List<String> permissions) {
								ToastUtils.showHiddenIconToast(getApplicationContext(), "");
							}
						}).start();
						uploadPopup.dismiss();
						break;
					case R.id.popup_upload_album:
						AndPermission.with(QiYeFaPiaoDiaogActivity.this).permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new Action() {
							@Override
							public void onAction(List<String> permissions) {
								// The album picker receives imageTarget, so the chosen slot
								// travels with the request.
								PhotoUtils.startPhotoPicker(QiYeFaPiaoDiaogActivity.this, null, imageTarget, 0);
							}
						}).onDenied(new Action() {
							@Override
							public void onAction(List<String> permissions) {
								ToastUtils.showHiddenIconToast(getApplicationContext(), "");
							}
						}).start();
						uploadPopup.dismiss();
						break;
					case R.id.popup_upload_cancel:
						uploadPopup.dismiss();
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Relaunches the camera for request code 0 and the album picker for any other code, reusing
	 * the current cameraFile and imageTarget.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 0) {
			PhotoUtils.startCamera(this, cameraFile, 0);
		} else {
			PhotoUtils.startPhotoPicker(QiYeFaPiaoDiaogActivity.this, null, imageTarget, 0);
		}
	}
}
