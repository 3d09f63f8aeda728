/*
 * Shows a bottom sheet of share targets in a four-column grid and passes the chosen target, with
 * the share object given to show, to ShareManager. One of the show overloads must run first,
 * because show() throws while no share object is set. Each overload also copies the object's
 * target URL into its clipboard parameters. A tap on a target writes the item's position key into
 * the share object's extra bundle and starts the share with a listener that holds the dialog
 * weakly. When that listener reports success, error or cancel, it runs the matching callback, if
 * one is set, and dismisses the dialog.
 */
package elsaria.haier.com.elsaria.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allevia.common.funcs.Action;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.ListX;
import com.telvarix.component.basic.app.AppDialog2;
import com.telvarix.social.core.exception.SocialError;
import com.telvarix.social.core.manager.ShareManager;
import com.telvarix.social.core.model.ShareObj;
import com.telvarix.social.core.model.ShareResult;

import java.lang.ref.WeakReference;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.ShareListenerImpl;

public class ShareDialog extends AppDialog2 {

  /**
   * Set by the show overloads and required by show(); while it is null, taps on targets do
   * nothing.
   */
  private ShareObj       mShareObj;
  /**
   * Optional outcome callbacks run by DialogShareListenerImpl; a null callback is skipped.
   */
  private Action mSuccessAction;
  private Consumer<SocialError> mErrorConsumer;
  private Action mCancelAction;

  /**
   * One grid cell: target is the code passed to ShareManager.share, text and resId fill the cell,
   * and pos is written into the share extra under KEY_ITEM_POSITION.
   */
  static class Item {
    String text;
    int    resId;
    int    target;
    String pos;

    public Item(int target, String text, int resId, String pos) {
      this.text = text;
      this.resId = resId;
      this.target = target;
      this.pos = pos;
    }
  }

  @BindView(R.id.content_rv)
  RecyclerView mContentRv;

  public ShareDialog(Context context) {
    super(context, R.style.dialog_theme);
  }

  @Override
  protected void initViewOnCreate() {
    // Six fixed targets in a four-column grid lay out as a first row of four and a second row of
    // two.
    List<Item> datas = ListX.listOf(
        new Item(302, "微信", R.drawable.icon_wechat, "weixin"),
        new Item(303, "朋友圈", R.drawable.icon_wechat_circle, "weixin_circle"),
        new Item(305, "微博", R.drawable.icon_weibo, "weibo"),
        new Item(300, "QQ好友", R.drawable.icon_qq, "qq"),
        new Item(301, "QQ空间", R.drawable.icon_qq_zone, "qq_zone"),
        new Item(309, "复制链接", R.drawable.icon_copy_link, "link")
    );
    mContentRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
    mContentRv.setAdapter(new BaseQuickAdapter<Item, BaseViewHolder>(R.layout.comm_share_dialog_item, datas) {
      @Override
      protected void convert(BaseViewHolder helper, Item item) {
        // Cells stretch to the grid column width instead of keeping the item layout's own width.
        helper.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The item is captured at each bind, so a click always dispatches the item currently bound
        // to that cell.
        helper.itemView.setOnClickListener(v -> dispatchShareEvents(item));
        helper.setImageResource(R.id.icon_iv, item.resId);
        helper.setText(R.id.title_tv, item.text);
      }
    });
    RecyclerView.Adapter adapter = mContentRv.getAdapter();
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * A static nested class holding only a weak reference, so a pending share does not keep the
   * dialog reachable; once the dialog is gone, only the base handling runs.
   */
  static class DialogShareListenerImpl extends ShareListenerImpl {

    WeakReference<ShareDialog> mWeakRef;


    DialogShareListenerImpl(ShareDialog dialog) {
      mWeakRef = new WeakReference<>(dialog);
    }

    @Override
    public void onState(Activity activity, ShareResult result) {
      super.onState(activity, result);
      ShareDialog dialog = mWeakRef.get();
      if (dialog == null) {
        return;
      }
      // state 2: success, 3: error, 4: cancel
      if (result.state == 2
          || result.state == 4
          || result.state == 3) {
        if (result.state == 2) {
          if (dialog.mSuccessAction != null) {
            dialog.mSuccessAction.run();
          }
        } else if (result.state == 3) {
          if (dialog.mErrorConsumer != null) {
            dialog.mErrorConsumer.accept(result.error);
          }
        } else if (result.state == 4) {
          if (dialog.mCancelAction != null) {
            dialog.mCancelAction.run();
          }
        }
        dialog.dismiss();
      }
    }
  }

  /**
   * The share object's existing extra bundle is reused when present, so keys already in it
   * survive; a later tap overwrites KEY_ITEM_POSITION with the new item's pos.
   */
  private void dispatchShareEvents(Item item) {
    if (mShareObj == null) {
      return;
    }
    Bundle extra = mShareObj.getExtra();
    if (extra == null) {
      extra = new Bundle();
    }
    extra.putString("KEY_ITEM_POSITION", item.pos);
    mShareObj.setExtra(extra);
    ShareManager.share(item.target, mShareObj, new DialogShareListenerImpl(this));
  }

  @Override
  protected void setWindowParams() {
    // Back press and outside touches close the dialog, but the shown code runs mCancelAction only
    // from the share listener.
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    setAnimationBottomToCenter();
    setDialogAttributes(
        MATCH,
        WRAP,
        Gravity.BOTTOM
    );
  }

  /**
   * Closes the dialog without running mCancelAction.
   */
  @OnClick(R.id.cancel_tv)
  public void clickView(View view) {
    if (view.getId() == R.id.cancel_tv) {
      dismiss();
    }
  }

  /**
   * Leaves any callbacks stored by an earlier call in place, whereas the other overloads reset the
   * callbacks they do not take to null.
   */
  public void show(ShareObj obj) {
    mShareObj = obj;
    mShareObj.setClipboardParams(mShareObj.getTargetUrl());
    show();
  }

  public void show(ShareObj obj, Action success) {
    mShareObj = obj;
    mShareObj.setClipboardParams(mShareObj.getTargetUrl());
    mSuccessAction = success;
    mErrorConsumer = null;
    mCancelAction = null;
    show();
  }

  public void show(ShareObj obj, Action success, Consumer<SocialError> error) {
    mShareObj = obj;
    mShareObj.setClipboardParams(mShareObj.getTargetUrl());
    mSuccessAction = success;
    mErrorConsumer = error;
    mCancelAction = null;
    show();
  }

  public void show(ShareObj obj, Action success, Consumer<SocialError> error, Action cancel) {
    mShareObj = obj;
    mShareObj.setClipboardParams(mShareObj.getTargetUrl());
    mSuccessAction = success;
    mErrorConsumer = error;
    mCancelAction = cancel;
    show();
  }

  /**
   * Keeps the dialog from opening without a share object; once one is set, later plain show()
   * calls pass this check.
   */
  @Override
  public void show() {
    if (mShareObj == null) {
      throw new IllegalStateException("use show(ShareObj obj)");
    }
    super.show();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.comm_share_dialog_layout;
  }
}
