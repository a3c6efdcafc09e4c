/*
 * Home screen with four image buttons leading to recent statuses, saved statuses, a how-to screen
 * and settings, plus a menu for rating, more apps, sharing and the privacy policy. onCreate runs
 * the storage check, creates a banner and an interstitial ad, binds the buttons with this activity
 * as their listener, styles the toolbar and starts CheckWhatsappService when its preference is on.
 * A button tap records pendingButtonId and shows the interstitial if one is loaded; otherwise it
 * opens the target screen at once and finishes. A granted result for request code 123 shows the
 * how-to dialog, creating it on first use.
 */
package com.example.sws;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.utils.AppPreferences;
import com.example.utils.CheckWhatsappService;
import com.example.utils.StatusUtils;
import com.example.utils.TypefaceHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

public class StatusStart extends AppCompatActivity implements View.OnClickListener {

    private ImageView recentButton, savedButton, howToButton, settingsButton;
    AppPreferences prefs;
    private Animation blinkAnimation;
    private InterstitialAd interstitialAd;
    Dialog howToDialog;
    /**
     * Id of the last button that passed its checks; set before the interstitial is shown and left
     * unchanged when the storage check fails.
     */
    int pendingButtonId;
    Toolbar toolbar;

    /**
     * Wraps the whole title in a CustomTypefaceSpan; SPAN_INCLUSIVE_INCLUSIVE makes text inserted
     * at either end take the font too.
     */
    private void applyMenuFont(MenuItem menuItem, Typeface typeface) {

        SpannableString styledString = new SpannableString(menuItem.getTitle());
        styledString.setSpan(new CustomTypefaceSpan("", typeface), 0, styledString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        menuItem.setTitle(styledString);

    }

    /**
     * Walks the running-service list, asking for up to Integer.MAX_VALUE entries, and compares
     * fully qualified class names; returns false when none match.
     */
    private boolean isServiceRunning(Class cls) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also assigns the prefs field. After the optional start, the flag is cleared whenever no
     * running CheckWhatsappService is listed, so once this returns it is true only if the scan
     * found the service.
     */
    private void startWhatsappService() {
        prefs = AppPreferences.getInstance(this);
        if (prefs.getBoolean("key_is_allow_direct", false)) {
            startService(new Intent(StatusStart.this,
                    CheckWhatsappService.class));
        }

        if (!isServiceRunning(CheckWhatsappService.class)) {
            prefs.putBoolean("key_is_allow_direct", false);
        }


    }

    /**
     * Needs bindViews to have set toolbar; each call also rebuilds blinkAnimation.
     */
    private void setupToolbar() {
        toolbar.setTitle("");      //setting title to empty
        toolbar.setTitleTextColor(getResources().getColor(R.color.mainscreen_text_color));
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTypeface(TypefaceHelper.getTypeface(this));
            }
        }

        setSupportActionBar(toolbar);

