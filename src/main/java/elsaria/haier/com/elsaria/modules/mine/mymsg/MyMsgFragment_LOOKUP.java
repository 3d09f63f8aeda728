/*
 * Injects the fragment's presenter. With visibility -100 it describes the mPresenter field under
 * key MVP_P with MyMsgPresenter as the class, then stores what the object provider returns. Any
 * other visibility value injects nothing.
 */
package elsaria.haier.com.elsaria.modules.mine.mymsg;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IObjProvider;

public class MyMsgFragment_LOOKUP implements ISyringe {

    @Override
    public void inject(int visibility, Object o) {
        LookupOpts lookupOpts = Mantis.obtainOpts();

        Mantis.getDataProviderFactory().create(o);
        IObjProvider provider = Mantis.getObjProvider();

        MyMsgFragment target = (MyMsgFragment) o;

        if (visibility == -100) {
            lookupOpts.setTarget(o);
            lookupOpts.setAnnotation("MVP_P", -100, MyMsgPresenter.class);
            lookupOpts.setField(MyMsgContract.P.class, "mPresenter");
            target.mPresenter = (MyMsgContract.P) provider.getObject(lookupOpts);
            return;
        }
    }
}
