/*
 * Closes the save task's loading dialog if it is still on screen; it is posted with a delay once
 * saving ends.
 */
package com.example.utils;

class DismissDialogRunnable implements Runnable {
   final SaveStatusTask task;

   DismissDialogRunnable(SaveStatusTask saveStatusTask) {
      this.task = saveStatusTask;
   }

   public void run() {
      if (this.task.progressDialog.isShowing()) {
         this.task.progressDialog.dismiss();
      }
   }
}
