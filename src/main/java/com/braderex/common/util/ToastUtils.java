/*
 * Shows short on-screen messages through the single shared Toast. Apart from showViewToast, which
 * takes a ready view, each show method inflates layout_mytoast. It fills the text view and,
 * depending on the method, sets or hides the icon, then puts that view into the Toast and shows
 * it. Every show method returns the shared Toast, except showHiddenIconToast given null text.
 * Settings a method leaves untouched carry over from earlier calls until cancelToast drops the
 * instance.
 */
package com.braderex.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braderex.common.AppResources;

/**
 * @描述 Toast 消息提示
 **/

public class ToastUtils {
    /**
     * One Toast instance is shared by every method here, so a new message replaces the current one
     * instead of queuing behind it. It and the views inflated here use the application Context,
     * so they keep no activity alive.
     */
    private static Toast toast = null;

    /**
     * The given view is shown as it is. Unlike the other methods, nothing is inflated here, so the
     * view's context is whatever the caller used.
     */
    public static Toast showViewToast(Context context , View v, int duration, int gravity, int xOffset, int yOffset){
        // The Toast is created lazily from the first caller's application context and reused
        // afterwards, and later context arguments are ignored while it exists.
        if (toast == null){
            toast = new Toast(context.getApplicationContext());
        }
        toast.setGravity(gravity , xOffset , yOffset);
        toast.setView(v);
        toast.setDuration(duration);
        toast.show();
        return toast;
    }
    /**
     * Toast图片加文字显示在自定义位置，一般用于显示些不动态的消息如网络保存数据失败等
     */
    @SuppressLint("InflateParams")
    public static Toast showIconTextToastAtGravity(Context context, String str, int duration,
                                                   int iconId, int gravity, int xOffset, int yOffset) {
        // The layout must contain views with ids tv and iv, since both lookups are used without
        // null checks. The icon is applied as a background, so it is scaled to the image view's
        // bounds.
        View v = createToastView(context.getApplicationContext(), AppResources.Layout.layout_mytoast);
        TextView tv = v.findViewById(AppResources.Id.tv);
        ImageView iv = v.findViewById(AppResources.Id.iv);
        iv.setBackgroundResource(iconId);
        tv.setText(str);

        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
        }
        toast.setGravity(gravity,xOffset , yOffset);
        toast.setView(v);
        toast.setDuration(duration);
        toast.show();

