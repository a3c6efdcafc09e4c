package com.example.sws;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

/**
 * "Got it" records that the user was shown the way (allow_permission, which keeps the screen
 * from coming back), opens the auto-start screen named by the PACKAGE extra and closes this one.
 */
class CustomPermissionClickListener implements View.OnClickListener {

	final CustomPermissionActivity activity;

	CustomPermissionClickListener(CustomPermissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.prefs.putBoolean("allow_permission", true);
		ComponentName component = activity.getIntent().getParcelableExtra("PACKAGE");
		activity.startActivity(new Intent().setComponent(component));
		activity.finish();
	}
}
