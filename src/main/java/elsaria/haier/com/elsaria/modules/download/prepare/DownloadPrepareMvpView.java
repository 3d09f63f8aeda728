/*
 * Gates every download request behind storage permission and a network check before handing it to
 * the presenter. Each public download method calls check2StartDownload, which asks for write and
 * read storage permission, then checks connectivity, and only on a true result forwards the items
 * to the presenter, which reports the final outcome through the same consumer. Any refusal along
 * the way reports false to that consumer without calling the presenter. The permission manager
 * lives as long as this view and must receive permission results from the host.
 */
package elsaria.haier.com.elsaria.modules.download.prepare;

import android.Manifest;
import android.support.annotation.NonNull;

import com.allevia.common.funcs.Consumer;
import com.allevia.common.mgrs.PermissionMgr;
import com.allevia.common.x.AppUIMixin;
import com.allevia.common.x.NetX;
import com.allevia.common.x.RecycleX;
import com.telvarix.component.basic.mvx.mvp.app.MvpFunctionView;
import com.telvarix.component.basic.mvx.mvp.app.MvpV;

import java.util.List;
import java.util.Map;

import elsaria.haier.com.elsaria.common.beans.StoryBean;
import elsaria.haier.com.elsaria.common.beans.StoryItemBean;
import elsaria.haier.com.elsaria.common.beans.VideoBean;
import elsaria.haier.com.elsaria.common.beans.VideoItemBean;
import elsaria.haier.com.elsaria.common.dialog.MsgDialog;
import com.quamenia.app.business.constant.Values;
import com.quamenia.app.business.util.HToast;

@MvpV(layout = -1, p = PreparePresenter.class)
public class DownloadPrepareMvpView extends MvpFunctionView<PrepareContract.HostV, PrepareContract.P>
  implements PrepareContract.V {

  private PermissionMgr mPermissionMgr;

  public DownloadPrepareMvpView(PrepareContract.HostV hostV) {
    super(hostV);
    mPermissionMgr = new PermissionMgr();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Releases the permission manager together with the view.
    RecycleX.recycle(mPermissionMgr);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
    @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the result on to the permission manager, which requestPermission relies on to report
    // back.
    mPermissionMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Chains the two checks: permission first, then network; a permission refusal skips the network
   * check and reports false.
   */
  private void check2StartDownload(Consumer<Boolean> consumer) {
    requestPermission(granted -> {
      if (granted) {
        checkNetWork(consumer);
      } else {
        consumer.accept(false);
      }
    });
  }

  private void requestPermission(Consumer<Boolean> consumer) {
    mPermissionMgr.requestPermissions(
      AppUIMixin.from(mHostView.getActivity()),
      new PermissionMgr.PermissionCallback() {
        // Only all-granted counts as success; if either storage permission is refused, a toast
        // asks the user to grant it and false is reported.
        @Override public void onResult(boolean allGranted, Map<String, Boolean> resultMap) {
          if (allGranted) {
            consumer.accept(true);
          } else {
            HToast.show("获取权限失败，请授予存储权限");
            consumer.accept(false);
          }
        }
      }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
  }

  /**
   * Three outcomes: no connection shows a notice and reports false at once; mobile data without
   * prior consent defers the answer to the dialog buttons; Wi-Fi or earlier consent reports true
   * directly.
   */
  private void checkNetWork(Consumer<Boolean> consumer) {
    if (!NetX.isNetworkConnected()) {
      MsgDialog.create(getContext())
        .setContent("网络断开了，想想办法解决吧～").setConfirm("知道了")
        .show();
      consumer.accept(false);
    } else if (!NetX.isWifiConnected() && !Values.sEnableGprsDownload) {
      // ask once before downloading over mobile data; the choice is remembered
      MsgDialog.create(getContext())
        .setContent("当前网络无Wi-Fi\n继续下载将消耗流量")
        .setConfirm("继续下载", dialog -> {
          // The consumer runs before the flag is set, so the consent takes effect from the next
          // call onward.
          consumer.accept(true);
          Values.sEnableGprsDownload = true;
        }).setCancel("不了，谢谢", dialog -> {
          consumer.accept(false);
        }).show();
    } else {
      consumer.accept(true);
    }
  }

  @Override
  public void downloadStories(
    List<StoryItemBean> storyItems, StoryBean storyBean, Consumer<Boolean> consumer) {
    // The same consumer goes to the presenter, so on success the presenter answers it, and on
    // refusal it is answered here.
    check2StartDownload(granted -> {
      if (granted) {
        getPresenter().downloadStories(storyItems, storyBean, consumer);
      } else {
        consumer.accept(false);
      }
    });
  }

  @Override
  public void downloadVideos(List<VideoItemBean> videoItems, VideoBean videoBean, Consumer<Boolean> consumer) {
    check2StartDownload(granted -> {
      if (granted) {
        getPresenter().downloadVideos(videoItems, videoBean,consumer);
      } else {
        consumer.accept(false);
      }
    });
  }

  @Override
  public void downloadStory(StoryItemBean storyItem, StoryBean storyBean, Consumer<Boolean> consumer) {
    check2StartDownload(granted -> {
      if (granted) {
        getPresenter().downloadStory(storyItem, storyBean, consumer);
      } else {
        consumer.accept(false);
      }
    });
  }

  @Override
  public void downloadVideo(VideoItemBean itemBean, VideoBean bean, Consumer<Boolean> consumer) {
    check2StartDownload(granted -> {
      if (granted) {
        getPresenter().downloadVideo(itemBean, bean,consumer);
      } else {
        consumer.accept(false);
      }
    });
  }

}
