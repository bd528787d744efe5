/*
 * Form that submits an upgrade request. The user picks one of three categories (1 to 3) by tapping
 * a tab label, which moves the selected icon to that label. The company name, description, contact
 * name and phone are then entered. On submit, the fields are checked in a fixed order and sent
 * with the category and device ID through IndustrialUpgradingPresenter. The presenter's callback,
 * installed in initData, shows a success toast and navigates back, or shows the error message.
 */
package com.braderex.chaapp.ui.fragment.transaction;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.presenter.IndustrialUpgradingPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.ToastUtils;

/**
 * 功能描述:升级产业
 */
public class UpgradeIndustriesFragment extends BaseFragment {

    @BindView(R.id.et_company_name)
    EditText et_company_name;

    @BindView(R.id.et_need_description)
    EditText et_need_description;

    @BindView(R.id.et_person_name)
    EditText et_person_name;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.tv_find_consult)
    TextView tv_find_consult;

    @BindView(R.id.tv_find_product)
    TextView tv_find_product;

    @BindView(R.id.tv_other)
    TextView tv_other;

    @BindView(R.id.tv_to_consult)
    TextView tv_to_consult;


    /**
     * Category sent with the request; only 1, 2 and 3 are ever assigned, and 1 is preselected.
     */
    private int selectedTab = 1;
    private String companyName, needDescription, personName, phone;
    /**
     * Created only in initView, yet initData dereferences it, so initView must run before
     * initData.
     */
    private IndustrialUpgradingPresenter consultPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.layout_ipr_upgrading;
    }


    public static UpgradeIndustriesFragment newInstance() {
        return new UpgradeIndustriesFragment();
    }


    @Override
    public void initData() {
        consultPresenter.setCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The success payload is cast to String, so any other type throws
                // ClassCastException here.
                showSubmitSuccess((String) object);
            }

            public void showSubmitSuccess(String msg) {
                // A fixed success text is shown; the msg argument is not displayed.
                ToastUtils.showHiddenIconToast(getContext(), "提交成功！");
                getActivity().onBackPressed();//返回
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showHiddenIconToast(getContext(), msg);
            }
        });
    }


    @Override
    public void initView() {
        consultPresenter = new IndustrialUpgradingPresenter();
        tv_find_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTab = 1;
                updateTabIcons();
            }
        });

        tv_find_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTab = 2;
                updateTabIcons();
            }
        });

        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedTab = 3;
                updateTabIcons();
            }
        });


        tv_to_consult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at click time, so the submitted data is whatever the fields hold
                // at that moment.
                companyName = et_company_name.getText().toString();
                needDescription = et_need_description.getText().toString();
                personName = et_person_name.getText().toString();
                phone = et_phone.getText().toString();

                // Checks stop at the first failure: with both company name and phone empty, only
                // the company-name message appears.
                if (TextUtils.isEmpty(companyName)) {
                    ToastUtils.showHiddenIconToast(getContext(), "企业名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(needDescription)) {
                    ToastUtils.showHiddenIconToast(getContext(), "需求描述不能为空");
                    return;
                }
                if (TextUtils.isEmpty(personName)) {
                    ToastUtils.showHiddenIconToast(getContext(), "联系人不能为空");
                    return;
                }
                // The empty case is tested apart from the length check so "" gets the
                // required-field message. A 10-digit entry gets the format message. An
                // 11-character entry rejected by PhoneUtils.isPhoneNumber gets the third message.
                if (phone.length() == 0) {
                    ToastUtils.showHiddenIconToast(getContext(), "联系方式不能为空");
                    return;
                }
                if (phone.length() != 11) {
                    ToastUtils.showHiddenIconToast(getContext(), "手机号格式不正确");
                    return;
                }

                if (!PhoneUtils.isPhoneNumber(phone)) {
                    ToastUtils.showHiddenIconToast(getContext(), "请输入正确的手机号");
                    return;
                }
                String deviceId = PhoneUtils.getImei(getContext());
                // needDescription fills two argument positions and the constant 2 is passed as is.
                // The outcome arrives through the callback set in initData, not as a return value.
                consultPresenter.commitIndustrialUpgrading(
                        companyName,
                        selectedTab,
                        needDescription,
                        needDescription,
                        phone,
                        2,
                        deviceId,
                        personName, getContext());
            }
        });
    }


    /**
     * Both icons are loaded on every call. Bounds are set to their minimum size because
     * setCompoundDrawables draws with the bounds already on the drawable; without them the icons
     * would not show. One unselected drawable instance is shared by two labels.
     */
    public void updateTabIcons() {
        Drawable drawableLeft1 = getContext().getResources().getDrawable(R.mipmap.zhichan_xuanzhong);
        Drawable drawableLeft2 = getContext().getResources().getDrawable(R.mipmap.zhichan_weixuanzhong);
        drawableLeft1.setBounds(0, 0, drawableLeft1.getMinimumWidth(),
                drawableLeft1.getMinimumHeight());
        drawableLeft2.setBounds(0, 0, drawableLeft2.getMinimumWidth(),
                drawableLeft2.getMinimumHeight());
        // Any selectedTab value outside 1 to 3 leaves every icon unchanged.
        if (selectedTab == 1) {


            tv_find_consult.setCompoundDrawables(drawableLeft1, null, null, null);

            tv_find_product.setCompoundDrawables(drawableLeft2, null, null, null);

            tv_other.setCompoundDrawables(drawableLeft2, null, null, null);


        } else if (selectedTab == 2) {

            tv_find_consult.setCompoundDrawables(drawableLeft2, null, null, null);

            tv_find_product.setCompoundDrawables(drawableLeft1, null, null, null);

            tv_other.setCompoundDrawables(drawableLeft2, null, null, null);


        } else if (selectedTab == 3) {
            tv_find_consult.setCompoundDrawables(drawableLeft2, null, null, null);

            tv_find_product.setCompoundDrawables(drawableLeft2, null, null, null);

            tv_other.setCompoundDrawables(drawableLeft1, null, null, null);

        }
    }
}
