/*
 * Extends BaseDTO with a list of RelatedStoryBean entries that starts empty rather than null, and
 * a single story field that starts null.
 */
package com.quamenia.app.business.model.story.dto;

import com.quamenia.app.business.api.dtos.BaseDTO;
import com.quamenia.app.business.model.story.bean.RelatedStoryBean;

import java.util.ArrayList;
import java.util.List;

public class RelatedStoryBeanDTO extends BaseDTO {

    public List<RelatedStoryBean> relatedStory = new ArrayList<>();
    public RelatedStoryBean story;
}
