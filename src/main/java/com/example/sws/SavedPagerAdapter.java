/*
 * Supplies the saved-statuses pager with two pages, making a new images or videos fragment, each
 * given 6, whenever the FragmentPagerAdapter asks for a position.
 */
package com.example.sws;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.fragment.ImagesFragment;
import com.example.fragment.VideosFragment;

/**
 * The two pages of saved statuses (type 6): images at position 0, videos at 1.
 */
public class SavedPagerAdapter extends FragmentPagerAdapter {

    final SavedStory story;

    public SavedPagerAdapter(SavedStory story, FragmentManager fm) {
        super(fm);
        this.story = story;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the videos page, so with a count of 2 position 1 is
        // videos.
        return position == 0 ? new ImagesFragment(6) : new VideosFragment(6);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
