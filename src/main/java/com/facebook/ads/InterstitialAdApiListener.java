/*
 * Interstitial callbacks that add display and dismissal to the base ad events.
 */
package com.facebook.ads;

public interface InterstitialAdApiListener extends AdEventListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
