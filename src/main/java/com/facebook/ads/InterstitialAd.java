/*
 * Loads and shows a full-screen interstitial ad for one placement by wrapping an
 * InterstitialController and relaying its callbacks to an InterstitialAdApiListener. Each load
 * releases any previous controller and builds a new one; the controller's onAdLoaded callback then
 * sets adLoaded. show succeeds only while adLoaded is set. It then marks the ad as showing, which
 * rejects further loads until onAdDismissed clears the flag and releases the controller. Callers
 * set the listener before loading to receive callbacks, load, wait for onAdLoaded, then call show.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.EnumSet;

import core.InternalAdFailure;
import core.InternalAdError;
import core.InternalAdSize;
import core.InternalAdType;
import core.InternalAdUtils;
import core.InternalErrorCode;
import core.InternalLogType;

import logging.AdLogger;
import logging.LogLevel;

import controller.InterstitialController;

import listeners.AdLoadResult;
import listeners.ControllerListener;

public class InterstitialAd implements Ad {
    private static final InternalLogType LOG_TYPE = InternalLogType.ADS;
    /**
     * True from the controller's onAdLoaded until the next show or load.
     */
    private boolean adLoaded;
    private final Context context;
    /**
     * Null before the first load, after dismissal and after invalidate.
     */
    private InterstitialController interstitialController;
    private InterstitialAdApiListener listener;
    private final String placementId;
    /**
     * True from a successful show until onAdDismissed, and blocks loadAdInternal meanwhile.
     */
    private boolean showing;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    private void loadAdInternal(EnumSet<NativeAdMediaType> mediaTypes, String markup) {
        // Cleared first so that a rejected or still-pending load reports isAdLoaded false.
        this.adLoaded = false;
        if (this.showing) {
            // A load during display is logged and reported to the listener, and the current
            // controller is kept.
            AdLogger.log(this.context, "api", LogLevel.ERROR, new InternalAdError(InternalErrorCode.NO_ADAPTER_ON_LOAD, "Interstitial load called while showing interstitial."));
            if (this.listener != null) {
                this.listener.onError(this, new AdError(InternalErrorCode.LOAD_CALLED_WHILE_SHOWING_AD.getErrorCode(), InternalErrorCode.LOAD_CALLED_WHILE_SHOWING_AD.getErrorMessage()));
            }
            return;
        }
        if (this.interstitialController != null) {
            // The old controller is released before being replaced, so at most one is held.
            this.interstitialController.release();
            this.interstitialController = null;
        }
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        this.interstitialController = new InterstitialController(this.context, this.placementId, InternalAdUtils.getDisplayInfo(displayMetrics), InternalAdType.INTERSTITIAL, InternalAdSize.INTERSTITIAL, LOG_TYPE, 1, true, mediaTypes);
        this.interstitialController.setListener(new ControllerListener() {
            @Override
            public void onAdActivityReady() {
                // Only listeners of type LoggingInterstitialListener receive this impression hook;
                // other listeners get nothing here.
                if (InterstitialAd.this.listener instanceof LoggingInterstitialListener) {
                    ((LoggingInterstitialListener) InterstitialAd.this.listener).logImpression();
                }
            }

            @Override
            public void onAdClicked() {
                if (InterstitialAd.this.listener != null) {
                    InterstitialAd.this.listener.onAdClicked(InterstitialAd.this);
                }
            }

            @Override
            public void onAdDismissed() {
                // Dismissal clears showing and drops the controller, so another show requires a
                // new load.
                InterstitialAd.this.showing = false;
                if (InterstitialAd.this.interstitialController != null) {
                    InterstitialAd.this.interstitialController.release();
                    InterstitialAd.this.interstitialController = null;
                }
                if (InterstitialAd.this.listener != null) {
                    InterstitialAd.this.listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }

            @Override
            public void onAdDisplayed() {
                if (InterstitialAd.this.listener != null) {
                    InterstitialAd.this.listener.onInterstitialDisplayed(InterstitialAd.this);
                }
            }

            @Override
            public void onAdLoaded(AdLoadResult adLoadResult) {
                InterstitialAd.this.adLoaded = true;
                if (InterstitialAd.this.listener != null) {
                    InterstitialAd.this.listener.onAdLoaded(InterstitialAd.this);
                }
            }

            @Override
            public void onAdViewed(View view) {
            }

            @Override
            public void onError(InternalAdFailure internalAdFailure) {
                if (InterstitialAd.this.listener != null) {
                    InterstitialAd.this.listener.onError(InterstitialAd.this, AdError.fromInternal(internalAdFailure));
                }
            }

            @Override
            public void onImpression() {
                if (InterstitialAd.this.listener != null) {
                    InterstitialAd.this.listener.onLoggingImpression(InterstitialAd.this);
                }
            }
        });
        // markup is null on both public loadAd paths.
        this.interstitialController.loadAd(markup);
    }

    public void invalidate() {
        if (this.interstitialController != null) {
            // adLoaded is not reset here, so a later show reaches the null-controller branch.
            this.interstitialController.destroy(true);
            this.interstitialController = null;
        }
    }

    public boolean isAdLoaded() {
        return this.adLoaded;
    }

    public void loadAd() {
        // With no argument, a load requests only NativeAdMediaType.NONE.
        loadAd(EnumSet.of(NativeAdMediaType.NONE));
    }

    public void loadAd(EnumSet<NativeAdMediaType> mediaTypes) {
        loadAdInternal(mediaTypes, null);
    }

    public void setAdListener(InterstitialAdApiListener interstitialAdApiListener) {
        this.listener = interstitialAdApiListener;
    }

    public boolean show() {
        if (this.adLoaded) {
            // Loaded but without a controller, for example after invalidate, logs a warning,
            // reports INTERNAL_ERROR and returns false.
            if (this.interstitialController == null) {
                AdLogger.log(this.context, "api", LogLevel.WARNING, new InternalAdError(InternalErrorCode.INTERSTITIAL_CONTROLLER_IS_NULL, InternalErrorCode.INTERSTITIAL_CONTROLLER_IS_NULL.getErrorMessage()));
                if (this.listener != null) {
                    this.listener.onError(this, AdError.INTERNAL_ERROR);
                }
                return false;
            }
            this.interstitialController.show();
            this.showing = true;
            // Clearing adLoaded makes a second show without reloading fail.
            this.adLoaded = false;
            return true;
        }
        // Calling show before onAdLoaded reports INTERNAL_ERROR and returns false.
        if (this.listener != null) {
            this.listener.onError(this, AdError.INTERNAL_ERROR);
        }
        return false;
    }
}
