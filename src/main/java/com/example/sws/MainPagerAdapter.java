/*
 * Supplies the two pages of MainActivity's pager: position 0 builds an ImagesFragment and position
 * 1 a VideosFragment, each created with the argument 5. Fragments are made on demand in getItem.
 */
package com.example.sws;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.fragment.ImagesFragment;
import com.example.fragment.VideosFragment;

public class MainPagerAdapter extends FragmentPagerAdapter{


    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity,FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {

		// Positions other than 0 and 1 yield null; getCount returning 2 keeps the pager from
		// asking for them.
		Fragment fragment = null;
		switch (position) {
            case 0:
                fragment = new ImagesFragment(5);
                break;

            case 1:
                fragment = new VideosFragment(5);
                break;

            default:
                break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
