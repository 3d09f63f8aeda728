package elsaria.haier.com.elsaria.modules.home.beans;

import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StorySubjectBean;
import com.quamenia.app.business.model.video.bean.VideoBean;

import java.util.List;

/**
 * One module of a home tab (module/index, module/videoIndex), or one button of the top row
 * (index/union buttons). type1 tells the kind: "0" a fixed module chosen by dataType
 * (bestSubject, guessInterest, userRecom, latestScience, PlayHistory, classifyModule,
 * specialRecom, todayNew), "1" a custom list (dataList or videoList), "2" a single ad, "4" a
 * multi-ad module; uiType tells the style (plate, list, vertical, verticalFlow). type3 is a
 * route: where "more" or a button leads.
 */
public class ModuleBean {

    private int    id;
    private String type1;
    private String type3;
    private String dataType;
    private String title;
    private String uiType;
    private String image;
    /**
     * Width to height of the module's ad pictures, handed to each of its banners.
     */
    public String imgRatio;

    private List<StoryBean>        dataList;
    private List<VideoBean>        videoList;
    private List<StorySubjectBean> subjectList;
    private List<ClassifyBean>     classifyList;
    private List<BannerBean>       adData;

    public int getId() {
        return id;
    }

    public String getType1() {
        return type1;
    }

    public String getType3() {
        return type3;
    }

    public String getDataType() {
        return dataType;
    }

    public String getTitle() {
        return title;
    }

    public String getUiType() {
        return uiType;
    }

    public String getImage() {
        return image;
    }

    public List<StoryBean> getDataList() {
        return dataList;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public List<StorySubjectBean> getSubjectList() {
        return subjectList;
    }

    public List<ClassifyBean> getClassifyList() {
        return classifyList;
    }

    public List<BannerBean> getAdData() {
        return adData;
    }
}
