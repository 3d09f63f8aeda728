/*
 * Handles the upload screen: it loads the user's existing work, uploads newly picked images and
 * submits the work. uploadWorkImageFile sends only local files as multipart parts. On success it
 * writes the returned URLs back into those media, then calls submitMyWork with remote and local
 * media together. submitMyWork sends the description, ids, comma-joined paths and crop sizes
 * through the repository, and reports success or failure to the view. mWorksBean is shared between
 * init, getMyExperWork and submitMyWork, which reads its id.
 */
package elsaria.haier.com.elsaria.modules.tech.upload;

import com.quamenia.app.business.app.mvp.QuameniaPresenter;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.exper.bean.ExperWorkBean;
import com.quamenia.app.business.util.EmojiUutil;
import com.quamenia.app.business.util.HToast;
import com.luck.picture.lib.entity.LocalMedia;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.mantis.annotation.Lookup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import elsaria.haier.com.elsaria.modules.tech.TechContract;
import elsaria.haier.com.elsaria.modules.tech.TechRepository;
import elsaria.haier.com.elsaria.modules.tech.event.TechEvent;

public class UploadPresenter extends QuameniaPresenter implements TechContract.UploadP {

    /**
     * These three fields are filled by UploadPresenter_LOOKUP, not by this class.
     */
    @Lookup("REPO")
    TechRepository      mRepo;
    @Lookup("MVP_V")
    TechContract.UploadV mView;
    @Lookup("KEY_ITEM_ID")
    int                 mExperimentId;

    /**
     * Comes either from getMyExperWork's response or from init's default. submitMyWork reads its
     * id, so one of the two must have set it first.
     */
    private ExperWorkBean mWorksBean;

    @Override
    public void init() {
        // 我的作品没有数据，用户第一次上传作品，需要自己构建对象
        if (mWorksBean == null) {
            // Id 0 is what submitMyWork sends for a work the user has never uploaded.
            mWorksBean = new ExperWorkBean();
            mWorksBean.setId(0);
            mWorksBean.setLikeCount(0);
            mWorksBean.setLikeTag(0);
            mWorksBean.setUserName(UserMgr.getUser().getThirdNickName());
            mWorksBean.setUserImage(UserMgr.getUser().getHeadImg());
        }
    }

    @Override
    public int getExperimentId() {
        return mExperimentId;
    }

    @Override
    public void getMyExperWork() {
        // On success the server's work replaces the local bean, including the default from init.
        // Errors are swallowed and the view is not told.
        mRepo.getMyExperWork(mExperimentId)
                .subscribe(
                        Observers.make(
                                mView,
                                workBean -> {
                                    mWorksBean = workBean;
                                    mView.onGetMyExperWork(workBean);
                                },
                                e -> {

                                }
                        )
                );
    }

    @Override
    public void uploadWorkImageFile(String desc, List<LocalMedia> selImgMedias) {
        // 待上传的图片
        List<MultipartBody.Part> parts = new ArrayList<>();
        // 本地图片
        List<LocalMedia> allLocalMedias = new ArrayList<>();
        // 远程图片
        List<LocalMedia> remoteMedias = new ArrayList<>();

        // Media whose path starts with "http" are already on the server and skip the upload. Every
        // other media becomes one part named "files".
        for (LocalMedia localMedia : selImgMedias) {
            if (localMedia.getPath().startsWith("http")) { // 远程地址不去上传
                remoteMedias.add(localMedia);
                continue;
            }
            allLocalMedias.add(localMedia);
            // The compressed file is uploaded, not the file at getPath, so compression must have
            // produced a path.
            File file = new File(localMedia.getCompressPath());
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts.add(MultipartBody.Part.createFormData("files", file.getName(), photoRequestBody));
        }
        // The request is sent even when every media is remote, in which case the part list is
        // empty.
        mRepo.uploadWorkImages(parts)
                .subscribe(
                        Observers.make(
                                mView,
                                urls -> {
                                    // Example: three local images and two returned URLs show a
                                    // toast and stop here, without calling onUploadResult.
                                    if (urls.size() != allLocalMedias.size()) {
                                        HToast.show("数据异常");
                                        return;
                                    }
                                    // URLs are paired with local media by index, so the response
                                    // must follow the order the parts were sent in.
                                    for (int i = 0; i < urls.size(); i++) {
                                        allLocalMedias.get(i).setPath(urls.get(i));
                                        allLocalMedias.get(i).setCompressPath(urls.get(i));
                                    }
                                    // Remote media go first, so the submitted order can differ
                                    // from the user's selection order.
                                    List<LocalMedia> medias = new ArrayList<>();
                                    medias.addAll(remoteMedias);
                                    medias.addAll(allLocalMedias);
                                    submitMyWork(desc, medias);
                                },
                                e -> {
                                    HToast.show("上传作品失败");
                                    mView.onUploadResult(false);
                                }
                        )
                );
    }

    @Override
    public void submitMyWork(String desc, List<LocalMedia> selImgMedias) {

        // Only a non-empty description is converted to non-lossy ASCII; an empty or null one is
        // passed through unchanged.
        String description = EmptyX.isEmpty(desc) ? desc : EmojiUutil.encodeToNonLossyAscii(desc);

        // 图片地址集合
        List<String> paths = new ArrayList<>();
        // 远程地址
        StringBuilder remotePaths = new StringBuilder();
        // 裁剪尺寸
        StringBuilder cutSize = new StringBuilder();

        for (LocalMedia localMedia : selImgMedias) {
            // 未裁剪时使用默认尺寸
            String cutPath = localMedia.getCutPath() == null ? "100*100" : localMedia.getCutPath();
            // Example: media a and b give paths "a,b," with a trailing comma, while the trimmed
            // sizes are "100*100,100*100".
            remotePaths.append(localMedia.getPath()).append(",");
            paths.add(localMedia.getPath());
            cutSize.append(cutPath).append(",");
        }
        if (cutSize.length() > 0) {
            cutSize.delete(cutSize.length() - 1, cutSize.length());
        }

        // The experiment id and work id are sent as strings; the work id is 0 for a work built in
        // init.
        mRepo.uploadWorks(description
                , String.valueOf(mExperimentId)
                , String.valueOf(mWorksBean.getId())
                , remotePaths.toString()
                , cutSize.toString()).subscribe(Observers.make(mView, result -> {
            HToast.show("作品上传成功");
            // On success the event is posted before the view hears the result.
            TechEvent.postSubmitSuccessEvent();
            mView.onUploadResult(true);
        }, e -> {
            HToast.show("上传作品失败");
            mView.onUploadResult(false);
        }));
    }

    @Override
    public List<LocalMedia> getListDatas() {
        return null;
    }

    @Override
    public void loadDatas() {

    }
}
