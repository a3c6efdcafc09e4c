package com.example.sws;

/**
 * The third fade leads to the last image.
 */
class SplashImageAnimationListener extends SplashLogoAnimationListener {

    SplashImageAnimationListener(SplashScreen splash) {
        super(splash, splash.image4, splash.alpha4Animation);
    }
}
