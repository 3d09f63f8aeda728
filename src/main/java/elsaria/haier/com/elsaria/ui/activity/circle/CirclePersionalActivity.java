/*
 * Builds a title-bar page with a TabLayout over a ViewPager whose pages come from an anonymous
 * FragmentPagerAdapter. TITLES both sizes the adapter and labels the tabs, so its length and the
 * cases in getItem must stay in step.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.TitleBarActivity;
import elsaria.haier.com.elsaria.ui.fragment.circle.CircleCollectFragment;
import elsaria.haier.com.elsaria.ui.fragment.circle.CircleCommentFragment;
import elsaria.haier.com.elsaria.ui.fragment.circle.CirclePersionalFragment;

/**
 * The account's own circle content in three tabs: its posts, its comments and the posts it
 * collected.
 */
public class CirclePersionalActivity extends TitleBarActivity {

    /**
     * Index order is tab order. A title added here without its own case in getItem falls to the
     * default branch.
     */
    private static final String[] TITLES = {"帖子", "评论", "收藏"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_persional);
        setTitleBarText("我的圈子");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.circle_persional_tablayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.circle_persional_viewpager);
        // The limit is at least the number of other pages, so switching tabs never tears down and
        // reloads a page's fragment.
        viewPager.setOffscreenPageLimit(TITLES.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks for a position only when its fragment is not already
                // in the manager, so each call builds a new instance.
                switch (position) {
                    case 0:
                        return new CirclePersionalFragment();
                    case 1:
                        return new CircleCommentFragment();
                    // Position 2, and any later index, lands here.
                    default:
                        return new CircleCollectFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The pager passes only positions from 0 to getCount() - 1, so the index stays
                // inside TITLES.
                return TITLES[position];
            }
        });
        // Builds one tab per page from getPageTitle and keeps tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
