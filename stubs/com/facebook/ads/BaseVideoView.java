// Stand-in for the ad SDK's base video view (not the real SDK): keeps volume and ad, no playback.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class BaseVideoView extends View {
    private float volume = 1.0f;
    private NativeAdData nativeAd;

    public BaseVideoView(Context context) {
        super(context);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** Hook for subclasses: no playback to stop here. */
    protected void onStop() {
    }

    /** Hook for subclasses: nothing to prepare here. */
    public void initialize() {
    }

    protected void setNativeAd(NativeAdData nativeAd) {
        this.nativeAd = nativeAd;
    }
}
