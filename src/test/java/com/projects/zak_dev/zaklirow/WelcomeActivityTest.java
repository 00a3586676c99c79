/*
 * Checks the welcome screen: its banner is loaded at setup, and the chat button opens MainActivity
 * only through the interstitial's callbacks. These run on the main looper, so the test steps it
 * one task at a time to see when the chat intent appears.
 */
package com.projects.zak_dev.zaklirow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @After
    public void resetAds() {
        // Clears the static failure flag, so a later test starts with loads that succeed.
        InterstitialAd.failLoads = false;
    }

    @Test
    public void chatOpensOnlyOnceTheInterstitialHasClosed() {
        welcomeActivity activity = Robolectric.buildActivity(welcomeActivity.class).setup().get();
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        activity.findViewById(R.id.toChatBtn).performClick();
        // The click only posts the ad load, so nothing has started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).runOneTask(); // loaded, so shown
        // Showing the ad only queues its close, so the chat must still wait.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle(); // closed
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedAdLoadOpensTheChatToo() {
        // With loads failing, the failure callback must open the chat by itself, since no ad is
        // ever shown or closed.
        InterstitialAd.failLoads = true;
        welcomeActivity activity = Robolectric.buildActivity(welcomeActivity.class).setup().get();
        activity.findViewById(R.id.toChatBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
