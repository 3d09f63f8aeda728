/*
 * Drives the pay page against the test server in three cases: paying for a story's order with the
 * preselected method, tapping buy when no order exists, and paying with star coins before and
 * after the balance covers the price. Each page is built from an Intent carrying PayOptions under
 * KEY_ITEM_DATA. The view model's orderDetail then holds the server's order, and livePayResult
 * carries each outcome. The order's pay state is confirmed over HTTP through the order detail
 * endpoint.
 */
package elsaria.haier.com.elsaria.modules.pay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quamenia.app.business.model.pay.bean.PayOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elsaria.haier.com.elsaria.R;
import elsaria.haier.com.elsaria.modules.MineTestEnv;
import elsaria.haier.com.elsaria.modules.trade.ChargeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17: buying a story makes an order that the payment stand-in leaves unpaid; star coins pay only
 * with enough of them, else the page sends the user to charge.
 */
@RunWith(RobolectricTestRunner.class)
public class AppPayActivityTest {

    /**
     * Builds a page for the given story at a price of 9.9 and returns only once orderDetail holds
     * the server's order. The other PayOptions arguments are fixed at 2 and true.
     */
    private static AppPayActivity buy(int storyId) {
        PayOptions options = new PayOptions(2, storyId, 9.9f, true);
        AppPayActivity page = Robolectric.buildActivity(AppPayActivity.class,
                new Intent().putExtra("KEY_ITEM_DATA", options)).setup().get();
        MineTestEnv.waitFor("the order", () -> page.mViewModel.orderDetail != null);
        return page;
    }

    /**
     * Waits until the RecyclerView has bound a holder at the given adapter position, because
     * findViewHolderForAdapterPosition returns null before that. It then clicks that row's cover
     * image.
     */
    private static void pick(AppPayActivity page, int position) {
        MineTestEnv.waitFor("the pay methods", () -> {
            RecyclerView.ViewHolder h = page.mPayMethodRv.findViewHolderForAdapterPosition(position);
            return h != null;
        });
        View item = page.mPayMethodRv.findViewHolderForAdapterPosition(position).itemView;
        MineTestEnv.click(item.findViewById(R.id.cover_iv));
    }

    /**
     * Reads payState from the server's order detail as a string. The tests compare it with 0 for
     * an unpaid order and 1 for a paid one.
     */
    private static String payState(String orderId) {
        return MineTestEnv.http("GET", "order/detail/" + orderId, null).getAsJsonObject("data")
                .get("payState").getAsString();
    }

    @Test
    public void walletPayLeavesTheOrderUnpaid() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101005");
        AppPayActivity page = buy(103);
        assertEquals("9.9", page.mOrderPriceContentTv.getText().toString());

        // WeChat is preselected; without the wallet the stand-in answers that it is not installed
        MineTestEnv.click(page.findViewById(R.id.action_tv));
        MineTestEnv.waitFor("the pay result", () -> page.mViewModel.livePayResult.value() != null);
        // The result state is compared by its raw value. Together with the open page and payState
        // 0, it shows that no payment went through.
        assertEquals(20, page.mViewModel.livePayResult.value().getState());
        assertFalse(page.isFinishing());
        assertEquals("0", payState(page.mViewModel.orderDetail.getId()));
    }

    @Test
    public void buyTappedWithoutAnOrderDoesNothing() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101020");
        // the story is bought already, so the server makes no order and no pay method is listed
        String order = MineTestEnv.http("POST", "order/story", "storyId=104&plat=2")
                .getAsJsonObject("data").get("id").getAsString();
        // This order is marked paid before the page is opened, so the page's own order request for
        // the same story is the case under test.
        MineTestEnv.sServer.markPaid(order);
        AppPayActivity page = Robolectric.buildActivity(AppPayActivity.class,
                new Intent().putExtra("KEY_ITEM_DATA", new PayOptions(2, 104, 6.0f, true))).setup().get();
        // With no order made, the wait is on livePayResult instead of orderDetail, which stays
        // null.
        MineTestEnv.waitFor("the refused order", () -> page.mViewModel.livePayResult.value() != null);

        MineTestEnv.click(page.findViewById(R.id.action_tv));
        assertFalse(page.isFinishing());
        assertNull(page.mViewModel.orderDetail);
    }

    @Test
    public void starCoinsPayOnlyWithEnoughCoins() {
        MineTestEnv.start();
        MineTestEnv.signIn("13900101006");
        AppPayActivity poor = buy(103);
        // Position 2 is picked as the star coin method, whose button text is asserted next.
        pick(poor, 2);
        assertEquals("星币不足\n立即充值", poor.mActionTv.getText().toString());
        MineTestEnv.click(poor.findViewById(R.id.action_tv));
        // the charge page's route is opened through ARouter, which answers on the main loop
        MineTestEnv.waitFor("the charge page", () -> shadowOf(poor).peekNextStartedActivity() != null);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take it
        // here.
        Intent next = shadowOf(poor).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", payState(poor.mViewModel.orderDetail.getId()));

        // 10 yuan of coins, paid (as only a test may mark it)
        String charge = MineTestEnv.http("POST", "order/charge", "fee=10&plat=2")
                .getAsJsonObject("data").get("id").getAsString();
        // A charge order is created and marked paid through the test server, which raises the
        // balance before the second purchase.
        MineTestEnv.sServer.markPaid(charge);

        AppPayActivity rich = buy(103);
        pick(rich, 2);
        assertEquals("立即购买", rich.mActionTv.getText().toString());
        MineTestEnv.click(rich.findViewById(R.id.action_tv));
        MineTestEnv.waitFor("the coin payment", () -> rich.mViewModel.livePayResult.value() != null);
        assertEquals(19, rich.mViewModel.livePayResult.value().getState());
        assertEquals("1", payState(rich.mViewModel.orderDetail.getId()));
        // The balance left after the coin purchase is expected to be 1, written as 100 - 99.
        assertEquals(100 - 99, MineTestEnv.http("GET", "user/balance", null).get("data").getAsInt());
    }
}
