/*
 * Holds the current play sheet and decides which item plays. playByParam is the single entry. A
 * param without ready is stamped and sent to AudioRepoDispatcher, which loads and returns it with
 * ready set. The repo then swaps in the sheet, rebuilds the shuffle order and sets the window
 * index in the shared LiveAudioState before telling the player. Index changes within the loaded
 * sheet skip loading. init must run first, because it creates the sheet and the dispatcher.
 */
package com.quamenia.app.business.player.source;

import com.google.android.exoplayer2.source.ShuffleOrder;
import com.quamenia.app.business.player.AC;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.LiveAudioState;
import com.quamenia.app.business.player.data.AudioSrc;
import com.quamenia.app.business.util.HToast;
import com.allevia.common.x.ListX;

import java.util.ArrayList;
import java.util.List;

public class AudioRepoImpl implements IAudioRepo {

    private LiveAudioState        mPlayState;
    private List<AudioSrc>        mAudioList;
    private AudioRepoDispatcher   mDispatcher;
    private ShuffleOrder          mShuffleOrder;
    private long                  mTimeStamp;

    @Override
    public void init(LiveAudioState playState) {
        mAudioList = new ArrayList<>();
        mDispatcher = new AudioRepoDispatcher(this);
        mPlayState = playState;
    }

    @Override
    public void playByParam(AudioParam param) {
        // Counts the calls made with one param across the dispatch round trip and the recursion. A
        // normal load uses two, one to stamp and one to apply, and a fifth call is refused with a
        // toast.
        param.recursionIndex++;
        if (param.recursionIndex > 4) {
            HToast.show("播放器异常～");
            return;
        }
        // An index-only change tries param.index first and then the position of audioId in the
        // current sheet. If neither is in range, nothing plays.
        if (param.resetIndex) {
            // 简单参数, 准备换个播放剧集播放
            param.ready = true;
            if (checkAndResetIndex(param.index)) {
                param.ready = true;
                HiAudioMgr.getPlayer().play(param);
            } else if (param.audioId != -1) {
                // 序号可能为-1, 找音频id, 换曲重置
                if (checkAndResetIndex(ListX.indexOf(mAudioList, it -> it.audioId == param.audioId))) {
                    param.ready = true;
                    HiAudioMgr.getPlayer().play(param);
                }
            }
            return;
        }

        // 由ui层进入, 可能需要加载, 或者已存在直接更改player
        if (param.sourceMode == AC.SOURCE_MODE_ALBUM) {
            // When the same album is already loaded, it is not reloaded.
            int curAlbumId = mPlayState.albumId.getValue();
            if (curAlbumId != -1 && param.albumId == curAlbumId) {
                if (param.index != -1 || param.audioId != -1) {
                    // 切歌, 而非切专辑
                    // 因为 这里 index 已经被直接定位
                    // 所以不需要切换播放源地址,
                    param.resetIndex = true;
                    playByParam(param);
                } else {
                    // 直接切换播放状态, 避免 更改播放源的操作
                    param.resetState = true;
                    param.ready = true;
                    HiAudioMgr.getPlayer().play(param);
                }
                return;
            }
        }


        // 播放队列准备完毕, 直接进行播放
        if (param.ready) {
            // Only the result of the latest dispatch is applied; older asynchronous results are
            // dropped and leave the stamp for it.
            if (mTimeStamp != param.timeStamp) {
                return;
            }
            // Resetting to -1 makes any repeated delivery of the same param get dropped as well.
            mTimeStamp = -1;
            mAudioList.clear();
            mAudioList.addAll(param.extraAudioSheet);
            mPlayState.audioList.setValue(System.currentTimeMillis());
            // Rebuilt for each new sheet so random mode covers exactly its current size.
            mShuffleOrder = new ShuffleOrder.DefaultShuffleOrder(mAudioList.size());
            mPlayState.albumId.setValue(param.albumId);
            if (checkAndResetIndex(param.index)) {
                HiAudioMgr.getPlayer().play(param);
            }
        } else {
            // For example, loads started at t1 and then t2 leave mTimeStamp at t2, so the t1
            // result is dropped when it returns.
            mTimeStamp = System.currentTimeMillis();
            param.timeStamp = mTimeStamp;
            mDispatcher.dispatch(param);
        }
    }

    @Override
    public List<AudioSrc> getAudioSheetSnapshot() {
        // Returns a shallow copy. Callers may reorder or extend it without changing the sheet, but
        // its AudioSrc objects are shared.
        return new ArrayList<>(mAudioList);
    }

    @Override
    public int getAudioSheetSize() {
        return mAudioList.size();
    }

    /**
     * Single mode repeats the current index. Random mode follows the shuffle order and wraps to
     * its first index. Other modes step forward and wrap, so size 5 at index 4 gives 0. An empty
     * sheet gives -1. The shuffle order is built whenever the sheet is filled, so it exists once
     * the sheet is non-empty.
     */
    @Override
    public int calcNextWindowIndex(int playMode) {
        if (mAudioList.isEmpty()) {
            return -1;
        }
        int index = mPlayState.windowIndex.getValue();
        switch (playMode) {
            case AC.PLAY_NEXT_MODE_SINGLE:
                break;
            case AC.PLAY_NEXT_MODE_RANDOM:
                index = mShuffleOrder.getNextIndex(index);
                if (index == -1) {
                    index = mShuffleOrder.getFirstIndex();
                }
                break;
            default:
                index = (index == mAudioList.size() - 1) ? 0 : index + 1;
                break;
        }
        return index;
    }

    /**
     * Mirrors calcNextWindowIndex. The default mode steps back, so size 5 at index 0 gives 4, and
     * random mode wraps to the shuffle's last index.
     */
    @Override
    public int calcPrevWindowIndex(int playMode) {
        if (mAudioList.isEmpty()) {
            return -1;
        }
        int index = mPlayState.windowIndex.getValue();
        switch (playMode) {
            case AC.PLAY_NEXT_MODE_SINGLE:
                break;
            case AC.PLAY_NEXT_MODE_RANDOM:
                index = mShuffleOrder.getPreviousIndex(index);
                if (index == -1) {
                    index = mShuffleOrder.getLastIndex();
                }
                break;
            default:
                index = (index == 0) ? mAudioList.size() - 1 : index - 1;
                break;
        }
        return index;
    }


    /**
     * Rejects any index outside the sheet without touching state. Otherwise it sets windowIndex
     * and then audioSrc, and returns true so callers know to play.
     */
    @Override
    public boolean checkAndResetIndex(int index) {
        if (index == -1 || index < 0 || index >= mAudioList.size()) {
            return false;
        }
        mPlayState.windowIndex.setValue(index);
        mPlayState.audioSrc.setValue(mAudioList.get(index));
        return true;
    }

    @Override
    public void refreshAudioSheet(int albumId) {
        mDispatcher.refreshAlbum(albumId);
    }


}
