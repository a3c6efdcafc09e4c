/*
 * Settings screen that shows, for five boolean preferences, a checked or blank box at the right
 * end of each row, and makes sure overlay and usage-access permissions are in place whenever it
 * comes to the front. onCreate inflates the layout, requests a banner ad, binds views, paints the
 * stored states and then attaches the toggle listeners, so binding must come before the last two
 * steps. onResume checks overlay permission first on Marshmallow and later, and checks usage
 * access only once overlay is granted. Back and the toolbar's up arrow both return to StatusStart
 * and finish this activity.
 */
package com.example.sws;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.utils.AppPreferences;
import com.example.utils.CheckableRelativeLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SettingActivity extends AppCompatActivity {


    private Toolbar toolbar;
    TextView headingOneView;
    CheckableRelativeLayout changeBgLayout;
    TextView instagramView;
    TextView hikeView;
    TextView facebookView;
    TextView notificationHeadingView;
    CheckableRelativeLayout notificationLayout;

    /**
     * Assigned in applyToggleStates and read there to pick each row's box.
     */
    AppPreferences prefs;



    /**
     * Requests a banner for the adView in the inflated layout, so setContentView must have run
     * first or findViewById finds nothing.
     */
    private void loadAds() {
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Each listener receives this activity; the two CheckableRelativeLayout rows react when their
     * ripple completes, the three text rows on a plain click. Must run after bindViews, since
     * every field used here is null before that.
     */
    private void setListeners()
    {
        changeBgLayout.setOnRippleCompleteListener(new DirectToggleListener(this));
        notificationLayout.setOnRippleCompleteListener(new NotificationToggleListener(this));
        instagramView.setOnClickListener(new InstagramToggleListener(this));
        hikeView.setOnClickListener(new HikeToggleListener(this));
        facebookView.setOnClickListener(new FacebookToggleListener(this));
    }

    private void bindViews()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        headingOneView = (TextView) findViewById(R.id.tvHeadingOne);
        changeBgLayout = (CheckableRelativeLayout) findViewById(R.id.chkChangebg);
        instagramView=(TextView) findViewById(R.id.tvInstaApp);
        hikeView=(TextView) findViewById(R.id.tvHikeApp);
        facebookView=(TextView) findViewById(R.id.tvFacebookApp);
        notificationHeadingView=(TextView) findViewById(R.id.tvHeadingNotification);
        notificationLayout = (CheckableRelativeLayout) findViewById(R.id.chkNotification);

    }
    /**
     * Turns the toolbar into the action bar, colours the status bar and tints the back arrow
     * white, then shows each stored flag as a right-side drawable: check_box when the key reads
     * true, blank_check_box otherwise. A key never written reads as false, so a fresh install
     * shows five blank boxes.
     */
    private void applyToggleStates()
    {
        // setSupportActionBar has to come before the getSupportActionBar calls below, which would
        // otherwise return null.
        setSupportActionBar(toolbar);
        toolbar.setTitle("Settings");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The window only paints the status bar colour when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP keeps the arrow's shape and replaces its colour with white.
        upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        prefs = AppPreferences.getInstance(this);

        if (prefs.getBoolean("key_is_allow_direct",false)){
            // The drawable fills the right slot of the heading; passing null clears the left, top
            // and bottom slots.
            headingOneView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.check_box), null);
        } else if (! prefs.getBoolean("key_is_allow_direct",false)){
            headingOneView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.blank_check_box), null);
        }

       if (prefs.getBoolean("key_is_allow_notification",false)){
            notificationHeadingView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.check_box), null);
        } else if (! prefs.getBoolean("key_is_allow_notification",false)){
            notificationHeadingView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.blank_check_box), null);
        }

        if(prefs.getBoolean("key_is_allow_instagram",false)){
            instagramView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.check_box), null);
        }else  if(! prefs.getBoolean("key_is_allow_instagram",false)) {
            instagramView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.blank_check_box), null);
        }

        if(prefs.getBoolean("key_is_allow_hike",false)){
            hikeView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.check_box), null);
        }else if(! prefs.getBoolean("key_is_allow_hike",false)) {
            hikeView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.blank_check_box), null);
        }

       if(prefs.getBoolean("key_is_allow_facebook",false)){
            facebookView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.check_box), null);
        }else if(! prefs.getBoolean("key_is_allow_facebook",false) ) {
            facebookView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.blank_check_box), null);
        }




    }


    /**
     * Flips the stored flag and redraws the row's box as applyToggleStates draws it; returns the
     * new state.
     */
    boolean toggle(String key, TextView row) {
        boolean on = !prefs.getBoolean(key, false);
        prefs.putBoolean(key, on);
        row.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, on ? R.drawable.check_box : R.drawable.blank_check_box), null);
        return on;
    }

    /**
     * Returns true when the app may already draw over other apps. Otherwise it shows a dialog that
     * back and outside taps cannot dismiss, with SettingOverlayListener on the positive button and
     * SettingExitListener on the negative, and returns false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkOverlayPermission() {
        boolean granted = false;
        if (!Settings.canDrawOverlays(this)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.draw_overlay_permission_title));
            builder.setMessage(getResources().getString(R.string.draw_overlay_permission_message));
            builder.setPositiveButton(getResources().getString(R.string.settings),
                    new SettingOverlayListener(this));
            builder.setNegativeButton(getResources().getString(R.string.exit),
                    new SettingExitListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // Styling is applied after show(), because the dialog's buttons are set up when it is
            // shown and getButton would return null before that.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        } else {
            granted = true;
        }
        return granted;
    }

    /**
     * Returns true when usage access looks granted, judged by whether a daily-interval query
     * returns any stats; with none it shows the same kind of non-cancelable dialog, wired to
     * SettingRetryListener and SettingCloseListener, and returns false.
     */
    @SuppressLint("InlinedApi")
    private boolean checkUsageAccess() {
        boolean granted = false;
        UsageStatsManager usm = (UsageStatsManager)this.getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();
        // Usage access counts as granted when stats for the last ten seconds come back
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 10, time);
        // With time = 1,000,000 ms the query spans 990,000 to 1,000,000; a null result is handled
        // the same as an empty list.
        if (stats == null || stats.isEmpty()) {


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.usage_access_permission));
            builder.setMessage(getResources().getString(R.string.usage_access_permission_message));
            builder.setPositiveButton(getResources().getString(R.string.settings),
                    new SettingRetryListener(this));
            builder.setNegativeButton(getResources().getString(R.string.exit),
                    new SettingCloseListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        } else {
            granted = true;
        }
        return granted;
    }

    /**
     * Opens the system usage-access screen with request code 111; on return, onResume runs the
     * permission checks again.
     */
    public void openUsageAccessSettings() {
        startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 111);
    }



    /**
     * Starts StatusStart and finishes this screen rather than popping the back stack, so leaving
     * settings lands on the home screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,StatusStart.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        loadAds();
        bindViews();
        applyToggleStates();
        setListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow arrives as android.R.id.home and is routed through onBackPressed, so both
        // exits behave the same.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every resume, including return from a system settings screen, so a dialog reappears
     * until access is granted; below Lollipop neither check runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Usage access is checked only after overlay permission is confirmed, so at most one
            // dialog appears per resume.
            if (checkOverlayPermission())
                checkUsageAccess();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            checkUsageAccess();
        }

    }


}
