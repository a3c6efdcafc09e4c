/*
 * Share button on SavedDetails: it takes the item on the current pager page from the list that
 * matches the screen's type and passes its path to StatusUtils.shareImage or shareVideo. The last
 * argument is null, where WhatsAppShareClickListener passes a package name.
 */
package com.example.sws;

import android.view.View;

import com.example.model.SavedImageItem;
import com.example.model.SavedVideoItem;
import com.example.utils.StatusUtils;

class ShareClickListener implements View.OnClickListener{

    final SavedDetails details;

    ShareClickListener(SavedDetails details){
        this.details =details;
    }

    @Override
    public void onClick(View view) {

        // Type matching ignores case; any type other than image or video does nothing.
        if(details.type.equalsIgnoreCase("image")){
            SavedImageItem item = details.images.get(details.pager.getCurrentItem());
            StatusUtils.shareImage(details, item.path, null);
        }else if(details.type.equalsIgnoreCase("video")){
            SavedVideoItem item = details.videos.get(details.pager.getCurrentItem());
            StatusUtils.shareVideo(details, item.path, null);
        }
    }
}
