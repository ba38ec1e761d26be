package com.ct7ct7ct7.androidvimeoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/*
 * Stand-in for the Vimeo player view of com.ct7ct7ct7.androidvimeoplayer (JitPack only, not served
 * here). There is no Vimeo service: initialize() takes the video to play and the view follows its
 * lifecycle owner (paused on pause, released on destroy); nothing is drawn.
 */
public class VimeoPlayerView extends FrameLayout implements DefaultLifecycleObserver {
    private int videoId;
    private boolean playing;

    public VimeoPlayerView(Context context) {
        super(context);
    }

    public VimeoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(boolean hideOverlay, int videoId) {
        this.videoId = videoId;
        this.playing = true;
    }

    public int getVideoId() {
        return videoId;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        playing = false;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        playing = false;
        owner.getLifecycle().removeObserver(this);
    }
}
