/*
 * Callback for the media scan of each copied image; it holds the saving task and ignores the
 * reported path and URI.
 */
package com.example.sws;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ImageScanListener implements MediaScannerConnection.OnScanCompletedListener{
	final SaveImagesTask owner;

	ImageScanListener(SaveImagesTask owner) {
		this.owner = owner;
	}

	@Override
	public void onScanCompleted(String s, Uri uri) {

	}
}
