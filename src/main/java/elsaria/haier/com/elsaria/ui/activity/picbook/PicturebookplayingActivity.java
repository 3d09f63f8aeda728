/*
 * Plays a picture book: it fetches the book's frames from the server, shows them in a
 * page-flipping pager, and plays each frame's audio through the shared PicbookIMAudioManager,
 * turning the page when a clip completes. The book id from the launching intent drives both a
 * bookmark request and the detail request. Once the detail arrives, the frames fill the list
 * shared with the pager adapter, the first clip starts, and a 100 ms timer mirrors playback
 * progress onto the seek bar. currentIndex and audioUrl hold the shared playback state: page
 * selection, clip completion and the initial load write them, and the play button and delayed
 * playback read them. An EventBus event sets the seek bar range, and completing the last frame
 * opens a dialog that leads back to the main tab screen.
 */
package elsaria.haier.com.elsaria.ui.activity.picbook;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ToxicBakery.viewpager.transforms.RotateDownTransformer;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.adapter.picbook.BookViewPagerAdapter;
import elsaria.haier.com.elsaria.base.BaseActivity;
import elsaria.haier.com.elsaria.bean.PictureDetailinfoBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.eventbus.BookEvent;
import elsaria.haier.com.elsaria.ui.activity.MainTabActivity;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.PicbookIMAudioManager;
import elsaria.haier.com.elsaria.view.SideViewPager;

/**
 * 作用：绘本播放
 *
 */
