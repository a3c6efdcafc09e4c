/*
 * Handles a long press on a VideoSelectAdapter thumbnail by entering selection mode and toggling
 * the row the same way VideoClickListener does while selecting: tickmark, selected flag and the
 * StatusLists video collection chosen by mediaType. Example: with nothing selected, a long press
 * on row 3 shows its tickmark, marks the item and adds it, leaving selectionActive true. A second
 * long press on row 3 removes it, the collection is empty again, and selectionActive drops back to
 * false.
 */
package com.example.adapter;

import android.view.View;

import com.example.model.SavedVideoItem;
import com.example.model.StatusVideoItem;
import com.example.utils.StatusLists;

class VideoLongClickListener implements View.OnLongClickListener{

    final VideoSelectAdapter adapter;
    private final VideoViewHolder holder;
    private final int position;

    /**
     * The constructor of onLongClick listener 
     * @param position
     */
    VideoLongClickListener(VideoSelectAdapter adapter,VideoViewHolder holder, int position) {
        this.adapter = adapter;
    	this.holder = holder;
        this.position = position;
    }

	public boolean onLongClick(View v) {
		
		// Set first so later taps toggle instead of opening details; the deselect branch below may
		// reset it.
		adapter.selectionActive = true;
		
		if(adapter.mediaType == 5) {
		   if(holder.tickmark.getVisibility()==View.GONE) {
			
			   holder.tickmark.setVisibility(View.VISIBLE);
		       adapter.selectedVideo = (StatusVideoItem)adapter.videoList.get(position);
		       ((StatusVideoItem)adapter.videoList.get(position)).selected = true;
		       StatusLists.selectedVideos.add(adapter.selectedVideo);
		     
		   }
		   else{
			
			   holder.tickmark.setVisibility(View.GONE);
		       adapter.selectedVideo = (StatusVideoItem)adapter.videoList.get(position);
		       ((StatusVideoItem)adapter.videoList.get(position)).selected = false;
		       StatusLists.selectedVideos.remove(adapter.selectedVideo);	
		       
		       if(StatusLists.selectedVideos.size()==0)
			     adapter.selectionActive = false;
		   }
		}
        
		else if(adapter.mediaType == 6) {
			
			if(holder.tickmark.getVisibility()==View.GONE) {
				
				   holder.tickmark.setVisibility(View.VISIBLE);
			       adapter.selectedSaved = (SavedVideoItem)adapter.savedList.get(position);
			       ((SavedVideoItem)adapter.savedList.get(position)).selected = true;
			       StatusLists.selectedSavedVideos.add(adapter.selectedSaved);
			     
			   }
			   else{
				
				   holder.tickmark.setVisibility(View.GONE);
			       adapter.selectedSaved = (SavedVideoItem)adapter.savedList.get(position);
			       ((SavedVideoItem)adapter.savedList.get(position)).selected = false;
			       StatusLists.selectedSavedVideos.remove(adapter.selectedSaved);	
			       
			       if(StatusLists.selectedSavedVideos.size()==0)
				     adapter.selectionActive = false;
			   }
		}
        // True consumes the long press, so the same gesture does not also fire VideoClickListener.
        return true;
	  }
  }
