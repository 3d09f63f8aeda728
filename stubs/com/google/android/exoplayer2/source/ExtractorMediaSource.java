/*
 * Stand-in for com.google.android.exoplayer2.source.ExtractorMediaSource (ExoPlayer 2.x; the registry serves only 2.14 and later, built on AndroidX and without this API):
 * one media file at a URI, with the caller's tag.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.Collections;
import java.util.List;

public final class ExtractorMediaSource implements MediaSource {

    public final Uri uri;
    public final Object tag;
    public final DefaultDataSourceFactory dataSourceFactory;

    private ExtractorMediaSource(Uri uri, Object tag, DefaultDataSourceFactory dataSourceFactory) {
        this.uri = uri;
        this.tag = tag;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public List<ExtractorMediaSource> getItems() {
        return Collections.singletonList(this);
    }

    public static final class Factory {

        private final DefaultDataSourceFactory dataSourceFactory;
        private Object tag;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** Given back by SimpleExoPlayer.getCurrentTag while this item plays. */
        public Factory setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri, tag, dataSourceFactory);
        }
    }
}
