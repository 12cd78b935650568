package com.dorrivik.mall.activity;

import static com.dorrivik.mall.AppHost.follow;
import static com.dorrivik.mall.AppHost.server;
import static com.dorrivik.mall.AppHost.tap;
import static com.dorrivik.mall.AppHost.tapForToast;
import static com.dorrivik.mall.activity.RegistActivityTest.getCode;
import static com.dorrivik.mall.AppHost.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorrivik.mall.MainActivity;
import com.dorrivik.mall.R;
import com.dorrivik.mall.utils.SPUserUtils;

import java.util.Map;

import mallserver.MallServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {

    @Test
    public void bindsAPhoneToTheOpenIdAndLogsIn() throws Exception {
        MallServer server = server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingActivity.class)
                .putExtra("openId", "qq-open-4").putExtra("loginType", "0");
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, intent).setup().get();
        String code = getCode(binding, "13600000004");
        type(binding, R.id.ed_code, code);
        tapForToast(binding.findViewById(R.id.btn_login), "请输入密码");
        type(binding, R.id.ed_password, "qq1234");
        type(binding, R.id.ed_password_second, "qq1234");
        tapForToast(binding.findViewById(R.id.btn_login), "请填写用户名称");
        type(binding, R.id.ed_username, "企鹅");
        tap(binding.findViewById(R.id.btn_login));
        follow(binding, MainActivity.class);

        String uid = server.user("13600000004").uid;
        assertEquals(uid, SPUserUtils.sharedInstance().getUid());
        assertEquals("13600000004", SPUserUtils.sharedInstance().getPhone());
        Map<String, Object> answer = server.service("{\"cmd\":\"userAuthorizeLogin\",\"loginType\":\"0\",\"openId\":\"qq-open-4\"}");
        assertEquals("1", answer.get("isBind"));
        assertEquals(uid, answer.get("uid"));
    }
}
