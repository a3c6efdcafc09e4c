package com.example.sws;

import android.view.View;

/**
 * Back button on the details screen; it hands off to SavedDetails.goBack.
 */
class BackButtonListener implements View.OnClickListener {


	final SavedDetails details;

	BackButtonListener(SavedDetails details) {
        this.details = details;
	}

	@Override
	public void onClick(View view) {
        details.goBack();
	}
}
