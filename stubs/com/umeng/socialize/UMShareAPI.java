/*
 * Plain stand-in for the Umeng share and social sign-in SDK (com.umeng.socialize), which no
 * registry serves: it signs no one in. Every authorisation answers an error, as the SDK does
 * when the platform's app cannot be reached.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        refuse(platform, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        refuse(platform, listener);
    }

    private void refuse(SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, 0, new IllegalStateException(platform + " sign-in is not available"));
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
