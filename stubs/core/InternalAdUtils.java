// Stand-in for the ad SDK's ad utilities (not the real SDK): display info for controllers.
package core;

import android.util.DisplayMetrics;

public final class InternalAdUtils {
    /** Screen size in density-independent pixels. */
    public static final class DisplayInfo {
        public final int widthDp;
        public final int heightDp;

        DisplayInfo(DisplayMetrics metrics) {
            float density = metrics.density > 0 ? metrics.density : 1.0f;
            this.widthDp = Math.round(metrics.widthPixels / density);
            this.heightDp = Math.round(metrics.heightPixels / density);
        }
    }

    public static DisplayInfo getDisplayInfo(DisplayMetrics metrics) {
        return new DisplayInfo(metrics);
    }
}
