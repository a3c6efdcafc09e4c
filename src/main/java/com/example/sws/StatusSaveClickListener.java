/*
 * Saves the status shown on the StatusDetails pager's current page, reading the item at the pager
 * index from the list that matches statusType.
 */
package com.example.sws;

import android.view.View;

import com.example.model.ImageItem;
import com.example.model.StatusVideoItem;
import com.example.utils.StatusUtils;

/**
 * Saves the status on the current page of StatusDetails.
 */
class StatusSaveClickListener implements View.OnClickListener {

    final StatusDetails details;

    StatusSaveClickListener(StatusDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View view) {
        int current = details.statusPager.getCurrentItem();
        // Any other statusType saves nothing; the match ignores case, so "Video" also saves from
        // videoList.
        if (details.statusType.equalsIgnoreCase("image")) {
            StatusUtils.saveImage((ImageItem) details.imageList.get(current), details);
        } else if (details.statusType.equalsIgnoreCase("video")) {
            StatusUtils.saveVideo((StatusVideoItem) details.videoList.get(current), details);
        }
    }
}
