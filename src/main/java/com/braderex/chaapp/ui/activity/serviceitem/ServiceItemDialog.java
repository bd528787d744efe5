/*
 * Hosts the category selector in a full-width dialog anchored to the bottom of the screen, and
 * forwards listener and styling setters to it. Every constructor builds the selector at once, so
 * the setters work right after construction. Only the list constructor supplies first-level items;
 * the others start from an empty list.
 */
package com.braderex.chaapp.ui.activity.serviceitem;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CateGrayLevelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择服务类别dialog
 */
public class ServiceItemDialog extends Dialog {

    private ServiceAddressSelector selector;

    /**
     * Empty by default; the selector shows an empty list as no rows, with its progress bar
     * visible.
     */
    private List<CateGrayLevelBean> items = new ArrayList<>();

    public ServiceItemDialog(Context context, int themeResId) {
        super(context, themeResId);
        initSelector(context, items);
    }

    public ServiceItemDialog(Context context, List<CateGrayLevelBean> items) {
        super(context, R.style.bottom_dialog);
        this.items = items;
        initSelector(context, items);
    }

    public ServiceItemDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initSelector(context, items);
    }

    private void initSelector(Context context, List<CateGrayLevelBean> citys) {
        //创建dialog中显示的选择控件
        selector = new ServiceAddressSelector(context, citys);
        // The selector's root view becomes the dialog's whole content.
        setContentView(selector.getContentView());

        // get window params and change width and height
        Window window = getWindow();
        // Full width, with height taken from Dev.dp2px for 480.0F, anchored to the bottom of the
        // screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = com.smarttop.library.utils.Dev.dp2px(context, 480.0F);
        window.setAttributes(params);

        //set gravity
        window.setGravity(Gravity.BOTTOM);
    }

    public void setOnServiceItemSelectedListener(OnServiceItemSelectedListener listener) {
        selector.setOnServiceItemSelectedListener(listener);
    }

    /**
     * show dialog
     */
    public static ServiceItemDialog show(Context context) {
        // Shows a dialog with no listener, so picks only update the selector's tabs.
        return show(context, null);
    }

    public static ServiceItemDialog show(Context context, OnServiceItemSelectedListener listener) {
        // Uses the theme constructor, so the selector starts with the empty default list and no
        // first-level items.
        ServiceItemDialog dialog = new ServiceItemDialog(context, R.style.bottom_dialog);
        dialog.selector.setOnServiceItemSelectedListener(listener);
        dialog.show();
        return dialog;
    }

    public void setOnDialogCloseListener(ServiceAddressSelector.OnDialogCloseListener onDialogCloseListener) {
        selector.setOnDialogCloseListener(onDialogCloseListener);
    }

    public void setOnSelectorAreaPositionListener(ServiceAddressSelector.onSelectorAreaPositionListener onSelectorAreaPositionListener) {
        selector.setOnSelectorAreaPositionListener(onSelectorAreaPositionListener);
    }

    public void notifyAreaChanged(String positionA, int positionB, String positionC,  int positionD) {
    }

    /**
     * Colour arguments here are resource ids, passed to the selector unchanged.
     */
    public void setNormalTextColor(int colorRes) {
        selector.setNormalTextColor(colorRes);
    }

    public void setSelectedTextColor(int colorRes) {
        selector.setSelectedTextColor(colorRes);
    }

    public void setTabTextSize(float textSize) {
        selector.setTabTextSize(textSize);
    }

    public void setTabBackgroundColor(int colorRes) {
        selector.setTabBackgroundColor(colorRes);
    }

    public void setIndicatorColorRes(int colorRes) {
        selector.setIndicatorColorRes(colorRes);
    }

    public void setIndicatorColor(String color) {
        selector.setIndicatorColor(color);
    }
}
