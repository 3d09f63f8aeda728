/*
 * Shows one search tab for either video (titled as animation) or audio results, chosen by an int
 * type in the arguments bundle. init reads the type and calls updateOnVideo or updateOnAudio. Each
 * rebuilds two containers by inflating one album row per album bean and one content row per item
 * bean from the matching pair of lists. Clicking a row opens a cover, a player or audio playback,
 * and the more button opens a detail search screen for the type. Duration text for both types goes
 * through one DateFormatMgr, which onDestroy recycles.
 */
package elsaria.haier.com.elsaria.modules.search.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StoryItemBean;
import com.quamenia.app.business.model.video.bean.VideoBean;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.player.HiAudioMgr;
import com.quamenia.app.business.player.source.AudioParam;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.ImageX.Img;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.mgrs.DateFormatMgr;
import com.allevia.common.x.RecycleX;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.Layout;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.search.HViewGroup;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;

@Layout(R.layout.search_video_audio_fragment)
public class VideoAudioFragment extends QuameniaFragment {


    /**
     * The type is stored under KEY_TYPE and read back in init; TYPE_VIDEO and TYPE_AUDIO are the
     * values handled there.
     */
    public static VideoAudioFragment newInstance(int type) {
        Bundle args = new Bundle();
        VideoAudioFragment fragment = new VideoAudioFragment();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.album_container) ViewGroup mAlbumContainer;
    @BindView(R.id.content_container) ViewGroup mContentContainer;
    @BindView(R.id.content_title_tv) TextView mContentTitleTv;

    public static final int TYPE_VIDEO    = 0, TYPE_AUDIO = 1, MAX_ALBUM = 4, MAX_ITEM = 3;

    public static final String KEY_TYPE = "KEY_TYPE";

    /**
     * Each group is built from the root view and a set of section view ids and given a single
     * visibility in the update methods. An empty list hides its whole section.
     */
    private HViewGroup albumVGroup, contentVGroup;

    /**
     * Stays TYPE_VIDEO when the fragment has no arguments bundle.
     */
    private int mType = TYPE_VIDEO;

    /**
     * Pixel sizes for covers: 58dp square for audio, 118 by 66dp for video.
     */
    private int dp58   = SizeX.dp2px(58), dp118 = SizeX.dp2px(118), dp66 = SizeX.dp2px(66);
    private List<VideoBean> mVideoEntities = new ArrayList<>();
    private List<VideoItemBean> mVideoItemEntities = new ArrayList<>();
    private List<StoryBean> mStoryEntities = new ArrayList<>();
    private List<StoryItemBean> mStoryItemEntities = new ArrayList<>();

    private DateFormatMgr mDateFormatMgr = new DateFormatMgr();

    /**
     * Any type other than TYPE_AUDIO, including unknown values, opens the animation detail screen.
     */
    @OnClick(R.id.more_tv) public void clickView(View v) {
        switch (v.getId()) {
            case R.id.more_tv:
                if (mType == TYPE_AUDIO) {
                    AppPhoneRouter.startSearchStoryDetail(getContext());
                } else {
                    AppPhoneRouter.startSearchAnimDetail(getContext());
                }
                break;
        }
    }

    @Override
    public void init() {

        albumVGroup = new HViewGroup(mContentView, R.id.album_title_tv, R.id.album_container, R.id.more_tv, R.id.division_view);
        contentVGroup = new HViewGroup(mContentView, R.id.content_title_tv, R.id.content_container);

        // Bundle.getInt returns 0 for a missing key, so a bundle without KEY_TYPE also yields
        // TYPE_VIDEO.
        if (getArguments() != null) {
            mType = getArguments().getInt(KEY_TYPE);
        }
        // Any type other than TYPE_AUDIO gets the animation title. Only 0 and 1 fill the
        // containers below.
        mContentTitleTv.setText(mType == TYPE_AUDIO ? "音频" : "动画");
        if (mType == TYPE_VIDEO) {
            updateOnVideo();
        } else if (mType == TYPE_AUDIO) {
            updateOnAudio();
        }
    }