        // Moves vertically from 0 to 30% of the parent's height with no horizontal change;
        // one-second linear passes with infinite REVERSE repeats slide it down and back, a full
        // cycle taking two seconds.
        blinkAnimation = new TranslateAnimation(
                Animation.ABSOLUTE,
                0f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT,
                0.3f);
        blinkAnimation.setDuration(1000);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setInterpolator(new LinearInterpolator());


    }

    private void openMoreApps() {

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://search?q=pub:" + TypefaceHelper.developerName));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app",Toast.LENGTH_LONG).show();
        }
    }

    private void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Sends plain text naming the app with a store listing address built from getPackageName,
     * letting the user choose the receiving app.
     */
    private void shareApp() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Get free  " + getString(R.string.app_name) + " at here : https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.setType("text/plain");
        startActivity(shareIntent);

    }

    /**
     * Views the address held in TypefaceHelper.privacyPolicyUrl.
     */
    private void openPrivacyPolicy() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(TypefaceHelper.privacyPolicyUrl));
        startActivity(i);
    }

    /**
     * The window animation is set on the created dialog before show() so it applies on appearance;
     * OK goes to StatusExitListener, Cancel to NoOpDialogListener.
     */
    private void showExitDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyAlertDialogAppCompatStyle);

        alert.setTitle(R.string.exit);
        alert.setMessage(R.string.are_you_sure_you_want_to_exit_);
        alert.setPositiveButton(R.string.ok, new StatusExitListener(this));
        alert.setNegativeButton(R.string.cancel, new NoOpDialogListener(this));
        AlertDialog d = alert.create();
        d.getWindow().getAttributes().windowAnimations = R.style.FileDialogAnimation;
        d.show();
    }

    /**
     * Needs the layout inflated for adView. Creates the interstitial, starts its first load and
     * registers StatusStartAdCallback, which stays attached for later loads through
     * loadInterstitial.
     */
    private void setupAds() {

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_inter));
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInterstitial);

        interstitialAd.setAdListener(new StatusStartAdCallback(this));

    }

    /**
     * Reloads the existing interstitialAd; setupAds must have created it first.
     */
    final void loadInterstitial() {
        AdRequest ad = new AdRequest.Builder().build();
        interstitialAd.loadAd(ad);
    }

    /**
     * This activity handles all four buttons and dispatches on view id in onClick.
     */
    public void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recentButton = (ImageView) findViewById(R.id.recent);
        savedButton = (ImageView) findViewById(R.id.saved);
        howToButton = (ImageView) findViewById(R.id.how_to);
        settingsButton = (ImageView) findViewById(R.id.settings);

        recentButton.setOnClickListener(this);
        savedButton.setOnClickListener(this);
        howToButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);

    }

    /**
     * Back never leaves directly; it asks for confirmation through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Recent, saved and settings proceed only when StatusUtils.checkStoragePermission returns
     * true; how-to skips that check. For each accepted tap the id goes into pendingButtonId, then
     * a loaded interstitial is shown, or else the target activity starts in a new, cleared task
     * and this one finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.recent: {
                if (StatusUtils.checkStoragePermission(this)) {
                    pendingButtonId = R.id.recent;
                    // isLoaded is false while a load is pending or has failed, so the user is
                    // never held waiting for an ad.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();

                    } else {

                        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                }
                break;
            }
            case R.id.saved: {
                if (StatusUtils.checkStoragePermission(this)) {
                    pendingButtonId = R.id.saved;
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();

                    } else {

                        startActivity(new Intent(this, SavedStory.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                }
                break;
            }
            case R.id.how_to: {

                pendingButtonId = R.id.how_to;
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();

                } else {

                    startActivity(new Intent(this, Howtouse.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }

                break;
            }
            case R.id.settings: {
                if (StatusUtils.checkStoragePermission(this)) {
                    pendingButtonId = R.id.settings;
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();

                    } else {

                        startActivity(new Intent(this, SettingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        finish();
                    }
                }
                break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The boolean from this first storage check is discarded; bindViews must run before
        // setupToolbar, which reads the toolbar field.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_start);

        StatusUtils.checkStoragePermission(this);
        setupAds();
        bindViews();
        setupToolbar();
        startWhatsappService();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        // Submenu items are styled before their parent item, both with the typeface from
        // TypefaceHelper.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            //for applying a font to subMenu ...
            SubMenu subMenu = menuItem.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyMenuFont(subMenuItem, TypefaceHelper.getTypeface(getApplicationContext()));
                }
            }
            applyMenuFont(menuItem, TypefaceHelper.getTypeface(getApplicationContext()));
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Known items run their action, yet every selection still falls through to super, whose
        // result is returned.
        switch (item.getItemId()) {

            case R.id.RateUs:

                rateApp();

                break;

            case R.id.MoreApp:
                openMoreApps();
                break;
            case R.id.ShareApp:
                shareApp();
                break;
            case R.id.PrivacyPolicy:
                openPrivacyPolicy();
                break;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles request code 123 and passes other codes straight to super; an empty grant array does
     * nothing. On grant the how-to dialog is shown unless already visible, built on first use with
     * the custom typeface, not cancelable and closed through DismissDialogListener. The granted
     * branches that find an existing dialog return early, so setupToolbar and the super call run
     * only after building a new dialog or after a denial.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 123:

                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (howToDialog != null && howToDialog.isShowing())
                            return;
                        else if (howToDialog != null) {
                            howToDialog.show();
                            return;
                        } else {
                            howToDialog = new Dialog(this,
                                    R.style.MyAlertDialogAppCompatStyle);
                            howToDialog.setContentView(R.layout.status_how_to);
                            TextView tvHeading = (TextView) howToDialog
                                    .findViewById(R.id.tvHeading);
                            TextView tvData = (TextView) howToDialog
                                    .findViewById(R.id.tvData);
                            Button btnOk = (Button) howToDialog
                                    .findViewById(R.id.btnOk);
                            tvHeading.setTypeface(TypefaceHelper.getTypeface(getApplicationContext()));
                            tvData.setTypeface(TypefaceHelper.getTypeface(getApplicationContext()));
                            btnOk.setTypeface(TypefaceHelper.getTypeface(getApplicationContext()));
                            howToDialog.setCancelable(false);
                            howToDialog.findViewById(R.id.btnOk)
                                    .setOnClickListener(new DismissDialogListener(this));
                            howToDialog.show();
                        }
                    }
                    // Reapplies toolbar styling and recreates blinkAnimation.
                    setupToolbar();
                }
                break;
            default:
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
