/*
 * Checks LoginActivity's phone and password validation, the registration-code popup that guards
 * registering and third-party login, and back-press closing. Each test opens a new activity
 * against a new server. enterRegistCode is static so BindingActivityTest can reuse the popup
 * steps.
 */
package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.AppHost.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.utils.SPUserUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Recreated before each test by open(), so the tests share no activity state.
     */
    private LoginActivity login;

    @Before
    public void open() throws Exception {
        server();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * This version sets the text on this test's own login activity, unlike the shared helper that
     * takes an activity.
     */
    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Opens the registration-code popup from the given button and confirms the code. */
    static void enterRegistCode(LoginActivity login, int button, String code) {
        tap(login.findViewById(button));
        // The latest popup window is the one the tap just opened.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_code)).setText(code);
        tap(popup.findViewById(R.id.dialog_action_confirm));
    }

    @Test
    public void logsInWithThePhoneAndPasswordChecks() throws Exception {
        // The checks run in order: an empty phone, then an empty password, then a wrong password,
        // and each shows its own toast before any login attempt.
        type(R.id.ed_username, "");
        tapForToast(login.findViewById(R.id.tv_login), "请输入手机号");
        type(R.id.ed_username, "13800000001");
        tapForToast(login.findViewById(R.id.tv_login), "请输入密码");
        type(R.id.ed_password, "654321");
        tapForToast(login.findViewById(R.id.tv_login), "账号或密码错误");
        // A failed login stores no uid and starts no activity.
        assertEquals("", SPUserUtils.sharedInstance().getUid());
        assertNull(shadowOf(login).peekNextStartedActivity());

        type(R.id.ed_password, "123456");
        tap(login.findViewById(R.id.tv_login));
        follow(login, MainActivity.class);
        // The seeded account 13800000001 has uid "1".
        assertEquals("1", SPUserUtils.sharedInstance().getUid());

        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void registrationCodeGatesRegisterAndThirdPartyLogin() throws Exception {
        // Confirming with the code field empty shows the enter-code toast without going further.
        tap(login.findViewById(R.id.register));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapForToast(popup.findViewById(R.id.dialog_action_confirm), "请输入注册码");

        enterRegistCode(login, R.id.register, "WRONG1");
        waitForToast("注册码错误");
        enterRegistCode(login, R.id.register, "DL2026");
        follow(login, RegistActivity.class);

        // Without installQqAndWeChat, a correct code on either third-party button only shows an
        // install toast. No activity is queued after the RegistActivity that follow already
        // consumed.
        enterRegistCode(login, R.id.login_qq, "DL2026");
        waitForToast("请安装QQ客户端");
        enterRegistCode(login, R.id.login_wx, "DL2026");
        waitForToast("请安装微信客户端");
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
