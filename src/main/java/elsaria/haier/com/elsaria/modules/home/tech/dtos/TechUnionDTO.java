/*
 * Holds the experiment items and banner entries of a home tech response as public lists; both stay
 * null unless filled.
 */
package elsaria.haier.com.elsaria.modules.home.tech.dtos;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.model.exper.bean.ExperUnionBean;

import java.util.List;

public class TechUnionDTO extends BaseDTO {
    public List<ExperUnionBean> list;

    public List<BannerBean> banner;
}
