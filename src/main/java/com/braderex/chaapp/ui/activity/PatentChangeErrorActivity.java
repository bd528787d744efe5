/*
 * Collects a correction text and an optional picture, and submits them through
 * PatentErrorPresenter with a type number taken from the "fromType" extra. A text watcher keeps a
 * character counter, caps input at 500 once that length is reached, and strips emoji as the user
 * types. Picking a picture decodes a downsampled bitmap, shows it and saves it through FileUtils2;
 * submit attaches the saved file as a multipart part only if a bitmap was picked. The presenter
 * callback closes the loading dialog and finishes the screen only when the reply is "success".
 */
package com.braderex.chaapp.ui.activity;

import android.app.Activity;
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
    /**
     * Request code for the image chooser; onActivityResult does not compare against it.
     */
    private int requestCode = 1;
    /**
     * Non-null once a picture has been decoded. Submit checks it to decide whether to send a photo
     * part.
     */
    private Bitmap selectedBitmap;
    //定义图片尺寸
    private int maxImageSize = 769;
    private String fromType = "";

    /**
     * This screen keeps its own loading dialog, created on the first showLoading and reused after
     * that.
     */
    private Dialog loadingDialog5;

    @Override
    public void showLoading() {
        if (loadingDialog5 == null) {
            loadingDialog5 = LoadingDialog.create(this);
        }
        loadingDialog5.show();
    }

    @Override
    public void hideLoadingDialog() {
        // Does nothing when the dialog was never created or is already closed.
        if (loadingDialog5 != null && loadingDialog5.isShowing()) {
            loadingDialog5.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patent_re_error;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        // 获取传递过来的fromType
        fromType = getIntent().getStringExtra("fromType");

        ActionBar supportActionBar = getSupportActionBar();
        if (null != supportActionBar)
            supportActionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //提交错误信息
        tvPatentErrorSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String errorInfo = editPatentErrorinfo.getText().toString().trim();
                //图片文件处理
                File dir = FileUtils2.getImageDirectory();
                // The upload reads uploadImage.jpg in the image directory, the file saveUploadImage
                // writes after a picture is chosen, and only when one was chosen on this screen.
                File file = new File(dir.getPath(), "uploadImage.jpg");

                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The part is named "uploadfile" and carries the name uploadImage.jpg. When no
                // bitmap was picked, photo is null and reportError gets no picture.
                MultipartBody.Part photo = selectedBitmap == null ? null : MultipartBody.Part.createFormData("uploadfile", file.getName(), requestBody);

                //判断文本是否为空
                if (errorInfo.equals("")) {
                    ToastUtils.show(getApplicationContext(), "请输入纠错内容");
                } else {
                    //上传数据
                    if (fromType.equals("1")) {
                        // The number passed matches the fromType string; a fromType outside these
                        // three sends no request.
                        presenter.reportError(1, errorInfo, photo,PatentChangeErrorActivity.this);
                    } else if(fromType.equals("2")) {
                        presenter.reportError(2, errorInfo, photo,PatentChangeErrorActivity.this);
                    }else if(fromType.equals("3")) {
                        presenter.reportError(3, errorInfo, photo,PatentChangeErrorActivity.this);
                    }
                    // The dialog opens after the request call, and both presenter callbacks close
                    // it.
                    showLoading();
                }
            }
        });
        //监听内容
        editPatentErrorinfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入内容判断
                InputFilter[] filters = {new InputFilter.LengthFilter(500)};
                int remainnum = editPatentErrorinfo.length();
                // For example, 37 typed characters show "37/500".
                String textLeftNum = remainnum + "/500";
                tvPatentErrorDescNum.setText(textLeftNum);
                if (remainnum >= 500) {
                    editPatentErrorinfo.setFilters(filters);
                }
                //过滤表情
                String editable = editPatentErrorinfo.getText().toString();
                // Emojis are removed, spaces are kept. setText fires this watcher again, but
                // the second pass finds nothing to change, so it stops.
                String str = stripEmoji(editable.toString());
                if (!editable.equals(str)) {
                    editPatentErrorinfo.setText(str);
                    editPatentErrorinfo.setSelection(str.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //插入图片
        imgPatentError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageChooser();
            }
        });
    }

    private void openImageChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lists apps that return image content; the chosen item's Uri comes back in
        // onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Browser Image..."), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK with data is treated as a picked image, since requestCode is not checked.
        if (resultCode == Activity.RESULT_OK) {
            if (null != data) {
                //得到选中的文件路径
                Uri mImageUri = data.getData();
                //只读取图片高宽，不加载像素
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only outWidth and outHeight; no pixel memory is allocated.
                options.inJustDecodeBounds = true;
                //读取到bitmap
                InputStream is;
                try {
                    is = getContentResolver().openInputStream(mImageUri);
                    BitmapFactory.decodeStream(is, null, options);
                    is.close();

                    int originalHeight = options.outHeight;
                    int originalWidth = options.outWidth;
                    int inSampleSize = 1;
                    //如果原始尺寸大于最大尺寸
                    if (Math.max(originalWidth, originalHeight) > maxImageSize) {
                        int halfWidth = originalWidth / 2;
                        int halfHeight = originalHeight / 2;
                        //不断缩小，直到符合要求
                        while ((halfWidth / inSampleSize) > maxImageSize
                                || (halfHeight / inSampleSize) > maxImageSize) {
                            inSampleSize *= 2;
                        }
                    }
                    //写入到option中
                    options.inSampleSize = inSampleSize;
                    //设置加载模式
                    options.inJustDecodeBounds = false;

                    is = getContentResolver().openInputStream(mImageUri);
                    //写入图片
                    selectedBitmap = BitmapFactory.decodeStream(is, null, options);

                    imgPatentError.setImageBitmap(selectedBitmap);
                    // The shown bitmap and the saved copy come from the same downsampled decode.
                    FileUtils2.saveUploadImage(getApplicationContext(), selectedBitmap);
                } catch (IOException e) {
                    // A failed open or decode is only logged; the earlier picture, if any, stays
                    // in place.
                    Log.i("TAG", e.getMessage());
                }
            }
        }
    }

    /**
     * 过滤emoji或者其他非文字类型的字符
     *
     * @param source 输入的内容
     * @return 过滤emoji后的内容
     * @throws PatternSyntaxException
     */
    public static String filterEmoji(String source) throws PatternSyntaxException {
        // Removes the same characters as stripEmoji, then trims, so leading and trailing
        // whitespace goes too. The text watcher calls stripEmoji instead, so spaces typed at the
        // end survive.
        return stripEmoji(source).trim();
    }

    private static String stripEmoji(String source) throws PatternSyntaxException {
        String emoji = "[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]";
        Pattern emojiPattern = Pattern.compile(emoji);
        Matcher emojiMatcher = emojiPattern.matcher(source);
        return emojiMatcher.replaceAll("");
    }

    @Override
    public void initData() {
        presenter = new PatentErrorPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The reply is cast to String, so any other type from the presenter throws
                // ClassCastException.
                handleSubmitResult((String) o);
            }

            public void handleSubmitResult(String serviceFeed) {
                hideLoadingDialog();
                // Only the exact string "success" counts. Any other reply, null included, shows
                // the failure toast and keeps the screen open for editing.
                if ("success".equals(serviceFeed)) {
                    ToastUtils.show(getApplicationContext(), "提交成功");
                    finish();
                } else {
                    ToastUtils.show(getApplicationContext(), "提交失败");
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Errors close the dialog without a toast, leaving the text and picture as
                // entered.
                hideLoadingDialog();
            }
        });

        // Records an analytics event each time initData runs.
        MobclickAgent.onEvent(getApplicationContext(), "zhuanlijiucuo");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
