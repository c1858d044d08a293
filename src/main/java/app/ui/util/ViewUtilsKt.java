/*
 * Static helpers for UI code, each independent and holding no state. They cancel a batch of
 * subscriptions, round, parse and format floats, attach a left drawable to a TextView and look up
 * drawables by resource id.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import reactive.Subscription;

import app.compat.AppResources;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class ViewUtilsKt {
    public static final void cancelAll(Subscription[] subscriptions) {
        Intrinsics.checkNotNullParameter(subscriptions, "subscriptions");
        // Cancels in array order. An empty array does nothing, and a null element throws before
        // any later element is cancelled.
        for (Subscription it : subscriptions) {
            it.cancel();
        }
    }

    public static final float roundToTwoDecimals(float value) {
        // The guard is needed because Kotlin's roundToInt throws on NaN.
        if (Float.isNaN(value)) {
            return 0.0f;
        }
        // Example: 1.236f becomes 123.6, which rounds to 124 and then divides back to 1.24.
        return MathKt.roundToInt(value * 100.0f) / 100.0f;
    }

    public static final TextView setLeftDrawable(TextView textView, Drawable drawable) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Right padding mirrors the compound left padding so the text stays balanced
        textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getCompoundPaddingLeft(), textView.getPaddingBottom());
        return textView;
    }

    public static final float parseFloatOrZero(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        try {
            return Float.parseFloat(text);
        } catch (Exception e) {
            // Any parse failure, such as "abc" or an empty string, yields 0.0f.
            return 0.0f;
        }
    }

    public static final String formatNumber(float preciseValue) {
        Number value;
        if (preciseValue == 0.0f) {
            return "0";
        }
        // NaN also prints as "0", matching the zero case.
        if (Intrinsics.areEqual(String.valueOf(preciseValue), "NaN")) {
            return "0";
        }
        // Whole numbers are printed without a fractional part
        int intValue = (int) preciseValue;
        // Example: 3.0f casts to 3 and compares equal, giving "3"; 3.5f casts to 3 and differs,
        // giving "3.5". Values outside int range clamp on the cast, fail the comparison and print
        // as a float.
        if (Float.compare(intValue, preciseValue) == 0) {
            value = Integer.valueOf(intValue);
        } else {
            value = Float.valueOf(preciseValue);
        }
        return value.toString();
    }

    public static final Drawable getDrawableFromAppCompat(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "context");
        return AppResources.getDrawable(context, resId);
    }

    /**
     * Does the same lookup as getDrawableFromAppCompat but skips the null check on context.
     */
    public static final Drawable vectorDrawable(Context context, int resId) {
        return AppResources.getDrawable(context, resId);
    }
}
