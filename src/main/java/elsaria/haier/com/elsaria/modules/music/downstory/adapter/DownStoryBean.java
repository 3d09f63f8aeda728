package elsaria.haier.com.elsaria.modules.music.downstory.adapter;

import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;

/**
 * One row of the download list: a song item plus whether it is chosen for download and whether
 * it may be played (downloaded) at all.
 */
public class DownStoryBean extends CommSongItemBean {

    private boolean isChoose;
    private boolean isCanPlay;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isCanPlay() {
        return isCanPlay;
    }

    public void setCanPlay(boolean canPlay) {
        isCanPlay = canPlay;
    }
}
