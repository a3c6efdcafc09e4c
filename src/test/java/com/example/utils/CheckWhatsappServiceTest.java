/*
 * These tests cover CheckWhatsappService with the direct option allowed. The service polls usage
 * stats for the app used last. When a watched app is in front, it starts FloatingServiceView and
 * records that package under "run_application"; when another app comes to the front, it stops the
 * bubble. Hike, Instagram and Facebook count only when their own preference key is set.
 */
package com.example.utils;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckWhatsappServiceTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        Fixtures.prefs().putBoolean("key_is_allow_direct", true);
    }

    private static Intent started() {
        // Each call takes, and removes, the next recorded service start.
        return shadowOf(Fixtures.app()).getNextStartedService();
    }

    @Test
    public void whatsAppInFrontBringsTheBubbleAndAnotherAppRemovesIt() throws Exception {
        Fixtures.appInFront("com.whatsapp", 0);
        // The start command begins polling; the bubble starts on a later poll, so the test waits
        // for it.
        Robolectric.buildService(CheckWhatsappService.class).create().startCommand(0, 1);
        Fixtures.waitFor(() -> shadowOf(Fixtures.app()).peekNextStartedService() != null);
        assertEquals(FloatingServiceView.class.getName(), started().getComponent().getClassName());
        assertEquals("com.whatsapp", Fixtures.prefs().getString("run_application", null));

        // Another package is now the app used last, so the next poll stops the bubble.
        Fixtures.appInFront("com.example.other", 0);
        // A one-slot array lets the lambda keep the intent it captured, because a lambda cannot
        // assign a local variable.
        Intent[] stopped = new Intent[1];
        Fixtures.waitFor(() -> (stopped[0] = shadowOf(Fixtures.app()).getNextStoppedService()) != null);
        assertEquals(FloatingServiceView.class.getName(), stopped[0].getComponent().getClassName());
    }

    @Test
    public void aServiceStartedTwiceStopsPollingOnceDestroyed() throws Exception {
        Fixtures.appInFront("com.whatsapp", 0);
        ServiceController<CheckWhatsappService> controller =
                Robolectric.buildService(CheckWhatsappService.class).create().startCommand(0, 1).startCommand(0, 2);
        Fixtures.waitFor(() -> shadowOf(Fixtures.app()).peekNextStartedService() != null);
        controller.destroy();
        // The first sleep lets any poll already under way finish. The records are then cleared, so
        // any start seen afterwards can only come from a later poll.
        Thread.sleep(500);
        shadowOf(Fixtures.app()).clearStartedServices();
        Thread.sleep(1000); // more than two polling periods
        // No poll started the bubble after destroy.
        assertNull(started());
    }

    @Test
    public void hikeInstagramAndFacebookBringTheBubbleOnlyWhenAllowed() {
        // The service is built but never created. No polling runs, so prefs is set by hand and
        // checkUsageStats is called directly.
        CheckWhatsappService service = Robolectric.buildService(CheckWhatsappService.class).get();
        service.prefs = Fixtures.prefs();
        String[] packages = {"com.bsb.hike", "com.instagram.android", "com.facebook.katana"};
        String[] keys = {"key_is_allow_hike", "key_is_allow_instagram", "key_is_allow_facebook"};
        for (int i = 0; i < packages.length; i++) {
            // The packages are used 3000, 2000 and 1000 ms ago in turn, so each new package is the
            // one used last. For example, Instagram at 2000 ms ago is newer than Hike at 3000.
            Fixtures.appInFront(packages[i], 1000L * (3 - i));
            service.checkUsageStats();
            // While its key is unset, the app in front neither starts nor stops the bubble.
            assertNull(packages[i], started());
            assertNull(packages[i], shadowOf(Fixtures.app()).getNextStoppedService());

            // Once the package's key is set, the same check starts the bubble for it.
            Fixtures.prefs().putBoolean(keys[i], true);
            service.checkUsageStats();
            assertEquals(FloatingServiceView.class.getName(), started().getComponent().getClassName());
            assertEquals(packages[i], Fixtures.prefs().getString("run_application", null));
        }
    }
}
