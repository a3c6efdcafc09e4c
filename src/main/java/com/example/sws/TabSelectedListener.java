/*
 * Keeps SavedStory's view pager in step with its tabs: selecting a tab moves the pager to that
 * tab's position, while unselect and reselect do nothing.
 */
package com.example.sws;

import android.support.design.widget.TabLayout;

class TabSelectedListener implements TabLayout.OnTabSelectedListener{


    final SavedStory story;

    TabSelectedListener(SavedStory story) {
        this.story = story;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        story.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
