/*
 * Dialog button handler that hands the retry to SettingActivity.openUsageAccessSettings; the
 * dialog and button index are not used.
 */
package com.example.sws;

import android.content.DialogInterface;

/**
 * Opens the usage access settings.
 */
class SettingRetryListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingRetryListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.openUsageAccessSettings();
    }
}
