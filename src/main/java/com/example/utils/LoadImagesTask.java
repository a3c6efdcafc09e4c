/*
 * Reloads the status list off the main thread for a pull-to-refresh and marks items whose file
 * name StatusUtils reports as already saved. Back on the main thread it updates the empty view,
 * sets the adapter again and stops the refresh spinner. The raw AsyncTask callbacks,
 * doInBackground and onPostExecute, only forward to the two typed methods.
 */
package com.example.utils;

import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.model.MixedMediaItem;

import java.io.File;
import java.util.Iterator;

class LoadImagesTask extends AsyncTask {
    final FloatingServiceView service;

    LoadImagesTask(FloatingServiceView service) {
        this.service = service;
    }

    protected Void markSeenStatuses(Void... voids) {
        try {

            // Runs on the worker thread and replaces service.imageList.
            service.imageList = StatusUtils.loadStatuses(5, service.imageList);

            Iterator itr = service.imageList.iterator();
            while (itr.hasNext()) {
                MixedMediaItem mixedMediaItem = (MixedMediaItem) itr.next();
                if (StatusUtils.isAlreadySaved(new File(mixedMediaItem.path).getName())) {
                    mixedMediaItem.saved = true;
                }
            }
        } catch (Exception exception) {
            // Any failure is printed, and the post step still runs with whatever list is in place.
            exception.printStackTrace();
        }
        return null;

    }

    protected void showResults(Void voids) {
        super.onPostExecute(voids);

        // As the first load does: the empty view when nothing is found, else the grid.
        service.emptyView.setVisibility(service.imageList.size() <= 0 ? View.VISIBLE : View.GONE);
        ((RecyclerView) service.imageListView).setAdapter(service.imageAdapter);
        service.refreshLayout.setRefreshing(false);
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return markSeenStatuses((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResults((Void) result);
    }


}
