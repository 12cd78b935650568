/*
 * Checks the category tab. The left list holds the top categories, and the right list holds the
 * subcategories of whichever left row is tapped. A subcategory opens its product list by child
 * category id, and that list's first product opens the detail screen.
 */
package com.dorrivik.mall.fragment;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.mainTab;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.activity.ClassfityActivity;
import com.dorrivik.mall.activity.GoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassFragmentTest {

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCategoriesAndASubCategorysProducts() throws Exception {
        server();
        MainActivity main = mainTab(R.id.main_tab_1);
        RecyclerView left = main.findViewById(R.id.recy_left);
        RecyclerView right = main.findViewById(R.id.recy_right);
        assertEquals(3, left.getAdapter().getItemCount());
        // Before any tap, the right list shows the first category's children.
        assertEquals("红茶", text(right, 0, R.id.tv_goods_share_name));
        tap(row(left, 1));
        // No settle() comes before this count, so the right list must change on the tap itself,
        // showing the second category's two subcategories.
        assertEquals(2, right.getAdapter().getItemCount());
        assertEquals("茶盘配件", text(right, 1, R.id.tv_goods_share_name));

        tap(row(right, 1));
        ClassfityActivity products = follow(main, ClassfityActivity.class);
        assertEquals("13", products.getIntent().getStringExtra("childCategoryId"));
        // The subcategory's products come from the server, so pending work runs before the list is
        // counted.
        settle();
        RecyclerView list = products.findViewById(R.id.mRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("竹编茶盘", text(list, 0, R.id.tvTitle));
        tap(row(list, 0));
        assertEquals("3", follow(products, GoodsDetailsActivity.class).getIntent().getStringExtra("productid"));
    }
}
