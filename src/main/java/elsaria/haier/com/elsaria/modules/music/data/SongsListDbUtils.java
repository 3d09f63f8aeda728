/*
 * Static helpers over two DAOs of BaseSongsListDatabase: story items stored under an int list
 * type, and the service playlist of CommSongItemBean rows that holds playing state, progress,
 * path, price and collect data. Callers use the story-item methods to cache lists by type, and the
 * service methods to replace, prepend or update the playlist the player reads. The two bean kinds
 * are converted through ConverBeanMgr. The static log flag, off by default, gates most LogX output
 * and is shared by every caller.
 */
package elsaria.haier.com.elsaria.modules.music.data;

import com.allevia.common.x.EmptyX;
import com.allevia.common.x.LogX;

import java.util.List;

import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import elsaria.haier.com.elsaria.modules.music.event.MusicEvent;
import com.quamenia.app.business.util.KvUtil;

public class SongsListDbUtils {

    private static final String TAG = "SongsListDbUtils";
    /**
     * Shared by every caller of this class; when false most logging below is skipped, but
     * updateServiceSongPath still logs a failed update.
     */
    private static boolean   log = false;

    public static void setLog(boolean log) {
        SongsListDbUtils.log = log;
    }

    /**
     * Stamps the list type onto the bean before handing it to the DAO, so the row is stored under
     * that type; a null bean is ignored.
     */
    public static void insertSingleSong(StoryItemBean bean, int type) {
        if (bean == null) {
            return;
        }
        bean.setType(type);
        BaseSongsListDatabase.getInst().getStoryItemDao().insertStoryInfo(bean);
        if (log) {
            LogX.e("插入歌曲 type = " + type + " 名字： = " + bean.getName());
        }
    }

    /**
     * 插入到数据库
     * @param songsList
     */
    public static void insertSongsList(List<StoryItemBean> songsList, int songsListType) {
        if (songsList == null) {
            return;
        }
        // Each element gets the same type before a single batch insert, so the whole list is
        // stored under songsListType.
        for (int i = 0; i < songsList.size(); i++) {
            songsList.get(i).setType(songsListType);
        }
        BaseSongsListDatabase.getInst().getStoryItemDao().insertStoryListInfo(songsList);
        if (log) {
            LogX.e("插入歌单type = " + songsListType + " 数量：size = " + songsList.size());
        }
    }

    /**
     * Unlike insertSongsList, goes item by item through insertSingleStory, so each item gets its
     * source and science tag and is skipped when already stored with the same source.
     */
    public static void insertSingleStoryList(List<StoryItemBean> list, int type) {
        if (list == null) {
            return;
        }
        for (StoryItemBean b : list) {
            insertSingleStory(b, type);
        }
    }

    public static void insertSingleStory(StoryItemBean storyItem,
                                         int type) {
        if (storyItem == null) {
            return;
        }
        // Looked up before the source is changed below, so old holds the stored source to compare
        // against.
        StoryItemBean old = getSongInfoById(storyItem.getId());
        // Maps the list type to a source code and science tag: 0 gives 0 and "1", 7 gives 1 and
        // "3", 8 gives 2 and "4", 2 gives 3 and "2"; any other type keeps the bean's current
        // values.
        switch (type) {
            case 0:
                storyItem.setSource(0);
                storyItem.setScienceTag("1");
                break;
            case 7:
                storyItem.setSource(1);
                storyItem.setScienceTag("3");
                break;
            case 8:
                storyItem.setSource(2);
                storyItem.setScienceTag("4");
                break;
            case 2:
                storyItem.setSource(3);
                storyItem.setScienceTag("2");
                break;
        }
        // Writes only when no row has this id or the stored source differs; for example type 7
        // with a stored source of 1 does nothing, while a stored source of 0 leads to
        // insertSingleSong with type 7.
        if (old == null || !old.getSource()
                               .equals(storyItem.getSource())) { //  数据库没有此内容 || 或者source科学类型 动态改变了
            insertSingleSong(storyItem, type);
        }
    }

    /**
     * 更新歌单-指定歌曲信息
     * @param song
     */
    public static void updateSongInfo(StoryItemBean song) {
        // The DAO returns how many rows changed; 0 means no row matched and is logged only when
        // log is on.
        int result = BaseSongsListDatabase.getInst().getStoryItemDao().updateSongInfo(song);
        if (result == 0) {
            if (log) {
                LogX.e("更新歌单指定歌曲信息失败");
            }
        }
    }

