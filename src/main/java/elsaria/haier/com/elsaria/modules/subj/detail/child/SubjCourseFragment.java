/*
 * Shows a story subject page: a cover header in a collapsing app bar, the subject's stories as a
 * list, and a purchase bar priced from the paid stories. init() first sizes the header for the
 * status bar, which also computes mScrollLimitHeight. It then attaches the scroll listeners that
 * read that value and asks the injected presenter to load. The presenter's results come back
 * through updateStorySubjView, which builds the list and then the purchase bar from mPresenter's
 * stories and subject data. Data is reloaded from four places: init, the empty-layout refresh, a
 * login event, and a purchase result of state 19. Every click handler waits until the subject data
 * has loaded.
 */
package elsaria.haier.com.elsaria.modules.subj.detail.child;

import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.app.QuameniaFragment;
import com.quamenia.app.business.constant.Urls;
import com.quamenia.app.business.event.UserEvent;
import com.quamenia.app.business.manager.GlobalBuyMgr;
import com.quamenia.app.business.model.story.bean.StoryBean;
import com.quamenia.app.business.model.story.bean.StorySubjectBean;
import com.quamenia.app.business.sdk.tkdata.TkDataMgr;
import com.quamenia.app.business.util.FormatUtils;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.ImageX;
import com.quamenia.app.business.util.SafeType;
import com.allevia.common.x.BarUI;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.SizeX;
import com.allevia.common.x.ViewX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.adapter.ModelTypeRegistry;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.social.core.model.ShareObj;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.dialog.ShareDialog;
import elsaria.haier.com.elsaria.modules.subj.SubjContract;
import elsaria.haier.com.elsaria.modules.subj.detail.SubjPresenter;
import elsaria.haier.com.elsaria.utils.AppBarStateChangeListener;
import elsaria.haier.com.elsaria.utils.HUtils;
import elsaria.haier.com.elsaria.utils.ShareShakeAnimatorUtil;

