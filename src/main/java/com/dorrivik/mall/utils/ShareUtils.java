/*
 * Opens the UMeng share panel for a web link with a title and description, offering only WeChat,
 * WeChat Moments and QQ. It reports the outcome with a short toast; the activity given to the
 * constructor hosts both the panel and the toasts.
 */
package com.dorrivik.mall.utils;

import android.app.Activity;

import com.selmeria.library.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享：把链接分享到微信、朋友圈或QQ
 */
public class ShareUtils {

    private final Activity activity;

    public ShareUtils(Activity activity) {
        this.activity = activity;
    }

    public void share(String url, String title, String description) {
        // The link is wrapped as a web-page share so it can carry a title and a description.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setCallback(new UMShareListener() {
                    // Start and cancel are ignored; only success and error give feedback, and the
                    // error toast appends the throwable's message.
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.showShortToast(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.showShortToast(activity, "分享失败：" + t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                })
                .open();
    }
}
