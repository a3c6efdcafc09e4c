/*
 * Shows video thumbnails in a RecyclerView from videoList when mediaType is 5, or from savedList
 * for any other value, each list filled by its own constructor. Every bind restores the tickmark
 * from the item's selected flag, recomputes selectionActive from that flag and the matching
 * StatusLists collection, shows the video icon, and attaches new click and long-click listeners
 * that edit this adapter's fields. Glide loads a thumbnail only for items whose type is 2.
 */
package com.example.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.model.SavedVideoItem;
import com.example.model.StatusVideoItem;
import com.example.utils.StatusLists;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.io.File;
import java.util.ArrayList;

public class VideoSelectAdapter extends RecyclerView.Adapter<VideoViewHolder> {
	
	/**
	 * Shared with VideoClickListener and VideoLongClickListener, which switch it on and off;
	 * binding also sets it true whenever a selected item is shown.
	 */
	public boolean selectionActive=false;
	ArrayList videoList,savedList;
	StatusVideoItem selectedVideo;
	SavedVideoItem selectedSaved;
	Context context;
	int mediaType;
	
	public VideoSelectAdapter(Context context,int type,ArrayList list) {
		this.context = context;
		videoList = list;
		mediaType = type;
	}
	
	/**
	 * Java chooses this overload over the Context one whenever the argument's static type is
	 * FragmentActivity, so such callers fill savedList and leave videoList null.
	 */
	public VideoSelectAdapter(FragmentActivity context, int type, ArrayList savedVideoItems) {

		this.context = context;
		mediaType = type;
		savedList = savedVideoItems;
	}
	
	@Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
	
	    View itemView = LayoutInflater.
	                    from(context).
	                    inflate(R.layout.layout_status_raw_items, viewGroup, false);
   
	    return new VideoViewHolder(this, itemView);
   }

	@Override
    public void onBindViewHolder(VideoViewHolder viewHolder, final int i) {

		if(mediaType == 5) {
			if(videoList.size()>0) {

				selectedVideo = (StatusVideoItem) videoList.get(i);

				// RecyclerView reuses rows from other positions, so the tickmark has to be
				// reapplied on every bind.
				if(selectedVideo.selected) {
					selectionActive = true;
					viewHolder.tickmark.setVisibility(View.VISIBLE);
				}
				else{
					// Status videos are tracked in StatusLists.selectedVideos, saved videos in
					// StatusLists.selectedSavedVideos.
					if(StatusLists.selectedVideos.size()==0)
						selectionActive = false;
					viewHolder.tickmark.setVisibility(View.GONE);

				}
				if(selectedVideo.type==2)
					Glide.with(context).load(Uri.fromFile(new File(selectedVideo.path))).apply(new RequestOptions().placeholder(R.raw.loading)).into(viewHolder.thumbnail);
			}
		}
		else if(mediaType == 6) {

			// RecyclerView passes an i below getItemCount, which for this type is savedList's
			// size.
			selectedSaved = (SavedVideoItem) savedList.get(i);

			if(selectedSaved.selected) {
				selectionActive = true;
				viewHolder.tickmark.setVisibility(View.VISIBLE);
			}
			else{
				if(StatusLists.selectedSavedVideos.size()==0)
					selectionActive = false;
				viewHolder.tickmark.setVisibility(View.GONE);

			}
			if(selectedSaved.type==2)
				Glide.with(context).load(Uri.fromFile(new File(selectedSaved.path))).apply(new RequestOptions().placeholder(R.raw.loading)).into(viewHolder.thumbnail);

		}

		// The video icon is shown on every row, whatever the item type or mediaType.
		viewHolder.videoIcon.setVisibility(View.VISIBLE);
		viewHolder.thumbnail.setOnClickListener(new VideoClickListener(this,viewHolder,i));
		viewHolder.thumbnail.setOnLongClickListener(new VideoLongClickListener(this,viewHolder,i));
	}

	@Override
    public int getItemCount() {
		
		// Any mediaType other than 5 is counted from savedList.
		if(mediaType == 5) {
	       return videoList.size();
		}
		else{
			return savedList.size();
		}
	}
}
