/*
 * Handles the delete button on the SavedDetails screen. Depending on the screen's type string
 * ("image" or "video", case ignored), it reads the item on the current pager page and shows a
 * confirmation dialog. The dialog's yes button hands that item to the matching confirm listener,
 * and its cancel button uses the matching cancel listener. Any other type string shows no dialog.
 */
package com.example.sws;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.example.model.SavedImageItem;
import com.example.model.SavedVideoItem;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

class DeleteClickListener implements View.OnClickListener{

    /**
     * The screen whose type, lists and pager this reads; the confirm and cancel listeners reach
     * the screen through this field.
     */
    final SavedDetails owner;

    DeleteClickListener(SavedDetails details){
        this.owner=details;
    }

    @Override
    public void onClick(View view) {
        if(owner.type.equalsIgnoreCase("image")){
            // The item is fixed now, so the confirm listener deletes this file's path even though
            // it drops the list entry by the position current at confirm time.
            SavedImageItem item = owner.images.get(owner.pager.getCurrentItem());
            AlertDialog.Builder builder = new AlertDialog.Builder(owner, R.style.MyAlertDialogAppCompatStyle);

            builder.setTitle("Delete");
            builder.setMessage(R.string.are_you_sure_you_want_to_delete_);
            builder.setPositiveButton(R.string.yes, new ConfirmDeleteImageListener(this, item));

            builder.setNegativeButton(R.string.cancel, new DeleteImageCancelListener(this));

            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            // The animation style is written into the dialog window's attributes before show.
            wlp.windowAnimations = R.style.FileDialogAnimation;
            dialog.show();

        }else if(owner.type.equalsIgnoreCase("video")){
            // Taken from the video list at the current pager position, just as in the image
            // branch.
            SavedVideoItem item = owner.videos.get(owner.pager.getCurrentItem());
            AlertDialog.Builder builder =new AlertDialog.Builder(owner, R.style.MyAlertDialogAppCompatStyle);

            builder.setTitle("Delete");
            builder.setMessage(R.string.are_you_sure_you_want_to_delete_);
            builder.setPositiveButton(R.string.yes, new ConfirmDeleteVideoListener(this, item));

            builder.setNegativeButton(R.string.cancel, new DeleteVideoCancelListener(this));

            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.windowAnimations = R.style.FileDialogAnimation;
            dialog.show();
        }
    }
}
