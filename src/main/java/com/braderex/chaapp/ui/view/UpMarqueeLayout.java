/*
 * Rotates the text of an inflated UpMarqueeTextView. setTextList or setTextArray resets the index
 * and restarts a java.util.Timer, whose background task posts a message on each tick to a Handler
 * that calls the matching stepper on the thread that built the view. Each stepper shows the entry
 * at currentIndex and advances it, wrapping to 0 past the end. setText shows one fixed string and
 * stops the rotation; otherwise the timer runs until stopTimer is called.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.braderex.chaapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Single-line view that cycles through texts every 4 seconds; the click listener gets the index of
 * the text shown, one less than currentIndex, which is advanced after each display.
 */
public class UpMarqueeLayout extends FrameLayout {

    private UpMarqueeTextView marqueeView;
    private String[] textArray;
    /**
     * Message codes telling the Handler which source, array or list, to read.
     */
    private final int TYPE_ARRAY = 0;
    private final int TYPE_LIST = 1;

    /**
     * Index of the next entry to show; it is only advanced after a display, so a click before the
     * first display reports -1.
     */
    private int currentIndex;
    private Timer timer;
    private TimerTask timerTask;
    private List<String> textList = new ArrayList<>();

    private OnClickListener onItemClickListener = null;

    public void setOnClickListener(OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void notifyItemClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onClick(position);
        }
    }

    public UpMarqueeLayout(Context context) {
        super(context);
        initView(context);
    }

    public UpMarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UpMarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.up_marquee_layout, this);
        marqueeView = (UpMarqueeTextView) findViewById(R.id.marquee);
        marqueeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemClick(currentIndex - 1);
            }
        });
    }

    public void setText(String text) {
        stopTimer();
        marqueeView.setText(text);
    }

    public void setTextList(List<String> list) {
        // Keeps the caller's list object, so later changes to it show up on following ticks.
        this.textList = list;
        currentIndex = 0;
        stopTimer();
        // The old timer is cancelled first so ticks from it stop.
        startTimer(TYPE_LIST);
    }

    public void setTextArray(String[] array) {
        this.textArray = array;
        currentIndex = 0;
        stopTimer();
        startTimer(TYPE_ARRAY);
    }

    private void startTimer(final int type) {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(type);
            }
        };
        timer = new Timer();
        // No initial delay, so the first entry appears right away and then every 4000 ms.
        timer.schedule(timerTask, 0, 4000);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Created without a Looper, so it runs on the thread that constructs the view; the timer
     * thread only posts messages to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TYPE_ARRAY:
                    showNextArrayText();
                    break;
                case TYPE_LIST:
                    showNextListText();
                    break;
                default:
                    break;
            }
        }
    };

    private void showNextArrayText() {
        // Example: length 3 with currentIndex 3 wraps to 0, shows entry 0 and leaves the index at
        // 1.
        if (currentIndex > textArray.length - 1) {
            currentIndex = 0;
        }
        marqueeView.setText(textArray[currentIndex]);
        currentIndex++;
    }

    private void showNextListText() {
        // For an empty list the index resets to 0 and nothing is shown, so the text stays
        // unchanged.
        if (null != textList && currentIndex > textList.size() - 1) {
            currentIndex = 0;
        }
        if (null != textList && textList.size() > 0) {
            marqueeView.setText(textList.get(currentIndex));
            currentIndex++;
        }
    }

    public interface OnClickListener {
        void onClick(int index);
    }

}
