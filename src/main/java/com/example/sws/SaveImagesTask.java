/*
 * Work follows the AsyncTask order. onPreExecute shows a non-cancelable loading dialog on the UI
 * thread, and doInBackground runs saveImages on a worker thread. onPostExecute, back on the UI
 * thread, hands the result to showResult, which toasts, clears the selection and starts
 * MainActivity. The dialog is closed one second after the result by DismissImageDialog.
 */
package com.example.sws;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.example.custom.LoadingDialog;
import com.example.utils.StatusLists;
import com.example.utils.StatusUtils;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

/**
 * Copies every file in StatusLists.selectedImages to the save directory off the UI thread, then
 * clears the list and restarts MainActivity on the images tab.
 */
class SaveImagesTask extends AsyncTask<Void, Void, Boolean> {
	final MainActivity activity;
	/**
	 * Created in onPreExecute; DismissImageDialog reads it later through this field to close it.
	 */
	LoadingDialog progressDialog;
	/**
	 * Overwritten on each loop pass with the save directory, a slash and the item's file name; it
	 * is used only as the path to scan.
	 */
	String filePath;

	SaveImagesTask(MainActivity activity){
		this.activity= activity;
	}

	@Override
	protected Boolean doInBackground(Void... v){
		return saveImages(v);
	}

	@Override
	protected void onPostExecute(Boolean b){
		showResult(b);
	}

	protected Boolean saveImages(Void... v){

		// An empty selection copies nothing and posts a toast, yet still returns true, so
		// showResult also shows the success toast and restarts MainActivity.
		if(StatusLists.selectedImages.size()>0) {
			for (int i = 0; i < StatusLists.selectedImages.size(); i++) {
				filePath = StatusUtils.getSaveDir()+"/"+StatusLists.selectedImages.get(i).fileName;
				// copyFile receives only the source path; filePath is built separately for the
				// scan.
				StatusUtils.copyFile(StatusLists.selectedImages.get(i).path);

				MediaScannerConnection.scanFile(activity, new String[]{filePath}, null,
						new ImageScanListener(this));
			}
		}
		else{
			// runs on a worker thread, so the toast has to be posted to the UI thread
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, "Please select image", Toast.LENGTH_LONG).show();
				}
			});
		}
		return true;
	}
	@Override
	protected void onPreExecute(){
		super.onPreExecute();

		progressDialog = new LoadingDialog(activity, "Downloading");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	protected void showResult(Boolean b){
		// The base onPostExecute is called here because showResult is what the override delegates
		// to.
		super.onPostExecute(b);

		// The Handler is created on the UI thread, so the dismiss runs there 1000 ms later.
		new Handler().postDelayed(new DismissImageDialog(this),1000);
		if(b){
			Toast.makeText(activity, R.string.status_saved_successfully, Toast.LENGTH_SHORT).show();
		}
		else{
			Toast.makeText(activity, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
		}

		// Cleared only after the worker loop has finished, so the loop never sees the list shrink.
		StatusLists.selectedImages.clear();

		Intent i = new Intent(activity, MainActivity.class);
		// KEY is 0 here and 1 in SaveVideosTask.
		i.putExtra("KEY", 0);
		i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		activity.startActivity(i);
	}
}
