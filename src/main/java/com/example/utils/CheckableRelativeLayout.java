/*
 * A ripple layout that acts as a single Checkable and copies its state to every Checkable view
 * found anywhere beneath it. After inflation it walks the child tree once and caches those views.
 * setChecked pushes the value to each cached view and reports it to an optional listener. toggle
 * flips its own flag and toggles each cached view.
 */
package com.example.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CheckableRelativeLayout extends RippleView implements Checkable {

    private CheckedChangeListener listener;
    private boolean checked;
    /**
     * Filled only in onFinishInflate, so Checkable views added from code afterwards are not
     * included.
     */
    private List checkables;

    public CheckableRelativeLayout(Context context) {
        super(context, null);
        this.initState(null);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initState(attributeSet);
    }

    private void initState(AttributeSet attributeSet) {
        this.checked = false;
        this.checkables = new ArrayList(5);
    }

    /**
     * Depth-first walk. A view that is both Checkable and a ViewGroup is added, and its children
     * are searched too.
     */
    private void collectCheckables(View view) {
        if (view instanceof Checkable) {
            this.checkables.add((Checkable) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int descendantCount = viewGroup.getChildCount();
            for (int i = 0; i < descendantCount; i++) {
                this.collectCheckables(viewGroup.getChildAt(i));
            }
        }
    }

    public boolean isChecked() {
        return this.checked;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            this.collectCheckables(this.getChildAt(i));
        }
    }

    @Override
    public void setChecked(boolean isCheck) {

        // State is set before the listener is called, so the listener sees isChecked() equal to
        // the argument.
        this.checked = isCheck;
        Iterator itr = this.checkables.iterator();
        while (itr.hasNext()) {
            ((Checkable)itr.next()).setChecked(isCheck);
        }

        if (listener != null) {
            // Called on every setChecked, even when the value does not change.
            listener.onCheckedChanged(this, isCheck);
        }
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRippleColor(int rippleColor) {
        super.setRippleColor(rippleColor);
    }

    @Override
    public void toggle() {
        // Each child is toggled from its own current state instead of being set to the new value,
        // and the listener is not called here.
        this.checked = !this.checked;
        Iterator itr = this.checkables.iterator();
        while (itr.hasNext()) {
            ((Checkable)itr.next()).toggle();
        }
    }
}
