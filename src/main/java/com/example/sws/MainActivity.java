/*
 * Hosts the recent-stories screen: an ad banner, a toolbar, and images and videos tabs backed by
 * MainPagerAdapter in a ViewPager. An optional "KEY" extra picks the starting tab. The download
 * menu action saves the StatusLists selection for the visible page on a background task, or shows
 * a toast when nothing is selected. Back navigation starts StatusStart and finishes this activity.
 */
package com.example.sws;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.example.utils.StatusLists;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

public class MainActivity extends AppCompatActivity {
	private Toolbar toolbar;
	private MainPagerAdapter pagerAdapter;
	TabLayout tabLayout;
	ViewPager viewPager;

	private void loadAds() {
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	private void bindViews() {
		viewPager = (ViewPager) findViewById(R.id.vpPager);
		tabLayout = (TabLayout) findViewById(R.id.tab);
		toolbar = (Toolbar) findViewById(R.id.toolbar);

	}

	private void setupTabs() {
		setSupportActionBar(toolbar);
		toolbar.setTitle("Recent Stories");



		tabLayout.addTab(tabLayout.newTab().setText("Images"));
		tabLayout.addTab(tabLayout.newTab().setText("Videos"));

		pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);

		// getInt returns 0 for a missing key, so extras without "KEY" open the images tab; values
		// other than 0 or 1 leave the pager on its default page.
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().getInt("KEY") == 0) {
				tabLayout.getTabAt(0).select();
				viewPager.setCurrentItem(0);
			}
			else if (getIntent().getExtras().getInt("KEY") == 1) {
				tabLayout.getTabAt(1).select();
				viewPager.setCurrentItem(1);
			}
		}

	}

	/**
	 * Created with the activity instance before onCreate runs, and attached in setupListeners only
	 * once tabLayout is bound.
	 */
	public TabLayout.OnTabSelectedListener tabSelectedListener = new MainTabSelectedListener(this);

	private void setupListeners() {
		tabLayout.setOnTabSelectedListener(tabSelectedListener);
		viewPager.addOnPageChangeListener(new MainPageChangeListener(this));
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.recent_stories, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		if (id == android.R.id.home) {
			onBackPressed();
		}


		if (id == R.id.action_download) {

			// Page 0 is the images tab and page 1 the videos tab, matching the order in which the
			// tabs were added.
			if (viewPager.getCurrentItem() == 0) {

				// Images and videos keep separate selection lists in StatusLists, and the task
				// runs only when the list for the current page is non-empty.
				if (StatusLists.selectedImages.size() > 0) {
					new SaveImagesTask(this).execute();
				}
				else {
					Toast.makeText(this, "Please Select Images", Toast.LENGTH_LONG).show();
				}
			}

			else if
					(viewPager.getCurrentItem() == 1) {

				if (StatusLists.selectedVideos.size() > 0) {
					new SaveVideosTask(this).execute();
				}
				else {

					Toast.makeText(this, "Please Select videos", Toast.LENGTH_LONG).show();
				}
			}


		}

		return super.onOptionsItemSelected(item);
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		Intent startMain = new Intent(MainActivity.this, StatusStart.class);
		startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		loadAds();
		bindViews();
		// setupTabs needs the views bound first, and setupListeners needs the tabs and adapter
		// already in place.
		setupTabs();
		setupListeners();
	}
}
