/*
 * Hosts the saved-stories screen: an ad banner, a styled toolbar, and images and videos tabs over
 * SavedPagerAdapter. The toolbar title and every tab label get the shared typeface by walking
 * their view children. An optional "KEY" extra chooses the first tab shown. The delete action
 * removes the StatusLists selection for the visible page on a background task, or shows a toast
 * when it is empty. Back navigation starts StatusStart and finishes this activity.
 */
package com.example.sws;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.utils.StatusLists;
import com.example.utils.TypefaceHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

public class SavedStory extends AppCompatActivity {
	private Toolbar toolbar;
	private SavedPagerAdapter pagerAdapter;
	TabLayout tabLayout;
	ViewPager viewPager;

	private void loadAds() {
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

	}

	public TabLayout.OnTabSelectedListener tabSelectedListener = new TabSelectedListener(this);

	private void setupListeners() {
		tabLayout.setOnTabSelectedListener(tabSelectedListener);
		viewPager.addOnPageChangeListener(new SavedPageChangeListener(this));
	}

	private void bindViews() {
		viewPager = (ViewPager) findViewById(R.id.vpPager);
		tabLayout = (TabLayout) findViewById(R.id.tab);
		toolbar = (Toolbar) findViewById(R.id.toolbar);

	}

	private void setupToolbarAndTabs() {
		toolbar.setTitle("Saved Stories");
		toolbar.setTitleTextColor(getResources().getColor(R.color.home_scr_white));
		toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));

		// The font is applied after setTitle so that the title TextView already exists among the
		// toolbar's children.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			View viewChild = toolbar.getChildAt(i);
			if (viewChild instanceof TextView) {
				((TextView) viewChild).setTypeface(TypefaceHelper.getTypeface(
						getApplicationContext()));
			}
		}


		setSupportActionBar(toolbar);

		tabLayout.addTab(tabLayout.newTab().setText("Images"));
		tabLayout.addTab(tabLayout.newTab().setText("Videos"));

		pagerAdapter = new SavedPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		// Runs after both tabs are added; any tab added later would keep the default font.
		applyFontToTabs();

		// A missing "KEY" reads as 0 and selects images; other values leave the pager on its
		// default page.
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


	public void applyFontToTabs() {
		// Child 0 of the TabLayout is taken as the strip of tab views, and each tab view is
		// searched one level deep for its label.
		ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
		int tabsCount = vg.getChildCount();

		for (int j = 0; j < tabsCount; j++) {
			ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
			int tabChildsCount = vgTab.getChildCount();
			for (int i = 0; i < tabChildsCount; i++) {
				View tabViewChild = vgTab.getChildAt(i);
				if (tabViewChild instanceof TextView) {
					((TextView) tabViewChild).setTypeface(TypefaceHelper.getTypeface(
							getApplicationContext()));
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.saved_story, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Starts true, so the delete branch reports the item as handled without asking the
		// superclass.
		boolean ret = true;
		int id = item.getItemId();

		// Home is not the delete id, so after onBackPressed it also falls into the else branch and
		// the superclass result is returned.
		if (id == android.R.id.home) {
			onBackPressed();
		}


		if (id == R.id.action_delete) {

			// The images page uses selectedSavedImages and the videos page uses selectedSavedVideos as
			// its selection list.
			if (viewPager.getCurrentItem() == 0) {

				if (StatusLists.selectedSavedImages.size() > 0) {
					new DeleteImagesTask(this).execute();
				}
				else {
					Toast.makeText(this, "Please select images", Toast.LENGTH_LONG).show();
				}
			}

			else if
					(viewPager.getCurrentItem() == 1) {

				if (StatusLists.selectedSavedVideos.size() > 0) {
					new DeleteVideosTask(this).execute();
				}
				else {
					Toast.makeText(this, "Please Select Video", Toast.LENGTH_LONG).show();
				}
			}


		}
		else {
			ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}

	@Override
	public void onBackPressed() {
		Intent startMain = new Intent(SavedStory.this, StatusStart.class);
		// Back always starts StatusStart anew in a cleared task and finishes this activity, so no
		// earlier screen is left beneath home.
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(startMain);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved_story);
		loadAds();
		bindViews();
		// Views must be bound before the toolbar and tabs are set up, and the listeners attach
		// last.
		setupToolbarAndTabs();
		setupListeners();
	}
}
