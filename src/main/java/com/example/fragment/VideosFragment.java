/*
 * Shows status videos in a three-column grid in the mode given by type. Type 5 loads status videos
 * into videos and type 6 loads saved videos into otherVideos, both through StatusUtils.
 * setupAdapter runs once when the activity is created. refresh runs on every resume and every
 * swipe: it rebuilds the adapter on the main thread, then starts VideosLoadTask to mark already
 * saved status videos and redraw. The menu toggle selects or clears every item and mirrors that in
 * StatusLists.selectedVideos for type 5 and StatusLists.selectedSavedVideos for type 6.
 */
package com.example.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.adapter.VideoSelectAdapter;
import com.example.model.SavedVideoItem;
import com.example.model.StatusVideoItem;
import com.example.utils.StatusLists;
import com.example.utils.StatusUtils;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.util.ArrayList;

public class VideosFragment extends Fragment {
    /**
     * These are raw lists, reused across loads. They hold StatusVideoItem entries for type 5 and
     * SavedVideoItem entries for type 6, and they are cast wherever they are read.
     */
    ArrayList videos = new ArrayList();
    ArrayList otherVideos = new ArrayList();
    RecyclerView recyclerView;
    FrameLayout emptyView;
    private View rootView;
    /**
     * True while the next menu tap should select everything.
     */
    private boolean selectAll = true;
    SwipeRefreshLayout swipeRefresh;
    int type;
    /**
     * setupAdapter assigns this only when its load finds items, while refresh always replaces it.
     * The selection methods and VideosLoadTask use whichever instance is current.
     */
    VideoSelectAdapter adapter;
    private MenuItem selectAllItem;

    /** The system recreates the fragment with this one; its type comes back in the arguments. */
    public VideosFragment() {
    }

