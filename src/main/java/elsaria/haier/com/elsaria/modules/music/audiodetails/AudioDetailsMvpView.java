/*
 * Adapts a host screen into the MVP view that AudioDetailsPresenter reports to, passing each
 * details result straight on to the host's onAudioDetailsRequestResult.
 */
package elsaria.haier.com.elsaria.modules.music.audiodetails;

import com.telvarix.component.basic.mvx.mvp.app.MvpFunctionView;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import elsaria.haier.com.elsaria.common.beans.StoryItemBean;

@MvpV(layout = -1, p = AudioDetailsPresenter.class)
public class AudioDetailsMvpView extends MvpFunctionView<AudioDetailsContract.HostV, AudioDetailsContract.P> implements
    AudioDetailsContract.V {

  public AudioDetailsMvpView(AudioDetailsContract.HostV hostView) {
    super(hostView);
  }

  @Override
  public void getAudioDetailsRequestResult(boolean result, StoryItemBean bean) {
    mHostView.onAudioDetailsRequestResult(result, bean);
  }
}
