/*
 * Mutable data holder for one playable item, with empty defaults and a linkType of none, and a
 * toString listing every field.
 */
package elsaria.haier.com.elsaria.modules.music.plus.core

data class MediaModel(var key: String = "",
                      var title: String = "",
                      var linkId: String = "",
                      var linkType: String = "none",
                      var mediaUrl: String = "",
                      var coverUrl: String = "",
                      var extra: Any? = null) {
    /**
     * Overwrites coverUrl with a fixed address and returns this same instance, so calls can be
     * chained.
     */
    fun fake(): MediaModel {
        coverUrl = "http://images.example/cover/sample.jpg"
        return this
    }

    override fun toString(): String {
        return "MediaModel(key='$key', title='$title', linkId='$linkId', linkType='$linkType', mediaUrl='$mediaUrl', coverUrl='$coverUrl', extra=$extra)"
    }
}
