/*
 * Dialog button handler that sends the user to the system screen for drawing over other apps,
 * pointed at this app by a "package:" URI built from the activity's own package name.
 */
package com.example.sws;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system screen that lets this app draw over other apps.
 */
class SettingOverlayListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingOverlayListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
