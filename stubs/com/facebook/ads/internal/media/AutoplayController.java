// Stand-in for the ad SDK's autoplay controller (not the real SDK): mutes the host while its view is off screen.
package com.facebook.ads.internal.media;

import android.content.Context;
import android.view.View;

public class AutoplayController {
    public interface PlaybackListener {
        void onMutedChanged(boolean muted);
    }

    private final View view;
    private PlaybackListener listener;
    private boolean ready;
    private boolean attached;
    private Boolean muted;

    public AutoplayController(Context context, View view) {
        this.view = view;
    }

    public void bind(VideoHost host, PlaybackListener listener) {
        this.listener = listener;
        this.muted = null;
        update();
    }

    public void setup() {
        this.ready = true;
        update();
    }

    public void release() {
        this.ready = false;
        this.listener = null;
    }

    public void onAttached() {
        this.attached = true;
        update();
    }

    public void onDetached() {
        this.attached = false;
        update();
    }

    public void onVisibilityChanged() {
        update();
    }

    public void onWindowFocusChanged() {
        update();
    }

    /** Reports only changes: muted unless set up, attached, shown and focused. */
    private void update() {
        if (!this.ready || this.listener == null) {
            return;
        }
        boolean mute = !(this.attached && this.view.isShown() && this.view.hasWindowFocus());
        if (this.muted == null || this.muted != mute) {
            this.muted = mute;
            this.listener.onMutedChanged(mute);
        }
    }
}
