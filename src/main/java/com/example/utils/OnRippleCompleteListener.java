package com.example.utils;

/**
 * Callback fired when a RippleView's ripple has finished.
 */
public interface OnRippleCompleteListener {
   void onRippleComplete(RippleView rippleView);
}
