/*
 * Finds, lists, saves and shares status media files. The load methods empty the caller's list and
 * read either a fixed .Statuses folder on external storage or the save folder. They sort the files
 * newest first and wrap images and videos, told apart by file-name type, into item objects. All of
 * them share the static statusDir. saveImage and saveVideo skip names already in the save folder
 * and otherwise start a background copy that uses copyFile. checkStoragePermission asks for
 * storage access and, on two recognised device makers, may open an auto-start settings screen.
 */
package com.example.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.example.model.ImageItem;
import com.example.model.MixedMediaItem;
import com.example.model.SavedImageItem;
import com.example.model.SavedVideoItem;
import com.example.model.StatusVideoItem;
import com.example.sws.CustomPermissionActivity;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.io.File;
import java.io.FileFilter;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.LastModifiedFileComparator;

@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class StatusUtils {
    // Both storage permissions, requested together here and by PermissionDialogListener; only the
    // read permission is checked before asking.
    public static final String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    // Launcher label searched for to detect an auto-start manager; it stays null unless the device
    // maker is one of the two recognised ones.
    private static String autoStartLabel;
    // Screen handed to CustomPermissionActivity; null unless openAutoStartSettings ran on a
    // recognised maker.
    private static ComponentName autoStartComponent = null;
    // Result of launchAppByLabel in mode 0: whether a launcher app labelled autoStartLabel has a
    // launch intent.
    private static boolean autoStartEnabled = false;
    public static int maxItems = 3;
    public static float threshold = 0.5f;
    public static Context appContext = null;
    private static File saveDir;
    // Folder the load methods read; mode 5 points it at the statuses folder and mode 6 at the save
    // folder, and other modes keep whatever the last call left.
    private static File statusDir;
    static AppPreferences prefs;

    // Returns true when storage can be read now: always below Android M, and on M or later when
    // the read permission is already granted. Otherwise it starts an asynchronous request and
    // returns false, so the caller must wait for the Activity's permission result. The context is
    // cast to Activity.
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.READ_EXTERNAL_STORAGE")) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setCancelable(true);
                    alertDialog.setTitle("Permission necessary");
                    alertDialog.setMessage("storage permission is necessary");
                    alertDialog.setPositiveButton(android.R.string.yes, new PermissionDialogListener(context));
                    alertDialog.create().show();
                } else {
                    // Uses request code 123, the same code PermissionDialogListener uses, so the
                    // result arrives under one code either way.
                    ActivityCompat.requestPermissions((Activity) context, storagePermissions, 123);

                    // Only on a recognised maker does a launcher label match. In that case the
                    // custom permission screen opens unless the allow_permission preference is
                    // already true.
                    detectAutoStartLabel();
                    autoStartEnabled = launchAppByLabel(autoStartLabel, 0, context);
                    if (autoStartEnabled) {
                        if (!isPermissionAllowed(context)) {
                            openAutoStartSettings(context);
                        }
                    }
                }
                return false;
            }
            return true;
        }
        return true;
    }

    // Fills arrayList with status images and videos that are not saved yet, newest first, and
    // returns that same list. Only mode 5 refreshes statusDir and gathers files. Any other mode
    // returns the cleared, empty list once the folder check passes. Returns null only if building
    // the statuses path throws.
    public static ArrayList loadStatuses(int mode, ArrayList arrayList) {
        arrayList.clear();
        if (mode == 5) {
            try {
                statusDir = getStatusesDir();
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }
        // A missing folder, or a plain file at that path, gives an empty list rather than an
        // error.
        if (!statusDir.exists() || !statusDir.isDirectory()) {
            return arrayList;
        }
        List files = new ArrayList();
        if (mode == 5) {
            // Keeps only the entries accepted by a RecentFileFilter built from the current time.
            List recentFiles = new ArrayList(Arrays.asList(listFiles(statusDir, new RecentFileFilter(System.currentTimeMillis()))));
            File[] savedFiles = listFiles(getSaveDir(), null);
            Collection alreadySaved = new ArrayList();
            // Leave out statuses that are already in the save folder
            Iterator it = recentFiles.iterator();
            // Names are compared exactly. For example, if the statuses are a.jpg and b.mp4 and
            // a.jpg is already saved, only b.mp4 remains.
            while (it.hasNext()) {
                File file = (File) it.next();
                for (File saved : savedFiles) {
                    if (file.getName().equals(saved.getName())) {
                        alreadySaved.add(file);
                    }
                }
            }
            // Removal happens after the loop because changing recentFiles while iterating it would
            // break the iterator.
            recentFiles.removeAll(alreadySaved);
            files.addAll(recentFiles);
        }
        // Newest first: the list order follows the files' modification times.
        Collections.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        Iterator it2 = files.iterator();
        while (it2.hasNext()) {
            File file = (File) it2.next();
            // Names that map to neither an image nor a video type, such as folders or unknown
            // extensions, are skipped; the first item argument is 1 for images and 2 for videos.
            if (isImage(file.getAbsolutePath())) {
                arrayList.add(new MixedMediaItem(1, file.getAbsolutePath(), file.getName()));
            } else if (isVideo(file.getAbsolutePath())) {
                arrayList.add(new MixedMediaItem(2, file.getAbsolutePath(), file.getName()));
            }
        }
        return arrayList;
    }

    // Same steps as loadStatuses but keeps only image files, wrapped as ImageItem with type 1, the
    // type saveImage takes.
    public static ArrayList loadStatusImages(int mode, ArrayList arrayList) {
        arrayList.clear();
        if (mode == 5) {
            try {
                statusDir = getStatusesDir();
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }
        if (!statusDir.exists() || !statusDir.isDirectory()) {
            return arrayList;
        }
        List files = new ArrayList();
        if (mode == 5) {
            List recentFiles = new ArrayList(Arrays.asList(listFiles(statusDir, new RecentFileFilter(System.currentTimeMillis()))));
            File[] savedFiles = listFiles(getSaveDir(), null);
            Collection alreadySaved = new ArrayList();
            // Leave out statuses that are already in the save folder
            Iterator it = recentFiles.iterator();
            while (it.hasNext()) {
                File file = (File) it.next();
                for (File saved : savedFiles) {
                    if (file.getName().equals(saved.getName())) {
                        alreadySaved.add(file);
                    }
                }
            }
            recentFiles.removeAll(alreadySaved);
            files.addAll(recentFiles);
        }
        // Newest first: files modified at times 200 and 100 come out as 200, then 100.
        Collections.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        Iterator it2 = files.iterator();
        while (it2.hasNext()) {
            File file = (File) it2.next();
            if (isImage(file.getAbsolutePath())) {
                arrayList.add(new ImageItem(1, file.getAbsolutePath(), file.getName()));
            }
        }
        return arrayList;
    }

    // Same steps as loadStatuses but keeps only video files, wrapped as StatusVideoItem with type
    // 2, the type saveVideo takes.
    public static ArrayList loadStatusVideos(int mode, ArrayList arrayList) {
        arrayList.clear();
        if (mode == 5) {
            try {
                statusDir = getStatusesDir();
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }
        if (!statusDir.exists() || !statusDir.isDirectory()) {
            return arrayList;
        }
        List files = new ArrayList();
        if (mode == 5) {
            List recentFiles = new ArrayList(Arrays.asList(listFiles(statusDir, new RecentFileFilter(System.currentTimeMillis()))));
            File[] savedFiles = listFiles(getSaveDir(), null);
            Collection alreadySaved = new ArrayList();
            // Leave out statuses that are already in the save folder
            Iterator it = recentFiles.iterator();
            while (it.hasNext()) {
                File file = (File) it.next();
                for (File saved : savedFiles) {
                    if (file.getName().equals(saved.getName())) {
                        alreadySaved.add(file);
                    }
                }
            }
            recentFiles.removeAll(alreadySaved);
            files.addAll(recentFiles);
        }
        Collections.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        Iterator it2 = files.iterator();
        while (it2.hasNext()) {
            File file = (File) it2.next();
            if (isVideo(file.getAbsolutePath())) {
                arrayList.add(new StatusVideoItem(2, file.getAbsolutePath(), file.getName()));
            }
        }
        return arrayList;
    }

    // Lists the image files already in the save folder, newest first, as SavedImageItem. Mode 6
    // also leaves the shared statusDir pointing at the save folder. A null folder, which
    // getSaveDir returns when it cannot create one, gives an empty list.
    public static ArrayList loadSavedImages(int mode, ArrayList arrayList) {
        arrayList.clear();
        if (mode == 6) {
            try {
                statusDir = getSaveDir();
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }
        if (statusDir == null || !statusDir.exists() || !statusDir.isDirectory()) {
            return arrayList;
        }
        List files = new ArrayList();
        if (mode == 6) {
            // There is no recency filter or name check here: every entry of the save folder is
            // taken.
            files.addAll(Arrays.asList(listFiles(statusDir, null)));
        }
        Collections.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        Iterator it = files.iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            if (isImage(file.getAbsolutePath())) {
                arrayList.add(new SavedImageItem(1, file.getAbsolutePath(), file.getName()));
            }
        }
        return arrayList;
    }

    // Video counterpart of loadSavedImages, building SavedVideoItem entries with type 2; only mode
    // 6 lists anything.
    public static ArrayList loadSavedVideos(int mode, ArrayList arrayList) {
        arrayList.clear();
        if (mode == 6) {
            try {
                statusDir = getSaveDir();
            } catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }
        if (statusDir == null || !statusDir.exists() || !statusDir.isDirectory()) {
            return arrayList;
        }
        List files = new ArrayList();
        if (mode == 6) {
            files.addAll(Arrays.asList(listFiles(statusDir, null)));
        }
        Collections.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        Iterator it = files.iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            if (isVideo(file.getAbsolutePath())) {
                arrayList.add(new SavedVideoItem(2, file.getAbsolutePath(), file.getName()));
            }
        }
        return arrayList;
    }


    // Sends one image file to the app named by packageName through the system chooser. No new-task
    // flag is added, so the context should be an Activity.
    public static void shareImage(Context context, String path, String packageName) {
        Uri uriForFile;
        File file = new File(path);
        // Up to KitKat a plain file URI is shared; newer versions go through the FileProvider
        // authority "<package>.provider", which must be declared in the manifest.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            uriForFile = Uri.fromFile(file);
        } else {
            uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.SUBJECT", "SWS");
        intent.putExtra("android.intent.extra.TITLE", "SWS");
        // setPackage narrows the send to that one app.
        intent.setPackage(packageName);

        intent.putExtra("android.intent.extra.STREAM", uriForFile);
        // Grants read permission on the URI to the receiving app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Choose one..."));
    }

    public static void shareVideo(final Context context, String path, String packageName) {
        Uri uriForFile;
        File file = new File(path);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            uriForFile = Uri.fromFile(file);
        } else {
            uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("video/*");
        intent.putExtra("android.intent.extra.SUBJECT", "SWS");
        intent.setPackage(packageName);
        intent.putExtra("android.intent.extra.TITLE", "SWS");
        intent.putExtra("android.intent.extra.STREAM", uriForFile);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity
            // context. A failure here shows a toast, whereas shareImage lets the exception
            // propagate.
            context.startActivity(Intent.createChooser(intent, "Choose one...").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Toast.makeText(context, R.string.not_any_app_to_handle_this_action, Toast.LENGTH_SHORT).show();
        }
    }

    // Sets autoStartLabel from Build.MANUFACTURER using exact, case-sensitive matches on two
    // makers. Any other maker leaves the label as it was, null on first use.
    public static void detectAutoStartLabel() {
        if (Build.MANUFACTURER.equals("asus")) {
            autoStartLabel = "Auto-start Manager";
        }
        if (Build.MANUFACTURER.equals("Xiaomi")) {
            autoStartLabel = "Security";
        }
    }

    // Opens CustomPermissionActivity with the maker's auto-start screen as the PACKAGE extra and
    // its label as APPNAME. On other makers the component is null and the label is whatever
    // detectAutoStartLabel left.
    public static void openAutoStartSettings(Context context) {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equals("Xiaomi")) {
            autoStartComponent = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            autoStartLabel = "Security";
        }
        if (manufacturer.equals("asus")) {
            autoStartComponent = new ComponentName("com.asus.mobilemanager", "com.asus.mobilemanager.autostart.AutoStartActivity");
            autoStartLabel = "Auto-start Manager";
        }
        Intent intent = new Intent(context, CustomPermissionActivity.class);
        intent.putExtra("PACKAGE", autoStartComponent);
        intent.putExtra("APPNAME", autoStartLabel);
        context.startActivity(intent);
    }

    // Walks every launcher activity and compares its display label with label. In any mode other
    // than 1, the first match decides: true if its package has a launch intent. In mode 1, each
    // match is started and the loop continues, so the result is false; with no match the result is
    // false in every mode.
    public static boolean launchAppByLabel(String label, int mode, Context context) {
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            // loadLabel gives the label in the device's current language, so a fixed label such as
            // Security only matches in that language.
            if (resolveInfo.loadLabel(context.getPackageManager()).equals(label)) {
                Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(resolveInfo.activityInfo.applicationInfo.packageName);
                if (mode != 1) {
                    return launchIntentForPackage != null;
                }
                context.startActivity(launchIntentForPackage);
            }
        }
        return false;
    }

    // Copies the file into the save folder under its own name and returns true on success. Any
    // exception is logged and reported as false.
    public static boolean copyFile(String path) {
        try {
            FileUtils.copyFileToDirectory(new File(path), getSaveDir());
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    // Saves an image status unless a file with the same name is already in the save folder; in
    // that case only a toast appears. The check uses the name alone. execute must be called from
    // the main thread.
    public static void saveImage(ImageItem imageItem, Context context) {
        Log.d("myFilName", imageItem.toString());
        if (isAlreadySaved(imageItem.fileName)) {
            Toast.makeText(context, R.string.already_downloaded_status, Toast.LENGTH_SHORT).show();
        } else {
            new SaveStatusTask(context, imageItem).execute(new Void[0]);
        }
    }

    // Builds the path of a hidden .Statuses folder under primary external storage without checking
    // that it exists.
    public static File getStatusesDir() {
        return new File(Environment.getExternalStorageDirectory() + File.separator + "WhatsApp" + File.separator + "Media" + File.separator + ".Statuses");
    }


    // Classifies by file-name extension through URLConnection's type map, without reading the
    // content. For example, photo.jpg maps to image/jpeg and returns true, while a name with no
    // known extension maps to null and returns false.
    public static boolean isImage(String path) {
        String guessContentTypeFromName = URLConnection.guessContentTypeFromName(path);
        return guessContentTypeFromName != null && guessContentTypeFromName.startsWith("image");
    }

    // Same extension lookup as isImage, true when the guessed type starts with video.
    public static boolean isVideo(String path) {
        String guessContentTypeFromName = URLConnection.guessContentTypeFromName(path);
        return guessContentTypeFromName != null && guessContentTypeFromName.startsWith("video");
    }


    // A folder that is missing or cannot be read lists as empty.
    private static File[] listFiles(File dir, FileFilter filter) {
        // A null filter accepts every entry, subfolders included.
        File[] files = dir == null ? null : dir.listFiles(filter);
        return files == null ? new File[0] : files;
    }

    // Returns a fixed subfolder of Pictures on primary external storage, creating it and any
    // missing parents as needed. Returns null when the folder is absent and cannot be created, so
    // callers must handle null. saveDir is rebuilt on every call.
    public static File getSaveDir() {
        try {
            saveDir = new File(new File(Environment.getExternalStorageDirectory(), "Pictures"), "SWS");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The checks short-circuit, so mkdirs runs only when nothing exists at the path yet.
        if (saveDir.exists() || saveDir.isDirectory() || saveDir.mkdirs()) {
            return saveDir;
        }
        return null;
    }

    // True when the save folder already holds a file with exactly this name; any exception counts
    // as not saved.
    public static boolean isAlreadySaved(String fileName) {
        try {
            File file = new File(getSaveDir() + File.separator + fileName);
            Log.d("myFile", file.getAbsolutePath());
            return file.exists();
        } catch (Exception exception) {
            return false;
        }
    }

    // Video counterpart of saveImage: same name check and toast, with SaveVideoTask doing the
    // copy.
    public static void saveVideo(StatusVideoItem statusVideoItem, Context context) {
        Log.d("myFilName", statusVideoItem.toString());
        if (isAlreadySaved(statusVideoItem.fileName)) {
            Toast.makeText(context, R.string.already_downloaded_status, Toast.LENGTH_SHORT).show();
        } else {
            new SaveVideoTask(context, statusVideoItem).execute(new Void[0]);
        }
    }

    // Reads the allow_permission preference, false if it was never stored, and keeps the
    // preferences instance in the static prefs field.
    public static boolean isPermissionAllowed(Context context) {
        prefs = AppPreferences.getInstance(context);
        return prefs.getBoolean("allow_permission", false);
    }


}
