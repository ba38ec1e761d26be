/*
 * Shared values for querying the media store: the columns to fetch, the external files content
 * URI, a newest-first sort order and a scrollbar animation duration in milliseconds.
 */
package com.core.cameragallery.utility;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * Constants class
 */

public class Constants {

    public static final int sScrollbarAnimDuration = 300;

    /**
     * Projection for media queries; some columns appear more than once through both Files and
     * Video names, so cursor columns are best looked up by name rather than by position.
     */
    public static String[] PROJECTION = new String[] {
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.DATE_TAKEN,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA
    };

    public static Uri URI = MediaStore.Files.getContentUri("external");

    /**
     * Sorts by DATE_TAKEN descending, so the most recently taken items come first.
     */
    public static String ORDERBY = MediaStore.Files.FileColumns.DATE_TAKEN + " DESC";
}
