/*
 * Starts a page's VideoView once its media player is prepared. SavedStatusPagerAdapter attaches it
 * only to the page at details.index, so that page plays without a swipe.
 */
package com.example.sws;

import android.media.MediaPlayer;
import android.support.v4.view.PagerAdapter;
import android.widget.VideoView;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener{

    final PagerAdapter owner;
    private final VideoView view;

    VideoPreparedListener(PagerAdapter adapter, VideoView v) {

        owner = adapter;
        view = v;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        view.start();
    }
}
