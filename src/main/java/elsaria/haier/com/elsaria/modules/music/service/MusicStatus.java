package elsaria.haier.com.elsaria.modules.music.service;

/**
 * 暂停/播放/结束
 */
public class MusicStatus {
        /**
         * Codes are matched by value, not by order. 4 is not used, TIP is 6 and LOCAL is 5.
         */
        public static final int STOP = 0;
        public static final int PAUSE = 1;
        public static final int RUNNING = 2;
        public static final int LOADING = 3;
        public static final int TIP = 6;
        public static final int LOCAL = 5;
}
