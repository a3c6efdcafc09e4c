/*
 * A FrameLayout that reads one integer, the spot count, from the Dialog styleable attributes
 * when it is built. LoadingDialog reads that count through getSpotsCount and adds its animated
 * spots as children of this layout. Every constructor ends in readAttributes, so the count is
 * fixed before any caller can read it.
 */
package com.example.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.vootsvideos.statussavetogallerystatusforwhatup.R;

public class ProgressLayout extends FrameLayout {
    private int spotsCount;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle, 0);
    }

    /**
     * This constructor applies only on API 21 and later, where the four-argument FrameLayout
     * constructor exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(attrs, defStyleAttr, defStyleRes);
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttrs, int defStyleRes) {

        // XML attributes are resolved against the theme, falling back to the given default style
        // attribute and then the default style resource.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.Dialog, defStyleAttrs, defStyleRes);
        // 5 spots by default
        spotsCount = typedArray.getInt(R.styleable.Dialog_DialogSpotCount, 5);
        // The TypedArray goes back to the shared pool here, so it must not be read after this
        // call.
        typedArray.recycle();
    }

    public int getSpotsCount() {
        return spotsCount;
    }
}
