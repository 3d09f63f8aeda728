/*
 * Download-list panel shown inside the video player screen. startLoad caches the content view and
 * wires the close button. Tapping that button calls setIndexSelected(0) on the host player
 * activity to switch away from this panel.
 */
package elsaria.haier.com.elsaria.ui.activity.video;

import android.view.View;
import android.widget.ImageView;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.BaseFragment;

/**
 * 下载列表子页面，视频播放页中使用的 Fragment
 */

public class VideoDownloadFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private ImageView iv_colose_download_fragment;

    @Override
    protected void startLoad() {
        // The content view is fetched only once and kept. The click listener is set again on every
        // startLoad call.
        if (view == null) {
            view = getContentView();
        }
        iv_colose_download_fragment = (ImageView) view.findViewById(R.id.iv_colose_download_fragment);
        iv_colose_download_fragment.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_video_download_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_colose_download_fragment:
                // The cast requires the host activity to be VideoPlayerActivity. Any other host
                // throws ClassCastException here.
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) getActivity();
                videoPlayerActivity.setIndexSelected(0);
                break;
        }
    }
}
