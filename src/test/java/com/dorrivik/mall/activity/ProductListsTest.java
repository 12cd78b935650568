/*
 * Drives three product-list screens against the test server: the new-product list, the group-buy
 * list and the panic-buy list. Each screen is built and set up, list() lets pending work run
 * before its RecyclerView is read, and title() reads one row's title text. On the new-product
 * list, tapping a row must open the detail screen with that product's id as a string extra. On the
 * panic-buy list, tapping the price tab must change which product comes first.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrivik.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductListsTest {

    /**
     * settle() runs first so the server's answer has filled the adapter before the view is looked
     * up and its items are counted.
     */
    private static RecyclerView list(Activity screen) throws Exception {
        settle();
        return screen.findViewById(R.id.mRecyclerView);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void theNewGroupBuyAndPanicBuyListsOpenTheirProducts() throws Exception {
        server();
        IndexNewProductActivity newest = Robolectric.buildActivity(IndexNewProductActivity.class).setup().get();
        RecyclerView products = list(newest);
        // The row count checked here is the server's product count for the new-product list.
        assertEquals(10, products.getAdapter().getItemCount());
        assertEquals("限量普洱饼", title(products, 0));
        tap(row(products, 0));
        assertEquals("10", follow(newest, GoodsDetailsActivity.class).getIntent().getStringExtra("productid"));

        IndexTeamActivity groups = Robolectric.buildActivity(IndexTeamActivity.class).setup().get();
        RecyclerView team = list(groups);
        assertEquals(1, team.getAdapter().getItemCount());
        assertEquals("109.00", ((TextView) row(team, 0).findViewById(R.id.price)).getText().toString());

        FenLeiListActivity panic = Robolectric.buildActivity(FenLeiListActivity.class).setup().get();
        RecyclerView qg = list(panic);
        assertEquals(2, qg.getAdapter().getItemCount());
        assertEquals("茶针", title(qg, 0));
        // the price tab sorts: dearest first on the first tap
        tap(panic.findViewById(R.id.ll_pice));
        // The re-sorted list shows up only after pending work runs, so without settle() row 0
        // would still hold the first-loaded product.
        settle();
        assertEquals("限量普洱饼", title(qg, 0));
    }
}
