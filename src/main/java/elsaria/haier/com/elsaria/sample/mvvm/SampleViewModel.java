/*
 * View model for the sample MVVM screen, tied to SampleRepository through @MVVM$VM. Its title
 * field is filled from the KEY_TITLE entry by the generated Mantis injector, and documentTitle
 * starts as an empty MutableLiveData.
 */
package elsaria.haier.com.elsaria.sample.mvvm;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.telvarix.component.basic.mvx.mvvm.MvvmRepoViewModel;
import com.telvarix.component.basic.mvx.mvvm.app.MVVM$VM;
import com.telvarix.mantis.annotation.LookUp;

@MVVM$VM(repo = SampleRepository.class)
public class SampleViewModel extends MvvmRepoViewModel<SampleRepository> {

    @LookUp("KEY_TITLE")
    String title;

    LiveData<String> documentTitle = new MutableLiveData<>();

    public SampleViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void init() {

    }
}
