/*
 * Repository with no data methods; the list is read from the local database instead.
 */
package elsaria.haier.com.elsaria.modules.music.downstory;

import elsaria.haier.com.elsaria.app.HaierRepository;

public class DownloadStoryRepository extends HaierRepository {

}
