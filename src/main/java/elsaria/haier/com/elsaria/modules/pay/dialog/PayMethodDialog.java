/*
 * Shows a bottom-gravity dialog listing payment options, lets the user pick one, and hands the
 * choice to a caller-supplied Consumer. setPayOptions must run before the dialog is built, because
 * initViewOnCreate reads mPayOptions to decide whether the type 3 star-coin row exists, and every
 * selection reads its money and isXbEnough. The list comes from mPayOptions and CombinedMgr,
 * show() picks the default row, each selection rewrites the amount and button text, and clickView
 * either opens recharge, passes the choice on, or closes and runs mClosePayAction.
 */
package elsaria.haier.com.elsaria.modules.pay.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.quamenia.app.business.common.beans.PayMethod;
import com.quamenia.app.business.model.pay.bean.PayOptions;
import com.quamenia.app.business.route.HRouter;
import com.allevia.common.funcs.Action;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.ListX;
import com.allevia.common.x.StringX;
import com.telvarix.adapter.LightAdapter;
import com.telvarix.component.basic.app.AppDialog2;

import java.util.ArrayList;
import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.sdks.combined.CombinedMgr;
import elsaria.haier.com.elsaria.utils.HUtils;

// 支付方式
public class PayMethodDialog extends AppDialog2 {

    @BindView(R.id.money_tv)
    TextView                  mMoneyTv;
    @BindView(R.id.content_rv)
    RecyclerView              mContentRv;
    @BindView(R.id.action_tv)
    TextView                  mActionTv;
    /**
     * Set by setPayOptions; holds the amount, star-coin count and the flags that decide the
     * star-coin row and the button text.
     */
    private PayOptions        mPayOptions;
    private LightAdapter<PayMethod> mPayAdapter;

    /**
     * Receives the chosen PayMethod from the action button; while it is null the button does
     * nothing.
     */
    private Consumer<PayMethod> mPayMethodConsumer;
    private Action              mClosePayAction;

    public PayMethodDialog(Context context) {
        super(context, R.style.dialog_theme_fullscreen);
    }

    /**
     * When the list already exists, selecting the first row again runs the select listener, so the
     * amount and button text follow the new options.
     */
    public void setPayOptions(PayOptions payOptions) {
        mPayOptions = payOptions;
        if (mPayAdapter != null) {
            PayMethod first = mPayAdapter.getDatas().get(0);
            mPayAdapter.selector().selectItem(first);
        }
    }

    @OnClick({ R.id.close_iv, R.id.action_tv })
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                if (mClosePayAction != null) {
                    mClosePayAction.run();
                }
                break;
            case R.id.action_tv:
                if (mPayMethodConsumer != null) {
                    // getResult(null) yields the selected row, or null when none is selected, in
                    // which case the tap is ignored.
                    PayMethod result = mPayAdapter.selector().getResult(null);
                    if (result != null) {
                        // 星币不足时跳转充值
                        if (!mPayOptions.isXbEnough && result.type == 3) {
                            // On this path the consumer is not called; the recharge screen opens
                            // and the dialog closes instead.
                            HRouter.startChargeAct(getContext());
                            dismiss();
                        } else {
                            // The dialog stays open here; closing it after payment is left to the
                            // consumer.
                            mPayMethodConsumer.accept(result);
                        }
                    }
                }
                break;
        }
    }

    @OnTouch(R.id.action_tv)
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.action_tv) {
            HUtils.touchScaleView(view, event, 0.95f);
        }
        // Returning false leaves the event unconsumed, so the click listener on the same view
        // still fires after the scale effect.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_pay_method_dialog;
    }

    @Override
    protected void initViewOnCreate() {
        // Rows go in a fixed order: type 3 when star coins are supported, then types 19 and 18 for
        // combined type 257 or 258, then any extra method from CombinedMgr.
        List<PayMethod> payMethodList = new ArrayList<>();
        if (mPayOptions.supportXb) {
            // For example, an xbCount of 12 gives 星币支付(剩余12个).
            String text = StringX.format("星币支付(剩余%d个)", mPayOptions.xbCount);
            payMethodList.add(new PayMethod(3, R.drawable.icon_starcoin, text));
        }
        if (CombinedMgr.getCombinedOpts().getCombinedType() == 257 ||
                CombinedMgr.getCombinedOpts().getCombinedType() == 258) {
            payMethodList.add(new PayMethod(19, R.drawable.icon_wechat, "微信支付"));
            payMethodList.add(new PayMethod(18, R.drawable.icon_alipay, "支付宝支付"));
        }
        PayMethod payMethod = CombinedMgr.getCombinedOpts().getPayMethod();
        if (payMethod != null) {
            payMethodList.add(payMethod);
        }
        mPayAdapter = new LightAdapter<>(payMethodList, R.layout.order_pay_method_dialog_item);
        mPayAdapter.setBindCallback((holder, model, extra) ->
                holder.setText(R.id.title_tv, model.text).setImage(R.id.icon_iv, model.res));

        mPayAdapter.selector()
                .setSingleSelector((holder, model, extra) -> holder.setSelect(R.id.sign_iv, extra.selected));

        // Runs on each selection; star-coin amounts are money times ten. Money 0.5 shows
        // 需支付：5.00星币, money 1.5 shows 需支付：15星币 after the int cast drops any fraction, and any
        // other type with money 1.5 shows 需支付：1.50元.
        mPayAdapter.selector().setOnSelectListener((payMethod1, selected) -> {
            if (payMethod1.type == 3) {
                if (mPayOptions.money < 1) {
                    mMoneyTv.setText(StringX.format("需支付：%.2f星币", mPayOptions.money * 10));
                } else {
                    mMoneyTv.setText(StringX.format("需支付：%d星币", (int) (mPayOptions.money * 10)));
                }
            } else {
                mMoneyTv.setText(StringX.format("需支付：%.2f元", mPayOptions.money));
            }
            // Only a selected star-coin row with a short balance turns the button into 去充值,
            // matching the branch in clickView.
            if (payMethod1.type == 3 && !mPayOptions.isXbEnough) {
                mActionTv.setText("去充值");
            } else {
                mActionTv.setText("立即支付");
            }
            return true;
        });


        // Tapping any row selects it, and the single selector redraws sign_iv to mark it.
        mPayAdapter.setClickEvent((holder, model, extra) -> mPayAdapter.selector().selectItem(model));
        // Vertical scrolling is turned off, so the list does not scroll inside the dialog.
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mContentRv.setAdapter(mPayAdapter);
    }

    @Override
    public void show() {
        super.show();
        // The default prefers the type 19 row and falls back to the first row; because it runs on
        // every show, it also fires the select listener and refills the amount and button text.
        PayMethod payMethodWx = ListX.find(mPayAdapter.getDatas(), it -> it.type == 19);
        if (payMethodWx != null) {
            mPayAdapter.selector().selectItem(payMethodWx);
        } else {
            mPayAdapter.selector().selectItem(mPayAdapter.getDatas().get(0));
        }
        // Refreshes the rows so their selection markers are redrawn.
        mPayAdapter.notifyItem().change();
    }

    @Override
    protected void setWindowParams() {
        // 全屏对话框布局
        setDialogAttributes(MATCH, MATCH, Gravity.BOTTOM);
        // The back key cancels, but a touch outside does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setAnimationBottomToCenter();
    }

    public void setPayMethodConsumer(Consumer<PayMethod> payMethodConsumer) {
        mPayMethodConsumer = payMethodConsumer;
    }

    public void setClosePayAction(Action closePayAction) {
        mClosePayAction = closePayAction;
    }
}
