/*
 * Robolectric tests for the ad library's public classes. They cover an interstitial's load, show
 * and dismiss callbacks, AdSize equality and mapping, AutoplayMode conversion, and touch blocking
 * on MutedVideoView. Recorder turns each listener callback into a string, so a whole callback
 * sequence can be compared with one assertEquals.
 */
package com.facebook.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;

import com.facebook.ads.internal.media.InternalAutoplayMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import core.InternalAdSize;
import core.InternalErrorCode;

@RunWith(RobolectricTestRunner.class)
public class FacebookAdsTest {
    /**
     * The Robolectric application serves as a plain context, since these classes are built without
     * an activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records each callback as a short string. */
    private static class Recorder implements InterstitialAdApiListener {
        /**
         * Cleared between phases, so each assertion sees only the callbacks of its own phase.
         */
        final List<String> events = new ArrayList<>();

        @Override public void onAdClicked(Ad ad) { events.add("clicked"); }
        @Override public void onError(Ad ad, AdError e) { events.add("error:" + e.getErrorCode()); }
        @Override public void onAdLoaded(Ad ad) { events.add("loaded"); }
        @Override public void onLoggingImpression(Ad ad) { events.add("impression"); }
        @Override public void onInterstitialDisplayed(Ad ad) { events.add("displayed"); }
        @Override public void onInterstitialDismissed(Ad ad) { events.add("dismissed"); }
    }

    @Test
    public void interstitialLoadsShowsAndDismissesOnMainLooper() {
        InterstitialAd ad = new InterstitialAd(context, "placement");
        Recorder rec = new Recorder();
        ad.setAdListener(rec);

        ad.loadAd();
        assertTrue(ad.isAdLoaded());
        assertEquals(Arrays.asList("loaded"), rec.events);

        rec.events.clear();
        assertTrue(ad.show());
        ad.loadAd(); // refused: the ad is still showing
        // displayed and impression are recorded before the refused load's error, without the
        // looper being idled.
        assertEquals(Arrays.asList("displayed", "impression",
                "error:" + InternalErrorCode.LOAD_CALLED_WHILE_SHOWING_AD.getErrorCode()), rec.events);

        rec.events.clear();
        // The dismissal arrives only once the paused main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("dismissed"), rec.events);

        rec.events.clear();
        assertFalse(ad.show()); // nothing loaded
        ad.loadAd();
        // show on an unloaded ad reports INTERNAL_ERROR, and a later load still succeeds, so the
        // ad can be reused after dismissal.
        assertEquals(Arrays.asList("error:" + AdError.INTERNAL_ERROR.getErrorCode(), "loaded"), rec.events);
        assertTrue(ad.isAdLoaded());
    }

    @Test
    public void adSizeComparesByDimensionsAndAutoplayModeMapsInternal() {
        assertEquals(AdSize.BANNER_HEIGHT_50, AdSize.BANNER_HEIGHT_50);
        assertNotEquals(AdSize.BANNER_HEIGHT_50, AdSize.BANNER_HEIGHT_90);
        // BANNER_320_50 has the same height but is still unequal, so equality does not rest on
        // height alone.
        assertNotEquals(AdSize.BANNER_HEIGHT_50, AdSize.BANNER_320_50);
        assertEquals(-1 * 31 + 50, AdSize.BANNER_HEIGHT_50.hashCode());
        assertEquals(InternalAdSize.RECTANGLE_HEIGHT_250, AdSize.RECTANGLE_HEIGHT_250.toAdSize());
        assertEquals(InternalAdSize.INTERSTITIAL, AdSize.INTERSTITIAL.toAdSize());

        // A null internal mode maps to DEFAULT instead of failing.
        assertEquals(AutoplayMode.DEFAULT, AutoplayMode.fromInternal(null));
        assertEquals(AutoplayMode.ON, AutoplayMode.fromInternal(InternalAutoplayMode.ON));
    }

    @Test
    public void mutedVideoViewSwallowsTouchesOnceInitialized() {
        MutedVideoView view = new MutedVideoView(context);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // Before initialize the view does not consume the event; after initialize the same event
        // is consumed.
        assertFalse(view.dispatchTouchEvent(down));
        view.initialize();
        assertTrue(view.dispatchTouchEvent(down));
        down.recycle();
    }
}
