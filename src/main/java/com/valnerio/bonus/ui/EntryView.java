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

/**
 * Input row with a title, a value with an optional left icon, and a switch that toggles the value
 * icon between dollar and percentage.
 */
public final class EntryView extends ConstraintLayout {
    private boolean titleEditable;
    private boolean titleEnabled;
    private Drawable valueDrawable;
    private boolean valueEditable;
    /**
     * Filled by findCachedViewById; entries are never removed.
     */
    public Map<Integer, View> viewCache;
    private final Lazy titleTextLazy;
    private final Lazy valueTextLazy;
    private final Lazy switcherLazy;

    public EntryView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.viewCache = new LinkedHashMap<>();
        // The lookups first run after inflation, when inflateLayout calls getTitleText, so they
        // find the inflated children.
        this.titleTextLazy = LazyKt.lazy(new TitleTextLookup(this));
        this.valueTextLazy = LazyKt.lazy(new ValueTextLookup(this));
        this.switcherLazy = LazyKt.lazy(new SwitchLookup(this));
        // Defaults; initFromAttributes overwrites them when an AttributeSet is given.
        this.valueEditable = true;
        this.titleEnabled = true;
        inflateLayout(context);
        initFromAttributes(attributeSet);
    }

    // Looks up a child view by id and caches it.
    public View findCachedViewById(int id) {
        // A view that is not found returns null and is not cached, so later calls search again.
        Map<Integer, View> map = viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    private final SwitchCompat getRepresentationSwitcher() {
        return (SwitchCompat) this.switcherLazy.getValue();
    }

    public static final void highlightView(EntryView entryView, boolean highlighted) {
        entryView.applyHighlight(highlighted);
    }

    public EntryView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private final void initFromAttributes(AttributeSet attributeSet) {
        getValueText().setId(new Random().nextInt());
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, AttributeIds.ENTRY_VIEW);
            // Indices refer to AttributeIds.ENTRY_VIEW; an absent string becomes an empty title or
            // value.
            String string2 = obtainStyledAttributes.getString(5);
            if (string2 == null) {
                string2 = "";
            }
            setTitle(string2);
            String string3 = obtainStyledAttributes.getString(9);
            if (string3 == null) {
                string3 = "";
            }
            setValue(string3);
            setValueEditable(obtainStyledAttributes.getBoolean(8, true));
            setTitleEditable(obtainStyledAttributes.getBoolean(4, false));
            Number valueOf = Integer.valueOf(obtainStyledAttributes.getResourceId(7, 0));
            // A resource id of 0 means no icon, so valueDrawable stays null and all tinting is
            // skipped.
            if (valueOf.intValue() <= 0) {
                valueOf = null;
            }
            if (valueOf != null) {
                int intValue = valueOf.intValue();
                Context context = getContext();
                setValueDrawable(ViewUtilsKt.getDrawableFromAppCompat(context, intValue));
            }
            // setEnabled also calls setValueEditable, so from here the enabled flag decides
            // whether the value is editable.
            setEnabled(obtainStyledAttributes.getBoolean(0, true));
            // Highlighting applies only when attribute 3 is true.
            Boolean valueOf3 = Boolean.valueOf(obtainStyledAttributes.getBoolean(3, false));
            if (!valueOf3.booleanValue()) {
                valueOf3 = null;
            }
            if (valueOf3 != null) {
                if (valueOf3.booleanValue()) {
                    applyHighlight(true);
                    // After each edit, blank text turns the highlight on and any other text turns
                    // it off.
                    getValueText().addTextChangedListener(new TextWatcher() {
                        @Override
                        public void afterTextChanged(Editable editable) {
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
            }
            // No change listener exists yet, so this setChecked triggers no representation
            // callback.
            setupRepresentationSwitch(obtainStyledAttributes.getBoolean(2, false), obtainStyledAttributes.getBoolean(1, false));
            obtainStyledAttributes.recycle();
        }
    }

    private final void setValueDrawable(Drawable drawable) {
        this.valueDrawable = drawable;
        AppCompatEditText valueText = getValueText();
        // Callers must pass a non-null drawable; null throws NullPointerException.
        Objects.requireNonNull(drawable);
        ViewUtilsKt.setLeftDrawable(valueText, drawable);
    }

    private final void applyHighlight(boolean highlighted) {
        Drawable drawable = this.valueDrawable;
        if (drawable != null) {
            System.out.println((Object) ("miss me? " + highlighted));
            // Highlighted tints the icon entry_highlight, otherwise bonus_cyan; the background
            // swaps even when there is no icon.
            tintDrawable(drawable, highlighted ? R.color.entry_highlight : R.color.bonus_cyan);
        }
        getValueText().setBackground(getResources().getDrawable(highlighted ? R.drawable.edit_text_background_highlight : R.drawable.edit_text_background));
    }

    private final void inflateLayout(Context context) {
        // With attachToRoot true, the layout's children become direct children of this view.
        LayoutInflater.from(context).inflate(R.layout.entry_view, this, true);
        getTitleText().setTypeface(AppState.INSTANCE.getTypeface(context));
    }

    private final void setupRepresentationSwitch(boolean visible, boolean checked) {
        getRepresentationSwitcher().setVisibility(visible ? 0 : 4);
        getRepresentationSwitcher().setChecked(checked);
        // StateListDrawable uses the first matching state, so the empty catch-all state must be
        // added last.
        StateListDrawable stateListDrawable = new StateListDrawable();
        int[] iArr = {16842912};
        Context context = getContext();
        stateListDrawable.addState(iArr, ViewUtilsKt.getDrawableFromAppCompat(context, R.drawable.switch_dollar));
        Context context2 = getContext();
        stateListDrawable.addState(new int[0], ViewUtilsKt.getDrawableFromAppCompat(context2, R.drawable.switch_percentage));
        getRepresentationSwitcher().setThumbDrawable(stateListDrawable);
    }

    private static final void onRepresentationChanged(EntryView entryView, Function1 action, CompoundButton compoundButton, boolean checked) {
        Context context = entryView.getContext();
        // Checked shows the dollar icon, unchecked the percentage icon; the listener then receives
        // the new checked value.
        entryView.setValueDrawable(ViewUtilsKt.getDrawableFromAppCompat(context, checked ? R.drawable.dollar : R.drawable.percentage));
        action.invoke(Boolean.valueOf(checked));
    }

    private final void tintDrawable(Drawable drawable, int colorRes) {
        // Mutating first keeps the tint from affecting other users of the same drawable resource.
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
        Object value = this.titleTextLazy.getValue();
        return (AppCompatEditText) value;
    }

    public final String getValue() {
        return String.valueOf(getValueText().getText());
    }

    public final boolean getValueEditable() {
        return this.valueEditable;
    }

    public final AppCompatEditText getValueText() {
        Object value = this.valueTextLazy.getValue();
        return (AppCompatEditText) value;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling or disabling also sets the title colour, whether the value is editable and the
        // icon tint.
        super.setEnabled(enabled);
        setTitleEnabled(enabled);
        setValueEditable(enabled);
        Drawable drawable = this.valueDrawable;
        if (drawable != null) {
            tintDrawable(drawable, enabled ? R.color.bonus_cyan : android.R.color.darker_gray);
        }
    }

    public final void setRepresentationSwitched(boolean switched) {
        getRepresentationSwitcher().setChecked(switched);
    }

    public final void setTitle(String str) {
        getTitleText().setText(str);
    }

    public final void setTitleEditable(boolean editable) {
        this.titleEditable = editable;
        getTitleText().setEnabled(editable);
    }

    public final void setTitleEnabled(boolean enabled) {
        this.titleEnabled = enabled;
        getTitleText().setTextColor(getContext().getResources().getColor(enabled ? R.color.bonus_dark_blue : android.R.color.darker_gray));
    }

    public final void setValue(String str) {
        getValueText().setText(str);
    }

    public final void setValueEditable(boolean editable) {
        this.valueEditable = editable;
        getValueText().setEnabled(editable);
        // Focusability follows editability, so a value that cannot be edited cannot take focus
        // either.
        getValueText().setFocusable(editable);
        getValueText().setFocusableInTouchMode(editable);
    }

    public final boolean isRepresentationSwitched() {
        return getRepresentationSwitcher().isChecked();
    }

    public final void setOnRepresentationChangedListener(final Function1<? super Boolean, Unit> action) {
        // Replaces any earlier listener; the switch holds only one.
        getRepresentationSwitcher().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                EntryView.onRepresentationChanged(EntryView.this, action, compoundButton, checked);
            }
        });
    }
}
