/*
 * Pairs one story with its related stories; the list starts as an empty ArrayList, while story
 * stays null until it is assigned.
 */
package elsaria.haier.com.elsaria.modules.music.beans;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.api.dtos.BaseDTO;

public class RelatedStoryBeanDTO extends BaseDTO {

    public RelatedStoryBean story;
    public List<RelatedStoryBean> relatedStory = new ArrayList<>();

}
