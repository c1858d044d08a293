// Stand-in for the ad SDK's logging listener (not the real SDK): also told when the ad activity is ready.
package com.facebook.ads;

public interface LoggingInterstitialListener extends InterstitialAdApiListener {
    void logImpression();
}
