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
public class b_2 extends LinearLayoutCompat {

    // Foreground drawable
    private Drawable t;
    // Area the foreground is placed in
    private final Rect u = new Rect();
    // Foreground bounds after the gravity is applied
    private final Rect v_3 = new Rect();
    // Foreground gravity
    private int w = 119;

    // Whether the foreground also covers the padding
    protected boolean x_3 = true;
    // Whether the foreground bounds must be recomputed
    boolean y = false;

    public b_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public b_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout, defStyleAttr, 0);
        w = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, w);
        Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);

        if (d != null) setForeground(d);
        x_3 = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding, true);

        // The TypedArray is recycled only after every attribute has been read from it.
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // The foreground is drawn after super.draw so it sits on top of the content.
        super.draw(canvas);
        Drawable d = t;
        if (d != null) {
            // Bounds are recomputed only after a size change, a changed layout, a new drawable or
            // gravity; otherwise the bounds from the last pass are reused.
            if (y) {
                y = false;
                final Rect selfBounds = this.u;
                final Rect drawBounds = this.v_3;

                // Bounds are in local coordinates, so the full area starts at 0,0.
                int width = getRight() - getLeft();
                int height = getBottom() - getTop();

                if (x_3) {
                    selfBounds.set(0, 0, width, height);
                } else {
                    selfBounds.set(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());
                }

                // Example: a 20x20 drawable with center gravity in a 100x60 area gets bounds
                // (40,20)-(60,40).
                Gravity.apply(w, d.getIntrinsicWidth(), d.getIntrinsicHeight(), selfBounds, drawBounds);
                d.setBounds(drawBounds);
            }

            d.draw(canvas);
        }
    }

    @Override
    @TargetApi(21)
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);

        if (t != null) {
            t.setHotspot(x, y);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (t != null && t.isStateful()) {
            t.setState(getDrawableState());
        }
    }

    @Override
    public Drawable getForeground() {
        return t;
    }

    @Override
    public int getForegroundGravity() {
        return w;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (t != null) t.jumpToCurrentState();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // OR-ing keeps a pending recompute set when a later layout pass reports no change.
        y |= changed;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        y = true;
    }

    @Override
    public void setForeground(Drawable drawable) {
        // Setting the same drawable again does nothing, not even a relayout.
        if (t != drawable) {
            if (t != null) {
                // Detaching the old drawable stops it from invalidating or scheduling on this
                // view.
                t.setCallback(null);
                unscheduleDrawable(t);
            }
            t = drawable;
            y = true;

            if (t != null) {
                // Drawing must be enabled or draw() may be skipped and the foreground never
                // appears.
                setWillNotDraw(false);
                t.setCallback(this);

                if (t.isStateful()) {
                    t.setState(getDrawableState());
                }
                if (w == Gravity.FILL) {
                    Rect padding = new Rect();
                    t.getPadding(padding);
                }
            } else {
                setWillNotDraw(true);
            }
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void setForegroundGravity(int gravity) {
        if (w != gravity) {
            // A missing horizontal part defaults to START and a missing vertical part to TOP; e.g.
            // CENTER_VERTICAL alone becomes START|CENTER_VERTICAL.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.START;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            w = gravity;
            y = true;

            if (w == Gravity.FILL && t != null) {
                Rect padding = new Rect();
                t.getPadding(padding);
            }

            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Lets the foreground's invalidation and scheduling callbacks reach this view.
        return super.verifyDrawable(who) || who == t;
    }
}
