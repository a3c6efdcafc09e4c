/*
 * Handles every touch on the floating widget's root. It drags the widget, treats a short tap as
 * expand, and after a 600 ms hold on the collapsed widget shows a remove target at the bottom;
 * releasing over that target hides the widget. longPressed is shared with LongPressRunnable, and
 * drag origins live in the service's start fields. Returning true consumes each event, so the
 * whole down-move-up sequence reaches this listener.
 */
package com.example.utils;

import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class FloatingTouchListener implements View.OnTouchListener {
    final FloatingServiceView service;
    /**
     * Set by LongPressRunnable when the hold timer fires; cleared on ACTION_UP.
     */
    boolean longPressed;
    /**
     * True while a long-press drag is over the remove zone; checked on ACTION_UP.
     */
    boolean inRemoveArea;
    /**
     * The remove image's size captured at touch-down. The zone bounds and the enlarged size are
     * derived from it, and it is restored on release or when leaving the zone.
     */
    int savedWidth;
    int savedHeight;
    Handler handler;
    Runnable longPressRunnable;

    FloatingTouchListener(FloatingServiceView service) {
        this.service = service;
        longPressed = false;
        inRemoveArea = false;
        savedWidth = 0;
        savedHeight = 0;
        // Bound to the looper of the thread that builds the listener, the main thread during
        // onCreate, so the long-press runnable runs on the UI thread.
        handler = new Handler();
        longPressRunnable = new LongPressRunnable(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.floatingView.getLayoutParams();
        int touchX = (int) motionEvent.getRawX();
        int touchY = (int) motionEvent.getRawY();

        int imgMaxX;
        int imgMinX;
        int imgMinY;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_UP cancels this, so a release within 600 ms never sets longPressed. Moves
                // do not cancel it, so a drag held for 600 ms also becomes a long press.
                handler.postDelayed(longPressRunnable, 600);
                savedWidth = service.removeImage.getLayoutParams().width;
                savedHeight = service.removeImage.getLayoutParams().height;

                service.touchStartX = touchX;
                service.touchStartY = touchY;
                // The widget's position at touch-down; moves add deltas to it instead of using
                // absolute coordinates.
                service.widgetStartX = params.x;
                service.widgetStartY = params.y;
                break;
            case MotionEvent.ACTION_UP:
                longPressed = false;
                // On release the remove view is hidden and its image size restored, whatever the
                // outcome.
                service.removeView.setVisibility(View.GONE);
                service.removeImage.getLayoutParams().height = savedHeight;
                service.removeImage.getLayoutParams().width = savedWidth;
                handler.removeCallbacks(longPressRunnable);
                // Hide the widget if released over the remove view
                if (inRemoveArea) {
                    // The widget is made invisible but stays attached, and the service keeps
                    // running.
                    service.floatingView.setVisibility(View.GONE);
                    inRemoveArea = false;
                    break;
                }

                // A tap expands the collapsed widget
                int diffX = touchX - service.touchStartX;
                int diffY = touchY - service.touchStartY;
                // Movement under 10 px on both axes counts as a tap. Example: down at (500, 800)
                // and up at (506, 795) give diffs 6 and -5, so the widget expands if collapsed.
                if (Math.abs(diffX) < 10 && Math.abs(diffY) < 10) {
                    if (service.isCollapsed()) {
                        service.collapsedView.setVisibility(View.GONE);
                        service.expandedView.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:

                diffX = touchX - service.touchStartX;
                diffY = touchY - service.touchStartY;
                // Subtracted because of right-bottom gravity: moving the finger 30 px right from
                // 500 to 530 turns widgetStartX 220 into posX 190, which moves the widget right.
                int posX = service.widgetStartX - diffX;
                int posY = service.widgetStartY - diffY;

                if (longPressed) {
                    Log.d("tagJordan", "in touch move long click");
                    // The zone spans 1.5 image widths either side of the screen centre and the
                    // bottom 1.5 image heights. Example: on 1080x1920 with a 100x100 image, x runs
                    // 390..690 and y must be at least 1770.
                    imgMinX = service.screenSize.x / 2 - (int) (savedWidth * 1.5);
                    imgMaxX = service.screenSize.x / 2 + (int) (savedWidth * 1.5);
                    imgMinY = service.screenSize.y - (int) (savedHeight * 1.5);
                    // In the remove Drawable area?
                    if (touchX >= imgMinX && touchX <= imgMaxX && touchY >= imgMinY) {
                        inRemoveArea = true;
                        Log.d("tagJordan", "in touch move long click if");
                        // Top-left position of the enlarged remove view. In the example above x =
                        // (1080 - 150) / 2 = 465 and y = 1920 - (150 + offset).
                        int removeViewX = (int) ((service.screenSize.x - savedWidth * 1.5) / 2);
                        int removeViewY = (int) (service.screenSize.y - (savedHeight * 1.5 + service.getOffsetPx()));
                        // The height still equals savedHeight only on the first move inside the
                        // zone, so the image is enlarged and moved just once per entry.
                        if (service.removeImage.getLayoutParams().height == savedHeight) {
                            service.removeImage.getLayoutParams().height = (int) (savedHeight * 1.5);
                            service.removeImage.getLayoutParams().width = (int) (savedWidth * 1.5);
                            final WindowManager.LayoutParams removeViewParams = (WindowManager.LayoutParams) service.removeView.getLayoutParams();
                            removeViewParams.x = removeViewX;
                            removeViewParams.y = removeViewY;
                            service.windowManager.updateViewLayout(service.removeView, removeViewParams);
                        }
                        // Snap the widget above the remove view; its right-bottom gravity turns
                        // the left and top edges into distances from the right and bottom.
                        params.x = service.screenSize.x - service.floatingView.getWidth() - (removeViewX + Math.abs(service.removeView.getWidth() - service.floatingView.getWidth()) / 2);
                        params.y = service.screenSize.y - service.floatingView.getHeight() - (removeViewY - service.removeView.getHeight() * 4);
                        service.windowManager.updateViewLayout(service.floatingView, params);
                        // Skips the plain drag below, so the widget stays snapped while the finger
                        // is in the zone.
                        break;
                    } else {
                        inRemoveArea = false;
                        Log.d("tagJordan", "in touch move long click else");
                        // Leaving the zone restores the image size and recentres the remove view
                        // at the bottom, as moveRemoveView does.
                        service.removeImage.getLayoutParams().height = savedHeight;
                        service.removeImage.getLayoutParams().width = savedWidth;
                        final WindowManager.LayoutParams removeViewParams = (WindowManager.LayoutParams) service.removeView.getLayoutParams();
                        final int xPosition = (service.screenSize.x - service.removeView.getWidth()) / 2;
                        final int offsetPx = service.getOffsetPx();
                        final int yPosition = service.screenSize.y - (service.removeView.getHeight() + offsetPx);
                        removeViewParams.x = xPosition;
                        removeViewParams.y = yPosition;
                        service.windowManager.updateViewLayout(service.removeView, removeViewParams);
                    }
                }

                // Drag the widget
                params.x = posX;
                params.y = posY;
                service.windowManager.updateViewLayout(service.floatingView, params);
                break;
        }
        return true;
    }
}
