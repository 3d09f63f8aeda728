/*
 * Shows the star-coin recharge screen, where the user either types an amount or taps one of the
 * preset tiers that the presenter supplies. Both paths go through a check for a bound mobile
 * number and then hand the amount to the global buy manager. init sets up the title bar, shows a
 * placeholder balance and asks the presenter to load data. The presenter answers through
 * updateChargeSet and updateBalance. When a purchase callback reports state 19, the input is
 * cleared and the balance is fetched again.
 */
package elsaria.haier.com.elsaria.modules.trade;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quamenia.app.business.app.QuameniaActivity;
import com.quamenia.app.business.dialog.MsgDialog;
import com.quamenia.app.business.manager.GlobalBuyMgr;
import com.quamenia.app.business.manager.UserMgr;
import com.quamenia.app.business.model.pay.bean.PayOptions;
import com.quamenia.app.business.util.HToast;
import com.quamenia.app.business.view.TitleView;
import com.allevia.common.funcs.Consumer;
import com.allevia.common.x.EmptyX;
import com.allevia.common.x.ResourceX;
import com.allevia.common.x.StringX;
import com.telvarix.component.basic.app.Layout;
import com.telvarix.mantis.annotation.Lookup;

import java.util.List;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.trade.beans.ChargeSet;
import elsaria.haier.com.elsaria.route.AppPhoneRouter;
import elsaria.haier.com.elsaria.utils.HUtils;

@Layout(value = R.layout.charge_activity, name = "充值星币")
@Route(path = "/trade/page/charge", extras = 1)
public class ChargeActivity extends QuameniaActivity implements ChargeContract.V {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ChargeActivity.class));
    }

    /**
     * Filled by ChargeActivity_LOOKUP with ChargePresenter as the implementation class; init calls
     * it, so injection has to happen first.
     */
    @Lookup(value = "MVP_P", clazz = ChargePresenter.class)
    ChargeContract.P mPresenter;

    @BindView(R.id.title_view)
    TitleView     mTitleView;
    @BindView(R.id.yue_money_tv)
    TextView      mYueMoneyTv;
    @BindView(R.id.charge_input_et)
    EditText      mChargeInputEt;
    @BindView(R.id.charge_set_ll)
    LinearLayout  mChargeSetLl;


    @Override
    public void init() {
        mTitleView.setClickLeftFinish(getActivity());
        mTitleView.initTitleView("充值星币");
        mTitleView.getLineView().setVisibility(View.VISIBLE);
        mTitleView.getRightTextView().setText("星币明细");
        mTitleView.getRightTextView().setVisibility(View.VISIBLE);
        mTitleView.getRightTextView().setTextColor(ResourceX.getColor(R.color.color333));
        mTitleView.getRightTextView().setTextSize(13);
        // The right-hand title text opens the charge record screen.
        mTitleView.getRightTextView().setOnClickListener(v -> {
            AppPhoneRouter.startChargeRecordAct(getContext());
        });
        // The placeholder stays until the presenter calls updateBalance; loadDatas requests both
        // the tier list and the balance.
        mYueMoneyTv.setText("- -");
        mPresenter.loadDatas();
    }

    /**
     * If the user has a mobile number, the consumer runs at once with null. Otherwise a dialog
     * appears: confirm opens the change-mobile screen without paying, and cancel ("continue
     * buying") runs the consumer. Callers ignore the argument, so the null is harmless.
     */
    private void showConfirmBindMobileDialog(Consumer<MsgDialog> consumer) {
        String mobile = UserMgr.getUser().getMobile();
        if (EmptyX.isEmpty(mobile)) {
            MsgDialog.create(getContext())
                    .setContent("你当前的账号未绑定手机号，存在账号无法找回的风险。绑定手机号码会解决此问题，是否先绑定手机号？")
                    .setConfirm("绑定手机号", v -> AppPhoneRouter.startChangeMobileActivity(getContext()))
                    .setCancel("继续购买", consumer)
                    .show();
        } else {
            consumer.accept(null);
        }
    }

    @OnClick(R.id.charge_tv)
    public void clickView(View v) {
        // Anything over three characters is rejected, so "1000" fails here while "999" passes.
        // Non-numeric text such as "1a" passes this check and is caught later by the parse in
        // payOnInputMoney.
        if (v.getId() == R.id.charge_tv) {
            String inputMoneyS = mChargeInputEt.getText().toString().trim();
            if (EmptyX.isEmpty(inputMoneyS)) {
                HToast.show("请输入充值金额");
            } else if (inputMoneyS.length() > 3) {
                HToast.show("请输入合法充值金额");
            } else {
                // The dialog argument is ignored; the trimmed text is captured and parsed only
                // after the mobile check passes.
                showConfirmBindMobileDialog(dialog -> payOnInputMoney(inputMoneyS));
            }
        }
    }

    private void payOnInputMoney(String inputMoneyS) {
        try {
            // Any parse failure, NumberFormatException included, falls into the catch and shows
            // the same invalid-amount toast as the length check.
            int inputMoney = Integer.parseInt(inputMoneyS);
            pay(inputMoney);
        } catch (Exception e) {
            e.printStackTrace();
            HToast.show("请输入合法充值金额");
        }
    }

    /**
     * Inflates one row per tier and appends it to mChargeSetLl. Existing rows are not removed, so
     * each call adds more. The star-coin amount is shown with two decimals, and the row's button
     * pays that tier's rmbMoney.
     */
    @Override
    public void updateChargeSet(List<ChargeSet> sets) {
        for (ChargeSet set : sets) {
            View itemView = getLayoutInflater().inflate(R.layout.charge_set_item, null);

            TextView xbSumTv = itemView.findViewById(R.id.xb_sum_tv);
            xbSumTv.setText(StringX.format("%.2f星币", set.xbMoney));

            TextView rmbSumTv = itemView.findViewById(R.id.rmb_sum_tv);
            rmbSumTv.setText("（" + set.rmbMoney + "元）");

            itemView.findViewById(R.id.charge_tv).setOnClickListener(v -> {
                // The tier button goes through the same mobile check as the typed amount before
                // paying.
                showConfirmBindMobileDialog(dialog -> pay(set.rmbMoney));
            });
            HUtils.setViewTouch(itemView.findViewById(R.id.charge_tv), 0.95f);

            mChargeSetLl.addView(itemView);
        }
    }

    @Override
    public void updateBalance(int balance) {
        mYueMoneyTv.setText(String.valueOf(balance));
    }

    /**
     * Typed amounts arrive here as an int and are widened to float. The buy options use entity
     * type "charge" with the audio and dialog reminders turned off. Only a result with state 19
     * clears the input and reloads the balance; any other state leaves the screen as it is.
     */
    private void pay(float money) {
        PayOptions payOptions = new PayOptions(3, -1, money, false);
        payOptions.goodsName = "星币充值";

        GlobalBuyMgr.BuyOpts buyOpts = new GlobalBuyMgr.BuyOpts();
        buyOpts.entityType = "charge";
        buyOpts.money = money;
        buyOpts.withAudioRemind = false;
        buyOpts.withDialogRemind = false;
        buyOpts.callback = payResult -> {
            if (payResult.getState() == 19) {
                mChargeInputEt.setText("");
                mPresenter.loadBalance();
            }
        };
        GlobalBuyMgr.getInst().buy(buyOpts);
    }

}
