/*
 * Supplied to DownloadStoryPresenter under the "REPO" key. It declares nothing beyond
 * QuameniaRepository.
 */
package elsaria.haier.com.elsaria.modules.download.downloadall;

import com.quamenia.app.business.app.QuameniaRepository;

public class DownloadStoryRepository extends QuameniaRepository {


}
