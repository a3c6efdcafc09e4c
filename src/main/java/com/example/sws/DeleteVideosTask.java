package com.example.sws;

import com.example.model.SavedVideoItem;
import com.example.utils.StatusLists;

/**
 * Deletes the saved videos selected in StatusLists.selectedItems as DeleteImagesTask deletes
 * images, and reopens SavedStory on the videos tab.
 */
class DeleteVideosTask extends DeleteImagesTask {

	DeleteVideosTask(SavedStory story) {
		super(story, StatusLists.selectedItems, 1);
		for (SavedVideoItem item : StatusLists.selectedItems) {
			paths.add(item.path);
		}
	}
}
