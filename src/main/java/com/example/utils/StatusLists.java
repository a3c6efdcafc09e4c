/*
 * Process-wide static holders for the current selections of status and saved images and videos,
 * plus a loaded flag. Every class that reads or changes them shares the same mutable lists, and
 * nothing here synchronizes access.
 */
package com.example.utils;

import com.example.model.ImageItem;
import com.example.model.SavedImageItem;
import com.example.model.SavedVideoItem;
import com.example.model.StatusVideoItem;

import java.util.ArrayList;

public class StatusLists {


	public static ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
	public static ArrayList<StatusVideoItem> selectedVideos=new ArrayList<StatusVideoItem>();
	public static ArrayList<SavedImageItem> selectedSavedImages=new ArrayList<SavedImageItem>();
	public static ArrayList<SavedVideoItem> selectedSavedVideos = new ArrayList<SavedVideoItem>();
	public static boolean loaded = false;
}
