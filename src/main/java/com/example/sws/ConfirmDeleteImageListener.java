/*
 * Runs when the user confirms an image delete. It removes the file from storage and the current
 * item from the SavedDetails images list, then either goes back to SavedStory when the list is
 * empty or rebuilds the pager on a new adapter one page earlier. A media scan of the deleted path
 * runs last so that the media index catches up with the removal.
 */
package com.example.sws;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.example.model.SavedImageItem;
import com.example.utils.StatusUtils;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.io.File;

class ConfirmDeleteImageListener implements DialogInterface.OnClickListener{
    /**
     * The delete button's listener; the SavedDetails screen with its lists, pager, adapter and
     * index is reached through owner.owner.
     */
    final DeleteClickListener owner;
    /**
     * The item captured when the dialog opened; only its path is used here, to find the file to
     * delete.
     */
    private final SavedImageItem image;

    ConfirmDeleteImageListener(DeleteClickListener owner, SavedImageItem item) {
        this.owner = owner;
        image = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        File file = new File(image.path);
        if(file.exists()){
            file.delete();
        }

        // Removes by the pager's current position, so the page must not have changed since the
        // dialog opened.
        owner.owner.images.remove(owner.owner.pager.getCurrentItem());

        Toast.makeText(owner.owner, R.string.status_deleted_successfully, Toast.LENGTH_SHORT).show();

        if(owner.owner.images.size()==0){
            owner.owner.startActivity(new Intent(owner.owner, SavedStory.class));
            owner.owner.finish();
        }else{
            // Images are passed and videos are null, which puts the new adapter into image mode.
            owner.owner.adapter = new SavedStatusPagerAdapter(owner.owner, owner.owner,
                    StatusUtils.loadSavedImages(6,owner.owner.images),null);
            owner.owner.pager.setAdapter(owner.owner.adapter);

            // go back one page, but never before the first one
            if( owner.owner.index == 0){
                owner.owner.index = 1;
            }

            // Example: index 3 becomes 2, while index 0 is first raised to 1 and so ends at 0.
            owner.owner.index-=1;
            owner.owner.pager.setCurrentItem(owner.owner.index);
        }
        MediaScannerConnection.scanFile(owner.owner, new String[] { image.path },
                null, new DeleteImageScanListener(this));
    }
}
