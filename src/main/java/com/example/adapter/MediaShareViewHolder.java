/*
 * Holds the thumbnail and share-icon ImageViews of one share row. They are looked up by id once,
 * so MediaShareAdapter.onBindViewHolder can set images and listeners without searching the view
 * again. It also keeps a reference to the owning adapter.
 */
package com.example.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.vootsvideos.statussavetogallerystatusforwhatup.R;

public class MediaShareViewHolder extends RecyclerView.ViewHolder {

	ImageView thumbnail, shareIcon;
	final MediaShareAdapter adapter;
	
	public MediaShareViewHolder(MediaShareAdapter adapter,View view) {
		
		super(view);
		
		this.adapter = adapter;
	    this.thumbnail = (ImageView) view.findViewById(R.id.ivImage);
	    this.shareIcon = (ImageView) view.findViewById(R.id.ivShareicon);
	}
}
