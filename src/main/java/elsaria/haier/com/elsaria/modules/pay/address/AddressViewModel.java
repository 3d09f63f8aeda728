/*
 * Loads address picker items for a parent id from the injected PayRepository and hands them to a
 * consumer the caller supplies.
 */
package elsaria.haier.com.elsaria.modules.pay.address;

import android.app.Application;
import android.support.annotation.NonNull;

import com.quamenia.app.business.app.mvvm.QuameniaViewModel;
import com.quamenia.app.business.model.pay.PayRepository;
import com.quamenia.app.business.pay.AddressPickItemBean;
import com.quamenia.app.business.util.HToast;
import com.telvarix.component.basic.foundation.api.observer.Observers;
import com.telvarix.lxadapter.function._Consumer;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

public class AddressViewModel extends QuameniaViewModel {

    @Lookup("REPO")
    PayRepository repo;

    public AddressViewModel(@NonNull final Application application) {
        super(application);
    }

    @Override protected void init() {

    }

    /**
     * AddressChooseDialogFragment passes null for its first column. On failure, only a toast is
     * shown and the consumer is not called.
     */
    void requestPickerData(String parentId, final _Consumer<List<AddressPickItemBean>> consumer) {
        repo.getAddress(parentId)
            .subscribe(Observers.make(this, t -> {
                consumer.accept(t);
            }, e -> {
                HToast.show("请求失败～");
            }));
    }
}
