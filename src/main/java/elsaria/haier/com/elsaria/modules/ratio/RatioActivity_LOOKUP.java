/*
 * Injects RatioActivity's mType from the data provider made for the target under the key type,
 * falling back to the current value; only hash code -100 does anything, and other codes leave the
 * activity unchanged.
 */
package elsaria.haier.com.elsaria.modules.ratio;

import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;

public class RatioActivity_LOOKUP implements ISyringe {
      @Override
      public void inject(int hashCode, Object target) {
          Mantis.obtainOpts();
          IDataProvider dp = Mantis.getDataProviderFactory().create(target);
          Mantis.getObjProvider();
          RatioActivity t = (RatioActivity) target;
          switch (hashCode) {
              case -100:
              host: {
              {
                  t.mType = dp.getInt( "type", t.mType);
              }
              break host;
              }
              break;
        }
      }
    }
