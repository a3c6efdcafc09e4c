/*
 * Completion callback for the media scan started after an image is deleted; it keeps its confirm
 * listener and ignores the path and URI it receives.
 */
package com.example.sws;

import android.media.MediaScannerConnection;
import android.net.Uri;

class DeleteImageScanListener implements MediaScannerConnection.OnScanCompletedListener{

    final ConfirmDeleteImageListener owner;

    DeleteImageScanListener(ConfirmDeleteImageListener owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {

    }
}
