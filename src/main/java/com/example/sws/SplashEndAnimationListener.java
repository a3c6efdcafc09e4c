package com.example.sws;

import android.view.animation.Animation;

/**
 * After the last fade, shows the interstitial when one is loaded (SplashAdCallback then moves on
 * when it closes), or else goes straight on to StatusStart.
 */
class SplashEndAnimationListener implements Animation.AnimationListener {

    final SplashScreen splash;

    SplashEndAnimationListener(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (splash.interstitialAd.isLoaded()) {
            splash.interstitialAd.show();
        } else {
            splash.goToStatusStart();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
