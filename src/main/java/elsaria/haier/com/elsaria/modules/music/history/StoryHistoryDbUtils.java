/*
 * Static helpers keep a table of story play history behind StoryHistoryDao, which is fetched from
 * BaseHistoryDatabase once when the class loads. Inserting looks up a row by detail id and science
 * tag. With no match it adds a new row and trims the table back to 1000 rows; with a match it
 * refreshes the row by deleting it and inserting it again. mergeStoryHistoryList swaps the whole
 * table for a converted server list. A sync stamp lives in KvUtil under one key; the rest are DAO
 * pass-throughs, log dumps and date formatting.
 */
package elsaria.haier.com.elsaria.modules.music.history;

import com.allevia.common.x.EmptyX;
import com.allevia.common.x.LogX;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.modules.music.data.ConverBeanMgr;
import elsaria.haier.com.elsaria.modules.music.data.dto.CommSongItemBean;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.KvUtil;
import com.quamenia.app.business.util.SafeType;

public class StoryHistoryDbUtils {

    /**
     * Shared by every method below and assigned only by the static initializer, so all calls go
     * through the same DAO instance.
     */
    private static StoryHistoryDao storyHistoryDao;

    static {
        storyHistoryDao = BaseHistoryDatabase.getInst().getStoryHistoryDao();
    }

    /**
     * String.valueOf turns the Integer detail id into the string form the bean stores; a null
     * detailId becomes the text "null".
     */
    public static StoryHistoryBean createHistoryStoryItem(Long storyId, Integer detailId, CommSongItemBean storyItemBean) {
        StoryHistoryBean storyHistoryItem = null;
        storyHistoryItem = new StoryHistoryBean(storyId, String.valueOf(detailId), storyItemBean);
        return storyHistoryItem;
    }

    public static void insertHistoryStoryItem(StoryHistoryBean b) {
        if (b == null) {
            return;
        }
        // The key for duplicates is the pair of detail id and science tag, so the same detail
        // under another tag counts as a separate row.
        StoryHistoryBean is_exist = storyHistoryDao.getStoryHistoryItemByIdAndTag(b.getStringDetailIds(), b.getScienceTag());
        // A new row is written when nothing matches; otherwise the existing row keeps its identity
        // and only its play data is refreshed through the update path.
        if (is_exist == null || !is_exist.getScienceTag().equals(b.getScienceTag())) {
            storyHistoryDao.insertStoryHistoryItem(b);
            // Only one row is removed per insert, so the cap holds at 1000 as long as rows are
            // added here; e.g. after the 1001st insert the last element, index 1000 of the
            // descending list, is deleted.
            List<StoryHistoryBean> historyBeans = storyHistoryDao.getAllStoryHistoryListDesc();
            if (historyBeans != null && historyBeans.size() > 1000) {
                StoryHistoryBean historyBean = historyBeans.get(historyBeans.size() - 1);
                if (historyBean != null) {
                    storyHistoryDao.deleteStoryHistoryItemByID(SafeType.integer(historyBean.getDetailIds()), historyBean.getScienceTag());
                }
            }
        } else {
            // The numeric stamp is passed as a string because the update method parses it back
            // with Long.valueOf.
            updateHistoryItemPlayTimesById(b.getStringDetailIds(), b.getScienceTag(), b.getPlayTimes(), String.valueOf(b.getTimes()));
        }
    }


    /**
     * Each item goes through insertHistoryStoryItem, so the duplicate check and the 1000-row cap
     * apply to every element in order; a null or empty list does nothing.
     */
    public static void insertHistoryStoryList(List<StoryHistoryBean> historyStoryItems) {
        if (historyStoryItems == null || historyStoryItems.size() <= 0) {
            return;
        }
        for (int i = 0; i < historyStoryItems.size(); i++) {
            insertHistoryStoryItem(historyStoryItems.get(i));
        }
    }


    public static StoryHistoryBean getStoryHistoryItemById(String detailId, String science_tag) {
        return storyHistoryDao.getStoryHistoryItemByIdAndTag(detailId, science_tag);
    }

    public static List<StoryHistoryBean> getStoryHistoryItemByTimes(Long times) {
        return storyHistoryDao.getStoryHistoryItemByTimes(times);
    }

    public static List<StoryHistoryBean> getAllStoryHistoryList() {
        return storyHistoryDao.getAllStoryHistoryListDesc();
    }

    public static List<StoryHistoryBean> getStoryHistoryListThanTimes(Long times) {
        return storyHistoryDao.getStoryHistoryListThanTimes(times);
    }

    /*
     * 获取每个故事的最新播放记录信息
     */
    public static List<StoryHistoryBean> getAllStoryGroupHistoryList() {
        return storyHistoryDao.getAllStoryGroupHistoryList();
    }

    public static List<StoryHistoryBean> getAllStoryGroupHistoryListByScienceTag(String science_tag) {
        return storyHistoryDao.getAllStoryGroupHistoryListByScienceTag(science_tag);
    }

