/*
 * Response body that adds a list of BannerBean entries and a list of ExperUnionBean entries to the
 * fields of the BaseDTO it extends.
 */
package com.quamenia.app.business.model.exper.dto;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.model.exper.bean.ExperUnionBean;

import java.util.List;

public class TechUnionDTO extends BaseDTO{

    public List<BannerBean> banner;
    public List<ExperUnionBean> list;
}
