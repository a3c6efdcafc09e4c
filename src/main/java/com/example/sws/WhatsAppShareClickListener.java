/*
 * Same flow as ShareClickListener, but it passes a fixed package name to StatusUtils.shareImage or
 * shareVideo along with the path of the item on the current page. That name is the third argument,
 * which the plain share button leaves null.
 */
package com.example.sws;

import android.view.View;

import com.example.model.SavedImageItem;
import com.example.model.SavedVideoItem;
import com.example.utils.StatusUtils;

class WhatsAppShareClickListener implements View.OnClickListener{

    final SavedDetails details;

    WhatsAppShareClickListener(SavedDetails details){
        this.details =details;
    }

    @Override
    public void onClick(View view) {

        // The type is compared ignoring case; a type that is neither image nor video leaves the
        // click without effect.
        if(details.type.equalsIgnoreCase("image")){
            SavedImageItem item = details.images.get(details.pager.getCurrentItem());
            StatusUtils.shareImage(details, item.path, "com.whatsapp");
        }else if(details.type.equalsIgnoreCase("video")){
            SavedVideoItem item = details.videos.get(details.pager.getCurrentItem());
            StatusUtils.shareVideo(details, item.path, "com.whatsapp");
        }

    }
}
