/*
 * Displays saved images or saved videos one per page, opening at the position passed in the
 * intent. The "status" extra picks the kind: images show the "use" button and videos hide it. The
 * share, WhatsApp, delete and use buttons each get a listener holding this activity. shareStatus
 * offers the current image to other apps through a "Set as" chooser, using a file Uri on KitKat
 * and older and a FileProvider content Uri on later versions.
 */
package com.example.sws;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.model.SavedImageItem;
import com.example.model.SavedVideoItem;
import com.example.utils.StatusUtils;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.io.File;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SavedDetails extends AppCompatActivity {

	SavedStatusPagerAdapter adapter;
	ViewPager pager;

	ImageView whatsappButton;
	ImageView useButton;
	ImageView deleteButton;
	ImageView shareButton;

	/**
	 * Lists passed to StatusUtils alongside the adapter data; shareStatus reads images by
	 * pager index and casts each element to SavedImageItem.
	 */
	ArrayList<SavedImageItem> images;
	private Toolbar toolbar;
	ArrayList<SavedVideoItem> videos;
	int index = 0;
	String type;

	private void readIntent() {

		Intent intent = getIntent();
		// A missing "position" extra means starting at the first page.
		index = intent.getIntExtra("position", 0);
		type = intent.getStringExtra("status");

	}

	private void bindViews() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		pager = (ViewPager) findViewById(R.id.pagerStatus);
		shareButton = (ImageView) findViewById(R.id.fabShareStatus);
		deleteButton = (ImageView) findViewById(R.id.fabDeleteStatus);
		useButton = (ImageView) findViewById(R.id.fabUseStatus);
		whatsappButton = (ImageView) findViewById(R.id.fabWhatsappStatus);
	}

	private void setupToolbarAndPager() {

		setSupportActionBar(toolbar);

		// API 21 and later can colour the status bar directly, and this flag is needed for
		// setStatusBarColor to take effect.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
		}

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
		// SRC_ATOP recolours the back arrow's opaque pixels white while keeping its shape.
		upArrow.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(upArrow);

		images = new ArrayList<>();
		videos = new ArrayList<>();

		// Only "image" and "video" are handled, ignoring case; type comes from readIntent,
		// which must run first.
		if (type.equalsIgnoreCase("image")) {
			useButton.setVisibility(View.VISIBLE);
			adapter = new SavedStatusPagerAdapter(this, this,
					StatusUtils.loadSavedImages(6, images), null);
		}
		else if (type.equalsIgnoreCase("video")) {
			useButton.setVisibility(View.GONE);
			adapter = new SavedStatusPagerAdapter(this, this, null, StatusUtils.loadSavedVideos(6, videos));
		}

		pager.setAdapter(adapter);
		// Passing false jumps straight to the start page with no scroll animation.
		pager.setCurrentItem(index, false);
		pager.addOnPageChangeListener(new VideoPageChangeListener(this));
	}

	private void setupClicks() {
		shareButton.setOnClickListener(new ShareClickListener(this));
		whatsappButton.setOnClickListener(new WhatsAppShareClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		useButton.setOnClickListener(new UseClickListener(this));
	}

	public void shareStatus() {
		// The current page index doubles as the index into images, so the list order must
		// match the pager's pages.
		SavedImageItem item = images.get(pager.getCurrentItem());
		File imageFileToShare = new File(item.path);

		Uri uri;
		if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT) {
			uri = Uri.fromFile(imageFileToShare);
		}
		else {
			// The authority is the package name plus ".provider" and must match a provider
			// declared for the app, or getUriForFile throws.
			uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFileToShare);
		}

		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
		// The read grant lets the chosen app open the content Uri without a storage permission of
		// its own.
		intent.setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.putExtra("jpg", "image/*");
		// The chooser is titled "Set as", and its result comes back with request code 101.
		startActivityForResult(Intent.createChooser(intent, "Set as"), 101);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved);
		readIntent();
		bindViews();
		setupToolbarAndPager();
		setupClicks();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		int itemId = item.getItemId();

		// The home arrow acts like back, and returning true marks the item as handled.
		if (itemId == android.R.id.home) {
			onBackPressed();
			ret = true;
		}
		else {
			ret = super.onOptionsItemSelected(item);
		}

		return ret;
	}
}
