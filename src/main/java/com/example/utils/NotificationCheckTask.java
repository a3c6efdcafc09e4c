/*
 * Timer task that CheckNotificationService runs every second. It scans only while
 * "key_is_allow_notification" is true, and it reads the flag on every tick, so changing it takes
 * effect without a restart.
 */
package com.example.utils;

import java.util.TimerTask;

class NotificationCheckTask extends TimerTask {
    final CheckNotificationService service;

    public NotificationCheckTask(CheckNotificationService service)
    {
        this.service = service;
    }


    @Override
    public void run() {
        if (service.prefs.getBoolean("key_is_allow_notification", false)) {
            service.checkNewStatuses();
        }

    }
}
