/*
 * Lists the sleep-timer choices. Mode 1 stops after param songs and mode 2 after param
 * milliseconds, so TIME_15 holds 900000.
 */
package com.quamenia.app.business.player.data;

public enum TimingMode {

    NONE(-1, -1),
    SONG_1(1, 1),
    SONG_2(1, 2),
    TIME_15(2, 60 * 1000 * 15),
    TIME_20(2, 60 * 1000 * 20),
    TIME_30(2, 60 * 1000 * 30),
    TIME_60(2, 60 * 1000 * 60),
    TIME_90(2, 60 * 1000 * 90),
    ;

    TimingMode(int mode, int param) {
        this.mode = mode;
        this.param = param;
    }

    public int mode;
    public int param;
    /**
     * Mutable and shared by every user of the constant; it starts at 0.
     */
    public long record;

}
