/*
 * Drives MainActivity's input and output pages end to end, and checks Messages and the display
 * helpers directly. type fills the input entries in INPUTS order. calculate presses the button on
 * page 0, idles the main looper and expects the pager to be on page 1, and shown reads the
 * formatted values.
 */
package com.valnerio.bonus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.theme.Calculation;
import app.theme.InputSettings;
import app.theme.Messages;
import app.ui.util.AppState;
import app.ui.util.ViewUtilsKt;

import com.valnerio.bonus.ui.EntryView;
import com.valnerio.bonus.ui.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import reactive.Subscription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest extends MainActivityFixture {
    /**
     * The order matches Calculation's constructor, so the i-th typed string goes to the i-th
     * input.
     */
    private static final int[] INPUTS = {R.id.volumeEntry, R.id.baseEntry, R.id.salaryEntry, R.id.bonusPercentEntry,
            R.id.bonusAmountEntry, R.id.coefficientEntry, R.id.specialEntry, R.id.switchableEntry};
    private static final int[] OUTPUTS = {R.id.entry1, R.id.entry2, R.id.entry3, R.id.entry4, R.id.entry5, R.id.entry6, R.id.entry7};
    private MainActivity activity;

    @Before
    public void open() {
        activity = start();
    }

    private EntryView entry(int id) {
        return activity.findViewById(id);
    }

    private void type(String... values) {
        // Only as many inputs as strings given are set; the rest keep their current text.
        for (int i = 0; i < values.length; i++) entry(INPUTS[i]).getValueText().setText(values[i]);
    }

    private List<String> calculate() {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(0);
        activity.findViewById(R.id.calculateButton).performClick();
        // Runs anything the click posted to the main looper before the pager and the results are
        // read.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        return shown(OUTPUTS);
    }

    private List<String> shown(int[] ids) {
        List<String> values = new ArrayList<>();
        for (int id : ids) values.add(entry(id).getValue());
        return values;
    }

    private int icon(int id) {
        return shadowOf(entry(id).getValueText().getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void calculateShowsSevenResults() {
        type("1000", "800", "500", "10", "200", "0.05", "30", "5");
        // Worked example: percent bonus 200*10/100 = 20, coefficient bonus 1000*0.05 = 50, and
        // switchable 5% of 1000 = 50. The total is 20+50+30+50 = 150, pay is 500+150 = 650, and
        // completion is 1000*100/800 = 125.
        assertEquals(Arrays.asList("125", "200", "20", "50", "150", "50", "650"), calculate());
        type("300", "", "100.5", "", "", "", "", "30");
        entry(R.id.switchableEntry).setRepresentationSwitched(true);
        // Base 0 makes completion 0, and a switchable of 30 in money becomes 30*100/300 = 10
        // percent. The total is 30, and pay is 100.5+30 = 130.5.
        assertEquals(Arrays.asList("0", "300", "0", "0", "30", "10", "130.5"), calculate());
    }

    @Test
    public void calculateNeedsVolumeAndSalary() {
        View button = activity.findViewById(R.id.calculateButton);
        assertFalse(button.isEnabled());
        type("1");
        assertFalse(button.isEnabled());
        type("1", "", "2");
        assertTrue(button.isEnabled());
        // A blank volume disables the button again, even though salary still holds 2.
        type(" ");
        assertFalse(button.isEnabled());
    }

    @Test
    public void zeroBonusPercentClearsAndDisablesAmount() {
        EntryView amount = entry(R.id.bonusAmountEntry);
        assertFalse(amount.isEnabled());
        type("", "", "", "5", "200");
        assertTrue(amount.isEnabled());
        type("", "", "", "0");
        assertFalse(amount.isEnabled());
        assertEquals("", amount.getValue());
        type("", "", "", "2");
        assertTrue(amount.isEnabled());
        // An empty percent disables the amount, just as 0 does.
        type("", "", "", "");
        assertFalse(amount.isEnabled());
    }

    @Test
    public void switchChoosesMoneyOrPercentage() {
        List<AppState.ValueFormat> formats = new ArrayList<>();
        // The lambda returns Unit.INSTANCE because Java sees Kotlin's (T) -> Unit as a function
        // that returns Unit.
        Subscription subscription = AppState.INSTANCE.getFormatLazy().subscribe(format -> {
            formats.add(format);
            return kotlin.Unit.INSTANCE;
        });
        entry(R.id.switchableEntry).setRepresentationSwitched(true);
        assertEquals(R.drawable.dollar, icon(R.id.switchableEntry));
        // The output icon shows the other form: a money input has its result shown as a
        // percentage, and the reverse.
        assertEquals(R.drawable.percentage, icon(R.id.entry6));
        entry(R.id.switchableEntry).setRepresentationSwitched(false);
        assertEquals(R.drawable.percentage, icon(R.id.switchableEntry));
        assertEquals(R.drawable.dollar, icon(R.id.entry6));
        subscription.cancel();
        // Switching on emits MONEY and switching off emits PERCENTAGE, one event per change, in
        // order.
        assertEquals(Arrays.asList(AppState.ValueFormat.MONEY, AppState.ValueFormat.PERCENTAGE), formats);
    }

    @Test
    public void resetClearsInputsAndZeroesOutputs() {
        type("1000", "800", "500", "10", "200", "0.05", "30", "5");
        calculate();
        activity.findViewById(R.id.resetButton).performClick();
        assertEquals(Arrays.asList("", "", "", "", "", "", "", ""), shown(INPUTS));
        assertEquals(Arrays.asList("0", "0", "0", "0", "0", "0", "0"), shown(OUTPUTS));
    }

    @Test
    public void formulasAndDisplay() {
        // Volume 0 exercises both zero guards, so completion and the money switchable's percentage
        // become 0 instead of a division by zero.
        InputSettings money = Messages.INSTANCE.toMessage(new Calculation(0, 0, 10, 50, 100, 2, 1, 7, true)).computed();
        assertEquals(0f, money.getEntry1Value(), 0f);
        assertEquals(0f, money.getEntry6Value(), 0f);
        // The percent bonus is 100*50/100 = 50 and the coefficient bonus is 0*2 = 0, plus special
        // 1 and switchable money 7.
        assertEquals(50f + 7 + 1, money.getEntry5Value(), 0f);
        assertEquals(10f + 58, money.getEntry7Value(), 0f);
        InputSettings rounded = new InputSettings(Float.NaN, 3.14159f, 0, 0, 0, 0, 0).computed();
        assertEquals(0f, rounded.getEntry1Value(), 0f);
        assertEquals(3.14f, rounded.getEntry2Value(), 0f);
        assertEquals("5", ViewUtilsKt.formatNumber(5f));
        assertEquals("2.5", ViewUtilsKt.formatNumber(2.5f));
        assertEquals("3.14", ViewUtilsKt.formatNumber(3.14f));
        assertEquals("0", ViewUtilsKt.formatNumber(Float.NaN));
        // Negative zero is shown as 0, not as -0.
        assertEquals("0", ViewUtilsKt.formatNumber(-0f));
        assertEquals(0f, ViewUtilsKt.parseFloatOrZero("abc"), 0f);
    }
}
