/*
 * Re-exports layout view ids from the generated R class as static constants, so other code can
 * refer to them through this class. The ids form groups: the root, pager and scroll containers;
 * the eight input entries; the calculate and reset buttons; the seven result entries; the link and
 * share buttons; and the parts inside a single entry view.
 */
package app.theme;

import com.valnerio.bonus.R;

/**
 * The ids of the app's layouts, under the names the screens look them up by.
 */
public final class ViewIds {
    public static final int rootLayout = R.id.rootLayout;
    public static final int viewPager = R.id.viewPager;
    public static final int scrollView = R.id.scrollView;
    /**
     * The eight inputs follow the field order of Calculation, from volume to switchable.
     */
    public static final int volumeEntry = R.id.volumeEntry;
    public static final int baseEntry = R.id.baseEntry;
    public static final int salaryEntry = R.id.salaryEntry;
    public static final int bonusPercentEntry = R.id.bonusPercentEntry;
    public static final int bonusAmountEntry = R.id.bonusAmountEntry;
    public static final int coefficientEntry = R.id.coefficientEntry;
    public static final int specialEntry = R.id.specialEntry;
    public static final int switchableEntry = R.id.switchableEntry;
    /**
     * The calculate button needs volume and salary to be enabled, and reset clears the inputs and
     * zeroes the results.
     */
    public static final int calculateButton = R.id.calculateButton;
    public static final int resetButton = R.id.resetButton;
    /**
     * entry1 to entry7 show InputSettings entry1Value to entry7Value, in the same order.
     */
    public static final int entry1 = R.id.entry1;
    public static final int entry2 = R.id.entry2;
    public static final int entry3 = R.id.entry3;
    public static final int entry4 = R.id.entry4;
    public static final int entry5 = R.id.entry5;
    public static final int entry6 = R.id.entry6;
    public static final int entry7 = R.id.entry7;
    /**
     * community and share, followed by the link buttons; each link opens a fixed address through a
     * VIEW intent.
     */
    public static final int community = R.id.community;
    public static final int share = R.id.share;
    public static final int facebook = R.id.facebook;
    public static final int twitter = R.id.twitter;
    public static final int instagram = R.id.instagram;
    public static final int playStore = R.id.playStore;
    public static final int telegram = R.id.telegram;
    public static final int whatsapp = R.id.whatsapp;
    public static final int messenger = R.id.messenger;
    public static final int website = R.id.website;
    /**
     * Children found inside each EntryView: its title, its value field and the money/percentage
     * switch.
     */
    public static final int titleText = R.id.titleText;
    public static final int valueText = R.id.valueText;
    public static final int representationSwitcher = R.id.representationSwitcher;
}
