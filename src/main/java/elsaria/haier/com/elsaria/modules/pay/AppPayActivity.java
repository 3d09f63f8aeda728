/*
 * Shows an order's payment screen. init registers observers on PayViewModel and then calls
 * createOrder; the COMMAND_CREATE_ORDER_SUCCESS command fills the order labels, shows the address
 * block when needed and builds the payment method list. Selecting a method stores it in
 * mCurPayMethod and updates the amount and action labels. The action button then opens recharge,
 * demands an address, or asks the view model to pay. Pay results from livePayResult, and those
 * built by the confirm dialog, go to onPayResult, which gives feedback, releases PayManager and
 * forwards the result to the global buy callback.
 */
package elsaria.haier.com.elsaria.modules.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.common.beans.PayMethod;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.manager.GlobalBuyMgr;
import com.quamenia.app.business.model.pay.bean.OrderDetailBean;
import com.quamenia.app.business.model.pay.bean.PayOptions;
import com.quamenia.app.business.pay.PayViewModel;
import elsaria.haier.com.elsaria.modules.pay.dialog.PaySuccessDialog;
import com.quamenia.app.business.route.HRouter;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.util.SafeType;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.StringX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.component.basic.foundation.X;
import com.telvarix.lxadapter.LxAdapter;
import com.telvarix.lxadapter.LxItemBinder;
import com.telvarix.lxadapter.LxList;
import com.telvarix.lxadapter.component.LxSelectComponent;
import com.telvarix.lxadapter.data.TypeOpts;
import com.telvarix.lxadapter.helper.LxManager;
import com.telvarix.lxadapter.helper.LxPacker;
import com.telvarix.mantis.annotation.Lookup;
import com.telvarix.pay.PayManager;
import com.telvarix.pay.PayResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.pay.address.AddressInputDialog;
import elsaria.haier.com.elsaria.sdks.combined.CombinedMgr;

