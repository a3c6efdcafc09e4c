/*
 * Posted with a delay after images are saved, this closes the task's loading dialog if it is still
 * showing.
 */
package com.example.sws;

class DismissImageDialog implements Runnable {
	final SaveImagesTask owner;

	DismissImageDialog(SaveImagesTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}
	}
}
