/*
 * Shows a help screen with an ad banner, a styled toolbar and an expandable list of six FAQ
 * entries. onCreate binds the toolbar and list before calling setupToolbar. setupToolbar styles
 * the toolbar, installs it as the action bar, builds the question, heading and answer data and
 * hands that data to FaqExpandableAdapter. Leaving the screen, by the back key or the toolbar's
 * home button, starts StatusStart and finishes this activity.
 */
package com.example.sws;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.example.adapter.FaqExpandableAdapter;
import com.example.utils.TypefaceHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Howtouse extends AppCompatActivity {

	private Toolbar toolbar;
	FaqExpandableAdapter faqAdapter;
	ExpandableListView faqList;
	/**
	 * Maps each question's text to its list of answers, so two questions with the same text would
	 * share one entry, with the later put replacing the earlier.
	 */
	HashMap<String, List<String>> answersMap;
	/**
	 * Questions and headings are parallel lists: index i of each belongs to the same FAQ entry.
	 */
	List<String> questions;
	List<String> headings;

	private void loadAds() {
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	private void setupListeners() {
	}

	private void setupToolbar() {
		toolbar.setTitle(getResources().getString(R.string.help));
		toolbar.setTitleTextColor(getResources().getColor(R.color.home_scr_white));
		toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back));


		// The title is a TextView child that the toolbar creates itself, so the custom typeface is
		// applied by walking its children after setTitle.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			View viewChild = toolbar.getChildAt(i);
			if (viewChild instanceof TextView) {
				((TextView) viewChild).setTypeface(TypefaceHelper.getTypeface(
						getApplicationContext()));
			}
		}


		setSupportActionBar(toolbar);


		// The three lists must be filled before the adapter is built from them.
		populateFaqs();

		faqAdapter = new FaqExpandableAdapter(this, questions, answersMap, headings);
		faqList.setAdapter(faqAdapter);
		// A null divider removes the separator lines between groups.
		faqList.setDivider(null);
	}

	private void bindViews() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		faqList = (ExpandableListView) findViewById(R.id.lvExp);
	}

	private void populateFaqs() {
		questions = new ArrayList<String>();
		answersMap = new HashMap<String, List<String>>();
		headings = new ArrayList<String>();

		questions.add(getString(R.string.first_question_FAQ));
		questions.add(getString(R.string.second_question_FAQ));
		questions.add(getString(R.string.third_question_FAQ));
		questions.add(getString(R.string.forth_question_FAQ));
		questions.add(getString(R.string.fifth_question_FAQ));
		questions.add(getString(R.string.sixth_question_FAQ));
		headings.add(getString(R.string.first_heading_FAQ));
		headings.add(getString(R.string.secong_heading_FAQ));
		headings.add(getString(R.string.third_heading_FAQ));
		headings.add(getString(R.string.forth_heading_FAQ));
		headings.add(getString(R.string.fifth_heading_FAQ));
		headings.add(getString(R.string.sixth_heading_FAQ));

		List<String> answers1 = new ArrayList<String>();
		answers1.add(getString(R.string.first_answer_FAQ));

		List<String> answers2 = new ArrayList<String>();
		answers2.add(getString(R.string.second_answer_FAQ));

		List<String> answers3 = new ArrayList<String>();
		answers3.add(getString(R.string.third_answer_FAQ));

		List<String> answers4 = new ArrayList<String>();
		answers4.add(getString(R.string.forth_answer_FAQ));

		List<String> answers5 = new ArrayList<String>();
		answers5.add(getString(R.string.fifth_answer_FAq));

		List<String> answers6 = new ArrayList<String>();
		answers6.add(getString(R.string.sixth_answer_FAq));


		// Keys come from the questions list, so looking up a group by its question text finds
		// exactly one answer list.
		answersMap.put(questions.get(0), answers1);
		answersMap.put(questions.get(1), answers2);
		answersMap.put(questions.get(2), answers3);
		answersMap.put(questions.get(3), answers4);
		answersMap.put(questions.get(4), answers5);
		answersMap.put(questions.get(5), answers6);


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			// The home arrow behaves like back, and the switch then still reaches the superclass
			// call.
			case android.R.id.home:
				onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Going back always starts StatusStart anew instead of popping the stack, and this
		// activity finishes.
		Intent startMain = new Intent(Howtouse.this, StatusStart.class);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(startMain);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.status_howtouse);
		loadAds();
		// bindViews must come before setupToolbar, which uses the toolbar and list fields that
		// bindViews sets.
		bindViews();
		setupToolbar();
		setupListeners();
	}


}
