package app.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatDrawableManager;

import reactive.Subscription;

import app.compat.AppResources;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class ViewUtilsKt {
    /**
     * Cancels in array order. A null element throws NullPointerException, and any subscriptions
     * after it stay uncancelled.
     */
    public static final void cancelAll(Subscription[] $this$cancelAll) {
        Intrinsics.checkNotNullParameter($this$cancelAll, "<this>");
        for (Subscription it : $this$cancelAll) {
            it.cancel();
        }
    }

    public static final float roundToTwoDecimals(float $this$roundToTwoDecimals) {
        // NaN maps to 0 so it never reaches callers or the display.
        if (Float.isNaN($this$roundToTwoDecimals)) {
            return 0.0f;
        }
        // Scales by 100 so that rounding keeps two decimals. For example, 3.14159 becomes 314.159,
        // then 314 after rounding, then 3.14.
        return MathKt.roundToInt($this$roundToTwoDecimals * 100.0f) / 100.0f;
    }

    public static final TextView setLeftDrawable(TextView $this$setLeftDrawable, Drawable drawable) {
        Intrinsics.checkNotNullParameter($this$setLeftDrawable, "<this>");
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        $this$setLeftDrawable.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Right padding mirrors the compound left padding so the text stays balanced
        $this$setLeftDrawable.setPadding($this$setLeftDrawable.getPaddingLeft(), $this$setLeftDrawable.getPaddingTop(), $this$setLeftDrawable.getCompoundPaddingLeft(), $this$setLeftDrawable.getPaddingBottom());
        return $this$setLeftDrawable;
    }

    /**
     * Empty or non-numeric text gives 0. The text "NaN" still parses, to NaN, rather than failing.
     */
    public static final float parseFloatOrZero(String $this$parseFloatOrZero) {
        Intrinsics.checkNotNullParameter($this$parseFloatOrZero, "<this>");
        try {
            return Float.parseFloat($this$parseFloatOrZero);
        } catch (Exception e) {
            return 0.0f;
        }
    }

    /**
     * Zero (including -0.0, which equals 0.0f) and NaN both print as "0". For example, 5.0f prints
     * "5" and 2.5f prints "2.5".
     */
    public static final String formatNumber(float preciseValue) {
        Number value;
        if (preciseValue == 0.0f) {
            return "0";
        }
        // NaN is detected by its string form because NaN never compares equal to itself.
        if (Intrinsics.areEqual(String.valueOf(preciseValue), "NaN")) {
            return "0";
        }
        // Whole numbers are printed without a fractional part
        int intValue = (int) preciseValue;
        // Values outside int range are clamped by the cast, so this test fails and they print in
        // float form, such as "1.0E10".
        if (Float.compare(intValue, preciseValue) == 0) {
            value = Integer.valueOf(intValue);
        } else {
            value = Float.valueOf(preciseValue);
        }
        return value.toString();
    }

    public static final Drawable getDrawableFromAppCompat(Context $this$getDrawableFromAppCompat, int resId) {
        Intrinsics.checkNotNullParameter($this$getDrawableFromAppCompat, "<this>");
        AppCompatDrawableManager drawableManager = AppCompatDrawableManager.get();
        return drawableManager.getDrawable($this$getDrawableFromAppCompat, resId);
    }

    public static final Drawable vectorDrawable(Context context, int resId) {
        return AppResources.getDrawable(context, resId);
    }
}
