/*
 * Shows a side panel of share targets in a three-column grid, sends the chosen target and the
 * current ShareObj to ShareManager, and runs the caller's success, error or cancel callback when
 * the share reports a final state. The constructor inflates the layout and sets up the window and
 * the grid. A show overload then stores the ShareObj and callbacks in fields that both the click
 * handler and the result listener read. A tap on an item calls dispatchShareEvents, which tags the
 * ShareObj extras with the item's key and starts the share with a DialogShareListenerImpl. That
 * listener reaches the panel through a weak reference, invokes the callback matching the state and
 * dismisses the panel.
 */
package elsaria.haier.com.elsaria.modules.video.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allevia.common.funcs.Action;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.ListX;
import com.allevia.common.x.SizeX;
import com.telvarix.social.core.exception.SocialError;
import com.telvarix.social.core.manager.ShareManager;
import com.telvarix.social.core.model.ShareObj;
import com.telvarix.social.core.model.ShareResult;

import java.lang.ref.WeakReference;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.common.ShareListenerImpl;

public class VideoSharePw extends PopupWindow {

    /**
     * Inflated content view; the constructor sets it before initPopupWindow and initData, which
     * both look up children in it.
     */
    private final View mRootView;
    /**
     * Used for the grid layout manager and cast to Activity in show(), so it must be an Activity
     * context by the time the panel is shown.
     */
    private Context   mContext;
    private ShareObj  mShareObj;
    /**
     * Result callbacks read by DialogShareListenerImpl; any of them may be null, in which case
     * that outcome only dismisses the panel.
     */
    private Action    mSuccessAction;
    private Consumer<SocialError> mErrorConsumer;
    private Action                mCancelAction;
    private RecyclerView shareContentRv;

