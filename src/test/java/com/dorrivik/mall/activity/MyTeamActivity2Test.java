/*
 * Robolectric test of the team screen and the sales screen reached from it, for a logged-in user
 * who has team members. It checks the member list and its count labels, then switches to the
 * second member list through ll_pice. It follows rightText to MarketActivity, picks a date and
 * queries, and then switches that screen's list through ll_chongzhijilu.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.pickDate;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.dorrivik.mall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTeamActivity2Test {

    @Test
    public void listsTheTeamAndItsSales() throws Exception {
        server();
        logIn("13900000002", "123456");
        MyTeamActivity2 team = Robolectric.buildActivity(MyTeamActivity2.class).setup().get();
        settle();
        RecyclerView members = team.findViewById(R.id.rec_new_product);
        // At first two members are listed, the count (2) is in sales_up and the first row shows
        // its commission line.
        assertEquals(2, members.getAdapter().getItemCount());
        assertEquals("(2)", text(team.getWindow().getDecorView(), R.id.sales_up));
        assertEquals("小红", text(row(members, 0), R.id.tvTitle));
        assertEquals("产生佣金：19.90", text(row(members, 0), R.id.order));
        // ll_pice swaps in the other member list, which has one member, with its count in number.
        tap(team.findViewById(R.id.ll_pice));
        settle();
        assertEquals(1, members.getAdapter().getItemCount());
        assertEquals("小刚", text(row(members, 0), R.id.tvTitle));
        assertEquals("(1)", text(team.getWindow().getDecorView(), R.id.number));

        tap(team.findViewById(R.id.rightText));
        MarketActivity market = follow(team, MarketActivity.class);
        settle();
        RecyclerView sales = market.findViewById(R.id.mMRecyclerView);
        // The sales list stays empty until a date is picked and tv_chaxun is tapped. It then loads
        // two orders and the direct-sales total.
        assertEquals(0, sales.getAdapter().getItemCount());
        tap(market.findViewById(R.id.tv_date));
        pickDate(2026, 5, 1);
        tap(market.findViewById(R.id.tv_chaxun));
        settle();
        assertEquals(2, sales.getAdapter().getItemCount());
        assertEquals("直属(¥55.70)", text(market.getWindow().getDecorView(), R.id.tv_mingxi));
        assertEquals("订单号：DD202605100001", text(row(sales, 0), R.id.order));
        // ll_chongzhijilu switches to the second category: one row of 30.00, matching the total in
        // tv_chongzhi.
        tap(market.findViewById(R.id.ll_chongzhijilu));
        settle();
        assertEquals(1, sales.getAdapter().getItemCount());
        assertEquals("30.00元", text(row(sales, 0), R.id.tv_ticheng));
        assertEquals("分销审核(¥30.00)", text(market.getWindow().getDecorView(), R.id.tv_chongzhi));
    }
}
