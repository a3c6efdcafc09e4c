/*
 * Maps input from 0 to 1 onto a curve that is steep near both ends and flat around 0.5.
 */
package com.example.custom;

import android.view.animation.Interpolator;

class PulseInterpolator implements Interpolator {
    private static double exponent = 0.5;

    @Override
    public float getInterpolation(float input) {
        // For example, input 0.125 gives 0.5*sqrt(0.25)=0.25, and input 0.875 gives 1-0.25=0.75.
        if (input < 0.5) {
            return 0.5f * (float) (Math.pow(input * 2, exponent));
        }
        return 0.5f * -(float) (Math.pow((1 - input) * 2, exponent)) + 1;
    }
}
