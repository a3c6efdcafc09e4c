/*
 * Handles a long press on a StatusSelectAdapter thumbnail. It switches the adapter into selection
 * mode and toggles the pressed row the same way StatusClickListener does in that mode, updating
 * the tickmark, the item's selected flag and the StatusLists collection chosen by mediaType. If
 * the toggle removes the last selected item, selectionActive is cleared right away, so a long
 * press on the only selected row leaves selection mode.
 */
package com.example.adapter;

import android.view.View;

import com.example.model.ImageItem;
import com.example.model.SavedImageItem;
import com.example.utils.StatusLists;

class StatusLongClickListener implements View.OnLongClickListener{

    final StatusSelectAdapter adapter;
    private final StatusViewHolder holder;
    private final int position;

    /**
     * The constructor of onLongClick listener
     * @param position
     */
    StatusLongClickListener(StatusSelectAdapter adapter,StatusViewHolder holder, int position) {
        this.adapter = adapter;
    	this.holder = holder;
        this.position = position;
    }

	public boolean onLongClick(View v) {
		
		// Set before the toggle, so a deselect that empties the collection can still reset it to
		// false below.
		adapter.selectionActive = true;
		
		if(adapter.mediaType == 5) {
		   
			if(holder.tickmark.getVisibility()==View.GONE) {
			
			    holder.tickmark.setVisibility(View.VISIBLE);
			    adapter.selectedStatus = (ImageItem) adapter.statusList.get(position);
			    ((ImageItem)adapter.statusList.get(position)).selected = true;
			    StatusLists.selectedImages.add(adapter.selectedStatus);
			}
		
		    else{
			
		       holder.tickmark.setVisibility(View.GONE);
		       adapter.selectedStatus = (ImageItem) adapter.statusList.get(position);
		       ((ImageItem)adapter.statusList.get(position)).selected = false;
		       StatusLists.selectedImages.remove(adapter.selectedStatus);
		
		       if(StatusLists.selectedImages.size()==0)
			   adapter.selectionActive = false;
		
		    }
	    }
		else if(adapter.mediaType == 6) {

			if(holder.tickmark.getVisibility()==View.GONE) {

				holder.tickmark.setVisibility(View.VISIBLE);
				adapter.selectedSaved = (SavedImageItem) adapter.savedList.get(position);
				((SavedImageItem)adapter.savedList.get(position)).selected = true;
				StatusLists.selectedSavedImages.add(adapter.selectedSaved);
			}

			else{

				holder.tickmark.setVisibility(View.GONE);
				adapter.selectedSaved = (SavedImageItem) adapter.savedList.get(position);
				((SavedImageItem)adapter.savedList.get(position)).selected = false;
				StatusLists.selectedSavedImages.remove(adapter.selectedSaved);

				if(StatusLists.selectedSavedImages.size()==0)
				 adapter.selectionActive = false;

			}
		}
	    // Returning true consumes the long press, so no click is also delivered for the same
	    // gesture.
	    return true;
	  }
  }
