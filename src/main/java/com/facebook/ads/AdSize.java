/*
 * Immutable, serializable ad dimensions. The public constants are built by copying width and
 * height from matching InternalAdSize values, and toAdSize maps the pair back.
 */
package com.facebook.ads;

import java.io.Serializable;

import core.InternalAdSize;

public class AdSize implements Serializable {
    @Deprecated
    public static final AdSize BANNER_320_50 = new AdSize(InternalAdSize.BANNER_320_50);
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(InternalAdSize.BANNER_HEIGHT_50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(InternalAdSize.BANNER_HEIGHT_90);
    public static final AdSize INTERSTITIAL = new AdSize(InternalAdSize.INTERSTITIAL);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(InternalAdSize.RECTANGLE_HEIGHT_250);
    private final int height;
    private final int width;

    private AdSize(InternalAdSize internalAdSize) {
        this.width = internalAdSize.getWidth();
        this.height = internalAdSize.getHeight();
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Rebuilds the internal size from the stored width and height instead of keeping the original
     * InternalAdSize reference.
     */
    public InternalAdSize toAdSize() {
        return InternalAdSize.fromSize(this.width, this.height);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality uses only width and height, so two constants with equal dimensions compare
        // equal.
        if (o != null && getClass() == o.getClass()) {
            AdSize adSize = (AdSize) o;
            if (this.width != adSize.width) {
                return false;
            }
            return this.height == adSize.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: 320 by 50 hashes to 320 * 31 + 50 = 9970.
        return (this.width * 31) + this.height;
    }
}
