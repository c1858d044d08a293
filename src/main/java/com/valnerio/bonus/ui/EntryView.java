/*
 * Compound form row that inflates a layout holding a title field, a value field and a switch, then
 * configures them from XML attributes. The constructor creates lazy lookups for the three
 * children, inflates the layout, then reads attributes, so every lazy resolves only after
 * inflation has put the children in place. Enabled and editable flags are kept in fields and
 * pushed to the child views, while the value icon is kept in valueDrawable so later tinting,
 * highlighting and switch changes can retint or replace it. The switch picks between two icons and
 * forwards each change to a caller-supplied callback.
 */
package com.valnerio.bonus.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.theme.AttributeIds;
import app.ui.util.AppState;
import app.ui.util.ViewUtilsKt;

import com.valnerio.bonus.R;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public final class EntryView extends ConstraintLayout {
    private boolean titleEditable;
    private boolean titleEnabled;
    /**
     * Current left icon of the value field; it stays null until an icon attribute or a switch
     * change sets it, and the tinting code skips it while null.
     */
    private Drawable valueDrawable;
    private boolean valueEditable;
    /**
     * Children found by id, filled on demand by findCachedViewById.
     */
    public Map<Integer, View> viewCache;
    /**
     * Each lazy runs its lookup on first access and reuses that child afterwards.
     */
    private final Lazy<AppCompatEditText> titleTextLazy;
    private final Lazy<AppCompatEditText> valueTextLazy;
    private final Lazy<SwitchCompat> switcherLazy;

    public EntryView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.viewCache = new LinkedHashMap<>();
        this.titleTextLazy = LazyKt.lazy(new TitleTextLookup(this));
        this.valueTextLazy = LazyKt.lazy(new ValueTextLookup(this));
        this.switcherLazy = LazyKt.lazy(new SwitchLookup(this));
        // Defaults for when no AttributeSet is given; initFromAttributes overwrites them
        // otherwise.
        this.valueEditable = true;
        this.titleEnabled = true;
        // Inflation must come before attribute handling because the setters reach the children
        // through the lazy lookups.
        inflateLayout(context);
        initFromAttributes(attributeSet);
    }

    // Looks up a child view by id and caches it.
    public View findCachedViewById(int id) {
        // Only non-null views are stored, so an id that is not found is searched again on every
        // call and yields null.
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            viewCache.put(id, view);
        }
        return view;
    }

    private final SwitchCompat getRepresentationSwitcher() {
        return this.switcherLazy.getValue();
    }

    /**
     * The blank-text watcher in initFromAttributes goes through this to reach applyHighlight.
     */
    public static final void highlightView(EntryView entryView, boolean highlighted) {
        entryView.applyHighlight(highlighted);
    }

    public EntryView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private final void initFromAttributes(AttributeSet attributeSet) {
        // This first access resolves the value field's lazy before its id is replaced by a random
        // one, so later getValueText calls still find it.
        getValueText().setId(new Random().nextInt());
        // Without an AttributeSet the view keeps its constructor defaults and the switch thumb and
        // visibility are never set.
        if (attributeSet != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, AttributeIds.ENTRY_VIEW);
            // An absent string becomes an empty title or value.
            String title = attributes.getString(R.styleable.EntryView_entryTitle);
            if (title == null) {
                title = "";
            }
            setTitle(title);
            String value = attributes.getString(R.styleable.EntryView_entryValue);
            if (value == null) {
                value = "";
            }
            setValue(value);
            // Attribute defaults: value editable, title not editable, view enabled, switch hidden
            // and unchecked.
            setValueEditable(attributes.getBoolean(R.styleable.EntryView_entryValueEditable, true));
            setTitleEditable(attributes.getBoolean(R.styleable.EntryView_entryTitleEditable, false));
            // A missing icon reads as 0 and leaves valueDrawable null.
            int valueIcon = attributes.getResourceId(R.styleable.EntryView_entryValueIcon, 0);
            if (valueIcon > 0) {
                setValueDrawable(ViewUtilsKt.getDrawableFromAppCompat(getContext(), valueIcon));
            }
            // Called after the icon is set so the icon gets tinted too: bonus_cyan when enabled,
            // darker_gray when not.
            setEnabled(attributes.getBoolean(R.styleable.EntryView_android_enabled, true));
            // Highlighting applies only when entryHighlightWhenBlank is true.
            if (attributes.getBoolean(R.styleable.EntryView_entryHighlightWhenBlank, false)) {
                // Highlights at once, whatever value was just set; afterwards every edit
                // re-evaluates the state.
                applyHighlight(true);
                getValueText().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Text that is empty or only whitespace, such as "  ", counts as blank and
                        // turns the highlight on.
                        EntryView.highlightView(EntryView.this, StringsKt.isBlank(editable));
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    }
                });
            }
            setupRepresentationSwitch(attributes.getBoolean(R.styleable.EntryView_entrySwitchVisible, false), attributes.getBoolean(R.styleable.EntryView_entrySwitchChecked, false));
            // The TypedArray is recycled only after every attribute has been read.
            attributes.recycle();
        }
    }

    private final void setValueDrawable(Drawable drawable) {
        this.valueDrawable = drawable;
        AppCompatEditText valueText = getValueText();
        // A null drawable throws NullPointerException here.
        Objects.requireNonNull(drawable);
        ViewUtilsKt.setLeftDrawable(valueText, drawable);
    }

    private final void applyHighlight(boolean highlighted) {
        Drawable drawable = this.valueDrawable;
        if (drawable != null) {
            System.out.println("miss me? " + highlighted);
            // With an icon, it is tinted entry_highlight when highlighted and bonus_cyan
            // otherwise; without one only the background changes.
            tintDrawable(drawable, highlighted ? R.color.entry_highlight : R.color.bonus_cyan);
        }
        getValueText().setBackground(getResources().getDrawable(highlighted ? R.drawable.edit_text_background_highlight : R.drawable.edit_text_background));
    }

    private final void inflateLayout(Context context) {
        // attachToRoot true adds the inflated children directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.entry_view, this, true);
        getTitleText().setTypeface(AppState.INSTANCE.getTypeface(context));
    }

    private final void setupRepresentationSwitch(boolean visible, boolean checked) {
        // INVISIBLE hides the switch but keeps its space in the layout.
        getRepresentationSwitcher().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        getRepresentationSwitcher().setChecked(checked);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first matching state, so the checked entry must come before
        // the empty state set, which matches every state.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, ViewUtilsKt.getDrawableFromAppCompat(getContext(), R.drawable.switch_dollar));
        stateListDrawable.addState(new int[0], ViewUtilsKt.getDrawableFromAppCompat(getContext(), R.drawable.switch_percentage));
        getRepresentationSwitcher().setThumbDrawable(stateListDrawable);
    }

    private static final void onRepresentationChanged(EntryView entryView, Function1 action, CompoundButton compoundButton, boolean checked) {
        // Checked shows the dollar icon, unchecked the percentage icon, set before the callback
        // runs; this new icon is not tinted here.
        entryView.setValueDrawable(ViewUtilsKt.getDrawableFromAppCompat(entryView.getContext(), checked ? R.drawable.dollar : R.drawable.percentage));
        action.invoke(checked);
    }

    private final void tintDrawable(Drawable drawable, int colorRes) {
        // mutate keeps the tint from spreading to other drawables loaded from the same resource
        // that share its constant state.
        drawable.mutate();
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), ContextCompat.getColor(getContext(), colorRes));
    }

    public final String getTitle() {
        return String.valueOf(getTitleText().getText());
    }

    public final boolean getTitleEditable() {
        return this.titleEditable;
    }

    public final boolean getTitleEnabled() {
        return this.titleEnabled;
    }

    public final AppCompatEditText getTitleText() {
        return this.titleTextLazy.getValue();
    }

    public final String getValue() {
        return String.valueOf(getValueText().getText());
    }

    public final boolean getValueEditable() {
        return this.valueEditable;
    }

    public final AppCompatEditText getValueText() {
        return this.valueTextLazy.getValue();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling greys the title and makes the value non-editable, but leaves titleEditable
        // unchanged.
        setTitleEnabled(enabled);
        setValueEditable(enabled);
        Drawable drawable = this.valueDrawable;
        if (drawable != null) {
            tintDrawable(drawable, enabled ? R.color.bonus_cyan : android.R.color.darker_gray);
        }
    }

    public final void setRepresentationSwitched(boolean switched) {
        // CompoundButton notifies a registered change listener when this actually changes the
        // checked state.
        getRepresentationSwitcher().setChecked(switched);
    }

    public final void setTitle(String title) {
        getTitleText().setText(title);
    }

    public final void setTitleEditable(boolean editable) {
        this.titleEditable = editable;
        getTitleText().setEnabled(editable);
    }

    public final void setTitleEnabled(boolean enabled) {
        this.titleEnabled = enabled;
        // Only the title color changes here; whether the title can be edited is set separately by
        // setTitleEditable.
        getTitleText().setTextColor(getContext().getResources().getColor(enabled ? R.color.bonus_dark_blue : android.R.color.darker_gray));
    }

    public final void setValue(String value) {
        getValueText().setText(value);
    }

    public final void setValueEditable(boolean editable) {
        this.valueEditable = editable;
        // Enabled, focusable and focusable-in-touch-mode all follow the flag, so a read-only value
        // cannot take focus.
        getValueText().setEnabled(editable);
        getValueText().setFocusable(editable);
        getValueText().setFocusableInTouchMode(editable);
    }

    public final boolean isRepresentationSwitched() {
        return getRepresentationSwitcher().isChecked();
    }

    /**
     * Replaces any earlier listener; the callback gets true for the dollar state and false for
     * percentage, after the icon has been swapped.
     */
    public final void setOnRepresentationChangedListener(final Function1<? super Boolean, Unit> action) {
        getRepresentationSwitcher().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                EntryView.onRepresentationChanged(EntryView.this, action, compoundButton, checked);
            }
        });
    }
}
