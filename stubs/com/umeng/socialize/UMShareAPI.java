/*
 * Plain stand-in for the Umeng share and social sign-in SDK (com.umeng.socialize), which no
 * registry serves. The phone has one account on each platform: an authorisation completes for
 * the platform asked, and the account's uid, name and iconurl are handed on, as the SDK does once
 * the user has agreed in the platform's app. Its uid differs from platform to platform.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * This answers before it returns, while the SDK answers only after the platform's app hands
     * back.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, 0, account(platform));
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, 0, account(platform));
    }

    /** The phone's one account on the platform; it has no picture. */
    private static Map<String, String> account(SHARE_MEDIA platform) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", platform.name().toLowerCase() + "-openid-0001");
        data.put("name", platform.name() + " user");
        data.put("iconurl", "");
        return data;
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
