/*
 * Keeps play history and play counts in step between the local database and the server, calling
 * VideoRecordRepository and reporting through the injected view. Fetching history overwrites the
 * local records with the server's list. Uploading history sends either the database entries with
 * updated play time or the newest item from the in-memory store. Play counts are queued in the
 * database while offline and sent in one batch with the next count made online. init must run
 * before the fetch because it creates the list the fetch fills.
 */
package elsaria.haier.com.elsaria.modules.video.record;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.allevia.common.mgrs.KVMgr;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.NetX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import elsaria.haier.com.elsaria.modules.video.data.VideoItemEntity;
import elsaria.haier.com.elsaria.modules.video.data.VideoListDbUtils;
import elsaria.haier.com.elsaria.modules.video.data.VideoPlayCountDbUtils;
import elsaria.haier.com.elsaria.modules.video.data.VideoPlayCountEntity;

public class VideoRecordPresenter extends QuameniaPresenter implements VideoRecordContract.P {

    @Lookup("REPO")
    VideoRecordRepository mRepo;
    @Lookup("MVP_V")
    VideoRecordContract.V mView;

    /**
     * Created in init; getServerVideoRecord clears and refills it on each response before writing
     * it to the database.
     */
    private List<VideoItemEntity> mItemEntityList;
    private VideoItemEntity       mItemEntity;

    @Override
    public void init() {
        mItemEntityList = new ArrayList<>();
        mItemEntity = new VideoItemEntity();
    }

    @Override
    public void getServerVideoRecord() {
        // Offline or logged out, the call returns without a request or any callback.
        if (!NetX.isNetworkAvailable() || !UserMgr.getUser().isLogin()) {return;}
        mRepo.getVideoRecord()
             .subscribe(Observers.make(mView, list -> {
                 mItemEntityList.clear();
                 mItemEntityList.addAll(list);
                 // 更新保存在本地数据库中的播放记录
                 VideoListDbUtils.updateVideoRecordList(mItemEntityList);
             }, e -> {
                 // 服务器异常
             }));
    }

    /**
     * 上传播放记录，需要据 isUptimePost 两种 case：
     * 1.单纯为更新视频位置信息
     * 2.为最新播放视频信息
     *
     * @param isUptimePost
     */
    @Override
    public void postClientVideoRecord(boolean isUptimePost) {
        if (!NetX.isNetworkAvailable() || !UserMgr.getUser().isLogin()) {return;}
        List<VideoItemEntity> entityList = new ArrayList<>();
        if (isUptimePost) { // 更新播放时间
            entityList = VideoListDbUtils.getVideoNewUptimeListInfo();
        } else { // 新视频信息
            VideoItemEntity itemEntity =
                    KVMgr.memory().getObj(VideoKeys.KEYS_VIDEO_PLAY_RECORD_ITEM,
                                          VideoItemEntity.class); // 最新的播放记录
            // With no newest item in memory, nothing is saved and nothing is posted.
            if (itemEntity == null) {return;}
            entityList.add(itemEntity);
            VideoListDbUtils.saveVideoToDataBase(); // 保存到本地
        }

        // An empty update list from the database ends here without a request; server results are
        // ignored either way.
        if (EmptyX.isEmpty(entityList)) {return;}

        JSONArray array = VideoListDbUtils.convertEntityToJSONArray(entityList);

        mRepo.postVideoRecord(array)
             .subscribe(Observers.make(mView, given -> {}, e -> {}));
    }


    /**
     * 1.断网的情况下，不主动上传，插入到本地数据库
     * 2.有网时把这条记录连同本地数据库中的记录一并传给后台，成功后清空本地记录
     *
     * @param itemBean
     */
    @Override
    public void postClientVideoPlayCount(VideoItemBean itemBean) {
        List<VideoPlayCountEntity> entityList = new ArrayList<>();

        VideoPlayCountEntity countEntity = VideoPlayCountDbUtils.convertBeanToEntity(itemBean);

        if (!NetX.isNetworkAvailable()) {
            VideoPlayCountDbUtils.insertVideoPlayCountItem(countEntity);
            return;
        }

        entityList.add(countEntity);

        // Example: with two counts stored while offline, the new count plus those two are sent as
        // three entries; success deletes all stored counts, while failure inserts only the new
        // one, leaving three in the database.
        List<VideoPlayCountEntity> dbCountList = VideoPlayCountDbUtils.getVideoListInfo();
        if (!EmptyX.isEmpty(dbCountList)) {entityList.addAll(dbCountList);}
        JSONArray array = VideoPlayCountDbUtils.convertEntityToJSONArray(entityList);

        mRepo.postVideoPlayCount(array)
             .subscribe(Observers.make(mView, s -> {
                 VideoPlayCountDbUtils.deleteAllVideoPlayCount();
             }, e -> {
                 VideoPlayCountDbUtils.insertVideoPlayCountItem(countEntity);
             }));

    }

}
