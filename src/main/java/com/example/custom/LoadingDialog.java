/*
 * An AlertDialog that shows an optional title and a row of spots inside a ProgressLayout, and
 * slides the spots across with staggered, repeating animations while the dialog is visible.
 * onCreate inflates the layout, applies the title and builds one Spot per configured count.
 * onStart builds fresh animators and a RepeatingAnimatorListener, and onStop cancels the loop.
 * createAnimators reads the spots array and spotsCount that initSpots fills, so onCreate must run
 * before onStart.
 */
package com.example.custom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.vootsvideos.statussavetogallerystatusforwhatup.R;

public class LoadingDialog extends AlertDialog {

    private CharSequence title;
    private Spot[] spots;
    private int spotsCount;
    private RepeatingAnimatorListener animationListener;

    public LoadingDialog(Context context) {
        this(context, R.style.SpotsDialogDefault);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The title is only stored here, because the content view does not exist yet; applyTitle
     * writes it during onCreate.
     */
    public LoadingDialog(Context context, CharSequence title) {
        this(context);
        this.title = title;
    }

    private void applyTitle() {
        // A null or empty title leaves the text from the layout untouched.
        if (title != null && title.length() > 0) {
            TextView titleTxt = (TextView) findViewById(R.id.dmax_spots_title);
            titleTxt.setText(title);
        }
    }

    private void initSpots() {
        final ProgressLayout layout = (ProgressLayout) findViewById(R.id.dmax_spots_progress);
        spotsCount = layout.getSpotsCount();
        spots = new Spot[spotsCount];
        final int spotSize = getContext().getResources().getDimensionPixelSize(R.dimen.spot_size);
        final int progressWidth = getContext().getResources().getDimensionPixelSize(R.dimen.progress_width);
        for (int i = 0; i < spots.length; i++) {
            final Spot spot = new Spot(getContext());
            spot.setBackgroundResource(R.drawable.dmax_spots_spot);
            spot.setWidth(progressWidth);
            // An xFactor of -1 places each spot at minus the progress width until its delayed
            // animator moves it.
            spot.setXFactor(-1f);
            layout.addView(spot, spotSize, spotSize);
            spots[i] = spot;
        }
    }

    private Animator[] createAnimators() {
        final Animator[] animators = new Animator[spotsCount];
        for (int i = 0; i < spots.length; i++) {
            // The animator calls setXFactor through the "xFactor" property name, so renaming that
            // Spot method stops the animation.
            final Animator animator = ObjectAnimator.ofFloat(spots[i], "xFactor", 0f, 1f);
            animator.setDuration(1500);
            animator.setInterpolator(new PulseInterpolator());
            // Each spot starts 150 ms after the one before it. With 5 spots the delays are 0, 150,
            // 300, 450 and 600 ms, so each set ends after 2100 ms and then restarts.
            animator.setStartDelay(i * 150);
            animators[i] = animator;
        }
        return animators;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_dmax_spots_dialog);
        setCanceledOnTouchOutside(false);
        applyTitle();
        initSpots();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fresh animators and a fresh listener are built on every start, because the listener
        // cancelled in onStop never restarts.
        animationListener = new RepeatingAnimatorListener(createAnimators());
        animationListener.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The current pass plays to its end, but no further pass starts.
        animationListener.cancel();
    }

    @Override
    public void setMessage(final CharSequence message) {
        // This override writes the message into the same title view that applyTitle uses, so it
        // needs the content view that onCreate sets.
        TextView titleTxt = (TextView) findViewById(R.id.dmax_spots_title);
        titleTxt.setText(message);
    }
}
