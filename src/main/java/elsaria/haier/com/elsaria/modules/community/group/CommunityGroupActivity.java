/*
 * Shows a group page with a cover image, an avatar, a name, a description, a five-tab header and a
 * list. startActivity opens it with a plain Intent. onCreate binds the annotated fields with
 * ButterKnife, and init then fills them with fixed drawables and text, styles and binds the tabs,
 * and gives the RecyclerView a linear adapter of 50 strings. init reads the bound fields, so it
 * must run after ButterKnife.bind.
 */
package elsaria.haier.com.elsaria.modules.community.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.TabItem;
import com.quamenia.app.business.common.tab.SimpleTabLayoutAdapter;
import com.allevia.common.x.ListX;
import com.allevia.common.x.SizeX;
import com.telvarix.component.basic.app.Layout;

import elsaria.haier.com.elsaria.R;

@Layout(R.layout.community_group_activity)
public class CommunityGroupActivity extends QuameniaActivity {

    @BindView(R.id.group_name_tv)
    TextView mGroupNameTv;
    @BindView(R.id.group_desc_tv)
    TextView mGroupDescTv;
    @BindView(R.id.subscribe_tv)
    TextView mSubscribeTv;
    @BindView(R.id.cover_iv)
    ImageView mCoverIv;
    @BindView(R.id.group_head_iv)
    ImageView mGroupHeadIv;
    @BindView(R.id.title_tab)
    TabLayout mTitleTabLy;
    @BindView(R.id.content_rv)
    RecyclerView mContentRv;

    /**
     * The Intent carries no extras, so the screen receives no group id or other data.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CommunityGroupActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills every @BindView field before init touches them.
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        TabItem[] tabItems = new TabItem[]{
                new TabItem("最新回复"), new TabItem("最新发帖"), new TabItem("热门"), new TabItem("精华"), new TabItem("是服务")
        };
        SimpleTabLayoutAdapter adapter = new SimpleTabLayoutAdapter(tabItems);
        SimpleTabLayoutAdapter.Style style = new SimpleTabLayoutAdapter.Style();
        // Each tab gets a fifth of SizeX.WIDTH, one share for each of the five tabs. For example,
        // a width of 1080 gives 216 per tab.
        style.setTabItemWidth(SizeX.WIDTH / 5);
        style.setTextSize(12);
        style.setNormalTextColor(Color.parseColor("#666666"));
        style.setSelectedTextColor(Color.parseColor("#333333"));

        adapter.setStyle(style);

        adapter.bindTabLayout(mTitleTabLy);

        mCoverIv.setImageResource(R.drawable.test);
        mGroupHeadIv.setImageResource(R.drawable.test);
        mGroupNameTv.setText("圈子的名字");
        mGroupDescTv.setText("测试 测试 测试 测试 测试 测试 测试");

        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // ListX.range is called with 50 and String::valueOf, giving the adapter one String for
        // each index. Each row is inflated from collect_animation_item.
        mContentRv.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.collect_animation_item, ListX.range(50, String::valueOf)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        });
    }
}
