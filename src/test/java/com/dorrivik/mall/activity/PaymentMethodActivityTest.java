/*
 * Robolectric test of the payment method screen, with the pay-password flag and balance placed in
 * SPUserUtils the way the profile tab stores them. Paying from the balance with no pay password
 * set leads to AmendActivity. Once a password is set on the server, a wrong one is refused and the
 * right one pays and debits the balance. A second order then tries WeChat and Alipay, and neither
 * changes the order or the balance.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.enterPayPassword;
import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dorrivik.mall.R;
import com.dorrivik.mall.utils.SPUserUtils;
import com.selmeria.library.utils.MD5Utils;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentMethodActivityTest {

    private static PaymentMethodActivity open(String orderId, String money) {
        // Builds the screen with only the orderId and money extras and does not settle.
        return Robolectric.buildActivity(PaymentMethodActivity.class, new Intent()
                .putExtra("orderId", orderId).putExtra("money", money)).setup().get();
    }

    private static void payWith(PaymentMethodActivity screen, String password) {
        // Taps pay and then types the password into the prompt that the tap brings up.
        tap(screen.findViewById(R.id.btn_pay));
        enterPayPassword(screen, password);
    }

    @Test
    public void paysFromTheBalanceWithThePayPasswordOnly() throws Exception {
        MallServer server = server();
        String uid = logIn("13800000001", "123456");
        // the 我的 tab stores these from userInfo
        SPUserUtils config = SPUserUtils.sharedInstance();
        // haspwd 0 marks that no pay password exists yet, and savePreferences persists both values
        // before the screen reads them.
        config.setHaspwd("0");
        config.setBlance(server.user("13800000001").balance);
        config.savePreferences();

        PaymentMethodActivity pay = open("DD202606120005", "59.00");
        assertEquals("(300.00)", ((TextView) pay.findViewById(R.id.tv_blance)).getText().toString());
        // With no payment method chosen, pay only shows a toast.
        tapForToast(pay.findViewById(R.id.btn_pay), "请选择支付方式");
        tap(pay.findViewById(R.id.yuepay));
        tap(pay.findViewById(R.id.btn_pay));
        // With balance chosen and no password set, pay opens AmendActivity with type 0 instead of
        // a password prompt.
        AmendActivity amend = follow(pay, AmendActivity.class);
        assertEquals("0", amend.getIntent().getStringExtra("type"));
        // the pay password as that screen sets it, with the SMS code (J6)
        server.service("{\"cmd\":\"getValidateCode\",\"phone\":\"13800000001\"}");
        server.service("{\"cmd\":\"updateUserPayPassword\",\"uid\":\"" + uid + "\",\"type\":\"0\",\"newPwd\":\"" + MD5Utils.encode("135790")
                + "\",\"code\":\"" + server.smsCode("13800000001") + "\"}");
        config.setHaspwd("1");
        config.savePreferences();

        payWith(pay, "000000");
        waitForToast("支付密码错误");
        // A wrong password leaves the order unpaid at status 0.
        assertEquals("0", server.order("DD202606120005").status);
        payWith(pay, "135790");
        follow(pay, PayGoodsSuccessActivity.class);
        // Paying 59.00 from 300.00 leaves 241.00, and the order gets status 4 and payType 3.
        assertEquals("4", server.order("DD202606120005").status);
        assertEquals("3", server.order("DD202606120005").payType);
        assertEquals("241.00", server.user("13800000001").balance);

        pay = open("DD202606130011", "68.00");
        // WeChat is tried first and Alipay next, and the Alipay attempt ends in the failure toast.
        // Neither changes the order status or the balance.
        tap(pay.findViewById(R.id.wxpay));
        tap(pay.findViewById(R.id.btn_pay));
        settle();
        tap(pay.findViewById(R.id.alipay));
        tap(pay.findViewById(R.id.btn_pay));
        waitForToast("支付失败");
        assertEquals("0", server.order("DD202606130011").status);
        assertEquals("241.00", server.user("13800000001").balance);
    }
}
