/*
 * Media kinds a native ad load may request, with ALL_TYPES holding every constant.
 */
package com.facebook.ads;

import java.util.EnumSet;

public enum NativeAdMediaType {
    NONE,
    ICON,
    IMAGE,
    VIDEO;

    public static final EnumSet<NativeAdMediaType> ALL_TYPES = EnumSet.allOf(NativeAdMediaType.class);
}
