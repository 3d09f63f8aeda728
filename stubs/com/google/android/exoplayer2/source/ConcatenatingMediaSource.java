/*
 * Stand-in for com.google.android.exoplayer2.source.ConcatenatingMediaSource (ExoPlayer 2.x; the registry serves only 2.14 and later, built on AndroidX and without this API):
 * a list of items played one after another, or in its shuffle order while shuffling.
 */
package com.google.android.exoplayer2.source;

import java.util.ArrayList;
import java.util.List;

public final class ConcatenatingMediaSource implements MediaSource {

    private final List<ExtractorMediaSource> items = new ArrayList<>();
    private ShuffleOrder shuffleOrder = new ShuffleOrder.DefaultShuffleOrder(0);
    private Runnable listener;

    public synchronized void addMediaSource(MediaSource mediaSource) {
        items.addAll(mediaSource.getItems());
        shuffleOrder = new ShuffleOrder.DefaultShuffleOrder(items.size());
        changed();
    }

    public synchronized void clear() {
        items.clear();
        shuffleOrder = new ShuffleOrder.DefaultShuffleOrder(0);
        changed();
    }

    public synchronized int getSize() {
        return items.size();
    }

    public synchronized ShuffleOrder getShuffleOrder() {
        return shuffleOrder;
    }

    public synchronized void setShuffleOrder(ShuffleOrder shuffleOrder) {
        this.shuffleOrder = shuffleOrder;
    }

    @Override
    public synchronized List<ExtractorMediaSource> getItems() {
        return new ArrayList<>(items);
    }

    /** The player that prepared this list hears of items added or removed later. */
    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    private void changed() {
        if (listener != null) {
            listener.run();
        }
    }
}
