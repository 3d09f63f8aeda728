/*
 * Builds a music control bar that spans the screen width and is 49 dp tall, adds it at the bottom
 * right of the activity's content frame, and hands it to the activity. Each init call builds and
 * adds another bar.
 */
package elsaria.haier.com.elsaria.common.mgrs;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allevia.common.x.SizeX;

import elsaria.haier.com.elsaria.app.HaierActivity;
import elsaria.haier.com.elsaria.modules.music.view.MusicBottomLayout;

public class MusicBottomMgr {

  private static volatile MusicBottomMgr sInst;

  private MusicBottomMgr() {
  }

  public static MusicBottomMgr getInst() {
    if (sInst == null) {
      synchronized (MusicBottomMgr.class) {
        if (sInst == null) {
          sInst = new MusicBottomMgr();
        }
      }
    }
    return sInst;
  }

  // 添加底部音乐控制栏
  public void init(HaierActivity activity) {

    MusicBottomLayout layout = new MusicBottomLayout(activity);
    // These params are replaced when addView below attaches the bar with the params that carry the
    // gravity.
    FrameLayout.LayoutParams params1=new FrameLayout.LayoutParams(SizeX.WIDTH,SizeX.dp2px(49));
    layout.setLayoutParams(params1);
    layout.initView(activity);
    layout.openClick(activity);

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SizeX.WIDTH, SizeX.dp2px(49));
    // BOTTOM RIGHT
    params.gravity = Gravity.END | Gravity.BOTTOM;
    // android.R.id.content is the frame that holds the activity's layout; if it is not found, the
    // bar is not attached but is still handed to the activity.
    View view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    if (view != null) {
      ViewGroup container = ((ViewGroup) view);
      container.addView(layout, params);
    }
    activity.setMusicBottomLayout(layout);
  }
}
