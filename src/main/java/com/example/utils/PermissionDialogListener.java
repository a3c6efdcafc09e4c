/*
 * Handles the positive button of the storage rationale dialog. A click requests both storage
 * permissions with request code 123, the same code as the direct request, so the stored context
 * must be an Activity.
 */
package com.example.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

class PermissionDialogListener implements DialogInterface.OnClickListener {
   private final Context context;

   PermissionDialogListener(Context context) {
      this.context = context;
   }

   @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
   public void onClick(DialogInterface dialogInterface, int i) {
      ActivityCompat.requestPermissions((Activity) this.context, StatusUtils.storagePermissions, 123);
   }
}
