package com.example.utils;

import java.util.TimerTask;

/**
 * Runs each second and checks only while the notification setting is on.
 */
class NotificationCheckTask extends TimerTask {
    final CheckNotificationService service;
    private final CheckNotificationService serviceRef;

    public NotificationCheckTask(CheckNotificationService service, final CheckNotificationService serviceRef)
    {
        this.service = service;
        this.serviceRef = serviceRef;
    }


    @Override
    public void run() {
        if (service.prefs.getBoolean("key_is_allow_notification", false)) {
            service.checkNewStatuses();
        }

    }
}
