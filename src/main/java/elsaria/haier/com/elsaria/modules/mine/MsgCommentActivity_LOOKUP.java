/*
 * When called with state -100, copies the int "type" from the data provider built for a
 * MsgCommentActivity into its mType. Any other state changes nothing.
 */
package elsaria.haier.com.elsaria.modules.mine;

import com.telvarix.mantis.annotation.LookupOpts;
import com.telvarix.mantis.api.ISyringe;
import com.telvarix.mantis.api.Mantis;
import com.telvarix.mantis.api.provider.IDataProvider;
import com.telvarix.mantis.api.provider.IObjProvider;

public class MsgCommentActivity_LOOKUP implements ISyringe {
	@Override
	public void inject(int STATE, Object TARGET) {
		LookupOpts OPTS = Mantis.obtainOpts();
		IDataProvider PROVIDER = Mantis.getDataProviderFactory().create(TARGET);
		IObjProvider OBJ_PROVIDER = Mantis.getObjProvider();
		MsgCommentActivity target = (MsgCommentActivity) TARGET;
		
		switch (STATE) {
			case -100 :
				// The current mType, 0 unless set earlier, is the fallback when "type" is absent.
				target.mType = PROVIDER.getInt("type", target.mType);
				break;
		}
	}
}
