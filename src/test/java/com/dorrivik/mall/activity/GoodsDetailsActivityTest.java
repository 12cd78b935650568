/*
 * Exercises GoodsDetailsActivity against the in-process server. It covers logged-out guards,
 * toggling favourites, choosing a spec to add to the cart or buy, the share card and share sheet,
 * and the sold-out and not-yet-started states. A second test runs a group purchase: one buyer
 * opens a group at the group price and a second buyer fills it through the group list, and both
 * orders then move to status "2". Paying from the balance with the pay password takes an order
 * through OrderOkActivity, PaymentMethodActivity and PayGoodsSuccessActivity, and the price
 * recorded on the server order is checked. A third test checks the customer-service popup's dial
 * and copy actions.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.enterPayPassword;
import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.register;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.rowShowing;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.tapText;
import static com.dorrivik.mall.AppHost.text;
import static com.dorrivik.mall.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivik.mall.R;
import com.dorrivik.mall.utils.SPUserUtils;
import com.selmeria.library.utils.MD5Utils;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    /**
     * Each call builds a new activity from the productid extra. settle() runs before it is
     * returned, so callers read product data that has been loaded.
     */
    private static GoodsDetailsActivity open(String productid) throws Exception {
        GoodsDetailsActivity detail = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("productid", productid)).setup().get();
        settle();
        return detail;
    }

    /**
     * The dialog is looked up fresh on every call, so it always refers to the most recently shown
     * dialog, such as the spec dialog reopened on a later tap.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void showsTheProductAndBuysOrAddsToTheCart() throws Exception {
        MallServer server = server();
        SPUserUtils config = SPUserUtils.sharedInstance();
        // Clearing and saving the uid starts the test logged out, which is what makes the collect
        // tap answer with the login toast.
        config.setUid("");
        config.savePreferences();
        // the share card opens even while no product has come, here one the server does not have
        GoodsDetailsActivity missing = open("999");
        tap(missing.findViewById(R.id.ll_goods_details_shop));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        GoodsDetailsActivity detail = open("1");
        assertEquals("精选红茶礼盒", text(detail, R.id.title));
        // Product 1 is seeded with 70 in stock.
        assertEquals("库存：70", text(detail, R.id.kucun));
        tapForToast(detail.findViewById(R.id.ll_goods_details_collect), "请先登录");
        follow(detail, LoginActivity.class);

        String uid = logIn("13800000001", "123456");
        detail = open("1");
        // Two taps toggle the favourite: the first collects product 1 on the server and the second
        // removes it.
        tap(detail.findViewById(R.id.ll_goods_details_collect));
        settle();
        assertTrue(server.collected(uid, "1"));
        tap(detail.findViewById(R.id.ll_goods_details_collect));
        settle();
        assertFalse(server.collected(uid, "1"));

        tap(detail.findViewById(R.id.ll_Specifications));
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.tv_choice_cart).getVisibility());
        // With no spec chosen the cart button only shows a toast; choosing 250g and the jar option
        // resolves to sku 101, which is the sku the cart then holds.
        tapForToast(dialog().findViewById(R.id.tv_choice_cart), "请选择规格");
        tapText(dialog(), "250g");
        tapText(dialog(), "罐装");
        tap(dialog().findViewById(R.id.tv_choice_cart));
        waitForToast("加入购物车成功");
        assertEquals("101", server.cart(uid).get(0).skuId);

        tap(detail.findViewById(R.id.ll_goods_details_shop));
        settle();
        View card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("精选红茶礼盒", text(card, R.id.tv_title));
        assertEquals("199.00", text(card, R.id.tv_jiage));
        // the product's picture, cropped to the card, in place of the placeholder
        ImageView picture = card.findViewById(R.id.im_master);
        // The picture's bitmap height equals the view height only when the image has been scaled
        // to fit the card.
        assertEquals(picture.getHeight(), ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight());
        tapForToast(card.findViewById(R.id.tv_cancel), "图片已保存到相册");
        tap(detail.findViewById(R.id.share));
        ShareActivity2 sheet = follow(detail, ShareActivity2.class);
        // Row 2 of the share sheet copies a link that carries both the product id and the sharer's
        // uid.
        tapForToast(row(sheet.findViewById(R.id.rv_goods_details_parameter), 2), "已复制到剪贴板");
        ClipboardManager clipboard = (ClipboardManager) sheet.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://app.mall.example/fenxiao/product/?productid=1&uid=" + uid,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(detail.findViewById(R.id.ll_Specifications));
        // One press of plus raises the count from 1 to 2. The sku chosen earlier is still
        // selected, so the direct buy passes type "0", sku 101 and the 199.00 unit price.
        tap(dialog().findViewById(R.id.tv_choice_plus));
        tap(dialog().findViewById(R.id.tv_choice_buy));
        Intent buy = follow(detail, OrderOkActivity.class).getIntent();
        assertEquals("0", buy.getStringExtra("type"));
        assertEquals("101", buy.getStringExtra("skuId"));
        assertEquals("2", buy.getStringExtra("count"));
        assertEquals("199.00", buy.getStringExtra("practical"));

        // Product 9 is sold out: its buy button reads the flash-sale label and opening specs shows
        // a sold-out toast. Product 10 has not started yet, so llkaiqiang shows and the price
        // button is hidden.
        GoodsDetailsActivity soldOut = open("9");
        assertEquals("抢购", text(soldOut, R.id.tv_goods_details_cart_price));
        tapForToast(soldOut.findViewById(R.id.ll_Specifications), "商品已售罄");
        GoodsDetailsActivity notStarted = open("10");
        assertEquals(View.VISIBLE, notStarted.findViewById(R.id.llkaiqiang).getVisibility());
        assertEquals(View.GONE, notStarted.findViewById(R.id.tv_goods_details_cart_price).getVisibility());
    }

    /** A new user with an address, a balance and the pay password 666666. */
    private static void buyer(MallServer server, String phone, String name) throws Exception {
        MallServer.User user = register(phone, "123456", name);
        user.balance = "500.00";
        user.payPassword = MD5Utils.encode("666666");
        // The saved address gives OrderOkActivity a receiver to place the order with before
        // payment.
        server.service("{\"cmd\":\"addAddress\",\"uid\":\"" + user.uid + "\",\"name\":\"" + name + "\",\"phone\":\"" + phone + "\",\"address\":\"浙江省杭州市\",\"detail\":\"文一路1号\"}");
    }

    /** Chooses 白色 三件套 in the spec dialog that the button opens and checks the price it shows. */
    private static void choose(View button, String price) {
        tap(button);
        tapText(dialog(), "白色");
        tapText(dialog(), "三件套");
        // The dialog shows the price with a ¥ prefix, so 129.00 is expected as ¥129.00.
        assertEquals("¥" + price, text(dialog(), R.id.tv_choice_price));
    }

    /** Buys 白色 三件套 through the button's spec dialog at the price shown, paying from the balance; the order. */
    private static MallServer.Order buyInGroup(GoodsDetailsActivity detail, View button, String price) throws Exception {
        choose(button, price);
        // After buying, settle() runs both on the confirmation page and after the password, so the
        // order exists and payment has finished before the success screen is followed.
        tap(dialog().findViewById(R.id.tv_choice_buy));
        OrderOkActivity ok = follow(detail, OrderOkActivity.class);
        settle();
        tap(ok.findViewById(R.id.tv_payment));
        PaymentMethodActivity pay = follow(ok, PaymentMethodActivity.class);
        tap(pay.findViewById(R.id.yuepay));
        tap(pay.findViewById(R.id.btn_pay));
        enterPayPassword(pay, "666666");
        settle();
        follow(pay, PayGoodsSuccessActivity.class);
        // The order id comes from the payment screen's intent, and the first item's price must
        // equal the price the dialog showed.
        MallServer.Order order = server().order(pay.getIntent().getStringExtra("orderId"));
        assertEquals(price, order.orderItem.get(0).productPrice);
        return order;
    }

    @Test
    public void opensAGroupAtTheGroupPriceThatAnotherUserFills() throws Exception {
        MallServer server = server();
        buyer(server, "13100000001", "开团人");
        buyer(server, "13100000002", "参团人");
        logIn("13100000001", "123456");
        // The add_car dialog shows the regular price of 129.00, while the group button on a fresh
        // page offers the same spec at 109.00.
        choose(open("2").findViewById(R.id.add_car), "129.00");
        GoodsDetailsActivity detail = open("2");
        MallServer.Order opened = buyInGroup(detail, detail.findViewById(R.id.tv_goods_details_cart_price), "109.00");
        // Status "1" is an open group still waiting for another member.
        assertEquals("1", opened.status);

        logIn("13100000002", "123456");
        detail = open("2");
        RecyclerView groups = detail.findViewById(R.id.pintuanrecycle);
        // The second buyer finds the group by the opener's name in pintuanrecycle and joins at the
        // group price.
        MallServer.Order joined = buyInGroup(detail, row(groups, rowShowing(groups, R.id.tv_title, "开团人")), "109.00");
        assertEquals("2", joined.status);
        // The opener's order is checked without fetching it again, so the server must have changed
        // that same order object when the group filled.
        assertEquals("2", opened.status);
        assertEquals(1, open("2").<RecyclerView>findViewById(R.id.pintuanrecycle).getAdapter().getItemCount());
    }

    @Test
    public void customerServiceShowsTheServersContacts() throws Exception {
        server();
        logIn("13800000001", "123456");
        GoodsDetailsActivity detail = open("3");
        tap(detail.findViewById(R.id.im_kefu));
        settle();
        PopupWindow call = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("400-800-8888", ((TextView) call.getContentView().findViewById(R.id.tv_popupphone)).getText().toString());
        tap(call.getContentView().findViewById(R.id.tv_boda));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-8888", dial.getDataString());
        tapForToast(call.getContentView().findViewById(R.id.tv_fuzhi), "已复制到剪贴板");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("mall_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
