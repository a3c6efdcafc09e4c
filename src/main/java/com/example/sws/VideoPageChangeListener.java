package com.example.sws;

import android.support.v4.view.ViewPager;
import android.widget.VideoView;

/**
 * Keeps details.index in step with the pager, and for videos stops the old player and starts the
 * new one.
 */
class VideoPageChangeListener implements ViewPager.OnPageChangeListener {

    final SavedDetails details;
    private VideoView currentVideo;

    VideoPageChangeListener(SavedDetails details) {
        this.details =details;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if(details.type.equalsIgnoreCase("image")){
            details.index = position;
        }else if(details.type.equalsIgnoreCase("video")){

            // the previously shown video sits on the neighbouring page
            if(position < details.index){
                // Swiping back means the old video lies one page to the right; swiping forward,
                // one to the left.
                currentVideo = (VideoView)details.pager.findViewWithTag("videoview"+(details.pager.getCurrentItem()+1));
            }else{
                currentVideo = (VideoView)details.pager.findViewWithTag("videoview"+(details.pager.getCurrentItem()-1));
            }

            // Right after a delete sets a new adapter, these pages may not be built yet: the page
            // built later at details.index starts its video once prepared.
            if(currentVideo != null && currentVideo.isPlaying()){
                currentVideo.stopPlayback();
            }

            VideoView videoView = (VideoView) details.pager.findViewWithTag("videoview"+details.pager.getCurrentItem());
            if(videoView != null){
                videoView.setVideoPath(details.videos.get(position).path);
                videoView.start();
            }
            // Stores the new position so the next swipe can tell its direction by comparing
            // against it.
            details.index = details.pager.getCurrentItem();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
