/*
 * Lets the user pick a region in a picker dialog and type a detailed address, then returns both
 * strings to the launching screen. initView prefills both from the launching intent's
 * "cityAddress" and "detailAddress" extras, a text watcher keeps detailAddress in step with the
 * edit field, and the picker callback rebuilds cityAddress. Every change goes through
 * updateSaveButton, which sets canSave and the button background together. A save tap re-checks
 * the values, puts both strings into a result intent with code 200 and finishes.
 */
package com.braderex.chaapp.ui.activity.card;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.person.AddressPickerDialog;
import com.braderex.chaapp.ui.activity.person.MyAddressSelector;
import com.braderex.chaapp.util.ClickFilter;
import com.braderex.chaapp.util.InputFilterUtil;
import com.braderex.common.util.ToastUtils;

/**
 * 工作地址
 */
public class WorkingAddressActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.et_detailed_address)
    EditText etDetailedAddress;
    @BindView(R.id.bt_save)
    Button btSave;
    /**
     * Created on the first tap on the address row and reused after that, so its listeners and
     * styling are set up only once.
     */
    private AddressPickerDialog addressSelector;
    /**
     * Can become null if the launching intent lacks the extra, because getStringExtra returns null
     * for a missing key; the save path turns null into "".
     */
    private String cityAddress = "";
    private String detailAddress = "";

    /**
     * Written only by updateSaveButton, so it always matches the button's look; a save tap while
     * it is false is ignored.
     */
    private boolean canSave = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_working_address;
    }

    @Override
    public void initView() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Set before the prefilled text is applied below, so TextView.setText also runs the
        // prefilled detailed address through this filter.
        etDetailedAddress.setFilters( new InputFilter[]{ InputFilterUtil.getInputFilter()});

        Intent intent = getIntent();
        if (intent != null){
            cityAddress = intent.getStringExtra("cityAddress");
            detailAddress = intent.getStringExtra("detailAddress");
            tvAddress.setText(cityAddress);
            etDetailedAddress.setText(detailAddress);
            // Called after both values are loaded so the button reflects the prefilled state.
            // detailAddress keeps the raw, untrimmed extra until the user first edits the field.
            updateSaveButton();
        }

        // Attached only after prefilling, so the setText call above does not fire it.
        etDetailedAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so that input made only of spaces counts as empty: "   " becomes "" and,
                // with no region chosen, save stays disabled.
                detailAddress = etDetailedAddress.getText().toString().trim();
                updateSaveButton();
            }
        });
    }

    /**
     * Save is disabled only when both parts are empty. With region "A-B" and an empty detail
     * field, canSave is true.
     */
    private void updateSaveButton(){
        if (TextUtils.isEmpty(cityAddress) && TextUtils.isEmpty(detailAddress)){
            btSave.setBackgroundResource(R.drawable.shape_create_card_hui_btn);
            canSave = false;
        }else {
            btSave.setBackgroundResource(R.drawable.shape_send_card_btn);
            canSave = true;
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Both views are already wrapped in debouncing listeners by the generated binding.
     */
    @OnClick({R.id.rl_address, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                showAddressSelector();
                break;
            case R.id.bt_save:

                // A false canSave means both parts were empty at the last update, so the tap ends
                // silently without the toast below.
                if (!ClickFilter.isValidClick() || !canSave){
                    return;
                }


                // Re-reads and trims the field, so the returned text is the field's current
                // content rather than only the watcher's last copy.
                detailAddress = etDetailedAddress.getText().toString().trim();
                // Applies the same both-empty rule as updateSaveButton, here with a toast to the
                // user.
                if (TextUtils.isEmpty(cityAddress) && TextUtils.isEmpty(detailAddress)){
                    ToastUtils.show(activity,"请输入地址");
                    return;
                }

                // Null only when the launching intent had no "cityAddress" and no region was
                // picked; the caller then receives "" instead of null.
                if (cityAddress == null){
                    cityAddress = "";
                }
                Intent intent = new Intent();
                intent.putExtra("cityAddress",cityAddress);
                intent.putExtra("detailAddress",detailAddress);
                // The caller must check for the literal 200, which is not Activity.RESULT_OK (-1).
                setResult(200,intent);
                finish();

                break;
        }
    }
    /**
     * The first call builds, configures and shows the dialog; later calls only show it again,
     * keeping the previous listeners.
     */
    private void showAddressSelector() {
        if (addressSelector != null) {
            addressSelector.show();
        } else {
            addressSelector = new AddressPickerDialog(this);
            addressSelector.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(Province province, City city, County county, Street street) {
                    // Joins the non-null levels, each followed by "-". For example, province A,
                    // city B and null county and street give "A-B-", trimmed to "A-B" below.
                    StringBuilder stringBuilder = new StringBuilder();
                    if (province != null) {
                        stringBuilder.append(province.name + "-");
                    }
                    if (city != null) {
                        stringBuilder.append(city.name + "-");
                    }
                    if (county != null) {
                        stringBuilder.append(county.name + "-");
                    }
                    if (street != null) {
                        stringBuilder.append(street.name + "-");
                    }

                    // drop the trailing "-" separator
                    if (!TextUtils.isEmpty(stringBuilder) && stringBuilder.length() > 1){
                        // If every level is null the builder stays empty, so cityAddress keeps its
                        // old value and the dialog stays open.
                        cityAddress = stringBuilder.substring(0, stringBuilder.length() - 1);
                        tvAddress.setText(cityAddress);
                        addressSelector.dismiss();
                        // Refreshes the button because a region is now set, which is enough on its
                        // own to enable save.
                        updateSaveButton();
                    }

                }
            });
            // Closing only hides the dialog; addressSelector is kept, so the next tap re-shows the
            // same instance.
            addressSelector.setOnDialogCloseListener(new MyAddressSelector.OnDialogCloseListener() {
                @Override
                public void dialogclose() {
                    if (addressSelector != null) {
                        addressSelector.dismiss();
                    }
                }
            });
            addressSelector.setTextSize(14.0F);
            addressSelector.setIndicatorHeight(android.R.color.holo_orange_light);
            addressSelector.setTextColor(android.R.color.holo_orange_light);
            addressSelector.setSelectedTextColor(android.R.color.holo_blue_light);
            addressSelector.setOnSelectorAreaPositionListener(new MyAddressSelector.onSelectorAreaPositionListener() {
                @Override
                public void selectorAreaPosition(int topHeight, int indicatorLayoutHeight, int bodyHeight, int bottomLayoutHeight) {

                }
            });
            // Shows the dialog on first creation; the branch above covers later taps.
            addressSelector.show();
        }
    }
}
