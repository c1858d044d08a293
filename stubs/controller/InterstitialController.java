// Stand-in for the ad SDK's interstitial controller (not the real SDK): loads at once, dismisses on the next main-looper turn.
package controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.NativeAdMediaType;

import java.util.EnumSet;

import core.InternalAdFailure;
import core.InternalAdSize;
import core.InternalAdType;
import core.InternalAdUtils;
import core.InternalErrorCode;
import core.InternalLogType;
import listeners.AdLoadResult;
import listeners.ControllerListener;

public class InterstitialController {
    private ControllerListener listener;
    private boolean loaded;
    private boolean released;

    /**
     * Every constructor argument is ignored in this stub, so placement, size, ad type and media
     * types change nothing here, whereas the SDK's controller uses the placement to request its
     * ad.
     */
    public InterstitialController(Context context, String placementId, InternalAdUtils.DisplayInfo displayInfo, InternalAdType adType, InternalAdSize adSize, InternalLogType logType, int adCount, boolean isInterstitial, EnumSet<NativeAdMediaType> mediaTypes) {
    }

    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }

    private boolean live() {
        return !this.released && this.listener != null;
    }

    public void loadAd(String markup) {
        this.loaded = true;
        if (live()) {
            this.listener.onAdLoaded(new AdLoadResult());
        }
    }

    /** Shows the loaded ad once; it is dismissed when the main thread is next free. */
    public void show() {
        if (!live()) {
            return;
        }
        if (!this.loaded) {
            this.listener.onError(new InternalAdFailure(InternalErrorCode.INTERNAL_ERROR, null));
            return;
        }
        this.loaded = false;
        this.listener.onAdActivityReady();
        this.listener.onAdDisplayed();
        this.listener.onImpression();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (live()) {
                    InterstitialController.this.listener.onAdDismissed();
                }
            }
        });
    }

    public void release() {
        this.released = true;
        this.listener = null;
    }

    public void destroy(boolean force) {
        release();
    }
}
