/*
 * Shows two tabs in a ViewPager. Tab 0 holds CircleMessageFragment and tab 1
 * CircleMessageCommentFragment, and the TabLayout takes its labels from TITLES through the pager
 * adapter.
 */
package elsaria.haier.com.elsaria.ui.activity.circle;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.base.TitleBarActivity;
import elsaria.haier.com.elsaria.ui.fragment.circle.CircleMessageCommentFragment;
import elsaria.haier.com.elsaria.ui.fragment.circle.CircleMessageFragment;

/**
 * The account's circle messages in two tabs: notices (follows, new posts of followed users) and
 * replies to its posts and comments.
 */
public class CircleMessageActivity extends TitleBarActivity {

    /**
     * Its length sets the page count, and the labels follow its order: notices first, then
     * comments.
     */
    private static final String[] TITLES = {"通知", "评论"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message);
        setTitleBarText("消息");
        TabLayout tabLayout = (TabLayout) findViewById(R.id.circle_message_tablayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.circle_message_viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the comment tab; FragmentPagerAdapter only calls
                // getItem when it holds no fragment for that position.
                return position == 0 ? new CircleMessageFragment() : new CircleMessageCommentFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Builds one tab per page from getPageTitle and keeps tab selection and swiping in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
