/*
 * Public autoplay setting, with a mapping from the internal enum that falls back to DEFAULT.
 */
package com.facebook.ads;

import com.facebook.ads.internal.media.InternalAutoplayMode;

public enum AutoplayMode {
    DEFAULT,
    ON,
    OFF;

    public static AutoplayMode fromInternal(InternalAutoplayMode internal) {
        // A null internal value maps to DEFAULT rather than throwing in the switch.
        if (internal == null) {
            return DEFAULT;
        }
        switch (internal) {
            case DEFAULT:
                return DEFAULT;
            case ON:
                return ON;
            case OFF:
                return OFF;
            default:
                return DEFAULT;
        }
    }
}
