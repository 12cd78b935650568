/*
 * Tests the my-account tab. Logged out, the order entry asks for login and opens the login screen.
 * Logged in as a distributor, the tab shows the user's name and label and stores the phone. The
 * pending-review badge must match the server's count. Each entry, found by its label, must open
 * its screen with the expected extras. The invitation popup must show the invite code and a QR
 * bitmap, and saving the image shows a toast.
 */
package com.dorrivik.mall.fragment;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.mainTab;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.rowShowing;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.activity.AddressActivity;
import com.dorrivik.mall.activity.BalanceActivity;
import com.dorrivik.mall.activity.CollectActivity;
import com.dorrivik.mall.activity.LoginActivity;
import com.dorrivik.mall.activity.MyOrderActivity;
import com.dorrivik.mall.activity.MyProfitActivity;
import com.dorrivik.mall.activity.MyTeamActivity2;
import com.dorrivik.mall.activity.PersonalActivity;
import com.dorrivik.mall.activity.SetActivity;
import com.dorrivik.mall.utils.SPUserUtils;

import java.util.Map;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    /**
     * The main screen's fragment manager also holds the other tabs' fragments, so the view of the
     * UserCenterFragment is picked out; the test fails if there is none.
     */
    private static View mineView(MainActivity main) {
        for (android.support.v4.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof UserCenterFragment) return page.getView();
        }
        throw new AssertionError("no 我的 page");
    }

    /**
     * The entry is found by its label text, so the order of the tools in the list does not matter.
     */
    private static void tapTool(MainActivity main, int list, String name) {
        RecyclerView tools = main.findViewById(list);
        tap(row(tools, rowShowing(tools, R.id.name, name)));
    }

    @Test
    public void theDashboardShowsTheUserAndOpensEachEntry() throws Exception {
        MallServer server = server();
        SPUserUtils config = SPUserUtils.sharedInstance();
        config.setUid("");
        config.savePreferences();
        MainActivity main = mainTab(R.id.main_tab_4);
        tapForToast(main.findViewById(R.id.tvCheckOrder), "请先登录");
        follow(main, LoginActivity.class);

        logIn("13900000002", "123456");
        main = mainTab(R.id.main_tab_4);
        assertEquals("分销达人", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("专属客服", ((TextView) main.findViewById(R.id.fenxiaoshang)).getText().toString());
        assertEquals("13900000002", SPUserUtils.sharedInstance().getPhone());
        RecyclerView orders = main.findViewById(R.id.rcvOrderType);
        // other tests move this user's orders on: the badge follows the server's count, none when 0
        Object waiting = ((Map<?, ?>) server.service("{\"cmd\":\"userInfo\",\"uid\":\"2\"}").get("dataObject")).get("daipingjia");
        TextView badge = row(orders, rowShowing(orders, R.id.name, "待评价")).findViewById(R.id.tv_number);
        // A server count of "0" must mean no badge, and a hidden badge reads as ""; so, for
        // example, a count of "3" needs a visible badge showing 3.
        assertEquals("0".equals(waiting) ? "" : waiting, badge.isShown() ? badge.getText().toString() : "");

        tapTool(main, R.id.rcvOrderType, "待收货");
        // This order entry opens the order list at position "3".
        assertEquals("3", follow(main, MyOrderActivity.class).getIntent().getStringExtra("position"));
        tapTool(main, R.id.rcvTools, "我的余额");
        follow(main, BalanceActivity.class);
        tapTool(main, R.id.rcvTools, "我的粉丝");
        follow(main, MyTeamActivity2.class);
        tapTool(main, R.id.rcvTools, "我的收藏");
        follow(main, CollectActivity.class);
        tapTool(main, R.id.rcvTools, "收货地址");
        // The address list opened from this tab gets type "1".
        assertEquals("1", follow(main, AddressActivity.class).getIntent().getStringExtra("type"));
        tap(main.findViewById(R.id.tv_customer_order));
        MyProfitActivity profit = follow(main, MyProfitActivity.class);
        // Only the presence of the profit extra is checked, not its value.
        assertNotNull(profit.getIntent().getStringExtra("allprofit"));
        tap(mineView(main).findViewById(R.id.ivPic)); // the home lists hold ivPic too
        follow(main, PersonalActivity.class);
        tap(main.findViewById(R.id.ll_set));
        follow(main, SetActivity.class);
        // The user is already a distributor, so the shop entry only shows a toast and opens
        // nothing.
        tapForToast(main.findViewById(R.id.ll_my_shop), "您已是分销商!");

        tapTool(main, R.id.rcvTools, "我的邀请");
        // The invitation card is a PopupWindow, not an activity, so it is taken as the
        // application's most recent popup.
        PopupWindow invite = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View card = invite.getContentView();
        assertEquals("DL0002", ((TextView) card.findViewById(R.id.tv_code)).getText().toString());
        // The QR view must hold a BitmapDrawable with a bitmap; any other drawable type makes the
        // cast fail.
        assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.im_erweima)).getDrawable()).getBitmap());
        tapForToast(card.findViewById(R.id.tv_fuzhieriweima), "图片已保存到相册");
    }
}
