/*
 * Shows a list screen reached through its router path, as either one fixed list page or a
 * three-tab pager of story, animation and experiment fragments. The companion injector fills
 * mOneType, mType and mId from the launch data, and the companion binder fills the three view
 * fields. init uses mOneType to pick a setup method; in tabbed mode mType picks the tab that opens
 * first. onResume and onPause open and close an analytics page session named from mType. Every
 * fragment gets the same mName and mId.
 */
package elsaria.haier.com.elsaria.modules.module;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.module.anim.AnimListFragment;
import elsaria.haier.com.elsaria.modules.module.exper.ExperiFragment;
import elsaria.haier.com.elsaria.modules.module.story.StoryListFragment;
import elsaria.haier.com.elsaria.utils.HUtils;

@Route(path = "/home/page/recommend/detail")
@Layout(extra = 1, name = "精心推荐", value = R.layout.recommend_detail_list_activity)
public class RecommendedListActivity extends QuameniaActivity {

    /**
     * Starts at 100, so when no oneType value is supplied, init builds the three-tab pager. The
     * injector passes this value to getInt as its second argument.
     */
    @Lookup("oneType") int mOneType = 100;
    /**
     * Chooses the analytics page name and, in tabbed mode, the tab that opens first. As an int
     * field it starts at 0, which means the story page name and the story tab.
     */
    @Lookup("type") int mType;
    /**
     * Passed unchanged to every fragment factory, together with mName.
     */
    @Lookup("id") int mId;
    private final String mName = "精心推荐";

    /**
     * Assigned by the companion view binder and set back to null by its unbind.
     */
    @BindView(R.id.title_view) TitleView mTitleView;
    @BindView(R.id.title_tab) TabLayout mTitleTably;
    @BindView(R.id.content_vp) ScrollableViewPager mContentVp;

    @Override
    protected void onResume() {
        super.onResume();
        // Each name started here is ended with the same string in onPause. Type 2, or any value
        // other than 0 and 1, starts no page session.
        switch (mType){
            case 0:
                //精心推荐-更多（故事）
                TkDataMgr.onPageStart(getActivity(),"精心推荐-更多（故事）");
                break;
            case 1:
                //精心推荐-更多（动画）
                TkDataMgr.onPageStart(getActivity(),"精心推荐-更多（动画）");
                break;
            case 2:
                //精心推荐-更多（小实验）
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume case by case, so a session started for type 0 or 1 is ended under the
        // same name.
        switch (mType){
            case 0:
                //精心推荐-更多（故事）
                TkDataMgr.onPageEnd(getActivity(),"精心推荐-更多（故事）");
                break;
            case 1:
                //精心推荐-更多（动画）
                TkDataMgr.onPageEnd(getActivity(),"精心推荐-更多（动画）");
                break;
            case 2:
                //精心推荐-更多（小实验）
                break;
        }
    }

    @Override
    public void init() {
        //精心推荐-更多、更多（故事）、更多（动画）、更多（小实验）
        mTitleView.initTitleView(mName);
        mTitleView.setClickLeftFinish(getActivity());
        // Must run before the underline check below, because that check reads the tab strip's
        // visibility: the line under the title is hidden when the strip is visible and shown when
        // the strip is gone. Example: oneType 1 gives a single animation list with no strip, so
        // the line shows. The default 100, or an unknown value such as 5, builds the three tabs,
        // so the line is hidden.
        switch (mOneType) {
            case 0:
                initTabStory();
                break;
            case 1:
                initTabAnim();
                break;
            case 2:
                initTabExperi();
                break;
            case 100:
                initTabView();
                break;
            default:
                initTabView();
                break;
        }
        //判定显示下划线
        mTitleView.getLineView().setVisibility(mTitleTably.getVisibility()== View.VISIBLE?View.GONE:View.VISIBLE);
    }

    /**
     * Single-page mode: the strip is hidden and the pager gets one item. The factory ignores its
     * argument and always builds a story list.
     */
    private void initTabStory() {
        mTitleTably.setVisibility(View.GONE);
        final TabItem[] items = new TabItem[]{
                new TabItem("故事"),
        };
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getActivity(), items, ip -> {
            return StoryListFragment.newInstance(mName,mId);
        });
        mContentVp.setAdapter(adapter);
    }

    /**
     * Same single-page pattern as initTabStory, but it builds an animation list.
     */
    private void initTabAnim() {
        mTitleTably.setVisibility(View.GONE);
        final TabItem[] items = new TabItem[]{
                new TabItem("动画"),
        };
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getActivity(), items, ip -> {
            return AnimListFragment.newInstance(mName,mId);
        });
        mContentVp.setAdapter(adapter);
    }

    /**
     * Same single-page pattern, but it builds an experiment fragment.
     */
    private void initTabExperi() {
        mTitleTably.setVisibility(View.GONE);
        final TabItem[] items = new TabItem[]{
                new TabItem("小实验"),
        };
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getActivity(), items, ip -> {
            return ExperiFragment.newInstance(mName,mId);
        });
        mContentVp.setAdapter(adapter);
    }

    /**
     * The item order story, animation, experiment fixes the pager indices 0, 1 and 2. Both the
     * fragment factory and the mType switch below depend on these indices.
     */
    private void initTabView() {
        mTitleTably.setVisibility(View.VISIBLE);
        TabItem[] items = new TabItem[]{
                new TabItem("故事"),
                new TabItem("动画"),
                new TabItem("小实验"),
        };
        SimpleTabLayoutAdapter tabLayoutAdapter = new SimpleTabLayoutAdapter(items);
        // The style is worked out from the tab count, which is 3 here.
        tabLayoutAdapter.setStyle(HUtils.setTabLayoutStyle(items.length));
        tabLayoutAdapter.bindTabLayout(mTitleTably);
        tabLayoutAdapter.setUpViewPager(mContentVp);
        // The offscreen limit equals the tab count, so all three fragments stay alive while the
        // user switches tabs.
        mContentVp.setOffscreenPageLimit(items.length);

        // Maps ip.index to a fragment type. An index outside 0 to 2 falls back to a story list, so
        // the factory always returns a fragment.
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getActivity(), items, ip -> {
            Fragment fragment = null;
            switch (ip.index){
                case 0:
                    fragment = StoryListFragment.newInstance(mName,mId); break;
                case 1:
                    fragment = AnimListFragment.newInstance(mName,mId); break;
                case 2:
                    fragment = ExperiFragment.newInstance(mName,mId); break;
                default:
                    fragment = StoryListFragment.newInstance(mName,mId); break;
            }
            return fragment;
        });
        mContentVp.setAdapter(adapter);
        // Example: type 2 opens on the experiment tab. A value such as 7 opens on the story tab,
        // the same as 0.
        switch (mType) {
            case 0:
                mContentVp.setCurrentItem(0);
                break;
            case 1:
                mContentVp.setCurrentItem(1);
                break;
            case 2:
                mContentVp.setCurrentItem(2);
                break;
            default:
                mContentVp.setCurrentItem(0);
                break;
        }
    }

}
