/*
 * Tests EntryView on its own: the custom attributes it reads, the enabled and title-colour states,
 * the background that marks a blank value, and that entries on the output page never receive
 * touches. A context themed with AppTheme is built so the view's styled attributes and colours
 * resolve as they do in the app.
 */
package com.valnerio.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatEditText;

import com.valnerio.bonus.ui.EntryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntryViewTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private static int background(AppCompatEditText text) {
        // Robolectric records the resource id a drawable was created from, which identifies the
        // background without comparing pixels.
        return shadowOf(text.getBackground()).getCreatedFromResId();
    }

    @Test
    public void readsItsAttributes() {
        // Every optional attribute is set here, including android:enabled false, so this view
        // exercises the non-default branch of each one.
        EntryView view = new EntryView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.entryTitle, "Volume")
                .addAttribute(R.attr.entryValueIcon, "@drawable/dollar")
                .addAttribute(R.attr.entryHighlightWhenBlank, "true")
                .addAttribute(R.attr.entrySwitchVisible, "true")
                .addAttribute(R.attr.entrySwitchChecked, "true")
                .addAttribute(android.R.attr.enabled, "false")
                .build());
        assertEquals("Volume", view.getTitle());
        assertEquals(R.drawable.dollar, shadowOf(view.getValueText().getCompoundDrawables()[0]).getCreatedFromResId());
        assertTrue(view.isRepresentationSwitched());
        assertEquals(View.VISIBLE, view.findViewById(R.id.representationSwitcher).getVisibility());
        assertFalse(view.getValueText().isEnabled());
        assertEquals(context.getColor(android.R.color.darker_gray), view.getTitleText().getCurrentTextColor());
        // With highlight-when-blank set, the background is highlighted while the value is empty,
        // and it changes as text is typed and cleared.
        assertEquals(R.drawable.edit_text_background_highlight, background(view.getValueText()));
        view.getValueText().setText("5");
        assertEquals(R.drawable.edit_text_background, background(view.getValueText()));
        view.getValueText().setText("");
        assertEquals(R.drawable.edit_text_background_highlight, background(view.getValueText()));

        // Only entryValue is given, so every other attribute takes its default.
        EntryView plain = new EntryView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.entryValue, "7").build());
        assertEquals("7", plain.getValue());
        assertTrue(plain.getValueText().isEnabled());
        // With default attributes the value field is enabled, but the title text is not.
        assertFalse(plain.getTitleText().isEnabled());
        assertFalse(plain.isRepresentationSwitched());
        // A hidden switch is INVISIBLE rather than GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.representationSwitcher).getVisibility());
        assertEquals(context.getColor(R.color.bonus_dark_blue), plain.getTitleText().getCurrentTextColor());
    }

    @Test
    public void outputEntriesNeverGetTouches() {
        View page = LayoutInflater.from(context).inflate(R.layout.fragment_output, null);
        // The page is measured and laid out at a fixed size, so the child positions are real and
        // the touch can be aimed at the value field.
        page.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 320, 2000);
        EntryView entry = page.findViewById(R.id.entry1);
        ViewGroup container = (ViewGroup) entry.getParent();
        boolean[] touched = {false};
        entry.getValueText().setOnTouchListener((v, e) -> touched[0] = true);
        View value = entry.getValueText();
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                entry.getLeft() + value.getLeft() + value.getWidth() / 2f, entry.getTop() + value.getTop() + value.getHeight() / 2f, 0);
        container.dispatchTouchEvent(down);
        // The listener never firing shows that the touch is stopped before it reaches the value
        // field.
        assertFalse(touched[0]);
    }
}
