package com.example.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.example.custom.LoadingDialog;
import com.example.model.ImageItem;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

/**
 * Copies an image into the save folder off the main thread and shows a non-cancelable dialog until
 * shortly after the copy ends.
 */
class SaveStatusTask extends AsyncTask {
   private final Context context;
   private final ImageItem item;
   LoadingDialog progressDialog;

   SaveStatusTask(Context context, ImageItem imageItem) {
      this.context = context;
      this.item = imageItem;
   }

   protected Boolean download(Void... voidArr) {
      return Boolean.valueOf(StatusUtils.copyFile(this.item.path));
   }

   protected void showResult(Boolean bool) {
      super.onPostExecute(bool);
      // The scan runs even when the copy failed, on the path the copy would have produced.
      MediaScannerConnection.scanFile(this.context, new String[]{StatusUtils.getSaveDir() + "/" + this.item.fileName}, null, new ScanCompletedListener(this));
      // The dialog closes 500 ms after the result arrives, not when the scan completes.
      new Handler().postDelayed(new DismissDialogRunnable(this), 500);
      if (bool.booleanValue()) {
         Toast.makeText(this.context, R.string.status_saved_successfully, 0).show();
      } else {
         Toast.makeText(this.context, R.string.failed_to_save, 0).show();
      }
   }

   protected Object doInBackground(Object... objArr) {
      return download((Void[]) objArr);
   }

   protected void onPostExecute(Object obj) {
      showResult((Boolean) obj);
   }

   protected void onPreExecute() {
      super.onPreExecute();
      this.progressDialog = new LoadingDialog(this.context, "Downloading");
      this.progressDialog.setCancelable(false);
      this.progressDialog.show();
   }
}
