/*
 * Photo-source popup built on BaseDimPopupWindow. The short constructor supplies
 * R.layout.dialog_choose_photo, and createContentView, invoked from the base constructor, inflates
 * that layout through PopupHelper and attaches one listener to the entries popup_upload_photo,
 * popup_upload_album and popup_upload_cancel.
 */
package com.braderex.chaapp.ui.view;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.braderex.chaapp.R;

public class PhotoChoosePopupWindow extends BaseDimPopupWindow {

    public PhotoChoosePopupWindow(Activity context, Window window, int anim,
                                  View.OnClickListener confirmClickListener) {
        this(context, R.layout.dialog_choose_photo, window, anim, confirmClickListener);
    }

    public PhotoChoosePopupWindow(Activity context, int layoutId, Window window,
                                  int anim, View.OnClickListener confirmClickListener) {
        super(context, layoutId, window, anim, confirmClickListener);
    }

    @Override
    protected View createContentView(Activity context, int layoutId, View.OnClickListener confirmListener) {
        View view = PopupHelper.inflateLayout(context, layoutId);
        // All three entries share confirmListener, so it has to tell them apart by the clicked
        // view's id.
        view.findViewById(R.id.popup_upload_photo).setOnClickListener(confirmListener);
        view.findViewById(R.id.popup_upload_album).setOnClickListener(confirmListener);
        view.findViewById(R.id.popup_upload_cancel).setOnClickListener(confirmListener);
        return view;
    }

}
