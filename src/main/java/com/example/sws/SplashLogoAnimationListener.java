package com.example.sws;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When one splash fade ends, shows the next image and starts its fade: the logo's fade leads to
 * the second image.
 */
class SplashLogoAnimationListener implements Animation.AnimationListener {

    final SplashScreen splash;
    private final ImageView nextImage;
    private final Animation nextAnimation;

    SplashLogoAnimationListener(SplashScreen splash) {
        this(splash, splash.image2, splash.alpha2Animation);
    }

    SplashLogoAnimationListener(SplashScreen splash, ImageView nextImage, Animation nextAnimation) {
        this.splash = splash;
        this.nextImage = nextImage;
        this.nextAnimation = nextAnimation;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        nextImage.setVisibility(View.VISIBLE);
        nextImage.startAnimation(nextAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
