package com.spots.res;

import com.vootsvideos.statussavetogallerystatusforwhatup.R;

/**
 * The loading dialog's attributes, declared in res/values/attrs.xml; index 3 is the spot count.
 */
public final class SpotsStyleable {

    public static final int[] Dialog = R.styleable.Dialog;

    private SpotsStyleable() {
    }
}
