/*
 * Handles a tap on a MediaShareAdapter share icon: it fetches the item at the captured position,
 * stores it as the adapter's selectedItem, and hands its path and the adapter's appName to
 * StatusUtils.shareImage for type 1 items or to shareVideo for any other type. Nothing is shared
 * when the adapter's context is null.
 */
package com.example.adapter;

import android.view.View;

import com.example.model.MixedMediaItem;
import com.example.utils.StatusUtils;

class MediaShareClickListener implements View.OnClickListener{

    final MediaShareAdapter adapter;
    private final int position;

    /**
     * The constructor of onClick listener 
     * @param position
     */
    MediaShareClickListener(MediaShareAdapter adapter, int position) {
    	
    	this.adapter = adapter;
        this.position = position;
    }

	public void onClick(View v) {
		
		adapter.selectedItem = (MixedMediaItem) adapter.mediaList.get(position);
		if(adapter.selectedItem.type==1){
			if(adapter.context!=null)
				StatusUtils.shareImage(adapter.context,adapter.selectedItem.path,adapter.appName);
		}
		else {
			if(adapter.context!=null)
				StatusUtils.shareVideo(adapter.context,adapter.selectedItem.path,adapter.appName);
		}
	}
}
