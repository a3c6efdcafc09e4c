/*
 * Relays a swipe-to-refresh gesture to VideosFragment.refresh, which reloads synchronously and
 * then starts a VideosLoadTask.
 */
package com.example.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class VideosRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final VideosFragment fragment;

    VideosRefreshListener(VideosFragment videosFragment)
    {
        fragment = videosFragment;
    }

    @Override
    public void onRefresh()
    {
        fragment.refresh();
    }
}
