/*
 * Robolectric tests for the order-list screen and its two row adapters, run against the server
 * from AppHost.server() after a login. MyOrderActivity opens on the tab named by its "position"
 * extra. shownList finds the list of the tab in front, and button reaches one row's action view by
 * its goods name. Each action is checked on the screen, by the activity it opens or the confirm
 * text it shows, and on the server through server.order(...).status. rebound binds one view holder
 * to two orders in turn, so stale text or visibility left by the first order would show.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.confirm;
import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.pushUp;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.rowShowing;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.mall.R;
import com.dorrivik.mall.adapter.MyOrdergoodsDetailsAdapter;
import com.dorrivik.mall.adapter.OrderAdapter;
import com.dorrivik.mall.model.OrderDetailModel;
import com.dorrivik.mall.model.OrderListBean;
import com.google.gson.Gson;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /** The order list of the tab in front. */
    private static RecyclerView shownList(MyOrderActivity screen) throws Exception {
        settle();
        // Takes the first fragment whose user-visible hint is set and whose view exists. This
        // relies on the pager marking only its current page as visible, and it skips fragments
        // whose view is not created yet.
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (tab.getUserVisibleHint() && tab.getView() != null) return tab.getView().findViewById(R.id.mRecyclerView);
        }
        // Fails the test outright instead of returning null, so later row lookups never run on a
        // missing list.
        throw new AssertionError("no tab in front");
    }

    private static View button(RecyclerView list, String goods, int id) {
        // rowShowing gives the position of the row whose R.id.name text is goods, and the lookup
        // then goes into that row for the given child id.
        return row(list, rowShowing(list, R.id.name, goods)).findViewById(id);
    }

    @Test
    public void theAllTabLoadsEveryPage() throws Exception {
        MallServer server = server();
        String uid = logIn("13800000001", "123456");
        // Asks the server for every order of type 0 and status 0 in one page of 1000, to get the
        // total the screen must finally reach.
        int all = ((java.util.List<?>) server.service("{\"cmd\":\"myOrder\",\"uid\":\"" + uid
                + "\",\"type\":\"0\",\"status\":\"0\",\"nowPage\":\"1\",\"pageCount\":\"1000\"}").get("dataList")).size();
        // More than 10 orders are needed, or the first page of 10 checked below could already hold
        // them all and paging would go untested.
        assertTrue(all > 10);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("position", "0")).setup().get();
        settle();
        RecyclerView list = shownList(orders);
        // The first load shows exactly 10 rows, one page.
        assertEquals(10, list.getAdapter().getItemCount());
        // Two upward pushes must be enough to bring the count up to the server's full total.
        pushUp(list);
        pushUp(list);
        assertEquals(all, list.getAdapter().getItemCount());
    }

    /** A row holder bound to one order and then to another, as a list reuses it while scrolling. */
    private static View rebound(BaseQuickAdapter adapter) {
        // A parent RecyclerView with a layout manager is supplied so onCreateViewHolder can
        // inflate the row against a real list.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        BaseViewHolder holder = (BaseViewHolder) adapter.onCreateViewHolder(parent, 0);
        // Binds position 0 and then position 1 into the same holder. Whatever the view shows
        // afterwards must come from the second item alone.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        return holder.itemView;
    }

    @Test
    public void recycledRowsShowTheirOwnActions() throws Exception {
        // Template for one order item. The %s fills status_all, which drives the after-sale view
        // in the detail adapter.
        String item = "{\"itemId\":\"1\",\"productName\":\"茶巾\",\"status\":\"0\",\"status_all\":\"%s\"}";
        // The first order has status 2 and the second has status 0. The holder ends on the
        // status-0 order, so tvAction2 must carry the pay label and not what status 2 left behind.
        OrderListBean orders = new Gson().fromJson("{\"dataList\":[{\"status\":\"2\",\"orderItem\":[" + String.format(item, "")
                + "]},{\"status\":\"0\",\"orderItem\":[" + String.format(item, "") + "]}]}", OrderListBean.class);
        assertEquals("去支付", text(rebound(new OrderAdapter(orders.getDataList())), R.id.tvAction2));
        // In each round the first item has status_all 9 and the second has 5 or 7. With 5,
        // tv_shouhou stays visible with the after-sale label. With 7, it is gone and holds the
        // refund-details label.
        for (String status : new String[]{"5", "7"}) {
            OrderDetailModel.OrderDetailBean detail = new Gson().fromJson("{\"orderItem\":[" + String.format(item, "9") + ","
                    + String.format(item, status) + "]}", OrderDetailModel.OrderDetailBean.class);
            TextView afterSale = rebound(new MyOrdergoodsDetailsAdapter(detail.getOrderItem())).findViewById(R.id.tv_shouhou);
            assertEquals("5".equals(status) ? View.VISIBLE : View.GONE, afterSale.getVisibility());
            assertEquals("5".equals(status) ? "申请售后" : "退款详情", afterSale.getText().toString());
        }
    }

    @Test
    public void eachTabListsItsOrdersAndItsButtonsAct() throws Exception {
        MallServer server = server();
        logIn("13800000001", "123456");
        // Position "1" opens the screen on the unpaid tab.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("position", "1")).setup().get();
        RecyclerView unpaid = shownList(orders);
        // On an unpaid row, tvAction2 leads to payment and tvAction1 cancels after the
        // confirmation dialog.
        tap(button(unpaid, "青花盖碗", R.id.tvAction2));
        follow(orders, PaymentMethodActivity.class);
        tap(button(unpaid, "青花盖碗", R.id.tvAction1));
        confirm(orders, "订单一经取消，无法再次找回");
        settle();
        // Cancelling stores status 8 on the server, and the loop checks every remaining row to
        // prove the cancelled order left the list.
        assertEquals("8", server.order("DD202606120006").status);
        for (int i = 0; i < unpaid.getAdapter().getItemCount(); i++) {
            assertTrue(!"青花盖碗".contentEquals(((android.widget.TextView) row(unpaid, i).findViewById(R.id.name)).getText()));
        }

        ((ViewPager) orders.findViewById(R.id.order_pager)).setCurrentItem(3);
        // Pager page 3 lists the shipped order. tvAction6 opens tracking with the number passed as
        // emsno, and tvAction3 confirms receipt, which stores status 6.
        RecyclerView shipped = shownList(orders);
        tap(button(shipped, "玻璃公道杯", R.id.tvAction6));
        assertEquals("YT9876543210", follow(orders, LookExpressActivity.class).getIntent().getStringExtra("emsno"));
        tap(button(shipped, "玻璃公道杯", R.id.tvAction3));
        confirm(orders, "确定收货？");
        settle();
        assertEquals("6", server.order("DD202606080007").status);

        ((ViewPager) orders.findViewById(R.id.order_pager)).setCurrentItem(4);
        // Page 4 lists the order whose receipt was just confirmed, so this part depends on the
        // step above.
        RecyclerView received = shownList(orders);
        // tvAction8 opens the appraise screen and allSize opens the detail screen, and both carry
        // the order id as orderid.
        tap(button(received, "玻璃公道杯", R.id.tvAction8));
        assertEquals("DD202606080007", follow(orders, AppraiseActivity.class).getIntent().getStringExtra("orderid"));
        tap(button(received, "玻璃公道杯", R.id.allSize));
        assertEquals("DD202606080007", follow(orders, OrderDetailsActivity.class).getIntent().getStringExtra("orderid"));

        // After rightText is tapped, tab 1 lists a single order whose tv2 shows the group-forming
        // status.
        tap(orders.findViewById(R.id.rightText));
        ((ViewPager) orders.findViewById(R.id.order_pager)).setCurrentItem(1);
        RecyclerView forming = shownList(orders);
        assertEquals(1, forming.getAdapter().getItemCount());
        assertEquals("拼团中", ((android.widget.TextView) row(forming, 0).findViewById(R.id.tv2)).getText().toString());
    }
}
