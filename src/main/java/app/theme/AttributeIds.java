package app.theme;

import com.valnerio.bonus.R;

/**
 * EntryView reads its attributes by index 0 to 9, in the order of R.styleable.EntryView.
 */
public final class AttributeIds {
    public static final int[] ENTRY_VIEW = R.styleable.EntryView;
}
