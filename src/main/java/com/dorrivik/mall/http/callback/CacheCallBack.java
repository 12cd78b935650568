/*
 * Extends the dialog callback by logging every outcome. Cache hits, network successes and failures
 * are written to Logger with the HTTP method and URL, and network successes are also printed to
 * standard output.
 */
package com.dorrivik.mall.http.callback;

import android.app.Activity;

import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import okhttp3.Call;

public abstract class CacheCallBack<T> extends DialogCallback<T> {

    /**
     * Passes null to the single-Activity constructor, which then skips dialog setup.
     */
    public CacheCallBack() {
        super(null);
    }

    public CacheCallBack(Activity activity) {
        super(activity);
    }

    public CacheCallBack(Activity activity, boolean order) {
        super(activity, order);
    }

    public CacheCallBack(Activity activity, boolean order, String tips) {
        super(activity, order, tips);
    }


    @Override
    public void onCacheSuccess(Response<T> response) {
        Call call = response.getRawCall();
        // Calls toString on the body, so a cached response must carry a non-null body here.
        Logger.d("请求成功" + "  是否来自缓存：true" + "  请求方式：" + call.request().method() + "\nurl：" + call.request().url()  + "\nresponse: " + response.body().toString());
    }

    @Override
    public void onError(Response<T> response) {
        Call call = response.getRawCall();
        // For failures, the whole response is logged rather than its body.
        Logger.d("请求失败" + "  是否来自缓存：false" + "  请求方式：" + call.request().method() + "\nurl：" + call.request().url()  + "\nresponse: " +  response.toString());
    }

    @Override
    public void onSuccess(Response<T> response) {
        Call call = response.getRawCall();
        Logger.d("请求成功" + "  是否来自缓存：false" + "  请求方式：" + call.request().method() + "\nurl：" + call.request().url()  + "\nresponse: " + response.body().toString());
        System.out.println("成功返回的response: " + response.body().toString());
    }
}
