package com.example.sws;

import android.content.Intent;

import com.example.utils.CheckWhatsappService;
import com.example.utils.CropView;
import com.example.utils.ViewChangeListener;

/**
 * Flips the direct-share setting when the row's ripple ends; turning it on starts the service
 * that shows the bubble over WhatsApp.
 */
class DirectToggleListener implements ViewChangeListener {

    final SettingActivity activity;

    DirectToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewChanged(CropView cropView) {
        if (activity.toggle("key_is_allow_direct", activity.headingOneView)) {
            activity.startService(new Intent(activity, CheckWhatsappService.class));
        }
    }
}
