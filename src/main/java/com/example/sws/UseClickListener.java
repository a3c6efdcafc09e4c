package com.example.sws;

import android.view.View;

/**
 * The "use" button on the details screen of a saved image; it opens the "Set as" chooser
 * through SavedDetails.shareStatus.
 */
class UseClickListener implements View.OnClickListener {


	final SavedDetails details;

	UseClickListener(SavedDetails details) {
        this.details = details;
	}

	@Override
	public void onClick(View view) {
        details.shareStatus();
	}
}
