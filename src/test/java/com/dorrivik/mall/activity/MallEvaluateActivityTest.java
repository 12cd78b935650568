/*
 * Checks MallEvaluateActivity in two modes: with a productid extra it lists that product's reviews
 * and shows the product's rating, and without one it lists reviews for the whole mall with a
 * percentage summary.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dorrivik.mall.R;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallEvaluateActivityTest {

    @Test
    public void listsTheReviewsOfAProductOrOfTheMall() throws Exception {
        MallServer server = server();
        MallEvaluateActivity product = Robolectric.buildActivity(MallEvaluateActivity.class, new Intent().putExtra("productid", "3")).setup().get();
        settle();
        RecyclerView reviews = product.findViewById(R.id.mRecyclerView);
        // The row count is compared with the server's own comment list for product 3, so adding
        // seeded reviews needs no change here.
        assertEquals(server.comments("3").size(), reviews.getAdapter().getItemCount());
        // Product 3's reviews average a rating of 3, and the 0.01 delta covers float rounding.
        assertEquals(3f, ((RatingBar) product.findViewById(R.id.rbBbms)).getRating(), 0.01);

        // Leaving out the productid extra switches the screen to the mall-wide list.
        MallEvaluateActivity mall = Robolectric.buildActivity(MallEvaluateActivity.class).setup().get();
        settle();
        RecyclerView all = mall.findViewById(R.id.mRecyclerView);
        assertTrue(all.getAdapter().getItemCount() >= 3);
        assertTrue(((TextView) mall.findViewById(R.id.number)).getText().toString().endsWith("%"));
    }
}
