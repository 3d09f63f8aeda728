/*
 * Defines the view and presenter pair for the music player screen in an MVP split. The view
 * combines host roles for download preparation, collecting, audio details, comments and the song
 * list. The presenter fetches single stories, related stories and story experiments, and exposes
 * getters the view can read.
 */
package elsaria.haier.com.elsaria.modules.music;

import com.telvarix.adapter.collections.LightList;
import com.telvarix.component.basic.mvx.mvp.IMvpContract;
import com.telvarix.component.basic.mvx.mvp.IMvpPresenter;
import com.telvarix.component.basic.mvx.mvp.IMvpView;
import com.telvarix.component.basic.mvx.mvp.contract.DataContract;

import elsaria.haier.com.elsaria.modules.collect.add.AddCollectContract;
import elsaria.haier.com.elsaria.modules.comment.CommentContract;
import elsaria.haier.com.elsaria.modules.download.prepare.PrepareContract;
import elsaria.haier.com.elsaria.modules.music.audiodetails.AudioDetailsContract;
import elsaria.haier.com.elsaria.modules.music.beans.RelatedStoryBean;
import elsaria.haier.com.elsaria.modules.music.beans.RelatedStoryBeanDTO;
import elsaria.haier.com.elsaria.modules.music.list.ListSongContract;
import elsaria.haier.com.elsaria.modules.tech.model.TechExperBean;

public interface MusicContract extends IMvpContract {

    /**
     * Because the view extends all these host interfaces, the single class implementing it must
     * provide every callback each of them declares.
     */
    interface V extends
            DataContract.V,
            IMvpView,
            PrepareContract.HostV,
            AddCollectContract.HostV,
            AudioDetailsContract.HostV,
            CommentContract.SimpleHostV,
            CommentContract.ICommentInputHostView,
            CommentContract.ICommentListHostView,
            ListSongContract.HostV {

        void onRelatedStoryUpdate(RelatedStoryBeanDTO allList);

        void showExperiment(boolean show);
        void getAudioDetailInfo(Integer audioIDs);

    }

    /**
     * Ids here are int while MusicApiService takes long, so values passed on to it widen without
     * loss.
     */
    interface P extends IMvpPresenter {

        /**
         * Getter paired with getStoryExperiment below, which takes the story id to fetch for.
         */
        TechExperBean getTechExperBean();

        void getStoryExperiment(int storyId);

        void getSingleStory(int id);

        void getSingleStory(int id, int position);

        /**
         * Related stories are exposed as a LightList, next to getRelatedStory, which takes the
         * story id.
         */
        LightList<RelatedStoryBean> getRelatedDatas();

        void getRelatedStory(int id);

        int getSingleId();
    }

}
