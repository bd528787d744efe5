/*
 * Screen for sending a payment voucher for an order. It reads the order number, order type and
 * list position from the launching Intent and shows one form row, where the user picks an image
 * from the camera or gallery. Each picked image is uploaded first, and the returned reference is
 * stored in voucherImg; submit is refused while voucherImg is empty. When an order type is given,
 * existing records are fetched first and may make the form view-only. Type "3" edits the first
 * record, other types create a new one, and either success finishes with result code 3.
 */
package com.braderex.chaapp.ui.activity.installment;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseSelectPhotoActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CheckPayOrderBean;
import com.braderex.chaapp.presenter.MaterialSubmitPresenter;
import com.braderex.chaapp.presenter.PayOrderPresenter;
import com.braderex.chaapp.ui.adapter.UploadPayOrderAdapter;
import com.braderex.chaapp.ui.view.DatePickerPopWin;
import com.braderex.chaapp.ui.view.GlideLoader;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.LogHelper;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadPayOrderActivity extends BaseSelectPhotoActivity {
    @BindView(R.id.recycler_payorder)
    public RecyclerView recycler_payorder;

    @BindView(R.id.linear_continueadd_payorder)
    public LinearLayout linear_continueadd_payorder;

    @BindView(R.id.tv_payorder_submit)
    public TextView tv_payorder_submit;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.empty_view)
    public LinearLayout empty_view;

    @BindView(R.id.rel_content_layout)
    public RelativeLayout rel_content_layout;


    /**
     * Uploads the voucher image. Its success callback, set in initData, and a loaded record are
     * the only places that fill voucherImg.
     */
    private MaterialSubmitPresenter voucherPresenter;
    private UploadPayOrderAdapter adapter;
    private List<String> imagePaths = new ArrayList<>();
    private PayOrderPresenter payOrderPresenter;
    /**
     * JSON array body of the latest new-voucher submission; the edit path builds a local string of
     * the same name instead.
     */
    private String payOrderJson = "";
    /**
     * Local path of the most recently picked or captured image; it is cleared when the user
     * deletes the picture.
     */
    private String imagePath = "";
    /**
     * Server-side voucher reference. It must be non-empty for submit to proceed on either path,
     * and it is cleared on delete or on a failed upload.
     */
    private String voucherImg = "";
    private String orderNum = "";
    private String allMoney = "";
    private String payMoney = "";
    private String payTime = "";
    private String serialNumber = "";
    private String bankAccount = "";
    private String orderType = "";
    private String payOrderId = "";
    /**
     * Row index from the caller, -1 when the extra is absent; it is sent back as the "pos" extra
     * of the result Intent.
     */
    private int position = -1; //表示修改凭证的位置
    /**
     * Records returned by checkPayOrder; null until that call succeeds. This class reads only
     * index 0, though the whole list is handed to the adapter.
     */
    private List<CheckPayOrderBean> checkPayOrderList;

    private Intent intent;

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);

        MobclickAgent.onEvent(UploadPayOrderActivity.this, "shangchuanpingzhengactivity");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing string extra yields null here, replacing the "" default of the field.
        intent = getIntent();
        if (intent != null) {
            orderNum = intent.getStringExtra("orderNum");
            allMoney = intent.getStringExtra("allmoney");
            orderType = intent.getStringExtra("orderType");
            position = intent.getIntExtra("position", -1);
        }
        payOrderPresenter = new PayOrderPresenter();
        // Existing records are fetched only when an order type arrives; otherwise the screen
        // starts as a blank form.
        if (!TextFormatUtils.isEmptyOrEmptyJson(orderType)) {
            showLoading();
            loadPayOrderList();
        }

        recycler_payorder.setLayoutManager(new LinearLayoutManager(this));
        recycler_payorder.setNestedScrollingEnabled(false);
        // Holds one placeholder item, "0", so the adapter shows a single form row.
        imagePaths = createPlaceholderItems();
        adapter = new UploadPayOrderAdapter(this, imagePaths);
        recycler_payorder.setAdapter(adapter);
        adapter.setPicDeleteClickListener(new UploadPayOrderAdapter.PicDeleteClickListener() {
            @Override
            public void picDeleteClick() {
                // Clearing both values blocks submit until a new image uploads. Status "2" marks
                // the deletion for a new voucher; loadPayOrderList later swaps in a listener that
                // reports "5".
                imagePath = "";
                voucherImg = "";
                adapter.setDeleteStatus("2");
            }
        });
        adapter.setChooseTimeClickListener(new UploadPayOrderAdapter.ChooseTimeClickListener() {
            @Override
            public void chooseTimeClick() {
                DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(UploadPayOrderActivity.this, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        // The picked date text goes straight into the row's time field, which
                        // submitPayOrder later reads as payTime.
                        adapter.setChooseTimeText(dateDesc);
                    }
                }).setConfirmText("确定").setCancelText("取消")
                        .setTextSize(14)
                        .setTitleTextSize(17)
                        .setCancelTextColor(Color.parseColor("#333333"))
                        .setConfirmTextColor(Color.parseColor("#ff9400"))
                        .setMinYear(1990).setMaxYear(3550)
                        .setDefaultDate("2019-05-18").build();
                pickerPopWin.show(UploadPayOrderActivity.this);
            }
        });
        adapter.setAddPayOrderPicListener(new UploadPayOrderAdapter.AddPayOrderPicListener() {
            @Override
            public void addPayOrderPic(int pos) {
                // The row position is ignored. Index 0 is passed to the permission request, and
                // from there to takePhoto.
                UploadPayOrderActivity.this.requestCameraPermission(0);

            }
        });
        tv_payorder_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPayOrder(orderType);
            }
        });
    }

    /**
     * Asks for camera, read-storage and write-storage permissions together. When they are granted,
     * the source chooser opens; when they are denied, the user only gets a toast.
     */
    private void requestCameraPermission(final int index) {
        AndPermission.with(UploadPayOrderActivity.this)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showChoosePicDialog(index);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showHiddenIconToast(UploadPayOrderActivity.this.activity, "请开启权限");
                    }
                })
                .start();
    }

    /**
     * Bottom dialog with three choices: camera through takePhoto, the gallery picker, or cancel.
     * Each choice dismisses the dialog after acting.
     */
    private void showChoosePicDialog(final int index) {

        final Dialog dialog = new Dialog(UploadPayOrderActivity.this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.choose_pic_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.main_menu_animStyle);  //添加动画
        window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        dialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(index);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-image picker with no camera tile; the selection comes back to
                // onActivityResult under requestCodeExtra.
                com.lcw.library.imagepicker.ImagePicker.getInstance().setTitle("选择照片")
                        .showCamera(false)
                        .showImage(true)
                        .showVideo(false)
                        .setImagePaths(null)
                        .setMaxCount(1)
                        .setImageLoader(new GlideLoader())
                        .start(UploadPayOrderActivity.this, requestCodeExtra);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showHiddenIconToast(UploadPayOrderActivity.this, "取消");
                dialog.dismiss();
            }
        });
    }

    /**
     * 点击确定提交按钮
     *
     * @param mOrderType
     */
    private void submitPayOrder(String mOrderType) {
        // Reads the four inputs from each visible child row. Each pass overwrites the same fields,
        // so the values sent come from the last visible row.
        for (int i = 0; i < recycler_payorder.getChildCount(); i++) {
            LinearLayout childAt = (LinearLayout) recycler_payorder.getChildAt(i); // 获取某一个子view，即某一项
            //银行户头
            EditText edit_bankaccount = (EditText) childAt.findViewById(R.id.edit_bankaccount);
            bankAccount = edit_bankaccount.getText().toString();
            //银行流水号
            EditText edit_ordernum = (EditText) childAt.findViewById(R.id.edit_bankaccount_num);
            serialNumber = edit_ordernum.getText().toString();
            //选择支付时间
            EditText edit_choose_time = (EditText) childAt.findViewById(R.id.edit_choose_time);
            payTime = edit_choose_time.getText().toString();
            //支付金额
            EditText edit_paymoney = (EditText) childAt.findViewById(R.id.edit_paymoney);
            payMoney = edit_paymoney.getText().toString();
            // payOrderId comes from the first fetched record and is sent only on the edit path.
            if (checkPayOrderList != null && checkPayOrderList.size() != 0) {
                payOrderId = checkPayOrderList.get(0).id;
            }
        }


        // Type "3" edits an existing record and sends its id in a single JSON object. Any other
        // type, including none, creates a new record wrapped in a one-element JSON array. Both
        // paths check the order number first, then the voucher.
        if (!TextFormatUtils.isEmptyOrEmptyJson(mOrderType) && mOrderType.equals("3")) {
            if (TextFormatUtils.isEmptyOrEmptyJson(orderNum)) {
                ToastUtils.showHiddenIconToast(UploadPayOrderActivity.this, "订单有误，请稍后再试");
            } else if (TextFormatUtils.isEmptyOrEmptyJson(voucherImg)) {
                ToastUtils.showHiddenIconToast(UploadPayOrderActivity.this, "请先上传支付凭证");
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", payOrderId);
                    jsonObject.put("amount", payMoney); //支付金额
                    jsonObject.put("bankAccount", bankAccount);//银行户头
                    jsonObject.put("orderNum", orderNum); //订单编号
                    jsonObject.put("payTime", payTime);//支付时间
                    jsonObject.put("serialNumber", serialNumber); //银行流水号
                    jsonObject.put("voucherImg", voucherImg); //凭证
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String payOrderJson = jsonObject.toString();
                showLoading();
                payOrderPresenter.changePayOrder(UploadPayOrderActivity.this, payOrderJson);
                //存储回调
                payOrderPresenter.setChangePayOrderCallback(new IDataCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        hideLoadingDialog();
                        if (o != null) {
                            String data = (String) o;
                            if (!TextFormatUtils.isEmptyOrEmptyJson(data)) {
                                ToastUtils.showHiddenIconToast(UploadPayOrderActivity.this, data);
                                // The result carries the "pos" extra for the changed row.
                                Intent resultIntent = new Intent().putExtra("pos", position);
                                UploadPayOrderActivity.this.setResult(3, resultIntent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        hideLoadingDialog();
                        if (!TextFormatUtils.isEmptyOrEmptyJson(s)) {
                            ToastUtils.showHiddenIconToast(UploadPayOrderActivity.this, s);
                        }
                    }
                });
            }
        } else {
            if (TextFormatUtils.isEmptyOrEmptyJson(orderNum)) {
                ToastUtils.showHiddenIconToast(UploadPayOrderActivity.this, "订单有误，请稍后再试");
            } else if (TextFormatUtils.isEmptyOrEmptyJson(voucherImg)) {
                ToastUtils.showHiddenIconToast(UploadPayOrderActivity.this, "请先上传支付凭证");
            } else {
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("amount", payMoney); //支付金额
                    jsonObject.put("bankAccount", bankAccount);//银行户头
                    jsonObject.put("orderNum", orderNum); //订单编号
                    jsonObject.put("payTime", payTime);//支付时间
                    jsonObject.put("serialNumber", serialNumber); //银行流水号
                    jsonObject.put("voucherImg", voucherImg); //凭证
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The response arrives in the upload callback registered in initData, not here.
                payOrderJson = jsonArray.toString();
                showLoading();
                payOrderPresenter.uploadPayOrder(UploadPayOrderActivity.this, payOrderJson);
            }
        }
    }

    /**
     * Fetches the existing vouchers for orderNum and switches between the content and empty
     * layouts. The caller shows the loading dialog first, and both callbacks hide it.
     */
    private void loadPayOrderList() {
        payOrderPresenter.checkPayOrder(UploadPayOrderActivity.this, orderNum);
        payOrderPresenter.setCheckPayOrderCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                hideLoadingDialog();
                // Once records have loaded, deleting the picture reports status "5" instead of
                // "2".
                adapter.setPicDeleteClickListener(new UploadPayOrderAdapter.PicDeleteClickListener() {
                    @Override
                    public void picDeleteClick() {
                        imagePath = "";
                        voucherImg = "";
                        adapter.setDeleteStatus("5");
                    }
                });
                empty_view.setVisibility(View.GONE);
                rel_content_layout.setVisibility(View.VISIBLE);
                // A null list shows the empty view. An empty, non-null list keeps the content
                // layout with the placeholder row and leaves the submit button unchanged.
                checkPayOrderList = (List<CheckPayOrderBean>) o;
                if (checkPayOrderList != null) {
                    if (checkPayOrderList.size() > 0) {
                        String checkStatus = checkPayOrderList.get(0).checkStatus;
                        // A non-empty status other than "3" hides submit, leaving the records
                        // view-only. Status "3" or an empty status keeps submit visible and adopts
                        // the stored voucher, so resubmitting without a new image passes the
                        // voucher check.
                        if (!TextFormatUtils.isEmptyOrEmptyJson(checkStatus) && !checkStatus.equals("3")) {
                            tv_payorder_submit.setVisibility(View.INVISIBLE);
                            adapter.setPayOrders(checkPayOrderList);
                        } else {
                            voucherImg = checkPayOrderList.get(0).voucherImg;
                            tv_payorder_submit.setVisibility(View.VISIBLE);
                            adapter.setPayOrders(checkPayOrderList);
                        }
                    }
                } else {
                    empty_view.setVisibility(View.VISIBLE);
                    rel_content_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int i, String s) {
                hideLoadingDialog();
                empty_view.setVisibility(View.VISIBLE);
                rel_content_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Inserts the index as a string at that same index; for example, formLvl 1 on ["0"] gives
     * ["0", "1"]. The new list then goes to the adapter.
     */
    private void addImageItem(int formLvl) {
        imagePaths.add(formLvl, formLvl + "");
        adapter.setPictures(imagePaths);
    }


    @Override
    public void initData() {
        voucherPresenter = new MaterialSubmitPresenter();
        payOrderPresenter.setUploadPayOrderCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                hideLoadingDialog();
                if (o != null) {
                    String s = (String) o;
                    if (!TextFormatUtils.isEmptyOrEmptyJson(s)) {
                        ToastUtils.showHiddenIconToast(UploadPayOrderActivity.this, s);
                        Intent intent = new Intent();
                        intent.putExtra("pos", position);
                        UploadPayOrderActivity.this.setResult(3, intent);
                        finish();
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                hideLoadingDialog();
                if (!TextFormatUtils.isEmptyOrEmptyJson(s)) {
                    ToastUtils.showHiddenIconToast(UploadPayOrderActivity.this, s);
                }
            }
        });
        voucherPresenter.setUploadCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Takes the first element's string form as the voucher reference; a null or empty
                // list leaves voucherImg unchanged.
                List vouchers = (List) o;
                handleVoucherList(vouchers);
            }

            public void handleVoucherList(List vouchers) {
                if (vouchers != null && vouchers.size() > 0) {
                    voucherImg = vouchers.get(0).toString();
                    adapter.setDeleteStatus("1");
                    Log.e("TAG", "");
                }
            }

            @Override
            public void onError(int i, String s) {
                // Status "1" is still set on failure, but voucherImg is cleared, so submit stays
                // blocked until an upload succeeds.
                adapter.setDeleteStatus("1");
                voucherImg = "";
                LogHelper.logDebug(i + "");
            }
        });
    }

    /**
     * Sends the file as one multipart part named "uploadfile", carrying its own file name. The
     * outcome arrives in the voucherPresenter callback set in initData.
     */
    private void uploadImage(String path) {
        File file = new File(path);
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("uploadfile", file.getName(), photoRequestBody);
        voucherPresenter.uploadPic2(photo, getApplicationContext());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_payorder;
    }

    /**
     * 生成占位项，用于填充列表View
     */
    protected ArrayList<String> createPlaceholderItems() {
        // The loop bound of 1 makes the list exactly ["0"].
        ArrayList<String> array = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            array.add(i + "");
        }
        return array;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择图片返回
        if (requestCode == requestCodeExtra && resultCode == RESULT_OK) {
            // Only the first selected path is used, which matches setMaxCount(1) in the picker.
            ArrayList<String> imagePathList = data.getStringArrayListExtra("selectItems");
            imagePath = imagePathList.get(0);
            if (!TextFormatUtils.isEmptyOrEmptyJson(imagePath)) {
                if (checkPayOrderList != null && !checkPayOrderList.isEmpty() && "3".equals(checkPayOrderList.get(0).checkStatus)) {
                    adapter.setPicStatus("3", imagePath);
                } else {
                    adapter.setPicStatus("1", imagePath);
                }
                uploadImage(imagePath);
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            //不打开缩略图，直接传入原图
            ContentResolver cr = getContentResolver();
            Bitmap original = null;
            try {
                // Decodes the full image from outputUri rather than a thumbnail for the preview,
                // while the upload path is taken from imageFileUri.
                original = BitmapFactory.decodeStream(cr.openInputStream(outputUri));
                BitmapDrawable drawable = new BitmapDrawable(null, original);
                if (checkPayOrderList != null && !checkPayOrderList.isEmpty() && "3".equals(checkPayOrderList.get(0).checkStatus)) {
                    adapter.setPicDrawable("3", drawable);
                } else {
                    adapter.setPicDrawable("2", drawable);
                }
                if (original != null) {
                    original.isRecycled();
                }
                imagePath = imageFileUri.getPath();
                LogHelper.logDebug("mImagePath: " + imagePath);
            } catch (FileNotFoundException e) {
                // If the stream cannot be opened, imagePath keeps its earlier value, and the check
                // below uploads whatever that value is.
                e.printStackTrace();
            }

            //做我们自己的上传操作
            if (!TextUtils.isEmpty(imagePath)) {
                uploadImage(imagePath);
            }
        }
    }

    @Override
    protected boolean isImmersionEnabled() {
        // Returns false, turning off the base class's immersion handling for this screen.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter is null-checked because they are created in separate setup methods,
        // initView and initData.
        if (payOrderPresenter != null) {
            payOrderPresenter.dispose();
        }
        if (voucherPresenter != null) {
            voucherPresenter.dispose();
        }
    }
}
