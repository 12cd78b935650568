/*
 * Logs in and checks that MessageActivity pages through the user's order messages ten at a time,
 * with each push-up adding the next page. Once every page is loaded, the adapter's count must
 * equal the total the server returns in one large messageList query. Tapping a message opens
 * OrderDetailsActivity with the order id taken from that message.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.pushUp;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.rowShowing;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        String uid = logIn("13800000001", "123456");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        settle();
        RecyclerView list = messages.findViewById(R.id.mRecyclerView);
        // pushed up until the footer says there is no more, every page shows, the last one too
        int all = ((java.util.List<?>) server().service("{\"cmd\":\"messageList\",\"uid\":\"" + uid
                + "\",\"nowPage\":\"1\",\"pageCount\":\"1000\"}").get("dataList")).size();
        // More than 20 messages means at least three pages, so the test pushes past the first page
        // more than once.
        assertTrue(all > 20);
        assertEquals(10, list.getAdapter().getItemCount());
        // Worked example: with 23 messages there are (23+9)/10 = 3 pages. The loop runs for pages
        // 2 to 4, so three push-ups load pages 2 and 3, and the extra push reaches the end.
        for (int page = 2; page <= (all + 9) / 10 + 1; page++) {
            pushUp(list);
        }
        assertEquals(all, list.getAdapter().getItemCount());
        // The row is found by its text because its position depends on how the messages are
        // ordered.
        int cancelled = rowShowing(list, R.id.tv_context, "您购买的茶巾已下单，订单号DD202606140016");
        tap(row(list, cancelled));
        OrderDetailsActivity detail = follow(messages, OrderDetailsActivity.class);
        assertEquals("DD202606140016", detail.getIntent().getStringExtra("orderid"));
    }
}
