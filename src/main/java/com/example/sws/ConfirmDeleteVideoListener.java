/*
 * Runs when the user confirms a video delete. It removes the file and the current entry from the
 * SavedDetails videos list, then either returns to SavedStory once nothing is left or installs a
 * fresh adapter and moves back one page. A media scan of the deleted path follows in both cases so
 * that the media index forgets the file.
 */
package com.example.sws;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.example.model.SavedVideoItem;
import com.example.utils.StatusUtils;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.io.File;

class ConfirmDeleteVideoListener implements DialogInterface.OnClickListener{
    /**
     * The delete button's listener; the SavedDetails screen is reached through owner.owner.
     */
    final DeleteClickListener owner;
    private final SavedVideoItem video;

    ConfirmDeleteVideoListener(DeleteClickListener owner, SavedVideoItem item) {
        this.owner = owner;
        video = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        File file = new File(video.path);
        if(file.exists()){
            file.delete();
        }
        // Removes by the current pager position, so this relies on the page shown when the dialog
        // opened still being current.
        owner.owner.videos.remove(owner.owner.pager.getCurrentItem());
        Toast.makeText(owner.owner.getApplicationContext(), R.string.status_deleted_successfully, Toast.LENGTH_SHORT).show();

        if(owner.owner.videos.size()==0){
            owner.owner.startActivity(new Intent(owner.owner, SavedStory.class));
            owner.owner.finish();
        }else{
            // Null images and a video list put the rebuilt adapter into video mode.
            owner.owner.adapter = new SavedStatusPagerAdapter(owner.owner, owner.owner, null,
                    StatusUtils.loadSavedVideos(6,owner.owner.videos));
            owner.owner.pager.setAdapter(owner.owner.adapter);

            // go back one page, but never before the first one
            if( owner.owner.index == 0){
                owner.owner.index = 1;
            }

            // Example: index 2 becomes 1, and index 0 is first raised to 1 so that it stays at 0.
            owner.owner.index-=1;
            owner.owner.pager.setCurrentItem(owner.owner.index);
        }
        MediaScannerConnection.scanFile(owner.owner, new String[] { video.path },
                null, new DeleteVideoScanListener(this));
    }
}
