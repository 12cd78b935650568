/*
 * Robolectric test of the order detail screen for two orders, each opened with orderid and status
 * extras. For the unpaid order it checks the status text, amounts and receiver, the pay link, and
 * cancelling through a SafeExitDialog. For the shipped order it checks the shipping rows, the
 * tracking link and confirming receipt. Each action is verified on the server's stored status.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.confirm;
import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.text;
import static com.dorrivik.mall.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorrivik.mall.R;
import com.dorrivik.mall.dialog.SafeExitDialog;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActivityTest {

    private static OrderDetailsActivity open(String orderid, String status) throws Exception {
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent()
                .putExtra("orderid", orderid).putExtra("status", status)).setup().get();
        // Settles before returning, so the loaded order is on screen before the caller reads any
        // text.
        settle();
        return detail;
    }

    @Test
    public void showsTheOrderAndTheActionsOfItsStatus() throws Exception {
        MallServer server = server();
        logIn("13800000001", "123456");
        OrderDetailsActivity unpaid = open("DD202606140016", "0");
        assertEquals("等待买家付款", text(unpaid, R.id.good_state));
        assertEquals("未支付", text(unpaid, R.id.tv_payType));
        assertEquals("¥36.00", text(unpaid, R.id.orderMoney));
        assertEquals("张三", text(unpaid, R.id.userName));
        tap(unpaid.findViewById(R.id.ll_qufukuan));
        assertEquals("DD202606140016", follow(unpaid, PaymentMethodActivity.class).getIntent().getStringExtra("orderId"));
        // For an unpaid order, rightText is the cancel action, and tapping it must add exactly one
        // SafeExitDialog.
        assertEquals("取消订单", text(unpaid, R.id.rightText));
        tap(unpaid.findViewById(R.id.rightText));
        assertEquals(1, unpaid.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SafeExitDialog).count());
        confirm(unpaid, "订单一经取消，无法再次找回");
        waitForToast("订单已取消");
        // After cancelling, the screen finishes and the server holds status 8.
        assertTrue(unpaid.isFinishing());
        assertEquals("8", server.order("DD202606140016").status);

        OrderDetailsActivity shipped = open("DD202606090012", "5");
        assertEquals("您的订单已发货，请您耐心等待", text(shipped, R.id.good_state));
        // Status 5 shows both the tracking row and the ship-time row.
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.ll_chakan).getVisibility());
        assertEquals(View.VISIBLE, shipped.findViewById(R.id.ll_fahuotime).getVisibility());
        tap(shipped.findViewById(R.id.chakanwuliu));
        follow(shipped, LookExpressActivity.class);
        // The tracking tap starts only LookExpressActivity, with nothing queued after it.
        assertNull(shadowOf(shipped).getNextStartedActivity());
        tap(shipped.findViewById(R.id.querenshouhuo));
        // Confirming receipt goes through the same dialog kind. Afterwards the server holds status
        // 6, and unlike cancelling, the test does not expect the screen to finish.
        assertEquals(1, shipped.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SafeExitDialog).count());
        confirm(shipped, "确定收货？");
        waitForToast("确认收货成功");
        assertEquals("6", server.order("DD202606090012").status);
    }
}
