/*
 * Holds the thumbnail and tickmark ImageViews of one status row, looked up once by id, so
 * StatusSelectAdapter and its listeners can load images and toggle the tickmark without repeated
 * lookups.
 */
package com.example.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.vootsvideos.statussavetogallerystatusforwhatup.R;

public class StatusViewHolder extends RecyclerView.ViewHolder{

	ImageView thumbnail,tickmark;
	final StatusSelectAdapter adapter;
	
	public StatusViewHolder(StatusSelectAdapter adapter,View view) {
		
		super(view);
		
		this.adapter = adapter;
	    this.thumbnail = (ImageView) view.findViewById(R.id.ivImage);
	    this.tickmark = (ImageView) view.findViewById(R.id.ivTickmark);
	}
}
