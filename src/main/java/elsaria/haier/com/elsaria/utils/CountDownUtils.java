package elsaria.haier.com.elsaria.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import elsaria.haier.com.elsaria.R;

public class CountDownUtils extends CountDownTimer {
    private TextView mTv;
    private Context mContext;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and
     *                          {@link #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownUtils(long millisInFuture, long countDownInterval, Context context, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.mTv = tv;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view stays disabled for every tick and is enabled again only in onFinish.
        mTv.setEnabled(false);
        mTv.setTextColor(mContext.getResources().getColor(R.color.lightsteelblue));
        // Integer division truncates, so 59999 ms left shows "59秒后重发".
        mTv.setText((millisUntilFinished / 1000) + "秒后重发");
    }

    @Override
    public void onFinish() {
        mTv.setTextColor(mContext.getResources().getColor(R.color.colorMain));
        mTv.setText("发送验证码");
        mTv.setEnabled(true);
    }
}
