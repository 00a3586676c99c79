/*
 * Checks the rating dialog under Robolectric: the yes button must fire an ACTION_VIEW intent for
 * the store listing, and the no button must finish the activity only after the interstitial's
 * callbacks run. Those callbacks are posted to the main looper, so each test runs them by hand.
 */
package com.projects.zak_dev.zaklirow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBoxTest {
    @After
    public void resetAds() {
        // failLoads is static, so a failing load set by one test would otherwise leak into the
        // next.
        InterstitialAd.failLoads = false;
    }

    @Test
    public void yesOpensTheStorePage() {
        DialogBox dialog = Robolectric.buildActivity(DialogBox.class).setup().get();
        dialog.findViewById(R.id.yesBtn).performClick();
        Intent intent = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.projects.sp.zakliwen",
                intent.getDataString());
    }

    @Test
    public void noFinishesOnceTheAdClosesOrFailsToLoad() {
        // Runs the same steps once with a load that succeeds and once with a load that fails.
        for (boolean failing : new boolean[] {false, true}) {
            InterstitialAd.failLoads = failing;
            DialogBox dialog = Robolectric.buildActivity(DialogBox.class).setup().get();
            dialog.findViewById(R.id.noBtn).performClick();
            assertFalse(dialog.isFinishing());
            // On success the loaded ad is shown, which only queues its close, so the dialog is not
            // yet finishing. On failure the failure callback finishes the dialog at once.
            shadowOf(Looper.getMainLooper()).runOneTask(); // loaded and shown, or failed
            assertEquals(failing, dialog.isFinishing());
            shadowOf(Looper.getMainLooper()).idle(); // closed
            assertTrue(dialog.isFinishing());
        }
    }
}
