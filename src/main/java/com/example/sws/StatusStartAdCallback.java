package com.example.sws;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

/**
 * When the home screen's interstitial closes, reloads it and opens the screen of the button that
 * showed it, as StatusStart.onClick does when no ad is loaded.
 */
class StatusStartAdCallback extends AdListener {

    final StatusStart start;

    StatusStartAdCallback(StatusStart start) {
        this.start = start;
    }

    @Override
    public void onAdClosed() {
        start.loadInterstitial();
        Class target;
        switch (start.pendingButtonId) {
            case R.id.recent:
                target = MainActivity.class;
                break;
            case R.id.saved:
                target = SavedStory.class;
                break;
            case R.id.settings:
                target = SettingActivity.class;
                break;
            default:
                target = Howtouse.class;
                break;
        }
        start.startActivity(new Intent(start, target).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        start.finish();
    }
}
