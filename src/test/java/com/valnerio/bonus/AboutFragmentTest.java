/*
 * Checks the link and share buttons that MainActivity shows. Each link must start a VIEW intent
 * for its fixed address, and share must start a chooser that wraps a plain-text SEND intent.
 * Started intents are read from the Robolectric shadow one at a time, in the order they were
 * started.
 */
package com.valnerio.bonus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.valnerio.bonus.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest extends MainActivityFixture {
    private MainActivity activity;

    @Before
    public void open() {
        activity = start();
        // Discards the first recorded started intent, if there is one, so the first click reads
        // only its own intent.
        shadowOf(activity).getNextStartedActivity();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Returns null if the click started nothing, and the caller's next access then fails with
        // a NullPointerException.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachLinkOpensItsAddress() {
        int[] ids = {R.id.community, R.id.facebook, R.id.twitter, R.id.instagram, R.id.playStore, R.id.telegram,
                R.id.whatsapp, R.id.messenger, R.id.website};
        String[] urls = {"https://facebook.com/groups/bonus.exampledev", "https://facebook.com/exampledev",
                "https://twitter.com/exampledev", "https://www.instagram.com/Exampledev.Dev",
                "market://details?id=com.exampledev.bonus", "https://t.me/Contact_Exampledev", "https://wa.me/15555550100",
                "https://www.m.me/Exampledev/", "https://www.exampledev.example"};
        // ids and urls are parallel arrays in which index i pairs a button with its address, so
        // the two must be reordered together.
        for (int i = 0; i < ids.length; i++) {
            Intent intent = click(ids[i]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
    }

    @Test
    public void shareOffersTheLinksAsPlainText() {
        Intent chooser = click(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The SEND intent is carried inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Check out Bonus: The Pharmacist Calculator:\n"
                + "Android: https://play.google.com/store/apps/details?id=com.exampledev.bonus\n"
                + "iPhone: https://bonus.exampledev.example\nDesktop: https://bonus.exampledev.example",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The last two checks confirm the left compound drawable of the community and share
        // buttons.
        assertEquals(R.drawable.community, shadowOf(((TextView) activity.findViewById(R.id.community)).getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals(R.drawable.share, shadowOf(((TextView) activity.findViewById(R.id.share)).getCompoundDrawables()[0]).getCreatedFromResId());
    }
}
