/*
 * Records playback progress for an item into the experience-history table, using one write path
 * with a shared time throttle. The constructor trims the table once: when it holds more than 1500
 * rows, it keeps only the list returned by findLatest1000. Each accepted call to save reuses a
 * cached record for that item id, fills it from the bean and playback values, writes it through
 * the DAO and logs it. Calls arriving within INTERVAL milliseconds of the last write are dropped,
 * whichever item they are for.
 */
package elsaria.haier.com.elsaria.modules.video.manager;

import android.util.SparseArray;

import com.quamenia.app.business.db.AppDB;
import com.quamenia.app.business.db.exper.ExperHistoryDBO;
import com.quamenia.app.business.db.exper.ExperHistoryDao;
import com.quamenia.app.business.model.exper.bean.ExperSubsetBean;
import com.allevia.common.x.LogX;

import java.util.List;

public class ExperHistoryManager {

    public static final String TAG = ExperHistoryManager.class.getSimpleName();
    /**
     * Milliseconds, compared against differences of System.currentTimeMillis().
     */
    public static final int INTERVAL = 3000;

    /**
     * One record per item id, so repeated saves of an item update the same object before it is
     * written.
     */
    private SparseArray<ExperHistoryDBO> array = new SparseArray<>();
    /**
     * Starts at zero, so the first save after construction always passes the throttle.
     */
    private long lastSaveTime = 0;


    public ExperHistoryManager() {
        try {
            ExperHistoryDao dao = AppDB.experHistoryDao();
            int count = dao.countAll();
            // Trims by reading the kept rows, deleting everything, then reinserting them; any
            // exception is printed and construction still completes.
            if (count > 1500) {
                List<ExperHistoryDBO> list = dao.findLatest1000();
                dao.deleteAll();
                dao.insert(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save(ExperSubsetBean experSubsetBean, int curDf, long position, long duration) {
        if(experSubsetBean == null || curDf <= 0 || duration <= 0) return;
        // Positions below 3 are skipped, along with a null bean or a non-positive curDf or
        // duration.
        if(position < 3) return;

        long now = System.currentTimeMillis();
        // The throttle is shared by all items: a save at 1000 ms followed by one for another item
        // at 3500 ms is dropped, because 2500 < 3000.
        if (now - lastSaveTime < INTERVAL) return;

        ExperHistoryDBO dbo = array.get(experSubsetBean.getId());
        if (dbo == null) {
            dbo = new ExperHistoryDBO();
        }
        array.put(experSubsetBean.getId(), dbo);
        dbo.setId(experSubsetBean.getId());
        dbo.setPackId(experSubsetBean.getPackId());
        dbo.setName(experSubsetBean.getTitle());
        dbo.setPackName(experSubsetBean.getPackName());
        dbo.setIconUrl(experSubsetBean.getIconUrl());
        dbo.setImageUrl(experSubsetBean.getImageUrl());
        dbo.setPercent(curDf);
        dbo.setPlayTime(position);
        dbo.setDuration(duration);
        dbo.setTimeStamp(now);
        AppDB.experHistoryDao().save(dbo);

        // Updated only after the DAO write returns, so a write that throws leaves the throttle
        // open.
        lastSaveTime = now;

        showExperHistoryDBO(dbo);
    }

    public static void showExperHistoryDBO(ExperHistoryDBO experHistoryDBO) {
        LogX.e(TAG + "\n Id = " + experHistoryDBO.getId() +
                "\n PackId = " + experHistoryDBO.getPackId() +
                "\n Name = " + experHistoryDBO.getName() +
                "\n PackName = " + experHistoryDBO.getPackName() +
                "\n IconUrl = " + experHistoryDBO.getIconUrl() +
                "\n ImageUrl = " + experHistoryDBO.getImageUrl() +
                "\n Percent = " + experHistoryDBO.getPercent() +
                "\n PlayTime = " + experHistoryDBO.getPlayTime() +
                "\n Duration = " + experHistoryDBO.getDuration() +
                "\n TimeStamp = " + experHistoryDBO.getTimeStamp());
    }
}
