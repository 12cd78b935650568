/*
 * Tests for AmendActivity in two modes picked by the "type" extra: "1" changes the login password
 * and "0" sets the pay password. Both need an SMS code. getCode taps the send button, then waits
 * until the server's stored code for the phone changes, so each flow uses the latest code the
 * server sent. Each flow first goes through the toasts of its input checks in order, then checks
 * the result on the server and in the stored preferences.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.logIn;
import static com.dorrivik.mall.AppHost.register;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.type;
import static com.dorrivik.mall.AppHost.waitFor;
import static com.dorrivik.mall.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorrivik.mall.R;
import com.dorrivik.mall.utils.SPUserUtils;
import com.selmeria.library.utils.MD5Utils;

import java.util.Map;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmendActivityTest {

    private static AmendActivity open(String type) {
        return Robolectric.buildActivity(AmendActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    /** "获取验证码" for the stored phone; returns the code the server sent. */
    private static String getCode(AmendActivity amend, MallServer server, String phone) throws Exception {
        // The old code is kept, and it may be null, so the wait below only ends once a new code
        // has been sent, not when one from an earlier request is still there.
        String before = server.smsCode(phone);
        tap(amend.findViewById(R.id.tv_code));
        waitFor(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(before));
        settle();
        return server.smsCode(phone);
    }

    @Test
    public void changesTheLoginPasswordAndSetsThePayPassword() throws Exception {
        MallServer server = server();
        register("13300000003", "old333", "阿三");
        logIn("13300000003", "old333");
        // the 我的 tab stores the phone from userInfo before the settings can be opened
        SPUserUtils config = SPUserUtils.sharedInstance();
        config.setPhone("13300000003");
        config.savePreferences();

        AmendActivity amend = open("1");
        // The stored phone is shown with its middle four digits masked: 13300000003 becomes
        // 133****0003.
        assertEquals("133****0003", ((TextView) amend.findViewById(R.id.tv_phone)).getText().toString());
        // Each tap of the enter button shows a toast for the first input that fails: code, new
        // password, confirmation, then a mismatch ("new334" against "new333").
        tapForToast(amend.findViewById(R.id.tv_enter), "请输入验证码");
        type(amend, R.id.et_code, "123456");
        tapForToast(amend.findViewById(R.id.tv_enter), "请输入新密码");
        type(amend, R.id.et_newpassword, "new333");
        tapForToast(amend.findViewById(R.id.tv_enter), "请确认新密码");
        type(amend, R.id.et_enterpassword, "new334");
        tapForToast(amend.findViewById(R.id.tv_enter), "密码验证失败");
        type(amend, R.id.et_enterpassword, "new333");
        // the server checks the code: none was sent yet
        tapForToast(amend.findViewById(R.id.tv_enter), "验证码错误");
        type(amend, R.id.et_code, getCode(amend, server, "13300000003"));
        tapForToast(amend.findViewById(R.id.tv_enter), "修改成功");
        assertTrue(amend.isFinishing());
        // Login sends the MD5 of the password, so the old hash is tried directly on the server and
        // must now be refused.
        Map<String, Object> oldLogin = server.service("{\"cmd\":\"userLogin\",\"phone\":\"13300000003\",\"password\":\"" + MD5Utils.encode("old333") + "\"}");
        assertEquals("账号或密码错误", oldLogin.get("resultNote"));
        // The new password works, and the uid it returns is used for userInfo below.
        String uid = logIn("13300000003", "new333");

        amend = open("0");
        // In pay password mode the code is fetched first, so only the password checks remain to
        // show toasts.
        type(amend, R.id.et_code, getCode(amend, server, "13300000003"));
        tapForToast(amend.findViewById(R.id.tv_enter), "请输入密码");
        type(amend, R.id.et_newpassword1, "123456");
        tapForToast(amend.findViewById(R.id.tv_enter), "请确认密码");
        type(amend, R.id.et_enterpassword1, "654321");
        tapForToast(amend.findViewById(R.id.tv_enter), "密码验证失败");
        type(amend, R.id.et_enterpassword1, "123456");
        tap(amend.findViewById(R.id.tv_enter));
        waitForToast("修改成功");
        // Setting the pay password sets haspwd to "1" both in the stored preferences and in the
        // server's userInfo.
        assertEquals("1", SPUserUtils.sharedInstance().getHaspwd());
        Map<?, ?> info = (Map<?, ?>) server.service("{\"cmd\":\"userInfo\",\"uid\":\"" + uid + "\"}").get("dataObject");
        assertEquals("1", info.get("haspwd"));
        // The server keeps the pay password as the MD5 of the typed digits.
        assertEquals(MD5Utils.encode("123456"), server.user("13300000003").payPassword);
    }
}
