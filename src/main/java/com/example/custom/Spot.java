/*
 * A plain view whose x position is a fraction of a stored width, so an animator on "xFactor" can
 * slide it.
 */
package com.example.custom;

import android.content.Context;
import android.view.View;

class Spot extends View {
    private int width;

    public Spot(Context context) {
        super(context);
    }

    public void setXFactor(float x) {
        // For example, width 300 and x 0.5 give an x position of 150, and x -1 gives -300.
        setX(width * x);
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
