/*
 * Cancel button of the image delete dialog: onClick does nothing, so the dialog closes and the
 * file and list stay untouched.
 */
package com.example.sws;

import android.content.DialogInterface;

class DeleteImageCancelListener implements DialogInterface.OnClickListener{

    final DeleteClickListener owner;

    DeleteImageCancelListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