    private void updateOnAudio() {

        albumVGroup.setVisibility(mStoryEntities.isEmpty() ? View.GONE : View.VISIBLE);
        contentVGroup.setVisibility(mStoryItemEntities.isEmpty() ? View.GONE : View.VISIBLE);

        // Views are removed before the loop so a repeated call rebuilds the rows instead of
        // appending duplicates.
        mAlbumContainer.removeAllViews();
        for (final StoryBean album : mStoryEntities) {

            // With a null parent the row's root layout attributes are not applied; the container's
            // defaults are used when it is added.
            View view = LayoutInflater.from(requireContext()).inflate(R.layout.search_video_audio_item_album, null);
            // album is final so the lambda captures this row's own bean; the click passes its id
            // and desc tag.
            view.setOnClickListener((v) -> HRouter.startStoryCoverAct(getContext(), album.getId(), album.getDescTag()));

            ImageView coverIv = view.findViewById(R.id.cover_iv);
            TextView titleTv = view.findViewById(R.id.title_tv);
            TextView summaryTv = view.findViewById(R.id.summary_tv);
            TextView viewCountTv = view.findViewById(R.id.view_count_tv);
            TextView dramaTv = view.findViewById(R.id.drama_tv);
            TextView tagTv = view.findViewById(R.id.tag_tv);

            // Audio albums have no episode count, so that field is hidden.
            dramaTv.setVisibility(View.GONE);
            ImageX.load(Img.of(album.getCover())
                    .view(coverIv).size(dp58, dp58)
                    .holder(R.drawable.place_holder_main_page_story));
            // The cover view is sized to the same 58dp as the requested image, overriding the
            // inflated layout size.
            coverIv.getLayoutParams().width  = dp58;
            coverIv.getLayoutParams().height = dp58;
            titleTv.setText(album.getName());
            summaryTv.setText(album.getIntro());
            viewCountTv.setText(FormatUtils.formatPlayCount(album.getPlayCount()));

            // The tag starts hidden, and stays hidden when the price strategy is null. Otherwise
            // bindPayTag decides from the integer value.
            tagTv.setVisibility(View.GONE);
            if (album.getPriceStrategy() != null) {
                bindPayTag(tagTv, SafeType.integer(album.getPriceStrategy()));
            }
            mAlbumContainer.addView(view);
        }

        mContentContainer.removeAllViews();
        for (final StoryItemBean item : mStoryItemEntities) {

            View view = LayoutInflater.from(requireContext()).inflate(R.layout.search_video_audio_item_content, null);
            // The click plays the audio by id with jump2UI set, rather than opening a screen
            // through HRouter.
            view.setOnClickListener(v -> {
                AudioParam param = new AudioParam();
                param.audioId = item.getId();
                param.jump2UI = true;
                HiAudioMgr.getPlayer().play(param);
            });

            ImageView coverIv = view.findViewById(R.id.cover_iv);
            TextView titleTv = view.findViewById(R.id.title_tv);
            TextView viewCountTv = view.findViewById(R.id.view_count_tv);
            TextView durationTv = view.findViewById(R.id.duration_tv);
            TextView tagTv = view.findViewById(R.id.tag_tv);

            ImageX.load(Img.of(item.getCover()).view(coverIv)
                    .size(dp58, dp58).holder(R.drawable.place_holder_main_page_story));
            coverIv.getLayoutParams().width = dp58;
            coverIv.getLayoutParams().height = dp58;

            titleTv.setText(item.getName());

            viewCountTv.setText(FormatUtils.formatPlayCount(item.getPlayCount()));
            // A zero duration skips formatting and leaves the duration text as inflated.
            if (item.getDuration() != 0) {
                // seconds to millis, minus an 8 hour offset
                int time = item.getDuration() * 1000 - 28800000;
                durationTv.setText(mDateFormatMgr.format("mm:ss", time));
            }
            tagTv.setVisibility(View.GONE);

            mContentContainer.addView(view);
        }

    }


