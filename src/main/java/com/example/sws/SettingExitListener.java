package com.example.sws;

import android.content.DialogInterface;

/**
 * Exit on the overlay dialog leaves settings as back does.
 */
class SettingExitListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingExitListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.onBackPressed();
    }
}
