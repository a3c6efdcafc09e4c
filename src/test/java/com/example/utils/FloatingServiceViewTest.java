/*
 * These tests cover the FloatingServiceView bubble. Creating the service adds the bubble and its
 * remove target to the window, and destroying it takes them off. A tap expands a grid of recent
 * statuses, and each share icon sends a chooser aimed at the package stored under
 * "run_application". A long press shows the remove target, and releasing over it hides the bubble.
 * An empty view shows while the status folder is empty and switches on each swipe-to-refresh.
 */
package com.example.utils;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatingServiceViewTest {

    @Before
    public void setUp() throws Exception {
        Fixtures.reset();
        // Every share in these tests should go to this package.
        Fixtures.prefs().putString("run_application", "com.bsb.hike");
    }

    private static RecyclerView grid(FloatingServiceView bubble) {
        // The grid is given a size, so that its adapter positions have view holders to tap.
        return Fixtures.layOut((RecyclerView) bubble.floatingView.findViewById(R.id.rvImageList));
    }

    @Test
    public void tapExpandsTheRecentStatusesAndShareGoesToTheAppInFront() throws Exception {
        Fixtures.status("photo.jpg", 1);
        Fixtures.status("clip.mp4", 2);
        // At 30 hours old, this file is outside the recent window, so it is left out of the grid.
        Fixtures.status("old.jpg", 30);
        ServiceController<FloatingServiceView> controller = Robolectric.buildService(FloatingServiceView.class).create();
        FloatingServiceView bubble = controller.get();
        assertTrue(bubble.floatingView.isAttachedToWindow());
        assertTrue(bubble.removeView.isAttachedToWindow());

        View root = bubble.floatingView.findViewById(R.id.root_container);
        long t = SystemClock.uptimeMillis();
        // A down, then an up 80 ms later only a couple of pixels away, counts as a tap, not a
        // drag.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 102, 101, 0));
        assertEquals(View.VISIBLE, bubble.expandedView.getVisibility());
        assertEquals(View.GONE, bubble.collapsedView.getVisibility());

        RecyclerView grid = grid(bubble);
        // Two items: photo.jpg and clip.mp4, newest first, so photo.jpg is position 0 and clip.mp4
        // is position 1.
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivShareicon).performClick();
        Intent chooser = shadowOf(Fixtures.app()).getNextStartedActivity();
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        assertEquals("com.bsb.hike", share.getPackage());
        // The photo at position 0 is shared as an image to the same package.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivShareicon).performClick();
        share = shadowOf(Fixtures.app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals("com.bsb.hike", share.getPackage());

        bubble.floatingView.findViewById(R.id.close_expanded_view).performClick();
        // The close button inside the expanded view collapses the bubble again.
        assertTrue(bubble.isCollapsed());

        controller.destroy();
        // Destroying the service removes the bubble from the window.
        assertFalse(bubble.floatingView.isAttachedToWindow());
    }

    /** The bubble's window keeps right-bottom gravity: its x and y count from those edges. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aLongPressDraggedOntoTheRemoveTargetSnapsAboveItAndLetsGo() {
        // On a 360x640dp screen at xxhdpi, the window is 1080 x 1920 px.
        FloatingServiceView bubble = Robolectric.buildService(FloatingServiceView.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = bubble.floatingView.findViewById(R.id.root_container);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 700, 1500, 0));
        // Holding the press past 600 ms lets the long-press timeout fire, which shows the remove
        // target.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, bubble.removeView.getVisibility());

        // 540 is the horizontal centre of the 1080 px screen, and 1900 is near its bottom edge,
        // where the remove target sits.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 540, 1900, 0));
        WindowManager.LayoutParams remove = (WindowManager.LayoutParams) bubble.removeView.getLayoutParams();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) bubble.floatingView.getLayoutParams();
        // With right-bottom gravity, the left edge is screen width − x − bubble width, and the
        // bottom edge is screen height − y.
        int left = bubble.screenSize.x - params.x - bubble.floatingView.getWidth();
        int bottom = bubble.screenSize.y - params.y;
        assertTrue(left < 540 && left + bubble.floatingView.getWidth() > 540); // over the target's centre
        // The bubble's bottom sits at or above the target's y, but within five target heights of
        // it.
        assertTrue(bottom <= remove.y && bottom > remove.y - 5 * bubble.removeView.getHeight()); // just above it

        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 540, 1900, 0));
        // Releasing over the target hides the bubble.
        assertEquals(View.GONE, bubble.floatingView.getVisibility());
    }

    @Test
    public void emptyFolderShowsTheEmptyViewUntilASwipeFindsAStatus() throws Exception {
        // No status files exist yet, so the empty view shows as soon as the service is created.
        FloatingServiceView bubble = Robolectric.buildService(FloatingServiceView.class).create().get();
        View empty = bubble.floatingView.findViewById(R.id.flempty);
        assertEquals(View.VISIBLE, empty.getVisibility());

        File photo = Fixtures.status("photo.jpg", 1);
        // The reload after a refresh finishes in the background, so the test waits until the empty
        // view hides.
        Fixtures.swipeToRefresh(bubble.refreshLayout);
        Fixtures.waitFor(() -> empty.getVisibility() == View.GONE);
        assertEquals(1, grid(bubble).getAdapter().getItemCount());

        // With the only status deleted, the next refresh brings the empty view back.
        photo.delete();
        Fixtures.swipeToRefresh(bubble.refreshLayout);
        Fixtures.waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }
}
