package com.example.sws;

import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * Starts the video as soon as it is prepared.
 */
class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener{

    final StatusPagerAdapter2 owner;
    private final VideoView view;

    VideoPreparedListener2(StatusPagerAdapter2 adapter, VideoView v) {

        owner = adapter;
        view = v;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        view.start();
    }
}
