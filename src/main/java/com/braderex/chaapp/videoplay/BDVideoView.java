/*
 * Builds its whole player UI in code over a VideoView, with a few fields shared by the listeners.
 * updateProgress polls the player every 500 ms while it plays, keeping lastPosition current.
 * Pause, error and completion set savedPosition, which resume and retry seek back to. showControls
 * alone sets the bars' visibility and restarts the 3-second hide timer. Hosts call play, then
 * pause and resume with the page lifecycle, and release when done; back, full screen and retry
 * reach them through VideoControlListener.
 */
package com.braderex.chaapp.videoplay;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.braderex.chaapp.videoplay.listener.VideoControlListener;

import java.util.Locale;

/**
 * 视频播放视图：VideoView 加一层控制栏。顶部是返回和标题，底部是播放/暂停、进度条、
 * 时间和全屏按钮，左侧是锁定按钮（锁定后控制栏隐藏、点击不再显示，横屏返回也不切回竖屏）。
 * 出错时显示“重试”，点击从出错的位置重新播放并回调 onRetry。
 * 点击画面显示/隐藏控制栏，显示 3 秒后自动隐藏。
 */
public class BDVideoView extends FrameLayout {

    private static final int HIDE_DELAY_MILLIS = 3000;
    private static final int PROGRESS_INTERVAL_MILLIS = 500;

    private VideoView videoView;
    private View topBar;
    private View bottomBar;
    private TextView titleView;
    private TextView playView;
    private TextView timeView;
    private TextView lockView;
    private TextView errorView;
    private SeekBar seekBar;

    private VideoControlListener controlListener;
    /**
     * Both runnables are posted here, and removing callbacks on this handler is how the hide timer
     * and progress loop get cancelled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private String videoUrl;
    private boolean locked;
    /**
     * True only while the top and bottom bars are visible, and always false while locked.
     */
    private boolean controlsShowing;
    // 暂停或出错时记下的位置（毫秒），恢复/重试时从这里继续
    private int savedPosition;
    // resume 时是否继续播放（pause 前正在播放）
    private boolean resumePlaying;
    /**
     * Set while the user drags the seek bar, so updateProgress leaves the bar and time text to the
     * drag.
     */
    private boolean dragging;
    // 播放中最近读到的位置（毫秒），出错时播放器已读不到位置
    private int lastPosition;

