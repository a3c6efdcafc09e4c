/*
 * Tests the settings screen, whose five rows each flip a boolean preference and show a checked or
 * blank box as the row's right-hand drawable. The first two rows are ripple views that need real
 * touch events and drawn frames, while the others answer to performClick. Turning the first two on
 * starts CheckWhatsappService and CheckNotificationService. Opening the screen also checks two
 * permissions in turn: drawing over apps first, then usage access.
 */
package com.example.sws;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.utils.CheckNotificationService;
import com.example.utils.CheckWhatsappService;
import com.example.utils.Fixtures;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Parallel arrays: KEYS[i] is the preference flipped by the row ROWS[i], so both must keep the
     * same order.
     */
    private static final String[] KEYS = {"key_is_allow_direct", "key_is_allow_notification",
            "key_is_allow_instagram", "key_is_allow_hike", "key_is_allow_facebook"};
    private static final int[] ROWS = {R.id.tvHeadingOne, R.id.tvHeadingNotification,
            R.id.tvInstaApp, R.id.tvHikeApp, R.id.tvFacebookApp};

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
    }

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** A finger's tap on a ripple row, drawn until its ripple ends as the screen would draw it. */
    private static void tapRipple(View row) {
        // DOWN and UP land 50 ms apart at (10, 10), inside the row, which the ripple view treats
        // as a short tap.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // 40 frames at 10 ms each is 400 ms of drawing and clock time.
        drawFrames(row, 40);
    }

    /** Draws the row as the screen would, 10 ms a frame. */
    private static void drawFrames(View row, int frames) {
        // A 200x100 bitmap gives the row a canvas to draw on. Each draw followed by a 10 ms idle
        // moves the ripple's animation one frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < frames; frame++) {
            row.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Rows 0 and 1 are tapped through their ripple views; the others are clicked directly by id.
     */
    private static void tap(SettingActivity settings, int row) {
        if (row == 0) {
            tapRipple(settings.findViewById(R.id.chkChangebg));
        } else if (row == 1) {
            tapRipple(settings.findViewById(R.id.chkNotification));
        } else {
            settings.findViewById(ROWS[row]).performClick();
        }
    }

    private static void assertBoxes(SettingActivity settings, boolean on) {
        for (int i = 0; i < ROWS.length; i++) {
            TextView row = (TextView) settings.findViewById(ROWS[i]);
            // Index 2 of getCompoundDrawables is the right drawable, in the order left, top,
            // right, bottom. The key is the failure message, so a mismatch names the setting.
            assertEquals(KEYS[i], on ? R.drawable.check_box : R.drawable.blank_check_box,
                    shadowOf(row.getCompoundDrawables()[2]).getCreatedFromResId());
            // The default false means a key that was never written reads as off.
            assertEquals(KEYS[i], on, Fixtures.prefs().getBoolean(KEYS[i], false));
        }
    }

    @Test
    public void eachRowFlipsItsSettingAndTheStatesAreKept() {
        SettingActivity settings = open();
        assertBoxes(settings, false);
        for (int i = 0; i < ROWS.length; i++) {
            tap(settings, i);
        }
        assertBoxes(settings, true);
        // Services start in tap order: row 0 starts the WhatsApp service and row 1 the
        // notification service.
        assertEquals(CheckWhatsappService.class.getName(),
                shadowOf(Fixtures.app()).getNextStartedService().getComponent().getClassName());
        assertEquals(CheckNotificationService.class.getName(),
                shadowOf(Fixtures.app()).getNextStartedService().getComponent().getClassName());

        SettingActivity reopened = open();
        assertBoxes(reopened, true);
        for (int i = 0; i < ROWS.length; i++) {
            tap(reopened, i);
        }
        assertBoxes(reopened, false);
        // Turning every row back off must start no further service.
        assertNull(shadowOf(Fixtures.app()).getNextStartedService());
    }

    @Test
    public void aLongPressRipplesAtOnceAndFlipsTheRowJustOnce() {
        SettingActivity settings = open();
        View row = settings.findViewById(R.id.chkNotification);
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // 100 frames hold the finger down for a second, and the setting must already be on before
        // the finger lifts.
        drawFrames(row, 100);
        assertTrue(Fixtures.prefs().getBoolean("key_is_allow_notification", false));
        // The UP after 1000 ms and 40 more frames must not flip the row a second time.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        drawFrames(row, 40);
        assertTrue(Fixtures.prefs().getBoolean("key_is_allow_notification", false));
    }

    @Test
    public void missingOverlayPermissionAsksForItFirst() {
        SettingActivity settings = open();
        // By default the shadow reports no overlay permission, so the overlay dialog is the latest
        // one shown on open.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent overlay = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The settings intent targets this app through the data "package:" plus its package name.
        assertEquals("package:" + settings.getPackageName(), overlay.getDataString());
    }

    @Test
    public void withOverlayButNoUsageAccessAsksForUsageAccess() {
        // With overlays allowed, only the usage-access dialog appears, hence one shown dialog.
        ShadowSettings.setCanDrawOverlays(true);
        SettingActivity settings = open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());

        Fixtures.appInFront("com.example", 0);
        Robolectric.buildActivity(SettingActivity.class).setup();
        // After Fixtures.appInFront, a second screen adds no dialog, so the total stays at the
        // earlier one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void backUpAndExitReturnHome() {
        SettingActivity settings = open();
        // The negative button of the opening overlay dialog sends the user home and finishes the
        // screen.
        Dialog overlayDialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) overlayDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(StatusStart.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(settings.isFinishing());

        SettingActivity up = open();
        // The toolbar's up button, android.R.id.home, also leads to StatusStart and finishes.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertEquals(StatusStart.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
        assertTrue(up.isFinishing());
    }
}
