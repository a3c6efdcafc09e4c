/*
 * Pager over statuses: reads the start position and status kind from the launching intent, loads
 * either images or videos through StatusUtils into a StatusPagerAdapter, and opens at that
 * position. The save button and a page-change listener each receive this activity. onCreate reads
 * extras first because setupPager depends on statusType and position.
 */
package com.example.sws;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.utils.StatusUtils;
import com.example.utils.TypefaceHelper;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.util.ArrayList;

public class StatusDetails extends AppCompatActivity {

    private Toolbar toolbar;
    ArrayList imageList;
    ArrayList videoList;
    ViewPager statusPager;
    ImageView downloadButton;
    String statusType;
    private StatusPagerAdapter pagerAdapter;

    int position = 0;

    private void setClickListeners() {

        downloadButton.setOnClickListener(new StatusSaveClickListener(this));
    }

    /**
     * position falls back to 0 when the extra is absent; statusType is taken as given and must be
     * present for setupPager.
     */
    private void readIntentExtras() {

        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        statusType = intent.getStringExtra("status");

    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        statusPager = (ViewPager) findViewById(R.id.pagerStatus);
        downloadButton = (ImageView) findViewById(R.id.fabDownloadStatus);

    }

    @SuppressLint("InlinedApi")
    private void setupPager() {

        toolbar.setTitle(getResources().getString(R.string.view_status));
        toolbar.setTitleTextColor(getResources().getColor(R.color.home_scr_white));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));

        // Runs after setTitle, which creates the toolbar's title TextView, so the custom typeface
        // reaches that child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setTypeface(TypefaceHelper.getTypeface(getApplicationContext()));
            }
        }
        setSupportActionBar(toolbar);

        imageList = new ArrayList();
        videoList = new ArrayList();

        // Matching ignores case; the adapter gets the loaded list for the chosen kind and null for
        // the other.
        if (statusType.equalsIgnoreCase("image"))
            pagerAdapter = new StatusPagerAdapter(this, this, StatusUtils.loadStatusImages(5, imageList), null);
        else if (statusType.equalsIgnoreCase("video"))
            pagerAdapter = new StatusPagerAdapter(this, this, null, StatusUtils.loadStatusVideos(5, videoList));
        statusPager.setAdapter(pagerAdapter);
        // Passing false jumps straight to the chosen page instead of animating through the pages
        // before it.
        statusPager.setCurrentItem(position, false);
        statusPager.addOnPageChangeListener(new StatusPageChangeListener(this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_details);
        readIntentExtras();
        bindViews();
        setupPager();
        setClickListeners();
    }

    /**
     * Returns true for every item, so no menu event reaches the superclass; home goes through
     * onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
        }

        return true;
    }
}