public class PicturebookplayingActivity extends BaseActivity implements View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private TextView picbookPlayingTitleText;
    private Typeface tb;
    private SeekBar mSeekBar;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private ImageView picbookPlayStatus;
    private ImageView iv_back;
    private TextView seekbarTotaltext;
    private TextView seekbarChangenum;
    /**
     * URL of the clip that the play button and delayed playback will start; it is set from the
     * first frame on load and from the current frame on each page change or completion.
     */
    private String audioUrl;
    /**
     * Zero-based index of the frame being shown and played; onCompletion advances it,
     * onPageSelected overwrites it, and the page label shows it plus one.
     */
    private int currentIndex = 0;
    private SideViewPager vpBook;
    private String id;
    private PictureDetailinfoBean pictureDetailinfoBean;
    /**
     * The same list instance is handed to the pager adapter in initView, so it is filled in place
     * and followed by notifyDataSetChanged rather than replaced.
     */
    private List<PictureDetailinfoBean.PictureDetailinfoData.FramesBean> frames = new ArrayList<>();
    private BookViewPagerAdapter mBookAdapter;
    private static final String TAG = "SKYLUO";
    /**
     * Main-thread handler that holds the one-second delayed playback posts from page changes;
     * clearing it cancels any pending start.
     */
    private final Handler mHandler = new Handler();
    /**
     * Kept so onDestroy can cancel the detail request and its callback does not run after the
     * activity is gone.
     */
    private Callback.Cancelable mDetailRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {//页面创建时，注册eventbus
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; onBookEvent needs this to receive seek
        // bar range updates.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        initData();
    }

    /**
     * Both requests use the id read from the intent in initView, so initView must run before this.
     */
    private void initData() {
        addBookmark();
        getPictureBookData();
    }

    private void addBookmark() {//点击绘本后将id传给服务器
        RequestParams params = new RequestParams(UrlConstant.PICBOOK_SETMARK);
        params.addHeader("Authorization", CommonUtils.getToken());
        params.addParameter("picbookId", id);
        // The reply is only logged; a body that is not JSON or lacks state_code ends in the catch
        // and is just printed, with no effect on playback.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    Log.e(TAG, "initPicDetailData2:" + result);
                    object.getInt("state_code");

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtils.logAndShowError("PICBOOK_SETMARK", ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * 功能:计时功能
     */
    private void doTimerTask() {//设置音频播放任务
        // Runs on the Timer's own thread every 100 ms from the first tick, copying the manager's
        // progress onto the seek bar; it is started only after the detail load succeeds.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mSeekBar.setProgress(PicbookIMAudioManager.instance().getProgress());
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 0, 100);
    }

    private void getPictureBookData() {
        RequestParams params = new RequestParams(UrlConstant.PICBOOK_DETAILINFO + "/" + id);
        params.addHeader("Authorization", CommonUtils.getToken());
        mDetailRequest = x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                pictureDetailinfoBean = gson.fromJson(result, PictureDetailinfoBean.class);
                int stateCode = pictureDetailinfoBean.getState_code();
                Log.e(TAG, "initPicDetailData1:" + result);

                // Only this state code loads the book; any other code leaves the pager empty and
                // starts no audio and no timer.
                if (stateCode == 400200) {
                    List<PictureDetailinfoBean.PictureDetailinfoData> data = pictureDetailinfoBean.getData();
                    // Only the first data entry is used, and its frames become the pages.
                    PictureDetailinfoBean.PictureDetailinfoData pictureDetailinfoData = data.get(0);
                    frames.addAll(pictureDetailinfoData.getFrames());
                    mBookAdapter.notifyDataSetChanged();
                    //显示标题
                    picbookPlayingTitleText.setText(pictureDetailinfoData.getName());
                    //显示段落的信息
                    seekbarTotaltext.setText(formatNum(pictureDetailinfoData.getFrames().size()));
                    // Page labels are zero-padded by formatNum, so a book of 12 frames shows 12 as
                    // the total and 01 as the current page.
                    seekbarChangenum.setText(formatNum(1));
                    //音频地址
                    audioUrl = pictureDetailinfoData.getFrames().get(0).getAudioUrl();

                    // Reuses the play button logic, which resumes a paused clip or otherwise
                    // starts audioUrl, here the first frame's clip; a manager that is already
                    // playing is left alone.
                    if (!PicbookIMAudioManager.instance().isPlaying()) {
                        onClick(picbookPlayStatus);//播放or暂停状态的转换
                    }

                    // The progress timer begins only once a book has loaded, and onDestroy cancels
                    // it.
                    doTimerTask();//启动音频播放任务
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CommonUtils.logAndShowError("PICBOOK_DETAILINFO", ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_picturebook_playing;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParams(Bundle params) {

    }


    @Override
    public void initView(View view) {
        mContext = this;
        // Book id used by both the bookmark and detail requests; it is null if the intent has no
        // such extra.
        id = getIntent().getStringExtra("id");
        picbookPlayingTitleText = findViewById(R.id.title);
        iv_back = findViewById(R.id.ivback_left);
        iv_back.setOnClickListener(this);
        seekbarChangenum = findViewById(R.id.textView_num);//当前页数
        seekbarTotaltext = findViewById(R.id.seekbar_totalnum);//总页数
        mSeekBar = findViewById(R.id.seekbar_def);//播放进度条
        picbookPlayStatus = findViewById(R.id.playstatue_audio);//播放状态的切换
        picbookPlayStatus.setOnClickListener(this);
        tb = Typeface.createFromAsset(getAssets(), "fonts/font_child.ttf");
        picbookPlayingTitleText.setText("绘本名称");//设置标题
        picbookPlayingTitleText.setTypeface(tb);
        vpBook = findViewById(R.id.vp_book);
        mBookAdapter = new BookViewPagerAdapter(this, frames);//绘本内容的适配器
        vpBook.setAdapter(mBookAdapter);
        vpBook.setPageTransformer(false, new RotateDownTransformer());//翻页特效

        vpBook.setOnSideListener(new SideViewPager.onSideListener() {//绘本滑动
            @Override
            public void onLeftSide() {

            }

            @Override
            public void onRightSide() {

            }
        });
//监听器
        vpBook.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A newly selected page shows the pause icon because its clip is about to play.
                picbookPlayStatus.setImageDrawable(getResources().getDrawable(R.drawable.picturebook_pauseplay));
                currentIndex = position;//绘本的当前页
                seekbarChangenum.setText(formatNum(currentIndex + 1));//当前绘本的页数
                audioUrl = frames.get(currentIndex).getAudioUrl();//当前页播放的音频链接
                // Playback starts one second after selection and reads audioUrl when it runs, not
                // when it is posted; onCompletion and onDestroy clear these pending posts.
                mHandler.postDelayed(new Runnable() {//播放音频
                    @Override
                    public void run() {
                        PicbookIMAudioManager.instance().playSound(audioUrl, PicturebookplayingActivity.this, PicturebookplayingActivity.this);
                    }
                }, 1000);


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 功能：接触销毁时，除事件总栈，中断音频
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDetailRequest != null) {
            mDetailRequest.cancel();
        }
        // Drops any pending delayed playback so no clip starts after the player is released.
        mHandler.removeCallbacksAndMessages(null);
        // The timer exists only if the detail load succeeded; otherwise both fields are null, and
        // the NullPointerException is caught and printed.
        try {
            mTimerTask.cancel();
            mTimer.cancel();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Releases the shared player so audio does not outlive the activity.
        PicbookIMAudioManager.instance().release();//中断音频播放
        EventBus.getDefault().unregister(this);
    }

    /**
     * 功能：格式化当前页数等数字
     *
     * @param num
     * @return
     */
    private String formatNum(int num) {
        // Pads single digits: 7 gives 07, while 12 stays 12.
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Advances to the next frame; with three frames, finishing index 2 makes it 3, which is
        // not below the size, so the finish dialog opens instead.
        currentIndex++;
        if (frames != null && currentIndex < frames.size()) {
            seekbarChangenum.setText(formatNum(currentIndex + 1));
            audioUrl = frames.get(currentIndex).getAudioUrl();
            // Turning the page can fire onPageSelected, which posts a delayed playback; clearing
            // the handler next removes such posts, so the clip starts here at once rather than
            // again a second later.
            vpBook.setCurrentItem(currentIndex, true);//带翻页动画
            mHandler.removeCallbacksAndMessages(null);
            PicbookIMAudioManager.instance().playSound(audioUrl, PicturebookplayingActivity.this, PicturebookplayingActivity.this);

        } else {
            picbookPlayStatus.setImageDrawable(getResources().getDrawable(R.drawable.picturebook_startplay));
            showFinishDialog();//播放结束弹出对话框
        }
    }

    /**
     * 功能：绘本播放结束时，弹出的对话框
     */
    private void showFinishDialog() {
        // The dialog is not cancelable, so only its back image closes it, and that image also
        // opens the main tab screen with a picBackCode extra.
        Dialog dialog = new Dialog(PicturebookplayingActivity.this, R.style.update_dialog);
        View view = View.inflate(PicturebookplayingActivity.this, R.layout.dialog_playover, null);
        ImageView storyBack = view.findViewById(R.id.picturebook_stroyback);
        storyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//点击返回首页
                Intent intent = new Intent(PicturebookplayingActivity.this, MainTabActivity.class);
                intent.putExtra("picBackCode", 0x3bd);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);//点击外部不可关闭
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed: it pauses any playing audio before finishing, whereas
        // the on-screen back arrow only finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//实体返回键：暂停播放并退出
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);    //保留默认的功能
    }

    private void exit() {
        if (PicbookIMAudioManager.instance().isPlaying()) {
            PicbookIMAudioManager.instance().pause();
        }
        finish();
    }

    @Override
    public void setListener() {
        setSeekBarListener();
    }

    private void setSeekBarListener() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb resumes a paused clip and restores the pause icon, then
                // seeks the manager to the bar's position; the bar's range comes from onBookEvent.
                if (PicbookIMAudioManager.instance().isPause()) {
                    PicbookIMAudioManager.instance().resume();
                    picbookPlayStatus.setImageDrawable(getResources().getDrawable(R.drawable.picturebook_pauseplay));
                }
                PicbookIMAudioManager.instance().setProgress(seekBar.getProgress());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivback_left:
                finish();
                break;
            case R.id.playstatue_audio:
                // Three states are handled: playing pauses and shows the start icon, paused
                // resumes, and neither starts audioUrl with this activity as the completion and
                // error listener.
                if (PicbookIMAudioManager.instance().isPlaying()) {
                    picbookPlayStatus.setImageDrawable(getResources().getDrawable(R.drawable.picturebook_startplay));//切换成暂停标志
                    PicbookIMAudioManager.instance().pause();
                } else {
                    picbookPlayStatus.setImageDrawable(getResources().getDrawable(R.drawable.picturebook_pauseplay));//切换成播放标志
                    if (PicbookIMAudioManager.instance().isPause()) {
                        PicbookIMAudioManager.instance().resume();
                    } else {
                        PicbookIMAudioManager.instance().playSound(audioUrl, PicturebookplayingActivity.this, PicturebookplayingActivity.this);
                    }
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // A what of 1 is MediaPlayer's unknown-error code, and the network toast shows only when
        // extra is nonzero. Returning true marks the error as handled, so the player does not go
        // on to report completion.
        if (what == 1) {
            if (extra != 0) {
                ToastUtils.showLong("网络异常");
            }
        }
        PicbookIMAudioManager.instance().resume();
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookEvent(BookEvent bookEvent) {
        // Runs on the main thread and sets the bar's maximum to the clip duration, so the timer's
        // progress and the seek in onStopTrackingTouch use the same scale.
        mSeekBar.setMax(PicbookIMAudioManager.instance().getDuration());
    }

    @Override
    public void widgetClick(View view) {

    }
}
