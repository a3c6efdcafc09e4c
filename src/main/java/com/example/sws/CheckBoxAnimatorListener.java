package com.example.sws;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the entry animation ends, shows the tutorial switch turned on.
 */
class CheckBoxAnimatorListener extends AnimatorListenerAdapter {

	final CustomPermissionActivity activity;

	CheckBoxAnimatorListener(CustomPermissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.switchTutorial.setChecked(true);
	}
}
