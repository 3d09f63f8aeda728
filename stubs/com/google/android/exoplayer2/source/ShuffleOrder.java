/*
 * Stand-in for com.google.android.exoplayer2.source.ShuffleOrder (ExoPlayer 2.x; the registry serves only 2.14 and later, built on AndroidX and without this API):
 * an order over the indexes 0..length-1; C.INDEX_UNSET (-1) past either end.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;

import java.util.Random;

/**
 * Only the five index queries are declared here, while ExoPlayer's ShuffleOrder also declares
 * cloneAndInsert and cloneAndRemove, which return a changed copy when items are added or removed.
 */
public interface ShuffleOrder {

    int getLength();

    int getNextIndex(int index);

    int getPreviousIndex(int index);

    int getFirstIndex();

    int getLastIndex();

    /** A random order, drawn once. */
    class DefaultShuffleOrder implements ShuffleOrder {

        private final int[] shuffled;
        private final int[] indexInShuffled;

        public DefaultShuffleOrder(int length) {
            this(length, new Random());
        }

        private DefaultShuffleOrder(int length, Random random) {
            shuffled = new int[length];
            for (int i = 0; i < length; i++) {
                // Inside-out Fisher-Yates.
                int swap = random.nextInt(i + 1);
                shuffled[i] = shuffled[swap];
                shuffled[swap] = i;
            }
            indexInShuffled = new int[length];
            for (int i = 0; i < length; i++) {
                indexInShuffled[shuffled[i]] = i;
            }
        }

        @Override
        public int getLength() {
            return shuffled.length;
        }

        @Override
        public int getNextIndex(int index) {
            int next = indexInShuffled[index] + 1;
            return next < shuffled.length ? shuffled[next] : C.INDEX_UNSET;
        }

        @Override
        public int getPreviousIndex(int index) {
            int previous = indexInShuffled[index] - 1;
            return previous >= 0 ? shuffled[previous] : C.INDEX_UNSET;
        }

        @Override
        public int getFirstIndex() {
            return shuffled.length > 0 ? shuffled[0] : C.INDEX_UNSET;
        }

        @Override
        public int getLastIndex() {
            return shuffled.length > 0 ? shuffled[shuffled.length - 1] : C.INDEX_UNSET;
        }
    }
}
