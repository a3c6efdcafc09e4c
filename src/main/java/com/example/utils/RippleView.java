package com.example.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that, when touched, draws a ripple growing from the touch point, redrawing
 * itself through InvalidateRunnable until the ripple is done, and then tells its
 * OnRippleCompleteListener. A long press starts the ripple at once; the release that ends it then
 * starts none.
 */
public class RippleView extends RelativeLayout {

    private static final int FRAME_MILLIS = 10;
    private static final int RIPPLE_MILLIS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler();
    private final Runnable redraw = new InvalidateRunnable(this);
    private final GestureDetector gestureDetector;
    private OnRippleCompleteListener listener;
    private float rippleX, rippleY;
    /**
     * Frames drawn of the running ripple, or -1 when none runs.
     */
    private int frame = -1;
    /**
     * Set by GestureListener after a long press, cleared by the next touch down.
     */
    boolean longPressed;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.LTGRAY);
        gestureDetector = new GestureDetector(context, new GestureListener(this));
    }

    public void setRippleColor(int rippleColor) {
        paint.setColor(rippleColor);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.listener = listener;
    }

    void handleLongPress(MotionEvent event) {
        startRipple(event);
    }

    private void startRipple(MotionEvent event) {
        rippleX = event.getX();
        rippleY = event.getY();
        frame = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            longPressed = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP && !longPressed) {
            startRipple(event);
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (frame < 0) {
            return;
        }
        if (frame * FRAME_MILLIS >= RIPPLE_MILLIS) {
            frame = -1;
            if (listener != null) {
                listener.onRippleComplete(this);
            }
            return;
        }
        float radius = Math.max(getWidth(), getHeight()) * frame * FRAME_MILLIS / (float) RIPPLE_MILLIS;
        canvas.drawCircle(rippleX, rippleY, radius, paint);
        frame++;
        handler.postDelayed(redraw, FRAME_MILLIS);
    }
}
