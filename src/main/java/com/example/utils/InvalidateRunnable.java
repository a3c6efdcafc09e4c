package com.example.utils;

/**
 * Runnable that redraws the crop view, so a redraw can be posted to run later instead of inline.
 */
class InvalidateRunnable implements Runnable {
   final CropView view;

   InvalidateRunnable(CropView cropView) {
      this.view = cropView;
   }

   public void run() {
      this.view.invalidate();
   }
}
