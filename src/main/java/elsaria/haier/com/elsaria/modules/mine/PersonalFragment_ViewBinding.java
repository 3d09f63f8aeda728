/*
 * Binds PersonalFragment's views from the inflated source view and routes their clicks. The
 * constructor finds each required view by id and stores it in the fragment's field. Each clickable
 * view is also kept in one of the view2131230900 to view2131230921 fields and given a listener
 * that calls target.onViewClicked. unbind undoes this: it nulls the fragment's fields, removes
 * every listener and drops the held views. The constructor runs once per inflated layout, and
 * unbind may run only once after it, because a second call throws.
 */
package elsaria.haier.com.elsaria.modules.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.view.AdImageView;
import elsaria.haier.com.elsaria.view.PersonalBodyViewRect;

/**
 * View binding for PersonalFragment in the form ButterKnife 8 generates (the first commit lacks this
 * generated file): the @BindView fields, and the @OnClick views routed to the click method.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It also marks the binding as live, since unbind nulls it and then
   * refuses to run again.
   */
  private PersonalFragment target;

  /**
   * Each clickable view is held in a field like this one so unbind can remove its listener after
   * the fragment's own field is nulled. There is one field per clickable view, in the order they
   * are bound.
   */
  private View view2131230900;

  private View view2131230901;

  private View view2131230902;

  private View view2131230903;

  private View view2131230904;

  private View view2131230905;

  private View view2131230906;

  private View view2131230907;

  private View view2131230908;

  private View view2131230909;

  private View view2131230910;

  private View view2131230911;

  private View view2131230912;

  private View view2131230913;

  private View view2131230914;

  private View view2131230915;

  private View view2131230916;

  private View view2131230917;

  private View view2131230918;

  /**
   * Last held view, personal_scan_view. Like personal_feedback and personal_content_cooperation,
   * it has a listener but no fragment field.
   */
  private View view2131230919;

  private View view2131230920;

  private View view2131230921;

  /**
   * Must run on the UI thread with the fragment's inflated view. If any id below is missing from
   * source, findRequiredView throws and names the field or method from its description string, so
   * a layout edit that drops an id fails here at bind time.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    // Stored for unbind. The listeners below capture the final parameter, not this field, so they
    // keep reaching the fragment until unbind removes them.
    this.target = target;

    // Reused for each clickable view: found once, cast into the fragment's field, saved for
    // unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.mine_view_recent, "field 'mRecentView' and method 'onViewClicked'");
    // castView throws if the view found is not of the field's type. A plain View field accepts any
    // widget, so this check can only fail for the typed fields further down.
    target.mRecentView = Utils.castView(view, R.id.mine_view_recent, "field 'mRecentView'", View.class);
    // Saved so unbind can still reach this view once target.mRecentView is null.
    view2131230900 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners. A
    // second click before the main thread's next loop is ignored, so a quick double tap on two
    // rows runs only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls this same method with the clicked view, so a
        // new clickable view also needs a case in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    // Same four steps for the collect row.
    view = Utils.findRequiredView(source, R.id.mine_view_collect, "field 'mCollectView' and method 'onViewClicked'");
    target.mCollectView = Utils.castView(view, R.id.mine_view_collect, "field 'mCollectView'", View.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same four steps for the download row.
    view = Utils.findRequiredView(source, R.id.mine_view_download, "field 'mDownloadView' and method 'onViewClicked'");
    target.mDownloadView = Utils.castView(view, R.id.mine_view_download, "field 'mDownloadView'", View.class);
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id mine_view_exper is bound to the field mWorkView, so searching the layout by the
    // field's name alone will not find it.
    view = Utils.findRequiredView(source, R.id.mine_view_exper, "field 'mWorkView' and method 'onViewClicked'");
    target.mWorkView = Utils.castView(view, R.id.mine_view_exper, "field 'mWorkView'", View.class);
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // personal_head_riv must be an ImageView or a subclass of one, or castView throws.
    view = Utils.findRequiredView(source, R.id.personal_head_riv, "field 'mHeadIv' and method 'onViewClicked'");
    target.mHeadIv = Utils.castView(view, R.id.personal_head_riv, "field 'mHeadIv'", ImageView.class);
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four count labels are found and cast in one step and get no listener. They have no
    // held view, so unbind only nulls their fields.
    target.mWorkTv = Utils.findRequiredViewAsType(source, R.id.personal_exper_count_tv, "field 'mWorkTv'", TextView.class);
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.personal_collect_count_tv, "field 'mCollect'", TextView.class);
    target.mRecent = Utils.findRequiredViewAsType(source, R.id.personal_history_count_tv, "field 'mRecent'", TextView.class);
    target.mDownloadTv = Utils.findRequiredViewAsType(source, R.id.personal_download_count_tv, "field 'mDownloadTv'", TextView.class);
    // The name label is clickable too, unlike the count labels above.
    view = Utils.findRequiredView(source, R.id.personal_name_tv, "field 'mNameTv' and method 'onViewClicked'");
    target.mNameTv = Utils.castView(view, R.id.personal_name_tv, "field 'mNameTv'", TextView.class);
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTiming and the PersonalBodyViewRect rows after it take the click on the row view itself, so
    // the whole row is the tap target.
    view = Utils.findRequiredView(source, R.id.personal_timing_dialog, "field 'mTiming' and method 'onViewClicked'");
    target.mTiming = Utils.castView(view, R.id.personal_timing_dialog, "field 'mTiming'", PersonalBodyViewRect.class);
    view2131230906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Login guide label, clickable.
    view = Utils.findRequiredView(source, R.id.personal_login_guide_tv, "field 'mLoginGuideTv' and method 'onViewClicked'");
    target.mLoginGuideTv = Utils.castView(view, R.id.personal_login_guide_tv, "field 'mLoginGuideTv'", TextView.class);
    view2131230907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Star row.
    view = Utils.findRequiredView(source, R.id.personal_star_view, "field 'mStarPbv' and method 'onViewClicked'");
    target.mStarPbv = Utils.castView(view, R.id.personal_star_view, "field 'mStarPbv'", PersonalBodyViewRect.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Point row.
    view = Utils.findRequiredView(source, R.id.personal_point, "field 'mPoint' and method 'onViewClicked'");
    target.mPoint = Utils.castView(view, R.id.personal_point, "field 'mPoint'", PersonalBodyViewRect.class);
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Purchased row.
    view = Utils.findRequiredView(source, R.id.personal_purchased, "field 'mPurchased' and method 'onViewClicked'");
    target.mPurchased = Utils.castView(view, R.id.personal_purchased, "field 'mPurchased'", PersonalBodyViewRect.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Baby info row.
    view = Utils.findRequiredView(source, R.id.personal_baby_info_view, "field 'mBabyInfo' and method 'onViewClicked'");
    target.mBabyInfo = Utils.castView(view, R.id.personal_baby_info_view, "field 'mBabyInfo'", PersonalBodyViewRect.class);
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Month report row.
    view = Utils.findRequiredView(source, R.id.personal_month_report, "field 'mMonthReport' and method 'onViewClicked'");
    target.mMonthReport = Utils.castView(view, R.id.personal_month_report, "field 'mMonthReport'", PersonalBodyViewRect.class);
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Goods exchange row.
    view = Utils.findRequiredView(source, R.id.personal_goods_exchange, "field 'mGoodsExchange' and method 'onViewClicked'");
    target.mGoodsExchange = Utils.castView(view, R.id.personal_goods_exchange, "field 'mGoodsExchange'", PersonalBodyViewRect.class);
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mAiui row.
    view = Utils.findRequiredView(source, R.id.personal_aiui, "field 'mAiui' and method 'onViewClicked'");
    target.mAiui = Utils.castView(view, R.id.personal_aiui, "field 'mAiui'", PersonalBodyViewRect.class);
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id about_product_officer_view feeds the field mOfficerPbv, another place where the id
    // and the field name differ.
    view = Utils.findRequiredView(source, R.id.about_product_officer_view, "field 'mOfficerPbv' and method 'onViewClicked'");
    target.mOfficerPbv = Utils.castView(view, R.id.about_product_officer_view, "field 'mOfficerPbv'", PersonalBodyViewRect.class);
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner container and its AdImageView are only found, not clicked here. Only the close
    // button below gets a listener from this binding.
    target.mBannerContainerView = Utils.findRequiredViewAsType(source, R.id.personal_banner, "field 'mBannerContainerView'", ConstraintLayout.class);
    target.mBannerIv = Utils.findRequiredViewAsType(source, R.id.undefine_ad_iv, "field 'mBannerIv'", AdImageView.class);
    // Close button of the banner.
    view = Utils.findRequiredView(source, R.id.undefine_ad_close, "field 'mBannerCloseIv' and method 'onViewClicked'");
    target.mBannerCloseIv = Utils.castView(view, R.id.undefine_ad_close, "field 'mBannerCloseIv'", ImageView.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Message icon at the top.
    view = Utils.findRequiredView(source, R.id.msg_iv, "field 'mMsgIv' and method 'onViewClicked'");
    target.mMsgIv = Utils.castView(view, R.id.msg_iv, "field 'mMsgIv'", ImageView.class);
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Settings icon at the top.
    view = Utils.findRequiredView(source, R.id.setting_iv, "field 'mSettings' and method 'onViewClicked'");
    target.mSettings = Utils.castView(view, R.id.setting_iv, "field 'mSettings'", ImageView.class);
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // personal_feedback has a click handler but no field. Its description names only the method,
    // and only the held view keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.personal_feedback, "method 'onViewClicked'");
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Content cooperation entry, method only.
    view = Utils.findRequiredView(source, R.id.personal_content_cooperation, "method 'onViewClicked'");
    view2131230920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Scan entry, method only.
    view = Utils.findRequiredView(source, R.id.personal_scan_view, "method 'onViewClicked'");
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // A second call throws here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any later call throws at the check above even if this call stops
    // partway.
    this.target = null;

    // These are the 25 fields set in the constructor. The three method-only views have no field to
    // clear here.
    target.mRecentView = null;
    target.mCollectView = null;
    target.mDownloadView = null;
    target.mWorkView = null;
    target.mHeadIv = null;
    target.mWorkTv = null;
    target.mCollect = null;
    target.mRecent = null;
    target.mDownloadTv = null;
    target.mNameTv = null;
    target.mTiming = null;
    target.mLoginGuideTv = null;
    target.mStarPbv = null;
    target.mPoint = null;
    target.mPurchased = null;
    target.mBabyInfo = null;
    target.mMonthReport = null;
    target.mGoodsExchange = null;
    target.mAiui = null;
    target.mOfficerPbv = null;
    target.mBannerContainerView = null;
    target.mBannerIv = null;
    target.mBannerCloseIv = null;
    target.mMsgIv = null;
    target.mSettings = null;

    // Removing a listener drops the anonymous DebouncingOnClickListener that holds the fragment. A
    // view that outlives the fragment then no longer keeps it reachable.
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230906.setOnClickListener(null);
    view2131230906 = null;
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    // Banner close button, released the same way as the rows.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    // The three views bound only for clicks are released here like the rest.
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131230920.setOnClickListener(null);
    view2131230920 = null;
    view2131230921.setOnClickListener(null);
    // After this the binding holds no views and no fragment.
    view2131230921 = null;
  }
}