        return toast;
    }

    /**
     * Toast图片加文字显示在自定义位置，一般用于显示些不动态的消息如网络保存数据失败等
     */
    @SuppressLint("InflateParams")
    public static Toast showIconToastAtGravity(Context context, String str, int duration,
                                               int iconId, int gravity) {
        View v = createToastView(context.getApplicationContext(), AppResources.Layout.layout_mytoast);
        TextView tv = v.findViewById(AppResources.Id.tv);
        ImageView iv = v.findViewById(AppResources.Id.iv);
        iv.setBackgroundResource(iconId);
        tv.setText(str);

        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
        }
        // Offsets are fixed at zero, the only difference from showIconTextToastAtGravity.
        toast.setGravity(gravity,0 , 0);
        toast.setView(v);
        toast.setDuration(duration);
        toast.show();

        return toast;
    }
    /**
     * Toast图片加文字显示在自定义位置，一般用于显示些不动态的消息如网络保存数据失败等
     *
     * @param context  上下文
     * @param str      文字内容
     * @param duration 显示时间（长短显示）
     * @param gravity  位置
     * @return Toast
     */
    @SuppressLint("InflateParams")
    public static Toast showIconToastWithGravity(Context context, String str, int duration, int gravity) {
        View v = createToastView(context.getApplicationContext(), AppResources.Layout.layout_mytoast);
        TextView tv = v.findViewById(AppResources.Id.tv);
        ImageView iv = v.findViewById(AppResources.Id.iv);
        // The icon is always the launcher drawable; only text, gravity and duration come from the
        // caller.
        iv.setBackgroundResource(AppResources.DrawableRes.ic_launcher);
        tv.setText(str);

        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
        }
        toast.setGravity(gravity,0 , 0);
        toast.setView(v);
        toast.setDuration(duration);
        toast.show();

        return toast;
    }
    @SuppressLint("InflateParams")
    public static Toast showTextToastAtGravity(Context context, ViewGroup viewGroup, String str,
                                               int duration, int gravity){
        View v = createToastView(context.getApplicationContext(), AppResources.Layout.layout_mytoast);
        // The image view is not touched, so it shows whatever the layout itself gives it.
        TextView tv = v.findViewById(AppResources.Id.tv);
        tv.setText(str);

        if (toast == null) {
            toast = new Toast(context.getApplicationContext());
        }
        toast.setGravity(gravity,0 , 0);
        toast.setView(v);
        toast.setDuration(duration);
        toast.show();

        return toast;
    }
    /**
     * Toast图标加文字显示，一般用于显示些不动态的消息如网络保存数据失败等
     */
    public static Toast showTextToast(Context context, ViewGroup viewGroup, String str) {
        View v = createToastView(context.getApplicationContext(), AppResources.Layout.layout_mytoast);
        TextView tv = v.findViewById(AppResources.Id.tv);
        ImageView iv = v.findViewById(AppResources.Id.iv);
        iv.setBackgroundResource(AppResources.DrawableRes.ic_launcher);
        tv.setText(str);

        if (toast == null) {
            toast = new Toast(context.getApplicationContext());  //上下文用new Toast(context)
        }
        // Neither gravity nor duration is set, so the Toast keeps the values from the previous
        // call. On first use, or after cancelToast, a new Toast's defaults apply.
        toast.setView(v);
        toast.show();

        return toast;
    }

    /**
     * 不带图标的Toast显示Text消息，用于显示动态消息throwable之类的的消息,显示时间由参数指定
     */
    @SuppressLint("InflateParams")
    public static Toast showTextToastDuration(Context context, String str, int duration) {
        View v = createToastView(context.getApplicationContext(), AppResources.Layout.layout_mytoast);
        TextView tv = v.findViewById(AppResources.Id.tv);
        tv.setText(str);
        if (toast == null) {
            toast = new Toast(context.getApplicationContext());  //上下文用new Toast(context)
        }
        // Gravity is likewise left as an earlier call set it.
        toast.setView(v);
        toast.setDuration(duration);
        toast.show();
        return toast;
    }

    /**
     * 不带图标的Toast显示Text消息，用于显示动态消息throwable之类的的消息,显示时间为LENGTH_SHORT
     */
    @SuppressLint("InflateParams")
    public static Toast showHiddenIconToast(Context context, String str) {
        // Null text returns a fresh Toast from the given context that is neither shown nor stored,
        // so the shared Toast stays as it was.
        if (str == null) {
            return new Toast(context);
        }
        View v = createToastView(context.getApplicationContext(), AppResources.Layout.layout_mytoast);
        TextView tv = v.findViewById(AppResources.Id.tv);
        ImageView iv = v.findViewById(AppResources.Id.iv);
        // GONE, unlike INVISIBLE, frees the icon's space, so only the text takes room.
        iv.setVisibility(View.GONE);
        tv.setText(str);

        if (toast == null) {
            toast = new Toast(context.getApplicationContext());  //上下文用new Toast(context)
        }
        toast.setView(v);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

        return toast;
    }

    /**
     * 显示Text消息，同 showHiddenIconToast
     */
    public static Toast show(Context context, String str) {
        return showHiddenIconToast(context, str);
    }

    /**
     * Same as show; both accept null text and then return an unshown Toast.
     */
    public static Toast showToast(Context context, String str) {
        return showHiddenIconToast(context, str);
    }

    /**
     * 取消当前Toast
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Dropping the reference makes the next show call build a new Toast from that caller's
            // application context rather than reuse the cancelled one.
            toast = null;
        }
    }

    /**
     * 创建Toast显示view
     */
    public  static View createToastView(Context context, int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout_ attributes on the layout's root element are not applied,
        // since there is no parent to read them; that is the case the InflateParams lint warning
        // flags.
        return inflater.inflate(layoutId,null);
    }
}
