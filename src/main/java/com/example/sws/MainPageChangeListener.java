package com.example.sws;

import android.support.design.widget.TabLayout;

/**
 * Selects the MainActivity tab of the page swiped to.
 */
class MainPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {

    MainPageChangeListener(MainActivity activity) {
        super(activity.tabLayout);
    }
}
