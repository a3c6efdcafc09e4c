package com.example.sws;

import android.content.Intent;

import com.example.utils.CheckNotificationService;
import com.example.utils.OnRippleCompleteListener;
import com.example.utils.RippleView;

/**
 * Flips the notification setting when the row's ripple ends; turning it on starts the service
 * that posts a notification for new statuses.
 */
class NotificationToggleListener implements OnRippleCompleteListener {

    final SettingActivity activity;

    NotificationToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        if (activity.toggle("key_is_allow_notification", activity.notificationHeadingView)) {
            activity.startService(new Intent(activity, CheckNotificationService.class));
        }
    }
}
