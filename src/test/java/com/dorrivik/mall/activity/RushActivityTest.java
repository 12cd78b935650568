/*
 * Checks the panic-buy sessions screen: one tab per session, taken from the server, each with a
 * page listing that session's products. The ViewPager can keep several session fragments alive at
 * once. shownList() therefore picks the fragment whose user-visible hint is set, not simply the
 * first one. Tabs are switched with setCurrentItem, and tapping the evening session's only row
 * must open the detail screen with that product's id.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrivik.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RushActivityTest {

    /** The product list of the session tab in front. */
    private static RecyclerView shownList(RushActivity rush) throws Exception {
        settle();
        // Neighbouring pages can have views while offscreen, so the visible hint, not having a
        // view, decides which session is in front; if no fragment qualifies, the test fails with
        // an AssertionError.
        for (Fragment tab : rush.getSupportFragmentManager().getFragments()) {
            if (tab.getUserVisibleHint() && tab.getView() != null) return tab.getView().findViewById(R.id.mRecyclerView);
        }
        throw new AssertionError("no session in front");
    }

    @Test
    public void showsTheSessionsAndTheirProducts() throws Exception {
        server();
        RushActivity rush = Robolectric.buildActivity(RushActivity.class).setup().get();
        settle();
        TabLayout sessions = rush.findViewById(R.id.tabs);
        assertEquals(2, sessions.getTabCount());
        // The tab titles live in a custom view, so the session time is read from its tv_top text,
        // not from the tab's own text.
        assertEquals("08:00", ((TextView) sessions.getTabAt(0).getCustomView().findViewById(R.id.tv_top)).getText().toString());
        ((ViewPager) rush.findViewById(R.id.viewpager)).setCurrentItem(0);
        RecyclerView morning = shownList(rush);
        assertEquals(2, morning.getAdapter().getItemCount());
        ((ViewPager) rush.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView evening = shownList(rush);
        assertEquals(1, evening.getAdapter().getItemCount());
        // The evening session holds a single product, and its id "3" is checked on the detail
        // screen's intent.
        assertEquals("竹编茶盘", ((TextView) row(evening, 0).findViewById(R.id.tvTitle)).getText().toString());
        tap(row(evening, 0));
        assertEquals("3", follow(rush, GoodsDetailsActivity.class).getIntent().getStringExtra("productid"));
    }
}
