// Stand-in for the ad SDK's base video view (not the real SDK): no playback, so volume and ad are not kept.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class BaseVideoView extends View {
    public BaseVideoView(Context context) {
        super(context);
    }

    /** No playback to set the volume of. */
    public void setVolume(float volume) {
    }

    /** Hook for subclasses: no playback to stop here. */
    protected void onStop() {
    }

    /** Hook for subclasses: nothing to prepare here. */
    public void initialize() {
    }

    /** No playback to bind the ad to. */
    protected void setNativeAd(NativeAdData nativeAd) {
    }
}
