/*
 * Callback that CheckableRelativeLayout.setChecked invokes with the layout and the value just set.
 */
package com.example.utils;

public interface CheckedChangeListener {

    void onCheckedChanged(CheckableRelativeLayout checkableView, boolean isChecked);

}