    /*
     * 获取某个故事的播放列表信息
     */
    public static List<StoryHistoryBean> getStoryListByStoryId(Integer storyId) {
        return storyHistoryDao.getStoryListByStoryId(storyId);
    }

    /*
     * 获取某个故事的最新播放记录信息
     */
    public static StoryHistoryBean getStoryGroupRecentPlayItem(Integer story_id) {
        return storyHistoryDao.getStoryGroupRecentPlayItem(story_id);
    }

    public static StoryHistoryBean getStoryGroupRecentPlayByScienceTag(String science_tag) {
        return storyHistoryDao.getStoryGroupRecentPlayByScienceTag(science_tag);
    }

    /**
     * The update is a delete followed by a fresh insert of the same bean, so detail_id and
     * play_stamp must be decimal strings for Integer.valueOf and Long.valueOf. The date text is
     * rebuilt from the same stamp, so the two fields stay in step.
     */
    public static void updateHistoryItemPlayTimesById(String detail_id, String science_tag, String play_times, String play_stamp) {
        StoryHistoryBean bean = storyHistoryDao.getStoryHistoryItemByIdAndTag(detail_id, science_tag);
        if (bean == null) {
            return;
        }
        //通过删除再添加来实现更新记录
        storyHistoryDao.deleteStoryHistoryItemByID(Integer.valueOf(detail_id), science_tag);
        bean.setTimes(Long.valueOf(play_stamp));
        bean.setPlayTimes(play_times);
        bean.setDate(convertStampToTime(Long.valueOf(play_stamp)));
        storyHistoryDao.insertStoryHistoryItem(bean);
    }


    /**
     * Returns without writing when no row carries these story ids.
     */
    public static void updateStoryHistoryBeanScienceTagById(String story_ids, String science_tag) {
        List<StoryHistoryBean> lists = storyHistoryDao.getStoryHistoryItemById(story_ids);
        if (EmptyX.isEmpty(lists)) {
            return;
        }
        for (StoryHistoryBean b : lists) {
            storyHistoryDao.updateStoryHistoryBeanScienceTagById(story_ids, science_tag);
        }
    }

    /**
     * The table is cleared by reading every row and handing the whole list back to the DAO delete.
     */
    public static void truncateTableStoryHistory() {
        List<StoryHistoryBean> list = storyHistoryDao.getAllStoryHistoryListDesc();
        storyHistoryDao.deleteStoryHistoryList(list);
    }


    public static void deleteHistoryItemByStoryId(Integer story_id) {
        storyHistoryDao.deleteStoryHistoryItemByStoryID(story_id);
    }

    public static void deleteHistoryItemById(Integer detailId, String science_tag) {
        storyHistoryDao.deleteStoryHistoryItemByID(detailId, science_tag);
    }

    public static void deleteHistoryItemById(Integer detailId) {
        storyHistoryDao.deleteStoryHistoryItemByID(detailId);
    }

    /**
     * Gives the saved play time, or 0 when there is no row, when progress is above 95 or when the
     * stored time is under 10. For example, progress 96 gives 0, a stored "8" gives 0, and "120"
     * at progress 40 gives 120.
     */
    public static int getHistoryPlayTimeById(Integer detailId, String science_tag) {
        StoryHistoryBean is_exist = getStoryHistoryItemById(detailId.toString(), science_tag);
        if (is_exist == null) {
            return 0;
        }
        int playTime = SafeType.integer(is_exist.getPlayTimes());
        if (is_exist.getPlayProgress() > 95 || playTime < 10) {
            playTime = 0;
        }
        return playTime;
    }

    /**
     * Returns the stored progress value, or 0 when no row matches.
     */
    public static int getHistoryPlayProgressById(Integer detailId, String science_tag) {
        StoryHistoryBean is_exist = getStoryHistoryItemById(detailId.toString(), science_tag);
        if (is_exist == null) {
            return 0;
        }
        return is_exist.getPlayProgress();
    }






    /**
     * A null list leaves local history untouched. Any other list first clears the table, so the
     * server copy replaces local rows. Clearing has to come first, or rows already present would
     * go down the update path instead of being inserted.
     */
    public static void mergeStoryHistoryList(List<StoryItemBean> fav_songs) {
        if (fav_songs == null) {
            return;
        }
        //先清空数据库
        StoryHistoryDbUtils.truncateTableStoryHistory();
        //再把请求回来的历史故事数据灌入数据库
        StoryHistoryDbUtils.insertHistoryStoryList(ConverBeanMgr.converSBeanToStoryHistoryBean(fav_songs));
    }


    /**
     * Writes the stamp under the same key that getHistorySyncTimeStamp reads.
     */
    public static void updateHistorySyncTimeStamp(Long stamp) {
        long old_stamp = KvUtil.getLong("KEYS_MUSIC_SONG_HISTORY_TIMES_STAMP", 0L);
        KvUtil.putLong("KEYS_MUSIC_SONG_HISTORY_TIMES_STAMP", stamp);
    }


