// Stand-in for the ad SDK's native ad data (not the real SDK): gives the ad's video host.
package com.facebook.ads;

import com.facebook.ads.internal.media.VideoHost;

public interface NativeAdData {
    VideoHost getVideoHost();
}
