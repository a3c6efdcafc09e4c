package com.example.sws;

import android.support.v4.view.ViewPager;
import android.widget.VideoView;

import com.example.model.StatusVideoItem;

/**
 * Keeps StatusDetails.position in step with the pager, and for videos stops the player of the
 * page left and starts the one of the page selected.
 */
class StatusPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final StatusDetails details;

    StatusPageChangeListener(StatusDetails details) {
        this.details = details;
    }

    @Override
    public void onPageSelected(int position) {
        if (details.statusType.equalsIgnoreCase("video")) {
            ((VideoView) details.statusPager.findViewWithTag("videoview" + details.position)).stopPlayback();

            VideoView videoView = (VideoView) details.statusPager.findViewWithTag("videoview" + position);
            videoView.setVideoPath(((StatusVideoItem) details.videoList.get(position)).path);
            videoView.start();
        }
        details.position = position;
    }
}
