/*
 * Completion callback for the media scan of each copied video; it holds the saving task and
 * ignores the reported path and URI.
 */
package com.example.sws;

import android.media.MediaScannerConnection;
import android.net.Uri;

class VideoScanListener implements MediaScannerConnection.OnScanCompletedListener{
	final SaveVideosTask owner;

	VideoScanListener(SaveVideosTask owner) {
		this.owner = owner;
	}

	@Override
	public void onScanCompleted(String s, Uri uri) {

	}
}