@Layout(name = "故事专题（合集）", value = R.layout.story_subj_course_fragment)
public class SubjCourseFragment
        extends QuameniaFragment
        implements SubjContract.IView {

    /**
     * Creates the fragment with the subject id stored in its arguments under the key "id".
     */
    public static SubjCourseFragment newInstance(int subjId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", subjId);
        SubjCourseFragment fragment = new SubjCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Filled by SubjCourseFragment_LOOKUP.inject at joint point -100, which asks the provider for
     * a SubjPresenter under the key "MVP_P".
     */
    @Lookup(clazz = SubjPresenter.class, value = "MVP_P")
    SubjContract.IPresenter mPresenter;

    @BindView(R.id.top_bottom_view) View mTopView;
    @BindView(R.id.top_img_iv) ImageView mTopImgIv;  // 图片
    @BindView(R.id.top_img_bg_iv) ImageView mTopImgBgIv;  // 滑动截至图底色
    @BindView(R.id.bar_back_iv) ImageView mBackIv;  // 返回键
    @BindView(R.id.bar_share_iv) ImageView mShareIv; // 分享图标
    @BindView(R.id.toolbar) ViewGroup mToolBar; //工具栏 标题栏
    @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout; // 滑动标题栏
    @BindView(R.id.head_cl) ViewGroup mHeadCl; // 折叠后显示的头部布局
    @BindView(R.id.head_title_tv) TextView mHeadTitleTv; // app bar 布局中标题
    @BindView(R.id.title_tv) TextView mTitleTv; // 中间区域 标题
    @BindView(R.id.intro_tv) TextView mIntroTv; // 中间区域 描述
    @BindView(R.id.container_rv) RecyclerView mContainerRv; // 专题内容
    @BindView(R.id.course_count_tv) TextView mCourseCountTv; // 课程数量
    @BindView(R.id.price_new_pre_tv) TextView mPriceNewPreTv; // 购买或者限时优惠
    @BindView(R.id.price_new_tv) TextView mPriceNewTv; // 优惠价格
    @BindView(R.id.price_old_tv) TextView mPriceOldTv; // 原价格
    @BindView(R.id.story_purchase) ConstraintLayout mStoryPurchase; // 购买区域

    public static final int WIDTH = SizeX.WIDTH;
    /**
     * Header image height at a 330:141 ratio of the screen width. Multiplying before the integer
     * division keeps precision: for a width of 1080, 152280/330 gives 461.
     */
    public static final int HEIGHT = 141 * WIDTH / 330; // 图片的高度

    /**
     * The app-bar offset at which the header counts as fully gathered. It is set in updateLayout()
     * and read by the offset listener.
     */
    private int mScrollLimitHeight; // 完全聚拢时的滑动距离
    private ShareDialog mShareDialog;

    @Override
    public void init() {
        // 适配状态栏
        updateLayout();

        // 默认透明
        mTopImgBgIv.getBackground().setAlpha(0);
        // 处理颜色过度
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The offset is negative while scrolling up, so its absolute value is the distance
            // scrolled.
            int i = Math.abs(verticalOffset);
            // 达到滑动上限时固定透明度并显示头部，否则继续修改颜色
            if (i >= mScrollLimitHeight) {
                // 255 * 3 / 4 is 191 in integer math, the final backdrop alpha.
                mTopImgBgIv.getBackground().setAlpha(255 * 3 / 4);
                ViewX.setVisibility(mHeadCl, View.VISIBLE);
            } else {
                // 比例是1/2
                float percent = i * 0.5f / mScrollLimitHeight;
                mTopImgBgIv.getBackground().setAlpha((int) (255 * 1.5f * percent));
            }
        });
        // 折叠时显示头部布局
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(android.support.design.widget.AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    ViewX.setVisibility(mHeadCl, View.VISIBLE);
                } else {
                    ViewX.setVisibility(mHeadCl, View.GONE);
                }
            }
        });

        // The empty layout may be null. When it exists, its refresh button retries the load.
        if (mEmptyLayout != null) {
            mEmptyLayout.setRefreshListener(v -> mPresenter.loadDatas());
        }
        ShareShakeAnimatorUtil.startShakeShareAnim(mShareIv);
        // Runs after both listeners and the layout sizes are set, so the first results land on a
        // ready header.
        mPresenter.loadDatas();
    }

    private void updateLayout() {
        // Total header height at a 360:172 ratio of the width. For a width of 1080 this is 516.
        // With a 144 px head the limit is 372, and after subtracting a 72 px status bar on
        // Lollipop and later it is 300. The head's layout height must be a fixed pixel size for
        // this subtraction to hold.
        int scrollHeight = 172 * SizeX.WIDTH / 360;  // 头部区域的总高度
        int toolbarHeight = mHeadCl.getLayoutParams().height;
        mScrollLimitHeight = scrollHeight - toolbarHeight; // 滑动参数
        // Only from Lollipop on is the status bar made translucent. Only then do the toolbar and
        // head grow by its height, and the scroll limit also drops by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mScrollLimitHeight -= BarUI.getStatusbarHeight(getActivity());
            BarUI.translucent(getActivity()); // 沉浸式
            BarUI.setStatusBarDarkMode(getActivity()); // 状态栏深色模式
            int statusbarHeight = BarUI.getStatusbarHeight(getActivity());
            ViewGroup.LayoutParams lp = mToolBar.getLayoutParams();
            lp.height = statusbarHeight + toolbarHeight;
            mToolBar.setLayoutParams(lp);
            ViewGroup.LayoutParams headLayoutParams = mHeadCl.getLayoutParams();
            headLayoutParams.height = statusbarHeight + toolbarHeight;
            mHeadCl.setLayoutParams(headLayoutParams);

            // Shifts the back icon, share icon and head title down by the status bar height minus
            // the top spacer's height.
            int offset = statusbarHeight - mTopView.getLayoutParams().height; // 顶部控件按状态栏高度下移
            resetViewMargins(offset, mBackIv);
            resetViewMargins(offset, mShareIv);
            resetViewMargins(offset, mHeadTitleTv);
        }
    }

    private void resetViewMargins(int offset, View view) {
        // The cast requires the view to sit in a ConstraintLayout. All four margins are replaced,
        // so any left, right or bottom margin becomes 0.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(0, offset, 0, 0);
        view.setLayoutParams(params);
    }

    @Override
    public void updateStorySubjView(StorySubjectBean bean) {
        // 设置图片
        ImageX.load(
                ImageX.Img.of(mTopImgIv, bean.getCover())
                        .size(WIDTH, HEIGHT)
                        .holder(R.drawable.place_holder_main_page_subject)
        );

        // 标题
        mTitleTv.setText(bean.getTitle().trim());
        mHeadTitleTv.setText(bean.getTitle().trim());
        // 故事简介
        mIntroTv.setText(bean.getIntro().trim());
        // 专题内容
        if (EmptyX.isEmpty(mPresenter.getStoryBeans())) {
            return;
        }
        SubjCourseBinder binder = new SubjCourseBinder();
        binder.setClickEvent(((holder, data, extra) -> {
            // 存储故事专题埋点关联
            TkDataMgr.STORYPLAY_SUBJ_ID = String.valueOf(data.getId());
            // 故事专题
            data.setTkEventId("storyplay_view_from_storySubject", "storycover_view_from_storySubject");
            // Tags the story with two event ids before it is opened, so play and cover views are
            // attributed to this subject page.
            HUtils.openStory(getContext(), data);
        }));
        ModelTypeRegistry registry = ModelTypeRegistry.create(binder);
        LightAdapter adapter = new LightAdapter(mPresenter.getStoryBeans(), registry);

        mContainerRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContainerRv.setAdapter(adapter);
        // Keeps the list out of nested scrolling with its parents.
        mContainerRv.setNestedScrollingEnabled(false);
        // 购买信息
        updatePurchaseUI();
    }

    /**
     * Counts only stories whose strategy is 1 (paid) and sums their prices, then applies the
     * subject's off rate. For example, paid stories at 9.9 and 19.9 with a rate of 0.8 give
     * "2个课程", an old price of "原价：29.8元" and 23.84 before formatting to one decimal. A zero sum or
     * a rate of 1 or more shows the plain label, hides the old price, and leaves the price
     * unchanged. With no paid story the whole purchase area is hidden.
     */
    private void updatePurchaseUI() {
        if (EmptyX.isEmpty(mPresenter.getStoryBeans())) {
            return;
        }
        // getStorySubjData() must be non-null here, since the stories are non-empty.
        float discountRate = mPresenter.getStorySubjData().getOffRate();
        float amountPay = 0f;
        int payStoryCount = 0;
        for (StoryBean es : mPresenter.getStoryBeans()) {
            if (1 == SafeType.integer(es.getPriceStrategy())) {
                payStoryCount++;
                amountPay += es.getPrice();
            }
        }
        double amountBuy = FormatUtils.formatDouble(amountPay * discountRate, 1);
        mCourseCountTv.setText(payStoryCount + "个课程");
        mPriceNewPreTv.setText(amountPay == 0f || discountRate >= 1f ? "购买：" : "限时优惠：");
        mPriceNewTv.setText(String.valueOf(amountBuy));
        mPriceOldTv.setText("原价：" + String.format("%.1f", amountPay) + "元");
        // setFlags replaces all paint flags with strike-through alone, so anti-aliasing has to be
        // switched back on in the next line.
        mPriceOldTv.getPaint().setFlags(android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        mPriceOldTv.getPaint().setAntiAlias(true);
        mPriceOldTv.setVisibility(amountPay == 0f || discountRate >= 1f ? View.GONE : View.VISIBLE);
        mStoryPurchase.setVisibility(payStoryCount == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.bar_back_iv, R.id.bar_share_iv, R.id.bottom_share_tv, R.id.story_purchase})
    public void clickView(View view) {
        // Until the subject data exists, every bound view, including the back button, only shows a
        // toast.
        if (mPresenter.getStorySubjData() == null) {
            HToast.show("数据加载中～");

            return;
        }

        switch (view.getId()) {
            case R.id.bar_back_iv:
                getActivity().finish();
                break;
            case R.id.bar_share_iv:
            case R.id.bottom_share_tv:
                // The dialog is created on the first share and reused afterwards.
                if (mShareDialog == null) {
                    mShareDialog = new ShareDialog(getContext());
                }

                StorySubjectBean subjData = mPresenter.getStorySubjData();
                String url = Urls.makeStorySubjCourseWebUrl(String.valueOf(subjData.getId()));
                ShareObj shareObj =
                        ShareObj.buildWebObj(subjData.getTitle(),
                                "更多精彩内容在海尔兄弟星球App，等你来戳哦～",
                                subjData.getCover(),
                                url);

                // Keeps any extras the share object already holds and adds type "9" and the
                // subject id.
                Bundle extra = shareObj.getExtra();
                if (extra == null) {
                    extra = new Bundle();
                }
                extra.putString("KEY_TYPE", "9");
                extra.putString("KEY_ITEM_ID", String.valueOf(subjData.getId()));
                shareObj.setExtra(extra);
                mShareDialog.show(shareObj);
                break;
            case R.id.story_purchase:
                // 专题购买
                GlobalBuyMgr.BuyOpts opts = new GlobalBuyMgr.BuyOpts();
                opts.entityType = "subj";
                opts.eventId = "storySubject_click_buy_btn";
                opts.entityIds = String.valueOf(mPresenter.getStorySubjData().getId());
                opts.subjStory = mPresenter.getStorySubjData();
                opts.withAudioRemind = false;
                opts.withDialogRemind = false;
                // Only pay-result state 19 triggers a reload; any other state leaves the page as
                // it is.
                opts.callback = payResult -> {
                    int state = payResult.getState();
                    if (state == 19) {
                        mPresenter.loadDatas();
                    }
                };
                GlobalBuyMgr.getInst().buy(opts);
                break;
        }
    }

    /**
     * Called on the main thread. Only the "USER_LOGIN" message reloads the data; every other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        switch (event.msg) {
            case "USER_LOGIN":
                mPresenter.loadDatas();
                break;
        }
    }

}
