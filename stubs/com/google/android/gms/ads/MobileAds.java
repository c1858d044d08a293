// Stand-in for the mobile ads SDK (not the real SDK): ad services are not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to start: the stand-in ads need no service. */
    public static void initialize(Context context, String appId) {
    }
}
