/*
 * Tests the home tab. It checks the counts and first items of the category, seckill, group-buy,
 * new and panic-buy lists, and that each more link, search and evaluate entry opens its screen.
 * Banner pages 1 and 2 must open a video and a web page. Tapping a home category must switch the
 * main pager to the category tab with that category selected. tapBanner() taps whichever banner
 * page is really in view.
 */
package com.dorrivik.mall.fragment;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.activity.FenLeiListActivity;
import com.dorrivik.mall.activity.GoodsDetailsActivity;
import com.dorrivik.mall.activity.IndexNewProductActivity;
import com.dorrivik.mall.activity.IndexTeamActivity;
import com.dorrivik.mall.activity.MallEvaluateActivity;
import com.dorrivik.mall.activity.RushActivity;
import com.dorrivik.mall.activity.SearchActivity;
import com.dorrivik.mall.activity.VideoPlayActivity;
import com.dorrivik.mall.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    /** Taps the banner page at a position, as a finger on the picture in view. */
    private static void tapBanner(MainActivity main, int position) {
        // The banner's ViewPager is the first child of the view with id viewpager, and it is
        // reached through that parent.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.viewpager)).getChildAt(0);
        // Jumping without a smooth scroll puts the page in place at once, so its position can be
        // checked right away.
        pages.setCurrentItem(position, false);
        settleQuietly();
        // ViewPager keeps neighbouring pages alive and its children are not in page order, so the
        // page in view is the one whose left edge equals the pager's scroll offset. For example,
        // at a width of 480 the page laid at left 480 is tapped for position 1.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getLeft() == pages.getScrollX()) {
                tap(page);
                return;
            }
        }
        throw new AssertionError("no banner page in view");
    }

    private static void settleQuietly() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheHomePageAndEachEntryOpensItsScreen() throws Exception {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        RecyclerView categories = main.findViewById(R.id.recyclerview);
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("茶具", text(row(categories, 1), R.id.name));
        RecyclerView seckill = main.findViewById(R.id.recy_goodes_rush_demo);
        assertEquals(2, seckill.getAdapter().getItemCount());
        RecyclerView groups = main.findViewById(R.id.recyclerView3);
        assertEquals("手工陶瓷茶具", text(row(groups, 0), R.id.tvTitle));
        RecyclerView newest = main.findViewById(R.id.recyclerView4);
        assertEquals("限量普洱饼", text(row(newest, 0), R.id.tvTitle));
        RecyclerView panic = main.findViewById(R.id.recyclerView5);
        assertEquals(2, panic.getAdapter().getItemCount());

        // The first group-buy row is product "2".
        tap(row(groups, 0));
        assertEquals("2", follow(main, GoodsDetailsActivity.class).getIntent().getStringExtra("productid"));
        tap(main.findViewById(R.id.more));
        follow(main, RushActivity.class);
        tap(main.findViewById(R.id.more2));
        follow(main, IndexTeamActivity.class);
        tap(main.findViewById(R.id.more3));
        follow(main, IndexNewProductActivity.class);
        tap(main.findViewById(R.id.more4));
        follow(main, FenLeiListActivity.class);
        tap(main.findViewById(R.id.search));
        follow(main, SearchActivity.class);
        tap(main.findViewById(R.id.evaluate));
        follow(main, MallEvaluateActivity.class);

        // Banner page 1 opens the video screen and page 2 opens the web screen, each with the
        // address from the server's banner data.
        tapBanner(main, 1);
        VideoPlayActivity video = follow(main, VideoPlayActivity.class);
        assertEquals("http://127.0.0.1/media/tea-ceremony.mp4", video.getIntent().getStringExtra("video"));
        tapBanner(main, 2);
        assertEquals("http://127.0.0.1/activity/summer.html", follow(main, WebActivity.class).getIntent().getStringExtra("url"));

        // Tapping a home category moves the main pager to tab 1 and selects that category, so the
        // right list shows its first child.
        tap(row(categories, 1));
        settle();
        assertEquals(1, main.mContentVp.getCurrentItem());
        RecyclerView children = main.findViewById(R.id.recy_right);
        assertEquals("茶壶茶杯", text(row(children, 0), R.id.tv_goods_share_name));
    }
}
