/*
 * Bottom-sheet address dialog built on AddressSelector3, which resolves from this same package
 * since it is not imported. initView, called by every constructor, installs the selector's view
 * and pins the window to full width, 530 dp height and bottom gravity. Each public setter
 * delegates to the selector, and openDialog creates, wires and shows an instance.
 */
package com.braderex.chaapp.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.smarttop.library.widget.OnAddressSelectedListener;
import com.braderex.chaapp.R;

public class BottomAddressDialog3 extends Dialog {

    /**
     * Assigned by initView during construction, so openDialog and the setters can reach it
     * directly.
     */
    private AddressSelector3 selector;

    public BottomAddressDialog3(Context context) {
        super(context, R.style.bottom_dialog);
        initView(context);
    }

    public BottomAddressDialog3(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * The only constructor that leaves the theme to the platform default; it also passes the given
     * cancelable flag and cancel listener.
     */
    public BottomAddressDialog3(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        selector = new AddressSelector3(context);
        setContentView(selector.getView());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Dev.dp2px turns 530 dp into pixels for the device density, so the sheet height scales
        // with screen density.
        params.height = com.smarttop.library.utils.Dev.dp2px(context, 530);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 拿到选择的4级的名称和id
     */
    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public static BottomAddressDialog3 openDialog(Context context) {
        // Delegates to the two-argument form with a null listener.
        return openDialog(context, null);
    }

    public static BottomAddressDialog3 openDialog(Context context, OnAddressSelectedListener listener) {
        BottomAddressDialog3 dialog = new BottomAddressDialog3(context, R.style.bottom_dialog);
        // The listener is wired before show(), so it is in place when the selector first appears.
        dialog.selector.setOnAddressSelectedListener(listener);
        dialog.show();
        return dialog;
    }

    public void setOnDialogCloseListener(AddressSelector3.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setOnSelectorAreaPositionListener(AddressSelector3.onSelectorAreaPositionListener listener) {
        selector.setOnSelectorAreaPositionListener(listener);
    }

    public void setTitleColor(int color) {
        selector.setTitleColor(color);
    }

    public void setTextColor(int color) {
        selector.setTextColor(color);
    }

    public void setTextSize(float size) {
        selector.setTextSize(size);
    }

    public void setSelectedColor(int color) {
        selector.setSelectedColor(color);
    }

    public void setSelectedTextSize(int size) {
        selector.setSelectedTextSize(size);
    }

    public void setDefaultText(String text) {
        selector.setDefaultText(text);
    }

    /**
     * The pairs pass through in province, city, area, street order; this class keeps no copy of
     * them.
     */
    public void setSelectedAreas(String province_id, int province_position,
                                 String city_id, int city_position,
                                 String area_id, int area_position,
                                 String sreat_id, int street_position) {
        selector.setSelectedAreas(province_id, province_position, city_id, city_position, area_id, area_position, sreat_id, street_position);
    }

}
