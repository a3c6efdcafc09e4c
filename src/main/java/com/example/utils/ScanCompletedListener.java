/*
 * Media-scan completion callback for a save task; it keeps the task but does nothing when the scan
 * finishes.
 */
package com.example.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
   final SaveStatusTask task;

   ScanCompletedListener(SaveStatusTask saveStatusTask) {
      this.task = saveStatusTask;
   }

   public void onScanCompleted(String path, Uri uri) {
   }
}
