/*
 * Each pull-to-refresh on the floating widget starts a new LoadImagesTask, which reloads the list
 * in the background and stops the spinner when it finishes.
 */
package com.example.utils;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FloatingServiceView service;

    RefreshListener(FloatingServiceView service) {
        this.service = service;
    }

    @Override
    public void onRefresh() {
        new LoadImagesTask(service).execute(new Void[0]);
    }
}
