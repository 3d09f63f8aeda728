/*
 * Fills the view's mPresenter when inject is called with flag -100: it records the target, the
 * MVP_P annotation with PreparePresenter, and the field's type and name in LookupOpts, then casts
 * what the provider returns. Other flags only run the data-provider factory.
 */
package com.quamenia.app.business.download.prepare;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class DownloadPrepareMvpView_LOOKUP implements ISyringe {
  @Override
  public void inject(int flag, Object obj) {
    LookupOpts opts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(obj);
    IObjProvider objProvider = Mantis.getObjProvider();
    DownloadPrepareMvpView instance = (DownloadPrepareMvpView)obj;
    if (flag == -100) {
      opts.setTarget(obj);
      opts.setAnnotation("MVP_P", -100, PreparePresenter.class);
      opts.setField(PrepareContract.P.class, "mPresenter");
      instance.mPresenter = (PrepareContract.P)objProvider.getObject(opts);
    }
  }
}
