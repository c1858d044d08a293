/*
 * Checks where ForegroundLinearLayoutCompat places its foreground drawable and what AppResources
 * returns for drawables and colours. Each layout case builds the view from an attribute set made
 * by inflate. It then passes the view to drawn, which gives it a fixed size and padding and draws
 * it. The foreground's bounds are compared with rectangles worked out from the drawable's
 * intrinsic width.
 */
package com.valnerio.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import app.compat.AppResources;

import com.google.android.material.internal.ForegroundLinearLayoutCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /** Lays out and draws a 100x60 layout with padding 10, 10, 30, 10; returns the foreground's bounds. */
    private static Rect drawn(ForegroundLinearLayoutCompat layout) {
        // Padding of 10 on the left and 30 on the right leaves a padded area from 10 to 70 across
        // and 10 to 50 down, centred at (40, 30) rather than at the view's centre (50, 30).
        layout.setPadding(10, 10, 30, 10);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 60);
        // The bounds are read after drawing, because the layout places its foreground while it
        // draws.
        layout.draw(new Canvas(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)));
        return layout.getForeground().getBounds();
    }

    private ForegroundLinearLayoutCompat inflate(String insidePadding) {
        return new ForegroundLinearLayoutCompat(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.foreground, "@drawable/dollar")
                .addAttribute(android.R.attr.foregroundGravity, "center")
                .addAttribute(com.google.android.material.R.attr.foregroundInsidePadding, insidePadding)
                .build());
    }

    @Test
    public void foregroundFollowsGravityInViewOrPadding() {
        ForegroundLinearLayoutCompat whole = inflate("true");
        assertEquals(Gravity.CENTER, whole.getForegroundGravity());
        // The rectangles use the intrinsic width for both axes, so the drawable is expected to be
        // square. Inside padding true centres it on the whole view, and false centres it on the
        // padded area.
        int size = whole.getForeground().getIntrinsicWidth();
        assertEquals(new Rect(50 - size / 2, 30 - size / 2, 50 + size / 2, 30 + size / 2), drawn(whole));
        assertEquals(new Rect(40 - size / 2, 30 - size / 2, 40 + size / 2, 30 + size / 2), drawn(inflate("false")));

        // A gravity with no horizontal part gets START added, and one with no vertical part gets
        // TOP.
        whole.setForegroundGravity(Gravity.CENTER_VERTICAL);
        assertEquals(Gravity.START | Gravity.CENTER_VERTICAL, whole.getForegroundGravity());
        whole.setForegroundGravity(Gravity.END);
        assertEquals(Gravity.END | Gravity.TOP, whole.getForegroundGravity());
        // END | TOP puts the drawable in the top-right corner of the whole 100x60 view, ignoring
        // the padding.
        assertEquals(new Rect(100 - size, 0, 100, size), drawn(whole));
        whole.setForeground(AppResources.getDrawable(context, R.drawable.percentage));
        size = whole.getForeground().getIntrinsicWidth();
        assertEquals(new Rect(100 - size, 0, 100, size), drawn(whole));
    }

    @Test
    public void appResourcesLoadsDrawablesAndColours() {
        Drawable drawable = AppResources.getDrawable(context, R.drawable.percentage);
        assertTrue(drawable instanceof VectorDrawable);
        assertEquals(context.getColor(R.color.bonus_cyan), AppResources.getColorStateList(context, R.color.bonus_cyan).getDefaultColor());
    }
}
