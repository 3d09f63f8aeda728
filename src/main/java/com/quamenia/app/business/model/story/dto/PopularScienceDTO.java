/*
 * Carries a list of date strings, a list of StoryItemBean entries and a PageCursor; both lists
 * start empty rather than null, while page starts null.
 */
package com.quamenia.app.business.model.story.dto;

import com.quamenia.app.business.api.dtos.PageCursor;
import com.quamenia.app.business.model.story.bean.StoryItemBean;

import java.util.ArrayList;
import java.util.List;

public class PopularScienceDTO {
    public List<String> dates = new ArrayList<>();
    public List<StoryItemBean> details = new ArrayList<>();
    public PageCursor page;
}
