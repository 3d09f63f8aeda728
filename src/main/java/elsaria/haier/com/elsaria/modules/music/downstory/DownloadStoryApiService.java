/*
 * Declares no endpoints; the screen's story request uses StoryApiService instead.
 */
package elsaria.haier.com.elsaria.modules.music.downstory;

public interface DownloadStoryApiService {
}
