/*
 * Hosts an AddressSelector2 view in a dialog window that spans the full width, has a fixed height
 * and is anchored to the bottom of the screen. Every constructor runs init, which builds the
 * selector and makes it the content before the window is sized, so the selector exists for the
 * whole life of the dialog. The public setters only forward their arguments to that selector. The
 * static create methods build, wire and show a dialog in one call.
 */
package com.braderex.chaapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.smarttop.library.widget.OnAddressSelectedListener;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.adapter.AddressSelector2;

public class AddressSelectorDialog extends Dialog {

    /**
     * Created in init by every constructor, and every setter dereferences it, so it is non-null
     * once construction finishes.
     */
    private AddressSelector2 selector;

    public AddressSelectorDialog(Context context) {
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public AddressSelectorDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public AddressSelectorDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        selector = new AddressSelector2(context);
        setContentView(selector.getView());

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is a fixed 530 converted through Dev.dp2px with the context; width fills the screen
        // and the window sits at the bottom.
        lp.height = com.smarttop.library.utils.Dev.dp2px(context, 530.0F);
        // The width and height written into lp take effect on the window through this
        // setAttributes call.
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    public static AddressSelectorDialog create(Context context) {
        return create(context, null);
    }

    /**
     * Uses the same bottom_dialog theme as the one-argument constructor and passes the listener
     * straight to the selector; create(context) passes null here. show is called before returning,
     * so the caller gets a dialog that is already visible, and any listeners set afterwards are
     * attached to a showing dialog.
     */
    public static AddressSelectorDialog create(Context context, OnAddressSelectedListener listener) {
        AddressSelectorDialog dialog = new AddressSelectorDialog(context, R.style.bottom_dialog);
        dialog.selector.setOnAddressSelectedListener(listener);
        dialog.show();
        return dialog;
    }

    public void setOnDialogCloseListener(AddressSelector2.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }


    public void setOnSelectorAreaPositionListener(AddressSelector2.onSelectorAreaPositionListener listener) {
        selector.setOnSelectorAreaPositionListener(listener);
    }

    public void setSelectedTab(int tabPosition) {
        selector.setTitleColor(tabPosition);
    }


    public void setIndicatorColor(int indicatorColor) {
        selector.setTextColor(indicatorColor);
    }

    public void setLineSpacing(float space) {
        selector.setTextSize(space);
    }

    public void setTabCount(int count) {
        selector.setSelectedColor(count);
    }

    public void setTextColor(int tabTextColor) {
        selector.setSelectedTextSize(tabTextColor);
    }

    public void setAddressText(String text) {
        selector.setDefaultText(text);
    }

    public void setAddress(String provinceName, int provinceId, String cityName, int cityId, String countyName, int countyId, String streetName, int streetId) {
        selector.setSelectedAreas(provinceName, provinceId, cityName, cityId, countyName, countyId, streetName, streetId);
    }
}
