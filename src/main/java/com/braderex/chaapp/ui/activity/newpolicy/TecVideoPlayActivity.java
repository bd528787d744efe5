/*
 * Plays a video in a BDVideoView, taking its url and title from intent extras. initView makes the
 * window translucent and full screen, routes the player's back and full-screen buttons to
 * onBackPressed and to an orientation toggle, then starts playback. Lifecycle callbacks pause on
 * stop, resume on start and release on destroy, and a change of orientation shows or hides the
 * status bar.
 */
package com.braderex.chaapp.ui.activity.newpolicy;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.videoplay.BDVideoView;
import com.braderex.chaapp.videoplay.util.VideoScreenUtils;
import com.braderex.chaapp.videoplay.listener.VideoControlListener;

public class TecVideoPlayActivity extends BaseActivity {

    private Intent intent;

    private String videoUrl;
    private String videoImg;
    private String videoTitle;

    @BindView(R.id.videoView)
    public BDVideoView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {
        this.intent = getIntent();

        // With no intent the fields stay null, and play then receives a null url and title.
        if (this.intent != null) {
            videoUrl = intent.getStringExtra("videoUrl");
            videoImg = intent.getStringExtra("videoImg");
            videoTitle = intent.getStringExtra("videoTitle");
        }

        this.getWindow().setFormat(PixelFormat.TRANSPARENT);

        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // FLAG_FULLSCREEN is added, so the activity opens with the status bar hidden.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | layoutParams.flags;
        this.getWindow().setAttributes(layoutParams);

        // onRetry is left empty, so retry requests from the player do nothing here.
        videoView.setOnVideoControlListener(new VideoControlListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onRetry(int position) {
            }

            @Override
            public void onFullScreen() {
                VideoScreenUtils.toggleScreenOrientation(TecVideoPlayActivity.this);
            }

        });

        videoView.play(videoUrl, videoTitle);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait clears the full-screen flag so the status bar comes back; landscape sets it
        // again.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    @Override
    protected void onStop() {

        super.onStop();
        // Pausing in onStop and resuming in onStart tie playback to whether the activity is
        // visible.
        if (null != this.videoView) {
            this.videoView.pause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != this.videoView) {
            this.videoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != this.videoView) {
            this.videoView.release();
        }

    }

    /*
     * 按返回键时回到正常状态
     */
    @Override
    public void onBackPressed() {
        // In landscape, back first rotates to portrait instead of leaving, and does nothing at all
        // while the player is locked; only in portrait does back close the activity.
        if (!VideoScreenUtils.isPortrait(this)) {
            if (!this.videoView.isLocked()) {
                VideoScreenUtils.toggleScreenOrientation(this);
            }
        } else {
            super.onBackPressed();
        }
    }

}
