package com.example.sws;

/**
 * Exit on the usage access dialog leaves settings as back does.
 */
class SettingCloseListener extends SettingExitListener {

    SettingCloseListener(SettingActivity activity) {
        super(activity);
    }
}
