/*
 * Handles a tap on a StatusSelectAdapter thumbnail. While the adapter's selectionActive flag is
 * set, a tap toggles the row: the tickmark's visibility picks select or deselect, the item's
 * selected flag is updated, and the item is added to or removed from the shared StatusLists
 * collection that matches mediaType. Removing the last selected item clears selectionActive and
 * ends selection mode. Outside selection mode a tap opens StatusDetails or SavedDetails with the
 * position and the string image as extras.
 */
package com.example.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.example.model.ImageItem;
import com.example.model.SavedImageItem;
import com.example.sws.SavedDetails;
import com.example.sws.StatusDetails;
import com.example.utils.StatusLists;

class StatusClickListener implements View.OnClickListener{

    final StatusSelectAdapter adapter;
    private final StatusViewHolder holder;
    private final int position;

    /**
     * The constructor of onClick listener 
     * @param position
     */
    StatusClickListener(StatusSelectAdapter adapter,StatusViewHolder holder, int position) {
        this.adapter = adapter;
    	this.holder = holder;
        this.position = position;
    }

	public void onClick(View v) {
		
		Log.d("tagSaver", "onclick");
		
		// For a mediaType other than 5 or 6, a tap does nothing in either mode.
		if(adapter.selectionActive) {
			
			Log.d("tagSaver", "long click true");
			
              if(adapter.mediaType == 5) {
			
			    // The tickmark's visibility, set on bind from the selected flag, decides whether
			    // this tap selects or deselects.
			    if(holder.tickmark.getVisibility()==View.GONE) {
				
				       holder.tickmark.setVisibility(View.VISIBLE);
				       adapter.selectedStatus = (ImageItem) adapter.statusList.get(position);
				       ((ImageItem)adapter.statusList.get(position)).selected = true;
				       StatusLists.selectedImages.add(adapter.selectedStatus);
			    }
			
			   else{
				
				 holder.tickmark.setVisibility(View.GONE);
				 adapter.selectedStatus = (ImageItem) adapter.statusList.get(position);
				 StatusLists.selectedImages.remove(adapter.selectedStatus);
				 ((ImageItem)adapter.statusList.get(position)).selected = false;
				 
				 // Once the selection is empty, selection mode ends, and the next tap opens the
				 // detail screen instead of toggling.
				 if(StatusLists.selectedImages.size()==0)
					 adapter.selectionActive = false;  
			    }
			}
			else if(adapter.mediaType == 6) {

				if(holder.tickmark.getVisibility()==View.GONE) {

					holder.tickmark.setVisibility(View.VISIBLE);
					adapter.selectedSaved= (SavedImageItem) adapter.savedList.get(position);
					StatusLists.selectedSavedImages.add(adapter.selectedSaved);
					((SavedImageItem)adapter.savedList.get(position)).selected = true;
				}

				else{

					holder.tickmark.setVisibility(View.GONE);
					adapter.selectedSaved = (SavedImageItem) adapter.savedList.get(position);
					StatusLists.selectedSavedImages.remove(adapter.selectedSaved);
					((SavedImageItem)adapter.savedList.get(position)).selected = false;

					if(StatusLists.selectedSavedImages.size()==0)
						adapter.selectionActive = false;
				}
		    }
		}
		else{
			
			if(adapter.mediaType == 5) {
				
				Intent intent = new Intent(adapter.context, StatusDetails.class);
			    // Only the index into the adapter's list is passed, not the item itself.
			    intent.putExtra("position",position);
			    intent.putExtra("status","image");
			    adapter.context.startActivity(intent);
			}
			else if(adapter.mediaType == 6) {

				Intent intent = new Intent(adapter.context, SavedDetails.class);
				intent.putExtra("position",position);
				intent.putExtra("status","image");
				adapter.context.startActivity(intent);
			}
		}
	}
}
