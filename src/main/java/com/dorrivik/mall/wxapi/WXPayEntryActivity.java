/*
 * Receives the WeChat SDK's result callbacks and posts a Messagepay event on the default EventBus
 * when a payment succeeded. It closes itself after any response.
 */
package com.dorrivik.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.mall.model.Messagepay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果：支付成功时发出 Messagepay，等待中的支付页和充值页据此继续
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the launching intent and calls onReq or onResp on this handler.
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity may be reused with a new intent, which must be handled the same way.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Failures, cancellations and other response types post nothing, so listeners hear only of
        // successes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(Messagepay.getInstance("支付成功"));
        }
        finish();
    }
}
