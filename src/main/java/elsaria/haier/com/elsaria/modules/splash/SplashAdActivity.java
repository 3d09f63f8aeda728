package elsaria.haier.com.elsaria.modules.splash;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.BannerBean;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.KvUtil;
import com.allevia.common.x.EmptyX;
import com.telvarix.component.basic.app.Layout;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;

/**
 * 开屏广告: shows the splash ad the main page cached (KEY_SPLASH_AD, from ad/get) for a short
 * count-down, then opens the main page. A tap on the ad opens the main page with the ad, which
 * the main page then follows. On the very first start (login never shown, nobody logged in) the
 * login page opens instead, in its jump-to-main mode.
 */
@Layout(name = "开屏广告", value = R.layout.splash_ad_activity)
@Route(path = "/splash/page/ad")
public class SplashAdActivity extends QuameniaActivity {

    /**
     * How long the ad stays, in milliseconds; without an ad the next page opens at once.
     */
    public static final long AD_TIME = 3200;

    @BindView(R.id.splash_ad_iv)
    ImageView mAdIv;
    @BindView(R.id.splash_skip_tv)
    TextView  mSkipTv;

    private BannerBean     mAdData;
    private CountDownTimer mTimer;
    private boolean        mLeft;

    public static void startActivity(Context context) {
        Intent starter = new Intent(context, SplashAdActivity.class);
        context.startActivity(starter);
    }

    @OnClick({R.id.splash_ad_iv, R.id.splash_skip_tv})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.splash_ad_iv:
                if (mAdData != null) {
                    leave(mAdData);
                }
                break;
            case R.id.splash_skip_tv:
                leave(null);
                break;
        }
    }

    @Override
    public void init() {
        mAdData = KvUtil.getObj("KEY_SPLASH_AD", BannerBean.class);
        if (mAdData == null || EmptyX.isEmpty(mAdData.imgUrl)) {
            mAdData = null;
            mSkipTv.setVisibility(View.GONE);
            leave(null);
            return;
        }
        ImageX.load(ImageX.Img.of(mAdIv, mAdData.imgUrl));
        mTimer = new CountDownTimer(AD_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSkipTv.setText("跳过(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                leave(null);
            }
        };
        mTimer.start();
    }

    /**
     * Opens the next page once: the login page on the first start, else the main page, with the
     * tapped ad when there is one.
     */
    private void leave(BannerBean tappedAd) {
        if (mLeft) {
            return;
        }
        mLeft = true;
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (!KvUtil.getBool("KEY_LOGIN_SHOWN1", false) && !UserMgr.getUser().isLogin()) {
            HRouter.startLoginAct(getContext(), true);
        } else if (tappedAd != null) {
            AppPhoneRouter.startMainAct(getContext(), tappedAd);
        } else {
            HRouter.startMainAct(getContext());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
