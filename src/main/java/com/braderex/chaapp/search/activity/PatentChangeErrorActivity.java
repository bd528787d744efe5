/*
 * Lets the user send a correction text, with an optional picture, through PatentErrorPresenter.
 * The "fromType" extra picks the hint and the correction type: "1", "2" and "3" are sent as types
 * 1, 2 and 3. Typing updates a count out of 500, caps the text once it reaches 500 characters, and
 * strips emoji as they are entered. A picked image is decoded at reduced size, shown and stored
 * through FileUtils2. The presenter's callback hides the loading dialog and closes the screen when
 * the reply is "success".
 */
package com.braderex.chaapp.search.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.PatentErrorPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.FileUtils2;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 纠错
 */

public class PatentChangeErrorActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    @BindView(R.id.edit_patent_errorinfo)
    public EditText editPatentErrorinfo;

    @BindView(R.id.tv_patenterror_descnum)
    public TextView tvPatentErrorDescNum;

    @BindView(R.id.img_patenterror)
    public ImageView imgPatentError;

    @BindView(R.id.tv_patent_errorsubmit)
    public TextView tvPatentErrorSubmit;

    private PatentErrorPresenter presenter;

    private Dialog loadingDialog;

    /**
     * Request code passed with the image chooser.
     */
    private int requestCode = 1;

    /**
     * Stays null until a pick decodes; it is what makes submit attach a picture.
     */
    private Bitmap selectedBitmap;

    /**
     * Pixel limit for the sampling loop, which compares half of each side against it.
     */
    private int maxImageSize = 769;

    private String fromType = "";

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // 沉浸式
        setStatusBarTransparent1(toolbar);
        fromType = getIntent().getStringExtra("fromType");
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // For "2" neither hint is set, so the layout's own hint stays.
        if(fromType.equals("3")){
            editPatentErrorinfo.setHint("写下您对股东信息内容的纠错以及原因，信息提交后，我们会在3-5个工作日完成审核，如采纳信息，对给予相应奖励并短信通知");
        }else if(fromType.equals("1")){
            editPatentErrorinfo.setHint("写下您对商标信息内容的纠错以及原因，信息提交后，我们会在3-5个工作日完成审核，如采纳信息，对给予相应奖励并短信通知");
        }

        // 提交操作
        tvPatentErrorSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The multipart body is built before the empty-text check, from uploadImage.jpg,
                // and only when a picture was picked on this screen.
                String correctdesc = editPatentErrorinfo.getText().toString().trim();
                File file = FileUtils2.getImageDirectory();
                File files = new File(file.getPath(),"uploadImage.jpg");
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), files);
                MultipartBody.Part body = selectedBitmap == null ? null : MultipartBody.Part.createFormData("uploadfile", files.getName(), requestBody);
                // An empty or all-space entry only shows a toast; nothing is sent and no loading
                // dialog appears.
                if(correctdesc.equals("")){
                    ToastUtils.showHiddenIconToast(getApplicationContext(),"请输入纠错内容");
                }else{
                    if(fromType.equals("1")){
                        presenter.submitCorrection(1,correctdesc,body,PatentChangeErrorActivity.this);//商标纠错
                    }else if(fromType.equals("2")){
                        presenter.submitCorrection(2,correctdesc,body,PatentChangeErrorActivity.this);//专利纠错
                    }else if(fromType.equals("3")){
                        presenter.submitCorrection(3,correctdesc,body,PatentChangeErrorActivity.this);//公众号纠错
                    }

                    // The loading dialog stays up until the presenter's callback hides it.
                    showLoading();
                }
            }
        });

        editPatentErrorinfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The 500-character filter is installed only once the text reaches 500, e.g. right
                // after the 500th character; from then on the EditText rejects input beyond 500.
                int number = 500;

                InputFilter[] filters = {new InputFilter.LengthFilter(number)};
                int len = editPatentErrorinfo.length();

                // The counter shows the length before emoji are stripped below.
                tvPatentErrorDescNum.setText(len + "/500");

                if (len >= number) {
                    editPatentErrorinfo.setFilters(filters);
                }

                String editTextStr   = editPatentErrorinfo.getText().toString();
                String trimmedString = stripEmoji(editTextStr.toString());

                // stripEmoji does not trim, so spaces typed between words are kept. setText fires
                // this listener again, but the second pass finds nothing to change, so the loop
                // stops after one pass.
                if (!editTextStr.equals(trimmedString)) {  // Check if the original string contained any emoji
                    // If it did, replace it with the filtered string.
                    editPatentErrorinfo.setText(trimmedString);
                    editPatentErrorinfo.setSelection(trimmedString.length());    // sets the cursor to the end of the text
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        imgPatentError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickImage();
            }
        });
    }
    // 选择从系统相册
    private void pickImage(){
        Intent intent = new Intent();

        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Browser Image..."), requestCode);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result carrying data is read as an image Uri; a cancelled pick leaves the
        // previous picture in place.
        if (resultCode == RESULT_OK && data != null){
            Uri uri = data.getData();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the size: with inJustDecodeBounds no bitmap is returned, and
            // only outWidth and outHeight are filled.
            options.inJustDecodeBounds = true;
            try {
                InputStream input = getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(input, null, options);
                input.close();

                int originalHeight = options.outHeight;
                int originalWidth = options.outWidth;
                int sampleSize = 1;

                // Example: a 3000x4000 photo has halves 1500x2000; 2000 exceeds 769, so sampleSize
                // goes 1, 2, 4, where 375 and 500 fit, giving about 750x1000. A 1000x800 image
                // exceeds 769, but its halves 500x400 do not, so it stays at 1.
                if (Math.max(originalHeight, originalWidth) > maxImageSize) {
                    final int halfWidth = originalWidth / 2;
                    final int halfHeight = originalHeight / 2;

                    // 采样率按 2 的倍数增大，直到宽高的一半都不超过 maxImageSize
                    while ( (halfWidth / sampleSize) > maxImageSize || (halfHeight / sampleSize) > maxImageSize) {
                        sampleSize *= 2;
                    }
                }

                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                // The first stream was consumed and closed, so a new one is opened for the real
                // decode.
                selectedBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri), null, options);

                imgPatentError.setImageBitmap(selectedBitmap);
                // Stores the bitmap through FileUtils2; the submit handler reads its upload file
                // from FileUtils2.getImageDirectory().
                FileUtils2.saveUploadImage(getApplicationContext(), selectedBitmap);
            } catch (IOException e) {
                // A failed read is only logged; selectedBitmap keeps its earlier value.
                Log.i("TAG", e.getMessage());
            }
        }
    }

    /**
     * 过滤输入框表情
     */
    public static String removeEmoji(String str) throws PatternSyntaxException {
        // Differs from stripEmoji only by the final trim.
        return stripEmoji(str).trim();
    }

    private static String stripEmoji(String str) throws PatternSyntaxException {
        String patternStr = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }

    @Override
    public void initData() {
        // The presenter is built together with its callback, so submit relies on initData having
        // run first.
        presenter = new PatentErrorPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                // 成功
                submitSuccess((String)result);
            }

            public void submitSuccess(String content) {
                hideLoadingDialog();

                // Only the exact reply "success" closes the screen; any other string keeps the
                // entered text so the user can try again.
                if ("success".equals(content)){
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "提交成功");
                    finish();
                } else{
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "提交失败");
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // An error only hides the dialog; no message is shown and the screen stays open.
                hideLoadingDialog();
            }
        });
        //统计
        MobclickAgent.onEvent(getApplicationContext(), "zhuanlijiucuo");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void showLoading() {
        // One dialog is created on first use and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        // Can be called when no dialog was ever created or it is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patent_re_error;
    }

}
