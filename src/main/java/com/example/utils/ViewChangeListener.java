package com.example.utils;

/**
 * Callback fired when a CropView reports that its state has changed.
 */
public interface ViewChangeListener {
   void onViewChanged(CropView cropView);
}
