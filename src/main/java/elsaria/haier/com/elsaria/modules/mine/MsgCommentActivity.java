/*
 * Shows a two-tab screen, messages and comments, under a title bar whose left button finishes the
 * activity. startActivity passes the starting tab as the int extra "type", which ends up in mType.
 * init builds the tab items and their adapter, links the adapter to the pager and installs a
 * fragment factory keyed on tab index. It then selects the tab that mType asks for.
 */
package elsaria.haier.com.elsaria.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.quamenia.app.business.common.tab.TabFragmentPagerAdapter;
import com.quamenia.app.business.view.ScrollableViewPager;
import com.quamenia.app.business.view.TitleView;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.mine.mycomment.MyCommentFragment;
import elsaria.haier.com.elsaria.modules.mine.mymsg.MyMsgFragment;
import elsaria.haier.com.elsaria.utils.HUtils;

@Route(path = "/user/page/notice", extras = 1)
@Layout(name = "消息评论页面", value = R.layout.msg_comment_activity)
public class MsgCommentActivity extends QuameniaActivity {

	@BindView(R.id.title_tv)
	TitleView       mTitleView;
	@BindView(R.id.title_tab)
	TabLayout       mTitleTably;
	@BindView(R.id.content_vp)
	ScrollableViewPager mContentVp;

	private TabItem               mMsgTabItem;
	private TabItem               mCommentTabItem;
	private SimpleTabLayoutAdapter           mTabLayoutAdapter; // 标题适配器

	/**
	 * Defaults to 0, so a missing "type" extra opens the message tab. initTabView reads it, so it
	 * must hold the injected value by the time init runs.
	 */
	@Lookup("type") int
		mType = 0;

	public static void startActivity(Context context, int type) {
		Intent intent = new Intent(context, MsgCommentActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	@Override
	public void init() {
		mTitleView.initTitleView("评论消息");
		mTitleView.setClickLeftFinish(this);
		initTabView();
	}

	private void initTabView() {
		// Must run first because it creates mTabLayoutAdapter, which the next line uses.
		TabItem[] items = createTabItemList();

		mTabLayoutAdapter.setUpViewPager(mContentVp);
		// The limit equals the tab count, 2, so both fragments stay alive while the user switches
		// tabs.
		mContentVp.setOffscreenPageLimit(items.length);
		TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(
				getActivity(), items, tabItem -> {
			// Index 0 builds the message list and index 1 the comment list; any other index falls
			// back to the message list.
			switch (tabItem.index) {
				case 0:
					return MyMsgFragment.newInstance();
				case 1:
					return MyCommentFragment.newInstance();
				default:
					return MyMsgFragment.newInstance();
			}
		});
		mContentVp.setAdapter(fragmentPagerAdapter);
		// Only 1 picks the comment tab; 0 and every other value, for example 5, pick the message
		// tab. Selection follows setAdapter, so both pages already exist when the tab is chosen.
		switch (mType) {
			case 0:
				mTabLayoutAdapter.selectItem(0);
				break;
			case 1:
				mTabLayoutAdapter.selectItem(1);
				break;
			default:
				mTabLayoutAdapter.selectItem(0);
				break;
		}
	}

	private TabItem[] createTabItemList() {
		mMsgTabItem = new TabItem("消息");
		mCommentTabItem = new TabItem("评论");

		TabItem[] items = {mMsgTabItem, mCommentTabItem};
		mTabLayoutAdapter = new SimpleTabLayoutAdapter(items);
		SimpleTabLayoutAdapter.Style style = HUtils.setTabLayoutStyle(2);
		mTabLayoutAdapter.setStyle(style);
		mTabLayoutAdapter.bindTabLayout(mTitleTably);
		return items;
	}


}
