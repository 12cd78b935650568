/*
 * Tests the registration screen against the test server. getCode() takes the code button through
 * its checks in order (agreement box, empty phone, bad format, number taken), then requests a real
 * code and reads it back from the server. The first test then fills the form one field at a time
 * from a table. Each tap on register must show the toast for the next missing or wrong field, and
 * the run ends with a stored user who can log in. The second test shows that the agreement box is
 * checked again when the form is submitted.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.settle;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.type;
import static com.dorrivik.mall.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.selmeria.library.utils.MD5Utils;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    /** "获取验证码" with its checks; returns the code the server sent by SMS. */
    static String getCode(Activity screen, String phone) throws Exception {
        MallServer server = server();
        // The agreement check comes before any phone check, so the box must be ticked before the
        // phone toasts can appear.
        tapForToast(screen.findViewById(R.id.tv_code), "请勾选用户协议");
        ((CheckBox) screen.findViewById(R.id.check_box)).setChecked(true);
        type(screen, R.id.phone, "");
        tapForToast(screen.findViewById(R.id.tv_code), "请输入手机号");
        type(screen, R.id.phone, "1380000");
        tapForToast(screen.findViewById(R.id.tv_code), "手机号格式不正确");
        type(screen, R.id.phone, "13800000001");
        // This number already has an account on the test server, since other tests log in with it,
        // so the request is refused with the number-exists toast.
        tapForToast(screen.findViewById(R.id.tv_code), "手机号已存在");
        type(screen, R.id.phone, phone);
        tap(screen.findViewById(R.id.tv_code));
        // The code arrives asynchronously, so the server is polled until it has recorded an SMS
        // code for this phone; only then is the button's countdown read.
        waitFor(() -> server.smsCode(phone) != null);
        settle();
        TextView label = screen.findViewById(R.id.tv_code);
        // After a successful request the button shows a countdown, and the pattern accepts any
        // whole number of seconds left.
        assertEquals(true, label.getText().toString().matches("还剩\\d+秒"));
        return server.smsCode(phone);
    }

    @Test
    public void registersANewAccountThatThenLogsIn() throws Exception {
        MallServer server = server();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        String code = getCode(regist, "13700000003");

        // Each row holds {field id as text, value to type, toast expected after tapping register};
        // ids are kept as strings so one String array holds all three, and the loop parses them
        // back. The first row types whichever of 000000 or 111111 differs from the real code, so
        // the wrong-code toast is certain. That toast appears only after every other field is
        // valid, and retyping the real code in the last row completes registration.
        String[][] steps = {
                {"" + R.id.ed_code, "000000".equals(code) ? "111111" : "000000", "请输入密码"},
                {"" + R.id.ed_password, "abc123", "再次输入密码"},
                {"" + R.id.ed_password_second, "abc124", "密码验证失败"},
                {"" + R.id.ed_password_second, "abc123", "请填写用户名称"},
                {"" + R.id.ed_username, "小新", "请填写邀请码"},
                {"" + R.id.invitation_code, "DL0001", "验证码错误"},
                {"" + R.id.ed_code, code, "注册成功"},
        };
        // Clearing the code field first makes the very first tap report the missing code.
        type(regist, R.id.ed_code, "");
        tapForToast(regist.findViewById(R.id.btn_login), "请输入验证码");
        for (String[] step : steps) {
            type(regist, Integer.parseInt(step[0]), step[1]);
            tapForToast(regist.findViewById(R.id.btn_login), step[2]);
        }
        MallServer.User user = server.user("13700000003");
        assertNotNull(user);
        // The server must hold the MD5 hash of the password, not the plain text.
        assertEquals(MD5Utils.encode("abc123"), user.password);
        assertEquals("DL0001", user.invite);

        // After registering, the login screen opens with the phone already filled in, so only the
        // password is typed.
        LoginActivity login = follow(regist, LoginActivity.class);
        type(login, R.id.ed_password, "abc123");
        assertEquals("13700000003", ((EditText) login.findViewById(R.id.ed_username)).getText().toString());
        tap(login.findViewById(R.id.tv_login));
        follow(login, MainActivity.class);
    }

    @Test
    public void registerNeedsTheAgreementTicked() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        String code = getCode(regist, "13700000009");
        type(regist, R.id.ed_code, code);
        type(regist, R.id.ed_password, "abc123");
        type(regist, R.id.ed_password_second, "abc123");
        type(regist, R.id.ed_username, "小白");
        type(regist, R.id.invitation_code, "DL0001");
        ((CheckBox) regist.findViewById(R.id.check_box)).setChecked(false);
        tapForToast(regist.findViewById(R.id.btn_login), "请勾选用户协议");
    }
}
