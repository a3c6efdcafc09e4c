package com.example.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Routes long presses to the ripple view; taps are consumed here by returning true and do nothing
 * else.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {
   final RippleView view;

   GestureListener(RippleView rippleView) {
      this.view = rippleView;
   }

   public void onLongPress(MotionEvent motionEvent) {
      super.onLongPress(motionEvent);
      this.view.handleLongPress(motionEvent);
      // Runs after handleLongPress, so the view has already processed the press when this flag is
      // set.
      this.view.longPressed = true;
   }

   public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
      return true;
   }

   public boolean onSingleTapUp(MotionEvent motionEvent) {
      return true;
   }
}
