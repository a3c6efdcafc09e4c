/*
 * Full-screen splash that starts loading an interstitial ad and plays a fade sequence over four
 * images. onCreate requests the no-title feature before setContentView, then prepares the ad,
 * binds the images and starts the first animation. Each stage's end is handled by the listener
 * attached to its animation, and goToStatusStart and requestAdAndShow are package-visible final
 * helpers that move on to StatusStart and reload the ad.
 */
package com.example.sws;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

@TargetApi(Build.VERSION_CODES.DONUT)
public class SplashScreen extends Activity {

    private Animation alpha1Animation;
    int adShown = 0;
    Animation alpha2Animation;
    Animation alpha3Animation;
    Animation alpha4Animation;
    InterstitialAd interstitialAd;
    private ImageView image1;
    ImageView image2, image3, image4;

    private void bindImages(){

        image1 = (ImageView) findViewById(R.id.ivImg1);
        image2 = (ImageView) findViewById(R.id.ivImg2);
        image3 = (ImageView) findViewById(R.id.ivImg3);
        image4 = (ImageView) findViewById(R.id.ivImg4);

    }
    private void startSplash(){

        startAnimations();

    }
    /**
     * Loads all four animations but starts only alpha1Animation on image1, making that image
     * visible first; the other three get listeners here and are not started by this method.
     */
    private void startAnimations(){

        alpha1Animation = AnimationUtils.loadAnimation(this, R.anim.alpha_1);
        alpha2Animation = AnimationUtils.loadAnimation(this, R.anim.alpha_2);
        alpha3Animation = AnimationUtils.loadAnimation(this,R.anim.alpha_3);
        alpha4Animation = AnimationUtils.loadAnimation(this,R.anim.alpha_4);

        image1.setVisibility(View.VISIBLE);
        image1.startAnimation(alpha1Animation);
        alpha1Animation.setAnimationListener(new SplashLogoAnimationListener(this));
        alpha2Animation.setAnimationListener(new SplashTextAnimationListener(this));
        alpha3Animation.setAnimationListener(new SplashImageAnimationListener(this));
        alpha4Animation.setAnimationListener(new SplashEndAnimationListener(this));

    }


    /**
     * Starts StatusStart and finishes this activity: the splash is not needed once home is shown.
     */
    final void goToStatusStart(){
        Intent intent = new Intent(SplashScreen.this, StatusStart.class);
        startActivity(intent);
        finish();
    }

    private void loadInterstitial(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_inter));
        AdRequest ad = new AdRequest.Builder().build();
        interstitialAd.loadAd(ad);

        interstitialAd.setAdListener(new SplashAdCallback(this));

    }

    /**
     * Issues a fresh load on the existing interstitialAd and shows nothing itself;
     * loadInterstitial must already have created the ad.
     */
    final void requestAdAndShow(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // A window feature is only accepted before content is set, so this must stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_layout);
        loadInterstitial();
        bindImages();
        startSplash();


    }
    @Override
    protected void onDestroy() {
        // System.gc is only a hint the runtime may ignore; FLAG_KEEP_SCREEN_ON is cleared here and
        // again in onStop.
        System.gc();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

}
