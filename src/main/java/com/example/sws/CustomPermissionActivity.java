/*
 * Shows a full-screen explanatory screen that the user can leave only through the "got it" button,
 * because back presses are ignored. onCreate makes the system bars translucent on KitKat and
 * later, inflates the layout, binds the views and applies the shared typeface. It then wires the
 * button to CustomPermissionClickListener and starts the entry animation. startAnimations hides
 * the hand image, name text and switch, and pushes the hand down and to the left. After a delay it
 * fades all three in while sliding the hand back, and CheckBoxAnimatorListener is attached to the
 * set.
 */
package com.example.sws;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.utils.AppPreferences;
import com.example.utils.TypefaceHelper;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

public class CustomPermissionActivity extends AppCompatActivity {

	private TextView messageText;
	private TextView nameText;
	private TextView infoText;
	Button gotItButton;
	ImageView handImage;
	SwitchCompat switchTutorial;

	private AnimatorSet animatorSet;
	AppPreferences prefs;
	ComponentName componentName = null;
	String targetName = "";

	/**
	 * Converts density-independent pixels to whole pixels, adding 0.5 so the cast rounds to the
	 * nearest value instead of truncating; at density 2.0, 125dp gives 250.5, which becomes 250.
	 */
	public static int dpToPx(final Context context, final float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	private void startAnimations() {

		// The views start invisible so the delayed fade-in reveals them, and they stay hidden
		// through the 700 ms start delay.
		switchTutorial.setAlpha(0);
		handImage.setAlpha(0);
		nameText.setAlpha(0);

		int translatePx = dpToPx(this, 125);

		// The hand begins one offset below and half an offset left of its laid-out spot; with 250
		// px the shift is 250 down and 125 left, and integer division drops any odd half pixel.
		handImage.setTranslationY(translatePx);
		handImage.setTranslationX(-translatePx / 2);

		ObjectAnimator fadein1 = ObjectAnimator.ofFloat(handImage, "alpha", 1);
		ObjectAnimator fadein2 = ObjectAnimator.ofFloat(nameText, "alpha", 1);
		ObjectAnimator fadein3 = ObjectAnimator.ofFloat(switchTutorial, "alpha", 1);

		fadein1.setDuration(250);
		fadein2.setDuration(250);
		fadein3.setDuration(250);

		// Animating translation to 0 returns the hand to its layout position over 600 ms, against
		// the 250 ms fades, so the hand keeps moving after it is fully visible.
		ObjectAnimator translatey1 = ObjectAnimator.ofFloat(handImage, "translationY", 0F);
		ObjectAnimator translatex1 = ObjectAnimator.ofFloat(handImage, "translationX", 0F);

		translatey1.setDuration(600);
		translatex1.setDuration(600);

		// Every animator in the set shares the one 700 ms start delay, so they all begin together
		// once it ends.
		animatorSet = new AnimatorSet();
		animatorSet.playTogether(fadein3, fadein2, fadein1, translatey1, translatex1);
		animatorSet.setStartDelay(700);
		animatorSet.addListener(new CheckBoxAnimatorListener(this));
		animatorSet.start();

	}

	/**
	 * Left empty so the back key cannot dismiss this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window w = getWindow(); // in Activity's onCreate() for instance
			w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}

		setContentView(R.layout.auto_start_permission);

		prefs = AppPreferences.getInstance(this);

		switchTutorial = (SwitchCompat) findViewById(R.id.scSwitchTut);
		handImage = (ImageView) findViewById(R.id.ivImageHand);
		gotItButton = (Button) findViewById(R.id.btnGotIt);
		nameText = (TextView) findViewById(R.id.tvName);
		messageText = (TextView) findViewById(R.id.tvMsg);
		infoText = (TextView) findViewById(R.id.tvInfo);

		messageText.setTypeface(TypefaceHelper.getTypeface(
				getApplicationContext()));

		nameText.setTypeface(TypefaceHelper.getTypeface(
				getApplicationContext()));

		infoText.setTypeface(TypefaceHelper.getTypeface(
				getApplicationContext()));

		gotItButton.setTypeface(TypefaceHelper.getTypeface(
				getApplicationContext()));

		gotItButton.setOnClickListener(new CustomPermissionClickListener(this));

		startAnimations();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Passing 0 for both animations turns off the window transition when the activity pauses.
		overridePendingTransition(0, 0);
	}
}
