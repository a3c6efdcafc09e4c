package com.example.sws;

import android.content.Intent;

import com.example.utils.CheckWhatsappService;
import com.example.utils.OnRippleCompleteListener;
import com.example.utils.RippleView;

/**
 * Flips the direct-share setting when the row's ripple ends; turning it on starts the service
 * that shows the bubble over WhatsApp.
 */
class DirectToggleListener implements OnRippleCompleteListener {

    final SettingActivity activity;

    DirectToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        if (activity.toggle("key_is_allow_direct", activity.headingOneView)) {
            activity.startService(new Intent(activity, CheckWhatsappService.class));
        }
    }
}
