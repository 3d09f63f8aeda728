/*
 * Turns an AudioParam into a playable sheet of AudioSrc items and hands it back to
 * AudioRepoImpl.playByParam with ready set. dispatch either reuses a sheet the param already
 * carries or, depending on the source mode, loads one of three category lists, a single item or an
 * album. It uses in-memory copies when they exist and the network otherwise. Each load ends in
 * onAudioSheetResult, which handles preload requests and a pinned extra item, and then in
 * ensureWindowIndex, which merges the list by sheetMode and picks the start index. refreshAlbum
 * separately rereads an album and updates its entries in the live sheet.
 */
package com.quamenia.app.business.player.source;

import android.util.LruCache;
import android.util.SparseArray;

import com.quamenia.app.business.api.extend.ApiTransformers;
import com.quamenia.app.business.manager.GlobalLoadingMgr;
import com.quamenia.app.business.model.story.StoryRepo;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.player.AC;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.LiveAudioState;
import com.quamenia.app.business.player.data.AudioSrc;
import com.quamenia.app.business.util.StoryUtil;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.foundation.api.Api;
import com.telvarix.component.basic.foundation.api.IApiAnchor;
import com.telvarix.component.basic.foundation.api.observer.Observers;

import java.util.ArrayList;
import java.util.List;

class AudioRepoDispatcher {

    // 对三个分类存储起来, 加快访问速度
    private List<StoryItemBean>     mScienceStories;
    private List<StoryItemBean>     mMorningStories;
    private List<StoryItemBean>     mSleepStories;
    /**
     * Album beans keyed by the album id as a string, at most 20, with the least recently used
     * dropped first. Only beans that pass StoryUtil.testFree are stored.
     */
    private LruCache<String, StoryBean> mAlbumStoriesMap;

    /**
     * The owning repo, which supplies the current sheet snapshot and receives each finished param.
     */
    private AudioRepoImpl mRepo;

    AudioRepoDispatcher(AudioRepoImpl repo) {
        mRepo = repo;
        mScienceStories = new ArrayList<>();
        mMorningStories = new ArrayList<>();
        mSleepStories = new ArrayList<>();
        mAlbumStoriesMap = new LruCache<>(20);
    }

    void dispatch(AudioParam param) {
        // A non-empty extraAudioSheet skips all loading. ensureWindowIndex stores the final sheet
        // there, so a param that has been through once takes this shortcut.
        if (!EmptyX.isEmpty(param.extraAudioSheet)) {
            onAudioSheetResult(param, param.extraAudioSheet);
            return;
        }
        switch (param.sourceMode) {
            case 257:
                // Loads a whole album when albumId is set, and otherwise a single item by audioId.
                // If both are -1, no request is made and playByParam is never called back.
                if (param.albumId != -1) {
                    fetchPlayAlbum(param);
                } else if (param.audioId != -1) {
                    fetchPlaySubset(param);
                }
                break;
            case 258:
                fetchPlayScience(param);
                break;
            case 259:
                fetchPlayMorning(param);
                break;
            case 260:
                fetchPlaySleep(param);
                break;
        }
    }

    private void onAudioSheetResult(AudioParam param, List<AudioSrc> audioSrcList) {
        // 预加载型, 不做任何回调
        if (param.preload) {
            GlobalLoadingMgr.showLoading(false, 0);
            return;
        }
        // For the three category modes, an extra item missing from the list goes first. For
        // example, list [A,B] with extra C gives [C,A,B], while an existing C is left where it is.
        if (param.extraAudio != null) {
            if (param.sourceMode == AC.SOURCE_MODE_SCIENCE || param.sourceMode == AC.SOURCE_MODE_SLEEP || param.sourceMode == AC.SOURCE_MODE_MORNING) {
                if (ListX.indexOf(audioSrcList, it -> it.audioId == param.extraAudio.audioId) < 0) {
                    // 恢复现场时常用, 将额外音频放在第一位
                    audioSrcList.add(0, param.extraAudio);
                }
            }
        }
        ensureWindowIndex(audioSrcList, param);
    }

