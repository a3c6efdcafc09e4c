/*
 * Runs 600 ms after touch-down unless the finger lifts first. Only a collapsed widget enters
 * remove mode: longPressed is set and the remove view is shown and centred at the bottom. A hold
 * on the expanded widget is ignored.
 */
package com.example.utils;

import android.view.View;

class LongPressRunnable implements Runnable {
    final FloatingTouchListener touchListener;

    LongPressRunnable(FloatingTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        if (touchListener.service.isCollapsed()) {
            touchListener.longPressed = true;
            touchListener.service.removeView.setVisibility(View.VISIBLE);
            touchListener.service.moveRemoveView();
        }
    }
}
