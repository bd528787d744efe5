/*
 * A popup that inflates the send-card layout, dims the screen behind it and routes taps on a close
 * icon and three option rows to one ReportOnclick listener. The caller sets the listener, and
 * optionally the title, and then shows the window. Releasing a touch on the content above the
 * rl_top view dismisses it.
 */
package com.braderex.chaapp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braderex.chaapp.R;

public class SendCardPopuWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private Context context;

    private LinearLayout weChatLayout, friendsCircleLayout, downloadImageLayout;
    private ImageView finishImage;

    private TextView titleView;

    /**
     * Receives every click from the four views wired in the constructor; the caller tells them
     * apart by the view passed in.
     */
    private ReportOnclick reportListener;

    public SendCardPopuWindow(Activity context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_popuwindow_send_card, null);
        setContentView(contentView);
        // Full width and as tall as its content; being focusable lets the window receive key
        // events such as back.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimPopShareDialog);
        // Black at alpha 80 out of 255 gives a light dim behind the content.
        setBackgroundDrawable(new ColorDrawable(Color.argb(80, 0, 0, 0)));

        // 触摸分享弹窗以外区域关闭分享弹窗
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is measured within rl_top's parent while event.getY is within
                // contentView, so the two line up when that parent is contentView itself.
                int top = contentView.findViewById(R.id.rl_top).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the content view, including touches that
                // do not dismiss.
                return true;
            }

        });

        finishImage = (ImageView) contentView.findViewById(R.id.iv_finish);
        weChatLayout = (LinearLayout) contentView.findViewById(R.id.ll_wei_xin);
        friendsCircleLayout = (LinearLayout) contentView.findViewById(R.id.ll_pengyou_quan);
        downloadImageLayout = (LinearLayout) contentView.findViewById(R.id.ll_down_image);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);

        // The close icon does not dismiss the window on its own; like the three rows, it only
        // reaches the listener.
        finishImage.setOnClickListener(this);
        weChatLayout.setOnClickListener(this);
        friendsCircleLayout.setOnClickListener(this);
        downloadImageLayout.setOnClickListener(this);
    }

    /**
     * titleView exists from construction onward, so this may be called before the window is shown.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 分享举报回调接口
     */
    public interface ReportOnclick {
        void onClick(View v);
    }

    /**
     * 设置监听方法
     */
    public void setReportOnclick(ReportOnclick listener) {
        // Must be set before any click can happen, because onClick calls the listener without a
        // null check.
        reportListener = listener;
    }

    @Override
    public void onClick(View v) {
        reportListener.onClick(v);
    }
}
