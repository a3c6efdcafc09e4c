/*
 * Tests the saved-statuses screen, which lists files from the save folder in an images tab and a
 * videos tab. It reuses MainActivityTest's page, thumbnail and count helpers. Selections live in
 * StatusLists.selectedSavedImages and selectedSavedVideos. After a delete has removed the selected
 * files and emptied the list, the screen toasts and restarts itself with the tab index in "KEY".
 * It also checks that a selection does not outlive leaving the screen.
 */
package com.example.sws;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.example.sws.MainActivityTest.count;
import static com.example.sws.MainActivityTest.page;
import static com.example.sws.MainActivityTest.thumbnail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedStoryTest {

    /**
     * Kept so each test can check which files still exist after a delete.
     */
    private File first, second, third, video;

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        first = Fixtures.saved("first.jpg", 1);
        // The ages 1, 30 and 60 all appear in the list of three images, even though the main
        // screen drops a status at 25. third.png counts as an image alongside the jpg files.
        second = Fixtures.saved("second.jpg", 30);
        third = Fixtures.saved("third.png", 60);
        video = Fixtures.saved("clip.mp4", 2);
    }

    private SavedStory open() {
        return Robolectric.buildActivity(SavedStory.class).setup().get();
    }

    @Test
    public void tabsListSavedImagesAndVideosAndFollowThePager() {
        SavedStory saved = open();
        // Three images (first, second, third) and one video (clip.mp4) from setUp.
        assertEquals(3, count(page(saved, ImagesFragment.class)));
        assertEquals(1, count(page(saved, VideosFragment.class)));

        saved.tabLayout.getTabAt(1).select();
        assertEquals(1, saved.viewPager.getCurrentItem());
        saved.viewPager.setCurrentItem(0);
        assertEquals(0, saved.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void emptySaveFolderShowsTheEmptyViews() {
        for (File file : StatusUtils.getSaveDir().listFiles()) {
            file.delete();
        }
        SavedStory saved = open();
        assertEquals(View.VISIBLE, page(saved, ImagesFragment.class).findViewById(R.id.flempty).getVisibility());
        assertEquals(View.VISIBLE, page(saved, VideosFragment.class).findViewById(R.id.flempty).getVisibility());
    }

    @Test
    public void deleteRemovesTheSelectedImagesOnly() throws Exception {
        SavedStory saved = open();
        View images = page(saved, ImagesFragment.class);
        // The long press starts selection with position 0 (first.jpg), and tapping position 2
        // (third.png) adds it. second.jpg at 1 stays unselected.
        thumbnail(images, 0).performLongClick();
        thumbnail(images, 2).performClick();
        assertEquals(2, StatusLists.selectedSavedImages.size());

        shadowOf(saved).clickMenuItem(R.id.action_delete);
        Fixtures.waitFor(() -> StatusLists.selectedSavedImages.isEmpty());
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertFalse(third.exists());
        assertEquals(saved.getString(R.string.status_deleted_successfully), ShadowToast.getTextOfLatestToast());
        Intent reopened = shadowOf(saved).getNextStartedActivity();
        assertEquals(SavedStory.class.getName(), reopened.getComponent().getClassName());
        assertEquals(0, reopened.getIntExtra("KEY", -1));

        // Opening the restart intent shows the folder after the delete: only second.jpg is left.
        SavedStory again = Robolectric.buildActivity(SavedStory.class, reopened).setup().get();
        assertEquals(1, count(page(again, ImagesFragment.class)));
    }

    @Test
    public void deleteAllVideosReopensTheVideosTab() throws Exception {
        SavedStory saved = open();
        saved.viewPager.setCurrentItem(1);
        // Lets the switch to the videos tab settle before the menu acts on the current tab.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(saved).clickMenuItem(R.id.action_select_all);
        shadowOf(saved).clickMenuItem(R.id.action_delete);
        Fixtures.waitFor(() -> StatusLists.selectedSavedVideos.isEmpty());
        assertFalse(video.exists());
        // A delete from the videos tab restarts with KEY 1.
        assertEquals(1, shadowOf(saved).getNextStartedActivity().getIntExtra("KEY", -1));
    }

    @Test
    public void deleteWithNothingSelectedAsksForASelection() {
        SavedStory saved = open();
        shadowOf(saved).clickMenuItem(R.id.action_delete);
        // The toast texts are compared exactly, and they differ from the main screen's wording.
        assertEquals("Please select images", ShadowToast.getTextOfLatestToast());
        saved.viewPager.setCurrentItem(1);
        shadowOf(saved).clickMenuItem(R.id.action_delete);
        assertEquals("Please Select Video", ShadowToast.getTextOfLatestToast());
        // A delete with nothing selected must leave every file in place.
        assertTrue(video.exists());
    }

    @Test
    public void aSelectionLeftBehindIsGoneOnReturn() {
        SavedStory saved = open();
        // The selection made here is abandoned by pressing back. The new screen must find no
        // selection, so its delete only asks for one and first.jpg survives.
        thumbnail(page(saved, ImagesFragment.class), 0).performLongClick();
        saved.onBackPressed();

        SavedStory again = open();
        shadowOf(again).clickMenuItem(R.id.action_delete);
        assertEquals("Please select images", ShadowToast.getTextOfLatestToast());
        assertTrue(first.exists());
    }

    @Test
    public void tapOpensTheSavedStatusAndBackGoesHome() {
        SavedStory saved = open();
        // Position 1 is second.jpg, passed on as position 1 with status "image".
        thumbnail(page(saved, ImagesFragment.class), 1).performClick();
        Intent details = shadowOf(saved).getNextStartedActivity();
        assertEquals(SavedDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("position", -1));
        assertEquals("image", details.getStringExtra("status"));

        saved.onBackPressed();
        Intent home = shadowOf(saved).getNextStartedActivity();
        assertEquals(StatusStart.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(saved.isFinishing());
    }
}
