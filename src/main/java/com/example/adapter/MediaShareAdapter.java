/*
 * Shows media files in a RecyclerView, each row with a thumbnail and a share icon that sends the
 * file to the app named by appName. Binding reads MixedMediaItem entries from mediaList: type 1
 * items are loaded by Glide from the file path with a placeholder, and any other type gets a micro
 * video thumbnail built synchronously. Taps go to MediaShareClickListener, which reads mediaList,
 * context and appName straight from this adapter's package-visible fields.
 */
package com.example.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore.Video;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.model.MixedMediaItem;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.io.File;
import java.util.ArrayList;

public class MediaShareAdapter extends RecyclerView.Adapter<MediaShareViewHolder> {
	
	ArrayList mediaList;
	Context context;
	int mediaType;
	/**
	 * Holds the item last bound or clicked; it is overwritten on every bind and click, so it
	 * reflects only the most recent one.
	 */
	MixedMediaItem selectedItem;
	String appName;
	
	public MediaShareAdapter(Context context, int type, ArrayList list, String name) {
		this.context = context;
		mediaList = list;
		mediaType = type;
		appName = name;
		Log.d("tagSaver", " app name 2 "+appName);
	}
		
	public Bitmap loadVideoThumbnail(String path) {
		
		Bitmap thumb;
		
		// MICRO_KIND requests the smallest thumbnail size; the work runs on the calling thread,
		// here the UI thread during bind, and the result is null when no frame can be decoded.
		thumb = ThumbnailUtils.createVideoThumbnail(path,Video.Thumbnails.MICRO_KIND);
		
		return thumb;
	}
	
	@Override
    public MediaShareViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

	    View itemView = LayoutInflater.
	                    from(context).
	                    inflate(R.layout.raw_item_for_direct_share_from_whatsapp, viewGroup, false);

	    return new MediaShareViewHolder(this, itemView);
	}

	@Override
    public void onBindViewHolder(MediaShareViewHolder viewHolder, int i) {
		
		if(mediaList.size()>0) {
			selectedItem = (MixedMediaItem) mediaList.get(i);
			if(selectedItem.type==1) {
				Glide.with(context).load(Uri.fromFile(new File(selectedItem.path))).apply(new RequestOptions().placeholder(R.raw.loading)).into(viewHolder.thumbnail);
				viewHolder.shareIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.image));
			}
			else{
				viewHolder.thumbnail.setImageBitmap(loadVideoThumbnail(((MixedMediaItem) mediaList.get(i)).path));
				viewHolder.shareIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.video));
			}
		}
		
		// The tag holds the position as a string, for example "4" for the fifth row.
		viewHolder.shareIcon.setTag(i+"");
		// Each bind attaches a new listener that captures position i, replacing the one left from
		// the row's previous use.
		viewHolder.shareIcon.setOnClickListener(new MediaShareClickListener(this, i));
	}

	@Override
    public int getItemCount() {
	       return mediaList.size();
	}
}