    /**
     * Posted 3 seconds after the bars appear. When locked it still leaves the lock button showing,
     * because showControls keeps that button visible while locked.
     */
    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            showControls(false);
        }
    };

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            // Skipping the UI during a drag keeps the thumb from being pulled back to the playing
            // position under the user's finger.
            if (!dragging) {
                int duration = videoView.getDuration();
                int position = videoView.getCurrentPosition();
                // Only positive readings are kept, so a zero reading cannot overwrite the last
                // real position.
                if (position > 0) {
                    lastPosition = position;
                }
                // VideoView reports -1 before it is prepared. The bar keeps its old range until a
                // real duration arrives, and the time text shows 00:00 meanwhile.
                if (duration > 0) {
                    seekBar.setMax(duration);
                    seekBar.setProgress(position);
                }
                timeView.setText(formatTime(position) + "/" + formatTime(Math.max(duration, 0)));
            }
            // The loop reschedules only while playing, so it ends by itself on pause, completion
            // or error. startPlayback and onPrepared start it again.
            if (videoView.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MILLIS);
            }
        }
    };

    public BDVideoView(Context context) {
        this(context, null);
    }

    public BDVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BDVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        initViews(context);
    }

    private void initViews(Context context) {
        videoView = new VideoView(context);
        // Children added later draw on top, so the bars, lock button and error text sit over the
        // video.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // 顶部：返回 + 标题
        LinearLayout top = new LinearLayout(context);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(0x66000000);
        TextView backView = createButton(context, "返回");
        top.addView(backView);
        titleView = createText(context);
        top.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        topBar = top;
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));

        // 底部：播放/暂停 + 进度 + 时间 + 全屏
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x66000000);
        playView = createButton(context, "暂停");
        bottom.addView(playView);
        seekBar = new SeekBar(context);
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        timeView = createText(context);
        timeView.setText(formatTime(0) + "/" + formatTime(0));
        bottom.addView(timeView);
        TextView fullScreenView = createButton(context, "全屏");
        bottom.addView(fullScreenView);
        bottomBar = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48), Gravity.BOTTOM));

        lockView = createButton(context, "锁定");
        addView(lockView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));

        errorView = createButton(context, "播放出错，点击重试");
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlListener != null) {
                    controlListener.onBack();
                }
            }
        });
        fullScreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlListener != null) {
                    controlListener.onFullScreen();
                }
            }
        });
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles according to the player's own state, then restarts the hide timer so the
                // bars stay for 3 more seconds.
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    startPlayback();
                }
                showControls(true);
            }
        });
        lockView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking hides both bars but keeps the lock button so the user can unlock;
                // unlocking shows the bars with a fresh timer.
                locked = !locked;
                lockView.setText(locked ? "解锁" : "锁定");
                showControls(!locked);
            }
        });
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags update the text here, since updateProgress is idle during a
                // drag; e.g. dragging to 65000 shows 01:05.
                if (fromUser) {
                    timeView.setText(formatTime(progress) + "/" + formatTime(Math.max(videoView.getDuration(), 0)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                // Cancelling the hide timer keeps the bars on screen for the whole drag.
                handler.removeCallbacks(hideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                // Seeks once on release instead of on every progress change, then shows the bars
                // with a new 3-second timer.
                videoView.seekTo(bar.getProgress());
                showControls(true);
            }
        });
        // 点击画面切换控制栏；锁定时只显示锁定按钮
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While locked, a tap toggles only the lock button and never the bars.
                if (locked) {
                    lockView.setVisibility(lockView.getVisibility() == VISIBLE ? GONE : VISIBLE);
                } else {
                    showControls(!controlsShowing);
                }
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Covers playback started before preparation finished. In that case isPlaying was
                // false, so the loop did not reschedule itself.
                handler.removeCallbacks(updateProgress);
                handler.post(updateProgress);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playView.setText("播放");
                // Zeroing both positions makes a later resume or retry start from the beginning
                // rather than the end.
                savedPosition = 0;
                lastPosition = 0;
                showControls(true);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The player can no longer report a position, so the last polled one becomes the
                // retry point; e.g. a failure after lastPosition 42000 retries from 00:42.
                savedPosition = lastPosition;
                handler.removeCallbacks(updateProgress);
                playView.setText("播放");
                errorView.setVisibility(VISIBLE);
                // Returning true marks the error as handled, so VideoView shows no dialog of its
                // own and does not call the completion listener.
                return true;
            }
        });
        showControls(true);
    }

    public void setOnVideoControlListener(VideoControlListener listener) {
        this.controlListener = listener;
    }

    /**
     * 播放地址为 url 的视频，标题显示在顶部
     */
    public void play(String url, String title) {
        videoUrl = url;
        titleView.setText(title);
        savedPosition = 0;
        lastPosition = 0;
        errorView.setVisibility(GONE);
        // With an empty url, only the title, stored url and positions are reset; nothing is loaded
        // or started.
        if (!TextUtils.isEmpty(url)) {
            videoView.setVideoURI(Uri.parse(url));
            startPlayback();
        }
    }

    public void pause() {
        // Read before pausing because isPlaying is false afterwards; resume uses it to decide
        // whether to restart playback.
        resumePlaying = videoView.isPlaying();
        if (videoView.canPause()) {
            videoView.pause();
        }
        // 出错后播放器读不到位置，留着出错时记下的位置
        if (errorView.getVisibility() != VISIBLE) {
            savedPosition = videoView.getCurrentPosition();
        }
        handler.removeCallbacks(updateProgress);
        playView.setText("播放");
    }

    /**
     * 回到页面时从暂停的位置继续（暂停前在播放才继续播放）
     */
    public void resume() {
        // Without a url nothing has been loaded, so there is nothing to seek or start.
        if (videoUrl == null) {
            return;
        }
        if (savedPosition > 0) {
            videoView.seekTo(savedPosition);
        }
        if (resumePlaying) {
            startPlayback();
        }
    }

    public void release() {
        // Dropping every pending runnable keeps the progress loop and hide timer from touching
        // views after playback stops.
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
    }

    public boolean isLocked() {
        return locked;
    }

    private void startPlayback() {
        videoView.start();
        resumePlaying = true;
        playView.setText("暂停");
        // Removing the pending update before posting keeps a single progress loop alive; otherwise
        // updates would run twice as often.
        handler.removeCallbacks(updateProgress);
        handler.post(updateProgress);
    }

    private void retry() {
        errorView.setVisibility(GONE);
        // Kept in a local so the same position goes to both the seek and onRetry.
        int position = savedPosition;
        if (videoUrl != null) {
            // Reloading resets the player. A seekTo issued before preparation is held by VideoView
            // and applied once the video is prepared.
            videoView.setVideoURI(Uri.parse(videoUrl));
            if (position > 0) {
                videoView.seekTo(position);
            }
            startPlayback();
        }
        // onRetry runs even when no url is set, receiving the saved position.
        if (controlListener != null) {
            controlListener.onRetry(position);
        }
    }

    private void showControls(boolean show) {
        // Outcomes: showing while unlocked makes all three visible and starts the timer; hiding
        // while unlocked hides all three; while locked, the bars are hidden, the lock button
        // stays, and no timer starts.
        controlsShowing = show && !locked;
        topBar.setVisibility(controlsShowing ? VISIBLE : GONE);
        bottomBar.setVisibility(controlsShowing ? VISIBLE : GONE);
        lockView.setVisibility(show || locked ? VISIBLE : GONE);
        handler.removeCallbacks(hideControls);
        if (controlsShowing) {
            handler.postDelayed(hideControls, HIDE_DELAY_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels pending runnables so they do not run after detach; playback itself is only
        // stopped by release.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private TextView createButton(Context context, String text) {
        TextView view = createText(context);
        view.setText(text);
        view.setPadding(dp(12), dp(8), dp(12), dp(8));
        return view;
    }

    private TextView createText(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setSingleLine(true);
        return view;
    }

    private int dp(int value) {
        // The cast truncates; e.g. 12 dp at density 2.625 is 31.5, which becomes 31 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static String formatTime(int millis) {
        // Minutes do not wrap into hours: 3725000 ms is 3725 s, shown as 62:05. Partial seconds
        // are dropped.
        int totalSeconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }
}
