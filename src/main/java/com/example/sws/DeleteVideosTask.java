package com.example.sws;

import com.example.model.SavedVideoItem;
import com.example.utils.StatusLists;

/**
 * Deletes the saved videos selected in StatusLists.selectedSavedVideos as DeleteImagesTask deletes
 * images, and reopens SavedStory on the videos tab.
 */
class DeleteVideosTask extends DeleteImagesTask {

	DeleteVideosTask(SavedStory story) {
		super(story, StatusLists.selectedSavedVideos, 1);
		for (SavedVideoItem item : StatusLists.selectedSavedVideos) {
			paths.add(item.path);
		}
	}
}
