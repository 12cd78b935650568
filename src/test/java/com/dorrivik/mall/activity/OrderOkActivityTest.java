/*
 * Robolectric test of the order confirmation screen, opened with the extras a product page sends
 * for 4 units of one product. A user without an address is stopped by a toast. A user with
 * addresses sees the default receiver and the line total, then applies a coupon and changes the
 * address. Placing the order must hand PaymentMethodActivity the same money the screen shows,
 * which must also be the price the server stored.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.back;
import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.register;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.rowShowing;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorrivik.mall.R;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderOkActivityTest {

    /** The confirmation as the product page opens it for 4 of the small tea tray. */
    private static OrderOkActivity open() throws Exception {
        // Count 4 at 99.00 each gives the ¥396.00 that tv3 must show.
        OrderOkActivity ok = Robolectric.buildActivity(OrderOkActivity.class, new Intent().putExtra("type", "0")
                .putExtra("productid", "3").putExtra("skuId", "301").putExtra("count", "4").putExtra("name", "竹编茶盘")
                .putExtra("practical", "99.00").putExtra("spec", "小号 原色").putExtra("zhiejipintuan", "0")).setup().get();
        settle();
        return ok;
    }

    @Test
    public void placesTheOrderAtTheServersPrice() throws Exception {
        MallServer server = server();
        // A freshly registered user has no address, so tapping pay only shows the choose-address
        // toast.
        register("13200000001", "pass32", "无址");
        logIn("13200000001", "pass32");
        tapForToast(open().findViewById(R.id.tv_payment), "请选择收货地址");

        String uid = logIn("13800000001", "123456");
        OrderOkActivity ok = open();
        assertEquals("张三", text(ok, R.id.tv_name));
        assertEquals("¥396.00", text(ok, R.id.tv3));
        // The total before the coupon is kept to compute the expected total after it.
        String before = text(ok, R.id.tv_total);

        tap(ok.findViewById(R.id.ll_youhuiquan));
        MyCouponActivity coupons = follow(ok, MyCouponActivity.class);
        settle();
        RecyclerView mine = coupons.findViewById(R.id.mRecyclerView);
        tap(row(mine, rowShowing(mine, R.id.tv_type, "满299减30元代金券")));
        // Choosing the coupon sets result code 333 on the coupon screen before back() returns to
        // ok.
        assertEquals(333, org.robolectric.Shadows.shadowOf(coupons).getResultCode());
        back(coupons, ok);
        settle();
        assertEquals("-￥30.00", text(ok, R.id.tv_youhuiquan));
        // The total must drop by exactly 30, compared at two decimals; 396.00 would become 366.00.
        assertEquals(new java.math.BigDecimal(before).subtract(new java.math.BigDecimal("30")).setScale(2).toPlainString(), text(ok, R.id.tv_total));

        tap(ok.findViewById(R.id.ll_intent_site));
        AddressActivity addresses = follow(ok, AddressActivity.class);
        settle();
        RecyclerView list = addresses.findViewById(R.id.mRecyclerView);
        // Choosing another address on AddressActivity replaces the receiver name on ok.
        tap(row(list, rowShowing(list, R.id.tv_name, "李四")));
        back(addresses, ok);
        settle();
        assertEquals("李四", text(ok, R.id.tv_name));

        tap(ok.findViewById(R.id.tv_payment));
        Intent pay = follow(ok, PaymentMethodActivity.class).getIntent();
        // The order is looked up by the id the payment screen received. Its price, owner, receiver
        // and item count must match what the screen showed.
        MallServer.Order order = server.order(pay.getStringExtra("orderId"));
        assertEquals(text(ok, R.id.tv_total), pay.getStringExtra("money"));
        assertEquals(order.orderPrice, pay.getStringExtra("money"));
        assertEquals(uid, order.uid);
        assertEquals("李四", order.receiverName);
        assertEquals(4, order.orderItem.get(0).productCount);
    }
}
