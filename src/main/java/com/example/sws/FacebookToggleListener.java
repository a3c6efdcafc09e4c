package com.example.sws;

import android.view.View;

/**
 * A tap flips whether the bubble also shows over Facebook.
 */
class FacebookToggleListener implements View.OnClickListener {

    final SettingActivity activity;

    FacebookToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggle("key_is_allow_facebook", activity.facebookView);
    }
}
