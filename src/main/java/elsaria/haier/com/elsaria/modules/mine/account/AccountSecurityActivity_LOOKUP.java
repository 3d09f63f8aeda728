/*
 * Fills AccountSecurityActivity.mPresenter: for the matching request code, inject sets options
 * naming the target, key MVP_P, AccountPresenter and the field's type and name, then assigns
 * whatever the object provider returns; any other code assigns nothing.
 */
package elsaria.haier.com.elsaria.modules.mine.account;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class AccountSecurityActivity_LOOKUP implements ISyringe {
  @Override
  public void inject(int resCode, Object target) {
    LookupOpts mOpts = Mantis.obtainOpts();
    Mantis.getDataProviderFactory().create(target);
    IObjProvider mProvider = Mantis.getObjProvider();
    AccountSecurityActivity mLookupTarget = (AccountSecurityActivity)target;
    if (resCode == 0xffffff9c) {
      // mPresenter
      {
        mOpts.setTarget(target);
        mOpts.setAnnotation("MVP_P", 0xffffff9c, AccountPresenter.class);
        mOpts.setField(AccountContract.P.class, "mPresenter");
        mLookupTarget.mPresenter = (elsaria.haier.com.elsaria.modules.mine.account.AccountContract.P)mProvider.getObject(mOpts);
      }
    }
  }
}
