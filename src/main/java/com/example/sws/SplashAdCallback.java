package com.example.sws;

import com.google.android.gms.ads.AdListener;

/**
 * When the splash interstitial closes, requests the next one and goes on to StatusStart.
 */
class SplashAdCallback extends AdListener {

    final SplashScreen splash;

    SplashAdCallback(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void onAdClosed() {
        splash.requestAdAndShow();
        splash.goToStatusStart();
    }
}
