/*
 * Timer task that CheckWhatsappService runs every 400 ms. While "key_is_allow_direct" is true, it
 * asks the service for the foreground app through running tasks up to KITKAT and through usage
 * stats from LOLLIPOP on. The flag is read on every tick.
 */
package com.example.utils;

import android.os.Build;

import java.util.TimerTask;

class WhatsappCheckTask extends TimerTask {
    final CheckWhatsappService service;

    WhatsappCheckTask(CheckWhatsappService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.prefs.getBoolean("key_is_allow_direct", false)) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                service.checkRunningTasks();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                service.checkUsageStats();
            }
        }
    }
}