    /**
     * A category list is fetched once and then reused from memory. An empty server result leaves
     * it empty, so the next call fetches again. The morning and sleep methods below follow the
     * same flow.
     */
    private void fetchPlayScience(AudioParam param) {
        if (!EmptyX.isEmpty(mScienceStories)) {
            onAudioSheetResult(param, StoryUtil.mapStory2AudioSrc(null, mScienceStories, param.sourceMode));
            return;
        }
        // Every path through onAudioSheetResult and ensureWindowIndex hides this indicator again:
        // the preload branch, the empty-list branch and the final play.
        GlobalLoadingMgr.showLoading(true, 0);
        Api.use(AudioApiService.class).getTotalScienceList()
                .compose(ApiTransformers.composeBaseDTO(true))
                .subscribe(Observers.make(IApiAnchor.EMPTY, list -> {
                    mScienceStories.clear();
                    mScienceStories.addAll(list);
                    onAudioSheetResult(param, StoryUtil.mapStory2AudioSrc(null, mScienceStories, param.sourceMode));
                }));

    }

    private void fetchPlayMorning(AudioParam param) {
        if (!EmptyX.isEmpty(mMorningStories)) {
            onAudioSheetResult(param, StoryUtil.mapStory2AudioSrc(null, mMorningStories, param.sourceMode));
            return;
        }
        GlobalLoadingMgr.showLoading(true, 0);
        Api.use(AudioApiService.class).getWeakupAll()
                .compose(ApiTransformers.composeBaseDTO(true))
                .subscribe(Observers.make(IApiAnchor.EMPTY, list -> {
                    mMorningStories.clear();
                    mMorningStories.addAll(list);
                    onAudioSheetResult(param, StoryUtil.mapStory2AudioSrc(null, mMorningStories, param.sourceMode));
                }));
    }

    private void fetchPlaySleep(AudioParam param) {
        if (!EmptyX.isEmpty(mSleepStories)) {
            onAudioSheetResult(param, StoryUtil.mapStory2AudioSrc(null, mSleepStories, param.sourceMode));
            return;
        }
        GlobalLoadingMgr.showLoading(true, 0);
        Api.use(AudioApiService.class).getSleepAll()
                .compose(ApiTransformers.composeBaseDTO(true))
                .subscribe(Observers.make(IApiAnchor.EMPTY, list -> {
                    mSleepStories.clear();
                    mSleepStories.addAll(list);
                    onAudioSheetResult(param, StoryUtil.mapStory2AudioSrc(null, mSleepStories, param.sourceMode));
                }));
    }

    /**
     * Loads one item by audioId. With playAlbum, the item's story id becomes albumId and the whole
     * album is loaded, and audioId stays set so ensureWindowIndex starts on this item. Otherwise
     * the item alone is merged into the current sheet.
     */
    private void fetchPlaySubset(AudioParam param) {
        GlobalLoadingMgr.showLoading(true, 0);
        StoryRepo.getSubsetDetail(param.audioId)
                .subscribe(Observers.make(IApiAnchor.EMPTY, bean -> {
                    if (param.playAlbum) {
                        param.albumId = bean.getStoryId();
                        fetchPlayAlbum(param);
                    } else {
                        // Forcing APPEND makes checkAndAppendAtFirst put the item at the front of
                        // the existing sheet and remove any earlier copy of it.
                        param.sheetMode = AC.SHEET_MODE_APPEND;
                        onAudioSheetResult(param, StoryUtil.mapStory2AudioSrc(null, ListX.listOf(bean), param.sourceMode));
                    }
                }));
    }