    /**
     * 删除提供歌单  歌单的类型
     * @param songlistType
     */
    public static void deleteSongsList(int songlistType) {
        // Overloads differ only in int versus Integer: an int argument, as in resetSongsList,
        // picks this type-based delete.
        BaseSongsListDatabase.getInst().getStoryItemDao().deleteStoryListInfo(songlistType);
    }

    /**
     * Chosen only when the argument's static type is Integer; removes by id rather than by list
     * type.
     */
    public static void deleteSongsList(Integer story_id) {
        BaseSongsListDatabase.getInst().getStoryItemDao().deleteStoryStoryItemByID(story_id);
    }

    public static void deleteSongsListAll() {
        BaseSongsListDatabase.getInst().getStoryItemDao().deleteStoryStoryItemAll();
    }

    /**
     * 重置歌单
     * @param songsList
     * @param type  歌单类型
     */
    public static void resetSongsList(List<StoryItemBean> songsList, int type) {
        // Remembers the chosen list type in key-value storage before the list itself is rewritten.
        KvUtil.putInt("KEYS_MUSIC_SERVICE_SONG_LIST_TYPE", type);
        // Deleting the type's rows before inserting keeps old and new items of this type from
        // mixing; a null songsList leaves the type with no rows, since insertSongsList ignores
        // null.
        SongsListDbUtils.deleteSongsList(type);
        SongsListDbUtils.insertSongsList(songsList, type);
    }

    /**
     * 更新收藏标志
     * @param collectFlag  收藏标识
     * @param storyId  故事ID
     */
    public static void updateSongCollectFlag(Integer storyId, String collectFlag) {
        // A null flag is stored as "0".
        if (collectFlag == null) {
            collectFlag = "0";
        }
        BaseSongsListDatabase.getInst()
                             .getStoryItemDao()
                             .updateCollectFlag(storyId, collectFlag);
    }

    /**
     * 获取成 服务使用的 bean
     * @param type
     * @return
     */
    public static List<CommSongItemBean> getSongsList(int type) {
        // Reads story rows of the given type and converts them into service beans.
        return ConverBeanMgr.converSBeanToCommSongItemBean(BaseSongsListDatabase.getInst()
                                                                                .getStoryItemDao()
                                                                                .getStoryListInfo(
                                                                                        type));
    }

    /**
     * 获取 原始获取类型 的 bean
     * @param type
     * @return
     */
    public static List<StoryItemBean> getOriginalSongsList(int type) {
        return BaseSongsListDatabase.getInst().getStoryItemDao().getStoryListInfo(type);
    }

    /**
     * 获取所有
     * @return
     */
    public static List<StoryItemBean> getAllSongsList() {
        return BaseSongsListDatabase.getInst().getStoryItemDao().getAllListInfo();
    }

    /**
     * 通过ID 获取歌曲 详细信息
     *
     * @return
     */
    public static StoryItemBean getSongInfoById(int id) {
        return BaseSongsListDatabase.getInst().getStoryItemDao().getSongInfoById(id);
    }

    public static void setServiceSongsListInfo2(List<StoryItemBean> songsList) {
        // Converts story beans and delegates, so the size rules of setServiceSongsListInfo apply
        // unchanged.
        setServiceSongsListInfo(ConverBeanMgr.converSBeanToCommSongItemBean(songsList));
    }

