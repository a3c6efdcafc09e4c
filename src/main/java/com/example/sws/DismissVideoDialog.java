/*
 * Run a second after videos are saved, this dismisses the task's loading dialog, but only while it
 * is still showing.
 */
package com.example.sws;

class DismissVideoDialog implements Runnable {

    final SaveVideosTask owner;

    DismissVideoDialog(SaveVideosTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
    }
}
