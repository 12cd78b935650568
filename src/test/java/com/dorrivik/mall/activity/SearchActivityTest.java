/*
 * Covers the search screen and its results screen: the hot-word row, a blank query, a keyword
 * search and its result list, and the sales sort applied to the next search. It also covers the
 * results screen opened with no keyword, and the search history after a restart and after it is
 * cleared. One SearchActivity is kept for the whole test through its controller, so its lifecycle
 * can be stepped later to make it show the stored history.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.confirm;
import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.runClock;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.toast;
import static com.dorrivik.mall.AppHost.type;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.mall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchesKeepsAndClearsTheHistoryAndOffersTheHotWords() throws Exception {
        server();
        // The controller is kept, not only the activity, because near the end the same screen is
        // paused, stopped and restarted.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        settle();
        ViewGroup hot = search.findViewById(R.id.hotSearch);
        assertEquals(4, hot.getChildCount());
        // Input made only of spaces counts as empty and gets the same toast as no input.
        type(search, R.id.tvSearch, "  ");
        tapForToast(search.findViewById(R.id.toolbar_right_tv), "请输入要查询的内容");

        type(search, R.id.tvSearch, "茶盘");
        tap(search.findViewById(R.id.toolbar_right_tv));
        SearchProductActivity results = follow(search, SearchProductActivity.class);
        settle();
        RecyclerView found = results.findViewById(R.id.rec_new_product);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("竹编茶盘", ((TextView) row(found, 0).findViewById(R.id.tvTitle)).getText().toString());
        // the sales tab sorts the next search: fewest sold first on the first tap
        tap(results.findViewById(R.id.ll_sales));
        // The search is run again on the results screen itself, and the same found list is read
        // afterward, so the sales order chosen on the tab applies to this broader keyword.
        type(results, R.id.tvSearch, "茶");
        tap(results.findViewById(R.id.toolbar_right_tv));
        settle();
        assertEquals("茶巾", ((TextView) row(found, 0).findViewById(R.id.tvTitle)).getText().toString());
        // opened with no keyword, it says so and its refresh ends
        SearchProductActivity empty = Robolectric.buildActivity(SearchProductActivity.class).setup().get();
        // runClock(600) moves the clock forward so the new screen's timed work runs before its
        // toast and refresh state are read; the state None shows the pull refresh has stopped.
        runClock(600);
        assertEquals("请输入要搜索的内容", toast());
        assertEquals(RefreshState.None, ((SmartRefreshLayout) empty.findViewById(R.id.smartLayout)).getState());

        assertEquals("红茶", ((TextView) hot.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        // Tapping a hot word searches for it directly, passing the word under the extra key as it
        // is spelled here.
        tap(hot.getChildAt(0));
        assertEquals("红茶", follow(search, SearchProductActivity.class).getIntent().getStringExtra("serarchContext"));
        // Stopping and restarting the screen makes it rebuild its history row: two entries, with
        // the hot word tapped last at the front.
        controller.pause().stop().restart().start().resume();
        ViewGroup history = search.findViewById(R.id.fl);
        assertEquals(2, history.getChildCount());
        assertEquals("红茶", ((TextView) history.getChildAt(0).findViewById(R.id.tv)).getText().toString());

        tap(search.findViewById(R.id.delete));
        // The history is cleared only once this confirmation dialog is accepted.
        confirm(search, "是否清空历史搜索？");
        assertEquals(0, history.getChildCount());
    }
}
