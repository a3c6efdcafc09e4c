package com.example.sws;

import android.view.View;

/**
 * A tap flips whether the bubble also shows over Instagram.
 */
class InstagramToggleListener implements View.OnClickListener {

    final SettingActivity activity;

    InstagramToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggle("key_is_allow_instagram", activity.instagramView);
    }
}
