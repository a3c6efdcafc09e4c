/*
 * Copies one status file into the save folder off the main thread while a non-cancellable loading
 * dialog is shown. onPreExecute creates and shows the dialog, doInBackground hands the item's path
 * to StatusUtils.copyFile, and onPostExecute passes the Boolean result to showResult. showResult
 * asks the media scanner to index the copy, shows a success or failure toast and dismisses the
 * dialog 500 ms later through DismissDialogRunnable, which reads the shared progressDialog field.
 */
package com.example.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.example.custom.LoadingDialog;
import com.example.model.ImageItem;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

class SaveStatusTask extends AsyncTask {
   private final Context context;
   private final ImageItem item;
   LoadingDialog progressDialog;

   SaveStatusTask(Context context, ImageItem imageItem) {
      this.context = context;
      this.item = imageItem;
   }

   protected Boolean download(Void... params) {
      return StatusUtils.copyFile(this.item.path);
   }

   protected void showResult(Boolean saved) {
      super.onPostExecute(saved);
      // The scan path is the save folder plus the item's file name, which is where copyFile puts
      // the copy; the scan is requested whether or not the copy succeeded.
      MediaScannerConnection.scanFile(this.context, new String[]{StatusUtils.getSaveDir() + "/" + this.item.fileName}, null, new ScanCompletedListener(this));
      new Handler().postDelayed(new DismissDialogRunnable(this), 500);
      if (saved) {
         Toast.makeText(this.context, R.string.status_saved_successfully, Toast.LENGTH_SHORT).show();
      } else {
         Toast.makeText(this.context, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
      }
   }

   protected Object doInBackground(Object... params) {
      return download((Void[]) params);
   }

   protected void onPostExecute(Object result) {
      showResult((Boolean) result);
   }

   protected void onPreExecute() {
      super.onPreExecute();
      this.progressDialog = new LoadingDialog(this.context, "Downloading");
      this.progressDialog.setCancelable(false);
      this.progressDialog.show();
   }
}
