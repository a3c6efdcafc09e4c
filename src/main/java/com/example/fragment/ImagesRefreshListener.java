/*
 * Relays a swipe-to-refresh gesture on ImagesFragment to a new ImagesLoadTask, started with no
 * arguments.
 */
package com.example.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ImagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final ImagesFragment fragment;

    ImagesRefreshListener(ImagesFragment imageFragment)
    {
        fragment = imageFragment;
    }

    @Override
    public void onRefresh()
    {
        new ImagesLoadTask(fragment).execute();
    }
}
