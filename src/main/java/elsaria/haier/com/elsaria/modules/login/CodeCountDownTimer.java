/*
 * Countdown for the verification-code button. For 54 seconds it ticks once per second, greying the
 * TextView, disabling clicks and showing the seconds left. On finish it restores the retry text,
 * clickability and the primary color. The view is held through a weak reference, so callbacks do
 * nothing once it is gone.
 */
package elsaria.haier.com.elsaria.modules.login;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.allevia.common.able.Releasable;
import com.allevia.common.x.ResourceX;

import java.lang.ref.WeakReference;
import java.util.Locale;

import elsaria.haier.com.elsaria.R;

/**
 * 描述：验证码倒计时类
 */
public class CodeCountDownTimer extends CountDownTimer implements Releasable {


  public static final int ALL_TIME = 54000;
  public static final int INTERVAL_TIME = 1000;

  private WeakReference<TextView> mReference;


  public CodeCountDownTimer(TextView textView) {
    super(ALL_TIME, INTERVAL_TIME);
    mReference = new WeakReference<>(textView);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    TextView textView = mReference.get();
    if (textView != null) {
      textView.setTextColor(Color.parseColor("#B0C4DE"));
      textView.setClickable(false);
      // Integer division truncates, so 53999 ms left prints 53.
      textView.setText(String.format(Locale.getDefault(), "(%ds) 后重新发送", millisUntilFinished / 1000));
    }
  }

  @Override
  public void onFinish() {
    TextView textView = mReference.get();
    if (textView != null) {
      textView.setText("重新获取验证码");
      textView.setClickable(true);
      textView.setTextColor(ResourceX.getColor(R.color.colorPrimary));
    }
  }

  @Override
  public void release() {
    mReference.clear();
    cancel();
  }
}
