/*
 * LinearLayout that takes every touch for itself, so the entries it holds display their content
 * but never react to taps or edits. viewCache starts as an empty map.
 */
package com.valnerio.bonus.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OutputEntriesContainer extends LinearLayout {
    public Map<Integer, View> viewCache;

    public OutputEntriesContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.viewCache = new LinkedHashMap<>();
    }

    // Intercepts every touch so the child entries never receive it.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning true also sends the rest of each gesture to this view's own onTouchEvent.
        return true;
    }
}
