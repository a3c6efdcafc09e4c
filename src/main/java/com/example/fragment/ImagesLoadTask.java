/*
 * Reloads an ImagesFragment's status images off the main thread and, for type 5, marks each image
 * whose file name StatusUtils.isAlreadySaved accepts. Back on the main thread it shows the grid or
 * the empty view and stops the refresh spinner. doInBackground and onPostExecute only forward to
 * loadImages and showResult, and both sides read and write the fragment's package fields directly.
 */
package com.example.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.example.model.ImageItem;
import com.example.utils.StatusLists;
import com.example.utils.StatusUtils;

import java.io.File;
import java.util.ArrayList;

class ImagesLoadTask extends AsyncTask<Void, Void, Void>
{
    final ImagesFragment fragment;

    ImagesLoadTask(ImagesFragment imagesFragment)
    {
        fragment= imagesFragment;

    }


    protected Void loadImages(Void... params)
    {
        try
        {
            // The status list is reloaded for every type, including type 6, although only type 5
            // uses it below.
            fragment.images=StatusUtils.loadStatusImages(fragment.type,fragment.images);
            if(fragment.type==5){
                for(ImageItem item : (ArrayList<ImageItem>)fragment.images)
                {
                    // Only the last path segment is passed to isAlreadySaved, not the full path.
                    String name=new File(item.path).getName();
                    if(StatusUtils.isAlreadySaved(name))
                    {
                        item.saved=true;
                    }

                }
            }
        }
        catch(Exception exception)
        {
            // Any failure is only logged; onPostExecute still runs, so the spinner still stops.
            exception.printStackTrace();
        }

        return null;
    }

    protected void showResult(Void result)
    {
        // This calls the empty AsyncTask default and adds nothing.
        super.onPostExecute(result);

        // The reloaded lists are unticked, as in ImagesFragment.updateList, so the selection goes.
        if(fragment.type==6){
            StatusLists.selectedSavedImages.clear();
            if(StatusUtils.loadSavedImages(fragment.type,fragment.otherImages).size()<=0)
            {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
            else {
                fragment.emptyView.setVisibility(View.GONE);
                // Re-attaches the adapter built by the fragment's last updateList; this step does
                // not reload saved images into it.
                fragment.recyclerView.setAdapter(fragment.adapter);
            }
        }
        else{
            StatusLists.selectedImages.clear();
            // Type 5 shows the empty view or the grid with the reloaded list, as the first load does.
            fragment.emptyView.setVisibility(fragment.images.size() <= 0 ? View.VISIBLE : View.GONE);
            fragment.recyclerView.setAdapter(fragment.adapter);
        }

        fragment.swipeRefresh.setRefreshing(false);
    }

    protected  Void doInBackground(Void... params)
    {

        return loadImages(params);
    }

    protected  void onPostExecute(Void result)
    {
        showResult(result);
    }
}
