/*
 * Episode chooser popup: a five-column grid from the shared episode adapter in play mode, scrolled
 * to the episode being played. Tapping an episode plays it through the presenter, posts a progress
 * reset and closes the popup; for a paid episode whose user seed tag is not 1, a charging-pre
 * event is posted first, and playback is still requested. Like the download panel, it registers on
 * the event bus when constructed, unregisters in dismiss, and redraws the grid on download-state
 * and charging-end events.
 */
package elsaria.haier.com.elsaria.modules.video.popupwindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.foundation.X;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.video.VideoPlayContract;
import elsaria.haier.com.elsaria.modules.video.dtos.VideoEpisodeAdapter;
import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;

public class VideoEpisodePw extends PopupWindow {

    private VideoEpisodeAdapter mAdapter;
    private View                mRootView;
    private Context             mContext;
    private RecyclerView        mContentRv;
    private VideoPlayContract.P mPresenter;

    public VideoEpisodePw(Context mContext, VideoPlayContract.P mPresenter) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.video_player_all_episode_popup, null);
        // Registration happens only here, so the instance stops receiving events after its first
        // dismiss.
        X.registerEvent(this);
        this.mContext = mContext;
        this.mPresenter = mPresenter;
        setContentView(mRootView);
        initPopupWindow();
        initView(mRootView);
    }

    private void initView(View view) {

        mContentRv = view.findViewById(R.id.episode_content_rv);

        GridLayoutManager mManager = new GridLayoutManager(mContext, 5);
        mContentRv.setLayoutManager(mManager);

        mAdapter = new VideoEpisodeAdapter(mPresenter);
        // Play mode for the shared episode adapter, unlike the download panel.
        mAdapter.setDownLoad(false);
        mContentRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                VideoItemBean videoItemBean = (VideoItemBean) adapter.getItem(i);
                // The seed tag is converted with SafeType.integer and compared with 1; this only
                // decides whether the charging-pre event is posted.
                if (videoItemBean.isCharging() && SafeType.integer(UserMgr.getUser().getSeedTag()) != 1) {
                    VideoEvent.postChargingPre();
                }
                // The adapter position is passed as the part index, so the grid order must match
                // the presenter's part order.
                mPresenter.playVideoPart(i);
                VideoEvent.postResetProgress();
                dismiss();
            }
        });
        // Opens scrolled to the getPlayDramas position of the current episode.
        mContentRv.scrollToPosition(mPresenter.getCurVideoItem().getPlayDramas());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After this the popup receives no more bus events.
        X.unRegisterEvent(this);
    }

    private void initPopupWindow() {
        int screenSize = SizeX.HEIGHT;
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Width is 45% of SizeX.HEIGHT, e.g. 1080 * 45 / 100 = 486 pixels, full height.
        setWidth(screenSize * 45 / 100);

        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release left of the inner panel's left edge closes the popup; this layout uses
                // the video_popu_rootview id.
                int left = mRootView.findViewById(R.id.video_popu_rootview).getLeft();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (x < left) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.vieo_fullscreen_popu_anim);
    }


    /**
     * 订阅下载事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadPublishEvent event) {
        switch (event.msg) {
            case "UPDATE_STATE":
                // Only "UPDATE_STATE" redraws; the null check covers events before the adapter
                // exists.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 订阅充值事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event) {
        switch (event.msg) {
            case "EVENT_CHARGING_END":
                // Charging-end redraws the grid so paid-episode markers update.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

}
