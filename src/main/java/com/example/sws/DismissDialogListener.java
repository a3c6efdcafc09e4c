package com.example.sws;

import android.view.View;

/**
 * OK on the how-to dialog closes it.
 */
class DismissDialogListener implements View.OnClickListener {

    final StatusStart start;

    DismissDialogListener(StatusStart start) {
        this.start = start;
    }

    @Override
    public void onClick(View view) {
        start.howToDialog.dismiss();
    }
}
