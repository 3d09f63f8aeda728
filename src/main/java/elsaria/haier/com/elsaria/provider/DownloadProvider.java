/*
 * A subclass of the support library FileProvider with no added members, so all of its behaviour is
 * inherited.
 */
package elsaria.haier.com.elsaria.provider;

import android.support.v4.content.FileProvider;

public class DownloadProvider extends FileProvider {

}
