/*
 * A form that either creates a delivery address or edits one, chosen by whether the intent carries
 * an id. In edit mode initData loads the address and fills the fields. save validates the inputs
 * locally and then calls add or update with the same values, and delete calls the presenter with
 * the stored id. Add, update and delete all finish the screen on success, while failures only
 * toast and leave the form open. The region text is built from the picker dialog and kept in
 * region, which save sends as it is.
 */
package com.braderex.chaapp.ui.activity.person;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.MyAddressDetailBean;
import com.braderex.chaapp.presenter.AddressPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.ToastUtils;

/**
 * 新增 / 编辑收货地址
 * "from_type" 1 opens an empty form that adds an address; "id" opens the address with that id for
 * editing (and deleting). "flag" "1" marks the address being edited as the default one. The
 * caller reloads its list on any return, so RESULT_OK is only set after a successful change.
 */
public class AddOrEditAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    private AddressPresenter presenter = new AddressPresenter();
    /**
     * Created on the first tap of the region row and reused afterwards, so its listeners are
     * attached only once.
     */
    private AddressPickerDialog addressSelector;
    /**
     * Null in add mode; the id of the address in edit mode.
     */
    private String addressId;
    /**
     * Empty until the picker or the loaded address fills it. save refuses to send while it is
     * empty.
     */
    private String region = "";

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_or_edit_address;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addressId = getIntent().getStringExtra("id");
        // In edit mode this preset is overwritten by the flag of the loaded address.
        cbDefault.setChecked("1".equals(getIntent().getStringExtra("flag")));
        // The mode is chosen by the id alone, and the delete button is shown only in edit mode.
        if (TextUtils.isEmpty(addressId)) {
            tvTitle.setText("新增收货地址");
            tvDelete.setVisibility(View.GONE);
        } else {
            tvTitle.setText("编辑收货地址");
            tvDelete.setVisibility(View.VISIBLE);
        }
        tvRegion.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    @Override
    public void initData() {
        presenter.setAddressDetailCallback(new IDataCallBack<MyAddressDetailBean>() {
            @Override
            public void onSuccess(MyAddressDetailBean data) {
                hideLoadingDialog();
                // Null data leaves the form as initView set it, including the checkbox preset from
                // the intent.
                if (data == null) {
                    return;
                }
                etName.setText(data.userName);
                etPhone.setText(data.phone);
                // A null region becomes empty, so save will ask for a region to be picked.
                region = data.region == null ? "" : data.region;
                tvRegion.setText(region);
                etDetailAddress.setText(data.detailAddress);
                cbDefault.setChecked("1".equals(data.flag));
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                showMessage(msg, "获取地址失败");
            }
        });
        // Add and update share this callback, so both finish with RESULT_OK or toast "保存失败" when
        // no message comes back.
        IDataCallBack<String> changeCallback = new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                hideLoadingDialog();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                showMessage(msg, "保存失败");
            }
        };
        presenter.setAddAddressCallback(changeCallback);
        presenter.setUpdateAddressCallback(changeCallback);
        presenter.setDeleteAddressCallback(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                hideLoadingDialog();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                showMessage(msg, "删除失败");
            }
        });
        // Only edit mode loads details. The loading dialog opened here is hidden by the detail
        // callback.
        if (!TextUtils.isEmpty(addressId)) {
            showLoading();
            presenter.loadAddressDetail(this, addressId);
        }
    }

    private void showMessage(String msg, String fallback) {
        ToastUtils.showHiddenIconToast(this, TextUtils.isEmpty(msg) ? fallback : msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_region:
                showAddressSelector();
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.tv_delete:
                // Uses the id from the intent; the button is visible only when that id is set.
                showLoading();
                presenter.deleteAddress(this, addressId);
                break;
            default:
                break;
        }
    }

    private void save() {
        // Values are trimmed, so input made only of spaces counts as empty.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detail = etDetailAddress.getText().toString().trim();
        // The checks run in this order: name, phone, region, detail. The first one that fails
        // toasts and stops, so at most one message shows.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showHiddenIconToast(this, "请输入收货人姓名");
            return;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.showHiddenIconToast(this, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(region)) {
            ToastUtils.showHiddenIconToast(this, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtils.showHiddenIconToast(this, "请输入详细地址");
            return;
        }
        // 1 默认；0 不默认
        String isDefault = cbDefault.isChecked() ? "1" : "0";
        showLoading();
        // The same values go to add or update, depending on whether an id was passed in.
        if (TextUtils.isEmpty(addressId)) {
            presenter.addAddress(this, name, phone, region, detail, isDefault);
        } else {
            presenter.updateAddress(this, addressId, name, phone, region, detail, isDefault);
        }
    }

    private void showAddressSelector() {
        // A dialog built earlier is shown again as it is.
        if (addressSelector != null) {
            addressSelector.show();
            return;
        }
        addressSelector = new AddressPickerDialog(this);
        addressSelector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County county, Street street) {
                // Levels are joined with "-", as on the working-address screen.
                StringBuilder builder = new StringBuilder();
                if (province != null) {
                    builder.append(province.name + "-");
                }
                if (city != null) {
                    builder.append(city.name + "-");
                }
                if (county != null) {
                    builder.append(county.name + "-");
                }
                if (street != null) {
                    builder.append(street.name + "-");
                }
                // The trailing "-" is cut off. For example, province "A" and city "B" give "A-B-",
                // which becomes "A-B". With nothing picked the builder stays empty, so region is
                // unchanged and the dialog stays open.
                if (builder.length() > 1) {
                    region = builder.substring(0, builder.length() - 1);
                    tvRegion.setText(region);
                    addressSelector.dismiss();
                }
            }
        });
        addressSelector.setOnDialogCloseListener(new MyAddressSelector.OnDialogCloseListener() {
            @Override
            public void dialogclose() {
                // The close action only dismisses; region keeps its last value.
                if (addressSelector != null) {
                    addressSelector.dismiss();
                }
            }
        });
        addressSelector.show();
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed before super.onDestroy().
        presenter.dispose();
        super.onDestroy();
    }
}
