package com.example.sws;

import android.content.DialogInterface;

/**
 * OK on the exit dialog leaves the app.
 */
class StatusExitListener implements DialogInterface.OnClickListener {

    final StatusStart start;

    StatusExitListener(StatusStart start) {
        this.start = start;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        start.finish();
    }
}
