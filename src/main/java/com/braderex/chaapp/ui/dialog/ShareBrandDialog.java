/*
 * Shows a full-width share sheet with a transparent window background and a product card built
 * from the constructor values. The card holds a name, the product name in parentheses, a member
 * price and a price each prefixed with ¥, and a logo loaded from a URL. There are two share
 * buttons, a make/save button and a cancel button. While the poster layout is not shown, the first
 * press of the make button reveals it and switches that button into save mode; later presses
 * render the poster into a bitmap, write it as a JPEG to external storage and register it with the
 * media store. The share buttons pass the listener a bitmap of the poster when it is shown and
 * null when it is not, so the caller chooses what to share in each case.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description: 品牌分享弹窗，因为需要微信、朋友圈和保存到本地的图片是一样的，所以放在一起
 */
public class ShareBrandDialog extends Dialog {
    private TextView saveLabel;
    private ImageView posterImage;
    private LinearLayout posterLayout;
    private Context context;
    private IOnClickListener shareListener;

    private String cdName;
    private String productName;
    private String memberPrice;
    private String price;
    private String logoUrl;

    public ShareBrandDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ShareBrandDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ShareBrandDialog(Context context, int themeResId, String cdName, String productName, String price, String memberPrice, String logoUrl, IOnClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.shareListener = listener;

        this.cdName = cdName;
        this.productName = productName;
        this.price = price;
        this.memberPrice = memberPrice;
        this.logoUrl = logoUrl;
    }

    private boolean initialized = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clearing the decor padding and setting the width to MATCH_PARENT let the content reach
        // both screen edges; the transparent decor background leaves only the layout's own
        // background visible.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.dialog_share_brand);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        posterLayout = (LinearLayout) findViewById(R.id.ll_haibao);
        posterImage = (ImageView) findViewById(R.id.img_haibao);
        saveLabel = (TextView) findViewById(R.id.tv_haibao);
        TextView tvCdName = (TextView) findViewById(R.id.tv_cd_name);
        TextView tvProductName = (TextView) findViewById(R.id.tv_product_name);
        TextView tvPriceMember = (TextView) findViewById(R.id.tv_price_member);
        TextView tvPrice = (TextView) findViewById(R.id.tv_price);
        tvCdName.setText(cdName);
        // String concatenation turns a null productName into "(null)" and null prices into
        // "¥null", so the constructor values should be non-null.
        tvProductName.setText("("+productName+")");
        tvPriceMember.setText("¥"+memberPrice);
        tvPrice.setText("¥"+price);
        ImageView imgLogo = (ImageView) findViewById(R.id.img_logo);
        ImageLoaderUtils.loadImage(context.getApplicationContext(), logoUrl, imgLogo);


        findViewById(R.id.ll_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown is true only when the poster and every ancestor are visible, so a hidden
                // poster leads to the null branch below.
                if (posterLayout.isShown()) {
                    if (shareListener != null) {
                        // captureView can itself return null when the poster has no measured size,
                        // so the listener has to accept null from either branch.
                        shareListener.onShareWeiXin(captureView(posterLayout));
                    }
                    return;
                }
                if (shareListener != null) {
                    shareListener.onShareWeiXin(null);
                }
            }
        });

        findViewById(R.id.ll_pengyouquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (posterLayout.isShown()) {
                    if (shareListener != null) {
                        shareListener.onSharePengYouQuan(captureView(posterLayout));
                    }
                    return;
                }
                if (shareListener != null) {
                    shareListener.onSharePengYouQuan(null);
                }
            }
        });

        findViewById(R.id.ll_make).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing here hides the poster again, so after the first reveal every later press
                // saves a new file.
                if (!posterLayout.isShown()) {
                    saveLabel.setText("保存");
                    posterImage.setImageResource(R.mipmap.icon_fengxiang_save);
                    posterLayout.setVisibility(View.VISIBLE);
                } else {
                    if(saveViewToGallery(posterLayout)){
                        ToastUtils.showHiddenIconToast(getContext(),"已保存");
                    }else{
                        ToastUtils.showHiddenIconToast(getContext(),"保存失败");
                    }
                }
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 保存View到图库
     */
    private boolean saveViewToGallery(View view) {
        String fileName = null;
        File file = null;
        File fileDir = null;
        // Returns false before touching storage when the view has no measured size to capture.
        Bitmap imageBmp = captureView(view);
        if (imageBmp == null) {
            return false;
        }

        // Saves into a "huijucha" folder at the root of external storage; if that folder is
        // missing and mkdir cannot create it, the save reports failure.
        fileDir = new File(Environment.getExternalStorageDirectory(), "huijucha");
        if (!fileDir.exists()) {
            boolean isSuccess = fileDir.mkdir();
            if (!isSuccess) {
                return false;
            }
        }

        // Naming the file after the current time in milliseconds gives each save a separate file
        // instead of overwriting the last one.
        fileName = System.currentTimeMillis() + ".jpg";
        file = new File(fileDir, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            imageBmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle whether or not compress or flush threw.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // Registers the written file with the system image store, titled with its file name;
            // the method returns true unless this call throws FileNotFoundException.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Draws the view at its current layout into a new ARGB_8888 bitmap of its measured size, so it
     * works only after the view has been measured. For example, a 1080 by 1500 poster gives 1080 *
     * 1500 * 4 = 6,480,000 bytes of pixels.
     */
    private Bitmap captureView(View view) {
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        if (width <= 0 || height <= 0) {
            return null;
        }

        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Both callbacks receive the poster bitmap or null, depending on whether the poster is shown
     * and measured.
     */
    public static interface IOnClickListener {
        public void onShareWeiXin(Bitmap image);

        public void onSharePengYouQuan(Bitmap image);
    }
}
