/*
 * Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer 2.x; the registry serves only 2.14 and later, built on AndroidX and without this API):
 * what a SimpleExoPlayer prepares: one item (ExtractorMediaSource) or a list (ConcatenatingMediaSource).
 */
package com.google.android.exoplayer2.source;

import java.util.List;

public interface MediaSource {

    /** The items to play, in order. */
    List<ExtractorMediaSource> getItems();
}
