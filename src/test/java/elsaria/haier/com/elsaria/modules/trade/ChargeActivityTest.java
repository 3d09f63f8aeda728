package elsaria.haier.com.elsaria.modules.trade;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quamenia.app.business.model.pay.bean.PayOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.pay.AppPayActivity;
import elsaria.haier.com.elsaria.modules.trade.record.ChargeRecordActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    @Test
    public void chargeGoesToPaymentAndPaidChargesShowInBalanceAndRecord() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101007");
        ChargeActivity page = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        TextView balance = page.findViewById(R.id.yue_money_tv);
        MineTestEnv.waitFor("the balance", () -> "0".equals(balance.getText().toString()));

        ((EditText) page.findViewById(R.id.charge_input_et)).setText("10");
        page.findViewById(R.id.charge_tv).performClick();
        MineTestEnv.waitFor("the payment page", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(AppPayActivity.class.getName(), pay.getComponent().getClassName());
        PayOptions options = pay.getParcelableExtra("KEY_ITEM_DATA");
        assertEquals(3, options.orderType);
        assertEquals(10f, options.money, 0f);

        String order = MineTestEnv.http("POST", "order/charge", "fee=10&plat=2")
                .getAsJsonObject("data").get("id").getAsString();
        MineTestEnv.sServer.markPaid(order);
        ChargeActivity again = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        TextView balance2 = again.findViewById(R.id.yue_money_tv);
        MineTestEnv.waitFor("the new balance", () -> "100".equals(balance2.getText().toString()));

        ChargeRecordActivity record = Robolectric.buildActivity(ChargeRecordActivity.class).setup().get();
        MineTestEnv.waitFor("the charge record", () -> record.mPresenter.getPagedDatas().size() == 1);
    }
}
