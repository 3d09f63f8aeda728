/*
 * Drives the info-and-comments panel of the video player: series title, play count, an episode
 * selector, favourite, share, and a paged list of text and voice comments. onAttach takes the
 * series id, cover and starting episode from VideoPlayerActivity, and startLoad then fires the
 * series-detail request and the episode-data request together. When the episode data arrives, it
 * is kept in mBean and posted on EventBus as a PostVideoUrlEvent. The same answer also bumps the
 * play count and reloads comments from page 1. The episode can change from the horizontal list or
 * from a sticky PostToCommentFragmentEvent. The request callbacks write the shared fields pageNo,
 * mBean, detailBean and playTimes, and the other handlers read them.
 */
package elsaria.haier.com.elsaria.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.leaf.emoji.utils.EmojiFilterTools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.adapter.video.AllEpisodeAdapter;
import elsaria.haier.com.elsaria.adapter.video.VideoCommentAdapter;
import elsaria.haier.com.elsaria.base.BaseFragment;
import elsaria.haier.com.elsaria.bean.video.VideoCommentBean;
import elsaria.haier.com.elsaria.bean.video.VideoDetailBean;
import elsaria.haier.com.elsaria.bean.video.VideoUrlBean;
import elsaria.haier.com.elsaria.constant.UrlConstant;
import elsaria.haier.com.elsaria.dialog.CommonAlertDialog;
import elsaria.haier.com.elsaria.eventbus.PostToCommentFragmentEvent;
import elsaria.haier.com.elsaria.eventbus.PostVideoPageEvent;
import elsaria.haier.com.elsaria.eventbus.PostVideoUrlEvent;
import elsaria.haier.com.elsaria.ui.activity.LoginActivity;
import elsaria.haier.com.elsaria.ui.popuwindow.VideoSharePopwindow;
import elsaria.haier.com.elsaria.utils.CommonUtils;
import elsaria.haier.com.elsaria.utils.PicbookIMAudioManager;
import elsaria.haier.com.elsaria.utils.SoftInputUtil;
import elsaria.haier.com.elsaria.utils.SpUtils;
import elsaria.haier.com.elsaria.view.NoneScrollListView;

/**
 * 功能：作品信息和评论 页面
 */
