/*
 * Shows the signed-in user's business card on a home tab and lets the user create, edit, send or
 * save it. Tab visibility drives loading: setUserVisibleHint checks the network and the stored
 * token, then asks BusinessCardRequest to fetch the card. The callback registered in initData
 * switches between the no-card and have-card layouts and hands the bean to both child pages. The
 * cached cardBean feeds the edit screen and generateShareImage, which renders an off-screen card
 * layout into cardBitmap. The send popup then shares that bitmap or, once storage permission is
 * granted, saveShareImage writes it out as a PNG; onActivityResult and an EventBus event trigger
 * refetches.
 */
package com.braderex.chaapp.ui.fragment.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.login.activity.LoginActivity;
import com.braderex.chaapp.ui.activity.card.CreateBusinessCardActivity;
import com.braderex.chaapp.ui.activity.card.DeliveryRecordActivity;
import com.braderex.chaapp.ui.activity.card.PerfectCardActivity;
import com.braderex.chaapp.ui.activity.card.api.BusinessCardRequest;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoBean;
import com.braderex.chaapp.ui.activity.card.fragment.CardBaoEnterpriseFragment;
import com.braderex.chaapp.ui.activity.card.fragment.CardBaoPersonalFragment;
import com.braderex.chaapp.ui.view.CircleImageView;
import com.braderex.chaapp.ui.view.CustomViewpager;
import com.braderex.chaapp.ui.view.SendCardPopuWindow;
import com.braderex.chaapp.util.MyEventBusModel;
import com.braderex.chaapp.util.ClickFilter;
import com.braderex.chaapp.util.BitmapUtil;
import com.braderex.chaapp.util.NetworkUtil;
import com.braderex.chaapp.util.InputFilterUtil;
import com.braderex.common.TabPagerAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.UmengUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.view.MaterialTabLayout;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CardBaoFragment extends BaseFragment {

    /**
     * The two child pages in tab order: index 0 is the enterprise page and index 1 the personal
     * page, matching tabTitles and the values checkPosition can take.
     */
    private List<Fragment> fragments;
    @BindView(R.id.viewPager)
    CustomViewpager viewPager;
    @BindView(R.id.tab_bottom_layout)
    MaterialTabLayout tabBottomLayout;
    @BindView(R.id.iv_card_image)
    CircleImageView ivCardImage;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_zhi_wei)
    TextView tvZhiWei;
    @BindView(R.id.tv_tel_phone)
    TextView tvTelPhone;
    @BindView(R.id.bt_create_card)
    Button btCreateCard;
    @BindView(R.id.ll_no_card)
    LinearLayout llNoCard;

    @BindView(R.id.ll_have_card)
    LinearLayout llHaveCard;
    @BindView(R.id.tv_delivery_record)
    TextView tvDeliveryRecord;

    @BindView(R.id.ll_is_login)
    LinearLayout llIslogin;
    @BindView(R.id.rl_no_login_in)
    LinearLayout rlNoLoginIn;
    @BindView(R.id.ll_have_network)
    LinearLayout llHaveNetwork;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;

    /**
     * Created with the fragment, but its single card callback is only set in initData, so results
     * of fetchBusinessCard reach this fragment only after initData has run.
     */
    BusinessCardRequest presenter = new BusinessCardRequest();
    /**
     * Two titles; their count also sets the pager's offscreen limit, so both pages are kept built.
     */
    private String[] tabTitles = {"企业信息", "个人信息"};
    /**
     * Position of the tab the user last selected, 0 or 1, passed to PerfectCardActivity as the
     * checkPosition extra; stays 0 until a tab is picked.
     */
    private int checkPosition;
    private CardBaoEnterpriseFragment enterpriseFragment;
    private CardBaoPersonalFragment personalFragment;
    /**
     * Last non-null card from a successful fetch. It is null until then and is not cleared when a
     * later fetch returns none, so the edit screen and the share image use the last card received.
     */
    private CardBaoBean cardBean;
    /**
     * Rendered share image, replaced on each successful generateShareImage call; the share entries
     * and saveShareImage do nothing while it is null.
     */
    Bitmap cardBitmap = null;
    /**
     * Set by a login-and-refresh event. When true, the next visible fetch hides the content behind
     * the loading dialog; every fetch result, success or error, clears it again.
     */
    private boolean needRefresh;

    /**
     * Stores the taskId argument in the fragment's arguments; nothing in this class reads it back.
     */
    public static CardBaoFragment newInstance(@NonNull String taskId) {
        Bundle args = new Bundle();
        args.putString("taskId", taskId);
        CardBaoFragment fragment = new CardBaoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cardbao;
    }

    @Override
    public void initView() {
        // From here on onEvent receives MyEventBusModel posts.
        EventBus.getDefault().register(this);
        fragments = new ArrayList<>();
        enterpriseFragment = CardBaoEnterpriseFragment.newInstance();
        enterpriseFragment.setViewPager(viewPager);
        personalFragment = CardBaoPersonalFragment.newInstance();
        personalFragment.setViewPager(viewPager);
        fragments.add(enterpriseFragment);
        fragments.add(personalFragment);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(fragments, Arrays.asList(tabTitles), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps both pages alive, so bindData reaches each page and
        // the enterprise page's RecyclerView can be captured for the share image even when its tab
        // is not showing.
        viewPager.setOffscreenPageLimit(tabTitles.length);

        // setupWithViewPager returns the layout itself, so the chained call below repeats the
        // setup and then sets a width-60 white indicator, the adapter and the selection listener.
        tabBottomLayout.setupWithViewPager(viewPager);
        tabBottomLayout.setupWithViewPager(viewPager).setIndicatorWidth(60).setIndicatorColor(Color.WHITE)
                .setAdapter(viewPager.getAdapter())
                .setOnTabSelectedListener(new MaterialTabLayout.MaterialTabSelectedListener() {
                    @Override
                    public void onTabSelected(MaterialTabLayout.Tab tab, boolean more) {
                        // Records the tab, switches pages without animation and has the custom
                        // pager recompute its height for that page.
                        checkPosition = tab.getPosition();
                        viewPager.setCurrentItem(tab.getPosition(), false);
                        viewPager.resetHeight(tab.getPosition());
                    }
                });
    }

    @Override
    public void initData() {
        // This callback handles every later fetchBusinessCard call. Both branches hide the loading
        // dialog, show the logged-in area and clear needRefresh before deciding what to show.
        presenter.setCardCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object obj) {
                CardBaoBean infoBean = (CardBaoBean) obj;
                showCardInfo(infoBean);
            }

            // A null bean counts as no card: white status bar with dark text and the create-card
            // prompt. Otherwise the bean is cached, the header views are filled, the avatar is
            // loaded with Glide, and both child pages receive the same bean.
            public void showCardInfo(CardBaoBean infoBean) {
                hideLoadingDialog();
                llIslogin.setVisibility(View.VISIBLE);
                rlNoLoginIn.setVisibility(View.GONE);
                needRefresh = false;

                if (infoBean == null) {
                    setStatusBarDarkFont();
                    llNoCard.setVisibility(View.VISIBLE);
                    llHaveCard.setVisibility(View.GONE);
                } else {
                    setStatusBarTransparent();
                    cardBean = infoBean;
                    llNoCard.setVisibility(View.GONE);
                    llHaveCard.setVisibility(View.VISIBLE);
                    tvCardName.setText(infoBean.getBName());
                    tvCompany.setText(infoBean.getCompanyName());
                    tvZhiWei.setText(infoBean.getPosition());
                    tvTelPhone.setText(infoBean.getPhone());
                    // The share image later copies this view's drawable, so the avatar there is
                    // whatever this load has produced by the time sending is tapped.
                    Glide.with(context).load(infoBean.getHeadUrl()).apply(InputFilterUtil.headImageOptions()).into(ivCardImage);
                    enterpriseFragment.bindData(infoBean);
                    personalFragment.bindData(infoBean);
                }

            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                llIslogin.setVisibility(View.VISIBLE);
                rlNoLoginIn.setVisibility(View.GONE);
                needRefresh = false;
                // Only this exact code and message pair is treated as having no card; any other
                // error leaves the card area as it was before the fetch.
                if (code == 0 && "未获取到名片信息！".equals(msg)) {
                    setStatusBarDarkFont();
                    llNoCard.setVisibility(View.VISIBLE);
                    llHaveCard.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Used when a card is shown: the status bar becomes transparent with light text over the card
     * layout.
     */
    protected void setStatusBarTransparent() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * Used for the no-card and logged-out states: white status bar background with dark icons and
     * text.
     */
    protected void setStatusBarDarkFont() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)//状态栏背景色
                .statusBarDarkFont(true)//状态栏暗色字体
                .init();
    }

    /**
     * One handler for five buttons, and each action runs only when ClickFilter.canClick() allows
     * it. Create, improve and login all use request code 4, which onActivityResult handles; the
     * delivery record screen is started without a result.
     */
    @OnClick({R.id.bt_create_card, R.id.bt_improve_information, R.id.bt_send_business_card, R.id.tv_delivery_record, R.id.login_go_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_create_card://创建名片
                if (ClickFilter.canClick()) {
                    startActivityForResult(new Intent(getActivity(), CreateBusinessCardActivity.class), 4);
                }
                break;
            case R.id.bt_improve_information://完善信息
                if (ClickFilter.canClick()) {
                    // Passes the cached card, which is null if no card has been fetched yet,
                    // together with the selected tab index.
                    startActivityForResult(new Intent(context, PerfectCardActivity.class).putExtra("cardBaoBean", cardBean).putExtra("checkPosition", checkPosition), 4);
                }
                break;
            case R.id.bt_send_business_card://发送名片
                if (ClickFilter.canClick()) {
                    // The bitmap is built first; the popup opens only if that step completes
                    // without an exception.
                    generateShareImage();
                }
                break;
            case R.id.tv_delivery_record://发送记录
                if (ClickFilter.canClick()) {
                    startActivity(new Intent(getActivity(), DeliveryRecordActivity.class));
                }
                break;
            case R.id.login_go_btn:
                if (ClickFilter.canClick()) {
                    startActivityForResult(new Intent(context, LoginActivity.class), 4);
                }
                break;
        }
    }

    /**
     * btCreateCard is only the anchor whose window hosts the popup; it opens at the bottom centre
     * with no offset.
     */
    private void showSendPopup() {
        final SendCardPopuWindow popup = new SendCardPopuWindow(getActivity());
        // Lets the popup take the soft keyboard and resize around it.
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(btCreateCard, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示popupWindow

        popup.setReportOnclick(new SendCardPopuWindow.ReportOnclick() {
            @Override
            public void onClick(View v) {
                // The two share entries differ only in the 0 or 1 passed to UmengUtils.shareImage
                // and skip sharing while cardBitmap is null. The download entry asks for
                // permission, and saving continues in the granted callback.
                switch (v.getId()) {
                    case R.id.iv_finish:
                        popup.dismiss();
                        break;
                    case R.id.ll_wei_xin:
                        popup.dismiss();
                        if (cardBitmap != null)
                            UmengUtils.shareImage(getActivity(), cardBitmap, 0);
                        break;
                    case R.id.ll_pengyou_quan:
                        popup.dismiss();
                        if (cardBitmap != null)
                            UmengUtils.shareImage(getActivity(), cardBitmap, 1);
                        break;
                    case R.id.ll_down_image:
                        // Only the download entry is gated by ClickFilter, and the permission
                        // request starts before the popup is dismissed.
                        if (ClickFilter.canClick()) {
                            requestStoragePermission();
                            popup.dismiss();
                        }
                        break;
                }
            }
        });
    }

    //请求存储权限
    private void requestStoragePermission() {
        // Asks for read and write storage together. Only on grant is the loading dialog shown and
        // the bitmap written; on denial a toast asks the user to enable the permission.
        AndPermission.with(getActivity())
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showLoadingDialog();
                        saveShareImage();
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                ToastUtils.showHiddenIconToast(context, "请开启权限");
            }
        }).start();
    }

    /**
     * Inflates an off-screen card layout, fills it from cardBean, renders it into cardBitmap and
     * then opens the send popup. Any exception shows an error toast and the popup does not open;
     * cardBitmap then keeps its previous value, because it is assigned only after rendering
     * succeeds.
     */
    private void generateShareImage() {
        try {
            // Inflated without a parent and never attached to the window; the view exists only to
            // be drawn into the bitmap.
            View qr_code_bao = LayoutInflater.from(getActivity()).inflate(R.layout.view_inflate_card_bao, null, false);

            // These locals shadow the bound header fields of the same names, so the setText calls
            // below fill the off-screen copy and not the visible card.
            TextView tvCardName = (TextView) qr_code_bao.findViewById(R.id.tv_card_name);
            TextView tvCompany = (TextView) qr_code_bao.findViewById(R.id.tv_company);
            TextView tvZhiWei = (TextView) qr_code_bao.findViewById(R.id.tv_zhi_wei);
            TextView tvTelPhone = (TextView) qr_code_bao.findViewById(R.id.tv_tel_phone);
            CircleImageView ivImage = (CircleImageView) qr_code_bao.findViewById(R.id.circle_image);
            LinearLayout llOne = (LinearLayout) qr_code_bao.findViewById(R.id.ll_one);
            LinearLayout llEmail = (LinearLayout) qr_code_bao.findViewById(R.id.ll_email);
            TextView tvEmail = (TextView) qr_code_bao.findViewById(R.id.tv_emali);
            LinearLayout llUrl = (LinearLayout) qr_code_bao.findViewById(R.id.ll_url);
            TextView tvUrl = (TextView) qr_code_bao.findViewById(R.id.tv_url);
            LinearLayout llQrCodeOne = (LinearLayout) qr_code_bao.findViewById(R.id.ll_qr_code_one);

            LinearLayout llProduct = (LinearLayout) qr_code_bao.findViewById(R.id.ll_product);
            ImageView product_image = (ImageView) qr_code_bao.findViewById(R.id.product_image);
            LinearLayout llTwo = (LinearLayout) qr_code_bao.findViewById(R.id.ll_two);
            LinearLayout ll_we_chat = (LinearLayout) qr_code_bao.findViewById(R.id.ll_we_chat);
            TextView tv_we_chat = (TextView) qr_code_bao.findViewById(R.id.tv_we_chat);
            LinearLayout ll_bu_men = (LinearLayout) qr_code_bao.findViewById(R.id.ll_bu_men);
            TextView tv_bu_men = (TextView) qr_code_bao.findViewById(R.id.tv_bu_men);
            LinearLayout ll_position_type = (LinearLayout) qr_code_bao.findViewById(R.id.ll_position_type);
            TextView tv_position_type = (TextView) qr_code_bao.findViewById(R.id.tv_position_type);
            LinearLayout ll_qian_ming = (LinearLayout) qr_code_bao.findViewById(R.id.ll_qian_ming);
            TextView tv_qian_ming = (TextView) qr_code_bao.findViewById(R.id.tv_qian_ming);
            LinearLayout llLables = (LinearLayout) qr_code_bao.findViewById(R.id.ll_biao_qian);
            TagFlowLayout flowLayout = (TagFlowLayout) qr_code_bao.findViewById(R.id.flow_layout);
            LinearLayout llQrCodeTwo = (LinearLayout) qr_code_bao.findViewById(R.id.ll_qr_code_two);

            LinearLayout llThree = (LinearLayout) qr_code_bao.findViewById(R.id.ll_three);
            TextView tv_one = (TextView) qr_code_bao.findViewById(R.id.tv_text_1);
            TextView tv_two = (TextView) qr_code_bao.findViewById(R.id.tv_text_2);
            TextView tv_three = (TextView) qr_code_bao.findViewById(R.id.tv_text_3);

            // With no card fetched yet, the template is rendered with only its layout defaults.
            if (cardBean != null) {
                tvCardName.setText(cardBean.getBName());
                tvCompany.setText(cardBean.getCompanyName());
                tvZhiWei.setText(cardBean.getPosition());
                tvTelPhone.setText(cardBean.getPhone());
                // The head picture already loaded for the card on screen (same card, same URL), so it
                // is in place before the bitmap is taken below.
                ivImage.setImageDrawable(ivCardImage.getDrawable().getConstantState().newDrawable());

                String email = cardBean.getEmail();
                String url = cardBean.getWebsite();
                String productUrl = cardBean.getProductUrl();
                String wechat = cardBean.getWechat();
                String deptName = cardBean.getDeptName();
                String positionType = cardBean.getPositionType();
                String autograph = cardBean.getAutograph();
                List<CardBaoBean.TagVoListBean> tagVoList = cardBean.getTagVoList();
                if (tagVoList == null) {
                    tagVoList = new ArrayList<>();
                }

                // A card whose tag list is null is treated as having no tags.
                if (TextUtils.isEmpty(email) && TextUtils.isEmpty(url) && TextUtils.isEmpty(productUrl)
                        && TextUtils.isEmpty(wechat) && TextUtils.isEmpty(deptName) && TextUtils.isEmpty(positionType)
                        && TextUtils.isEmpty(autograph) && tagVoList.size() == 0) {
                    // Nothing beyond the header, so both detail sections are hidden and the third
                    // block carries the QR prompt on its own.
                    llOne.setVisibility(View.GONE);
                    llTwo.setVisibility(View.GONE);
                    llThree.setVisibility(View.VISIBLE);
                    tv_three.setText("长按识别二维码\n下载汇芯APP");
                } else {
                    // The QR prompt goes at the end of the last visible section. Example: with
                    // only the email set, section one shows just the email row plus llQrCodeOne.
                    // If deptName is also set, section one drops its QR block and section two
                    // shows the department row plus llQrCodeTwo.
                    llThree.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(email) && TextUtils.isEmpty(url) && TextUtils.isEmpty(productUrl)) {
                        llOne.setVisibility(View.GONE);
                    } else {
                        llOne.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(email)) {
                            llEmail.setVisibility(View.VISIBLE);
                            tvEmail.setText(email);
                        } else {
                            llEmail.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(url)) {
                            llUrl.setVisibility(View.VISIBLE);
                            tvUrl.setText(url);
                        } else {
                            llUrl.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(productUrl)) {
                            llProduct.setVisibility(View.VISIBLE);
                            // The product picture is a bitmap of the enterprise page's
                            // RecyclerView; if that page has no RecyclerView yet, the image keeps
                            // its layout default.
                            RecyclerView recyclerView = enterpriseFragment.getRecyclerView();
                            if (recyclerView != null) {
                                product_image.setImageBitmap(BitmapUtil.fromRecyclerView(recyclerView));
                            }
                        } else {
                            llProduct.setVisibility(View.GONE);
                        }
                        if (TextUtils.isEmpty(wechat) && TextUtils.isEmpty(deptName) && TextUtils.isEmpty(positionType)
                                && TextUtils.isEmpty(autograph) && tagVoList.size() == 0) {
                            llQrCodeOne.setVisibility(View.VISIBLE);
                            tv_one.setText("长按识别二维码\n下载汇芯APP");
                        } else {
                            llQrCodeOne.setVisibility(View.GONE);
                        }
                    }
                    // Same test as the one guarding llQrCodeOne, written with size() <= 0, which
                    // for a list means the same as == 0.
                    if (TextUtils.isEmpty(wechat) && TextUtils.isEmpty(deptName) && TextUtils.isEmpty(positionType)
                            && TextUtils.isEmpty(autograph) && tagVoList.size() <= 0) {
                        llTwo.setVisibility(View.GONE);
                    } else {
                        llTwo.setVisibility(View.VISIBLE);
                        // Section two is always the last section when shown, so it always carries
                        // the QR block.
                        llQrCodeTwo.setVisibility(View.VISIBLE);
                        tv_two.setText("长按识别二维码\n下载汇芯APP");
                        if (!TextUtils.isEmpty(wechat)) {
                            ll_we_chat.setVisibility(View.VISIBLE);
                            tv_we_chat.setText(wechat);
                        } else {
                            ll_we_chat.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(deptName)) {
                            ll_bu_men.setVisibility(View.VISIBLE);
                            tv_bu_men.setText(deptName);
                        } else {
                            ll_bu_men.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(positionType)) {
                            ll_position_type.setVisibility(View.VISIBLE);
                            tv_position_type.setText(positionType);
                        } else {
                            ll_position_type.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(autograph)) {
                            ll_qian_ming.setVisibility(View.VISIBLE);
                            tv_qian_ming.setText(autograph);
                        } else {
                            ll_qian_ming.setVisibility(View.GONE);
                        }
                        if (tagVoList.size() == 0) {
                            llLables.setVisibility(View.GONE);
                        } else {
                            llLables.setVisibility(View.VISIBLE);
                            // Only tags whose isSelect value equals 1 are drawn, in their original
                            // order.
                            List<CardBaoBean.TagVoListBean> listLables = new ArrayList<>();
                            for (int i = 0; i < tagVoList.size(); i++) {
                                if (tagVoList.get(i).getIsSelect() == 1) {
                                    listLables.add(tagVoList.get(i));
                                }
                            }
                            final LayoutInflater mInflater = LayoutInflater.from(context);
                            flowLayout.setAdapter(new TagAdapter<CardBaoBean.TagVoListBean>(listLables) {

                                @Override
                                public View getView(FlowLayout parent, int position, CardBaoBean.TagVoListBean s) {
                                    // Every chip gets the selected background, dialog_color text
                                    // and a hidden iv_good image, whatever the tag's own values
                                    // are.
                                    LinearLayout ll = (LinearLayout) mInflater.inflate(R.layout.lable_layout,
                                            flowLayout, false);
                                    LinearLayout layout = (LinearLayout) ll.findViewById(R.id.ll_layout);
                                    TextView tv = (TextView) ll.findViewById(R.id.tv_text);
                                    ImageView ivGood = (ImageView) ll.findViewById(R.id.iv_good);
                                    tv.setText(s.getTagName());
                                    layout.setBackgroundResource(R.drawable.shape_lable_seleted);
                                    tv.setTextColor(context.getResources().getColor(R.color.dialog_color));
                                    ivGood.setVisibility(View.GONE);
                                    return ll;
                                }
                            });
                        }
                    }
                }
            }
            // The screen width is passed as the width to render at. The bitmap is stored before
            // the popup opens so the share and download entries can read it.
            cardBitmap = BitmapUtil.fromView(qr_code_bao, BitmapUtil.getScreenWidth(context));
            showSendPopup();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showHiddenIconToast(context, "出错了~");
        }
    }

    /**
     * Writes cardBitmap as a PNG into a folder under external storage, adds it to MediaStore and
     * broadcasts a media scan. It runs only from the permission-granted callback and hides the
     * caller's loading dialog both on success and in the catch.
     */
    private void saveShareImage() {
        if (cardBitmap != null) {
            try {
                File pictureDir = new File(Environment.getExternalStorageDirectory() + File.separator + "chaapp");
                if (!pictureDir.exists()) {
                    // mkdir creates only the last path level and its result is not checked; if the
                    // folder is still missing, opening the stream below throws into the outer
                    // catch.
                    pictureDir.mkdir();
                }
                // The name is the current time in milliseconds plus .png, so repeated saves
                // normally get new files; the delete-and-create step below only matters when that
                // name already exists.
                String fileName = System.currentTimeMillis() + ".png";
                File imageFile = new File(pictureDir, fileName);
                try {
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                    // An IOException here is only logged; the FileOutputStream below then creates
                    // the file itself or throws into the outer catch.
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                FileOutputStream fos = new FileOutputStream(imageFile);
                // PNG is lossless, so the platform ignores the quality value of 100.
                cardBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

                //保存显示图片
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        imageFile.getAbsolutePath(), fileName, null);

                //发送保存图片后的广播，通知系统图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile));
                // insertImage above adds a separate MediaStore entry named after the file; this
                // scan broadcast also makes the platform index the PNG written into the app
                // folder.
                context.sendBroadcast(intent);

                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(context, "图片保存成功");
            } catch (Exception e) {
                e.printStackTrace();
                hideLoadingDialog();
            }
        }
    }

    /**
     * Runs when the pager shows or hides this tab, and only does work on becoming visible. Offline
     * shows the no-network view; online without a stored token shows the login prompt. Online with
     * a token fetches the card on every showing, and the callback then sets the final layout.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                llHaveNetwork.setVisibility(View.VISIBLE);
                llNoNetwork.setVisibility(View.GONE);
                if (TextUtils.isEmpty(PreferenceUtils.getTokenId(getContext()))) {
                    llIslogin.setVisibility(View.GONE);
                    rlNoLoginIn.setVisibility(View.VISIBLE);
                    setStatusBarDarkFont();
                } else {
                    // After a login-and-refresh event the old content is hidden behind the loading
                    // dialog until the callback shows it again. Otherwise the previous card stays
                    // visible while the fetch runs in the background.
                    if (needRefresh) {
                        llIslogin.setVisibility(View.GONE);
                        rlNoLoginIn.setVisibility(View.GONE);
                        showLoadingDialog();
                    } else {
                        llIslogin.setVisibility(View.VISIBLE);
                        rlNoLoginIn.setVisibility(View.GONE);
                    }
                    presenter.fetchBusinessCard(context);
                }
            } else {
                llHaveNetwork.setVisibility(View.GONE);
                llNoNetwork.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4) {
            switch (resultCode) {
                case 4:
                    if (TextUtils.isEmpty(PreferenceUtils.getTokenId(getContext()))) {
                        llIslogin.setVisibility(View.GONE);
                        rlNoLoginIn.setVisibility(View.VISIBLE);
                    } else {
                        showLoadingDialog();
                        presenter.fetchBusinessCard(context);
                    }
                    break;
                case 5:
                    showLoadingDialog();
                    presenter.fetchBusinessCard(context);
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(MyEventBusModel event) {
        if (event.Login_And_Refresh) {
            needRefresh = true;
        }
    }
}
