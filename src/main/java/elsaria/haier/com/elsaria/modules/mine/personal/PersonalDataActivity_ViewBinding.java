/*
 * Binds PersonalDataActivity's views by id and routes clicks from four views to its onViewClicked.
 * The constructor looks up each required view, casts it into the activity's fields and attaches a
 * DebouncingOnClickListener; unbind reverses this once, nulling the fields and listeners.
 */
package elsaria.haier.com.elsaria.modules.mine.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamenia.app.business.view.TitleView;

import elsaria.haier.com.elsaria.R;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  /**
   * The four view fields hold the clickable views so unbind can remove their listeners.
   */
  private View view2131231407;

  private View view2131231405;

  private View view2131231408;

  private View view2131231413;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the quoted description if the id is absent from the layout.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.personal_data_title_view, "field 'mTitleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.personal_data_head_riv, "field 'mHeadIv' and method 'onViewClicked'");
    target.mHeadIv = Utils.castView(view, R.id.personal_data_head_riv, "field 'mHeadIv'", ImageView.class);
    view2131231407 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNickmane = Utils.findRequiredViewAsType(source, R.id.personal_data_nickname_tv, "field 'mNickmane'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_exit, "field 'mExitTv' and method 'onViewClicked'");
    target.mExitTv = Utils.castView(view, R.id.personal_exit, "field 'mExitTv'", TextView.class);
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head and nickname buttons are bound only for clicks and get no field.
    view = Utils.findRequiredView(source, R.id.personal_data_head_btn, "method 'onViewClicked'");
    view2131231405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_data_nickname_btn, "method 'onViewClicked'");
    view2131231408 = view;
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
    PersonalDataActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mHeadIv = null;
    target.mNickmane = null;
    target.mExitTv = null;

    // Listeners are detached so the views no longer hold the activity.
    view2131231407.setOnClickListener(null);
    view2131231407 = null;
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231405.setOnClickListener(null);
    view2131231405 = null;
    view2131231408.setOnClickListener(null);
    view2131231408 = null;
  }
}