public class EpisodeCommentFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Data arrives through two requests. getAllEpisode fills detailBean with the episode list,
     * play count and favourite flag. getVideoData fills mBean with the current episode's item.
     * Comments are fetched by the item id from mBean, not by mPlayId.
     */
    private View view;
    private TextView tv_anima_name;
    private TextView tv_paly_times;
    private RecyclerView mRecycleView;
    /**
     * Current episode's play data, null until a getVideoData request succeeds; the share, voice,
     * refresh and text-comment paths check it for null before reading data.get(0).
     */
    private VideoUrlBean mBean;
    /**
     * Series id from the activity, sent to the play-data, detail and favourite endpoints and used
     * as the SpUtils key under which the last episode is saved.
     */
    private String mPlayId;
    private String coverPath;
    /**
     * 1-based comment page; each fresh load sets it to 1 before calling getComment, load-more
     * raises it, and a failed later page lowers it again.
     */
    private int pageNo;
    /**
     * Backing list handed to commentAdapter itself, so every change here must be followed by
     * notifyDataSetChanged to reach the screen.
     */
    private ArrayList<VideoCommentBean.DataBean> mComments = new ArrayList<>();
    private NoneScrollListView commentListView;
    private VideoCommentAdapter commentAdapter;
    private VideoCommentBean commentBean;
    private TextView tv_comments_number;
    private TextView tv_episode_update_intro;
    /**
     * 1-based current episode number; selector positions are videoPage - 1, so episode 3 is
     * position 2.
     */
    private int videoPage;
    private TextView tv_episode;
    private ImageView iv_episode_more;
    /**
     * Selector labels "1" to the episode count, rebuilt on each getAllEpisode success.
     */
    private ArrayList<String> mEpisodeDatas;
    /**
     * Series detail, null until getAllEpisode succeeds; its isCollent value is also changed
     * locally after each favourite request.
     */
    private VideoDetailBean detailBean;
    private SmartRefreshLayout mRefresh;
    private View tv_comments_empty;
    /**
     * "No more comments" footer of commentListView, made visible only when a page after the first
     * returns 400102.
     */
    private View footerView;
    /**
     * Episode selector adapter, created in getAllEpisode only when the episode count is not 1.
     */
    private AllEpisodeAdapter mAdapter;
    private View mLayout;
    private View rootView;
    private EditText et_content;
    private TextView tv_send_comment;
    private ImageView iv_store_video;
    private ImageView iv_voice_activity;
    private ImageView iv_share_video;
    private ImageView iv_download_video;
    private ImageView iv_colose_download_fragment;
    private View view_devide_line2;
    /**
     * Request code for VideoInputActivity, matched again in onActivityResult to pick up the
     * recording.
     */
    public static final int REQUEST_CODE = 666;
    /**
     * Path of the last recording, taken from the "voicePath" extra and uploaded by sendVoiceFile.
     */
    private String maPath;
    /**
     * Recording length as the raw "voiceTime" extra string, sent unchanged as audioSec.
     */
    private String time;
    private VideoPlayerActivity parentActivity;
    private VideoSharePopwindow shareWindow;
    /**
     * Play count shown in tv_paly_times. It is seeded from the server in getAllEpisode and then
     * counted up locally.
     */
    private long playTimes;
    /**
     * Horizontal manager shared by startLoad, the event handler and the item click, so a scroll
     * target set in any of them acts on the same list.
     */
    private LinearLayoutManager episodeLinearLayoutManager;

    //获取activity传递的参数
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast means this fragment can only attach to VideoPlayerActivity; any other host
        // throws ClassCastException here.
        VideoPlayerActivity mActivity = (VideoPlayerActivity) activity;
        mPlayId = mActivity.getmPlayId();
        coverPath = mActivity.getCoverPath();
        // getVideoPage is a numeric string; a value above 1 wins, otherwise the episode saved
        // under mPlayId is used, with 1 as the default. Example: the activity passes "1" and 4 was
        // saved, so the panel opens episode 4.
        if (Integer.parseInt(mActivity.getVideoPage()) > 1){
            videoPage = Integer.parseInt(mActivity.getVideoPage());
        }else {
            videoPage = Integer.valueOf(SpUtils.getInstance().get(mPlayId, 1).toString());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy. Because the subscriber is sticky, a
        // PostToCommentFragmentEvent posted earlier with postSticky is delivered as soon as this
        // call registers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releasing the shared audio manager stops any voice comment still playing when the
        // fragment goes away.
        PicbookIMAudioManager.instance().release(); //停止播放
        //将videoPage放入缓存
        SpUtils.getInstance().put(mPlayId,videoPage);

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_comment_episode;
    }

    @Override
    protected void startLoad() {
        // The layout manager is built before any request because the getAllEpisode callback
        // attaches it to mRecycleView. scrollToPositionWithOffset only records the target and
        // applies it on the first layout.
        episodeLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        episodeLinearLayoutManager.scrollToPositionWithOffset(videoPage - 1, 0);
        episodeLinearLayoutManager.setStackFromEnd(true);
        // Both requests run at once and may answer in either order; getVideoData's answer is the
        // one that starts playTimesPlus and getComment.
        getAllEpisode();
        getVideoData();
        initRefresh();
        // initRefresh runs first so the listener is in place when autoRefresh fires. That listener
        // reads mBean after a 1000 ms delay, and only ends the refresh if getVideoData has not
        // succeeded by then.
        mRefresh.autoRefresh();
    }

    //EventBus接收的事件
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void event(PostToCommentFragmentEvent event){
        //选择集数的时候，获取视频数据
        videoPage = event.getVideoPage();
        // The page is passed in explicitly; since videoPage has just been set to the same value,
        // this sends the same request the no-argument form would.
        getVideoData(event.getVideoPage());
        //更新选择集数的状态
        mAdapter.setSelectedIndex(event.getVideoPage()-1);
        //滚动到所选集数的item
        episodeLinearLayoutManager.scrollToPositionWithOffset(event.getVideoPage() - 1, 0);
        // These are the same layout settings as in startLoad and the list click handler. videoPage
        // follows the event, so onDestroy saves the episode it carries.
        episodeLinearLayoutManager.setStackFromEnd(true);
    }


    /**
     * 获取视频播放数据
     */
    private void getVideoData(int page) {
        // Sends the series id and an explicit episode number; only data.get(0) of the reply is
        // used, as the current episode item.
        RequestParams params = new RequestParams(UrlConstant.VIDEO_PLAY_ADDRESS);
        params.addParameter("playId",mPlayId);
        params.addParameter("page",page);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("BaseFragment", "getVideoData: "+jsonObject);

                    // Any other state_code, a parse error or a network error leaves mBean, the
                    // title and the comments as they were.
                    if (jsonObject.getInt("state_code") == 400200){
                        mBean = new Gson().fromJson(result, VideoUrlBean.class);
                        // The play count is raised for the episode item id, not for the series id
                        // in mPlayId.
                        playTimesPlus(""+mBean.getData().get(0).getId());
                        tv_anima_name.setText(mBean.getData().get(0).getItemTitle());
                        // Resetting to page 1 before getComment makes its callback replace the
                        // list instead of appending to the previous episode's comments.
                        pageNo = 1;
                        String id = mBean.getData().get(0).getId();
                        getComment(id);
                        //播放数据直接发送到fragment中
                        EventBus.getDefault().post(new PostVideoUrlEvent(mBean));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * 获取视频播放数据(默认)
     */
    private void getVideoData() {
        // Same request as getVideoData(int), but the episode number is read from videoPage at call
        // time; startLoad and the selector click rely on that.
        RequestParams params = new RequestParams(UrlConstant.VIDEO_PLAY_ADDRESS);
        params.addParameter("playId",mPlayId);
        params.addParameter("page",videoPage);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("BaseFragment", "getVideoData: "+jsonObject);

                    // Handling matches the page variant: parse into mBean, count a play, show the
                    // title, reload comments from page 1, then post the event.
                    if (jsonObject.getInt("state_code") == 400200){
                        mBean = new Gson().fromJson(result, VideoUrlBean.class);
                        playTimesPlus(""+mBean.getData().get(0).getId());

                        tv_anima_name.setText(mBean.getData().get(0).getItemTitle());
                        pageNo = 1;
                        String id = mBean.getData().get(0).getId();
                        getComment(id);
                        //播放数据直接发送到fragment中
                        EventBus.getDefault().post(new PostVideoUrlEvent(mBean));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * 播放量 +1
     */

    private void playTimesPlus(String id) {
        // Counts one play of the given item with the user's token, and on success raises the local
        // counter rather than reading the count back from the server.
        RequestParams params = new RequestParams(UrlConstant.PLAY_TIMES_ADD);
        // The token comes from SpUtils "TOKEN", defaulting to an empty string when none is stored.
        params.addHeader("Authorization",(String) SpUtils.getInstance().get("TOKEN",""));
        params.addParameter("id",id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("BaseFragment", "playTimesPlus: "+jsonObject);

                    if (jsonObject.getInt("state_code") == 400200){

                        // Incremented before the detailBean check, so even when the text waits for
                        // getAllEpisode the counter has already moved.
                        playTimes = playTimes + 1;
                        // The total episode count comes from detailBean. Until getAllEpisode has
                        // answered (both requests start together) the line waits for that answer,
                        // which writes it with the server's count.
                        if (detailBean == null) return;
                        // Below 10000 the raw count is shown. From 10000 up it is shown in units
                        // of 万 with two decimals, e.g. 12345 becomes "1.23万次". String.format uses
                        // the default locale, so the decimal separator follows the device.
                        if (playTimes < 10000){
                            tv_paly_times.setText("全"+detailBean.getData().get(0).getTotle()+"集   播放量"
                                    + playTimes+"次");
                        }else {
                            tv_paly_times.setText("全"+detailBean.getData().get(0).getTotle()+"集   播放量"
                                    + String.format("%.2f",playTimes/10000.0)+"万次");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * 获取所有集数
     */
    private void getAllEpisode() {
        // Series detail request: fixed state "1", the series id and the current episode, with the
        // token so the reply can carry this user's favourite flag.
        RequestParams params = new RequestParams(UrlConstant.VIDEO_INFO);
        params.addParameter("state","1");
        params.addParameter("playId",mPlayId);
        params.addParameter("page",videoPage);
        params.addHeader("Authorization",(String) SpUtils.getInstance().get("TOKEN",""));


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("BaseFragment", "getAllEpisode: "+jsonObject);
                    if (jsonObject.getInt("state_code") == 400200){
                        detailBean = new Gson().fromJson(result, VideoDetailBean.class);

                        mEpisodeDatas = new ArrayList<>();
                        // Assigning here replaces any increment playTimesPlus made before this
                        // answer arrived, so the text shows the server's count.
                        playTimes = detailBean.getData().get(0).getQuantitySum();
                        // Same formatting as in playTimesPlus: 9999 shows as "9999次" and 10000 as
                        // "1.00万次".
                        if (playTimes < 10000){
                            tv_paly_times.setText("全"+detailBean.getData().get(0).getTotle()+"集   播放量"
                                    + playTimes+"次");
                        }else {
                            tv_paly_times.setText("全"+detailBean.getData().get(0).getTotle()+"集   播放量"
                                    + String.format("%.2f",playTimes/10000.0)+"万次");
                        }
                        // A count of exactly 1 hides the selector, its title, its divider, the
                        // intro and the arrow; any other count, including 0, builds the selector,
                        // which is then empty for 0.
                        if(detailBean.getData().get(0).getPlayDramasCount() == 1){
                            tv_episode.setVisibility(View.GONE);
                            mRecycleView.setVisibility(View.GONE);
                            view_devide_line2.setVisibility(View.GONE);
                            tv_episode_update_intro.setVisibility(View.GONE);
                            iv_episode_more.setVisibility(View.GONE);

                        }else{
                            // The intro text is also the click target that opens the episode page,
                            // so an empty description hides that entry point together with its
                            // arrow.
                            if (TextUtils.isEmpty(detailBean.getData().get(0).getDescribeInfo())){
                                iv_episode_more.setVisibility(View.GONE);
                                tv_episode_update_intro.setVisibility(View.GONE);
                            }
                            else {
                                tv_episode_update_intro.setText(detailBean.getData().get(0).getDescribeInfo());
                            }
                            // Labels are 1-based strings, e.g. a count of 3 gives "1", "2", "3".
                            for (int i = 0; i < detailBean.getData().get(0).getPlayDramasCount(); i++) {
                                mEpisodeDatas.add(i+1 +"");
                            }
                            mAdapter = new AllEpisodeAdapter(getActivity(), mEpisodeDatas);

                            //默认选中当前集
                            mAdapter.setSelectedIndex(videoPage - 1);
                            // The manager set next already holds the scroll target from startLoad,
                            // so the first layout shows the current episode.
                            mRecycleView.setAdapter(mAdapter);
                            mRecycleView.setLayoutManager(episodeLinearLayoutManager);

                            mAdapter.setOnItemClickListener(new AllEpisodeAdapter.OnItemClickListener() {
                                @Override
                                public void OnItemClick(AllEpisodeAdapter.AllEpisodeViewHolder holder, int position) {
                                    // position is 0-based while videoPage is 1-based, so tapping
                                    // the third item selects episode 3.
                                    mAdapter.setSelectedIndex(position);
                                    videoPage = position+1;
                                    //滚动到所选集数的item
                                    episodeLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                                    episodeLinearLayoutManager.setStackFromEnd(true);
                                    // Uses the no-argument form so the request reads the videoPage
                                    // just assigned.
                                    getVideoData();
                                }
                            });
                        }
                        //是否已经收藏
                        if (detailBean.getData().get(0).getIsCollent() == 1){
                            // isCollent 1 means stored. storeVideo and cancelStoreVideo update this
                            // flag after each success, and the store button branches on it.
                            Glide.with(getActivity()).load(R.drawable.icon_stored).into(iv_store_video);
                        }else {
                            Glide.with(getActivity()).load(R.drawable.icon_store).into(iv_store_video);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * 初始化刷新控件
     */
    private void initRefresh() {
        // Pull-to-refresh waits 1000 ms before acting, and with no mBean it only closes the
        // refresh indicator.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (mBean == null){
                            mRefresh.finishRefresh();
                            return;
                        }
                        pageNo = 1;
                        // Clearing and notifying first empties the list at once, before the page 1
                        // answer refills it.
                        mComments.clear();
                        commentAdapter.notifyDataSetChanged();
                        String id = mBean.getData().get(0).getId();
                        getComment(id);
                        // The indicator is closed right after the request is started, without
                        // waiting for the comment answer.
                        mRefresh.finishRefresh();
                        // Re-enables load-more so paging can continue after a previous no-more
                        // state.
                        mRefresh.setNoMoreData(false);
                    }
                }, 1000);
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {

                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mBean == null){
                            mRefresh.finishLoadMore();
                            return;
                        }
                        // The page is raised before the request; getComment's failure paths lower
                        // it again and close the load-more indicator.
                        pageNo++;
                        String id = mBean.getData().get(0).getId();
                        getComment(id);
                    }
                }, 1000);
            }
        });
    }

    /**
     * 获取视频的评论
     *
     * @param playId 视频id
     */
    private void getComment(String playId) {
        // Loads one page of 10 comments for the given id; callers pass the episode item id from
        // mBean.
        RequestParams params = new RequestParams(UrlConstant.VIDEO_COMMENT_LIST);
        params.addParameter("pageSize", "10");
        params.addParameter("playId", playId);
        params.addParameter("pageNo", pageNo);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("BaseFragment", "getComment: "+jsonObject );
                    int stateCode = jsonObject.getInt("state_code");
                    if (stateCode == 400200){

                        // Page 1 replaces the list and later pages append, e.g. pageNo 3 adds
                        // entries 21 to 30.
                        if (pageNo == 1){
                            mComments.clear();
                        }
                        tv_comments_empty.setVisibility(View.INVISIBLE);
                        commentListView.setVisibility(View.VISIBLE);
                        footerView.setVisibility(View.GONE);
                        commentBean = new Gson().fromJson(result, VideoCommentBean.class);
                        mComments.addAll(commentBean.getData());
                        // The heading shows the server's total record count, not the number of
                        // entries loaded so far.
                        tv_comments_number.setText("观后感（"+commentBean.getPage().getTotalRecord()+"）");
                        commentAdapter.notifyDataSetChanged();
                        mRefresh.finishLoadMore();
                    }else if (stateCode == 400102){
                        if (pageNo == 1){
                            mComments.clear();
                            commentAdapter.notifyDataSetChanged();
                            tv_comments_empty.setVisibility(View.VISIBLE);
                            commentListView.setVisibility(View.INVISIBLE);
                            tv_comments_number.setText("观后感（0）");
                        }else {
                            commentAdapter.notifyDataSetChanged();
                            mRefresh.finishLoadMore();
                            footerView.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Stepping back means the next load-more asks for the same page again, e.g. a
                    // failed page 3 resets pageNo to 2; page 1 stays 1.
                    if (pageNo > 1) pageNo--;
                    mRefresh.finishLoadMore();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (pageNo > 1) pageNo--;
                mRefresh.finishLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    //评论语音的点击播放
    private VideoCommentAdapter.MyClickListener mListener = new VideoCommentAdapter.MyClickListener() {

        // v is the clicked voice icon, and its drawable must be an AnimationDrawable; position
        // indexes mComments, which the adapter displays.
        @Override
        public void myOnClick(int position, View v) {
            // 播放语音动画
            ((AnimationDrawable) ((ImageView) v).getDrawable()).start();
            //播放语音
            PicbookIMAudioManager.instance().playSound(mComments.get(position).getAudioUrl().toString(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //语音播放完毕 动画停止
                    ((AnimationDrawable) ((ImageView) v).getDrawable()).stop();
                }
            }, new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false lets MediaPlayer call the completion listener after an
                    // error, so the animation is stopped then too.
                    return false;
                }
            });
        }
    };



    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.iv_share_video:

                if (mBean == null) break;
                // The popup gets the cover, the series id, the current episode number and the
                // current item title.
                shareWindow = new VideoSharePopwindow(getActivity(),coverPath,mPlayId,videoPage,mBean.getData().get(0).getItemTitle());
                shareWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.iv_store_video:
                // No token means the user is not logged in; the dialog's confirm button opens
                // LoginActivity through PositiveClickListener.
                if (TextUtils.isEmpty(CommonUtils.getToken())){
                    CommonAlertDialog.newInstance("登录之后才可以收藏哦~", "", true,
                            new PositiveClickListener(getActivity()), null).show(getActivity().getSupportFragmentManager(), "LoginDialog");
                    return;
                }
                if (detailBean == null) break;
                // The local flag picks the request; each request sets the flag to the opposite
                // value on success, so taps alternate.
                if (detailBean.getData().get(0).getIsCollent() == 1){
                    cancelStoreVideo();
                }else {
                    storeVideo();
                }
                break;
            case R.id.iv_voice_activity:
                // The comment goes to the current episode item, so it needs mBean loaded.
                if (mBean == null) break;
                //录音之后回调
                if (!TextUtils.isEmpty(CommonUtils.getToken())){
                    // VideoInputActivity records the voice comment, and its result comes back to
                    // onActivityResult under REQUEST_CODE.
                    Intent intent = new Intent(getActivity(), VideoInputActivity.class);
                    startActivityForResult(intent,REQUEST_CODE);
                }else {
                    CommonAlertDialog.newInstance("登录之后才可以评论哦~", "", true,
                            new PositiveClickListener(getActivity()), null).show(getActivity().getSupportFragmentManager(), "LoginDialog");
                }
                break;
            case R.id.iv_download_video:
                //切换到下载fragment
                parentActivity = (VideoPlayerActivity) getActivity();
                // Switches the parent activity to its tab at index 1.
                parentActivity.setIndexSelected(1);
                break;
            case R.id.tv_send_comment:

                //发送文字评论
                if (TextUtils.isEmpty(CommonUtils.getToken())){
                    CommonAlertDialog.newInstance("登录之后才可以评论哦~", "", true,
                            new PositiveClickListener(getActivity()), null).show(getActivity().getSupportFragmentManager(), "LoginDialog");
                    return;
                }
                sendTextComment();
                break;
            case R.id.tv_episode_update_intro:
                //选择集数
                SpUtils.getInstance().put("EPISODE_QUANTITY",detailBean.getData().get(0).getPlayDramasCount());
                SpUtils.getInstance().put("EPISODE_VIDEO_PAGE",videoPage);
                // Posted sticky, so the episode page receives it even if it registers after this
                // call.
                EventBus.getDefault().postSticky(new PostVideoPageEvent(mBean,videoPage,detailBean.getData().get(0).getPlayDramasCount()));
                parentActivity = (VideoPlayerActivity) getActivity();
                parentActivity.setIndexSelected(2);
                break;
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initData() {
        // The content view is fetched once and kept, while initView runs on every initData call.
        if (view == null) {
            view = getContentView();
        }
        initView();
    }

    private void initView(){
        tv_send_comment = (TextView) view.findViewById(R.id.tv_send_comment);
        tv_send_comment.setOnClickListener(this);
        tv_comments_number = (TextView) view.findViewById(R.id.tv_comments_number);
        tv_episode = (TextView) view.findViewById(R.id.tv_episode);
        view_devide_line2 = view.findViewById(R.id.view_devide_line2);
        iv_store_video = (ImageView) view.findViewById(R.id.iv_store_video);
        iv_store_video.setOnClickListener(this);
        iv_voice_activity = (ImageView) view.findViewById(R.id.iv_voice_activity);
        iv_voice_activity.setOnClickListener(this);
        iv_share_video = (ImageView) view.findViewById(R.id.iv_share_video);
        iv_share_video.setOnClickListener(this);
        iv_download_video = (ImageView) view.findViewById(R.id.iv_download_video);
        iv_download_video.setOnClickListener(this);
        mLayout = view.findViewById(R.id.layout_comment);
        // Returning true consumes every touch on the comment layout, so touches don't pass through
        // to views behind it.
        mLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        et_content = (EditText) view.findViewById(R.id.et_content);
        // The emoji filter is applied to all input, typed or pasted, before it reaches the field.
        et_content.setFilters(EmojiFilterTools.getInstance().InputFilterEdt());
        et_content.setOnEditorActionListener(this);

        rootView = view.findViewById(R.id.vedio_player_info);
        // Guesses keyboard state from layout: runs on every layout pass of the view tree, not only
        // when the keyboard opens.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A gap above 300 dp between the window root and this view counts as the keyboard
                // being open; on a density-3 screen that is 900 px.
                if(rootView.getRootView().getHeight() - rootView.getHeight() > dpToPx(getContext(),300)){
                    //软键盘显示
                    tv_send_comment.setVisibility(View.VISIBLE);
                    iv_store_video.setVisibility(View.GONE);
                    iv_share_video.setVisibility(View.GONE);
                    iv_download_video.setVisibility(View.GONE);

                } else {
                    //软件盘关闭
                    tv_send_comment.setVisibility(View.GONE);
                    iv_store_video.setVisibility(View.VISIBLE);
                    iv_share_video.setVisibility(View.VISIBLE);
                    iv_download_video.setVisibility(View.GONE);
                }
            }
        });
        tv_anima_name = (TextView) view.findViewById(R.id.tv_anima_name);
        tv_paly_times = (TextView) view.findViewById(R.id.tv_paly_times);
        mRecycleView = (RecyclerView) view.findViewById(R.id.rv_all_episode);
        commentListView = (NoneScrollListView) view.findViewById(R.id.ll_video_comment);
        // The footer is inflated without a parent and added to the list hidden.
        footerView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.footer_video_list_view, null, false);
        //设置没有更多评论
        TextView tv_have_no_more_animation = (TextView)footerView.findViewById(R.id.tv_have_no_more_animation);
        tv_have_no_more_animation.setText("没有更多评论了哦~");
        // Added before initCommentView sets the adapter; ListView on older API levels requires a
        // footer to be added before setAdapter.
        commentListView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        tv_comments_number = (TextView) view.findViewById(R.id.tv_comments_number);
        tv_episode_update_intro = (TextView) findViewById(R.id.tv_episode_update_intro);
        tv_episode_update_intro.setOnClickListener(this);
        iv_episode_more = (ImageView) view.findViewById(R.id.iv_episode_more);
        tv_episode = (TextView) findViewById(R.id.tv_episode);
        view_devide_line2 = findViewById(R.id.view_devide_line2);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.layout_video_comment_refresh);
        tv_comments_empty = findViewById(R.id.tv_comments_empty);
        initCommentView();
    }


    private void initCommentView() {
        // The adapter gets mComments itself, so the clear and addAll calls elsewhere change what
        // it shows.
        commentAdapter = new VideoCommentAdapter(getActivity(), mComments, mListener);
        commentListView.setAdapter(commentAdapter);
    }

    //未登录时跳转登录页面
    static class PositiveClickListener implements CommonAlertDialog.OnPositiveButtonClickListener{

        /**
         * A weak reference keeps the dialog listener from holding the activity alive.
         */
        private WeakReference<FragmentActivity> mWeakReference;

        PositiveClickListener(FragmentActivity activity) {
            mWeakReference = new WeakReference<FragmentActivity>(activity);
        }

        @Override
        public void onClick() {
            FragmentActivity activity = mWeakReference.get();
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }

    }

    //取消收藏视频
    private void cancelStoreVideo(){
        // Sends the same URL and parameters as storeVideo; only the toast, the local isCollent
        // value and the icon differ.
        RequestParams params = new RequestParams(UrlConstant.ADD_DEL_STORE_LIST);
        params.addHeader("Authorization",(String) SpUtils.getInstance().get("TOKEN",""));
        params.addParameter("collected",mPlayId);
        params.addParameter("type","1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("BaseFragment", "storeVideo: "+jsonObject );
                    if (jsonObject.getInt("state_code") == 400200){
                        ToastUtils.showShort("取消收藏");
                        // Updating the flag makes the next tap on the store button take the other
                        // branch.
                        detailBean.getData().get(0).setIsCollent(0);
                        Glide.with(getActivity()).load(R.drawable.icon_store).into(iv_store_video);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //收藏视频
    private void storeVideo(){
        RequestParams params = new RequestParams(UrlConstant.ADD_DEL_STORE_LIST);
        params.addHeader("Authorization",(String) SpUtils.getInstance().get("TOKEN",""));
        params.addParameter("collected",mPlayId);
        params.addParameter("type","1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("BaseFragment", "storeVideo: "+jsonObject );
                    if (jsonObject.getInt("state_code") == 400200){
                        ToastUtils.showShort("收藏成功");
                        // Marks the series as stored locally, so the next tap calls
                        // cancelStoreVideo.
                        detailBean.getData().get(0).setIsCollent(1);
                        Glide.with(getActivity()).load(R.drawable.icon_stored).into(iv_store_video);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //发送文字评论
    private void sendTextComment() {
        // The comment goes to the current episode item, so it needs mBean loaded; the text stays.
        if (mBean == null) return;
        RequestParams params = new RequestParams(UrlConstant.COMMENT_ADD);
        // Surrounding whitespace is trimmed, so a field holding only spaces counts as empty and
        // sends nothing.
        String s = et_content.getText().toString().trim();
        params.addHeader("Authorization",(String) SpUtils.getInstance().get("TOKEN",""));
        if (!TextUtils.isEmpty(s)){
            params.addBodyParameter("content",s);
            // The comment is attached to the current episode item id, not the series id.
            params.addBodyParameter("playId",mBean.getData().get(0).getId());
            params.addBodyParameter("type","1");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Log.e("BaseFragment", "sendTextComment: "+result );
                        if (jsonObject.getInt("state_code") == 400200){
                            ToastUtils.showShort("评论成功");
                            // On success the field is cleared, the keyboard is hidden and comments
                            // reload from page 1 to show the new entry.
                            et_content.setText("");
                            SoftInputUtil.hideSoftInput(getActivity(),et_content);
                            pageNo = 1;
                            String id = mBean.getData().get(0).getId();
                            getComment(id);
                        }else {
                            // Any other state_code shows the server's state_msg as a toast.
                            ToastUtils.showShort(jsonObject.getString("state_msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showShort("网络异常，请稍后再试");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }
                @Override
                public void onFinished() {
                }
            });
        }else {
            ToastUtils.showShort("请输入评论");
        }
    }

    /**
     * 录音结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An activity that finishes without setting a result delivers null data, and then nothing
        // is uploaded.
        if (data == null){
            return;
        }
        switch (requestCode){
            case REQUEST_CODE:
                time = data.getStringExtra("voiceTime");
                maPath = data.getStringExtra("voicePath");
                sendVoiceFile();
                break;
        }

    }

    //将语音文件上传
    private void sendVoiceFile() {
        // First step of a voice comment: a multipart upload of the recorded file, whose reply
        // gives the fileId that sendVoiceComment attaches.
        RequestParams params = new RequestParams(UrlConstant.UP_LOAD_IMAGE);
        params.addHeader("Authorization",(String) SpUtils.getInstance().get("TOKEN",""));
        params.setMultipart(true);
        // An empty path gives a toast and no request.
        if (TextUtils.isEmpty(maPath)){
            ToastUtils.showShort("录音时间过短，请重新录音");
            return;
        }else {
            File file = new File(maPath);
            params.addBodyParameter("file",file);
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("BaseFragment", "sendVoiceFile: "+result );
                    if (jsonObject.getInt("state_code") == 400200){
                        // The file id is read from the first element of the data array.
                        int fileId = jsonObject.getJSONArray("data").getJSONObject(0).getInt("fileId");
                        Log.e("BaseFragment", "sendVoiceFile:fileId "+fileId );
                        // The item id is read when the upload finishes, so the comment goes to
                        // whatever episode mBean holds at that moment.
                        String playId = mBean.getData().get(0).getId();
                        sendVoiceComment(playId,fileId,time);
                    }else {
                        ToastUtils.showShort(jsonObject.getString("state_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShort("网络异常，语音发送失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }



    //发送语音评论
    private void sendVoiceComment(final String playId, final int audioId, final String audioSec) {
        // Posts a voice comment that refers to the uploaded file by id, with its length string and
        // the fixed type "1".
        RequestParams params = new RequestParams(UrlConstant.COMMENT_ADD);
        params.addHeader("Authorization",(String) SpUtils.getInstance().get("TOKEN",""));
        params.addBodyParameter("playId",playId);
        params.addBodyParameter("audioId",String.valueOf(audioId));
        params.addBodyParameter("audioSec",audioSec);
        params.addBodyParameter("type","1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("BaseFragment", "sendVoiceComment: "+result);
                    if (jsonObject.getInt("state_code") == 400200){
                        ToastUtils.showShort("评论成功");
                        // On success comments reload from page 1 so the new voice entry appears.
                        pageNo = 1;
                        String id = mBean.getData().get(0).getId();
                        getComment(id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShort("网络异常，语音发送失败");

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //dp 转 px
    public static float dpToPx(Context context, float dp) {
        // Converts using the screen density, e.g. 300 dp becomes 600 px at density 2.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's send action takes the same login check and send path as the send button.
        if (actionId == EditorInfo.IME_ACTION_SEND){
            if (TextUtils.isEmpty(CommonUtils.getToken())){
                CommonAlertDialog.newInstance("登录之后才可以评论哦~", "", true,
                        new PositiveClickListener(getActivity()), null).show(getActivity().getSupportFragmentManager(), "LoginDialog");
                return true;
            }
            sendTextComment();
        }
        // Returning true consumes every editor action, not only the send action.
        return true;
    }
}
