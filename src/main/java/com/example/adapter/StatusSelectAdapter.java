/*
 * Shows image thumbnails in a RecyclerView from one of two lists chosen by mediaType: 5 reads
 * statusList, filled by the first constructor, and any other value reads savedList, filled by the
 * second. The type passed in therefore has to match the constructor used. Each bind restores the
 * row's tickmark from the item's selected flag, recomputes selectionActive, and attaches fresh
 * click and long-click listeners that share this adapter's fields and the static StatusLists
 * collections. Glide loads a thumbnail only for items whose type is 1.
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
import com.example.model.ImageItem;
import com.example.model.SavedImageItem;
import com.example.utils.StatusLists;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.io.File;
import java.util.ArrayList;

public class StatusSelectAdapter extends RecyclerView.Adapter<StatusViewHolder> {
	
	/**
	 * Shared with the click listeners, which set it on long press and clear it when the matching
	 * StatusLists collection empties; binding also recomputes it.
	 */
	public boolean selectionActive=false;
	ArrayList statusList,savedList;
	/**
	 * Working references to the item last bound or toggled; each is meaningful only right after
	 * the assignment that sets it.
	 */
	ImageItem selectedStatus;
	SavedImageItem selectedSaved;
	Context context;
	int mediaType;
	
	public StatusSelectAdapter(Context context,int type,ArrayList list) {
		this.context = context;
		statusList = list;
		mediaType = type;
	}
	
	/**
	 * Java chooses this overload over the Context one whenever the argument's static type is
	 * FragmentActivity, so such callers always fill savedList and leave statusList null.
	 */
	public StatusSelectAdapter(FragmentActivity context, int type, ArrayList savedImagesList) {

		this.context = context;
		savedList= savedImagesList;
		mediaType = type;
	}

	@Override
    public StatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
	
	    View itemView = LayoutInflater.
	                    from(context).
	                    inflate(R.layout.layout_status_raw_items, viewGroup, false);
   
	    return new StatusViewHolder(this, itemView);
   }

	@Override
    public void onBindViewHolder(StatusViewHolder viewHolder, final int i) {

		if(mediaType == 5) {
			if(statusList.size()>0) {
				
				selectedStatus = (ImageItem) statusList.get(i);
				
				// A row recycled from another position keeps its old tickmark, so visibility is
				// reset from the item's flag on every bind.
				if(selectedStatus.selected) {
					selectionActive = true;
					viewHolder.tickmark.setVisibility(View.VISIBLE);
				}
				else{
					// Selection mode is cleared only when nothing at all is selected; binding an
					// unselected row does not end it while other items remain selected.
					if(StatusLists.selectedImages.size()==0)
						selectionActive = false;
					viewHolder.tickmark.setVisibility(View.GONE);
					
				}
				// Only type 1 items start a Glide load; for other types the thumbnail view is left
				// as it is.
				if(selectedStatus.type==1)
					Glide.with(context).load(Uri.fromFile(new File(selectedStatus.path))).apply(new RequestOptions().placeholder(R.raw.loading)).into(viewHolder.thumbnail);
			}
		}
		else if(mediaType == 6) {
			if(savedList.size()>0) {
				selectedSaved = (SavedImageItem) savedList.get(i);

				if(selectedSaved.selected) {
					selectionActive = true;
					viewHolder.tickmark.setVisibility(View.VISIBLE);
				}
				else{
					if(StatusLists.selectedSavedImages.size()==0)
						selectionActive = false;
					viewHolder.tickmark.setVisibility(View.GONE);

				}
				if(selectedSaved.type==1)
					Glide.with(context).load(Uri.fromFile(new File(selectedSaved.path))).apply(new RequestOptions().placeholder(R.raw.loading)).into(viewHolder.thumbnail);
			}
		}
		
		// Both listeners capture the holder and the bind-time position i, and they are replaced on
		// every bind.
		viewHolder.thumbnail.setOnClickListener(new StatusClickListener(this, viewHolder, i));
		viewHolder.thumbnail.setOnLongClickListener(new StatusLongClickListener(this, viewHolder, i));

	}

	@Override
    public int getItemCount() {
		
		// Any mediaType other than 5 is counted from savedList.
		if(mediaType == 5)
	       return statusList.size();
		else
			return savedList.size();
	}
}
