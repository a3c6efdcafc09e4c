/*
 * Shows a draggable widget over other apps that holds a three-column grid of recent status media,
 * shared to the package recorded in "run_application". onCreate runs initWindows (window manager,
 * inflation, both overlay windows and the target package), then setListeners, then initViews.
 * initViews loads the list into the grid, so the views must exist before listeners and loading.
 * FloatingTouchListener and LongPressRunnable handle drag, tap-to-expand and drag-to-remove
 * through the package-visible fields. RefreshListener reloads the list with a LoadImagesTask, and
 * onDestroy removes the overlay windows.
 */
package com.example.utils;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.example.adapter.MediaShareAdapter;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.util.ArrayList;

@SuppressLint({"InflateParams", "ClickableViewAccessibility"})
public class FloatingServiceView extends Service implements View.OnClickListener {

    // collapsedView and expandedView are two children of floatingView. The click and touch
    // handlers show one and hide the other, and isCollapsed reads the collapsed one.
    View floatingView, collapsedView, expandedView;
    View emptyView;
    private View overlayView;
    ImageView removeImage;
    View imageListView;
    // Replaced by StatusUtils.loadStatuses on the first load and again by LoadImagesTask on each
    // refresh.
    ArrayList imageList = new ArrayList();
    WindowManager windowManager;
    private WindowManager.LayoutParams floatingParams;
    private WindowManager.LayoutParams removeParams;
    View removeView;
    // The widget and touch start positions are written by FloatingTouchListener on ACTION_DOWN and
    // serve as the origin for drag deltas.
    int widgetStartX;
    int widgetStartY;
    int touchStartX;
    int touchStartY;
    // Screen size in pixels, filled in initWindows and used to place the remove target and to test
    // the remove zone.
    Point screenSize = new Point();
    private LayoutInflater inflater;
    MediaShareAdapter imageAdapter;
    AppPreferences prefs;
    // Read from preferences in initWindows, before initViews passes it to the adapter.
    public String appName;
    SwipeRefreshLayout refreshLayout;

    private void initViews() {
        this.imageListView = this.floatingView.findViewById(R.id.rvImageList);
        this.emptyView = this.floatingView.findViewById(R.id.flempty);
        refreshLayout = (SwipeRefreshLayout) floatingView.findViewById(R.id.swipeToRefresh);
        this.loadImages();
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

    }


