/*
 * Test for the wallet screen and top-up for an account whose balance and history are already on
 * the server. It checks the balance and history rows, then goes through the recharge screen's
 * checks. A top-up whose payment does not finish still leaves an unpaid recharge record, while the
 * user's balance stays the same.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.type;
import static com.dorrivik.mall.AppHost.waitFor;
import static com.dorrivik.mall.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrivik.mall.R;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    @Test
    public void showsTheWalletAndTopUpStaysUnpaidUntilPaid() throws Exception {
        MallServer server = server();
        String uid = logIn("13900000002", "123456");
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        settle();
        // The balance and the three history rows are loaded after settle() and come from this
        // account's records on the server.
        assertEquals("520.00", ((TextView) balance.findViewById(R.id.my_money)).getText().toString());
        RecyclerView history = balance.findViewById(R.id.mRecyclerView);
        assertEquals(3, history.getAdapter().getItemCount());
        assertEquals("充值赠送", ((TextView) row(history, 0).findViewById(R.id.title)).getText().toString());
        // Spending rows show a minus sign and 元 after the amount with two decimals.
        assertEquals("-80.00元", ((TextView) row(history, 1).findViewById(R.id.money)).getText().toString());

        tap(balance.findViewById(R.id.tv_chongzhi));
        RechargeActivity recharge = follow(balance, RechargeActivity.class);
        settle();
        RecyclerView packages = recharge.findViewById(R.id.recycle);
        assertEquals("200元", ((TextView) row(packages, 1).findViewById(R.id.tv_jine)).getText().toString());
        // The recharge button checks the amount before the payment method, so the two toasts come
        // in this order.
        tapForToast(recharge.findViewById(R.id.tv_chongzhi), "请输入充值金额");
        // Tapping the 200元 package fills the amount, so the next tap gets past the amount check.
        tap(row(packages, 1));
        tapForToast(recharge.findViewById(R.id.tv_chongzhi), "请选择支付方式");
        tap(recharge.findViewById(R.id.alipay));
        tap(recharge.findViewById(R.id.tv_chongzhi));
        // The Alipay payment fails here, yet the recharge was already stored: 200.00 with 30.00
        // given on top from the package.
        waitForToast("支付失败");
        assertEquals("200.00", server.recharges(uid).get(0).amount);
        assertEquals("30.00", server.recharges(uid).get(0).giveAmount);

        // The free amount field is focused before typing; the stored 66.00 shows the typed amount
        // replaced the chosen package.
        recharge.findViewById(R.id.et_shuru).requestFocus();
        type(recharge, R.id.et_shuru, "66");
        tap(recharge.findViewById(R.id.wxpay));
        tap(recharge.findViewById(R.id.tv_chongzhi));
        // No toast is checked for this WeChat attempt, so the test waits for the second record to
        // appear on the server.
        waitFor(() -> server.recharges(uid).size() == 2);
        settle();
        assertEquals("66.00", server.recharges(uid).get(1).amount);
        // The new recharge stays unpaid, and the balance is still 520.00, because an unpaid top-up
        // adds nothing.
        assertFalse(server.recharges(uid).get(1).paid);
        assertEquals("520.00", server.user("13900000002").balance);
    }
}
