/*
 * Sample MVVM screen whose @MVVM$V annotation supplies its layout and SampleViewModel type; its
 * init hook does nothing.
 */
package elsaria.haier.com.elsaria.sample.mvvm;

import android.annotation.SuppressLint;

import com.telvarix.component.basic.mvx.mvvm.app.MVVM$V;
import com.telvarix.component.basic.mvx.mvvm.app.MvvmActivity;

import elsaria.haier.com.elsaria.R;

@MVVM$V(layout = R.layout.sample_mvvm_activity, vm = SampleViewModel.class)
@SuppressLint("Registered")
public class SampleMvvmActivity extends MvvmActivity<SampleViewModel> {

    @Override
    public void init() {
    }
}
