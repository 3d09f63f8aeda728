/*
 * Contract for a controllable music player: prepare, listener setup, playback control and seeking.
 */
package elsaria.haier.com.elsaria.modules.music.service;

public interface IMusic {
    void prepare();
    void configMusicListener();
    void start();
    void pause();
    void resume();
    void stop();
    void seekTo(int progress);
}
