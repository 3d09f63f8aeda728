/*
 * A QuameniaFragment subclass whose init override is empty, so it adds no setup of its own.
 */
package elsaria.haier.com.elsaria.modules.tech.exper.catlog;

import com.quamenia.app.business.app.QuameniaFragment;

public class ExperCatalogFragment extends QuameniaFragment {
    @Override
    public void init() {

    }
}
