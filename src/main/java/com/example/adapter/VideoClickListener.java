/*
 * Handles a tap on a VideoSelectAdapter thumbnail. In selection mode it toggles the row, with the
 * tickmark's current visibility choosing select or deselect. It updates the item's selected flag
 * and adds the item to or removes it from StatusLists.selectedVideos for mediaType 5 or
 * selectedSavedVideos for mediaType 6; emptying that collection clears selectionActive. Otherwise
 * it starts StatusDetails or SavedDetails with the tapped position and the string video, under the
 * same extra keys the image listener fills with image.
 */
package com.example.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.example.model.SavedVideoItem;
import com.example.model.StatusVideoItem;
import com.example.sws.SavedDetails;
import com.example.sws.StatusDetails;
import com.example.utils.StatusLists;

class VideoClickListener implements View.OnClickListener{

    final VideoSelectAdapter adapter;
    private final VideoViewHolder holder;
    private final int position;

    /**
     * The constructor of onClick listener 
     * @param position
     */
    VideoClickListener(VideoSelectAdapter adapter,VideoViewHolder holder, int position) {
        this.adapter = adapter;
    	this.holder = holder;
        this.position = position;
    }

	public void onClick(View v) {
		
		// Logs the size of the status-video selection before the tap is handled, whatever the
		// mediaType.
		Log.d("tagSaver", "come in this check size"+StatusLists.selectedVideos.size());
		if(adapter.selectionActive) {
			
			if(adapter.mediaType == 5) {
			   // The tickmark's visibility is the toggle state; the selected flag and the
			   // collection are brought in line with it here.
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
			       
			       // With the last video deselected, later taps open the detail screen instead of
			       // toggling.
			       if(StatusLists.selectedVideos.size()==0)
				     adapter.selectionActive = false;
			   }
			}
			
			else if(adapter.mediaType == 6) {
				
				Log.d("tagSaver", "come in this check size"+StatusLists.selectedSavedVideos.size());
				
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
		}
		else{
			
			// For a mediaType other than 5 or 6, a tap does nothing in either mode.
			if(adapter.mediaType == 5) {
			   
				Intent intent = new Intent(adapter.context, StatusDetails.class);
			    intent.putExtra("position",position);
			    intent.putExtra("status","video");
			    adapter.context.startActivity(intent);
			}
			else if(adapter.mediaType == 6) {
				
				Intent intent = new Intent(adapter.context, SavedDetails.class);
			    intent.putExtra("position",position);
			    intent.putExtra("status","video");
			    adapter.context.startActivity(intent);
			}
		}
	}
}
