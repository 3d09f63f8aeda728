/*
 * Stand-in for com.google.android.exoplayer2.Timeline (ExoPlayer 2.x; the registry serves only 2.14 and later, built on AndroidX and without this API):
 * the type of Player.EventListener.onTimelineChanged; the windows are the prepared source's items.
 */
package com.google.android.exoplayer2;

public class Timeline {

    Timeline() {
    }
}
