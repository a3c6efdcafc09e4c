/*
 * Polls every 400 ms for the app in the foreground. It starts the FloatingServiceView overlay when
 * that app is one of four watched packages and stops the overlay for any other package. The first
 * package always qualifies; the other three qualify only when their allow flag is set.
 * onStartCommand creates the timer, and its WhatsappCheckTask calls checkRunningTasks or
 * checkUsageStats depending on the release, and only while "key_is_allow_direct" is true. Before
 * the overlay starts, the detected package is written to "run_application", and
 * FloatingServiceView reads that key when it is created.
 */
package com.example.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.List;
import java.util.SortedMap;
import java.util.Timer;
import java.util.TreeMap;

@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class CheckWhatsappService extends Service {

    // The last non-empty foreground package seen. It starts empty, so equals() works before the
    // first detection. It keeps its value when a query finds nothing, so the same overlay decision
    // is made again on the next tick.
    private String lastPackage = "";
    // Assigned in onStartCommand before the timer is scheduled, because the timer task reads it.
    AppPreferences prefs;
    private Timer timer;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onTaskRemoved(final Intent intent) {
        super.onTaskRemoved(intent);
        // A fresh start after the task is swiped away reaches onStartCommand in the new instance,
        // which creates a new timer.
        startService(new Intent(this, CheckWhatsappService.class));
    }

    // Restarts itself on destroy for the same reason; the new instance polls with its own timer.
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        startService(new Intent(this, CheckWhatsappService.class));
    }

    @SuppressLint({"NewApi"})
    final void checkUsageStats() {
        UsageStatsManager usstat = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();
        // Asks for daily-bucket stats covering the last 10 seconds (time - 10000 to time). This
        // needs usage access to be granted; without it the list is empty and nothing changes.
        List<UsageStats> appList = usstat.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,  time - 1000*10, time);
        if (appList != null) {
            // Keyed by last-used time, so lastKey is the most recently used package. For example,
            // {1000: A, 1500: B} gives B. Entries with equal times overwrite each other.
            SortedMap<Long, UsageStats> mySortedMap = new TreeMap<>();
            for (UsageStats usageStats : appList) {
                mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
            }
            String topPackageName = null;
            if (mySortedMap != null && !mySortedMap.isEmpty()) {
                topPackageName =  mySortedMap.get(mySortedMap.lastKey()).getPackageName();
            }

            // Only a non-empty package that differs from the current one replaces lastPackage.
            if (!TextUtils.isEmpty(topPackageName) && !lastPackage.equals(topPackageName)) {
                lastPackage = topPackageName;
            }

            if (lastPackage == null)
                return;

            // Every start after the first only delivers another onStartCommand to the running
            // overlay, so its views are built once per instance. Any package outside the four
            // stops the overlay.
            if (lastPackage.equals("com.whatsapp")) {
                prefs.putString("run_application", "com.whatsapp");
                startService(new Intent(this, FloatingServiceView.class));
            } else if (lastPackage.equals("com.bsb.hike")) {
                if (prefs.getBoolean("key_is_allow_hike", false)) {
                    prefs.putString("run_application", "com.bsb.hike");
                    startService(new Intent(this, FloatingServiceView.class));
                }
            } else {
                if (lastPackage.equals("com.instagram.android")) {
                    if (prefs.getBoolean("key_is_allow_instagram", false)) {
                        prefs.putString("run_application", "com.instagram.android");
                        startService(new Intent(this, FloatingServiceView.class));
                    }
                } else if (lastPackage.equals("com.facebook.katana")) {
                    if (prefs.getBoolean("key_is_allow_facebook", false)) {
                        prefs.putString("run_application", "com.facebook.katana");
                        startService(new Intent(this, FloatingServiceView.class));
                    }
                } else {
                    stopService(new Intent(this, FloatingServiceView.class));
                }
            }

        }
    }

    /**
     * get the top app from the ActivityManager running tasks (before lollipop)
     */
    final void checkRunningTasks() {
        // getRunningTasks lists the most recent task first, so index 0 is the top task.
        // WhatsappCheckTask calls this method only up to KITKAT.
        ActivityManager.RunningTaskInfo info = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE).get(0);
        String topPackageName = info.topActivity.getPackageName();
        if (!TextUtils.isEmpty(topPackageName) && !lastPackage.equals(topPackageName)) {
            lastPackage = topPackageName;
        }
        // Uses the same decision table as checkUsageStats.
        if (lastPackage.equals("com.whatsapp")) {
            prefs.putString("run_application", "com.whatsapp");
            startService(new Intent(this, FloatingServiceView.class));
        } else if (lastPackage.equals("com.bsb.hike")) {
            if (prefs.getBoolean("key_is_allow_hike", false)) {
                prefs.putString("run_application", "com.bsb.hike");
                startService(new Intent(this, FloatingServiceView.class));
            }
        } else {
            if (lastPackage.equals("com.instagram.android")) {
                if (prefs.getBoolean("key_is_allow_instagram", false)) {
                    prefs.putString("run_application", "com.instagram.android");
                    startService(new Intent(this, FloatingServiceView.class));
                }
            } else if (lastPackage.equals("com.facebook.katana")) {
                if (prefs.getBoolean("key_is_allow_facebook", false)) {
                    prefs.putString("run_application", "com.facebook.katana");
                    startService(new Intent(this, FloatingServiceView.class));
                }
            } else {
                stopService(new Intent(this, FloatingServiceView.class));
            }
        }
    }


    @Override
    public  int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Only the first start command starts the 400 ms poller; later starts find it running.
        prefs = AppPreferences.getInstance(getApplicationContext());
        if (timer == null) {
            timer = new Timer();
            timer.scheduleAtFixedRate(new WhatsappCheckTask(this), 400, 400);
        }
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again and starts a timer in the new instance.
        return Service.START_STICKY;
    }

}
