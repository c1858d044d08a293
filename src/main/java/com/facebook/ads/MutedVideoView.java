/*
 * Video view that starts at zero volume and swallows all touches. It hands autoplay control to an
 * AutoplayController by forwarding attach, detach, visibility, window focus and stop events. When
 * an ad is set, the controller is bound to the ad's VideoHost together with a WeakAdListener,
 * which pushes mute changes from the controller back to that host without keeping it reachable.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.internal.media.AutoplayController;
import com.facebook.ads.internal.media.VideoHost;

import java.lang.ref.WeakReference;

public final class MutedVideoView extends BaseVideoView {
    private AutoplayController adViewHelper;

    private static class WeakAdListener implements AutoplayController.PlaybackListener {
        /**
         * Holds the host weakly so the listener does not keep a collected ad alive.
         */
        private WeakReference<VideoHost> adRef;

        public WeakAdListener(VideoHost ad) {
            this.adRef = new WeakReference<>(ad);
        }

        @Override
        public void onMutedChanged(boolean muted) {
            // If the host has been collected, mute changes are dropped.
            if (this.adRef.get() != null) {
                this.adRef.get().setMuted(muted, false);
            }
        }
    }

    public MutedVideoView(Context context) {
        super(context);
        this.adViewHelper = new AutoplayController(context, this);
        // Volume is zeroed at construction, before any ad is bound.
        mute();
    }

    private void mute() {
        setVolume(0.0f);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The controller is released after the base stop logic runs.
        this.adViewHelper.release();
    }

    @Override
    public void initialize() {
        super.initialize();
        // Swallow every touch so the video cannot be controlled by the user
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Controller setup runs after base initialization and the touch blocker are in place.
        this.adViewHelper.setup();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.adViewHelper.onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The controller is told of detachment before the base view handles it.
        this.adViewHelper.onDetached();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.adViewHelper.onVisibilityChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        this.adViewHelper.onWindowFocusChanged();
    }

    @Override
    protected void setNativeAd(NativeAdData nativeAdData) {
        super.setNativeAd(nativeAdData);
        // nativeAdData must be non-null. The same VideoHost is passed both as the controlled
        // target and inside the weak listener.
        this.adViewHelper.bind(nativeAdData.getVideoHost(), new WeakAdListener(nativeAdData.getVideoHost()));
    }
}