    public VideosFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }


    private void bindViews(final View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.rvVideoList);
        emptyView = (FrameLayout) v.findViewById(R.id.flempty);
        // rootView and v are the same view when onActivityCreated calls this method.
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeToRefresh);

    }

    private void initList() {
        setupAdapter();
    }

    private void setupRefresh() {
        swipeRefresh.setOnRefreshListener(new VideosRefreshListener(this));
    }

    private void setupAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Only setupAdapter sets the item animator; refresh replaces the layout manager but keeps
        // this animator.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if(type==5){
            videos = StatusUtils.loadStatusVideos(type, videos);
            // With an empty list no adapter is attached, and the empty view is shown instead.
            if(videos.size()<=0){
                emptyView.setVisibility(View.VISIBLE);
            }
            else {

                emptyView.setVisibility(View.GONE);
                adapter = new VideoSelectAdapter((Context) getActivity(),type,videos);
                recyclerView.setAdapter(adapter);
            }
        }else if(type==6){
            // Saved videos load twice here, once for the size check and once for the adapter.
            if(StatusUtils.loadSavedVideos(type,otherVideos).size()<=0){
                emptyView.setVisibility(View.VISIBLE);
            }else{
                emptyView.setVisibility(View.GONE);
                adapter = new VideoSelectAdapter(getActivity(), type,StatusUtils.loadSavedVideos(type,otherVideos));
                recyclerView.setAdapter(adapter);
            }

        }
    }

    final void refresh() {
        // The spinner turns on and off within this synchronous call; VideosLoadTask turns it off
        // again when it finishes.
        swipeRefresh.setRefreshing(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The lists come back unticked, so a selection kept from before would be hidden.
        if(type==5){
            StatusLists.selectedVideos.clear();
            // The adapter is built before the empty check, so it is replaced even when the empty
            // view ends up showing. loadStatusVideos runs a second time for that check.
            adapter = new VideoSelectAdapter((Context) getActivity(), type,StatusUtils.loadStatusVideos(type,videos));
            if(StatusUtils.loadStatusVideos(type,videos).size()<=0){
                emptyView.setVisibility(View.VISIBLE);
            }
            else{
                emptyView.setVisibility(View.GONE);
                recyclerView.setAdapter(adapter);
            }
        }else if(type==6){
            StatusLists.selectedSavedVideos.clear();
            adapter = new VideoSelectAdapter(getActivity(),type,StatusUtils.loadSavedVideos(type,otherVideos));
            if(StatusUtils.loadSavedVideos(type,otherVideos).size()<=0)
            {
                emptyView.setVisibility(View.VISIBLE);
            }
            else{
                emptyView.setVisibility(View.GONE);
                recyclerView.setAdapter(adapter);
            }
        }
        swipeRefresh.setRefreshing(false);
        // The task starts last, after the new adapter is in place. It reloads off the main thread,
        // marks saved items and then notifies or re-attaches this adapter.
        new VideosLoadTask(this).execute();
    }

    private void deselectAll() {
        if(type==5){
            videos = StatusUtils.loadStatusVideos(type,videos);
            for(int j=0;j<videos.size();j++){
                ((StatusVideoItem)videos.get(j)).selected = false;
                // StatusLists.selectedVideos is cleared on every iteration, so it ends empty
                // regardless of what it held before.
                StatusLists.selectedVideos.remove(videos.get(j));
                StatusLists.selectedVideos.clear();
            }
            adapter.notifyDataSetChanged();

        }
        else if(type==6){
            otherVideos = StatusUtils.loadSavedVideos(type,otherVideos);
            for(int j=0;j<otherVideos.size();j++){
                ((SavedVideoItem)otherVideos.get(j)).selected = false;
                // StatusLists.selectedSavedVideos is likewise cleared on every iteration and ends
                // empty.
                StatusLists.selectedSavedVideos.remove(otherVideos.get(j));
                StatusLists.selectedSavedVideos.clear();
            }
            adapter.notifyDataSetChanged();

        }
    }

    public void selectAll() {
        if(type==5){
            videos = StatusUtils.loadStatusVideos(type,videos);
            for(int j=0;j<videos.size();j++){
                ((StatusVideoItem)videos.get(j)).selected = true;
                // Each call appends one entry per video, and nothing here checks for entries
                // already present.
                StatusLists.selectedVideos.add((StatusVideoItem)(videos.get(j)));
            }
            adapter.notifyDataSetChanged();

        }
        else if(type==6){
            otherVideos = StatusUtils.loadSavedVideos(type,otherVideos);
            for(int j=0;j<otherVideos.size();j++){
                ((SavedVideoItem)otherVideos.get(j)).selected = true;
                // selectedSavedVideos receives one entry per saved video on each call, with no
                // check for duplicates.
                StatusLists.selectedSavedVideos.add((SavedVideoItem)(otherVideos.get(j)));
            }
            adapter.notifyDataSetChanged();

        }
    }
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView from onCreateView must be set by now. Binding comes before the first load and
        // the listener setup because both use the bound views.
        bindViews(rootView);
        initList();
        setupRefresh();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.select, menu);
        // The item is kept so the toggle can swap its icon.
        selectAllItem = menu.findItem(R.id.action_select_all);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        type = getArguments().getInt("type");
        rootView = inflater.inflate(R.layout.fragment_vid, container, false);
        // Without this call the fragment's options menu callbacks are never invoked.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_select_all:
                // Taps alternate between selecting everything with the deselect icon and clearing
                // everything with the select_all icon.
                if (selectAll) {
                    selectAllItem.setIcon(R.drawable.deselect);
                    selectAll = false;
                    selectAll();
                } else {
                    selectAll = true;
                    selectAllItem.setIcon(R.drawable.select_all);
                    deselectAll();
                }
                break;
        }
        // Returning true for every id means no later handler sees items this fragment does not
        // handle.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebuilds the adapter and starts a VideosLoadTask; right after creation,
        // this follows the load in setupAdapter.
        refresh();
    }
}
