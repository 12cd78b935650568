package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.rowShowing;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.dorrivik.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void listsTheOrderEventsAndOpensTheirOrder() throws Exception {
        server();
        logIn("13800000001", "123456");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        settle();
        RecyclerView list = messages.findViewById(R.id.mRecyclerView);
        int cancelled = rowShowing(list, R.id.tv_context, "您购买的茶巾已下单，订单号DD202606140016");
        tap(row(list, cancelled));
        OrderDetailsActivity detail = follow(messages, OrderDetailsActivity.class);
        assertEquals("DD202606140016", detail.getIntent().getStringExtra("orderid"));
    }
}
