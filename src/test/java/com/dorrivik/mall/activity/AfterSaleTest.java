/*
 * Tests for the refund, return and exchange screens. Each is opened with the extras the order
 * detail screen passes, built from orders stored on the server under two accounts. item() gets an
 * order's detail through a server command and turns it into the model the screens receive. open()
 * builds a screen from that bean with its order id, item id and type. Each step then checks what
 * the server stored or the item status it reports.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.back;
import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.picture;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.tapText;
import static com.dorrivik.mall.AppHost.text;
import static com.dorrivik.mall.AppHost.type;
import static com.dorrivik.mall.AppHost.waitFor;
import static com.dorrivik.mall.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.model.OrderDetailModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mallserver.MallServer;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    /** The order detail screen's item, as it hands it on under "bean". */
    private static OrderDetailModel.OrderDetailBean.OrderItemBean item(MallServer server, String uid, String orderid, int index) {
        Gson gson = new Gson();
        // service returns a map, so the map is written to JSON and read back as OrderDetailModel,
        // the same type the screen gets under "bean"; an index past the item list throws.
        String detail = gson.toJson(server.service("{\"cmd\":\"orderDetail\",\"uid\":\"" + uid + "\",\"orderid\":\"" + orderid + "\"}"));
        return gson.fromJson(detail, OrderDetailModel.class).getOrderDetail().getOrderItem().get(index);
    }

    /** Opens a screen with the extras the order detail screen puts. */
    private static <T extends Activity> T open(Class<T> screen, OrderDetailModel.OrderDetailBean.OrderItemBean bean, String orderid, String type) {
        // ItemId is copied from the bean, so it always matches the item passed under "bean".
        return Robolectric.buildActivity(screen, new Intent().putExtra("bean", bean).putExtra("orderid", orderid)
                .putExtra("ItemId", bean.getItemId()).putExtra("type", type)).setup().get();
    }

    @Test
    public void refundReturnAndExchangeAreStoredAndShown() throws Exception {
        MallServer server = server();
        String uid = logIn("13800000001", "123456");
        OrderDetailModel.OrderDetailBean.OrderItemBean tea = item(server, uid, "DD202606100001", 0);
        AftersaleActivity aftersale = open(AftersaleActivity.class, tea, "DD202606100001", "1");
        tap(aftersale.findViewById(R.id.ll_tuikuan));
        TuikuanActivity refund = follow(aftersale, TuikuanActivity.class);
        ((Spinner) refund.findViewById(R.id.spinner)).setSelection(1);
        type(refund, R.id.et_shuoming, "包装破损");
        tapForToast(refund.findViewById(R.id.tv_tijiao), "退款申请已提交");
        // A submitted refund moves on to MainActivity, so the progress screen is opened on its own
        // below with the same extras.
        follow(refund, MainActivity.class);
        TuikuanxiangqingActivity progress = open(TuikuanxiangqingActivity.class, tea, "DD202606100001", "1");
        settle();
        assertEquals("¥199.00", text(progress, R.id.tv_moeney));
        assertEquals("质量问题", text(progress, R.id.tv_cause));
        assertEquals("包装破损", text(progress, R.id.tv_remark));

        // uid is reassigned because every later server call must use the second account's id.
        uid = logIn("13900000002", "123456");
        OrderDetailModel.OrderDetailBean.OrderItemBean set = item(server, uid, "DD202605250002", 0);
        aftersale = open(AftersaleActivity.class, set, "DD202605250002", "0");
        tap(aftersale.findViewById(R.id.ll_huanghuo));
        BarterActivity barter = follow(aftersale, BarterActivity.class);
        settle();
        // Submit checks the courier number before the address, so the two toasts come in this
        // order.
        tapForToast(barter.findViewById(R.id.tv_tijiao), "请填写快递单号");
        type(barter, R.id.et_kuaidi, "JD0099887766");
        tapForToast(barter.findViewById(R.id.tv_tijiao), "请选择收货地址");

        // The photo picker is only started once these permissions are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GridView photos = barter.findViewById(R.id.gvBannerImage);
        // With no photo yet, cell 0 of the grid is the add cell; tapping it starts the image
        // selector for a result.
        tapText(photos.getAdapter().getView(0, null, photos), "+ 添加图片");
        Intent selector = shadowOf(barter).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), selector.getComponent().getClassName());
        // At most 3 images can be chosen, the count the selector is given.
        assertEquals(3, selector.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            chosen.add(picture(barter, "photo" + i + ".png").getPath());
        }
        // The chosen paths go back under "select_result" with RESULT_OK, as the selector would
        // send them.
        shadowOf(barter).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        settle();
        // a photo deleted after its upload is not sent
        tapText(photos.getAdapter().getView(1, null, photos), "删除");
        assertEquals(3, photos.getAdapter().getCount());

        // An address is added on the server first, so the address list opened next has it in row
        // 0.
        server.service("{\"cmd\":\"addAddress\",\"uid\":\"" + uid + "\",\"name\":\"王达人\",\"phone\":\"13900000002\","
                + "\"address\":\"浙江省杭州市西湖区\",\"detail\":\"文三路8号\"}");
        tap(barter.findViewById(R.id.tv_address));
        AddressActivity addresses = follow(barter, AddressActivity.class);
        settle();
        tap(row(addresses.findViewById(R.id.mRecyclerView), 0));
        // Tapping the row hands the address back to the barter screen, which shows region and
        // detail joined.
        back(addresses, barter);
        assertEquals("浙江省杭州市西湖区文三路8号", text(barter, R.id.tv_address));
        tap(barter.findViewById(R.id.tv_tijiao));
        waitForToast("退货申请已提交");
        MallServer.AfterSale returned = server.afterSales(uid).get(0);
        assertEquals("return", returned.kind);
        assertEquals("JD0099887766", returned.emsCode);
        // Three photos were chosen and one deleted, so the stored record lists 2 image URLs joined
        // by commas.
        assertEquals(2, returned.images.split(",").length);
        // The images are stored as URLs under the server's /files/ path, so each photo was
        // uploaded before the request was sent.
        assertTrue(returned.images.startsWith(server.url() + "/files/"));

        // Item 1 of the same order goes through the other entry of the after-sale screen. Here no
        // address is chosen, and the submission still succeeds.
        OrderDetailModel.OrderDetailBean.OrderItemBean tray = item(server, uid, "DD202605250002", 1);
        aftersale = open(AftersaleActivity.class, tray, "DD202605250002", "0");
        tap(aftersale.findViewById(R.id.ll_huanhuo));
        barter = follow(aftersale, BarterActivity.class);
        settle();
        type(barter, R.id.et_kuaidi, "JD0099887767");
        tap(barter.findViewById(R.id.tv_tijiao));
        waitForToast("换货申请已提交");
        // After the exchange request, the server reports status "3" for this item.
        assertEquals("3", item(server, uid, "DD202605250002", 1).getStatus());

        // Back on the first account, this order's item already has an exchange on the server, with
        // a remark and a courier number.
        uid = logIn("13800000001", "123456");
        OrderDetailModel.OrderDetailBean.OrderItemBean pot = item(server, uid, "DD202605150003", 0);
        DetailsrefundActivity exchange = open(DetailsrefundActivity.class, pot, "DD202605150003", "1");
        settle();
        assertEquals("壶盖有裂纹", text(exchange, R.id.tv_remark));
        tap(exchange.findViewById(R.id.chakanwuliu));
        LookExpressActivity express = follow(exchange, LookExpressActivity.class);
        // The tracking screen gets the exchange's courier number under "emsno".
        assertEquals("SF1234567890", express.getIntent().getStringExtra("emsno"));
        tap(exchange.findViewById(R.id.querenshouhuo));
        List<?> dialogs = exchange.getSupportFragmentManager().getFragments();
        // The confirm dialog is taken as the last fragment because the list may hold others before
        // it.
        DialogFragment confirm = (DialogFragment) dialogs.get(dialogs.size() - 1);
        assertEquals("确定收货？", ((TextView) confirm.getView().findViewById(R.id.title)).getText().toString());
        tapForToast(confirm.getView().findViewById(R.id.tv_confirm), "确认收货成功");
        waitFor(exchange::isFinishing);
        // Confirming receipt closes the screen, and the server reports status "4" for the item.
        assertEquals("4", item(server, uid, "DD202605150003", 0).getStatus());
    }
}