    /**
     * Gives 0 when no stamp has been stored yet.
     */
    public static Long getHistorySyncTimeStamp() {
        return KvUtil.getLong("KEYS_MUSIC_SONG_HISTORY_TIMES_STAMP", 0L);
    }

    /**
     * Debug dump to the error log: every row, then the newest row per story group via
     * showGroupHistoryList.
     */
    public static void showHistoryList() {
        List<StoryHistoryBean> list = storyHistoryDao.getAllStoryHistoryListDesc();
        for (int i = 0; i < list.size(); i++) {
            StoryHistoryBean bean = list.get(i);
            LogX.e("index = " + i
                    + " storyId = " + bean.getStringStoryIds()
                    + " storyName = " + bean.getStoryName()
                    + " detailId = " + bean.getDetailIds()
                    + " DetailName = " + bean.getDetailName()
                    + " second = " + FormatUtils.formatSeconds(SafeType.integer(bean.getPlayTimes()))
                    + " progress = " + bean.getPlayProgress()
                    + " date = " + bean.getDate()
                    + " stamp = " + bean.getTimes()
            );

        }
        showGroupHistoryList();
    }

    /**
     * Logs each field on its own line, then again as one line through showHistoryBean.
     */
    public static void showHistoryList(List<StoryHistoryBean> list) {
        LogX.e("showSongListDBBean list.size = " + list.size());
        for (int i = 0; i < list.size(); i++) {
            StoryHistoryBean bean = list.get(i);
            LogX.e("index = " + i);
            LogX.e("bean.getDetailName() = " + bean.getDetailName());
            LogX.e("bean.detailId() = " + bean.getDetailIds());
            LogX.e("bean.storyName() = " + bean.getStoryName());
            LogX.e("bean.storyId() = " + bean.getStoryIds());
            LogX.e("bean.scienceTag() = " + bean.getScienceTag());
            showHistoryBean(bean);
        }
    }

    /**
     * A null bean is logged as such instead of being dereferenced.
     */
    public static void showHistoryBean(StoryHistoryBean bean) {
        if (bean == null) {
            LogX.e("  bean is NULL");
            return;
        }
        LogX.e(" storyId = " + bean.getStringStoryIds()
                + " storyName = " + bean.getStoryName()
                + " detailId = " + bean.getDetailIds()
                + " DetailName = " + bean.getDetailName()
                + " scienceTag() = " + bean.getScienceTag()
                + " second = " + FormatUtils.formatSeconds(SafeType.integer(bean.getPlayTimes()))
                + " progress = " + bean.getPlayProgress()
                + " date = " + bean.getDate()
                + " stamp = " + bean.getTimes()
        );
    }


    /**
     * Lists the DAO's grouped rows, which the comment on getAllStoryGroupHistoryList describes as
     * the newest record per story.
     */
    private static void showGroupHistoryList() {
        LogX.e("查找合集中最新的数据");
        List<StoryHistoryBean> list = storyHistoryDao.getAllStoryGroupHistoryList();
        for (int i = 0; i < list.size(); i++) {
            StoryHistoryBean bean = list.get(i);
            LogX.e("index = " + i
                    + " scienceTag = " + bean.getScienceTag()
                    + " storyId = " + bean.getStringStoryIds()
                    + " storyName = " + bean.getStoryName()
                    + " detailId = " + bean.getDetailIds()
                    + " DetailName = " + bean.getDetailName()
                    + " second = " + FormatUtils.formatSeconds(SafeType.integer(bean.getPlayTimes()))
                    + " progress = " + bean.getPlayProgress()
                    + " date = " + bean.getDate()
                    + " stamp = " + bean.getTimes()
            );

        }
    }


    /**
     * Sets the clock to midnight and then steps back one day. On the 1st the day becomes 0, and
     * the lenient Calendar rolls it into the last day of the previous month. Milliseconds are not
     * cleared, so the result keeps the current millisecond of the second.
     */
    public static long getYesterDayStamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        long date = calendar.getTimeInMillis();
        return date;
    }

    public static String getCurrentTime() {
        Date now = new Date();
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // callers; it formats in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//可以方便地修改日期格式
        String time = formatter.format(now);
        return time;
    }

    public static String convertStampToTime(long stamp) {
        // Same pattern and zone as getCurrentTime, so stored date strings and current-time strings
        // compare in one format.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//可以方便地修改日期格式
        String time = formatter.format(new Date(stamp));
        return time;
    }


    /**
     * Null or empty lists are ignored; each bean is handled by setHistoryNotNull.
     */
    public static void setHistoryListNotNull(List<StoryHistoryBean> historys) {
        if (EmptyX.isEmpty(historys)) {
            return;
        }
        for (StoryHistoryBean bean : historys) {
            setHistoryNotNull(bean);
        }
    }

    private static void setHistoryNotNull(StoryHistoryBean bean) {
        if (bean == null) {
            return;
        }
        if (EmptyX.isEmpty(bean.getStoryName())) {

        }
    }

}
