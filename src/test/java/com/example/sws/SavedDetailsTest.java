/*
 * Tests the full-screen viewer of saved statuses, opened with a "position" index and a "status" of
 * "image" or "video" in its intent. setUp saves three images and two videos whose ages put newest,
 * middle and oldest at positions 0, 1 and 2. Share actions go through a chooser, which chosen
 * unwraps. confirmDelete taps the delete button, accepts the dialog and lets the main looper run.
 * The tests trace the pager's position after each delete and the video play and stop state across
 * page changes.
 */
package com.example.sws;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.VideoView;

import com.example.utils.Fixtures;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedDetailsTest {

    /**
     * Kept so the tests can check that a delete removes the file on disk.
     */
    private File newest, middle, oldest;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        newest = Fixtures.saved("newest.jpg", 1);
        middle = Fixtures.saved("middle.jpg", 2);
        oldest = Fixtures.saved("oldest.jpg", 3);
        Fixtures.saved("new.mp4", 1);
        Fixtures.saved("old.mp4", 2);
    }

    private SavedDetails open(String status, int position) {
        Intent intent = new Intent(Fixtures.app(), SavedDetails.class)
                .putExtra("position", position).putExtra("status", status);
        SavedDetails details = Robolectric.buildActivity(SavedDetails.class, intent).setup().get();
        // Idling lets the pager's posted setup and page binding finish before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    private static Intent chosen(SavedDetails details) {
        // Every share action is wrapped in ACTION_CHOOSER, and the real intent is in EXTRA_INTENT.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void confirmDelete(SavedDetails details) {
        // The positive dialog button confirms the delete, and the idle afterwards runs whatever
        // the delete posts to the main thread.
        details.findViewById(R.id.fabDeleteStatus).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareWhatsAppAndSetAsOfferTheShownImage() {
        // Position 1 is middle.jpg, so every action below must target that file.
        SavedDetails details = open("image", 1);
        assertEquals(1, details.pager.getCurrentItem());

        details.findViewById(R.id.fabShareStatus).performClick();
        Intent share = chosen(details);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // A plain share names no package, while the WhatsApp action below targets com.whatsapp
        // with the same content URI.
        assertNull(share.getPackage());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The file is shared as a content URI whose authority is the package name plus
        // ".provider".
        assertEquals(details.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("middle.jpg"));

        details.findViewById(R.id.fabWhatsappStatus).performClick();
        Intent whatsApp = chosen(details);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(uri, whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));

        details.findViewById(R.id.fabUseStatus).performClick();
        Intent setAs = chosen(details);
        // "Set as" sends ACTION_ATTACH_DATA with the URI as data rather than as a stream extra.
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(uri, setAs.getData());
    }

    @Test
    public void deleteShowsTheNeighbourThenLeavesWhenNoneIsLeft() {
        SavedDetails details = open("image", 1);
        // Deleting middle.jpg at 1 leaves two pages, and the pager lands on 0 (newest.jpg). The
        // next delete removes newest.jpg, and the third removes oldest.jpg. With no page left, the
        // viewer opens SavedStory and finishes.
        confirmDelete(details);
        assertFalse(middle.exists());
        assertEquals(details.getString(R.string.status_deleted_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals(2, details.pager.getAdapter().getCount());
        assertEquals(0, details.pager.getCurrentItem());

        confirmDelete(details);
        assertFalse(newest.exists());
        confirmDelete(details);
        assertFalse(oldest.exists());
        assertEquals(SavedStory.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }

    @Test
    public void videoPagesHideSetAsAndPlayTheSelectedVideoAfterALaterDelete() throws Exception {
        // Adding ages 3, 4 and 5 gives five videos: new, old, third, fourth, fifth at positions 0
        // to 4. Opening at 3 shows fourth.mp4.
        Fixtures.saved("third.mp4", 3);
        File fourth = Fixtures.saved("fourth.mp4", 4);
        Fixtures.saved("fifth.mp4", 5);
        SavedDetails details = open("video", 3);
        // Video pages hide the set-as button.
        assertEquals(View.GONE, details.findViewById(R.id.fabUseStatus).getVisibility());
        confirmDelete(details);
        assertFalse(fourth.exists());
        // With fourth.mp4 gone, the pages are new, old, third and fifth, and the pager stays on
        // index 2 (third.mp4).
        assertEquals(2, details.pager.getCurrentItem());
        // Each page's VideoView is tagged "videoview" plus its position, which is how the test
        // finds it.
        ShadowVideoView shown = shadowOf((VideoView) details.pager.findViewWithTag("videoview2"));
        assertTrue(shown.getVideoURIString().endsWith("third.mp4"));
        // Playback starts only once the prepared callback fires, so the test calls it by hand.
        shown.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, shown.getCurrentVideoState());

        details.pager.setCurrentItem(3);
        ShadowVideoView next = shadowOf((VideoView) details.pager.findViewWithTag("videoview3"));
        // Moving to page 3 must stop the earlier video and start fifth.mp4. The shown page's
        // source is read as a URI and this one's as a path.
        assertEquals(ShadowVideoView.STOP, shown.getCurrentVideoState());
        assertEquals(ShadowVideoView.START, next.getCurrentVideoState());
        assertTrue(next.getVideoPath().endsWith("fifth.mp4"));

        details.findViewById(R.id.fabShareStatus).performClick();
        assertEquals("video/*", chosen(details).getType());
    }
}
