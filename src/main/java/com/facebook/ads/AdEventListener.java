/*
 * Callbacks an ad reports to its owner: click, error, load and impression.
 */
package com.facebook.ads;

public interface AdEventListener {
    void onAdClicked(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onLoggingImpression(Ad ad);
}
