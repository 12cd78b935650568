/*
 * Drives a QQ sign-in from the login popup into BindingActivity, where the phone's SMS code, the
 * two passwords and a user name are filled in one at a time so that each validation toast appears
 * in a fixed order. Once binding succeeds and MainActivity opens, the stored uid and phone must
 * match the server's user for that phone. A second sign-in after clearing the uid must skip
 * binding and go straight to MainActivity with the same uid.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.installQqAndWeChat;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.activity.LoginActivityTest.enterRegistCode;
import static com.dorrivik.mall.activity.RegistActivityTest.getCode;
import static com.dorrivik.mall.AppHost.type;
import static org.junit.Assert.assertEquals;

import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.utils.SPUserUtils;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {

    @Test
    public void qqSignInBindsAPhoneAndLogsIn() throws Exception {
        MallServer server = server();
        installQqAndWeChat();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enterRegistCode(login, R.id.login_qq, "DL2026");
        BindingActivity binding = follow(login, BindingActivity.class);
        // The login_qq path hands the binding screen loginType "0".
        assertEquals("0", binding.getIntent().getStringExtra("loginType"));
        String code = getCode(binding, "13600000004");
        // The wrong code can never equal the real one: if the server sent 000000 the test types
        // 111111, otherwise 000000. It stays in the field until the code check is reached, after
        // the password and name checks.
        type(binding, R.id.ed_code, "000000".equals(code) ? "111111" : "000000");
        tapForToast(binding.findViewById(R.id.btn_login), "请输入密码");
        type(binding, R.id.ed_password, "qq1234");
        // The second password differs from the first in its last digit, so the match check fails.
        type(binding, R.id.ed_password_second, "qq1235");
        tapForToast(binding.findViewById(R.id.btn_login), "密码验证失败");
        type(binding, R.id.ed_password_second, "qq1234");
        tapForToast(binding.findViewById(R.id.btn_login), "请填写用户名称");
        type(binding, R.id.ed_username, "企鹅");
        tapForToast(binding.findViewById(R.id.btn_login), "验证码错误");
        type(binding, R.id.ed_code, code);
        tap(binding.findViewById(R.id.btn_login));
        follow(binding, MainActivity.class);

        String uid = server.user("13600000004").uid;
        assertEquals(uid, SPUserUtils.sharedInstance().getUid());
        assertEquals("13600000004", SPUserUtils.sharedInstance().getPhone());
        // signed in again, the bound account goes straight to the home screen
        SPUserUtils.sharedInstance().setUid("");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enterRegistCode(login, R.id.login_qq, "DL2026");
        follow(login, MainActivity.class);
        assertEquals(uid, SPUserUtils.sharedInstance().getUid());
    }
}
