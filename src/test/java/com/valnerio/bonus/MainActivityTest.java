/*
 * Drives MainActivity through Robolectric and checks its pages, back handling, toolbar menu,
 * privacy snackbar, rate dialog and ads. Tests steer the activity by setting values on
 * AppState.INSTANCE, which the activity reacts to at once. They read the outcome from the pager's
 * current item, the intents the activity started and Robolectric's latest dialog. The rate tests
 * depend on call order: meetRateConditions must run before calculate for a dialog to appear.
 */
package com.valnerio.bonus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.fragments.AboutFragment;
import app.fragments.InputFragment;
import app.fragments.OutputFragment;
import app.ui.util.AppState;

import com.google.android.gms.ads.InterstitialAd;
import com.valnerio.bonus.ui.MainActivity;
import com.valnerio.bonus.ui.SplashActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MainActivityFixture {
    private final Application app = RuntimeEnvironment.getApplication();

    private static ViewPager pager(MainActivity activity) {
        return activity.findViewById(R.id.viewPager);
    }

    private static String nextUrl(MainActivity activity) {
        // Takes the oldest started intent not yet read, so each call matches one started activity.
        // If nothing was started, the intent is null and the test fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static void menu(MainActivity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Fails when the item is not in the toolbar's menu or nothing handled it.
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
    }

    @Test
    public void splashStartsMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pagerShowsInputOutputAboutAndBackGoesOnePageBack() {
        MainActivity activity = start();
        ViewPager pager = pager(activity);
        assertEquals(3, pager.getAdapter().getCount());
        // Fragments are found by the tag FragmentPagerAdapter gives them: "android:switcher:" plus
        // the pager id and the position. All three are looked up straight after start, so all
        // three pages must already exist.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0") instanceof InputFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1") instanceof OutputFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2") instanceof AboutFragment);
        pager.setCurrentItem(2);
        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        pager.setCurrentItem(0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void slideDirectionMovesPagerOnlyWhileStarted() {
        MainActivity activity = start();
        AppState.INSTANCE.getDirectionLazy().set(AppState.SlideDirection.FORTH);
        // No idle is needed, because the pager moves as soon as the direction is set.
        assertEquals(1, pager(activity).getCurrentItem());
        AppState.INSTANCE.getDirectionLazy().set(AppState.SlideDirection.BACK);
        assertEquals(0, pager(activity).getCurrentItem());
        controller.pause().stop();
        AppState.INSTANCE.getDirectionLazy().set(AppState.SlideDirection.FORTH);
        assertEquals(0, pager(activity).getCurrentItem());
        // Restarting lets the @After close, which begins with pause, find the activity resumed.
        controller.start().resume();
    }

    @Test
    public void menuSelectsAboutAndOpensStore() {
        MainActivity activity = start();
        menu(activity, R.id.about_item);
        assertEquals(2, pager(activity).getCurrentItem());
        menu(activity, R.id.rate_item);
        assertEquals("market://details?id=com.valnerio.bonus", nextUrl(activity));
    }

    @Test
    public void privacySnackbarShowsOnFirstStartOnly() {
        MainActivity activity = start();
        View action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        action.performClick();
        assertEquals("https://privacy-policy.example/", nextUrl(activity));
        close();
        // close also idles the looper, so the first snackbar is gone before the second start looks
        // for an action view.
        assertNull(start().findViewById(com.google.android.material.R.id.snackbar_action));
    }

    /** Two more launches and a first launch eight days ago meet the conditions (3 launches, 7 days). */
    private void meetRateConditions() {
        // Robolectric has already run onCreate once, so two more calls make the three launches.
        app.onCreate();
        app.onCreate();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("rate_first_launch", System.currentTimeMillis() - Duration.ofDays(8).toMillis()).apply();
    }

    private Dialog calculate() {
        // Clearing the latest dialog first means a null result can only mean this calculation
        // opened no dialog.
        ShadowDialog.reset();
        AppState.INSTANCE.getOptionsLazy().set(new app.theme.Calculation(1, 0, 1, 0, 0, 0, 0, 0, false));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateDialogNowMarksRatedAndOpensStore() {
        MainActivity activity = start();
        assertNull(calculate());
        meetRateConditions();
        Dialog dialog = calculate();
        assertEquals("the calculation still goes through", 2, pager(activity).getCurrentItem());
        dialog.findViewById(R.id.now_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.valnerio.bonus", nextUrl(activity));
        // The conditions are met again after "now", yet no dialog opens.
        meetRateConditions();
        assertNull(calculate());
    }

    @Test
    public void rateDialogLaterStartsCountingOver() {
        MainActivity activity = start();
        meetRateConditions();
        Dialog dialog = calculate();
        dialog.findViewById(R.id.later_btn).performClick();
        assertFalse(dialog.isShowing());
        // The conditions met by meetRateConditions just before no longer count, so no dialog
        // opens.
        assertNull(calculate());
    }

    private static InterstitialAd interstitial(MainActivity activity) throws Exception {
        // Reads the private field by name, so renaming interstitialAd in MainActivity breaks this
        // helper. The field is read anew on each call because the activity replaces the ad.
        Field field = MainActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(activity);
    }

    @Test
    public void adsLoadAndInterstitialShowsEverySixMinutes() throws Exception {
        MainActivity activity = start();
        // AdView.loadAd as shown here gives the banner a plain colour background, so a
        // ColorDrawable proves that loadAd ran.
        assertTrue(activity.findViewById(R.id.ad_banner).getBackground() instanceof ColorDrawable);
        InterstitialAd first = interstitial(activity);
        assertEquals("ca-app-pub-0000000000000000/0000000000", first.getAdUnitId());
        assertTrue(first.isLoaded());
        // idleFor advances the looper's clock and runs the tasks due by then. After six minutes
        // the first ad has been shown, which unloads it, and a newly loaded ad has replaced it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertFalse(first.isLoaded());
        InterstitialAd second = interstitial(activity);
        assertNotSame(first, second);
        assertTrue(second.isLoaded());
        // A second six minutes repeats the cycle, so the show recurs rather than happening once.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertFalse(second.isLoaded());
        assertNotSame(second, interstitial(activity));
    }
}
