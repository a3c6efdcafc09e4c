/*
 * Saves the selected videos with the AsyncTask lifecycle. onPreExecute shows a non-cancelable
 * loading dialog, and doInBackground loops over the selection on a worker thread, copying each
 * file and asking the media scanner to index the copy. Back on the UI thread, showResult toasts,
 * clears the selection and starts MainActivity with KEY 1. DismissVideoDialog closes the dialog a
 * second later.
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
 * Copies every file in StatusLists.selectedVideos off the UI thread, then clears that list and
 * reopens MainActivity on the videos tab.
 */
class SaveVideosTask extends AsyncTask<Void, Void, Boolean> {
    final MainActivity activity;
    /**
     * Set in onPreExecute and dismissed through DismissVideoDialog, which reads this field.
     */
    LoadingDialog progressDialog;
    /**
     * Rewritten on each pass as the save directory, a slash and the file name; only the scan uses
     * it.
     */
    String filePath;

    SaveVideosTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... v) {
        return saveVideos(v);
    }

    protected Boolean saveVideos(Void... v) {

        // With an empty selection the loop is skipped and true is still returned, so the success
        // toast shows.
        for (int i = 0; i < StatusLists.selectedVideos.size(); i++) {
            filePath = StatusUtils.getSaveDir() + "/" + StatusLists.selectedVideos.get(i).fileName;
            StatusUtils.copyFile(StatusLists.selectedVideos.get(i).path);

            MediaScannerConnection.scanFile(activity, new String[]{filePath}, null,
                    new VideoScanListener(this));
        }
        // This path always returns true, so the failure toast in showResult is never reached from
        // it.
        return true;
    }


    @Override
    protected void onPostExecute(Boolean b) {
        showResult(b);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progressDialog = new LoadingDialog(activity, "Downloading");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected void showResult(Boolean b){
        // Invokes the base onPostExecute, since the override itself only forwards here.
        super.onPostExecute(b);

        // The Handler belongs to the UI thread this runs on, so the dialog closes there after 1000
        // ms.
        new Handler().postDelayed(new DismissVideoDialog(this),1000);

        if(b){
            Toast.makeText(activity, R.string.status_saved_successfully, Toast.LENGTH_SHORT).show();
        }
        else{
            Toast.makeText(activity, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
        }

        // Clearing selectedVideos drops the selection once saving has finished.
        StatusLists.selectedVideos.clear();

        Intent i = new Intent(activity, MainActivity.class);
        // KEY is 1 here, where SaveImagesTask passes 0.
        i.putExtra("KEY", 1);
        i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(i);
    }

}
