/*
 * Walks the app's start path and prints each pager page as an indented tree. run builds the
 * activity named in the intent SplashActivity started and lets delayed startup work finish. It
 * then selects each page and hands that page fragment's view to dump, which recurses depth first.
 */
package com.valnerio.bonus;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.valnerio.bonus.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here: App, then SplashActivity, then the
 * MainActivity it starts; prints each pager page's visible views. Run it with
 * mvn -q test -Dtest=ProgramRun (the test command's *Test pattern leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramRun {
    @Test
    public void run() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("== " + splash.getClass().getSimpleName() + " started " + next.getComponent().getShortClassName());
        // asSubclass throws if the started class is not a FragmentActivity, which the fragment
        // manager lookup below needs. Passing next hands the activity the intent the splash sent.
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(FragmentActivity.class), next).setup().get();
        // Runs the main-looper tasks due in the first three seconds, so delayed startup work is
        // done before anything is printed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        ViewPager pager = main.findViewById(R.id.viewPager);
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(getMainLooper()).idle();
            View root = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + page).getView();
            System.out.println("== page " + page);
            dump(root, "  ");
        }
    }

    private static void dump(View view, String indent) {
        // A hidden view's children are not shown either, so the whole subtree is skipped.
        if (!view.isShown()) return;
        if (view.getId() != View.NO_ID) {
            // CompoundButton is tested before TextView because it is a TextView, so a checkbox or
            // switch prints its checked state rather than its text.
            String state = view instanceof CompoundButton ? "checked=" + ((CompoundButton) view).isChecked()
                    : view instanceof TextView ? "\"" + ((TextView) view).getText() + "\""
                    : "enabled=" + view.isEnabled();
            // EntryView gives its value field a random id, which names no resource.
            String name = view.getId() >>> 24 == 0x7f ? entryName(view) : "value";
            System.out.println(indent + name + ": " + state);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    private static String entryName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException notAppResource) {
            return "value";
        }
    }
}
