/*
 * Completion callback for the media scan that follows a video delete; it holds the confirm
 * listener and does nothing with the scanned path or URI.
 */
package com.example.sws;

import android.media.MediaScannerConnection;
import android.net.Uri;

class DeleteVideoScanListener implements MediaScannerConnection.OnScanCompletedListener{

    final ConfirmDeleteVideoListener owner;

    DeleteVideoScanListener(ConfirmDeleteVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {

    }
}
