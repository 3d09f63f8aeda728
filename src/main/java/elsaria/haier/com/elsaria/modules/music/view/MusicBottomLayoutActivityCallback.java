/*
 * Activity lifecycle hook that passes creation to the parent callback, then returns early for any
 * activity that is not a HaierActivity or whose page options set hideMusicBar.
 */
package elsaria.haier.com.elsaria.modules.music.view;

import android.app.Activity;
import android.os.Bundle;

import com.allevia.common.impl.ActivityLifecycleCallback;

import elsaria.haier.com.elsaria.app.HaierActivity;

public class MusicBottomLayoutActivityCallback extends ActivityLifecycleCallback {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        if (!(activity instanceof HaierActivity)) return;
        if (!((HaierActivity) activity).getPageOpts().hideMusicBar) return;
    }
}
