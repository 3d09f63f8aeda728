/*
 * Copies the KEY_TITLE string from the data provider that Mantis creates for the dialog into
 * LoadingDialog.mTitle. The current field value is passed as the fallback.
 */
package com.quamenia.app.business.dialog;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class LoadingDialog_LOOKUP implements ISyringe {
    @Override
    public void inject(int what, Object _this) {
        Mantis.obtainOpts();
        IDataProvider $_data_provider = Mantis.getDataProviderFactory().create(_this);
        Mantis.getObjProvider();

        // The cast throws ClassCastException if inject is given anything other than a
        // LoadingDialog.
        LoadingDialog __this__ = ((LoadingDialog) _this);
        // only the -100 request restores the title
        if (what == -100) {
            __this__.mTitle = $_data_provider.getString("KEY_TITLE", __this__.mTitle);
        }
    }
}