    //重置服务歌单
    public static void setServiceSongsListInfo(List<CommSongItemBean> songsList) {
        // songsList must not be null. With more than one song the whole playlist is deleted and
        // replaced; with zero songs nothing is written and only the log line can run.
        if (songsList.size() > 1) {
            BaseSongsListDatabase.getInst()
                                 .getCommSongItemDao()
                                 .deleteSongsListInfo(BaseSongsListDatabase.getInst()
                                                                           .getCommSongItemDao()
                                                                           .getSongsListInfo());
            BaseSongsListDatabase.getInst().getCommSongItemDao().insertSongsListInfo(songsList);
        }
        //如果是单个歌曲进行插入
        if (songsList.size() == 1) {
            // A single song already in the playlist leaves the playlist untouched; otherwise it is
            // placed ahead of the existing rows with the same steps as insertServiceSongInfoTop.
            if (BaseSongsListDatabase.getInst()
                                     .getCommSongItemDao()
                                     .getSongInfoById(songsList.get(0).getId()) == null) {
                List<CommSongItemBean> oldList = SongsListDbUtils.getServiceSongListInfo();
                BaseSongsListDatabase.getInst()
                                     .getCommSongItemDao()
                                     .deleteSongsListInfo(oldList);
                BaseSongsListDatabase.getInst().getCommSongItemDao().insertSongsListInfo(songsList);
                List<StoryItemBean> oldStoryList = ConverBeanMgr.converCBeanToStoryItemBean(oldList);
                // oldStoryList is built from oldList before the clear, so the old rows survive the
                // clear and are refilled from their converted copies.
                oldList.clear();
                oldList.addAll(ConverBeanMgr.converSBeanToCommSongItemBean(oldStoryList));
                BaseSongsListDatabase.getInst().getCommSongItemDao().insertSongsListInfo(oldList);
            }
        }
        if (log) {
            LogX.e(TAG, "重置歌单-》歌曲数：" + songsList.size());
        }
    }

    //插入歌单
    public static void insertServiceSongListInfo(List<CommSongItemBean> songsList) {
        BaseSongsListDatabase.getInst().getCommSongItemDao().insertSongsListInfo(songsList);
        if (log) {
            LogX.e(TAG, "插入歌单-》歌曲数：" + songsList.size());
        }
    }

    //插入单个歌曲
    public static void insertServiceSongInfo(CommSongItemBean song) {
        // For an existing id only the path is overwritten; the other fields of song are not
        // written in that case.
        if (getServiceSongInfoById(song.getId()) != null) {
            updateServiceSongPath(song.getId(),song.getPath());
        } else{
            BaseSongsListDatabase.getInst().getCommSongItemDao().insertSongInfo(song);
        }
        if (log) {
            LogX.e(TAG, "插入新歌曲-》歌曲：" + song.getName() + "路径：" + song.getPath());
        }
    }

    //插入单个歌曲 到 列表 最前端
    public static void insertServiceSongInfoTop(CommSongItemBean song) {
        // Returns at once when the id is already present, so an existing song is not moved to the
        // front.
        if (BaseSongsListDatabase.getInst().getCommSongItemDao()
                                 .getSongInfoById(song.getId()) != null) {
            return;
        }
        // The current rows are read, deleted, and written back after the new song, so the new song
        // is inserted before them.
        List<CommSongItemBean> oldList = SongsListDbUtils.getServiceSongListInfo();
        BaseSongsListDatabase.getInst().getCommSongItemDao().deleteSongsListInfo(oldList);
        BaseSongsListDatabase.getInst().getCommSongItemDao().insertSongInfo(song);
        // The old rows pass through a conversion to story beans and back before reinsertion; that
        // conversion has to run before oldList is cleared, since it reads from the list.
        List<StoryItemBean> oldStoryList = ConverBeanMgr.converCBeanToStoryItemBean(oldList);
        oldList.clear();
        oldList.addAll(ConverBeanMgr.converSBeanToCommSongItemBean(oldStoryList));
        BaseSongsListDatabase.getInst().getCommSongItemDao().insertSongsListInfo(oldList);
    }

    //删除歌单
    public static void deleteServiceSongsList() {
        // Fetches every playlist row and passes them all to the delete, emptying the playlist.
        BaseSongsListDatabase.getInst()
                             .getCommSongItemDao()
                             .deleteSongsListInfo(BaseSongsListDatabase.getInst()
                                                                       .getCommSongItemDao()
                                                                       .getSongsListInfo());
    }

    /**
     * 更新服务中歌单-》收藏标志
     * @param collectFlag  收藏标识
     * @param storyId  故事ID
     */
    public static void updateServiceSongCollectFlag(Integer storyId, String collectFlag) {
        BaseSongsListDatabase.getInst()
                             .getCommSongItemDao()
                             .updateCollectFlag(storyId, collectFlag);
    }

    /**
     * 更新服务中歌单-》评论数
     * @param storyId
     * @param commentCnt
     */
    public static void updateServiceCommentCount(Integer storyId, int commentCnt) {
        BaseSongsListDatabase.getInst()
                             .getCommSongItemDao()
                             .updateCommentCount(storyId, commentCnt);
    }

