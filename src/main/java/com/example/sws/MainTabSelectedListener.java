package com.example.sws;

import android.support.design.widget.TabLayout;

/**
 * Moves the MainActivity pager to the tab just selected; unselect and reselect are ignored.
 */
class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final MainActivity activity;

    MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
