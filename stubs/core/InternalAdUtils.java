// Stand-in for the ad SDK's ad utilities (not the real SDK): display info for controllers.
package core;

import android.util.DisplayMetrics;

public final class InternalAdUtils {
    /** What a controller is told of the screen; the stand-in controller draws nothing, so it holds nothing. */
    public static final class DisplayInfo {
    }

    public static DisplayInfo getDisplayInfo(DisplayMetrics metrics) {
        return new DisplayInfo();
    }
}
