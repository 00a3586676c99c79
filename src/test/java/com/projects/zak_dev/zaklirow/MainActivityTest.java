/*
 * Drives the chat screen under Robolectric, with a fresh activity for each test. Sending adds a
 * TableRow to msgContainer, and the reply row follows 800 ms later on the main looper's clock. The
 * phone and camera icons each build and show a new interstitial. The info icon posts a rating
 * question, then opens DialogBox after the reply, whether its ad loads or fails.
 */
package com.projects.zak_dev.zaklirow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void openChat() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void resetAds() {
        InterstitialAd.failLoads = false;
    }

    /**
     * Row is the index of a message row in msgContainer. Cell 0 holds the message text, and cell 1
     * holds a second text that must be non-empty.
     */
    private TextView bubble(int row, int cell) {
        return (TextView) ((TableRow) activity.msgContainer.getChildAt(row)).getChildAt(cell);
    }

    /**
     * Advances the paused main looper's clock and runs every delayed task due by then; a reply
     * posted 800 ms ahead runs only once the total reaches 800.
     */
    private void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Consumes the recorded intent; it throws a NullPointerException if no activity was started.
     */
    private String startedActivity() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void bannerLoadsWhenTheChatOpens() {
        // The banner's loadAd sets its text to "Ad", so this text proves loadAd ran during setup.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView2)).getText().toString());
    }

    @Test
    public void sendingPostsTheTextThenItsReplyAfter800msAndScrollsDown() {
        Button button = activity.findViewById(R.id.msgBtn);
        // The button's own label is the text that gets sent.
        button.setText("How are you ?");
        button.performClick();
        assertEquals("How are you ?", bubble(0, 0).getText().toString());
        assertFalse(bubble(0, 1).getText().toString().isEmpty());
        // At 799 ms only the sent row exists, and the extra 1 ms brings the reply in at exactly
        // 800.
        wait(799);
        assertEquals(1, activity.msgContainer.getChildCount());
        wait(1);
        assertEquals("I am fine , thank you <3", bubble(1, 0).getText().toString());
        assertFalse(bubble(1, 1).getText().toString().isEmpty());
        // An ordinary reply must not start any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Each exchange adds two rows, a prompt and its reply, so rows 2, 4 and 6 are new prompts
        // and their replies sit at 3, 5 and 7.
        for (int row = 2; row < 8; row += 2) {
            button.performClick(); // the new prompt on the button has a reply too
            wait(800);
            assertFalse(bubble(row + 1, 0).getText().toString().isEmpty());
        }
        // Eight rows now exist, and more time passes before the scroll position is read.
        wait(400);
        activity.scrollV.computeScroll(); // a drawn frame's step of the smooth scroll
        // Being scrolled to the bottom means the scroll offset equals the content height minus the
        // viewport height.
        assertEquals(activity.msgContainer.getHeight() - activity.scrollV.getHeight(),
                activity.scrollV.getScrollY());
    }

    @Test
    public void unmatchedTextGetsAnEmptyReply() {
        Button button = activity.findViewById(R.id.msgBtn);
        button.setText("Bye");
        button.performClick();
        wait(800);
        // A text with no known answer still gets a reply row, but its text is empty.
        assertEquals("", bubble(1, 0).getText().toString());
    }

    @Test
    public void phoneAndCameraEachLoadAndShowAnInterstitialAndNothingElse() {
        for (int icon : new int[] {R.id.phoneImg, R.id.cameraImg}) {
            // assertNotSame proves that each click creates a new InterstitialAd rather than
            // reusing the old one.
            InterstitialAd previous = activity.myInterstitialAd;
            activity.findViewById(icon).performClick();
            assertNotSame(previous, activity.myInterstitialAd);
            shadowOf(Looper.getMainLooper()).runOneTask(); // loaded
            // show() posts the close callback, so the queue is still not empty.
            assertFalse(shadowOf(Looper.getMainLooper()).isIdle()); // shown, its close is queued
            wait(1000);
        }
        // No chat row was ever created, so the icons posted no messages.
        assertNull(activity.msgContainer);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void infoAsksForTheRatingAfterItsAdThenOpensTheDialog() {
        askForTheRating();
    }

    @Test
    public void infoAsksForTheRatingWhenItsAdFailsToLoad() {
        InterstitialAd.failLoads = true;
        askForTheRating();
    }

    /**
     * idle() runs the load callback and, on success, the close that show() queued, so both ad
     * outcomes reach the question. The dialog starts only after the 800 ms reply.
     */
    private void askForTheRating() {
        activity.findViewById(R.id.infoImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Should i give 5 stars for this application ?", bubble(0, 0).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        wait(800);
        assertEquals("Yeah sure it would be a great pleasure <3", bubble(1, 0).getText().toString());
        assertEquals(DialogBox.class.getName(), startedActivity());
    }
}
