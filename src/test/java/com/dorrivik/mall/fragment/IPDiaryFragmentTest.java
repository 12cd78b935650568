/*
 * Tests the diary tab for a logged-in user. The user finds a post by its text, collects it, and
 * the collect is checked both in the server's collector list and in the row's count. The user then
 * shares the post and opens its detail page, whose comments are loaded from the server.
 */
package com.dorrivik.mall.fragment;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.mainTab;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.rowShowing;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.activity.ContentDetailsActivity;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IPDiaryFragmentTest {

    @Test
    public void listsThePostsCollectsAndSharesOneAndOpensItsDetail() throws Exception {
        MallServer server = server();
        String uid = logIn("13900000004", "123456");
        MainActivity main = mainTab(R.id.main_tab_2);
        RecyclerView posts = main.findViewById(R.id.mRecyclerView);
        // The post is found by its text, so the test does not depend on where it sits in the feed.
        int tray = rowShowing(posts, R.id.tv_context, "周末用新茶盘泡了一壶红茶，茶汤红亮。");
        View post = row(posts, tray);
        assertEquals("分销达人", ((TextView) post.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("2", ((TextView) post.findViewById(R.id.tv_pinglun)).getText().toString());
        // The count before collecting is read from the server, so the expected label is that
        // number plus one; for example 3 collectors become "4", whatever earlier runs left behind.
        int collected = server.diaryCollectors("D1").size();
        tap(post.findViewById(R.id.collect));
        settle();
        assertTrue(server.diaryCollectors("D1").contains(uid));
        // The row is looked up again instead of reusing post, because the adapter may bind a new
        // view for that position after the change.
        assertEquals(String.valueOf(collected + 1), ((TextView) row(posts, tray).findViewById(R.id.collect_number)).getText().toString());
        tapForToast(row(posts, tray).findViewById(R.id.share), "分享成功");

        // The ll_ip part of the row is what opens the post's detail screen.
        tap(row(posts, tray).findViewById(R.id.ll_ip));
        ContentDetailsActivity detail = follow(main, ContentDetailsActivity.class);
        settle();
        RecyclerView comments = detail.findViewById(R.id.rv_comments);
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("看着就很香", ((TextView) row(comments, 0).findViewById(R.id.tv_context)).getText().toString());
    }
}
