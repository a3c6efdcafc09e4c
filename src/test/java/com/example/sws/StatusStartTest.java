/*
 * These Robolectric tests drive the StatusStart home activity. Each test builds a fresh, fully
 * set-up activity through start(), taps a view or menu item, and checks what follows: the activity
 * started, the dialog shown or the toast raised. opened() skips the started intents that have no
 * component and checks the task flags before returning the target class. Storage permission is
 * held only in tests that call Fixtures.grantStorage; otherwise the activity runs without it.
 */
package com.example.sws;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.example.utils.Fixtures;
import com.example.utils.TypefaceHelper;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusStartTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
    }

    private StatusStart start() {
        return Robolectric.buildActivity(StatusStart.class).setup().get();
    }

    /** The next screen started, past the system's permission requests, in a new, cleared task. */
    private static Class<?> opened(StatusStart start) throws ClassNotFoundException {
        Intent next;
        // Started intents are drained in order. Those with no component are passed over, so a null
        // result means no screen was started at all.
        do {
            next = shadowOf(start).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        if (next == null) {
            return null;
        }
        // The flags must equal exactly NEW_TASK | CLEAR_TASK; any extra flag fails here, so the
        // next screen never stacks on top of this one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        return Class.forName(next.getComponent().getClassName());
    }

    /** The buttons are tapped as shown on a phone-sized window, so each must have its full size. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eachHomeButtonOpensItsScreenOnceStorageIsGranted() throws Exception {
        Fixtures.grantStorage();
        // The two arrays pair up by index, so the button at i must open the screen at i.
        int[] buttons = {R.id.recent, R.id.saved, R.id.how_to, R.id.settings};
        Class<?>[] screens = {MainActivity.class, SavedStory.class, Howtouse.class, SettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            StatusStart start = start();
            // Idling the main looper runs the work the activity has posted, so the button is laid
            // out before it is measured.
            shadowOf(Looper.getMainLooper()).idle();
            View button = start.findViewById(buttons[i]);
            Rect shown = new Rect();
            // getGlobalVisibleRect returns false, and the rect stays empty, when no part of the
            // view is on screen.
            assertTrue(button.isShown() && button.getGlobalVisibleRect(shown));
            // xxhdpi has a density of 3, so 96dp × 3 = 288 px; a button clipped by the window
            // would report fewer pixels.
            assertEquals(288, shown.height()); // all of its 96dp at xxhdpi
            button.performClick();
            assertEquals(screens[i], opened(start));
            // After opening the next screen, the home activity finishes itself.
            assertTrue(start.isFinishing());
        }
    }

    @Test
    public void withoutStorageOnlyHelpOpensAndTheRestStayHome() throws Exception {
        // No grantStorage call here, so storage permission is not held.
        StatusStart start = start();
        for (int button : new int[]{R.id.recent, R.id.saved, R.id.settings}) {
            start.findViewById(button).performClick();
            // Each of the three buttons starts nothing that names a screen.
            assertNull(opened(start));
        }
        assertFalse(start.isFinishing());
        start.findViewById(R.id.how_to).performClick();
        // Help is the one screen that opens without storage permission.
        assertEquals(Howtouse.class, opened(start));
    }

    @Test
    public void closedInterstitialOpensTheScreenOfItsButton() throws Exception {
        StatusStart start = start();
        // pendingButtonId is set by hand to the button the interstitial was meant to follow.
        // Calling onAdClosed directly then shows that the callback routes to that button's screen.
        start.pendingButtonId = R.id.saved;
        new StatusStartAdCallback(start).onAdClosed();
        assertEquals(SavedStory.class, opened(start));
        assertTrue(start.isFinishing());
    }

    @Test
    public void grantedStorageShowsHowToUntilOk() {
        StatusStart start = start();
        // A granted storage result under request code 123 brings up the how-to dialog.
        start.onRequestPermissionsResult(123, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertTrue(howTo.isShowing());
        howTo.findViewById(R.id.btnOk).performClick();
        assertFalse(howTo.isShowing());

        // A denied result does not reopen the dialog that was closed with OK.
        start.onRequestPermissionsResult(123, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(howTo.isShowing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        StatusStart start = start();
        start.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the activity. Idling runs any click handling the dialog has
        // posted before finishing is checked.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(start.isFinishing());

        start.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
    }

    @Test
    public void menuSendsRateMoreShareAndPrivacyIntents() {
        StatusStart start = start();
        String pkg = start.getPackageName();

        // Each getNextStartedActivity call takes the intent from the click just before it, so each
        // assertion sees only its own item's intent.
        shadowOf(start).clickMenuItem(R.id.RateUs);
        assertEquals("market://details?id=" + pkg, shadowOf(start).getNextStartedActivity().getDataString());
        shadowOf(start).clickMenuItem(R.id.MoreApp);
        assertEquals("market://search?q=pub:" + TypefaceHelper.developerName,
                shadowOf(start).getNextStartedActivity().getDataString());
        shadowOf(start).clickMenuItem(R.id.ShareApp);
        Intent share = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the share text is checked: the store link to this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
        shadowOf(start).clickMenuItem(R.id.PrivacyPolicy);
        assertEquals(TypefaceHelper.privacyPolicyUrl, shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateUsAndMoreAppsWithoutAMarketAppToast() {
        StatusStart start = start();
        // checkActivities(true) makes startActivity fail for intents no activity resolves. The
        // market links then find no app, and StatusStart toasts instead.
        shadowOf(Fixtures.app()).checkActivities(true);
        shadowOf(start).clickMenuItem(R.id.RateUs);
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        shadowOf(start).clickMenuItem(R.id.MoreApp);
        // A count of two shows that each of the two items raised its own toast. The expected text
        // starts with a space.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }
}
