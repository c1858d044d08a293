/*
 * Adds close and completion callbacks to the base ad events.
 */
package com.facebook.ads;

public interface InterstitialAdExtendedListener extends AdEventListener {
    void onAdClosed();

    void onAdComplete();
}