    /**
     * Builds the sheet from an album's details, taken from the cache or from getUnionStory. An
     * album with no details only hides the loading indicator and never reaches playByParam.
     */
    private void fetchPlayAlbum(AudioParam param) {
        try {
            Consumer<StoryBean> consumer = (bean) -> {
                List<StoryItemBean> detailList = bean.getDetails();
                if (EmptyX.isEmpty(detailList)) {
                    GlobalLoadingMgr.showLoading(false, 0);
                    return;
                }
                // A one-item album also sets audioId to that item and sets its price strategy to
                // "2".
                if (detailList.size() == 1) {
                    param.audioId = detailList.get(0).getId();
                    detailList.get(0).setPriceStrategy(String.valueOf(2));
                }
                onAudioSheetResult(param, StoryUtil.mapStory2AudioSrc(bean, detailList, param.sourceMode));
            };

            // The key is the decimal album id, so 42 becomes "42". refreshAlbum reads the same
            // keys.
            String storyKey = String.valueOf(param.albumId);
            StoryBean cacheBean = mAlbumStoriesMap.get(storyKey);
            if (cacheBean != null) {
                consumer.accept(cacheBean);
                return;
            }

            GlobalLoadingMgr.showLoading(true, 0);
            Api.use(AudioApiService.class).getUnionStory(param.albumId)
                    .compose(ApiTransformers.composeBaseDTO(true))
                    .subscribe(Observers.make(IApiAnchor.EMPTY, bean1 -> {
                        // Only beans that pass testFree are cached, so any other album is
                        // requested again on every play.
                        if (StoryUtil.testFree(bean1)) {
                            mAlbumStoriesMap.put(storyKey, bean1);
                        }
                        consumer.accept(bean1);
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 刷新某张专辑下面的所有剧集(免费->付费操作)
    public void refreshAlbum(int albumId) {
        try {
            // Updates the entries of the current sheet from an album read. A cached album is used
            // as it is. Unlike fetchPlayAlbum, no loading indicator is shown before the request.
            Consumer<StoryBean> consumer = (bean) -> {
                List<StoryItemBean> detailList = bean.getDetails();
                if (EmptyX.isEmpty(detailList)) {
                    GlobalLoadingMgr.showLoading(false, 0);
                    return;
                }

                // Indexes the album's items by id so each sheet entry finds its fresh item in one
                // lookup.
                SparseArray<StoryItemBean> sourceMap = new SparseArray<>();
                for (StoryItemBean t : detailList) {
                    sourceMap.put(t.getId(), t);
                }

                // 由 source -> linkBizModel
                for (AudioSrc audioSrc : HiAudioMgr.getAudioRepo().getAudioSheetSnapshot()) {
                    // The snapshot is a new list that holds the same AudioSrc objects as the repo,
                    // so the changes below reach the live sheet entries.
                    StoryItemBean target = sourceMap.get(audioSrc.audioId);
                    if (target != null) {
                        StoryUtil.resetStory2AudioSrc(target, audioSrc);
                    }

                    // Every entry of this album gets price strategy "0" on its linked
                    // StoryItemBean, whether or not it matched a fresh item.
                    StoryItemBean storyItemBean = (StoryItemBean) audioSrc.linkBizModel;
                    if (audioSrc.albumId == albumId) {
                        storyItemBean.setPriceStrategy(String.valueOf(0));
                    }
                }

                // 更新 状态
                LiveAudioState audioState = HiAudioMgr.getAudioState();
                // audioList holds a time value that acts as a change signal. Writing the current
                // time notifies observers that the sheet contents changed.
                audioState.audioList.setValue(System.currentTimeMillis());
                AudioSrc audioSrc = audioState.audioSrc.value();
                // The playing item is set on audioSrc again so its observers also see the new
                // price strategy.
                if (audioSrc.albumId == albumId) {
                    StoryItemBean storyItemBean = (StoryItemBean) audioSrc.linkBizModel;
                    storyItemBean.setPriceStrategy(String.valueOf(0));
                    audioState.audioSrc.setValue(audioSrc);
                }

                // Hands the player a param with resetSource and ready set, without going through
                // playByParam, so the sheet is not rebuilt.
                AudioParam audioParam = new AudioParam();
                audioParam.resetSource = true;
                audioParam.ready = true;
                audioParam.jump2UI = false;
                audioParam.autoPlay = true;
                HiAudioMgr.getPlayer().play(audioParam);
            };

            String storyKey = String.valueOf(albumId);
            StoryBean cacheBean = mAlbumStoriesMap.get(storyKey);
            if (cacheBean != null) {
                consumer.accept(cacheBean);
                return;
            }
            Api.use(AudioApiService.class).getUnionStory(albumId)
                    .compose(ApiTransformers.composeBaseDTO(true))
                    .subscribe(Observers.make(IApiAnchor.EMPTY, bean1 -> {
                        if (StoryUtil.testFree(bean1)) {
                            mAlbumStoriesMap.put(storyKey, bean1);
                        }
                        consumer.accept(bean1);
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges new items into a copy of the current sheet. With one item, any entry with the same
     * audioId is removed and the item goes first, so [A,B,C] plus B gives [B,A,C]. With several
     * items, all are prepended with no duplicate check, so [X,Y] plus [A,B] gives [X,Y,A,B].
     */
    private List<AudioSrc> checkAndAppendAtFirst(List<AudioSrc> audioList) {
        // Working on the snapshot copy leaves mAudioList untouched until playByParam accepts the
        // result.
        List<AudioSrc> sheet = mRepo.getAudioSheetSnapshot();
        if (audioList.size() == 1) {
            AudioSrc added = audioList.get(0);
            for (AudioSrc existing : sheet) {
                if (added.audioId == existing.audioId) {
                    sheet.remove(existing);
                    // Breaking right after remove stops the for-each before it steps over the list
                    // it just changed.
                    break;
                }
            }
            sheet.add(0, added);
        } else {
            sheet.addAll(0, audioList);
        }
        return sheet;
    }

    /**
     * The last step of every load: picks the sheet by sheetMode, picks the start index, marks the
     * param ready and returns it to the repo.
     */
    private void ensureWindowIndex(List<AudioSrc> audioList, AudioParam param) {
        if (EmptyX.isEmpty(audioList)) {
            GlobalLoadingMgr.showLoading(false, 0);
            return;
        }
        List<AudioSrc> finalAudioList;
        // APPEND_IF_ONE merges a single item into the existing sheet but replaces the sheet with a
        // longer list. APPEND always merges, and any other mode replaces.
        switch (param.sheetMode) {
            case AC.SHEET_MODE_APPEND_IF_ONE:
                if (audioList.size() == 1) {
                    // 多历史 + 单拖入
                    finalAudioList = checkAndAppendAtFirst(audioList);
                } else  {
                    finalAudioList = new ArrayList<>(audioList);
                }
                break;
            case AC.SHEET_MODE_APPEND:
                // 收录单曲
                finalAudioList = checkAndAppendAtFirst(audioList);
                break;
            default:
                finalAudioList = new ArrayList<>(audioList);
                break;
        }
        int index;
        // The range check and the audioId lookup both use the incoming audioList. For example,
        // index -1 and audioId 7 on list [5,7,9] give 1, while audioId 8 gives 0.
        if (param.index == -1 || param.index < 0 || param.index >= audioList.size()) {
            // 指定播放, 找具体位置
            if (param.audioId != -1) {
                // 未找到则播放第一个剧集
                index = ListX.indexOf(audioList, it -> it.audioId == param.audioId);
                if (index < 0) {
                    index = 0;
                }
            } else {
                index = 0;
            }
        } else {
            // 直接指定播放序号
            index = param.index;
        }
        // Writing the sheet and ready into the param sends playByParam down its apply branch. The
        // param still carries the timestamp set at dispatch.
        param.index = index;
        param.extraAudioSheet = finalAudioList;
        param.ready = true;
        mRepo.playByParam(param);
        GlobalLoadingMgr.showLoading(false, 2000);
    }


}
