/*
 * Side panel for downloading episodes of the current video: a five-column episode grid in download
 * mode plus a clarity label that opens a DownloadClarityPw. Tapping the label rebuilds the clarity
 * list from the current item's maximum level, clamps the presenter's download clarity to it and
 * lets the user choose a new one. Tapping an episode either hands off to the charging flow and
 * closes the panel, or stamps the chosen clarity on the episode and asks the download view to
 * start it. The panel registers with the event bus when constructed and unregisters in dismiss;
 * download-state and charging-end events redraw the grid while it is registered.
 */
package elsaria.haier.com.elsaria.modules.video.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamenia.app.business.download.event.DownloadPublishEvent;
import com.quamenia.app.business.download.prepare.DownloadPrepareMvpView;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.ListX;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.foundation.X;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.video.VideoPlayContract;
import elsaria.haier.com.elsaria.modules.video.beans.VideoClarity;
import elsaria.haier.com.elsaria.modules.video.dtos.VideoEpisodeAdapter;
import elsaria.haier.com.elsaria.modules.video.event.VideoEvent;

public class VideoDownLoadPw extends PopupWindow {
    private Context               mContext;
    private RecyclerView          mContentRv;
    private TextView              mClaritySelect;
    private DownloadClarityPw     mSelectClarityPw;
    private VideoEpisodeAdapter   mAdapter;
    private RelativeLayout        mSuperRootView;
    private DownloadPrepareMvpView mDownloadPrepareMvpView;
    private final View mRootView;

    public VideoDownLoadPw(Context mContext, VideoPlayContract.P mPresenter, DownloadPrepareMvpView mDownloadPrepareMvpView, RelativeLayout mSuperRootView) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.video_player_fullscreen_popup_download, null);
        // Registration happens only here, so after the first dismiss the same instance no longer
        // receives events.
        X.registerEvent(this);
        this.mContext = mContext;
        setContentView(mRootView);
        this.mSuperRootView = mSuperRootView;
        initPopupwindow();
        this.mDownloadPrepareMvpView = mDownloadPrepareMvpView;
        initView(mRootView, mPresenter);
    }

    private void initView(View view, VideoPlayContract.P mPresenter) {

        // Captured once; the label text always uses this item, while the label's tap handler
        // re-reads the presenter's current item.
        final VideoItemBean mVideoItemBean = mPresenter.getCurVideoItem();

        mContentRv = view.findViewById(R.id.download_contant_rv);
        mClaritySelect = view.findViewById(R.id.clarity_select_tv);
        mClaritySelect.setText(mVideoItemBean.getVideoVdfName(mPresenter.getDownloadVdf()));
        mClaritySelect.setOnClickListener(view1 -> {
            VideoItemBean videoItem = mPresenter.getCurVideoItem();
            if (videoItem == null) {
                return;
            }
            // Levels 0 to maxVdf are each inserted at index 0, so the highest comes first: maxVdf
            // 2 gives [2, 1, 0], and a negative maxVdf gives an empty list.
            List<VideoClarity> list = ListX.listOf();
            int maxVdf = videoItem.getvDfInt();
            for (int level : new int[]{0, 1, 2, 3}) {
                if (maxVdf >= level) {
                    list.add(0, new VideoClarity(videoItem.getVideoVdfNameP(level), level));
                }
            }
            int downloadVdf = mPresenter.getDownloadVdf();
            // Clamps and stores the download clarity, e.g. a stored 3 with maxVdf 1 becomes 1 in
            // the presenter.
            if (downloadVdf > maxVdf) {
                downloadVdf = maxVdf;
            }
            mPresenter.setDownloadVdf(downloadVdf);
            // Marks the entry matching the clamped level so it shows as selected.
            for (VideoClarity clarity : list) {
                if (downloadVdf == clarity.vdf) {
                    clarity.selected = true;
                }
            }
            // A new chooser is built on each tap; choosing dismisses it, stores the chosen level
            // and refreshes the label from the presenter.
            mSelectClarityPw = new DownloadClarityPw(mContext, list, new Consumer<VideoClarity>() {
                @Override
                public void accept(VideoClarity item) {
                    item.selected = true;
                    mSelectClarityPw.dismiss();
                    mPresenter.setDownloadVdf(item.vdf);
                    mClaritySelect.setText(mVideoItemBean.getVideoVdfName(mPresenter.getDownloadVdf()));
                }
            });
            // The offset is a third of the width difference. For example, |300 - 120| / 3 = 60
            // pixels, and the popup is raised by 5 dp.
            mSelectClarityPw.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int xoff = 1 * Math.abs(mSelectClarityPw.getContentView().getMeasuredWidth() - mClaritySelect.getWidth()) / 3;
            mSelectClarityPw.showAtLocation(mSuperRootView, Gravity.CENTER, xoff, -SizeX.dp2px(5));

        });
        GridLayoutManager mManager = new GridLayoutManager(mContext, 5);
        mContentRv.setLayoutManager(mManager);
        mAdapter = new VideoEpisodeAdapter(mPresenter);
        // Download mode for the shared episode adapter.
        mAdapter.setDownLoad(true);
        mContentRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoItemBean videoItemBean = (VideoItemBean) adapter.getItem(position);
                Integer downLoadState = videoItemBean.getDownloadState();

                // Episodes in state 1 or 2 ignore taps; 1 is the state this handler sets once a
                // download request is accepted.
                if (downLoadState.equals(2) || downLoadState.equals(1)) {
                    return;
                }

                // 视频是否收费
                if (videoItemBean.isCharging()) {
                    // Paid episodes are not downloaded here; the charging event is posted and the
                    // panel closes.
                    VideoEvent.postChargingDownloadStart();
                    dismiss();
                } else {


                    // The episode carries the presenter's current clarity into the download
                    // request.
                    videoItemBean.setCurDownloadVdf(mPresenter.getDownloadVdf());


                    VideoBean videoBean = mPresenter.getVideoDetail().convert2VideoBean();
                    mDownloadPrepareMvpView.downloadVideo(videoItemBean, videoBean, s -> {
                        // Run by the download view's callback: marks the episode as state 1 and
                        // redraws the whole grid so it shows at once.
                        videoItemBean.setDownloadState(1);
                        mAdapter.notifyDataSetChanged();
                    });
                }
            }
        });
        // Scrolls the grid to the getPlayDramas position of the current episode.
        mContentRv.scrollToPosition(mPresenter.getCurVideoItem().getPlayDramas());
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters after the popup is closed, which also stops the two event handlers below.
        X.unRegisterEvent(this);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On Android N and later the height becomes the distance from the anchor's visible bottom
        // to the screen bottom, e.g. 1920 - 300 = 1620 pixels; older versions keep MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 高度为锚点下方到屏幕底部的距离
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    private void initPopupwindow() {
        // Width is 45% of SizeX.HEIGHT, multiplied before dividing, e.g. 1080 * 45 / 100 = 486
        // pixels.
        int screenSize = SizeX.HEIGHT;
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(screenSize * 45 / 100);

        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release to the left of the inner panel's left edge closes the popup; every
                // touch on the root is consumed.
                int left = mRootView.findViewById(R.id.video_popup_rootview).getLeft();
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
                // Only "UPDATE_STATE" redraws the grid; the null check covers events arriving
                // before the adapter exists.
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
                // A charging-end event redraws the grid so episode charge states are shown again.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
