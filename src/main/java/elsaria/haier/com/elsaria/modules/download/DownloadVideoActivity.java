/*
 * Hosts the downloaded-animation list as a single fragment inside the download_video_fragment
 * container. The title view and the frame layout are bound to fields, but init does not use either
 * of them.
 */
package elsaria.haier.com.elsaria.modules.download;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.download.func.anim.DownloadAnimUnionFragment;

@Layout(value = R.layout.activity_download_video, name = "下载的动画", extra = 1)
public class DownloadVideoActivity extends QuameniaActivity {

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, DownloadVideoActivity.class));
    }

    @BindView(R.id.purchased_video_titleView)
    TitleView mVideoTitleView;
    @BindView(R.id.download_video_fragment)
    FrameLayout downloadVideoFragment;

    @Override
    public void init() {
        // replace removes any fragment already in the container before adding, so this page never
        // stacks two lists.
        getSupportFragmentManager().beginTransaction().replace(R.id.download_video_fragment, new DownloadAnimUnionFragment()).commit();
    }
}
