package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.register;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.waitFor;
import static com.dorrivik.mall.AppHost.type;
import static org.junit.Assert.assertEquals;

import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    @Test
    public void resetsThePasswordOfARegisteredPhone() throws Exception {
        MallServer server = server();
        register("13500000005", "old111", "老王");
        // Holds the code sent at registration, so the wait below can tell when a fresh one has
        // arrived.
        String registered = server.smsCode("13500000005");
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.phone, "");
        tapForToast(find.findViewById(R.id.tv_code), "手机号不能为空");
        type(find, R.id.phone, "12345");
        tapForToast(find.findViewById(R.id.tv_code), "手机号格式不正确");
        type(find, R.id.phone, "13500000005");
        tap(find.findViewById(R.id.tv_code));
        // The code is sent asynchronously, so this waits until the stored code changes.
        waitFor(() -> !server.smsCode("13500000005").equals(registered));

        type(find, R.id.ed_password, "new222");
        tapForToast(find.findViewById(R.id.btn_login), "请输入验证码");
        // Five digits fail the format check before the code is compared.
        type(find, R.id.ed_code, "12345");
        tapForToast(find.findViewById(R.id.btn_login), "验证码格式不正确");
        String code = server.smsCode("13500000005");
        // The wrong code can never match the real one. It is only compared after the two passwords
        // agree, so 验证码错误 is the last refusal.
        type(find, R.id.ed_code, "000000".equals(code) ? "111111" : "000000");
        type(find, R.id.ed_password2, "new223");
        tapForToast(find.findViewById(R.id.btn_login), "两次密码不一致");
        type(find, R.id.ed_password2, "new222");
        tapForToast(find.findViewById(R.id.btn_login), "验证码错误");
        type(find, R.id.ed_code, code);
        tapForToast(find.findViewById(R.id.btn_login), "密码修改成功");
        LoginActivity login = follow(find, LoginActivity.class);

        type(login, R.id.ed_username, "13500000005");
        type(login, R.id.ed_password, "old111");
        // The old password must no longer work.
        tapForToast(login.findViewById(R.id.tv_login), "账号或密码错误");
        type(login, R.id.ed_password, "new222");
        tap(login.findViewById(R.id.tv_login));
        follow(login, MainActivity.class);
    }

    @Test
    public void anUnregisteredPhoneGoesToRegister() throws Exception {
        server();
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.phone, "13500000099");
        tap(find.findViewById(R.id.tv_code));
        follow(find, RegistActivity.class);
        // An unregistered phone is sent to registration and no SMS code is stored for it.
        assertEquals(null, server().smsCode("13500000099"));
    }
}
