/*
 * Checks, under Robolectric, how WXPayEntryActivity answers a WeChat pay result on the default
 * EventBus: a cancelled payment should finish the activity and post nothing, and an ERR_OK payment
 * should post exactly one Messagepay. The test subscribes itself, so every posted Messagepay lands
 * in a list. It then builds the activity once per result with a crafted intent and counts the list
 * after each one.
 */
package com.dorrivik.mall.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.mall.model.Messagepay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private final List<Messagepay> posted = new ArrayList<>();

    /**
     * With no thread mode given, EventBus delivers on the posting thread, so each post lands in
     * the list during setup() and can be counted on the next line.
     */
    @Subscribe
    public void onEvent(Messagepay message) {
        posted.add(message);
    }

    /** The intent WeChat sends back after a payment, signed as the OpenSDK checks it. */
    private static Intent payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // toBundle writes the PayResp fields, errCode included, as extras for the activity to read
        // back.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=";
        // The checksum extra is built from the same content, version number and package passed
        // just above, so changing any of those three means changing its arguments too.
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
    }

    @Test
    public void onlyAPaidResultIsPosted() {
        // Registering comes first because a plain post reaches only subscribers already
        // registered.
        EventBus.getDefault().register(this);
        try {
            assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, payResult(BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get().isFinishing());
            assertEquals(0, posted.size());
            Robolectric.buildActivity(WXPayEntryActivity.class, payResult(BaseResp.ErrCode.ERR_OK)).setup();
            assertEquals(1, posted.size());
        } finally {
            // The default bus is shared, so unregistering in finally keeps a failed assertion from
            // leaving this instance subscribed.
            EventBus.getDefault().unregister(this);
        }
    }
}
