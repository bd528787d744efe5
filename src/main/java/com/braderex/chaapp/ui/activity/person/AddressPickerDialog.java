/*
 * Shows an address selector as a dialog anchored to the bottom of the screen. Every constructor
 * builds a MyAddressSelector, makes its view the dialog content and sizes the window to full width
 * and 256 dp high. The remaining instance methods pass listeners, colors, text size, indicator
 * settings and default address values straight to that selector, so they work before or after the
 * dialog is shown. The static helpers build the dialog with the bottom_dialog style, attach an
 * optional listener and show it in one step.
 */
package com.braderex.chaapp.ui.activity.person;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.smarttop.library.widget.OnAddressSelectedListener;
import com.braderex.chaapp.R;

/**
 * 选择地址的对话框
 */

public class AddressPickerDialog extends Dialog {

    /**
     * Created by setupDialog in every constructor, so it is non-null by the time any forwarding
     * method runs.
     */
    private MyAddressSelector selector;

    public AddressPickerDialog(Context context) {
        super(context, R.style.bottom_dialog);
        setupDialog(context);
    }

    public AddressPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        setupDialog(context);
    }

    public AddressPickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setupDialog(context);
    }

    /**
     * Runs after the super constructor, so getWindow() already exists. The 256 is in dp and is
     * converted to pixels for this context's screen, so the height scales with screen density.
     */
    private void setupDialog(Context context) {
        selector = new MyAddressSelector(context);
        setContentView(selector.getView());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = com.smarttop.library.utils.Dev.dp2px(context, 256);
        dialogWindow.setAttributes(lp);
        // With MATCH_PARENT width, bottom gravity makes the dialog a full-width sheet along the
        // bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    /**
     * Same effect as setOnAddressSelectedListener: both replace the selector's listener.
     */
    public void setAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public static AddressPickerDialog showAddressPicker(Context context) {
        // Passes null, so no listener is attached unless one is added later through a setter.
        return showAddressPickerWithListener(context, null);
    }

    /**
     * Returns the dialog already shown, so callers keep a handle to style or dismiss it.
     */
    public static AddressPickerDialog showAddressPickerWithListener(Context context, OnAddressSelectedListener listener) {
        AddressPickerDialog addressPickerDialog = new AddressPickerDialog(context, R.style.bottom_dialog);
        // Reads the private field directly, which the static method can do because it is inside
        // the class.
        addressPickerDialog.selector.setOnAddressSelectedListener(listener);
        addressPickerDialog.show();
        return addressPickerDialog;
    }

    public void setOnDialogCloseListener(MyAddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setOnSelectorAreaPositionListener(MyAddressSelector.onSelectorAreaPositionListener listener) {
        selector.setOnSelectorAreaPositionListener(listener);
    }

    public void setTextColor(int bottomTextColor) {
        selector.setTextColor(bottomTextColor);
    }

    public void setSelectedTextColor(int topTextColor) {
        selector.setSelectedTextColor(topTextColor);
    }

    public void setTextSize(float textSize) {
        selector.setTextSize(textSize);
    }

    public void setIndicatorColor(int indicatorColor) {
        selector.setIndicatorColor(indicatorColor);
    }

    public void setIndicatorHeight(int indicatorHeight) {
        selector.setIndicatorHeight(indicatorHeight);
    }

    public void setDefaultAddress(String defaultAddressName) {
        selector.setDefaultAddress(defaultAddressName);
    }

    /**
     * Passes the code and id for province, city, county and street to the selector, in that order.
     */
    public void setDefaultAddressWithCodes(String defaultProvinceCode, int
            defaultProvinceId, String defaultCityCode, int defaultCityId, String
                                                   defaultCountyCode, int defaultCountyId, String defaultStreetCode,
                                           int defaultStreetId) {
        selector.setDefaultAddressWithCodes(defaultProvinceCode, defaultProvinceId, defaultCityCode,
                defaultCityId, defaultCountyCode, defaultCountyId, defaultStreetCode, defaultStreetId);
    }


}
