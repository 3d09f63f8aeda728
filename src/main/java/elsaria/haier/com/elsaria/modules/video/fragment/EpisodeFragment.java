/*
 * Hosts the episode picker, with a download clarity selector. A tab strip has one tab per episode
 * group, paired with a pager of EpisodeContentFragment pages. setTargetPresenter must be called
 * before init; otherwise init builds nothing and the clarity dialog never opens. initViewPager
 * builds the tabs from the presenter's group list, wires them to the pager, and stores the current
 * video item that the dialog depends on. The chosen download clarity lives in the presenter, and
 * both the label and the dialog read and write it there.
 */
package elsaria.haier.com.elsaria.modules.video.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.model.video.bean.VideoItemBean;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.allevia.common.x.ListX;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.Layout;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.video.SelectClarityDialog;
import elsaria.haier.com.elsaria.modules.video.VideoPlayContract;
import elsaria.haier.com.elsaria.modules.video.beans.VideoClarity;

@Layout(R.layout.video_episode_fragment)
public class EpisodeFragment extends QuameniaFragment {
    @BindView(R.id.episode_content_vp)
    ScrollableViewPager mContentVp;

    @BindView(R.id.episode_tb)
    TabLayout mTabLayout;

    @BindView(R.id.download_title_tv)
    TextView   mDownloadTitleTv;

    @BindView(R.id.clarity_select_tv)
    TextView mClaritySelectTv;

    /**
     * Set from outside through setTargetPresenter; init and the clarity dialog both need it.
     */
    private VideoPlayContract.P mPresenter;

    private SelectClarityDialog mSelectClarityDialog;
    private SimpleTabLayoutAdapter mTabLayoutAdapter;

    /**
     * Set at the end of initViewPager; while it is null, showDownloadVdfDialog returns without
     * doing anything.
     */
    private VideoItemBean mCurVideoItem;

    public static EpisodeFragment newInstance() {
        Bundle bundle = new Bundle();
        EpisodeFragment episodeFragment = new EpisodeFragment();
        episodeFragment.setArguments(bundle);
        return episodeFragment;
    }


    @OnClick({R.id.clarity_select_tv})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.clarity_select_tv:
                showDownloadVdfDialog();
                break;

        }
    }

    @Override
    public void init() {
        // Without a presenter there is no group list to build tabs from, so nothing is set up.
        if (mPresenter != null) {
            initViewPager(mPresenter);
        }
    }

    public void setTargetPresenter(VideoPlayContract.P presenter) {
        mPresenter = presenter;
    }

    public void updateDownloadUi(boolean isDownloadModel) {
        if (isDownloadModel) {
            mDownloadTitleTv.setVisibility(View.VISIBLE);
            mClaritySelectTv.setVisibility(View.VISIBLE);
        } else {
            mDownloadTitleTv.setVisibility(View.GONE);
            mClaritySelectTv.setVisibility(View.GONE);
        }
    }

    private void initViewPager(VideoPlayContract.P presenter) {
        mContentVp.setScrollable(true);
        // Must run before setUpViewPager, because it is what creates mTabLayoutAdapter.
        TabItem[] templates = setTabLayoutTemplate(presenter);
        mTabLayoutAdapter.setUpViewPager(mContentVp);
        // An offscreen limit equal to the page count keeps every group's page in memory, so no
        // grid is rebuilt when the user swipes between tabs.
        mContentVp.setOffscreenPageLimit(templates.length);
        // Each page is built from its tab's index, which becomes the page's group index.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getActivity(), templates, tabItem -> {
            return EpisodeContentFragment.newInstance(tabItem.index);
        });
        mContentVp.setAdapter(adapter);
        mTabLayoutAdapter.selectItem(0);
        mCurVideoItem = mPresenter.getCurVideoItem();
        mClaritySelectTv.setText(mCurVideoItem.getVideoVdfName(mPresenter.getDownloadVdf()));
    }

    private TabItem[] setTabLayoutTemplate(VideoPlayContract.P presenter) {
        List<List<VideoItemBean>> videoGroupList = presenter.getVideoGroupList();
        // Sized to the group count, which equals the list size, so toArray fills this array rather
        // than allocating a new one.
        TabItem[] templates = new TabItem[videoGroupList.size()];
        List<TabItem> tabItemTemplates = new ArrayList<>();
        // one tab per group of 50 episodes, titled with its episode range
        for (int i = 0; i < videoGroupList.size(); i++) {
            // Titles assume every earlier group holds exactly 50 episodes. For example, i = 2 with
            // a 17-item group gives 101-117.
            int totalNum = i * 50;
            int curItemGroupStart = totalNum + 1;
            int curItemGroupEnd = totalNum + videoGroupList.get(i).size();
            tabItemTemplates.add(new TabItem(curItemGroupStart + "-" + curItemGroupEnd));
        }

        mTabLayoutAdapter = new SimpleTabLayoutAdapter(tabItemTemplates);
        SimpleTabLayoutAdapter.Style style = new SimpleTabLayoutAdapter.Style();
        style.setSelectedTextSize(14);
        style.setTextSize(14);
        style.setTabItemPadding(0);
        style.setTabItemMarginLeft(0);
        style.setKeepLeft(true);
        style.setIndicatorColor(ResourceX.getColor(R.color.colorFECC0D));
        style.setSelectedTextColor(ResourceX.getColor(R.color.color222));
        style.setNormalTextColor(ResourceX.getColor(R.color.color555));
        style.setSelectedBold(true);
        style.setIndicatorWidth(SizeX.dp2px(12));

        mTabLayoutAdapter.setStyle(style);
        mTabLayoutAdapter.bindTabLayout(mTabLayout);

        return tabItemTemplates.toArray(templates);
    }

    private void showDownloadVdfDialog() {
        if (mCurVideoItem == null) return;
        List<VideoClarity> videoClarities = ListX.listOf();

        // Highest clarity level this item offers; levels 0 up to this value are listed.
        int maxVdf = mCurVideoItem.getvDfInt();
        int[] vdf3 = {0, 1, 2, 3};
        for (int levelItem : vdf3) {
            if (maxVdf >= levelItem) {
                VideoClarity clarity = new VideoClarity(mCurVideoItem.getVideoVdfNameP(levelItem), levelItem);
                // Inserting at the front reverses the loop order, so the list runs from maxVdf
                // down to 0. For example, maxVdf 2 yields 2, 1, 0.
                videoClarities.add(0, clarity);
            }
        }
        int defaultVdf = mPresenter.getDownloadVdf();
        // Clamps the saved choice to what this item supports and writes it back, so the presenter
        // and the label agree before the dialog opens. For example, a saved 3 with maxVdf 1
        // becomes 1.
        if (defaultVdf > maxVdf) defaultVdf = maxVdf;
        mPresenter.setDownloadVdf(defaultVdf);
        for (VideoClarity data : videoClarities) {
            if (defaultVdf == data.vdf) data.selected = true;
        }
        mClaritySelectTv.setText(mCurVideoItem.getVideoVdfName(mPresenter.getDownloadVdf()));

        // On a pick, the dialog closes, the presenter records the new level, and the label shows
        // its name. Each click builds a fresh list and dialog, so old selected flags do not carry
        // over.
        mSelectClarityDialog = new SelectClarityDialog(getContext(), videoClarities, videoClarity -> {
            videoClarity.selected = true;
            mSelectClarityDialog.dismiss();
            mPresenter.setDownloadVdf(videoClarity.vdf);
            mClaritySelectTv.setText(mCurVideoItem.getVideoVdfName(mPresenter.getDownloadVdf()));
        });

        mSelectClarityDialog.show();
    }

}
