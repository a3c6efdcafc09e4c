/*
 * These tests cover StatusUtils. Recent statuses are listed from the status folder: media files
 * from the last day that are not yet saved, newest first. Listing keeps working when the save
 * folder cannot be made. A failed save and a share no app can take each raise a toast. On a Xiaomi
 * device, the first storage check opens an explanation screen until "allow_permission" is set.
 */
package com.example.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;

import com.example.model.ImageItem;
import com.example.model.MixedMediaItem;
import com.example.sws.CustomPermissionActivity;
import com.example.sws.StatusStart;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusUtilsTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
    }

    @Test
    public void recentStatusesAreTheUnsavedMediaOfTheLastDayNewestFirst() throws Exception {
        // The ages straddle the 24-hour cut-off: 23.9 hours is kept and 24.1 hours is dropped.
        Fixtures.status("almost-a-day.mp4", 23.9);
        Fixtures.status("over-a-day.jpg", 24.1);
        Fixtures.status("newest.jpg", 0.1);
        Fixtures.status("middle.jpg", 5);
        Fixtures.status("saved.jpg", 1);
        // A status with the same name in the save folder counts as already saved and leaves the
        // list.
        Fixtures.saved("saved.jpg", 1);
        // A .txt file is not media, so it is never listed.
        Fixtures.status("notes.txt", 1);

        ArrayList list = StatusUtils.loadStatuses(5, new ArrayList());
        assertEquals(3, list.size());
        String[] names = {"newest.jpg", "middle.jpg", "almost-a-day.mp4"};
        // The .jpg items carry type 1 and the .mp4 item carries type 2.
        int[] types = {1, 1, 2};
        for (int i = 0; i < names.length; i++) {
            MixedMediaItem item = (MixedMediaItem) list.get(i);
            assertEquals(names[i], item.fileName);
            assertEquals(types[i], item.type);
        }
        assertTrue(StatusUtils.isAlreadySaved("saved.jpg"));
        assertFalse(StatusUtils.isAlreadySaved("newest.jpg"));
    }

    @Test
    public void aSaveFolderThatCannotBeMadeLeavesEveryRecentStatusUnsaved() throws Exception {
        Fixtures.status("photo.jpg", 1);
        Fixtures.status("clip.mp4", 1);
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        // A plain file named Pictures blocks the save folder from being made, so getSaveDir
        // returns null.
        assertTrue(pictures.createNewFile()); // a file where the save folder's parent should be
        assertNull(StatusUtils.getSaveDir());

        // Even with no save folder, every status lists as unsaved: two in all, one image and one
        // video, while both saved lists come back empty.
        assertEquals(2, StatusUtils.loadStatuses(5, new ArrayList()).size());
        assertEquals(1, StatusUtils.loadStatusImages(5, new ArrayList()).size());
        assertEquals(1, StatusUtils.loadStatusVideos(5, new ArrayList()).size());
        assertTrue(StatusUtils.loadSavedImages(6, new ArrayList()).isEmpty());
        assertTrue(StatusUtils.loadSavedVideos(6, new ArrayList()).isEmpty());
    }

    @Test
    public void aStatusGoneBeforeItIsSavedReportsTheFailure() throws Exception {
        File status = Fixtures.status("gone.jpg", 1);
        StatusStart context = Robolectric.buildActivity(StatusStart.class).setup().get();
        // The file is deleted after the activity is built but before the save, so the copy has no
        // source.
        status.delete();
        StatusUtils.saveImage(new ImageItem(1, status.getPath(), status.getName()), context);
        // The save reports its result on a later pass of the main looper, so the test waits for
        // the failure toast.
        Fixtures.waitFor(() -> context.getString(R.string.failed_to_save).equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is left behind in the save folder.
        assertFalse(new File(StatusUtils.getSaveDir(), "gone.jpg").exists());
    }

    @Test
    public void aVideoNoAppCanTakeToastsInsteadOfFailing() throws Exception {
        File video = Fixtures.saved("clip.mp4", 1);
        // Intents that no activity resolves now fail, so sharing the video finds no app and a
        // toast appears instead.
        shadowOf(Fixtures.app()).checkActivities(true);
        StatusUtils.shareVideo(Fixtures.app(), video.getPath(), "com.whatsapp");
        assertEquals(Fixtures.app().getString(R.string.not_any_app_to_handle_this_action), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onXiaomiTheFirstStorageRequestExplainsAutoStartUntilItIsAllowed() {
        ShadowBuild.setManufacturer("Xiaomi");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ResolveInfo security = new ResolveInfo();
        security.nonLocalizedLabel = "Security";
        security.activityInfo = new ActivityInfo();
        security.activityInfo.packageName = "com.miui.securitycenter";
        security.activityInfo.name = "com.miui.securitycenter.Main";
        security.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        security.activityInfo.applicationInfo.packageName = "com.miui.securitycenter";
        // The security app is registered for both the general launcher query and the query limited
        // to its package, so either lookup finds it.
        shadowOf(Fixtures.app().getPackageManager()).addResolveInfoForIntent(launcher, security);
        shadowOf(Fixtures.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(launcher).setPackage("com.miui.securitycenter"), security);

        // Setting up StatusStart runs the storage check on launch.
        StatusStart start = Robolectric.buildActivity(StatusStart.class).setup().get();
        Intent explain = null;
        // Every started intent is drained, keeping the last one that names a component. Those
        // without a component are the permission requests.
        for (Intent next; (next = shadowOf(start).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                explain = next;
            }
        }
        assertEquals(CustomPermissionActivity.class.getName(), explain.getComponent().getClassName());
        // The explanation screen receives the security app's component in the PACKAGE extra.
        assertEquals("com.miui.securitycenter", ((ComponentName) explain.getParcelableExtra("PACKAGE")).getPackageName());

        // Once "allow_permission" is set, a second check starts only intents without a component,
        // so the explanation screen does not open again.
        Fixtures.prefs().putBoolean("allow_permission", true);
        StatusUtils.checkStoragePermission(start);
        for (Intent next; (next = shadowOf(start).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }
}
