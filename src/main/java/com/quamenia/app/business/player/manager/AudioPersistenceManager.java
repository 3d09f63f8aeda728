/*
 * Saves the player queue and its current index to key-value storage and restores them at startup.
 * init reads the stored list on an IO thread. Then, on the main thread, it installs observers that
 * write the index and a snapshot of the repository's sheet back on a background executor whenever
 * they change. Finally it plays either the restored queue or a default science-mode source, both
 * without auto-play. The Gson instance is built to leave out four bulky fields of StoryBean type.
 */
package com.quamenia.app.business.player.manager;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.player.AC;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.data.AudioSrc;
import com.quamenia.app.business.player.source.AudioParam;
import com.quamenia.app.business.util.KvUtil;
import com.allevia.common.pool.ExecutorsPool;
import com.allevia.common.x.EmptyX;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 持久化当前播放列表和当前节目 index，下次播放时，检测存在播放列表，则以此列表播放
 */
public class AudioPersistenceManager {


    /**
     * Storage key for the saved queue; KEY_INDEX holds the position within it.
     */
    public static final String KEY_LIST  = "KEY_LIST";
    public static final String KEY_INDEX = "KEY_INDEX";

    private final Gson mGson;

    public AudioPersistenceManager() {
        // 过滤无用字段
        mGson = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // getDeclaredClass is the field's own type, so a field is skipped only when it
                    // is of type StoryBean and named one of the four names below.
                    Class<?> aClass = f.getDeclaredClass();
                    if (aClass == StoryBean.class) {
                        String name = f.getName();
                        if (name.equals("details")
                            || name.equals("experimentList")
                            || name.equals("tags")
                            || name.equals("pics")
                            ) {
                            return true;
                        }
                    }
                    return false;
                }


                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    // No whole class is excluded; filtering is by field alone.
                    return false;
                }
            })
            .create();
    }

    public void init() {
        // 初始化 是否播放历史队列
        Observable.just(true)
            .map(value -> {
                List<AudioSrc> sheet = KvUtil.getList(KEY_LIST, AudioSrc.class);
                // A missing or empty stored list maps to the AudioParam.DEF sentinel, which the
                // subscriber later tells apart with equals.
                if (EmptyX.isEmpty(sheet)) {
                    return AudioParam.DEF;
                } else {
                    // With no stored index, playback resumes from the first item.
                    int index = KvUtil.getInt(KEY_INDEX, 0);
                    AudioParam param = new AudioParam();
                    param.extraAudioSheet = sheet;
                    param.index = index;
                    // The restored queue is loaded but not started.
                    param.autoPlay = false;
                    return param;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(param -> {
                // 持久化音频索引
                HiAudioMgr.getAudioState().windowIndex.observeForever(integer -> {
                    if (integer != null) {
                        ExecutorsPool.bg(() -> KvUtil.putInt(KEY_INDEX, integer));
                    }
                });
                // 持久化音频列表
                HiAudioMgr.getAudioState().audioList.observeForever(sources -> ExecutorsPool.bg(() ->
                    KvUtil.putObj(KEY_LIST, HiAudioMgr.getAudioRepo().getAudioSheetSnapshot())));

                if (!AudioParam.DEF.equals(param)) {
                    HiAudioMgr.getPlayer().play(param);
                } else {
                    // Fallback when nothing was saved: load the science source mode without
                    // auto-play and without opening any UI.
                    AudioParam param1 = new AudioParam();
                    param1.sourceMode = AC.SOURCE_MODE_SCIENCE;
                    param1.jump2UI = false;
                    param1.autoPlay = false;
                    HiAudioMgr.getPlayer().play(param1);
                }
            });
    }
}
