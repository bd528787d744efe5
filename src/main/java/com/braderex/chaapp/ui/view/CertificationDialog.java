/*
 * A confirmation dialog fragment with two buttons, where touches outside the dialog do not cancel
 * it. The first button hands the live Dialog to an optional OnExperienceListener, which then
 * decides what happens, including whether to dismiss. The second button only dismisses. In onStart
 * the window width is set to 90% of the screen width, while the height wraps the content.
 */
package com.braderex.chaapp.ui.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.braderex.chaapp.R;

/**
 * 认证Dialog
 */
public class CertificationDialog extends DialogFragment{
    /**
     * Optional callback; if it is null, the first button does nothing.
     */
    private OnExperienceListener experienceListener;

    public void setExperienceListener(OnExperienceListener experienceListener) {
        this.experienceListener = experienceListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_certification,null,false);
        Button buttonOne = (Button) view.findViewById(R.id.bt_go_experience);
        Button buttonTwo = (Button) view.findViewById(R.id.bt_button_two);
        // Only outside taps are blocked; the back key can still cancel, because setCancelable is
        // not changed.
        getDialog().setCanceledOnTouchOutside(false);
        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (experienceListener != null){
                    // Passes the Dialog rather than dismissing it, so the listener controls
                    // whether it closes.
                    experienceListener.onExperience(getDialog());
                }
            }
        });

        buttonTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        // The window layout is set after super.onStart, once the dialog has been created and
        // shown.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null){
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // For example, a 1080 px wide screen gives int(1080 × 0.9) = 972 px.
            window.setLayout((int)(dm.widthPixels * 0.9),ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnExperienceListener{
        void onExperience(Dialog dialog);
    }
}