    private void loadImages() {
        this.refreshLayout.setRefreshing(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        ((RecyclerView) this.imageListView).setLayoutManager(layoutManager);
        this.imageList = StatusUtils.loadStatuses(5, this.imageList);
        Log.d("tagJordan", " app name " + this.appName);
        this.imageAdapter = new MediaShareAdapter(inflater.getContext(), 5, this.imageList, this.appName);
        this.imageAdapter.notifyDataSetChanged();
        // A non-empty list attaches the adapter and hides the empty view. An empty list shows the
        // empty view and leaves the grid without an adapter until LoadImagesTask sets one on
        // refresh.
        if (this.imageList == null || this.imageList.size() > 0) {
            this.emptyView.setVisibility(View.GONE);
            ((RecyclerView) imageListView).setAdapter(this.imageAdapter);

        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }
        this.imageAdapter.notifyDataSetChanged();
        this.refreshLayout.setRefreshing(false);
    }

    /**
     * Centers the remove view horizontally at the bottom of the screen, above the offset
     *
     */
    final void moveRemoveView() {
        final WindowManager.LayoutParams params = (WindowManager.LayoutParams) removeView.getLayoutParams();
        // The remove window uses top-left gravity, so x and y count from the top-left corner.
        // Example: a 1080x1920 screen, a 200x200 view and density 2 (offset 50) give x = 440 and y
        // = 1920 - 250 = 1670. getWidth is 0 until the view has been laid out.
        final int xPosition = (screenSize.x - removeView.getWidth()) / 2;
        final int offsetPx = getOffsetPx();
        final int yPosition = screenSize.y - (removeView.getHeight() + offsetPx);
        params.x = xPosition;
        params.y = yPosition;
        windowManager.updateViewLayout(removeView, params);
    }

    /**
     * @return 25dp converted to pixels
     */
    final int getOffsetPx() {
        // Example: density 2.75 gives 68.75, rounded up to 69 px.
        return (int) Math.ceil(25.0F * getApplicationContext().getResources().getDisplayMetrics().density);
    }

    // Counts as collapsed when the collapse view is visible, and also when the widget has not been
    // inflated yet.
    final boolean isCollapsed() {
        if (floatingView == null) {
            return true;
        }
        int visibility = floatingView.findViewById(R.id.collapse_view).getVisibility();
        return visibility == View.VISIBLE;
    }

    private void initWindows() {
        this.prefs = AppPreferences.getInstance(this.getApplicationContext());
        this.windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        this.inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.floatingView = inflater.inflate(R.layout.floating_widget_layout, null, false);
        this.removeView = inflater.inflate(R.layout.remove, null, false);

        // The overlay window type changed in Android O; both types need the draw-over-other-apps
        // permission.
        final int type = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O ?
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT :
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        // Not focusable, so key input keeps going to the app underneath; sized to its content with
        // a translucent format.
        this.removeParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        this.removeParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Added hidden; LongPressRunnable shows it when a long press starts.
        this.removeView.setVisibility(View.GONE);
        removeImage = (ImageView) removeView.findViewById(R.id.remove_img);
        windowManager.addView(removeView, this.removeParams);
        // Older releases fall back to the deprecated getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            windowManager.getDefaultDisplay().getSize(this.screenSize);
        } else {
            int screenWidth = windowManager.getDefaultDisplay().getWidth();
            int screenHeight = windowManager.getDefaultDisplay().getHeight();
            this.screenSize.set(screenWidth, screenHeight);
        }
        this.floatingParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

        // Right-bottom gravity makes x and y distances from the right and bottom edges, so a
        // larger x moves left. x = 220 starts the widget 220 px in from the right edge.
        this.floatingParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        this.floatingParams.x = 220;
        // isShown is false before the view is attached, so the first call adds it.
        if (!floatingView.isShown()) {
            windowManager.addView(this.floatingView, this.floatingParams);
        }
        collapsedView = floatingView.findViewById(R.id.collapse_view);
        expandedView = floatingView.findViewById(R.id.expanded_container);
        // Must run after CheckWhatsappService writes "run_application", the package of the app in
        // front that the share goes to; the default is WhatsApp.
        this.appName = prefs.getString("run_application", "com.whatsapp");
    }

    private void setListeners() {

        this.floatingView.findViewById(R.id.close_expanded_view).setOnClickListener(this);
        // The touch listener consumes every event on the root container, so taps on the collapsed
        // widget are handled there.
        this.floatingView.findViewById(R.id.root_container).setOnTouchListener(new FloatingTouchListener(this));

    }


    @Override
    public void onCreate() {
        this.initWindows();
        this.setListeners();
        this.initViews();

    }


    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Views are built in onCreate, so repeated start commands from CheckWhatsappService change
        // nothing here.
        return Service.START_STICKY;
    }


    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a service destroyed before initWindows finished. overlayView is
        // removed only when it has been set.
        if (windowManager != null) {
            if (floatingView != null) {
                windowManager.removeView(this.floatingView);
            }
            if (removeView != null) {
                windowManager.removeView(this.removeView);
            }
            if (overlayView != null) {
                windowManager.removeView(this.overlayView);
            }
        }
    }


    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Close shows the collapsed icon and hides the expanded panel.
            case R.id.close_expanded_view: {
                collapsedView.setVisibility(View.VISIBLE);
                expandedView.setVisibility(View.GONE);
                break;
            }
            case R.id.collapsed_iv: {
                collapsedView.setVisibility(View.GONE);
                expandedView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }


}
