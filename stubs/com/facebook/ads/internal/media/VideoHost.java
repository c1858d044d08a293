// Stand-in for the ad SDK's video host (not the real SDK): the ad whose sound is switched.
package com.facebook.ads.internal.media;

public interface VideoHost {
    void setMuted(boolean muted, boolean fromUser);
}
