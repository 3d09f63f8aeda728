/*
 * Stand-in for com.google.android.exoplayer2.audio.AudioAttributes (ExoPlayer 2.x; the registry serves only 2.14 and later, built on AndroidX and without this API):
 * what the sound is (usage, content type), for the system's audio routing and focus.
 */
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {

    public final int usage;
    public final int contentType;

    private AudioAttributes(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }

    public static final class Builder {

        private int usage = android.media.AudioAttributes.USAGE_MEDIA;
        private int contentType = android.media.AudioAttributes.CONTENT_TYPE_UNKNOWN;

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(usage, contentType);
        }
    }
}
