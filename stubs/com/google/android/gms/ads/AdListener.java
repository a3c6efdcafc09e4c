/*
 * Stand-in for the ad SDK's ad event callbacks (see AdView). The stand-in ads never load, so
 * nothing calls it.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
