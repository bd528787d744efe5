/*
 * A single-method callback that reports which button view was tapped.
 */
package com.braderex.chaapp.ui.dialog.patentrenew;

import android.view.View;

public interface CustomDialogListener {
    void  OnClick(View view);
}
