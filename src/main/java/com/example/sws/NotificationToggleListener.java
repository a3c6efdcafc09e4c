package com.example.sws;

import android.content.Intent;

import com.example.utils.CheckNotificationService;
import com.example.utils.CropView;
import com.example.utils.ViewChangeListener;

/**
 * Flips the notification setting when the row's ripple ends; turning it on starts the service
 * that posts a notification for new statuses.
 */
class NotificationToggleListener implements ViewChangeListener {

    final SettingActivity activity;

    NotificationToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewChanged(CropView cropView) {
        if (activity.toggle("key_is_allow_notification", activity.notificationHeadingView)) {
            activity.startService(new Intent(activity, CheckNotificationService.class));
        }
    }
}
