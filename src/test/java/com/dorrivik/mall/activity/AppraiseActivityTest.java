/*
 * Tests for reviewing an order that has two items. Each row of the list gets its own ratings, text
 * and photos. Photos go through the image selector, whose result is fed back by hand. After submit
 * the test reads the newest comment stored under each goods id and checks the scores, text and
 * uploaded image URLs, along with the order's new status.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.picture;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapText;
import static com.dorrivik.mall.AppHost.waitFor;
import static com.dorrivik.mall.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.dorrivik.mall.R;

import java.util.ArrayList;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppraiseActivityTest {

    @Test
    public void storesAReviewPerItemWithItsPhotos() throws Exception {
        MallServer server = server();
        logIn("13800000001", "123456");
        AppraiseActivity appraise = Robolectric.buildActivity(AppraiseActivity.class, new Intent().putExtra("orderid", "DD202606010008")).setup().get();
        settle();
        RecyclerView items = appraise.findViewById(R.id.recycle);
        assertEquals(2, items.getAdapter().getItemCount());
        // Row 0 is the item whose review ends up under goods id "1"; row 1's ends up under "5".
        View tea = row(items, 0);
        ((RatingBar) tea.findViewById(R.id.rb_score)).setRating(4);
        ((RatingBar) tea.findViewById(R.id.rb_wuliu)).setRating(3);
        ((EditText) tea.findViewById(R.id.et_content)).setText("茶香浓郁");

        // The photo picker is only started once these permissions are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GridView photos = tea.findViewById(R.id.gv_images);
        // Before any photo is added, cell 0 of the grid is the add cell.
        tapText(photos.getAdapter().getView(0, null, photos), "+ 添加图片");
        Intent selector = shadowOf(appraise).getNextStartedActivityForResult().intent;
        ArrayList<String> chosen = new ArrayList<>();
        // One picture is chosen for row 0, so its review should end up with a single image URL.
        chosen.add(picture(appraise, "review.png").getPath());
        shadowOf(appraise).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        settle();
        // a picker closed without a choice uploads nothing again
        photos = row(items, 0).findViewById(R.id.gv_images);
        // With one photo present, the add cell is now at index 1.
        tapText(photos.getAdapter().getView(1, null, photos), "+ 添加图片");
        // RESULT_CANCELED with no data must leave row 0 with only its first photo.
        shadowOf(appraise).receiveResult(shadowOf(appraise).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle();
        // the other item's photos are its own; one deleted there is not sent
        photos = row(items, 1).findViewById(R.id.gv_images);
        tapText(photos.getAdapter().getView(0, null, photos), "+ 添加图片");
        chosen = new ArrayList<>();
        chosen.add(picture(appraise, "cup.png").getPath());
        chosen.add(picture(appraise, "box.png").getPath());
        // Two pictures are added to row 1; deleting cell 0 below leaves one, so that review also
        // has no comma in its images.
        shadowOf(appraise).receiveResult(shadowOf(appraise).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        settle();
        photos = row(items, 1).findViewById(R.id.gv_images);
        tapText(photos.getAdapter().getView(0, null, photos), "删除");

        // Submitting sends both reviews, then moves on to MyOrderActivity with position "0" and
        // sets the order status to "7".
        tap(appraise.findViewById(R.id.okID));
        waitForToast("评价成功");
        assertEquals("0", follow(appraise, MyOrderActivity.class).getIntent().getStringExtra("position"));
        assertEquals("7", server.order("DD202606010008").status);
        // The newest comment for a goods id is the last in its list, so the review from this
        // submit is read from the end.
        MallServer.Comment review = server.comments("1").get(server.comments("1").size() - 1);
        assertEquals("4", review.commentScore);
        assertEquals("3", review.logisticsService);
        assertEquals("5", review.describe);
        assertEquals("茶香浓郁", review.content);
        assertTrue(review.images.startsWith(server.url() + "/files/"));
        assertFalse(review.images.contains(","));
        MallServer.Comment other = server.comments("5").get(server.comments("5").size() - 1);
        // A row with no text typed is stored with the fixed text 此用户没有评价.
        assertEquals("此用户没有评价", other.content);
        assertTrue(other.images.startsWith(server.url() + "/files/"));
        // Row 1's one image is a different upload from row 0's, which shows the photos of one row
        // are not shared with the other.
        assertFalse(other.images.contains(",") || other.images.equals(review.images));
    }
}
