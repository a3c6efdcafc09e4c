/*
 * Cancel button of the video delete dialog: its empty onClick just lets the dialog close without
 * deleting anything.
 */
package com.example.sws;

import android.content.DialogInterface;

class DeleteVideoCancelListener implements DialogInterface.OnClickListener{

    final DeleteClickListener owner;

    DeleteVideoCancelListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
