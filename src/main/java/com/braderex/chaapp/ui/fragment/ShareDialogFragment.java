/*
 * Builds a share sheet pinned full-width to the bottom of the screen and passes the chosen target
 * to an optional OnShareClickListener. onCreateView looks up the views and makes this fragment
 * their click handler. onStart restyles the dialog window, and onClick routes each tap by view id.
 */
package com.braderex.chaapp.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;

/**
 * Bottom-anchored share sheet offering two share targets and a cancel action. Every click,
 * including cancel, ends with dismiss().
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {
    private LinearLayout wechatLayout;
    private LinearLayout friendCircleLayout;
    private TextView cancelText;
    /**
     * Optional; set it through setShareClickListener before the user taps a target.
     */
    private OnShareClickListener shareListener;

    public void setShareClickListener(OnShareClickListener shareListener) {
        this.shareListener = shareListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's own layout size is not applied; onStart sets
        // the window's width and height instead.
        View view = inflater.inflate(R.layout.fragment_share_dialog, null, false);
        wechatLayout = (LinearLayout) view.findViewById(R.id.ll_wechat);
        friendCircleLayout = (LinearLayout) view.findViewById(R.id.ll_friend_circle);
        cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        wechatLayout.setOnClickListener(this);
        friendCircleLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // Removes the dialog title; this runs before the dialog receives its content view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    //设置dialog在底部
    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart because the dialog and its window exist by then.
        Window window = getDialog().getWindow();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        // Routes by the clicked view's id; any id other than the three registered here does
        // nothing.
        switch (v.getId()) {
            case R.id.ll_wechat:
                // The listener is optional. Without one, the share buttons only run dismiss().
                if (shareListener != null) {
                    shareListener.onWechatShare();
                }
                dismiss();
                break;
            case R.id.ll_friend_circle:
                if (shareListener != null) {
                    shareListener.onFriendCircleShare();
                }
                dismiss();
                break;
            // Cancel only dismisses and never calls the listener.
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    //分享类型点击回调
    public interface OnShareClickListener {
        /**
         * Called on the main thread, before dismiss(), when the matching target is tapped.
         */
        void onWechatShare();
        void onFriendCircleShare();
    }
}
