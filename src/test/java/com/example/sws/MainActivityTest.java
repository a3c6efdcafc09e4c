/*
 * Robolectric tests of the main status screen, which lists recent, not yet saved statuses in two
 * paged tabs for images and videos. Each test starts from the files made in setUp through
 * Fixtures. The static helpers find a tab's fragment view, its RecyclerView, a laid-out item's
 * thumbnail and its item count; SavedStoryTest reuses them. Selections live in the static
 * StatusLists, and a download is done once its list is empty again. The screen then restarts
 * itself with the tab index in the "KEY" extra.
 */
package com.example.sws;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.custom.LoadingDialog;
import com.example.fragment.ImagesFragment;
import com.example.fragment.VideosFragment;
import com.example.utils.Fixtures;
import com.example.utils.StatusLists;
import com.example.utils.StatusUtils;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        // The second argument orders files by age, smaller being newer, so new.jpg sits at
        // position 0 and older.jpg at 1. The tests expect two images and one video: stale.jpg at
        // 25 falls outside the listed range, kept.jpg is left out because a saved copy exists, and
        // notes.txt fits neither tab.
        Fixtures.status("new.jpg", 1);
        Fixtures.status("older.jpg", 2);
        Fixtures.status("stale.jpg", 25);
        Fixtures.status("kept.jpg", 3);
        Fixtures.saved("kept.jpg", 3);
        Fixtures.status("clip.mp4", 1);
        Fixtures.status("notes.txt", 1);
    }

    /**
     * Returns the root view of the first fragment of the given type held by the activity's support
     * FragmentManager. It throws AssertionError with the type's name, so a missing tab fails
     * clearly rather than with a later NullPointerException.
     */
    static <T extends Fragment> View page(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Image pages hold rvImageList and video pages rvVideoList. The image id is tried first with
     * the video id as fallback, so one helper serves both fragment types.
     */
    static RecyclerView grid(View page) {
        View images = page.findViewById(R.id.rvImageList);
        return (RecyclerView) (images != null ? images : page.findViewById(R.id.rvVideoList));
    }

    /**
     * The grid goes through Fixtures.layOut before the holder lookup, because
     * findViewHolderForAdapterPosition returns null for any position that has no bound view.
     */
    static View thumbnail(View page, int position) {
        return Fixtures.layOut(grid(page)).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ivImage);
    }

    /**
     * A grid with no adapter counts as zero items, so an empty page reads as 0 instead of
     * throwing.
     */
    static int count(View page) {
        RecyclerView.Adapter adapter = grid(page).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tabsListRecentUnsavedStatusesAndFollowThePager() {
        MainActivity main = open();
        // Runs posted main-thread work so the layout is finished before the visible rect is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(grid(page(main, ImagesFragment.class)).getGlobalVisibleRect(shown));
        assertTrue(shown.height() > 1200); // below the toolbar and tabs, to the bottom
        assertEquals(2, count(page(main, ImagesFragment.class)));
        assertEquals(1, count(page(main, VideosFragment.class)));
        assertEquals(View.GONE, page(main, ImagesFragment.class).findViewById(R.id.flempty).getVisibility());

        // Tabs and pager are linked both ways: selecting tab 1 moves the pager, and moving the
        // pager to 0 reselects tab 0.
        main.tabLayout.getTabAt(1).select();
        assertEquals(1, main.viewPager.getCurrentItem());
        main.viewPager.setCurrentItem(0);
        assertEquals(0, main.tabLayout.getSelectedTabPosition());
    }

    /** The system rebuilds the screen and its pages after a configuration change or a restart. */
    @Test
    public void aRecreatedScreenListsTheSameStatuses() {
        // recreate destroys and rebuilds the activity and its fragments. The counts must still be
        // 2 images and 1 video, as on a first open.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(2, count(page(main, ImagesFragment.class)));
        assertEquals(1, count(page(main, VideosFragment.class)));
    }

    @Test
    public void noStatusesShowsTheEmptyViewsUntilARefreshFindsOne() throws Exception {
        // Clearing the statuses folder before the screen opens makes both tabs start with nothing
        // to list.
        for (File file : StatusUtils.getStatusesDir().listFiles()) {
            file.delete();
        }
        MainActivity main = open();
        View images = page(main, ImagesFragment.class);
        View empty = images.findViewById(R.id.flempty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.VISIBLE, page(main, VideosFragment.class).findViewById(R.id.flempty).getVisibility());

        // fresh.jpg is the only file, at age 0.5, so one refresh should show exactly one item and
        // hide the empty view.
        File fresh = Fixtures.status("fresh.jpg", 0.5);
        Fixtures.swipeToRefresh((SwipeRefreshLayout) images.findViewById(R.id.swipeToRefresh));
        // The result is polled with waitFor rather than asserted at once, since the refresh may
        // finish after the swipe returns.
        Fixtures.waitFor(() -> count(images) == 1 && empty.getVisibility() == View.GONE);

        // Removing the file and refreshing again must bring the count back to 0 and show the empty
        // view. So a refresh rebuilds the list rather than only adding to it.
        fresh.delete();
        Fixtures.swipeToRefresh((SwipeRefreshLayout) images.findViewById(R.id.swipeToRefresh));
        Fixtures.waitFor(() -> count(images) == 0 && empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void selectedImagesDownloadIntoTheSaveFolder() throws Exception {
        MainActivity main = open();
        View images = page(main, ImagesFragment.class);
        // The long press starts selection with new.jpg. Tapping older.jpg twice selects and then
        // deselects it, so one item remains.
        thumbnail(images, 0).performLongClick();
        thumbnail(images, 1).performClick();
        thumbnail(images, 1).performClick();
        assertEquals(1, StatusLists.selectedImages.size());
        assertEquals("new.jpg", StatusLists.selectedImages.get(0).fileName);
        assertEquals(View.VISIBLE, ((ViewGroup) thumbnail(images, 0).getParent()).findViewById(R.id.ivTickmark).getVisibility());

        shadowOf(main).clickMenuItem(R.id.action_download);
        LoadingDialog progress = (LoadingDialog) ShadowDialog.getLatestDialog();
        // The progress dialog's spot view is expected to hold five children.
        assertEquals(5, ((ViewGroup) progress.findViewById(R.id.dmax_spots_progress)).getChildCount());
        Fixtures.waitFor(() -> StatusLists.selectedImages.isEmpty());
        // After the selection empties, one more second of main-looper time must be enough for the
        // progress dialog to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(progress.isShowing());

        assertTrue(new File(StatusUtils.getSaveDir(), "new.jpg").exists());
        // older.jpg was deselected, so it must not be copied to the save folder.
        assertTrue(!new File(StatusUtils.getSaveDir(), "older.jpg").exists());
        assertEquals(main.getString(R.string.status_saved_successfully), ShadowToast.getTextOfLatestToast());
        Intent reopened = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopened.getComponent().getClassName());
        // A download from the images tab restarts the screen with KEY 0; the videos test below
        // expects 1.
        assertEquals(0, reopened.getIntExtra("KEY", -1));
    }

    @Test
    public void selectAllVideosDownloadsThemAndTogglesBack() throws Exception {
        MainActivity main = open();
        main.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Select all toggles: the first press selects the one video (clip.mp4), the second clears
        // the list.
        shadowOf(main).clickMenuItem(R.id.action_select_all);
        assertEquals(1, StatusLists.selectedVideos.size());
        shadowOf(main).clickMenuItem(R.id.action_select_all);
        assertTrue(StatusLists.selectedVideos.isEmpty());

        shadowOf(main).clickMenuItem(R.id.action_select_all);
        shadowOf(main).clickMenuItem(R.id.action_download);
        // Download starts only after select all is pressed a third time, so clip.mp4 is selected
        // when it runs.
        Fixtures.waitFor(() -> StatusLists.selectedVideos.isEmpty());
        assertTrue(new File(StatusUtils.getSaveDir(), "clip.mp4").exists());
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("KEY", -1));
    }

    @Test
    public void downloadWithNothingSelectedAsksForASelection() {
        MainActivity main = open();
        shadowOf(main).clickMenuItem(R.id.action_download);
        // The toast texts are compared exactly, and the images and videos tabs use different
        // wording.
        assertEquals("Please Select Images", ShadowToast.getTextOfLatestToast());
        main.viewPager.setCurrentItem(1);
        shadowOf(main).clickMenuItem(R.id.action_download);
        assertEquals("Please Select videos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipeToRefreshPicksUpNewStatuses() throws Exception {
        MainActivity main = open();
        Fixtures.status("fresh.jpg", 0.5);
        Fixtures.status("fresh.mp4", 0.5);
        View images = page(main, ImagesFragment.class);
        View videos = page(main, VideosFragment.class);
        Fixtures.swipeToRefresh((SwipeRefreshLayout) images.findViewById(R.id.swipeToRefresh));
        Fixtures.swipeToRefresh((SwipeRefreshLayout) videos.findViewById(R.id.swipeToRefresh));
        Fixtures.waitFor(() -> count(images) == 3 && count(videos) == 2);
    }

    @Test
    public void tapOpensTheStatusFullScreenAndBackGoesHome() {
        MainActivity main = open();
        // Tapping video 0 opens StatusDetails with position 0 and status "video", the extras that
        // StatusDetailsTest passes in.
        thumbnail(page(main, VideosFragment.class), 0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(StatusDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(0, details.getIntExtra("position", -1));
        assertEquals("video", details.getStringExtra("status"));

        // Back from the main screen leads to StatusStart with the same task flags as the help
        // screen.
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(StatusStart.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(main.isFinishing());
    }
}
