package com.example.sws;

import android.view.View;

/**
 * A tap flips whether the bubble also shows over Hike.
 */
class HikeToggleListener implements View.OnClickListener {

    final SettingActivity activity;

    HikeToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggle("key_is_allow_hike", activity.hikeView);
    }
}
