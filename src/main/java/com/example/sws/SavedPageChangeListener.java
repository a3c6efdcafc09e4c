package com.example.sws;

import android.support.design.widget.TabLayout;

/**
 * Selects the SavedStory tab of the page swiped to.
 */
class SavedPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {

    SavedPageChangeListener(SavedStory story) {
        super(story.tabLayout);
    }
}
