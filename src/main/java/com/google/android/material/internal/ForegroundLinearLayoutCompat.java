/*
 * Adds foreground drawable support to a LinearLayoutCompat. The constructor reads the gravity, the
 * drawable and the padding flag from the ForegroundLinearLayout attributes. setForeground,
 * setForegroundGravity, onSizeChanged and onLayout only mark the bounds as stale, and draw
 * recomputes them lazily before painting the drawable over the children. The hotspot,
 * drawable-state and jump-to-state callbacks are forwarded to the foreground, so pressed and
 * focused states show on it.
 */
package com.google.android.material.internal;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.R;

/**
 * Draws one foreground drawable over this view's content, placed by gravity across the whole view
 * or only inside its padding.
 */
public class ForegroundLinearLayoutCompat extends LinearLayoutCompat {

    // Foreground drawable
    private Drawable foreground;
    // Area the foreground is placed in
    private final Rect selfBounds = new Rect();
    // Foreground bounds after the gravity is applied
    private final Rect drawBounds = new Rect();
    // Foreground gravity
    private int foregroundGravity = Gravity.FILL;

    // Whether the foreground also covers the padding
    protected boolean foregroundInsidePadding = true;
    // Whether the foreground bounds must be recomputed
    boolean foregroundBoundsChanged = false;

    /**
     * This is the constructor used for inflation; it passes 0 as defStyleAttr, so only the theme
     * and the given attrs apply.
     */
    public ForegroundLinearLayoutCompat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayoutCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
        // Gravity is read first, so it is already in place when setForeground runs below.
        foregroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, foregroundGravity);
        Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);

        // Going through setForeground rather than assigning the field enables drawing, registers
        // this view as the drawable's callback and marks the bounds as stale.
        if (d != null) setForeground(d);
        // This flag is read only in draw, so reading it after setForeground does not affect the
        // first bounds.
        foregroundInsidePadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);

        // The TypedArray is recycled only after every attribute has been read from it.
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // The foreground is drawn after super.draw so it sits on top of the content.
        super.draw(canvas);
        if (foreground != null) {
            // Bounds are recomputed only after a size change, a changed layout, a new drawable or
            // gravity; otherwise the bounds from the last pass are reused.
            if (foregroundBoundsChanged) {
                foregroundBoundsChanged = false;

                // Bounds are in local coordinates, so the full area starts at 0,0.
                int width = getRight() - getLeft();
                int height = getBottom() - getTop();

                // When the flag is true, the area is the whole view; otherwise it is inset by the
                // padding. For example, a 100x60 view with padding 10 on every side gives
                // (10,10)-(90,50).
                if (foregroundInsidePadding) {
                    selfBounds.set(0, 0, width, height);
                } else {
                    selfBounds.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
                }

                // Example: a 20x20 drawable with center gravity in a 100x60 area gets bounds
                // (40,20)-(60,40).
                Gravity.apply(foregroundGravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), selfBounds, drawBounds);
                // drawBounds is a reused field, so no Rect is allocated per frame; with FILL
                // gravity it equals selfBounds whatever the drawable's intrinsic size.
                foreground.setBounds(drawBounds);
            }

            foreground.draw(canvas);
        }
    }

    @Override
    @TargetApi(21)
    public void drawableHotspotChanged(float x, float y) {
        // setHotspot exists from API 21, as @TargetApi marks; it lets ripple-style foregrounds
        // start from the touch point.
        super.drawableHotspotChanged(x, y);

        if (foreground != null) {
            foreground.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only stateful drawables are updated, so pressed or focused changes reach the foreground
        // through getDrawableState.
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(getDrawableState());
        }
    }

    @Override
    public Drawable getForeground() {
        return foreground;
    }

    @Override
    public int getForegroundGravity() {
        return foregroundGravity;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // Ends any running state transition of the foreground at once, as super does for the
        // background.
        if (foreground != null) foreground.jumpToCurrentState();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // OR-ing keeps a pending recompute set when a later layout pass reports no change.
        foregroundBoundsChanged |= changed;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // A size change always needs new bounds, whatever onLayout later reports.
        foregroundBoundsChanged = true;
    }

    @Override
    public void setForeground(Drawable drawable) {
        // Setting the same drawable again does nothing, not even a relayout.
        if (foreground != drawable) {
            if (foreground != null) {
                // Detaching the old drawable stops it from invalidating or scheduling on this
                // view.
                foreground.setCallback(null);
                // Cancels any animation frames the old drawable had scheduled on this view.
                unscheduleDrawable(foreground);
            }
            foreground = drawable;
            foregroundBoundsChanged = true;

            if (foreground != null) {
                // Drawing must be enabled or draw() may be skipped and the foreground never
                // appears.
                setWillNotDraw(false);
                // invalidateSelf calls from the drawable reach this view through this callback,
                // provided verifyDrawable accepts the drawable.
                foreground.setCallback(this);

                if (foreground.isStateful()) {
                    // Brings the new drawable to the view's current state at once, rather than
                    // waiting for the next state change.
                    foreground.setState(getDrawableState());
                }
                if (foregroundGravity == Gravity.FILL) {
                    Rect padding = new Rect();
                    foreground.getPadding(padding);
                }
            } else {
                setWillNotDraw(true);
            }
            // Requests a layout and a redraw so the new drawable is placed and painted on the next
            // frame.
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        if (foregroundGravity != gravity) {
            // A missing horizontal part defaults to START and a missing vertical part to TOP; e.g.
            // CENTER_VERTICAL alone becomes START|CENTER_VERTICAL.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.START;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            // Example: a gravity of 0 is stored as START|TOP, while CENTER already has both parts
            // and is stored unchanged.
            foregroundGravity = gravity;
            foregroundBoundsChanged = true;

            if (foregroundGravity == Gravity.FILL && foreground != null) {
                Rect padding = new Rect();
                foreground.getPadding(padding);
            }

            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Lets the foreground's invalidation and scheduling callbacks reach this view.
        return super.verifyDrawable(who) || who == foreground;
    }
}
