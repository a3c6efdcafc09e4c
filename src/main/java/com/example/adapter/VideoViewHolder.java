/*
 * Holds the thumbnail, video icon and tickmark ImageViews of one row in the shared status layout,
 * looked up once by id, so VideoSelectAdapter can show the icon and its listeners can toggle the
 * tickmark without repeated findViewById calls.
 */
package com.example.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.vootsvideos.statussavetogallerystatusforwhatup.R;

public class VideoViewHolder extends RecyclerView.ViewHolder{

	ImageView thumbnail,videoIcon,tickmark;
	final VideoSelectAdapter adapter;
	
	public VideoViewHolder(VideoSelectAdapter adapter, View view) {
		
		super(view);
		
		this.adapter = adapter;
	    this.thumbnail = (ImageView) view.findViewById(R.id.ivImage);
	    this.videoIcon = (ImageView) view.findViewById(R.id.ivVideoicon);
	    this.tickmark = (ImageView) view.findViewById(R.id.ivTickmark);
	}
}
