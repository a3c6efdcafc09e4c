/*
 * Builds the pages of the StatusDetails pager from the pager_item layout, picking image or video
 * mode by which list is null. In image mode Glide loads the file into the ImageView; in video mode
 * the VideoView gets the file URI and a position tag that StatusPageChangeListener looks up on
 * swipes. details.position, read when a page is built, decides which page autoplays. Each page key
 * is the inflated view itself, added to the container in instantiateItem and removed in
 * destroyItem.
 */
package com.example.sws;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.model.ImageItem;
import com.example.model.StatusVideoItem;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages of status images or status videos, as SavedStatusPagerAdapter pages saved ones: the list
 * passed as null sets the mode.
 */
public class StatusPagerAdapter extends PagerAdapter {

    /**
     * The screen whose position field picks the autoplay page; it is read each time a page is
     * built, not once.
     */
    final StatusDetails details;
    private final Context context;
    private final ArrayList<ImageItem> images;
    private final ArrayList<StatusVideoItem> videos;
    private final LayoutInflater inflater;

    public StatusPagerAdapter(StatusDetails details, StatusDetails context,
                              ArrayList<ImageItem> images, ArrayList<StatusVideoItem> videos) {
        this.details = details;
        this.context = context;
        this.images = images;
        this.videos = videos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.pager_item, container, false);
        ImageView image = (ImageView) itemView.findViewById(R.id.imageView);
        VideoView video = (VideoView) itemView.findViewById(R.id.videoView);

        if (videos == null) {
            Glide.with(context)
                    .load(images.get(position).path)
                    .apply(new RequestOptions().placeholder(R.raw.loading))
                    .into(image);
            // Hides the video container, so only the image part of the layout shows on an image
            // page.
            itemView.findViewById(R.id.rlvideoview).setVisibility(View.GONE);
        } else {
            image.setVisibility(View.GONE);
            video.setVideoURI(Uri.fromFile(new File(videos.get(position).path)));
            // StatusPageChangeListener finds the player by this tag
            video.setTag("videoview" + position);
            // Only the page opened first plays once prepared; the others start on selection.
            if (position == details.position) {
                video.setOnPreparedListener(new VideoPreparedListener(this, video));
            }
        }

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the inflated view itself as the page key.
        return view == object;
    }

    @Override
    public int getCount() {
        // A null videos list means image mode; for example 3 images with videos null gives 3
        // pages.
        return videos == null ? images.size() : videos.size();
    }
}
