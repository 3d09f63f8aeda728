/*
 * Hosts a Jzvd player above a panel area that shows one of three fragments at a time: comments,
 * downloads, and the episode list. Playback is configured when a PostVideoUrlEvent arrives. The
 * first data item's non-empty addresses go into an ordered map keyed by quality label, which is
 * handed to the player, and its file id is loaded as the thumbnail through Glide. onCreate
 * releases existing players and sets the static media interface and orientations. onResume
 * registers the accelerometer listener for auto fullscreen and resumes playback, and onPause
 * undoes both. Back presses go to Jzvd first. Intent extras supply the play id, cover path and
 * page.
 */
package elsaria.haier.com.elsaria.ui.activity.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.video.VideoUrlBean;
import elsaria.haier.com.elsaria.eventbus.PostVideoUrlEvent;
import elsaria.haier.com.elsaria.modules.video.player.JZExoPlayer;
import elsaria.haier.com.elsaria.utils.AlexStatusBarUtils;
import elsaria.haier.com.elsaria.utils.HuaWeiAndroidBug5497Workaround;

public class VideoPlayerActivity extends BaseActivity {

    JzvdStd myVideoPlayer;
    JzvdMgr jzVideoPlayerManager = new JzvdMgr();
    private VideoPlayerActivity mContext;
    private View iv_my_back;
    private View rootView;
    private SensorManager mSensorManager;
    private Jzvd.JZAutoFullscreenListener mSensorEventListener;

    /**
     * Indices are fixed: 0 comments, 1 downloads, 2 episode list. setIndexSelected and the
     * fragments calling it rely on this order.
     */
    Fragment[] mFragments;
    /**
     * Starts at 0 to match the fragment that initView adds first.
     */
    private int currentIndex;
    private RelativeLayout layout_top;
    private View mLayout;

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.iv_my_back) {
            onBackPressed();
        }
    }

    public String getmPlayId() {
        return getIntent().getStringExtra("playId");
    }

    public String getCoverPath() {
        return getIntent().getStringExtra("coverPath");
    }

    /**
     * Returns "1" when the extra is missing or empty. Otherwise the extra is returned as given,
     * without parsing.
     */
    public String getVideoPage() {
        String videoPage = "1";
        if (!TextUtils.isEmpty(getIntent().getStringExtra("videoPage"))) {
            videoPage = getIntent().getStringExtra("videoPage");
        }
        return videoPage;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_video_play;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View view) {
        HuaWeiAndroidBug5497Workaround.assistActivity(this);
        mContext = this;
        layout_top = (RelativeLayout) findViewById(R.id.layout_my_top);
        iv_my_back = findViewById(R.id.iv_my_back);
        // The activity itself is the click listener for the back icon.
        iv_my_back.setOnClickListener(mContext);
        myVideoPlayer = (JzvdStd) findViewById(R.id.player_view);
        rootView = findViewById(R.id.vedio_player_info);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();
        // All three fragments are created here, but only the comment fragment is added now. The
        // others are added on their first selection.
        mFragments = new Fragment[]{
                new EpisodeCommentFragment(),
                new VideoDownloadFragment(),
                new VideoEpisodeFragment(),
        };

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.video_comment_content, mFragments[0])
                .commit();
    }

    public void setIndexSelected(int index) {
        // Selecting the panel already shown does nothing, so a fragment is never hidden and
        // re-shown in one transaction.
        if (currentIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //隐藏
        ft.hide(mFragments[currentIndex]);
        //判断是否添加
        if (!mFragments[index].isAdded()) {
            // The first selection adds the fragment to the container. Later selections only show
            // it. For example, going from 0 to 2 hides comments and adds the episode list, and
            // going back to 0 hides the list and shows comments.
            ft.add(R.id.video_comment_content, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }

        ft.commit();
        currentIndex = index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PostVideoUrlEvent postVideoUrlEvent) {
        // Delivered on the main thread, which the player and Glide calls below require.
        initPlay(postVideoUrlEvent.getVideoUrlBean());

    }

    private void initPlay(VideoUrlBean videoUrlBean) {
        // A null bean, null list or empty list leaves the player untouched.
        if (videoUrlBean == null) {
            return;
        }
        if (videoUrlBean.getData() == null) {
            return;
        }
        if (videoUrlBean.getData().size() == 0) {
            return;
        }
        // LinkedHashMap keeps insertion order, so the quality labels reach the player from lowest
        // to highest and only non-empty addresses are kept. An item with just playAddr and
        // uhdPlayAddr yields two entries.
        Map<String, String> map = new LinkedHashMap<>();
        VideoUrlBean.DataBean data = videoUrlBean.getData().get(0);
        if (!TextUtils.isEmpty(data.getPlayAddr())) {
            map.put("标清", videoUrlBean.getData().get(0).getPlayAddr());
        }
        if (!TextUtils.isEmpty(data.getHighPlayAddr())) {
            map.put("高清", videoUrlBean.getData().get(0).getHighPlayAddr());
        }
        if (!TextUtils.isEmpty(data.getCutPlayAddr())) {
            map.put("超清", videoUrlBean.getData().get(0).getCutPlayAddr());
        }
        if (!TextUtils.isEmpty(data.getUhdPlayAddr())) {
            map.put("1080P", videoUrlBean.getData().get(0).getUhdPlayAddr());
        }
        // With no usable address, the current player state is left as is.
        if (map.size() == 0) {
            return;
        }

        // setUp receives the label-to-address map built above, not looping, with one header.
        JZDataSource dataSource = new JZDataSource((LinkedHashMap) map, "");
        dataSource.looping = false;
        dataSource.headerMap = new HashMap<>();
        dataSource.headerMap.put("key", "value");

        myVideoPlayer.setUp(
                dataSource
                , 0);


        // The thumbnail comes from the first item's file id, loaded into the player's own
        // thumbnail view.
        Glide.with(mContext)
                .load(videoUrlBean.getData().get(0).getFileId())
                .into(myVideoPlayer.thumbImageView);
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initParams(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the unregister in onPause, so the accelerometer is only listened to while the
        // activity is in the foreground.
        Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);

        Jzvd.goOnPlayOnResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mSensorEventListener);
        Jzvd.goOnPlayOnPause();
        // These Jzvd fields are static. After a pause, fullscreen follows the sensor instead of
        // the landscape setting from onCreate.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    }


    @Override
    public void onBackPressed() {
        // When Jzvd reports that it handled the press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish is called, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players only after the superclass has torn the activity down.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlexStatusBarUtils.setARGBStatusBar(this, layout_top, 0, 0, 0, 0);
        // Releases any players left from earlier screens before the static media interface and
        // orientations are changed for all Jzvd players.
        Jzvd.releaseAllVideos();

        Jzvd.setMediaInterface(new JZExoPlayer());
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void setListener() {

    }
}
