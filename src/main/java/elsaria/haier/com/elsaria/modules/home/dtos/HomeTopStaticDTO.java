/*
 * Holds the data for the top of the home page on top of BaseDTO: banners, floating ads, old and
 * new module button lists, latest pushed stories and community entries. No list has an
 * initializer, so an unassigned one is null and must be checked before iterating.
 */
package elsaria.haier.com.elsaria.modules.home.dtos;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;

import java.util.List;

import elsaria.haier.com.elsaria.modules.home.beans.CommunityBean;
import elsaria.haier.com.elsaria.modules.home.beans.ModuleBean;

public class HomeTopStaticDTO extends BaseDTO {

    /**
     * 轮播图
     */
    public List<BannerBean> banner;


    public List<BannerBean> floatAd;

    /**
     * 模块
     */
    public List<ModuleBean> buttons;

    /**
     * 模块 新
     */
    public List<ModuleBean> buttons_new;

    /**
     * 最新推送
     */
    public List<StoryItemBean> latestScience;

    /**
     * 反馈社区
     */
    public List<CommunityBean> community;


}
