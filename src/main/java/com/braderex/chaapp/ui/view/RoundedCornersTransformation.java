/*
 * Glide transformation that center-crops through CenterCrop, then roundBitmap redraws the crop as
 * a rounded rectangle via a BitmapShader onto a pooled or new bitmap. The radius is static, so the
 * last constructor call sets it for every instance. The cache key, equals and hashCode all follow
 * from that shared radius.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * 圆角
 */

public class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.CenterCrop {

    /**
     * Radius in pixels, shared by all instances; each constructor overwrites it with its dp value
     * converted to pixels.
     */
    private static float radius = 10f;    //设置圆角半径

    public RoundedCornersTransformation(Context context) {
        this(context, 10);
    }

    public RoundedCornersTransformation(Context context, int dp) {
        this.radius = com.bin.david.form.utils.DensityUtils.dp2px(context, dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundBitmap(pool, bitmap);
    }

    private static Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }
        // ARGB_8888 keeps an alpha channel, so the area outside the rounded corners can stay
        // transparent.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (null == result) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return result;
    }


    public String getCacheKey() {
        // The key is the class name plus the rounded pixel radius; for example, a radius of 26.25
        // px gives the class name followed by 26.
        return getClass().getName() + Math.round(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getCacheKey().getBytes(CHARSET));
    }

    // Inherited from CenterCrop, equals and hashCode would make this transformation a plain
    // CenterCrop in the memory cache and disk-cache key lookups.
    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal. Because radius is static, they share the same radius at
        // any moment, which keeps this consistent with hashCode.
        return o instanceof RoundedCornersTransformation;
    }

    @Override
    public int hashCode() {
        return getCacheKey().hashCode();
    }
}
