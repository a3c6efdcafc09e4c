/*
 * Tests the viewer of statuses not yet saved, opened with "position" and "status" extras. setUp
 * makes two images and two videos whose ages put new at position 0 and older at 1. The download
 * button copies the shown file to the save folder once and toasts on success. Pressing it again on
 * the same page toasts that the status is already saved. The activity's position field follows the
 * pager, so a page change changes what is downloaded.
 */
package com.example.sws;

import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.example.utils.Fixtures;
import com.example.utils.StatusUtils;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusDetailsTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        Fixtures.status("new.jpg", 1);
        Fixtures.status("older.jpg", 2);
        Fixtures.status("new.mp4", 1);
        Fixtures.status("older.mp4", 2);
    }

    private StatusDetails open(String status, int position) {
        Intent intent = new Intent(Fixtures.app(), StatusDetails.class)
                .putExtra("position", position).putExtra("status", status);
        StatusDetails details = Robolectric.buildActivity(StatusDetails.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    @Test
    public void downloadSavesThePageShownOnce() throws Exception {
        StatusDetails details = open("image", 1);
        // Opening at 1 shows older.jpg.
        assertEquals(1, details.statusPager.getCurrentItem());

        details.findViewById(R.id.fabDownloadStatus).performClick();
        File older = new File(StatusUtils.getSaveDir(), "older.jpg");
        // The copy and its toast are polled with waitFor, since they may complete after the click
        // returns.
        Fixtures.waitFor(older::exists);
        Fixtures.waitFor(() -> details.getString(R.string.status_saved_successfully).equals(ShadowToast.getTextOfLatestToast()));

        details.findViewById(R.id.fabDownloadStatus).performClick();
        // The second press on the same page is checked at once: the already-downloaded toast comes
        // without waiting.
        assertEquals(details.getString(R.string.already_downloaded_status), ShadowToast.getTextOfLatestToast());

        details.statusPager.setCurrentItem(0);
        // Moving the pager updates the public position field, so the next download saves new.jpg.
        assertEquals(0, details.position);
        details.findViewById(R.id.fabDownloadStatus).performClick();
        Fixtures.waitFor(new File(StatusUtils.getSaveDir(), "new.jpg")::exists);
    }

    @Test
    public void videoPagesPlayTheSelectedVideo() throws Exception {
        StatusDetails details = open("video", 0);
        // Page views are found by the tag "videoview" plus their position.
        ShadowVideoView first = shadowOf((VideoView) details.statusPager.findViewWithTag("videoview0"));
        // Playback starts only from the prepared callback, so the test calls it by hand.
        first.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, first.getCurrentVideoState());

        details.statusPager.setCurrentItem(1);
        ShadowVideoView second = shadowOf((VideoView) details.statusPager.findViewWithTag("videoview1"));
        // Changing page stops the first video and starts the second, older.mp4.
        assertEquals(ShadowVideoView.STOP, first.getCurrentVideoState());
        assertEquals(ShadowVideoView.START, second.getCurrentVideoState());
        assertTrue(second.getVideoPath().endsWith("older.mp4"));

        // Download on video page 1 copies older.mp4 to the save folder.
        details.findViewById(R.id.fabDownloadStatus).performClick();
        Fixtures.waitFor(new File(StatusUtils.getSaveDir(), "older.mp4")::exists);
    }
}
