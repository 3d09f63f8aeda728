/*
 * Static helpers that reach the play-count DAO through VideoItemDatabase.getInst(), build entities
 * stamped with the current time, and turn stored rows into a JSONArray whose values are strings.
 */
package elsaria.haier.com.elsaria.modules.video.data;

import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.allevia.common.x.EmptyX;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayCountDbUtils {
    public static void insertVideoPlayCountItem(VideoPlayCountEntity entity) {
        // A null entity is ignored rather than passed to the DAO.
        if (entity == null) {
            return;
        }
        VideoItemDatabase.getInst().getVideoPlayCountDao().insertVideoCount(entity);
    }

    public static List<VideoPlayCountEntity> getVideoListInfo() {
        return VideoItemDatabase.getInst().getVideoPlayCountDao().getVideoAllItems();
    }

    public static void deleteAllVideoPlayCount() {
        // Reads every row and then deletes that list by time, so a row inserted between the two
        // calls survives.
        VideoItemDatabase.getInst().getVideoPlayCountDao().deleteAllVideoCount(VideoItemDatabase.getInst().getVideoPlayCountDao().getVideoAllItems());
    }

    public static VideoPlayCountEntity convertBeanToEntity(VideoItemBean bean) {
        if (bean == null)
            return null;

        // The current millisecond becomes the primary key, so two entities built in the same
        // millisecond collide on insert.
        long time = System.currentTimeMillis();
        VideoPlayCountEntity transVideoEntity = new VideoPlayCountEntity();
        transVideoEntity.setTime(time);
        // packId takes the bean's getPlayId() and playId takes its getId(), the same mapping
        // convertToEntity applies to its two arguments.
        transVideoEntity.setPackId(bean.getPlayId());
        transVideoEntity.setPlayId(bean.getId());
        return transVideoEntity;
    }
    public static VideoPlayCountEntity convertToEntity(long playId, long id) {
        long time = System.currentTimeMillis();
        VideoPlayCountEntity transVideoEntity = new VideoPlayCountEntity();
        transVideoEntity.setTime(time);
        transVideoEntity.setPackId(playId);
        transVideoEntity.setPlayId(id);
        return transVideoEntity;
    }

    public static JSONArray convertEntityToJSONArray(List<VideoPlayCountEntity> videoItemList) {
        // Returns null, not an empty array, when EmptyX.isEmpty reports the list empty.
        if (EmptyX.isEmpty(videoItemList)) {
            return null;
        }

        JSONObject jsonObject = null;
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < videoItemList.size(); i++) {
            jsonObject = new JSONObject();
            VideoPlayCountEntity videoBean = videoItemList.get(i);
            try {
                // Each value is written as a string, so a time of 1500 becomes "1500". If a put
                // throws, the object is still added with whatever keys were already set.
                jsonObject.put("time", String.valueOf(videoBean.getTime()));
                jsonObject.put("packId", String.valueOf(videoBean.getPackId()));
                jsonObject.put("playId", String.valueOf(videoBean.getPlayId()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }

        return jsonArray;
    }
}
