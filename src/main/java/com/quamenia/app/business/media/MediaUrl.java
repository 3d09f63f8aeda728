/*
 * Holds one media link with its title and sort order, and converts lists of them to and from JSON
 * so Room can store them.
 */
package com.quamenia.app.business.media;

import android.arch.persistence.room.TypeConverter;

import com.allevia.common.x.JsonX;

import java.util.List;

public class MediaUrl implements Comparable<MediaUrl> {

    @Override
    public int compareTo(MediaUrl o) {
        // Sorts in ascending order of sort.
        return sort - o.sort;
    }

    public String url;
    public String title;
    public int sort;
    public int type;

    public MediaUrl(String url) {
        this.url = url;
    }

    /**
     * The new instance gets the same url, title and sort, while type keeps the default value 0.
     */
    public MediaUrl copy() {
        MediaUrl mediaUrl = new MediaUrl(url);
        mediaUrl.title = title;
        mediaUrl.sort = sort;
        return mediaUrl;
    }

    /**
     * Room uses these two converters to store a List<MediaUrl> column as a JSON string and read it
     * back.
     */
    @TypeConverter
    public static List<MediaUrl> revert(String json) {
        return JsonX.toList(json, MediaUrl.class);
    }

    @TypeConverter
    public static String converter(List<MediaUrl> images) {
        return JsonX.toJson(images);
    }
}
