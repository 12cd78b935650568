/*
 * Seeds three favourites through the server's collectProduct command, then checks that
 * CollectActivity lists them, opens a product on a row tap and deletes in two ways. One way is a
 * row's own delete button; the other is ticking rows and pressing the batch submit button. Both
 * ways pass through the same confirmation dialog before the server and the list change. The test
 * ends when the list is empty and the placeholder shows.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.register;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.mall.R;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    /**
     * The single-row and batch delete paths both end in this dialog. It checks the prompt text and
     * presses the right-hand button, so it must be called only after a delete tap has opened the
     * dialog.
     */
    private static void confirmDelete() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除？", ((TextView) dialog.findViewById(R.id.dialog_action_content)).getText().toString());
        tap(dialog.findViewById(R.id.dialog_action_right));
    }

    @Test
    public void listsDeletesOneOrManyAndOpensTheProduct() throws Exception {
        MallServer server = server();
        register("13200000003", "fav333", "收藏家");
        String uid = logIn("13200000003", "fav333");
        for (String product : new String[]{"1", "3", "5"}) {
            server.service("{\"cmd\":\"collectProduct\",\"uid\":\"" + uid + "\",\"productId\":\"" + product + "\"}");
        }
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        settle();
        RecyclerView list = collect.findViewById(R.id.recycle);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("锡制茶叶罐", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        // Row 0 holds product 5, the last one collected, and tapping it passes that id on as the
        // productid extra.
        tap(row(list, 0));
        assertEquals("5", follow(collect, GoodsDetailsActivity.class).getIntent().getStringExtra("productid"));

        // After this delete the server no longer has 5 collected and two rows remain, so the ticks
        // below land on the other two products.
        tap(row(list, 0).findViewById(R.id.tv_delete));
        confirmDelete();
        settle();
        assertFalse(server.collected(uid, "5"));
        assertEquals(2, list.getAdapter().getItemCount());

        // Ticking both remaining rows and submitting deletes them in one batch, which empties the
        // list and shows llZhanwei.
        tap(row(list, 0).findViewById(R.id.iv_check));
        tap(row(list, 1).findViewById(R.id.iv_check));
        tap(collect.findViewById(R.id.btn_submit));
        confirmDelete();
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, collect.findViewById(R.id.llZhanwei).getVisibility());
    }
}
