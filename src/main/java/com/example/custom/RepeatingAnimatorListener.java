/*
 * Plays an array of animators together in an AnimatorSet. Each time that set ends, it builds a new
 * set from the same animators and starts it, and it keeps looping until cancel is called.
 */
package com.example.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

class RepeatingAnimatorListener extends AnimatorListenerAdapter {

    private Animator[] animators;
    private boolean cancelled = false;

    public RepeatingAnimatorListener(Animator[] animators) {
        this.animators = animators;
    }

    private void playAnimators() {
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        // Because this listener is registered on the set, onAnimationEnd fires once every animator
        // in the set has finished, start delays included.
        set.addListener(this);
        set.start();
    }

    public void start() {
        playAnimators();
    }

    public void cancel() {
        // Setting the flag only stops the next restart; the set that is already playing runs to
        // its end.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (! cancelled) {
            playAnimators();
        }
    }
}
