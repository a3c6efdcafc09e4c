package com.example.utils;

import android.Manifest;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: AppPreferences, StatusLists and FileProvider's roots live for the whole
 * process, while each test has its own external storage, so each test starts them afresh; status
 * and saved files are written with the age a test needs.
 */
public final class Fixtures {

    public static final long HOUR = 60L * 60 * 1000;

    private Fixtures() {
    }

    public static void reset() throws Exception {
        AppPreferences.instance = null;
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        StatusLists.selectedImages.clear();
        StatusLists.selectedVideos.clear();
        StatusLists.selectedSavedImages.clear();
        StatusLists.selectedSavedVideos.clear();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static AppPreferences prefs() {
        return AppPreferences.getInstance(app());
    }

    public static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A file in WhatsApp's status folder, last modified hoursOld hours ago. */
    public static File status(String name, double hoursOld) throws IOException {
        return write(StatusUtils.getStatusesDir(), name, hoursOld);
    }

    /** A file in the app's save folder, last modified hoursOld hours ago. */
    public static File saved(String name, double hoursOld) throws IOException {
        return write(StatusUtils.getSaveDir(), name, hoursOld);
    }

    private static File write(File dir, String name, double hoursOld) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes("UTF-8"));
        }
        file.setLastModified(System.currentTimeMillis() - (long) (hoursOld * HOUR));
        return file;
    }

    /** Usage stats that name the app used last, agoMillis before now. */
    public static void appInFront(String packageName, long agoMillis) {
        long used = System.currentTimeMillis() - agoMillis;
        UsageStatsManager usage = (UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(packageName)
                        .setFirstTimeStamp(used - 1000).setLastTimeStamp(used).setLastTimeUsed(used).build());
    }

    /** Lays the grid out on a phone-sized area, so that its items have views to tap. */
    public static RecyclerView layOut(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    /** Runs what the layout's swipe-to-refresh runs, as the gesture would run it. */
    public static void swipeToRefresh(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Runs the main looper until the condition holds, for background work such as AsyncTask. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }
}
