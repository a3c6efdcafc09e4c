package com.example.sws;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.widget.Toast;

import com.example.model.SavedImageItem;
import com.example.utils.StatusLists;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes the saved images selected in StatusLists.selectedSavedImages off the UI thread and
 * rescans them, then clears the selection and reopens SavedStory on the images tab, as
 * SaveImagesTask does for saving.
 */
class DeleteImagesTask extends AsyncTask<Void, Void, Void> {
	final SavedStory story;
	private final ArrayList<?> selection;
	private final int tab;
	/**
	 * The selected files, taken on the UI thread when the task is made.
	 */
	final ArrayList<String> paths = new ArrayList<String>();

	DeleteImagesTask(SavedStory story) {
		this(story, StatusLists.selectedSavedImages, 0);
		for (SavedImageItem item : StatusLists.selectedSavedImages) {
			paths.add(item.path);
		}
	}

	DeleteImagesTask(SavedStory story, ArrayList<?> selection, int tab) {
		this.story = story;
		this.selection = selection;
		this.tab = tab;
	}

	@Override
	protected Void doInBackground(Void... v) {
		for (String path : paths) {
			new File(path).delete();
		}
		// Rescanning the removed paths drops them from gallery apps.
		MediaScannerConnection.scanFile(story, paths.toArray(new String[0]), null, null);
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		Toast.makeText(story, R.string.status_deleted_successfully, Toast.LENGTH_SHORT).show();
		selection.clear();

		Intent i = new Intent(story, SavedStory.class);
		// KEY picks the tab SavedStory opens on: 0 images, 1 videos.
		i.putExtra("KEY", tab);
		i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		story.startActivity(i);
	}
}
