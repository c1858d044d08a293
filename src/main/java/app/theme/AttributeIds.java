/*
 * Exposes the EntryView styleable attribute array as a static constant.
 */
package app.theme;

import com.valnerio.bonus.R;

/**
 * The attributes EntryView reads, indexed by R.styleable.EntryView_*.
 */
public final class AttributeIds {
    public static final int[] ENTRY_VIEW = R.styleable.EntryView;
}
