/*
 * These tests cover CheckNotificationService with notifications allowed in preferences. The
 * service compares the status files' modification times with the "last_updated" preference, posts
 * a notification that opens MainActivity when a status is newer, and moves "last_updated" to that
 * status's time.
 */
package com.example.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.example.sws.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckNotificationServiceTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        Fixtures.prefs().putBoolean("key_is_allow_notification", true);
    }

    private static ShadowNotificationManager notifications() {
        // The notification manager's shadow records every notification the app posts.
        return shadowOf((NotificationManager) Fixtures.app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void aNewStatusPostsOneNotificationThatOpensRecent() throws Exception {
        // old.jpg is 3 hours old and new.jpg is 1 hour old. With last_updated set 2 hours back,
        // only new.jpg is newer.
        Fixtures.status("old.jpg", 3);
        File newest = Fixtures.status("new.jpg", 1);
        Fixtures.prefs().putLong("last_updated", System.currentTimeMillis() - 2 * Fixtures.HOUR);

        // Creating the service starts its check. The check finishes off the test thread, so the
        // test waits for the preference to change.
        Robolectric.buildService(CheckNotificationService.class).create();
        // last_updated must land on new.jpg's time, not old.jpg's, which shows the newest file was
        // picked.
        Fixtures.waitFor(() -> Fixtures.prefs().getLong("last_updated", 0) == newest.lastModified());

        // A single notification is posted for the one newer status.
        assertEquals(1, notifications().size());
        Notification notification = notifications().getAllNotifications().get(0);
        // The notification's content intent opens the recent list in MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void noNewerStatusPostsNothing() throws Exception {
        File status = Fixtures.status("seen.jpg", 1);
        // A status whose time equals last_updated does not count as new.
        Fixtures.prefs().putLong("last_updated", status.lastModified());
        CheckNotificationService service = Robolectric.buildService(CheckNotificationService.class).create().get();
        // The check runs directly on the test thread, and the notifications are counted straight
        // after it returns.
        service.checkNewStatuses();
        assertEquals(0, notifications().size());
    }
}
