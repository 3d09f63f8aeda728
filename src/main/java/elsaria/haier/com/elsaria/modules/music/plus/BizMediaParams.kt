/*
 * Request object for playing a story list: type picks one of the TYPE_ constants, and the mutable
 * fields carry the target item, the list and the playback options.
 */
package elsaria.haier.com.elsaria.modules.music.plus

import elsaria.haier.com.elsaria.common.beans.StoryItemBean

class BizMediaParams(var type: Int) {

    companion object {
        const val TYPE_SCIENCE = 0
        const val TYPE_UNION = 1
        const val TYPE_SUBSET = 2
        const val TYPE_HOT = 3
    }


    var item: StoryItemBean? = null
    var parentId: Int = -1
    var list: List<StoryItemBean>? = null
    var replaceStrategy = 2
    var wakeMusicPage: Boolean = true
    var autoPlay: Boolean = true

}
