// Stand-in for the ad SDK's controller listener (not the real SDK): events from an ad controller.
package listeners;

import android.view.View;

import core.InternalAdFailure;

public interface ControllerListener {
    void onAdActivityReady();

    void onAdClicked();

    void onAdDismissed();

    void onAdDisplayed();

    void onAdLoaded(AdLoadResult adLoadResult);

    void onAdViewed(View view);

    void onError(InternalAdFailure internalAdFailure);

    void onImpression();
}
