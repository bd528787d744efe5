/*
 * Lets the user fill in a business card across three tab pages (basic, company and personal
 * details) and save it. initView reads an optional card bean from the intent for its ids and
 * builds the pager. initData prepares the request object and its callback. A tap on save goes
 * through validateAndSave, which collects each fragment's values into this activity's string
 * fields and checks them in a fixed order. It then hands off to submitCard, which packs all fields
 * into JSON, encrypts it and sends it. Leaving by the toolbar icon or the back key always asks
 * first through showExitDialog.
 */
package com.braderex.chaapp.ui.activity.card;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.api.CreateCardRequest;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoBean;
import com.braderex.chaapp.ui.activity.card.fragment.BasicInformationFragment;
import com.braderex.chaapp.ui.activity.card.fragment.CorporateInformationFragment;
import com.braderex.chaapp.ui.activity.card.fragment.PersonalInformationFragment;
import com.braderex.chaapp.util.ClickFilter;
import com.braderex.chaapp.util.InputFilterUtil;
import com.braderex.common.TabPagerAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.MaterialTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class PerfectCardActivity extends BaseActivity {
    @BindView(R.id.bt_save_info)
    Button btSaveInfo;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_bottom_layout)
    MaterialTabLayout tabBottomLayout;
    private List<Fragment> fragments;
    /**
     * Tab labels, in the same order as the fragments added in initView; the array length also sets
     * the pager's offscreen limit.
     */
    private String[] tabTitles = {
            "基本信息",
            "企业信息",
            "个人信息"
    };
    private BasicInformationFragment basicInfoFragment;
    private CorporateInformationFragment corporateInfoFragment;
    private PersonalInformationFragment personalInfoFragment;
    /**
     * Form values start as empty strings, so the checks and the JSON never meet a null from these
     * defaults; the fragment listeners overwrite them on each save attempt.
     */
    private String name = "";
    private String phone = "";
    private String position = "";
    private String cityName = "";
    private String address = "";
    private String companyName = "";
    private String companyId = "";
    private String headUrl = "";
    private String industry1Name = "";
    private String industry1Code = "";
    private String industry2Name = "";
    private String industry2Code = "";
    private String email = "";
    private String website = "";
    private String productUrl = "";
    private String wechat = "";
    private String deptName = "";
    private String positionType = "";
    private String positionId = "";
    private String autograph = "";
    /**
     * cardId, userId, deptId and userName come only from the intent's card bean and stay empty
     * when none is passed; they go into the request unchanged.
     */
    private String cardId = "";
    private String userId = "";
    private String deptId = "";
    private String userName = "";

    @Override
    public void initView() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        // The bean is optional: with no extra, the id fields keep their empty defaults.
        // checkPosition defaults to 0 when absent.
        CardBaoBean cardBaoBean = (CardBaoBean) getIntent().getSerializableExtra("cardBaoBean");
        int checkPosition = getIntent().getIntExtra("checkPosition", 0);
        if (cardBaoBean != null) {
            cardId = cardBaoBean.getId();
            userId = cardBaoBean.getUserId();
            deptId = cardBaoBean.getDeptId();
            userName = cardBaoBean.getUserName();
        }
        fragments = new ArrayList<>();
        basicInfoFragment = new BasicInformationFragment();
        corporateInfoFragment = new CorporateInformationFragment();
        personalInfoFragment = new PersonalInformationFragment();
        // Pager positions follow insertion order: 0 basic, 1 company, 2 personal, matching
        // tabTitles.
        fragments.add(basicInfoFragment);
        fragments.add(corporateInfoFragment);
        fragments.add(personalInfoFragment);
        TabPagerAdapter tabAdapter = new TabPagerAdapter(fragments, Arrays.asList(tabTitles),getSupportFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // With a limit equal to the page count (3), the pager keeps every fragment alive while
        // swiping, so each page's input stays in place until save reads it.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabBottomLayout.setupWithViewPager(viewPager);
        tabBottomLayout.setupWithViewPager(viewPager)
                .setIndicatorHeight(30)
                .setIndicatorColor(Color.WHITE)
                .setPagerAdapter(viewPager.getAdapter())
                .addTabSelectedListener(new MaterialTabLayout.MaterialTabSelectedListener() {
                    // Switches to the picked tab's page without a scroll animation.
                    @Override
                    public void onTabSelected(MaterialTabLayout.Tab tab, boolean selected) {
                        // 设置当前项
                        viewPager.setCurrentItem(tab.getPosition(), false);
                    }
                });
        // Opens on the tab chosen by the caller; with the default checkPosition of 0 this passes
        // 1.
        tabBottomLayout.setSelectTab(checkPosition+1);
    }

    /**
     * Created in initData and used by submitCard to send the card.
     */
    private CreateCardRequest cardPresenter;
    @Override
    public void initData() {
        cardPresenter = new CreateCardRequest();
        // Success hides the loader, shows a toast, returns result code 5 to the caller and closes.
        // Failure hides the loader and shows the server message, leaving the form open for another
        // try.
        cardPresenter.setCallback(new IDataCallBack<CardBaoBean>() {
            @Override
            public void onSuccess(CardBaoBean rGetCardInfoBean) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(getApplicationContext(), "保存成功");
                setResult(5);
                finish();
            }

            @Override
            public void onError(int status, String msg) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(activity, msg);
            }
        });
    }

    /**
     * Registers a listener on each fragment that copies its values into this activity's fields,
     * then runs the checks on those fields. The first failing check shows a toast and stops;
     * submitCard is called only when all pass.
     */
    private void validateAndSave() {
        basicInfoFragment.callBasicInfoListener(new BasicInformationFragment.BasicInfoOnClickListener() {
            @Override
            public void onBasicInfoClick(String mName, String mPhone, String mPosition, String mCompanyName, String mCompanyId, String mCityName, String mAddress, String mIndustry1Name, String mIndustry1Code, String mIndustry2Name, String mIndustry2Code, String mHeadUrl) {
                name = mName;
                phone = mPhone;
                position = mPosition;
                companyName = mCompanyName;
                companyId = mCompanyId;
                cityName = mCityName;
                address = mAddress;
                industry1Name = mIndustry1Name;
                industry1Code = mIndustry1Code;
                industry2Name = mIndustry2Name;
                industry2Code = mIndustry2Code;
                headUrl = mHeadUrl;
            }
        });
        corporateInfoFragment.callBasicInfoListener(new CorporateInformationFragment.CorporateInfoOnClickListener() {
            @Override
            public void oCorporateInfoClick(String mEmail, String mWebsite, String mProductUrl) {
                email = mEmail;
                website = mWebsite;
                productUrl = mProductUrl;
            }
        });
        personalInfoFragment.callBasicInfoListener(new PersonalInformationFragment.PersonalInfoOnClickListener() {
            @Override
            public void PersonalInfoOClick(String mWechat, String mDeptName, String mPositionType, String mPositionId, String mAutograph) {
                wechat = mWechat;
                deptName = mDeptName;
                positionType = mPositionType;
                positionId = mPositionId;
                autograph = mAutograph;
            }
        });
        // Required fields are checked in this order: name, phone, position, company name, avatar.
        // Email is optional.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showHiddenIconToast(activity, "请输入姓名");
            return;
        } else if (InputFilterUtil.containsInvalidChars(name)) {
            ToastUtils.showHiddenIconToast(activity, "请正确填写姓名");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showHiddenIconToast(activity, "请输入手机号");
            return;
        } else if (phone.length() < 6 || phone.length() > 12) {
            ToastUtils.showHiddenIconToast(activity, "请正确填写手机号");
            return;
        } else if (TextUtils.isEmpty(position)) {
            ToastUtils.showHiddenIconToast(activity, "请输入职位");
            return;
        } else if (InputFilterUtil.containsInvalidChars(position)) {
            ToastUtils.showHiddenIconToast(activity, "请正确填写职位");
            return;
        } else if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showHiddenIconToast(activity, "请输入公司名称");
            return;
        } else if (TextUtils.isEmpty(headUrl)) {
            ToastUtils.showHiddenIconToast(activity, "请上传头像");
            return;
        } else if (!TextUtils.isEmpty(email) && !InputFilterUtil.isValidEmail(email)) {
            ToastUtils.showHiddenIconToast(activity, "请输入正确的邮箱格式");
            return;
        } else {
            submitCard();
        }
    }

    /**
     * Builds the request body from the fields, encrypts its JSON text, and sends it only if the
     * result is non-empty.
     */
    private void submitCard() {
        String param = "";
        JSONObject jsonObject = new JSONObject();
        try {
            // Server keys do not always match the field names: name goes out as bName, the
            // industry codes as industry_1 and industry_2, and cardId as id.
            jsonObject.put("address", address);
            jsonObject.put("bName", name);
            jsonObject.put("cityName", cityName);
            jsonObject.put("companyId", companyId);
            jsonObject.put("companyName", companyName);
            jsonObject.put("headUrl", headUrl);
            jsonObject.put("industry_1", industry1Code);
            jsonObject.put("industry_1_name", industry1Name);
            jsonObject.put("industry_2", industry2Code);
            jsonObject.put("industry_2_name", industry2Name);
            jsonObject.put("phone", phone);
            jsonObject.put("position", position);
            jsonObject.put("id", cardId);
            jsonObject.put("userId", userId);
            jsonObject.put("deptId", deptId);
            jsonObject.put("userName", userName);
            jsonObject.put("email", email);
            jsonObject.put("website", website);
            jsonObject.put("wechat", wechat);
            jsonObject.put("deptName", deptName);
            jsonObject.put("positionType", positionType);
            jsonObject.put("positionId", positionId);
            jsonObject.put("autograph", autograph);
            jsonObject.put("productUrl", productUrl);
            param = EncryptUtils.encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(param)) {
            showLoading();
            cardPresenter.createCard(activity, param);
        }
    }

    /**
     * validateAndSave runs only when ClickFilter.isFastClick() returns true; otherwise the tap
     * does nothing.
     */
    @OnClick({R.id.bt_save_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_save_info:
                if (ClickFilter.isFastClick()) {
                    validateAndSave();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_card;
    }

    /**
     * Replaces the default back handling: super is not called, so back closes the screen only
     * through the dialog's confirm button.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Shared by the toolbar's navigation icon and the back key. Confirm dismisses and finishes
     * without saving; cancel only dismisses, leaving the form as it was.
     */
    protected void showExitDialog() {
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(activity);
        builder.setTitle("提示");
        builder.setMessage("您的名片还未保存，确定要返回吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                PerfectCardActivity.this.finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create(R.layout.dialog_custom_normal).show();
    }
}
