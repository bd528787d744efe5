/*
 * A dialog fragment whose only content is the introduction layout. The layout is inflated with a
 * null parent, so the container's layout params are not applied to its root view.
 */
package com.braderex.chaapp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;

public class IntroductionDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction_dialog, null, false);

        return view;
    }
}
