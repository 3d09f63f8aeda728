/*
 * Mutable holder that carries everything needed to start music: the calling Activity, an optional
 * song id and story id, a list-type code, a foreground flag, a single flag and the song list. The
 * constructor stores each argument unchanged, and each field has a plain getter and setter, so a
 * caller can build the holder once and adjust it before passing it on.
 */
package elsaria.haier.com.elsaria.modules.music.params;

import android.app.Activity;

import java.util.List;

import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;

public class MusicStartParams {
    /**
     * Keeps a strong reference to the Activity for as long as this object lives.
     */
    private Activity mActivity;
    /**
     * The ids are boxed Integers, so null can mean "not given", unlike the int list type.
     */
    private Integer mSongId;
    private Integer mStoryId;
    private int mSongListType;
    private boolean mFlagForeground;
    private boolean mFlagSingle;
    /**
     * Holds the caller's list reference itself, so changes the caller makes to that list are
     * visible through getSongList.
     */
    private List<CommSongItemBean> mSongList;

    public MusicStartParams(Activity activity,
                            Integer songId,
                            Integer storyId,
                            int songListType,
                            boolean flagForeground,
                            boolean flagSingle,
                            List<CommSongItemBean> songList) {
        mActivity = activity;
        mSongId = songId;
        mStoryId = storyId;
        mSongListType = songListType;
        mFlagForeground = flagForeground;
        mFlagSingle = flagSingle;
        mSongList = songList;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public Integer getSongId() {
        return mSongId;
    }

    public void setSongId(Integer songId) {
        mSongId = songId;
    }

    public Integer getStoryId() {
        return mStoryId;
    }

    public void setStoryId(Integer storyId) {
        mStoryId = storyId;
    }

    public int getSongListType() {
        return mSongListType;
    }

    public void setSongListType(int songListType) {
        mSongListType = songListType;
    }

    public boolean isFlagForeground() {
        return mFlagForeground;
    }

    public void setFlagForeground(boolean flagForeground) {
        mFlagForeground = flagForeground;
    }

    public boolean isFlagSingle() {
        return mFlagSingle;
    }

    public void setFlagSingle(boolean flagSingle) {
        mFlagSingle = flagSingle;
    }

    public List<CommSongItemBean> getSongList() {
        return mSongList;
    }

    public void setSongList(List<CommSongItemBean> songList) {
        mSongList = songList;
    }
}
