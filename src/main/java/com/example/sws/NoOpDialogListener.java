package com.example.sws;

import android.content.DialogInterface;

/**
 * Cancel on the exit dialog: the dialog closes and the user stays on the home screen.
 */
class NoOpDialogListener implements DialogInterface.OnClickListener {

    final StatusStart start;

    NoOpDialogListener(StatusStart start) {
        this.start = start;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
