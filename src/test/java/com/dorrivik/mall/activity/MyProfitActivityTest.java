/*
 * Robolectric test of the earnings screen and the withdrawal screen it leads to. The user's
 * figures are read from the server's userInfo command and passed as extras, the way the opening
 * tab passes them. The test filters earnings by date, follows to CashWithdrawalActivity, walks its
 * input checks in order and pays with the pay password. It then checks that the server's profit
 * dropped by the amount withdrawn and that a freshly opened withdrawal screen lists the pending
 * request.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.enterPayPassword;
import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.pickDate;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.text;
import static com.dorrivik.mall.AppHost.type;
import static com.dorrivik.mall.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrivik.mall.R;

import java.math.BigDecimal;
import java.util.Map;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyProfitActivityTest {

    /** Types a pay password into the PayFragment the screen shows. */
    private static void payWith(CashWithdrawalActivity screen, String password) {
        // The pay dialog is found by its "Pay" tag, and its title is checked to be the password
        // prompt before enterPayPassword types the digits.
        DialogFragment pay = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Pay");
        assertEquals("请输入支付密码", text(pay.getView(), R.id.tv_pay_title));
        enterPayPassword(screen, password);
    }

    @Test
    public void showsTheEarningsAndWithdrawsWithThePayPassword() throws Exception {
        MallServer server = server();
        String uid = logIn("13900000002", "123456");
        Map<?, ?> info = (Map<?, ?>) server.service("{\"cmd\":\"userInfo\",\"uid\":\"" + uid + "\"}").get("dataObject");
        String profit = (String) info.get("profit");
        // the 我的 tab opens this screen with the figures of userInfo
        MyProfitActivity earnings = Robolectric.buildActivity(MyProfitActivity.class, new Intent()
                .putExtra("todayprofit", (String) info.get("todayprofit")).putExtra("yesterdayprofit", (String) info.get("yesterdayprofit"))
                .putExtra("allprofit", (String) info.get("allprofit")).putExtra("profit", profit)).setup().get();
        settle();
        assertEquals("60.65", text(earnings, R.id.all));
        RecyclerView orders = earnings.findViewById(R.id.mRecyclerView);
        // Before any date is picked, the order list is empty.
        assertEquals(0, orders.getAdapter().getItemCount());
        tap(earnings.findViewById(R.id.tv_date));
        // Picking a date reloads the list with two orders and the commission total, and the first
        // row's title joins a label with the order number.
        pickDate(2026, 6, 1);
        settle();
        assertEquals("2026-06-01", text(earnings, R.id.tv_date));
        assertEquals(2, orders.getAdapter().getItemCount());
        assertEquals("40.75", text(earnings, R.id.tv_zongticheng));
        assertEquals("订单编号：    DD202606150002", ((TextView) row(orders, 0).findViewById(R.id.title)).getText().toString());

        tap(earnings.findViewById(R.id.tv_tixian));
        CashWithdrawalActivity cash = follow(earnings, CashWithdrawalActivity.class);
        settle();
        assertEquals(profit, text(cash, R.id.cash_money));
        // Each tap of btn_bind, with one more field filled, shows the next check's toast. This
        // pins the check order: amount, account, real name, amount over balance, amount format.
        // The amount entered first is profit plus 1, so the balance check fires once the other
        // fields are filled.
        tapForToast(cash.findViewById(R.id.btn_bind), "请输入提现金额");
        type(cash, R.id.ed_money, new BigDecimal(profit).add(BigDecimal.ONE).toPlainString());
        tapForToast(cash.findViewById(R.id.btn_bind), "请输入支付宝账号");
        type(cash, R.id.ed_username, "13900000002");
        tapForToast(cash.findViewById(R.id.btn_bind), "请输入支付宝真实姓名");
        type(cash, R.id.ed_payname, "王达人");
        tapForToast(cash.findViewById(R.id.btn_bind), "提现金额大于余额~");
        // A lone "." gets past the empty-amount check but fails the number-format check.
        type(cash, R.id.ed_money, ".");
        tapForToast(cash.findViewById(R.id.btn_bind), "请输入正确的提现金额");
        type(cash, R.id.ed_money, "20");
        tap(cash.findViewById(R.id.btn_bind));
        // A wrong password shows the error toast and leaves the screen open, so btn_bind is tapped
        // again for the correct password.
        payWith(cash, "111111");
        waitForToast("支付密码错误");
        tap(cash.findViewById(R.id.btn_bind));
        payWith(cash, "666666");
        waitForToast("提现申请已提交，请等待审核");
        assertTrue(cash.isFinishing());
        // The expected profit is the old profit minus 20 at two decimals; a profit of 50.5 would
        // be expected as 30.50.
        assertEquals(new BigDecimal(profit).subtract(new BigDecimal("20")).setScale(2).toPlainString(), server.user("13900000002").profit);

        // The remaining balance is passed under the blannce extra. The first history row must show
        // the 20.00 request as awaiting review.
        cash = Robolectric.buildActivity(CashWithdrawalActivity.class, new Intent().putExtra("blannce", server.user("13900000002").profit)).setup().get();
        settle();
        RecyclerView history = cash.findViewById(R.id.recycle);
        assertEquals("20.00", ((TextView) row(history, 0).findViewById(R.id.money)).getText().toString());
        assertEquals("待审核", ((TextView) row(history, 0).findViewById(R.id.status)).getText().toString());
    }
}
