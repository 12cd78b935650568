/*
 * Claims a coupon from CouponActivity and checks that MyCouponActivity then lists exactly that
 * coupon as unused. A second tap on the same row must be refused, so each coupon can be claimed
 * only once per user. It then logs in as another account and checks that MyPointsActivity shows
 * the same points total the server's integralList returns, plus a history row for shopping points.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.rowShowing;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tapForToast;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrivik.mall.R;

import java.util.Map;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Test
    public void claimsACouponAndListsThePoints() throws Exception {
        MallServer server = server();
        String uid = logIn("13900000003", "123456");
        CouponActivity centre = Robolectric.buildActivity(CouponActivity.class).setup().get();
        settle();
        RecyclerView offered = centre.findViewById(R.id.mRecyclerView);
        // The row is found by its text rather than a fixed index, so the order of the offered
        // coupons does not matter.
        int ten = rowShowing(offered, R.id.tv_type, "满99减10元代金券");
        tapForToast(row(offered, ten), "领取成功");
        tapForToast(row(offered, ten), "您已领取过该优惠券");

        MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        settle();
        RecyclerView claimed = mine.findViewById(R.id.mRecyclerView);
        assertEquals(1, claimed.getAdapter().getItemCount());
        assertEquals("待使用", ((TextView) row(claimed, 0).findViewById(R.id.tv_state)).getText().toString());

        // This account is the one with uid "1", which is why the integralList query below uses
        // that uid.
        logIn("13800000001", "123456");
        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        settle();
        Map<String, Object> held = server.service("{\"cmd\":\"integralList\",\"uid\":\"1\",\"nowPage\":\"1\",\"pageCount\":\"100\"}");
        // The screen must show the server's integral value exactly as returned, not reformatted.
        assertEquals(held.get("integral"), ((TextView) points.findViewById(R.id.tv_integral)).getText().toString());
        RecyclerView history = points.findViewById(R.id.mRecyclerView);
        rowShowing(history, R.id.title, "购物赠送");
        assertEquals(uid.isEmpty(), false);
    }
}
