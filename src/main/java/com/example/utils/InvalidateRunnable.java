package com.example.utils;

/**
 * Runnable that redraws the ripple view, so a redraw can be posted to run later instead of inline.
 */
class InvalidateRunnable implements Runnable {
   final RippleView view;

   InvalidateRunnable(RippleView rippleView) {
      this.view = rippleView;
   }

   public void run() {
      this.view.invalidate();
   }
}
