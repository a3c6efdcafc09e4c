/*
 * Reloads a VideosFragment's status videos off the main thread and, for type 5, marks each video
 * whose file name StatusUtils.isAlreadySaved accepts. Back on the main thread it redraws or
 * re-attaches the adapter and stops the refresh spinner. doInBackground and onPostExecute only
 * forward to loadVideos and showResult, and both sides use the fragment's package fields directly.
 */
package com.example.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.example.model.StatusVideoItem;
import com.example.utils.StatusUtils;

import java.io.File;
import java.util.ArrayList;

class VideosLoadTask extends AsyncTask<Void, Void, Void>
{
    final VideosFragment fragment;

    VideosLoadTask(VideosFragment videosFragment)
    {
        fragment = videosFragment;

    }


    protected Void loadVideos(Void... params)
    {
        try
        {
            // The status list is reloaded for every type, including type 6, although only type 5
            // uses it below.
            fragment.videos = StatusUtils.loadStatusVideos(fragment.type, fragment.videos);
            if(fragment.type==5){
                for(StatusVideoItem videoItem : (ArrayList<StatusVideoItem>)fragment.videos)
                {
                    // Only the file name is passed to isAlreadySaved, not the full path.
                    String name = new File(videoItem.path).getName();
                    if(StatusUtils.isAlreadySaved(name)){
                        videoItem.saved=true;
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


        if(fragment.type==6){
            if(StatusUtils.loadSavedVideos(fragment.type,fragment.otherVideos).size()<=0)
            {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }else{
                fragment.emptyView.setVisibility(View.GONE);
                // Re-attaches the adapter that the preceding refresh built; this step does not
                // reload saved videos into it.
                fragment.recyclerView.setAdapter(fragment.adapter);
            }

        }else{
            // Type 5 only asks the current adapter to redraw after the background pass.
            fragment.adapter.notifyDataSetChanged();
        }

        fragment.swipeRefresh.setRefreshing(false);
    }

    protected Void doInBackground(Void... params)
    {
        return loadVideos(params);
    }

    protected  void onPostExecute(Void result)
    {
        showResult(result);
    }
}
