/*
 * Walks through the cart tab. Logged out, it shows a login prompt. A newly registered user sees
 * the empty placeholder, whose button goes back to the home tab. Two lines are then added through
 * the server, and ticking, select-all and the plus button drive the total. Deleting a ticked line
 * goes through a confirmation, and checkout passes the total and cart ids on. Paying empties the
 * server cart.
 */
package com.dorrivik.mall.fragment;

import static com.dorrivik.mall.AppHost.confirm;
import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.mainTab;
import static com.dorrivik.mall.AppHost.register;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.activity.LoginActivity;
import com.dorrivik.mall.activity.OrderOkActivity;
import com.dorrivik.mall.activity.PaymentMethodActivity;
import com.dorrivik.mall.utils.SPUserUtils;

import java.util.ArrayList;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {

    @Test
    public void totalsTicksQuantitiesDeletesAndChecksOut() throws Exception {
        MallServer server = server();
        SPUserUtils config = SPUserUtils.sharedInstance();
        // Clearing the stored uid and saving it makes the cart tab open in its logged-out state.
        config.setUid("");
        config.savePreferences();
        MainActivity main = mainTab(R.id.main_tab_3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_weidenglu).getVisibility());
        tap(main.findViewById(R.id.tv_anniu));
        follow(main, LoginActivity.class);

        // A newly registered account starts with an empty cart, which is what brings up the
        // placeholder.
        register("13200000002", "cart22", "购物者");
        String uid = logIn("13200000002", "cart22");
        main = mainTab(R.id.main_tab_3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_zhanwei).getVisibility());
        tap(main.findViewById(R.id.rv_guangguang));
        assertEquals(0, main.mContentVp.getCurrentItem());

        // Cart lines are added directly through the server's command interface, and the main
        // screen is built again afterward so the cart loads them.
        server.service("{\"cmd\":\"addCart\",\"uid\":\"" + uid + "\",\"productId\":\"3\",\"skuId\":\"301\",\"count\":\"1\"}");
        server.service("{\"cmd\":\"addCart\",\"uid\":\"" + uid + "\",\"productId\":\"5\",\"skuId\":\"501\",\"count\":\"2\"}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        tap(main.findViewById(R.id.main_tab_3));
        settle();
        RecyclerView lines = main.findViewById(R.id.rec_shopping_cart);
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals("¥99.00", text(row(lines, 0), R.id.tv_price));
        tap(row(lines, 0).findViewById(R.id.iv_check));
        assertEquals("¥99.00", text(main.getWindow().getDecorView(), R.id.money));
        tap(main.findViewById(R.id.ivSelectAll));
        assertEquals("¥217.00", text(main.getWindow().getDecorView(), R.id.money));
        tap(row(lines, 0).findViewById(R.id.tv_plus));
        settle();
        assertEquals("2", text(row(lines, 0), R.id.tv_count));
        assertEquals("¥316.00", text(main.getWindow().getDecorView(), R.id.money));

        tap(main.findViewById(R.id.ivSelectAll));
        tap(row(lines, 1).findViewById(R.id.iv_check));
        tap(main.findViewById(R.id.deleteCart));
        // null means the confirmation's message is not checked.
        confirm(main, null);
        settle();
        assertEquals(1, server.cart(uid).size());
        assertEquals(1, lines.getAdapter().getItemCount());

        // The address is added through the server so the user has one before checkout.
        server.service("{\"cmd\":\"addAddress\",\"uid\":\"" + uid + "\",\"name\":\"购物者\",\"phone\":\"13200000002\",\"address\":\"北京市东城区\",\"detail\":\"东四2号\"}");
        tap(main.findViewById(R.id.car_all));
        tap(main.findViewById(R.id.btn_submit));
        OrderOkActivity ok = follow(main, OrderOkActivity.class);
        Intent checkout = ok.getIntent();
        assertEquals("1", checkout.getStringExtra("type"));
        assertEquals("198.00", checkout.getStringExtra("zong"));
        // idlist carries the cart ids of the lines being bought; here it holds the single
        // remaining line.
        assertEquals(server.cart(uid).get(0).cartId, ((ArrayList<?>) checkout.getSerializableExtra("idlist")).get(0));
        settle();
        tap(ok.findViewById(R.id.tv_payment));
        // The order created by paying is fetched by the id passed to the payment screen; it holds
        // the quantity 2, and the cart is then empty.
        MallServer.Order order = server.order(follow(ok, PaymentMethodActivity.class).getIntent().getStringExtra("orderId"));
        assertEquals(2, order.orderItem.get(0).productCount);
        assertEquals(0, server.cart(uid).size());
    }
}
