/*
 * Runs as a background service that scans the statuses folder under external storage once a second
 * and posts a notification when a file there is newer than the stored "last_updated" time.
 * onCreate loads the shared preferences and then schedules a NotificationCheckTask, which calls
 * checkNewStatuses only while notifications are allowed. After posting, notifyNewStatus stores the
 * newest file's modification time, so later scans react only to files changed after it. onDestroy
 * cancels the timer.
 */
package com.example.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.example.sws.MainActivity;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.io.File;
import java.util.Date;
import java.util.Timer;

public class CheckNotificationService extends Service {


    private String statusDirPath;
    private int statusCount;
    AppPreferences prefs;
    private Timer timer;

    /**
     * Keeps the first file on ties, so times 5, 9, 9 give the second file. listFiles gives null
     * when the path is not a directory or cannot be read, and that case returns null, as an empty
     * folder does.
     */
    public static File getLatestFile(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        // marks the latest modified
        File lastModifiedFile = files[0];
        for (int i = 1; i < files.length; i++) {
            if (lastModifiedFile.lastModified() < files[i].lastModified()) {
                lastModifiedFile = files[i];
            }
        }
        return lastModifiedFile;
    }


    @Override
    public IBinder onBind(final Intent intent) {
        // Binding is not supported; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        // The preferences must be set before the timer starts, because the task reads
        // service.prefs on its first run at delay 0.
        this.initPrefs();
        // The task only reads prefs and calls back into checkNewStatuses.
        final NotificationCheckTask notificationChecker = new NotificationCheckTask(this);
        timer = new Timer();
        // Fixed-rate scheduling: the first run happens at once, then one run every 1000 ms on the
        // Timer's own background thread.
        timer.scheduleAtFixedRate(notificationChecker, 0L, 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Prevents further runs; a run already in progress finishes.
        timer.cancel();
    }

    private void initPrefs() {
        this.prefs = AppPreferences.getInstance(this.getApplicationContext());
    }

    final void checkNewStatuses() {
        Log.d("tagJordan", "come in this for check");
        Date lastUpdateDate = null;

        File directory;
        File[] statusFiles = null;
        statusDirPath = new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath())
                .append("/WhatsApp/Media/.Statuses/")
                .toString();
        directory = new File(statusDirPath);

        // A plain file at the folder path is deleted and the directory is created. If mkdirs
        // fails, for example without storage permission, the directory check fails and statusFiles
        // stays null.
        if (directory.isFile()) {
            directory.delete();
        }
        if (directory.isDirectory() == false) {
            directory.mkdirs();
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        if (directory.isDirectory()) {
            try {
                statusFiles = new File(statusDirPath).listFiles();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // A missing key gives epoch 0, so on the first scan every file counts as new.
        lastUpdateDate = new Date(this.prefs.getLong("last_updated", 0));
        if (statusFiles != null) {
            // When the listing fails, statusCount keeps its value from the previous scan.
            this.statusCount = statusFiles.length;
        }
        if (statusFiles != null && this.statusCount > 0) {

            for (int i = 0; i < statusFiles.length; i++) {
                File file = statusFiles[i];
                Date evaluationDate;
                evaluationDate = new Date(file.lastModified());
                // Each file newer than the stored time calls notifyNewStatus. Notification id 0 is
                // reused, so several calls in one scan replace the shown notification instead of
                // adding more.
                if (evaluationDate.compareTo(lastUpdateDate) > 0) {
                    this.notifyNewStatus();
                }
            }
        }
    }


    private void notifyNewStatus() {
        try {
            String path = new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp/Media/.Statuses/").toString();
            // Tapping the notification opens MainActivity. FLAG_UPDATE_CURRENT reuses the
            // PendingIntent for request code 0 and updates its extras.
            final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.icon)
                    .setContentTitle("Save Whatsapp Status").setContentText("New Staus avilable..Refresh Now!!")
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            final NotificationManager systemService = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            systemService.notify(0, builder.build());
            // getLatestFile returns null for a folder emptied since the listing; that failure, like
            // any other here, is printed and the timer polls on.
            this.prefs.putLong("last_updated", getLatestFile(path).lastModified());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
