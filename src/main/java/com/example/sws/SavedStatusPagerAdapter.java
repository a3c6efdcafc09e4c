/*
 * Pages through saved statuses on the SavedDetails screen, one inflated pager_item per entry. One
 * of the two lists is passed as null to pick the mode: a null video list gives image pages loaded
 * through Glide. A null image list gives video pages whose VideoView gets the file URI and a
 * position tag. getCount and getItemPosition read whichever list is set, and the page at
 * details.index gets a prepared listener so its video starts by itself. The delete listeners swap
 * in a new adapter rather than editing these lists.
 */
package com.example.sws;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.model.SavedImageItem;
import com.example.model.SavedVideoItem;
import com.vootsvideos.statussavetogallerystatusforwhatup.R;

import java.io.File;
import java.util.ArrayList;

public class SavedStatusPagerAdapter extends PagerAdapter{

    /**
     * Only details.index is read, to choose which page autoplays.
     */
    final SavedDetails details;
    private Context context;

    private ArrayList<SavedImageItem> images = new ArrayList<SavedImageItem>();
    private ArrayList<SavedVideoItem> videos = new ArrayList<SavedVideoItem>();
    private LayoutInflater inflater;
    /**
     * Scratch value used only inside getItemPosition.
     */
    private int foundIndex;

    public SavedStatusPagerAdapter( SavedDetails details, SavedDetails context,
                                ArrayList<SavedImageItem> items, ArrayList<SavedVideoItem> videoItems) {

        this.details = details;
        this.context = context;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        images = items;
        videos = videoItems;
    }

    @Override
    public int getItemPosition(Object object) {
        if(images==null){
            // The pager passes in the views returned by instantiateItem; a miss of -1 maps to
            // POSITION_NONE, which makes the pager drop and rebuild that page.
            foundIndex = videos.indexOf(object);
        }else{
            foundIndex = images.indexOf(object);
        }

        return foundIndex == -1 ? POSITION_NONE : foundIndex;
    }

    @Override
    public Object instantiateItem(View collection, int position) {

        // Inflated unattached; it is added to the collection only after it is filled in.
        View itemView = inflater.inflate(R.layout.pager_item, (ViewGroup) collection, false);
        ImageView image = (ImageView) itemView.findViewById(R.id.imageView);
        VideoView video = (VideoView) itemView.findViewById(R.id.videoView);
        RelativeLayout videoView = (RelativeLayout)itemView.findViewById(R.id.rlvideoview);

        // A null video list means image mode; the Glide placeholder shows until the file loads.
        if(videos==null){
            Glide
                    .with(context)
                    .load(images.get(position).path)
                    .apply(new RequestOptions().placeholder(R.raw.loading))
                    .into(image);


            video.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);

        }else if(images==null){

            videoView.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);

            if(video.isPlaying()){
                video.stopPlayback();
            }
            // This only sets the source; playback starts in VideoPreparedListener for the page at
            // details.index or in VideoPageChangeListener when a page is selected.
            video.setVideoURI(Uri.fromFile(new File(videos.get(position).path)));

            // the page change listener finds the player by this tag
            video.setTag("videoview"+position);
        }

        // This check also runs for image pages, but there the hidden VideoView has no source set,
        // so nothing is prepared.
        if(position==details.index){
            video.setOnPreparedListener(new VideoPreparedListener(this, video));
        }

        ((ViewGroup) collection).addView(itemView);
        // The returned view serves as the page key that isViewFromObject and destroyItem receive.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast assumes that the root of pager_item is a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        // Example: with images null and four videos, the pager shows four pages.
        return  (images==null) ? videos.size() : images.size();
    }
}
