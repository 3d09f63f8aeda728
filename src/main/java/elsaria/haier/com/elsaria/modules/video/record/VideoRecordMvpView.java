/*
 * Function view bound to a HostV host that exposes the VideoRecordPresenter placed into mPresenter
 * by the lookup injector under the MVP_P tag; its init does nothing.
 */
package elsaria.haier.com.elsaria.modules.video.record;

import com.telvarix.component.basic.app.AppFunctionView;
import com.telvarix.mantis.annotation.Lookup;

public class VideoRecordMvpView extends AppFunctionView<VideoRecordContract.HostV> implements VideoRecordContract.V {

    @Lookup(clazz = VideoRecordPresenter.class, value = "MVP_P")
    VideoRecordContract.P mPresenter;

    public VideoRecordContract.P getPresenter(){
        return mPresenter;
    }

    public VideoRecordMvpView(VideoRecordContract.HostV host) {
        super(host);
    }

    @Override
    public void init() {

    }
}
