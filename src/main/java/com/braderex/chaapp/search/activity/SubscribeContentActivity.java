/*
 * Lets the user build a list of subscribed regions, picked one at a time from a bottom address
 * dialog and shown in a two-column grid, and sends that list to the server together with the push
 * settings. initData asks SubscribePresenter for the saved subscription. Its callback fills
 * mobilePhone, openStatus, openMessage and regionList and builds the grid adapter; on error it
 * builds the adapter over the current list instead. The push-style screen is started for result
 * with request code 1, and onActivityResult can overwrite the three push fields from it. The
 * confirm button turns those fields and regionList into JSON, encrypts it and submits it, and a
 * second presenter callback reports the outcome and closes the screen on success.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;
import com.smarttop.library.widget.OnAddressSelectedListener;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.adapter.SubscribeContentAdapter;
import com.braderex.chaapp.search.bean.Regions;
import com.braderex.chaapp.search.bean.SubscribeContentEntity;
import com.braderex.chaapp.search.presenter.SubscribePresenter;
import com.braderex.chaapp.ui.view.AddressSelector3;
import com.braderex.chaapp.ui.view.BottomAddressDialog3;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.EncryptUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeContentActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public Toolbar tool_bar;
    @BindView(R.id.tv_choose_area)
    public TextView tv_choose_area;
    @BindView(R.id.tv_confirm_subscribe)
    public TextView tv_confirm_subscribe;
    @BindView(R.id.recycler_subscribe_content)
    public RecyclerView recyclerSubscribeContent;
    @BindView(R.id.tv_push_style)
    public TextView tv_push_style;

    private BottomAddressDialog3 addressSelectorDialog;

    private SubscribeContentAdapter subscribeContentAdapter;
    private SubscribePresenter subscribePresenter;
    /**
     * These push settings travel with the subscription. They start as an empty phone and "0"
     * flags, are replaced by the loaded entity and again by the push-style result, and either
     * source can leave them null, which the confirm handler maps to defaults.
     */
    private String mobilePhone = "";
    private String openStatus = "0";
    private String openMessage = "0";


    @Override
    public void initView() {
        setStatusBarTransparent1(tool_bar);
        // The loading indicator stays up until a subscription callback in initData or a submit
        // callback hides it.
        showLoading();
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
        }

        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_choose_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaSelector();
            }
        });

        tv_push_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubscribeContentActivity.this, SubPushStyleActivity.class);
                intent.putExtra("mobilePhone", mobilePhone);
                intent.putExtra("open", openStatus);
                intent.putExtra("openMessage", openMessage);
                // Current values go out under the keys mobilePhone, open and openMessage.
                // onActivityResult matches request code 1 and reads the phone back under
                // pushphone.
                SubscribeContentActivity.this.startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Regions shown in the grid and sent on confirm. Adding through the dialog stops at 10
     * entries, and applySubscribeData swaps in a new list parsed from the server.
     */
    private List<Regions> regionList = new ArrayList<>();

    /**
     * A new dialog is created on every tap. Its selection and close listeners both dismiss it, so
     * each dialog is shown once.
     */
    private void showAreaSelector() {
        addressSelectorDialog = new BottomAddressDialog3(this);
        addressSelectorDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, County district, Street street) {
                StringBuilder sb = new StringBuilder();
                if (province != null) {
                    sb.append(province.name);
                }
                if (city != null) {
                    sb.append(city.name);
                }
                if (district != null) {
                    sb.append(district.name);
                }
                if (street != null) {
                    sb.append(street.name);
                }

                // The limit is checked before a region is built. With 10 entries already present,
                // only a toast is shown, so this path never grows the list past 10.
                if (regionList != null && regionList.size() >= 10) {
                    ToastUtils.showHiddenIconToast(SubscribeContentActivity.this, "最多只能添加10个地区");
                } else {
                    if (regionList != null) {
                        // Only province, city and district are stored; the street is dropped. A
                        // level whose object is null stays unset, and each present name passes
                        // through TextFormatUtils.trimOrDash.
                        Regions regions = new Regions();
                        if (province != null) {
                            regions.province = TextFormatUtils.trimOrDash(province.name);//省
                        }
                        if (city != null) {
                            regions.city = TextFormatUtils.trimOrDash(city.name);//市
                        }
                        if (district != null) {
                            regions.district = TextFormatUtils.trimOrDash(district.name);//区
                        }

                        regionList.add(regions);

                        // subscribeContentAdapter is created only in the load callbacks. If a
                        // region is picked before either callback runs, only the list is updated.
                        if (subscribeContentAdapter != null) {
                            subscribeContentAdapter.setRegions(regionList);
                        }
                    }

                }

                // The dialog is dismissed whether or not the region was added.
                addressSelectorDialog.dismiss();
            }
        });
        addressSelectorDialog.setOnDialogCloseListener(new AddressSelector3.OnDialogCloseListener() {
            @Override
            public void dialogclose() {
                addressSelectorDialog.dismiss();
            }
        });
        addressSelectorDialog.setTextSize(14);
        addressSelectorDialog.setSelectedTextSize(R.color.indicator_color);
        addressSelectorDialog.setTitleColor(R.color.no_select_color);
        addressSelectorDialog.setTextColor(R.color.select_color);
        addressSelectorDialog.setOnSelectorAreaPositionListener(new AddressSelector3.onSelectorAreaPositionListener() {
            @Override
            public void selectorAreaPosition(int province, int city, int district, int street) {
            }
        });
        addressSelectorDialog.show();
    }

    @Override
    public void initData() {
        // Two-column grid of region items.
        recyclerSubscribeContent.setLayoutManager(new GridLayoutManager(this, 2));

        new Gson();
        subscribePresenter = new SubscribePresenter();
        subscribePresenter.loadProjectSubscribe(getApplicationContext());
        subscribePresenter.setSubscribeCallBack(new IDataCallBack() {

            @Override
            public void onSuccess(Object result) {
                // applySubscribeData accepts a null entity and then only hides the loading dialog.
                SubscribeContentEntity entity = (SubscribeContentEntity) result;
                applySubscribeData(entity);
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoadingDialog();
                if (msg != null) {
                    ToastUtils.showHiddenIconToast(SubscribeContentActivity.this, msg);
                }
                // After a failed load the grid still gets an adapter over the current regionList,
                // so regions can be added and deleted without any saved data.
                subscribeContentAdapter = new SubscribeContentAdapter(SubscribeContentActivity.this, regionList);
                recyclerSubscribeContent.setAdapter(subscribeContentAdapter);
                subscribeContentAdapter.setOnDeleteClickListener(new SubscribeContentAdapter.OnItemDeleteClickListener() {
                    @Override
                    public void OnDeleteClick(List<Regions> regions, int position) {
                        // Removes from the list the adapter hands back and redraws the whole grid.
                        regions.remove(position);
                        subscribeContentAdapter.notifyDataSetChanged();
                    }
                });
            }

            // Copies the three push fields from the entity and parses its region string, a JSON
            // array of Regions, with Gson. It then builds a new adapter over the parsed list. Any
            // regions added before this runs are dropped, because regionList is replaced.
            public void applySubscribeData(SubscribeContentEntity entity) {
                hideLoadingDialog();
                if (entity != null) {
                    mobilePhone = entity.mobilePhone;
                    openStatus = entity.open;
                    openMessage = entity.openMessage;

                    String region = entity.region;
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Regions>>() {
                    }.getType();
                    regionList = gson.fromJson(region, type);
                    // Gson returns null for a null or empty string, so both a null result and an
                    // empty list become a fresh ArrayList that later adds and size checks can use.
                    if (regionList == null) {
                        regionList = new ArrayList<Regions>();
                    } else if (regionList != null && regionList.size() == 0) {
                        regionList = new ArrayList<Regions>();
                    }

                    subscribeContentAdapter = new SubscribeContentAdapter(SubscribeContentActivity.this, regionList);
                    recyclerSubscribeContent.setAdapter(subscribeContentAdapter);
                    subscribeContentAdapter.setOnDeleteClickListener(new SubscribeContentAdapter.OnItemDeleteClickListener() {
                        @Override
                        public void OnDeleteClick(List<Regions> list, int position) {
                            list.remove(position);
                            subscribeContentAdapter.notifyDataSetChanged();

                        }
                    });
                }
            }
        });
        tv_confirm_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one region is required to submit; otherwise a toast asks the user to
                // choose one.
                if (regionList != null && regionList.size() > 0) {
                    String string = null;
                    JSONObject paramObject = new JSONObject();
                    JSONArray array = new JSONArray();
                    try {
                        // Null fields are replaced with defaults: the phone with "", open with "1"
                        // and openMessage with "0".
                        if (mobilePhone == null) {
                            paramObject.put("mobilePhone", "");
                        } else {
                            paramObject.put("mobilePhone", mobilePhone);
                        }
                        if (openStatus == null) {
                            paramObject.put("open", "1");
                        } else {
                            paramObject.put("open", openStatus);
                        }
                        if (openMessage == null) {
                            paramObject.put("openMessage", "0");
                        } else {
                            paramObject.put("openMessage", openMessage);
                        }

                        // Each region becomes an object with province, city and district keys.
                        // JSONObject.put with a null value removes the key, so a region holding
                        // only province "P" is written as {"province":"P"}.
                        for (int i = 0; i < regionList.size(); i++) {
                            JSONObject object = new JSONObject();
                            object.put("province", regionList.get(i).province);
                            object.put("city", regionList.get(i).city);
                            object.put("district", regionList.get(i).district);
                            array.put(object);
                        }

                        paramObject.put("regionList", array);
                        // The payload has the keys mobilePhone, open, openMessage and regionList.
                        // It is serialized and passed through EncryptUtils.encrypt, and the result
                        // is the string submitSubscribe2 sends.
                        string = EncryptUtils.encrypt(paramObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    subscribePresenter.submitSubscribe2(SubscribeContentActivity.this, string);
                    // The submit callbacks below hide this loading indicator again.
                    showLoading();
                } else {
                    ToastUtils.showHiddenIconToast(SubscribeContentActivity.this, "请选择您要订阅的地区");
                }
            }
        });
        // Handles the submit outcome. Success toasts the result text, or a fixed message when the
        // result is null, and closes the screen; failure keeps the screen open so the user can
        // retry.
        subscribePresenter.setCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                hideLoadingDialog();
                if (result != null) {
                    ToastUtils.showHiddenIconToast(SubscribeContentActivity.this, result.toString());
                    finish();
                } else {
                    ToastUtils.showHiddenIconToast(SubscribeContentActivity.this, "提交成功");
                    finish();
                }

            }

            @Override
            public void onError(int resultcode, String desc) {
                hideLoadingDialog();
                // When TextFormatUtils.isEmptyOrEmptyJson reports desc, a fixed fallback message
                // is toasted instead of desc.
                boolean emptyOrEmptyJson = TextFormatUtils.isEmptyOrEmptyJson(desc);
                if (!emptyOrEmptyJson) {
                    ToastUtils.showHiddenIconToast(SubscribeContentActivity.this, desc);
                } else {
                    ToastUtils.showHiddenIconToast(SubscribeContentActivity.this, "出错了，请稍后再试~");
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_subscribe_content;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                // Only request code 1 with RESULT_OK updates the fields. An extra missing from the
                // result sets its field to null.
                if (resultCode == RESULT_OK) {
                    mobilePhone = data.getStringExtra("pushphone");
                    openStatus = data.getStringExtra("open");
                    openMessage = data.getStringExtra("openMessage");
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only once initData has run, hence the null check.
        if (subscribePresenter != null) {
            subscribePresenter.dispose();
        }
    }
}
