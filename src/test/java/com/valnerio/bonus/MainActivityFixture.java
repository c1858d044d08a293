/*
 * Gives tests one MainActivity at a time: start builds and resumes it and drains the main looper,
 * and the @After close tears it down.
 */
package com.valnerio.bonus;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.valnerio.bonus.ui.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity for a test and closes it after the test. */
public abstract class MainActivityFixture {
    protected ActivityController<MainActivity> controller;

    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void close() {
        // start replaces controller, so when a test closes and starts again, this close only ends
        // the newer activity.
        if (controller != null) controller.pause().stop().destroy();
        // Lets the snackbar's detach callback run, so the next test's snackbar is not queued behind it.
        shadowOf(getMainLooper()).idle();
    }
}
