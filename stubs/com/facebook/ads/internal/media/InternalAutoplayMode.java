// Stand-in for the ad SDK's internal autoplay mode (not the real SDK).
package com.facebook.ads.internal.media;

public enum InternalAutoplayMode {
    DEFAULT,
    ON,
    OFF
}