@Layout(R.layout.pay_activity)
public class AppPayActivity extends QuameniaActivity {

    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.order_name_content_tv)
    TextView  mOrderNameContentTv;
    @BindView(R.id.order_price_content_tv)
    TextView  mOrderPriceContentTv;
    @BindView(R.id.order_price_xb_tv)
    TextView  mOrderPriceXbTv;
    @BindView(R.id.address_name_tv)
    TextView mAddressNameTv;
    @BindView(R.id.address_mobile_tv)
    TextView  mAddressMobileTv;

    @BindView(R.id.address_detail_tv)
    TextView  mAddressDetailTv;
    @BindView(R.id.pay_method_rv)
    RecyclerView mPayMethodRv;

    @BindView(R.id.action_tv)
    TextView      mActionTv;

    @BindView(R.id.address_cl)
    ConstraintLayout mAddressCl;
    @BindView(R.id.address_yes_group)
    Group            mAddressYesGroup;
    @BindView(R.id.no_address_cl)
    View             mNoAddressTv;

    @BindView(R.id.money_sign_tv)
    TextView mMoneySignTv;
    @BindView(R.id.money_num_tv)
    TextView mMoneyNumTv;
    /**
     * The method last picked in the list. It is null until the first selection, which
     * initPayMethodListShow triggers itself, and the action button reads it.
     */
    private PayMethod mCurPayMethod;

    @Lookup("VM")
    PayViewModel mViewModel;


    /**
     * Packs the PayOptions under "KEY_ITEM_DATA" and starts this screen from the given context.
     */
    public static void startActivity(Context context, PayOptions payOptions) {
        Intent intent = new Intent(context, AppPayActivity.class);
        intent.putExtra("KEY_ITEM_DATA", payOptions);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        mTitleView.setTitle("支付订单");
        mTitleView.setClickLeftFinish(getActivity());
        // Observers are registered before createOrder at the end of init, so the commands and
        // values it produces reach this screen.
        mViewModel.livePayResult.observeNonNull(this, this::onPayResult);
        // A null address shows the empty-address prompt. Otherwise the name and mobile are shown,
        // plus the city and street joined by two spaces.
        mViewModel.liveAddress.observe(this, bean -> {
            if (bean == null) {
                mAddressYesGroup.setVisibility(View.GONE);
                mNoAddressTv.setVisibility(View.VISIBLE);
            } else {
                mAddressYesGroup.setVisibility(View.VISIBLE);
                mNoAddressTv.setVisibility(View.GONE);
                mAddressMobileTv.setText(bean.mobile);
                mAddressDetailTv.setText(bean.cityFullName + "  " + bean.address);
                mAddressNameTv.setText(bean.name);
            }
        });
        mViewModel.subscribe(this, command -> {
            switch (command) {
                case "COMMAND_CREATE_ORDER_SUCCESS":
                    OrderDetailBean orderDetailBean = mViewModel.orderDetail;
                    mOrderNameContentTv.setText(orderDetailBean.getName());
                    mOrderPriceContentTv.setText(String.valueOf(orderDetailBean.getFee()));
                    // Star coins are the fee times 10, truncated to int: a fee of 1.99 gives 19.9
                    // and shows (19星币).
                    mOrderPriceXbTv.setText(String.format(Locale.getDefault(), " (%d星币)", (int) (orderDetailBean.getFee() * 10.0)));
                    // The address block is shown only when the order reports that it needs an
                    // address; the action button checks the same flag before paying.
                    if (SafeType.bool(orderDetailBean.getNeedAddress())) {
                        mAddressCl.setVisibility(View.VISIBLE);
                    } else {
                        mAddressCl.setVisibility(View.GONE);
                    }
                    initPayMethodListShow();
                    break;
                // Opens the blocking confirm dialog, whose answers lead either to checkPayResult
                // or to a built failure result.
                case "COMMAND_REMIND_CHECK_RESULT":
                    onShouldCheckPayResult();
                    break;
            }
        });
        mViewModel.createOrder();
    }

    private void initPayMethodListShow() {
        List<PayMethod> payMethods = new ArrayList<>();
        PayOptions options = mViewModel.getPayOptions();
        // A configured default method replaces the two built-in ones. The list therefore holds one
        // or two entries before the optional star-coin entry and is never empty, which the select
        // of list.get(0) below relies on.
        PayMethod defPayMethod = CombinedMgr.getCombinedOpts().getPayMethod();
        if (defPayMethod != null) {
            payMethods.add(defPayMethod);
        } else {
            payMethods.add(new PayMethod(19, R.drawable.icon_wechat, "微信支付"));
            payMethods.add(new PayMethod(18, R.drawable.icon_alipay, "支付宝支付"));
        }
        if (options.supportXb) {
            // The label embeds the current balance; for example, an xbCount of 50 gives
            // 星币支付(余额50).
            String xbText = StringX.format("星币支付(余额%d)", options.xbCount);
            payMethods.add(new PayMethod(3, R.drawable.icon_starcoin, xbText));
        }
        LxList list = new LxList();
        list.update(LxPacker.pack(payMethods));

        LxItemBinder<PayMethod> itemBinder = LxItemBinder
                .of(PayMethod.class, TypeOpts.make(R.layout.order_pay_method_dialog_item_new))
                .onViewBind((itemBinder1, context, holder, method) -> {
                    holder.setText(R.id.title_tv, method.text)
                            .setImage(R.id.icon_iv, method.res)
                            .setSelect(R.id.sign_iv, context.model.isSelected());
                    // Clicks on the cover and on the item view are routed to onEventBind, which
                    // selects the clicked model.
                    holder.linkClick(R.id.cover_iv, R.id.item_view);
                })
                .onEventBind((itemBinder1, context, method, i) -> {
                    LxSelectComponent selectComponent = itemBinder1.getAdapter().getComponent(LxSelectComponent.class);
                    if (selectComponent != null) {
                        selectComponent.select(context.model);
                    }
                })
                .build();

        LxSelectComponent selectComponent = LxAdapter.of(list)
                .bindItem(itemBinder)
                .component(new LxSelectComponent(1, (model, res) -> {
                    PayMethod payMethod = model.unpack();
                    mCurPayMethod = payMethod;

                    // 3 为星币支付
                    if (payMethod.type == 3) {
                        mMoneySignTv.setVisibility(View.GONE);
                        // Amounts under 1 keep two decimals in star coins (0.5 shows 5.00星币).
                        // Larger amounts are truncated to whole coins (3.65 gives 36.5 and shows
                        // 36星币).
                        if(options.money < 1) {
                            mMoneyNumTv.setText(StringX.format("%.2f星币", options.money * 10));
                        } else {
                            mMoneyNumTv.setText(StringX.format("%d星币", (int) (options.money * 10)));
                        }
                    } else {
                        mMoneySignTv.setVisibility(View.VISIBLE);
                        mMoneyNumTv.setText(String.valueOf(options.money));
                    }

                    // When star coins are chosen but the balance is too low, the button text
                    // invites a recharge, matching the action branch in onViewClicked.
                    if (payMethod.type == 3 && (!options.isXbEnough)) {
                        mActionTv.setText("星币不足\n立即充值");
                    } else {
                        mActionTv.setText("立即购买");
                    }
                    return false;
                }))
                .attachTo(mPayMethodRv, LxManager.linear(getContext()))
                .getComponent(LxSelectComponent.class);
        if (selectComponent != null) {
            // Selecting the first entry up front runs the callback, so mCurPayMethod and the
            // amount labels are set before any tap.
            selectComponent.select(list.get(0));
        }
    }

    @OnClick({R.id.no_address_cl, R.id.address_edit_tv, R.id.action_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_address_cl:
            case R.id.address_edit_tv:
                Bundle bundle = new Bundle();
                // The current address, possibly null, seeds the dialog, and a non-null result from
                // the dialog is passed to requestAddAddress.
                bundle.putParcelable("KEY_ITEM_DATA", mViewModel.liveAddress.getValue());
                AddressInputDialog dialog = new AddressInputDialog(getActivity(), bundle);
                dialog.getLiveResult().observeNonNull(this, bean -> {
                    mViewModel.requestAddAddress(bean);
                });
                dialog.show();
                break;

            case R.id.action_tv:
                // Taps made before any method is selected do nothing.
                if (mCurPayMethod == null) {
                    break;
                }
                PayOptions opts = mViewModel.getPayOptions();
                // If star coins are chosen but not enough, the tap opens the recharge screen
                // instead of paying.
                if (mCurPayMethod.type == 3 && (!opts.isXbEnough)) {
                    HRouter.startChargeAct(getContext());
                } else {
                    // When the order needs an address, a missing address or one with an empty name
                    // blocks payment with a toast.
                    if (SafeType.bool(mViewModel.orderDetail.getNeedAddress()) && (
                            mViewModel.liveAddress.isNull() ||
                                    EmptyX.isEmpty(mViewModel.liveAddress.value().name)
                    )) {
                        HToast.show("请添加地址～");
                        return;
                    }
                    // Only the method type is passed to the view model's payment call.
                    mViewModel.selectPayMethod2Pay(getActivity(), mCurPayMethod.type);
                }
                break;
        }
    }

    public void onShouldCheckPayResult() {
        // The dialog can't be dismissed by back or by an outside touch, so the user must pick
        // confirm, cancel or close. Cancel and close both build a PayResult with state 20 and
        // errCode 1. Since 20 is neither 19 nor 18, onPayResult takes the failure branch and
        // toasts 支付失败[1|支付未完成].
        MsgDialog dialog = MsgDialog.create(getContext())
                .setContent("是否完成支付？")
                .setConfirm("已完成支付", msgDialog -> mViewModel.checkPayResult())
                .setCancel("未完成支付", msgDialog -> {
                    PayResult payResult = new PayResult(20);
                    payResult.setErrCode(1);
                    payResult.setMsg("支付未完成");
                    onPayResult(payResult);
                }).setClose(msgDialog -> {
                    PayResult payResult = new PayResult(20);
                    payResult.setErrCode(1);
                    payResult.setMsg("支付未完成");
                    onPayResult(payResult);
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The screen closes only on success, but PayManager is released in both cases.
     */
    public void onPayFinished(boolean success) {
        if(success) {
            X.finish(getActivity());
        }
        PayManager.release();
    }

    @Override
    protected void onDestroy() {
        // Clears the global buy callback so it no longer points at this screen after it is
        // destroyed.
        GlobalBuyMgr.getInst().setBuyCallback(null);
        super.onDestroy();
    }

    public void onPayResult(PayResult payResult) {
        // 19 支付成功，18 取消支付
        if (payResult.getState() == 19) {
            // On success a dialog stays up for 1000 ms. The delayed task then releases PayManager,
            // finishes the screen and dismisses the dialog, whose dismiss listener also finishes
            // it.
            PaySuccessDialog successDialog = new PaySuccessDialog(getContext());
            successDialog.setOnDismissListener(dialog -> {
                X.finish(this);
            });
            successDialog.show();
            X.post(this, () -> {
                onPayFinished(true);
                successDialog.dismiss();
            }, 1000); // 停留1S
        } else if (payResult.getState() == 18) {
            HToast.show("您已取消支付～");
            onPayFinished(false);
        } else {
            HToast.show("支付失败[" + payResult.getErrCode() + "|" + payResult.getMsg() + "]");
            onPayFinished(false);
        }
        // Every branch, including the failures built by the confirm dialog, is forwarded to the
        // global buy callback when one is set.
        GlobalBuyMgr.BuyCallback callback = GlobalBuyMgr.getInst().getBuyCallback();
        if (callback != null) {
            callback.onPayResult(payResult);
        }
    }

}
