/*
 * Wraps the video DAO in static helpers that check input, keep the table to about 1000 rows, and
 * convert between database rows, network beans and JSON. Single inserts and list inserts first
 * drop the oldest rows by uptime, and updates are done as delete-then-insert keyed on playItemId.
 * A play record can also wait in the in-memory KV store under one key until saveVideoToDataBase
 * writes it to the table. The last sync time kept there decides which rows count as new.
 */
package elsaria.haier.com.elsaria.modules.video.data;

import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.allevia.common.mgrs.KVMgr;
import com.allevia.common.x.EmptyX;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListDbUtils {

    /*****
     * @Description : 插入数据
     *****/
    public static void insertVideoItem(final VideoItemEntity videoItemEntity) {
        if (videoItemEntity == null) {
            return;
        }
        // Keeps the 999 newest rows so the table holds at most 1000 after this insert.
        deleteVideoByTime(999);
        VideoItemDatabase.getInst().getVideoItemDao().insertVideoInfo(videoItemEntity);
    }

    /***
     * @Description : 插入数据 list
     ****/
    public static void insertVideoList(final List<VideoItemEntity> videoItemEntities) {
        if (EmptyX.isEmpty(videoItemEntities)) {
            return;
        }

        // Leaves room for the whole list: inserting 30 rows first trims the table to its 970
        // newest.
        deleteVideoByTime(1000-videoItemEntities.size());
        VideoItemDatabase.getInst().getVideoItemDao().insertVideoListInfo(videoItemEntities);
    }

    /***
     * @Description : 查找一个播放条目
     ****/
    public static VideoItemEntity getVideoByItemId(int itemId) {
        // A negative id returns null without querying.
        if (itemId < 0) {
            return null;
        }
        return VideoItemDatabase.getInst().getVideoItemDao().getVideoByItemId(itemId);
    }

    /***
     * @Description : 查找一个具体的书籍
     ****/
    public static VideoItemEntity getVideoById(int id) {
        if (id < 0) {
            return null;
        }
        return VideoItemDatabase.getInst().getVideoItemDao().getVideoById(id);
    }

    /***
     * @Description : 查找所有的视频数据 按 playId 分组
     ****/
    public static List<VideoItemEntity> getVideoListInfo() {
        return VideoItemDatabase.getInst().getVideoItemDao().getVideoAllItemsByOrder();
    }

    /***
     * @Description : 查询所有同步结果中最新的数据集合
     ****/
    public static List<VideoItemEntity> getVideoNewUptimeListInfo() {
        // Returns rows with an uptime after the last recorded sync; when no sync is stored, the
        // default 0 returns every row.
        long lastUpTime = KVMgr.memory().getLong("KEYS_VIDEO_RECORD_POST_UPTIME", 0L);
        return VideoItemDatabase.getInst().getVideoItemDao().getVideoAllNewUptimeItems(lastUpTime);
    }

    /***
     * @Description : 查找所有的视频数据
     ****/
    public static List<VideoItemEntity> getAllVideoListInfo() {
        return VideoItemDatabase.getInst().getVideoItemDao().getVideoAllItems();
    }

    /***
     * @Description : 查找所有的视频数据 按更新时间排序
     ****/
    public static List<VideoItemEntity> getAllVideoListInfoByTimeOrder() {
        return VideoItemDatabase.getInst().getVideoItemDao().getVideoAllItemsByTimeOrder();
    }

    /**
     * @Description : 更新一个播放条目播放时长
     ****/
    public static void updateVideoPlayTime(final int songId,int time) {
        // Negative ids or times are ignored without any error.
        if (songId < 0||time<0) {
            return;
        }
        VideoItemDatabase.getInst().getVideoItemDao().updateVideoPlayTime(songId,time);
    }


    /***
     * @Description : 更新一个播放的条目
     ****/
    public static void updateVideoPlayPosition(final VideoItemEntity videoItemEntity) {
        // Deletes every row with this playItemId and then inserts the given one, which also trims
        // the oldest rows.
        deleteVideoItem(videoItemEntity.getPlayItemId());
        insertVideoItem(videoItemEntity);
    }


    /***
     * @Description : 删除一个数据的部分数据[播放条目单位]
     ****/
    public static void deleteVideoItem(final int itemId) {
        if (itemId < 0) {
            return;
        }
        VideoItemDatabase.getInst().getVideoItemDao().deleteVideoItem(itemId);
    }


    /***
     * @Description : 功能描述 移除一本书籍的数据
     ****/
    public static void deleteVideoItemByPlayId(final int id) {
        if (id < 0) {
            return;
        }
        VideoItemDatabase.getInst().getVideoItemDao().deleteVideoItemByPlayId(id);
    }


    /***
     * @Description : 功能描述 移除所有的书籍数据
     ****/
    public static void deleteAllVideo(List<VideoItemEntity> videoItemEntities) {
        if (EmptyX.isEmpty(videoItemEntities)) {
            return;
        }
        VideoItemDatabase.getInst().getVideoItemDao().deleteAllVideo(videoItemEntities);
    }

    /**
     * @Description : 只保留最新的 count 条记录 其余按更新时间删除
     ****/
    public static void deleteVideoByTime(int count) {
        if(EmptyX.isEmpty(count)){
            return;
        }
        List<VideoItemEntity> listInfo=getAllVideoListInfoByTimeOrder();
        if(EmptyX.isEmpty(listInfo)){
            return;
        }
        // When there are fewer rows than count, nothing is removed, and equal sizes delete nothing
        // either. Otherwise the rows from index count on, which are the oldest by uptime, are
        // deleted. With 1000 rows and count 999, only the 1000th row is removed.
        if(listInfo.size()<count){
            return;
        }else{
            for(int i=count;i<listInfo.size();i++){
                // Deletes by playItemId, which removes every row with that id and not only this
                // one.
                deleteVideoItem(listInfo.get(i).getPlayItemId());
            }
        }
    }

    public static void deleteAllVideo(){
        // Reads every row and deletes them all. It then clears the buffered play record so that
        // saveVideoToDataBase cannot write it back.
        VideoItemDatabase.getInst().getVideoItemDao().deleteAllVideo(VideoItemDatabase.getInst().getVideoItemDao().getVideoAllItems());
        KVMgr.memory().putObj("KEYS_VIDEO_PLAY_RECORD_ITEM",null);
    }

    /**
     * @Description : 重置数据 数据全覆盖 移除所有数据 写入
     ****/
    public static void resetVideoRecordList(final List<VideoItemEntity> videoItemEntities) {
        if (EmptyX.isEmpty(videoItemEntities)) {
            return;
        }
        // Clears the table first so the incoming list replaces all rows; an empty list returns
        // before anything is removed.
        deleteAllVideo();
        insertVideoList(videoItemEntities);
    }

    /***
     * @Description : 更新多条播放记录数据信息
     ****/
    public static void updateVideoRecordList(final List<VideoItemEntity> videoItemEntities) {
        if (EmptyX.isEmpty(videoItemEntities)) {
            return;
        }
        for (VideoItemEntity videoItemEntity : videoItemEntities) {
            // Both branches end in an insert; the extra delete runs only when a row with this
            // playItemId already exists.
            if (getVideoByItemId(videoItemEntity.getPlayItemId()) == null) {
                insertVideoItem(videoItemEntity);
            } else {
                deleteVideoItem(videoItemEntity.getPlayItemId());
                insertVideoItem(videoItemEntity);
            }
        }
        // 记录 同步时间
        KVMgr.memory().putLong("KEYS_VIDEO_RECORD_POST_UPTIME", System.currentTimeMillis());
    }

    /**
     * @Description : 将本地数据库VideoItemEntity 转为bean
     */
    public static VideoItemBean convertEntityToBean(VideoItemEntity videoEntity) {
        VideoItemBean videoItemBean = new VideoItemBean();

        videoItemBean.setPlayId(videoEntity.getPlayId());
        // The bean id carries playItemId, not the entity's own id field.
        videoItemBean.setId(videoEntity.getPlayItemId());
        videoItemBean.setPlayTime(videoEntity.getPlayTime());
        videoItemBean.setPlayTitle(videoEntity.getPicBookName());
        videoItemBean.setItemTitle(videoEntity.getPlayItemName());
        videoItemBean.setFilePath(videoEntity.getFileItemPath());
        videoItemBean.setPlayDramas(videoEntity.getPlayDramas());
        return videoItemBean;
    }

    /**
     * @Description : 将bean 生成为本地数据库VideoItemEntity
     */
    public static VideoItemEntity convertBeanToEntity(VideoItemBean videoItemBean) {
        long curTime = System.currentTimeMillis();
        VideoItemEntity videoEntity = new VideoItemEntity();

        // A fresh millisecond uptime becomes the row key. The id, channel and time fields stay at
        // their defaults, and percent is set to zero.
        videoEntity.setUptime(curTime);
        videoEntity.setPlayId(videoItemBean.getPlayId());
        videoEntity.setPlayItemId(videoItemBean.getId());
        videoEntity.setPlayTime((int) videoItemBean.getPlayTime());
        videoEntity.setPicBookName(videoItemBean.getPlayTitle());
        videoEntity.setPlayItemName(videoItemBean.getItemTitle());
        videoEntity.setFileItemPath(videoItemBean.getFilePath());
        videoEntity.setPlayDramas(videoItemBean.getPlayDramas());
        videoEntity.setPercent(0);

        return videoEntity;
    }


    /**
     * @Description : VideoItemEntity 集合 转 JSONArray
     */
    public static JSONArray convertEntityToJSONArray(List<VideoItemEntity> videoList) {
        if (EmptyX.isEmpty(videoList)) {
            // Returns null, not an empty array, when EmptyX reports the list empty.
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < videoList.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            VideoItemEntity videoEntity = videoList.get(i);
            try {
                // Every value is written as a string. If a put throws, the stack trace is printed
                // and the partly filled object is still appended.
                jsonObject.put("uptime", String.valueOf(videoEntity.getUptime()));
                jsonObject.put("playId", String.valueOf(videoEntity.getPlayId()));
                jsonObject.put("playItemId", String.valueOf(videoEntity.getPlayItemId()));
                jsonObject.put("playTime", String.valueOf(videoEntity.getPlayTime()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }


    /**
     * @Description : 将视频播放记录保存在缓存里
     */
    public static void saveVideoToBuffer(VideoItemEntity videoEntity) {
        if (videoEntity == null) {
            return;
        }
        // Stamps the record with the current time so it gets a new key when it is saved later.
        videoEntity.setUptime(System.currentTimeMillis());
        KVMgr.memory().putObj("KEYS_VIDEO_PLAY_RECORD_ITEM", videoEntity);
    }

    /**
     * @Description : 将缓存的视频播放记录保存到数据库
     */
    public static void saveVideoToDataBase() {
        try {
            VideoItemEntity videoEntity = KVMgr.memory().getObj("KEYS_VIDEO_PLAY_RECORD_ITEM", VideoItemEntity.class);
            if (videoEntity == null) {
                return;
            }
            // A new playItemId is inserted directly, and an existing one is replaced by
            // delete-then-insert. Any exception, including one from reading the KV store, is only
            // printed.
            if (getVideoByItemId(videoEntity.getPlayItemId()) == null) {
                insertVideoItem(videoEntity);
            } else {
                updateVideoPlayPosition(videoEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
