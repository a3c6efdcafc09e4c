package com.example.utils;

import android.content.Context;

import com.example.model.ImageItem;
import com.example.model.StatusVideoItem;

/**
 * Saves a status video the way SaveStatusTask saves an image, which needs only its path and name.
 */
class SaveVideoTask extends SaveStatusTask {

    SaveVideoTask(Context context, StatusVideoItem video) {
        super(context, new ImageItem(video.type, video.path, video.fileName));
    }
}
