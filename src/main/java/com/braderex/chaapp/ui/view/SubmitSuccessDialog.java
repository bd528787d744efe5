/*
 * Shows a success dialog with one button whose clicks are forwarded, together with the dialog, to
 * an optional listener; touching outside does not cancel it, and onStart widens its window to 90%
 * of the screen width.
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

public class SubmitSuccessDialog extends DialogFragment {

    private OnExperienceListener experienceListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout size is ignored; onStart sets the window
        // size instead.
        View view = inflater.inflate(R.layout.dialog_submit_success, null, false);
        Button btExperience = (Button)view.findViewById(R.id.bt_go_experience);
        getDialog().setCanceledOnTouchOutside(false);
        btExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(experienceListener != null){
                    // The fragment does not dismiss itself; the listener decides what to do with
                    // the dialog.
                    experienceListener.onExperience(getDialog());
                }
            }
        });
        return view;
    }

    /**
     * The listener lives only in this field, so a fragment recreated by the system has none and
     * the button does nothing.
     */
    public void setOnExperienceListener(OnExperienceListener listener){
        this.experienceListener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = dialog.getWindow();
            // Example: a 1080-pixel-wide display gives a 972-pixel window; height wraps the
            // content.
            dialogWindow.setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnExperienceListener{
        void onExperience(Dialog dialog);
    }
}