    public VideoSharePw(Context context, ShareObj obj, Action mSuccessAction) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                                                                                    .LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.video_player_fullscreen_popup_share, null);
        mRootView = view;
        mContext = context;
        setContentView(view);
        mShareObj = obj;
        this.mSuccessAction = mSuccessAction;
        mErrorConsumer = null;
        mCancelAction = null;

        // Both init steps run after setContentView and the mRootView assignment because they find
        // views inside the inflated layout.
        initPopupWindow();
        initData();
    }

    private void initData() {
        shareContentRv = (RecyclerView) mRootView.findViewById(R.id.share_content_rv);
        // the first argument is the share target id passed to ShareManager
        List<VideoSharePw.Item> items = ListX.listOf(
                new Item(302, "微信", R.drawable.icon_wechat, "weixin"),
                new Item(303, "朋友圈", R.drawable.icon_wechat_circle, "weixin_circle"),
                new Item(305, "微博", R.drawable.icon_weibo, "weibo"),
                new Item(300, "QQ好友", R.drawable.icon_qq, "qq"),
                new Item(301, "QQ空间", R.drawable.icon_qq_zone, "qq_zone"),
                new Item(309, "复制链接", R.drawable.icon_copy_link, "link"));

        // Three columns, so the six items fill two rows.
        shareContentRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        shareContentRv.setAdapter(new BaseQuickAdapter<Item, BaseViewHolder>
                (R.layout.video_player_share_dialog_item, items) {
            @Override
            protected void convert(BaseViewHolder helper, Item item) {
                // Each cell is forced to fill its grid column width with a transparent background,
                // whatever the item layout declares.
                helper.getView(R.id.parent).setBackgroundColor(Color.TRANSPARENT);
                helper.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                helper.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                helper.itemView.setOnClickListener(view -> {
                    dispatchShareEvents(item);
                });
                helper.setImageResource(R.id.icon_iv, item.resId);
                helper.setText(R.id.title_tv, item.text);
            }
        });
        shareContentRv.getAdapter().notifyDataSetChanged();
    }

    private void dispatchShareEvents(Item item) {
        if (null == mShareObj) {return;}

        // Reuses any extras the caller already put on the ShareObj and adds the item key to them;
        // a new Bundle is made only when none exists.
        Bundle bundle = mShareObj.getExtra();
        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putString("KEY_ITEM_POSITION", item.pos);
        // Written back so that a freshly created Bundle is attached to the ShareObj.
        mShareObj.setExtra(bundle);
        // The listener holds the panel only weakly, so a share still pending does not keep a
        // dismissed panel reachable.
        ShareManager.share(item.target, mShareObj, new DialogShareListenerImpl(this));
    }

    /**
     * Each overload replaces all three callbacks, setting those it does not take to null so
     * callbacks from an earlier show do not fire for this share. obj must be non-null because it
     * is dereferenced at once; its target URL is copied into the clipboard params before display.
     */
    public void show(ShareObj obj, Action action) {
        mShareObj = obj;
        mShareObj.setClipboardParams(mShareObj.getTargetUrl());
        mSuccessAction = action;
        mErrorConsumer = null;
        mCancelAction = null;
        show();
    }

    public void show(ShareObj obj, Action action, Consumer<SocialError> errorConsumer) {
        mShareObj = obj;
        mShareObj.setClipboardParams(mShareObj.getTargetUrl());
        mSuccessAction = action;
        mErrorConsumer = errorConsumer;
        mCancelAction = null;
        show();
    }

    public void show(ShareObj obj,
                     Action action,
                     Consumer<SocialError> errorConsumer,
                     Action cancelAction) {
        mShareObj = obj;
        mShareObj.setClipboardParams(mShareObj.getTargetUrl());
        mSuccessAction = action;
        mErrorConsumer = errorConsumer;
        mCancelAction = cancelAction;
        show();
    }
    /**
     * Shows the panel at the end of the host activity's window, as the players do. Throws
     * IllegalStateException when no ShareObj has been given yet.
     */
    public void show() {
        if (mShareObj == null) {
            throw new IllegalStateException("use show(ShareObj obj)");
        }
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.END, 0, 0);
    }

    private void initPopupWindow() {
        int dp = SizeX.HEIGHT;
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Width is 45 percent of SizeX.HEIGHT in integer arithmetic with the multiply first: for
        // 1080 it is 1080*45/100 = 486, whereas dividing 45/100 first would give 0.
        setWidth(dp * 45 / 100);
        // a tap left of the share panel closes the window
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Despite its name, height holds the left edge of the inner panel within the root
                // view, so x < height means the finger lifted to the left of the panel.
                int height = mRootView.findViewById(R.id.video_fullscreenn_share_rootview)
                        .getLeft();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (x < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including the down event
                // that lets the later up event arrive here.
                return true;
            }
        });

        // Focusable so the popup takes input; outside touches are off, leaving dismissal to the
        // left-of-panel tap and a finished share.
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.vieo_fullscreen_popu_anim);
    }

    static class Item {
        String text;
        int    resId;
        /**
         * target goes to ShareManager.share, pos is stored under KEY_ITEM_POSITION in the share
         * extras, and text and resId fill the grid cell.
         */
        int    target;
        String pos;

        public Item(int target, String text, int resId, String pos) {
            this.text = text;
            this.resId = resId;
            this.target = target;
            this.pos = pos;
        }
    }

    static class DialogShareListenerImpl extends ShareListenerImpl {
        WeakReference<VideoSharePw> mWeakRef;

        DialogShareListenerImpl(VideoSharePw sharePw) {
            mWeakRef = new WeakReference<>(sharePw);
        }

        @Override
        public void onState(Activity activity, ShareResult result) {
            // The base listener handles every state first, even when the panel has already been
            // collected.
            super.onState(activity, result);

            VideoSharePw pw = mWeakRef.get();
            if (pw == null) {return;}

            // 关闭 dialog
            if (result.state == 2 || result.state == 4 || result.state == 3) {
                switch (result.state) {
                    case 2:
                        if (pw.mSuccessAction != null) {
                            pw.mSuccessAction.run();
                        }
                        break;

                    case 3:
                        if (pw.mErrorConsumer != null) {
                            pw.mErrorConsumer.accept(result.error);
                        }
                        break;

                    case 4:
                        if (pw.mCancelAction != null) {
                            pw.mCancelAction.run();
                        }
                        break;
                }
                pw.dismiss();
            }
        }
    }
}
