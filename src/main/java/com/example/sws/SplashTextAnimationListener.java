package com.example.sws;

/**
 * The second fade leads to the third image.
 */
class SplashTextAnimationListener extends SplashLogoAnimationListener {

    SplashTextAnimationListener(SplashScreen splash) {
        super(splash, splash.image3, splash.alpha3Animation);
    }
}