    /**
     * 更新服务中歌曲信息-> 路径
     * @param storyId
     * @param path
     */
    public static void updateServiceSongPath(Integer storyId, String path) {
        // result counts updated rows; a zero result is logged even when log is off.
        int result = BaseSongsListDatabase.getInst()
                                          .getCommSongItemDao()
                                          .updateSongPath(storyId, path);
        if (log) {
            LogX.e(TAG, "更新歌曲路径：" + path);
        }
        if (result == 0) {
            LogX.e("更新歌曲路径失败");
        }
    }

    /**
     * 更新服务中歌曲信息
     * @param song
     */
    public static void updateServiceSongInfo(CommSongItemBean song) {
        BaseSongsListDatabase.getInst().getCommSongItemDao().updateSongInfo(song);
        if (log) {
            LogX.e(TAG, "更新歌曲-》歌曲：" + song.getName());
        }
    }

    /**
     * 通过ID 获取 服务中歌 投详细信息
     * @param storyId
     * @return
     */
    public static CommSongItemBean getServiceSongInfoById(Integer storyId) {
        return BaseSongsListDatabase.getInst().getCommSongItemDao().getSongInfoById(storyId);
    }

    /**
     * 获取服务歌单
     * @return
     */
    public static List<CommSongItemBean> getServiceSongListInfo() {
        return BaseSongsListDatabase.getInst().getCommSongItemDao().getSongsListInfo();
    }

    /**
     * 获取服务歌单true的数据
     * @return
     */
    public static List<CommSongItemBean> getServicePlayingSongTrue() {
        // Returns every row flagged as playing, which can be more than one.
        return BaseSongsListDatabase.getInst().getCommSongItemDao().getPalyingSongTrue(true);
    }

    /**
     * 获取服务中歌曲信息
     * @return
     */
    public static CommSongItemBean getServiceSongInfo() {
        // Returns a single row flagged as playing, used for the logging in the setters below.
        return BaseSongsListDatabase.getInst().getCommSongItemDao().getSongInfo(true);
    }

    /**
     * 获取服务中歌曲信息
     * @param i
     * @return
     */
    public static CommSongItemBean getServiceSongInfo(int i) {
        return BaseSongsListDatabase.getInst().getCommSongItemDao().getSongInfo(true);
    }

    /**
     * 设置要播放歌曲
     * @param songId
     */
    public static void setServiceSongInfo(Integer songId) {
        //如果 之前的歌曲在播 ，把之前的歌曲 状态设置为 false
        if (getServicePlayingSongTrue() != null && getServicePlayingSongTrue().size() > 0) {
            // Each row currently flagged as playing is set to false before songId is set to true,
            // so the flag ends on songId alone among the rows that query returned.
            for (CommSongItemBean itemBean : getServicePlayingSongTrue()) {
                BaseSongsListDatabase.getInst()
                                     .getCommSongItemDao()
                                     .setPlayingSongInfo(itemBean.getId(), false);
            }
        }
        //根据ID 把新的歌曲状态设置为 true
        BaseSongsListDatabase.getInst().getCommSongItemDao().setPlayingSongInfo(songId, true);
        //发布 事件 此方法是 初始化 专用方法
        MusicEvent.postInitMusicId(songId);
        if (log) {
            // The playing row is read back after the update, so the log shows what the database
            // now holds.
            if (getServiceSongInfo() != null) { //空指针 bug
                LogX.e("新歌曲: " + getServiceSongInfo().getIsPlaying() + " ID = " +
                        getServiceSongInfo().getId() + " name = " + getServiceSongInfo().getName());
            } else {
                LogX.e("打开新歌曲失败");
            }
        }
    }

    /**
     * 设置要播放歌曲
     * @param songId
     */
    public static void setServicePlayingSongInfo(Integer songId) {
        // Fetched once and reused, unlike setServiceSongInfo; otherwise both methods make the same
        // writes and post the same event.
        List<CommSongItemBean> playingList = getServicePlayingSongTrue();
        if (playingList != null) {
            for (CommSongItemBean itemBean : playingList) {
                BaseSongsListDatabase.getInst()
                                     .getCommSongItemDao()
                                     .setPlayingSongInfo(itemBean.getId(), false);
            }
        }
        //根据ID 把新的歌曲状态设置为 true
        BaseSongsListDatabase.getInst().getCommSongItemDao().setPlayingSongInfo(songId, true);
        //发布 事件 此方法是 改变 服务中 正在播放歌曲的专用方法
        MusicEvent.postInitMusicId(songId);
        // As in setServiceSongInfo, every other row's flag is cleared first, so only songId is
        // marked playing after this call.
        if (log) {
            if (getServiceSongInfo() != null) { //空指针 bug
                LogX.e("打开新歌曲: " + getServiceSongInfo().getIsPlaying() + " ID = " +
                        getServiceSongInfo().getId() + " name = " + getServiceSongInfo().getName());
            } else {
                LogX.e("打开新歌曲失败");
            }
        }
    }

