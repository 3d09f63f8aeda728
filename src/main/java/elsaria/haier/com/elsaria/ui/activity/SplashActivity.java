/*
 * Splash screen that plays a bundled raw video and, 1 s after doBusiness, fetches an
 * advertisement. When the reply carries state code 400200, the first ad image and a skip label are
 * shown. Any other code, or a request error, opens MainTabActivity at once. When the request
 * finishes, a 3.2 s countdown starts, and its end also opens the main screen. Tapping the ad
 * cancels the countdown and opens the main screen with a web page, video, picture book or article
 * on top, chosen by the ad's fields. onDestroy removes the pending delay and cancels the
 * countdown.
 */
package elsaria.haier.com.elsaria.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.AdvertisementBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.ui.activity.circle.CircleArticleDetailActivity;
import elsaria.haier.com.elsaria.ui.activity.picbook.PicturebookFaceActivity;
import elsaria.haier.com.elsaria.ui.activity.video.VideoPlayerActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.view.FullScreenVideoView;

public class SplashActivity extends BaseActivity {

    /**
     * Milliseconds between doBusiness and the ad request.
     */
    private static final long DELAY_TIME = 1000;

    @BindView(R.id.vv_splash)
    FullScreenVideoView vvSplash;
    @BindView(R.id.iv_advertisement)
    ImageView ivAdvertisement;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    /**
     * Set from the ad reply in initData and read again by jump2WebView on an ad tap; null until
     * the request succeeds.
     */
    private AdvertisementBean mAdvertisementBean;
    /**
     * Created in doBusiness and started only from the request's onFinished; jump2WebView and
     * onDestroy cancel it.
     */
    private CountDownTimer mTimer;
    /**
     * Created with the activity on the UI thread, so posted runnables run there.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int bindLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParams(Bundle bundle) {


    }

    @Override
    public void initView(View view) {
        // Builds an android.resource URI from the package name and the numeric raw id of
        // pic_video.
        String url = "android.resource://" + getPackageName() + "/raw/" + R.raw.pic_video;
        vvSplash.setVideoURI(Uri.parse(url));
        vvSplash.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // After preparation, any info event from the player hides the ad image and clears
                // the video background; returning true marks the event handled.
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                        ivAdvertisement.setVisibility(View.GONE);
                        vvSplash.setBackgroundColor(Color.TRANSPARENT);
                        return true;
                    }
                });
            }
        });

        // Returning true reports every playback error as handled, so the error goes no further
        // than this listener.
        vvSplash.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                return true;
            }
        });
    }

    @Override
    public void setListener() {

    }

    /**
     * Finishing right after the start means back from the main screen does not return to the
     * splash.
     */
    private void jump2Main() {
        Intent intent = new Intent(this, MainTabActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Counts 3200 ms with 1000 ms ticks; integer division shows the whole seconds left, e.g. a
        // first tick near 3200 ms shows 3, then 2 and 1. onFinish forces 0 and opens the main
        // screen.
        mTimer = new CountDownTimer(3200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSkip.setText("跳过(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                tvSkip.setText("跳过(0)");
                jump2Main();
            }
        };
        // The ad request is deferred by DELAY_TIME; onDestroy removes this runnable if the screen
        // closes first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, DELAY_TIME);
    }

    private void initData() {
        RequestParams requestParams = new RequestParams(UrlConstant.AD_Management);
        // Sends the stored token as the Authorization header.
        requestParams.addHeader("Authorization", CommonUtils.getToken());
        x.http().get(requestParams, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("AD_Management", result);
                Gson gson = new Gson();
                mAdvertisementBean = gson.fromJson(result, AdvertisementBean.class);
                // Only state code 400200 counts as an ad. The first data entry's image is then
                // loaded into the ad view and the skip label shown; any other code hides the label
                // and opens the main screen immediately.
                if (mAdvertisementBean.getState_code() == 400200) {
                    tvSkip.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mAdvertisementBean.getData().get(0).getImg()).into(ivAdvertisement);
                    ivAdvertisement.setVisibility(View.VISIBLE);
                } else {
                    tvSkip.setVisibility(View.GONE);
                    jump2Main();
                }
            }



            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request skips the ad entirely and goes to the main screen.
                tvSkip.setVisibility(View.GONE);
                jump2Main();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after the request ends, so the countdown starts whether or not an ad was
                // shown.
                mTimer.start();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending ad-request runnable so initData cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mTimer.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills vvSplash, ivAdvertisement and tvSkip and routes clicks to onViewClicked via
        // SplashActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * A tap on the ad image opens the ad target; a tap on the skip label opens the main screen at
     * once.
     */
    @OnClick({R.id.iv_advertisement, R.id.tv_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_advertisement:
                jump2WebView();
                break;
            case R.id.tv_skip:
                jump2Main();
                break;
        }
    }

    /**
     * Acts only when a non-empty ad list exists and always uses its first entry. Cancelling the
     * countdown first stops onFinish from opening the main screen a second time.
     */
    private void jump2WebView() {
        if (mAdvertisementBean != null) {
            if (mAdvertisementBean.getData() != null) {
                if (mAdvertisementBean.getData().size() > 0) {
                    mTimer.cancel();
                    List<AdvertisementBean.DataBean> data = mAdvertisementBean.getData();
                    AdvertisementBean.DataBean dataBean = data.get(0);
                    // adType "1" starts the main screen and then a web page with the ad's url and
                    // name, so the page sits above the main screen and back returns there.
                    if ("1".equals(dataBean.getAdType())) {
                        startActivity(new Intent(this, MainTabActivity.class));
                        Intent intent = new Intent(this, WebViewCommonActivity.class);
                        intent.putExtra("url", dataBean.getUrl());
                        intent.putExtra("title", dataBean.getAdName());
                        startActivity(intent);
                        finish();
                    } else {
                        // Otherwise resourceType picks the target: "0" video, "1" picture book,
                        // "3" article; any other value only shows a toast and starts nothing.
                        switch (dataBean.getResourceType()) {
                            //视频
                            case "0":
                                startActivity(new Intent(this, MainTabActivity.class));
                                Intent intentToPlayVideo = new Intent(this, VideoPlayerActivity.class);
                                // Concatenating with an empty string turns play id and episode
                                // into strings whatever their declared types.
                                String videoId = "" + dataBean.getPlayId();
                                String videoPage = "" + dataBean.getPlayDramas();
                                String coverPath = dataBean.getImgUrl();
                                intentToPlayVideo.putExtra("playId", videoId);
                                intentToPlayVideo.putExtra("videoPage", videoPage);
                                intentToPlayVideo.putExtra("coverPath", coverPath);
                                startActivity(intentToPlayVideo);
                                finish();
                                break;
                            //绘本
                            case "1":
                                startActivity(new Intent(this, MainTabActivity.class));
                                Intent intentToReadPicBook = new Intent(this, PicturebookFaceActivity.class);
                                intentToReadPicBook.putExtra("id",String.valueOf(dataBean.getPlayId()));
                                startActivity(intentToReadPicBook);
                                finish();
                                break;
                            //文章
                            case "3":
                                startActivity(new Intent(this, MainTabActivity.class));
                                Intent intentToReadArticle = new Intent(this, CircleArticleDetailActivity.class);
                                // parseInt throws NumberFormatException if playId is not a plain
                                // decimal integer, e.g. "42" passes but "a1" fails.
                                intentToReadArticle.putExtra("id",Integer.parseInt(dataBean.getPlayId()));
                                startActivity(intentToReadArticle);
                                finish();
                                break;
                            default:
                                ToastUtils.showShort("广告位建设中,敬请期待···");
                                break;

                        }
                    }
                }
            }
        }
    }
}
