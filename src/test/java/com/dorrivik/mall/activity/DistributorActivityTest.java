package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.enterPayPassword;
import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.mainTab;
import static com.dorrivik.mall.AppHost.row;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.selmeria.library.utils.MD5Utils;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Follows the distributor application from the My tab through the form's validation to paying the
 * fee from the balance. The form checks name, phone, address and the agreement tick, in that
 * order, and each failure shows its own toast. Paying the 99.00 fee with the pay password moves
 * the user into review. Afterwards the My tab refuses entry with an under-review toast, while the
 * distributor screen already open still sells distributor goods, and a product opened there
 * carries fenxiao "4".
 */
@RunWith(RobolectricTestRunner.class)
public class DistributorActivityTest {

    @Test
    public void appliesWithEachCheckPaysTheFeeAndBuysDistributorGoods() throws Exception {
        MallServer server = server();
        MallServer.User user = server.user("13900000005");
        // Worked example: a 120.00 balance minus the 99.00 fee leaves the 21.00 checked after
        // payment.
        user.balance = "120.00";
        // The server keeps the MD5 of the pay password; the plain digits are what enterPayPassword
        // types later.
        user.payPassword = MD5Utils.encode("135790");
        logIn("13900000005", "123456");
        MainActivity main = mainTab(R.id.main_tab_4);
        tap(main.findViewById(R.id.ll_my_shop));
        DistributorActivity distributor = follow(main, DistributorActivity.class);
        tap(distributor.findViewById(R.id.ll_shenqing));
        ApplydistributionActivity apply = follow(distributor, ApplydistributionActivity.class);
        // The form starts with the logged-in phone filled in, so the test clears it to make the
        // phone check reachable.
        assertEquals("13900000005", ((TextView) apply.findViewById(R.id.et_phone)).getText().toString());
        type(apply, R.id.et_phone, "");
        tapForToast(apply.findViewById(R.id.tv_shenqing), "请输入姓名");
        type(apply, R.id.et_name, "小刚");
        tapForToast(apply.findViewById(R.id.tv_shenqing), "请输入手机号");
        type(apply, R.id.et_phone, "13900000005");
        tapForToast(apply.findViewById(R.id.tv_shenqing), "请输入地址");
        type(apply, R.id.et_site, "杭州市西湖区文三路 1 号");
        // From the unticked start, two taps leave the box unticked and the agreement toast
        // appears; a third tap ticks it so the application goes through.
        tap(apply.findViewById(R.id.im_tongyi));
        tap(apply.findViewById(R.id.im_tongyi));
        tapForToast(apply.findViewById(R.id.tv_shenqing), "请仔细阅读并同意《分销商申请协议》");
        tap(apply.findViewById(R.id.im_tongyi));
        tap(apply.findViewById(R.id.tv_shenqing));
        settle();
        PaymentMethodActivity pay = follow(apply, PaymentMethodActivity.class);
        Intent fee = pay.getIntent();
        assertEquals("99.00", fee.getStringExtra("money"));
        // fenxiao "0" marks this payment as the distributor fee, and orderId points to a server
        // order that holds the applicant's name.
        assertEquals("0", fee.getStringExtra("fenxiao"));
        MallServer.Order order = server.order(fee.getStringExtra("orderId"));
        assertEquals("小刚", order.receiverName);

        tap(pay.findViewById(R.id.yuepay));
        tap(pay.findViewById(R.id.btn_pay));
        enterPayPassword(pay, "135790");
        follow(pay, PayGoodsSuccessActivity.class);
        assertEquals("21.00", user.balance);
        // isfenxiao "2" is the state that makes the My tab show the under-review toast below.
        assertEquals("2", user.isfenxiao);
        main = mainTab(R.id.main_tab_4);
        tapForToast(main.findViewById(R.id.ll_my_shop), "分销商审核中");

        // This is the distributor screen opened before the application, which stays usable after
        // the payment.
        tap(distributor.findViewById(R.id.ll_goumai));
        DistributorgoodActivity goods = follow(distributor, DistributorgoodActivity.class);
        settle();
        tap(row((RecyclerView) goods.findViewById(R.id.mRecyclerView), 0));
        Intent product = follow(goods, GoodsDetailsActivity.class).getIntent();
        assertEquals("4", product.getStringExtra("fenxiao"));
        assertEquals("1", product.getStringExtra("productid"));
    }
}
