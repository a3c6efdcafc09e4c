/*
 * Shows status images in a three-column grid in one of two modes, chosen by the type passed in.
 * Type 5 loads status images into images through StatusUtils.loadStatusImages, and type 6 loads
 * saved images into otherImages through loadSavedImages. updateList rebuilds the adapter and
 * toggles the empty view on creation and on every resume. Swipe-to-refresh hands off to
 * ImagesLoadTask, which reads and writes this fragment's package fields directly. A menu action
 * alternates between selecting and clearing every item and mirrors that choice in the shared
 * StatusLists collections.
 */
package com.example.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.adapter.StatusSelectAdapter;
import com.example.model.ImageItem;
import com.example.model.SavedImageItem;
import com.example.utils.StatusLists;
import com.example.utils.StatusUtils;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.util.ArrayList;

public class ImagesFragment extends Fragment {
    RecyclerView recyclerView;
    FrameLayout emptyView;
    private View rootView;
    StatusSelectAdapter adapter;
    SwipeRefreshLayout swipeRefresh;
    /**
     * These are raw lists. They hold ImageItem entries for type 5 and SavedImageItem entries for
     * type 6, and they are cast wherever they are read.
     */
    ArrayList images = new ArrayList();
    ArrayList otherImages = new ArrayList();
    /**
     * True means the next menu tap selects everything; every tap flips it.
     */
    private Boolean selectAll = true;
    int type;
    private MenuItem selectAllItem;

    /** The system recreates the fragment with this one; its type comes back in the arguments. */
    public ImagesFragment() {
    }

    public ImagesFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }


    private void bindViews(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.rvImageList);
        emptyView = (FrameLayout) v.findViewById(R.id.flempty);
        // The refresh layout is looked up from rootView rather than v; both are the same view when
        // onActivityCreated calls this method.
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeToRefresh);
    }

    private void initList() {
        updateList();
    }

    private void updateList() {
        // The spinner turns on and off within this one synchronous call, so this load runs on the
        // main thread.
        swipeRefresh.setRefreshing(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The lists come back unticked, so a selection kept from before would be hidden.
        if(type==5){
            StatusLists.selectedImages.clear();
            // The returned list replaces images and is handed to a new adapter each time.
            images = StatusUtils.loadStatusImages(type,images);
            adapter = new StatusSelectAdapter((Context) getActivity(), type,images);
            if(images!=null && images.size()<=0){
                emptyView.setVisibility(View.VISIBLE);
            }
            else{
                emptyView.setVisibility(View.GONE);
                recyclerView.setAdapter(adapter);
            }
        }else if(type==6){
            StatusLists.selectedSavedImages.clear();
            // loadSavedImages runs twice, once for the adapter and once for the empty check; the
            // adapter keeps the result of the first call.
            adapter = new StatusSelectAdapter(getActivity(),type,StatusUtils.loadSavedImages(type, otherImages));
            if(StatusUtils.loadSavedImages(type, otherImages).size()<=0)
            {
                emptyView.setVisibility(View.VISIBLE);
            }
            else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setAdapter(adapter);
            }
        }
        // Any type other than 5 or 6 leaves the grid and the empty view as they were.
        swipeRefresh.setRefreshing(false);




    }

    private void setupRefresh() {
        // A swipe does not call updateList; ImagesLoadTask reloads in the background and then
        // puts the existing adapter on the grid or shows the empty view.
        swipeRefresh.setOnRefreshListener(new ImagesRefreshListener(this));
    }

    private void deselectAll() {
        if(type==5){
            images = StatusUtils.loadStatusImages(type,images);
            // StatusLists.selectedImages is cleared on every pass, so after the loop it is empty,
            // including any entries that are not in this list.
            for(int j=0;j<images.size();j++){
                ((ImageItem)images.get(j)).selected = false;
                StatusLists.selectedImages.remove(images.get(j));
                StatusLists.selectedImages.clear();
            }
            // Redraws the grid so the cleared selected flags show.
            adapter.notifyDataSetChanged();

        }
        else if(type==6){
            otherImages = StatusUtils.loadSavedImages(type,otherImages);
            for(int j=0;j<otherImages.size();j++){
                ((SavedImageItem)otherImages.get(j)).selected = false;
                // StatusLists.selectedSavedImages is cleared on every pass, so it also ends empty
                // whatever it held before.
                StatusLists.selectedSavedImages.remove(otherImages.get(j));
                StatusLists.selectedSavedImages.clear();
            }
            adapter.notifyDataSetChanged();

        }
    }

    public void selectAll() {
        if(type==5){
            images = StatusUtils.loadStatusImages(type,images);
            for(int j=0;j<images.size();j++){
                ((ImageItem)images.get(j)).selected = true;
                // Each call appends one entry per item, and nothing here checks for entries that
                // are already present.
                StatusLists.selectedImages.add((ImageItem)(images.get(j)));
            }
            adapter.notifyDataSetChanged();

        }
        else if(type==6){
            otherImages = StatusUtils.loadSavedImages(type,otherImages);
            for(int j=0;j<otherImages.size();j++){
                ((SavedImageItem)otherImages.get(j)).selected = true;
                // selectedSavedImages receives one entry per saved image on each call, with no
                // check for entries already present.
                StatusLists.selectedSavedImages.add((SavedImageItem)(otherImages.get(j)));
            }
            adapter.notifyDataSetChanged();

        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound here rather than in onCreateView, so rootView must already be set.
        // Binding comes first because both the first load and the listener setup use swipeRefresh.
        bindViews(rootView);
        initList();
        setupRefresh();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.select, menu);
        // The item is kept so the select handler can swap its icon between select_all and
        // deselect.
        selectAllItem = menu.findItem(R.id.action_select_all);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        rootView = inflater.inflate(R.layout.fragment_img, container, false);
        // Without this call the fragment's options menu callbacks are never invoked.
        setHasOptionsMenu(true);
        return rootView;

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_select_all:
                // The first tap selects everything and shows the deselect icon; the next tap
                // clears everything and restores the select_all icon.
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
        // The list reloads on every resume, so files that changed while the screen was away show
        // up; this also runs right after the first load in onActivityCreated.
        updateList();
    }
}