    /**
     * 更新当前歌曲总播放时间
     * @param songId
     * @param totalTime
     */
    public static void updatePlayingSongsTotalTime(Integer songId, Integer totalTime) {
        BaseSongsListDatabase.getInst()
                             .getCommSongItemDao()
                             .setPlayingSongTotalTime(songId, totalTime);
    }

    /**
     * 保存当前进度
     * @param songId
     * @param currentProgress
     */
    public static void savePlayingHistoryProgress(Integer songId, Integer currentProgress) {
        BaseSongsListDatabase.getInst()
                             .getCommSongItemDao()
                             .setPlayingSongHistoryProgress(songId, currentProgress);
    }

    /**
     * Argument order is price strategy first and id second, the reverse of the other update
     * helpers here.
     */
    public static void updateSongPriceStrategy(String priceStrategy, Integer storyId) {
        BaseSongsListDatabase.getInst()
                             .getCommSongItemDao()
                             .updateSongPriceStrategy(priceStrategy, storyId);
    }

    /**
     * 更新 故事ID 相同的  购买故事信息
     * @param storyId   用于一起修改故事信息
     * @param newDetailList   新更新的 本故事数据
     */
    public static void updateSongInfoByStoryId(Integer storyId,
                                               List<StoryItemBean> newDetailList) {
        //把无用的已购买的数据库删除
        List<CommSongItemBean> update_commSongItemBeanList = BaseSongsListDatabase.getInst()
                                                                                  .getCommSongItemDao()
                                                                                  .getSongsListInfoByStoryId(
                                                                                          storyId);
        // Every playlist row with this story id is deleted before the new details are converted
        // and inserted, so rows absent from newDetailList do not remain.
        BaseSongsListDatabase.getInst()
                             .getCommSongItemDao()
                             .deleteSongsListInfo(update_commSongItemBeanList);
        //把销售端的数据插入数据库
        BaseSongsListDatabase.getInst()
                             .getCommSongItemDao()
                             .insertSongsListInfo(ConverBeanMgr.converSBeanToCommSongItemBean(
                                     newDetailList));
    }

    /**
     * 服务中获取绘本ID
     * @return
     */
    public static List<Integer> getAllStoryId() {
        // The two id queries pass the same 2, here as a string and below as an int, to their DAO
        // methods.
        return BaseSongsListDatabase.getInst().getCommSongItemDao().getAllStoryId("2");
    }

    /**
     * 获取已购买的绘本Id
     *
     * @return
     */
    public static List<Integer> getAllPurchaseStoryId() {
        return BaseSongsListDatabase.getInst().getCommSongItemDao().getAllPurchaseStoryId(2);
    }

    public static void showSongListDBList(List<StoryItemBean> songList) {
        // When EmptyX reports the list empty, one line is logged and nothing else happens.
        if (EmptyX.isEmpty(songList)) {
            LogX.e(" list is NULL");
            return;
        }
        for (StoryItemBean bean : songList) {
            showSongListDBBean(bean);
        }
    }

    public static void showSongListDBBean(StoryItemBean songBean) {
        if (songBean == null) {
            LogX.e(" bean is NULL");
            return;
        }
        // Logged through LogX.e whatever the log flag says, one line per bean.
        LogX.e("showSongListDBBean storyName = " +
                songBean.getStoryName() +
                " DetailName = " +
                songBean.getName() +
                " storyId = " +
                songBean.getStoryId() +
                " SubsetId = " +
                songBean.getSubsetId() +
                " scienceTag = " +
                songBean.getScienceTag() +
                " storySource = " +
                songBean.getSource() +
                " Type = " +
                songBean.getType() +
                " audioUrl = " +
                songBean.getAudioUrl());
    }
}