    /**
     * Mirrors updateOnAudio for video beans, with 118 by 66dp covers and the video placeholder.
     */
    private void updateOnVideo() {

        albumVGroup.setVisibility(mVideoEntities.isEmpty() ? View.GONE : View.VISIBLE);
        contentVGroup.setVisibility(mVideoItemEntities.isEmpty() ? View.GONE : View.VISIBLE);

        mAlbumContainer.removeAllViews();
        for (final VideoBean album : mVideoEntities) {

            View view = LayoutInflater.from(requireContext()).inflate(R.layout.search_video_audio_item_album, null);
            // An album click opens the player with the album id only; item rows below also pass
            // the item id.
            view.setOnClickListener((v) -> HRouter.startVideoPlayAct(getContext(), album.getId()));

            ImageView coverIv = view.findViewById(R.id.cover_iv);
            TextView titleTv = view.findViewById(R.id.title_tv);
            TextView summaryTv = view.findViewById(R.id.summary_tv);
            TextView viewCountTv = view.findViewById(R.id.view_count_tv);
            TextView dramaTv = view.findViewById(R.id.drama_tv);
            TextView tagTv = view.findViewById(R.id.tag_tv);

            ImageX.load(Img.of(album.getFilePathTwo()).view(coverIv).size(dp118, dp66).holder(R.drawable.place_holder_main_page_video));
            coverIv.getLayoutParams().width = dp118;
            coverIv.getLayoutParams().height = dp66;

            titleTv.setText(album.getTitle());
            summaryTv.setText(album.getIntro());
            // Video albums show their episode count, which audio albums hide.
            dramaTv.setText(String.valueOf(album.getTotleDramas()));
            viewCountTv.setText(FormatUtils.formatPlayCount(album.getQuantity()));

            tagTv.setVisibility(View.GONE);
            // The tag appears only for a non-null pay status, mapped through bindPayTag like the
            // audio price strategy.
            if (album.getPayStatus() != null) {
                bindPayTag(tagTv, SafeType.integer(album.getPayStatus()));
            }
            mAlbumContainer.addView(view);
        }

        mContentContainer.removeAllViews();
        for (final VideoItemBean item : mVideoItemEntities) {

            View view = LayoutInflater.from(requireContext()).inflate(R.layout.search_video_audio_item_content, null);
            view.setOnClickListener(v -> HRouter.startVideoPlayAct(getContext(), item.getPlayId(), item.getId()));

            ImageView coverIv = view.findViewById(R.id.cover_iv);
            TextView titleTv = view.findViewById(R.id.title_tv);
            TextView viewCountTv = view.findViewById(R.id.view_count_tv);
            TextView durationTv = view.findViewById(R.id.duration_tv);
            TextView tagTv = view.findViewById(R.id.tag_tv);

            ImageX.load(Img.of(item.getFileId()).view(coverIv).size(dp118, dp66).holder(R.drawable.place_holder_main_page_video));
            coverIv.getLayoutParams().width = dp118;
            coverIv.getLayoutParams().height = dp66;

            titleTv.setText(item.getItemTitle());

            viewCountTv.setText(FormatUtils.formatPlayCount(item.getQuantityNumber()));
            // Unlike the audio rows, play time is formatted as given, with no zero check and no
            // offset.
            durationTv.setText(mDateFormatMgr.format("mm:ss", item.getPlayTime()));

            tagTv.setVisibility(View.GONE);

            mContentContainer.addView(view);
        }
    }

    /**
     * Ignores null or non-TextView views. Pay type 2 shows the member tag and 1 the paid tag, each
     * with its own background. Type 3 and every other value hide the tag.
     */
    private void bindPayTag(View view, int payType) {
        if (view == null || !(view instanceof TextView)) return;
        TextView tagTv = (TextView) view;
        tagTv.setVisibility(View.VISIBLE);
        switch (payType) {
            case 2:
                view.setBackgroundResource(R.drawable.shape_tag_5_primary);
                tagTv.setText("会员");
                break;
            case 1:
                view.setBackgroundResource(R.drawable.shape_tag_5_f64646);
                tagTv.setText("付费");
                break;
            case 3:
                tagTv.setVisibility(View.GONE);
                break;
            default:
                tagTv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The formatter is recycled after the superclass's onDestroy, and the update methods use
        // it for duration text.
        RecycleX.recycle(mDateFormatMgr);
    }

}
