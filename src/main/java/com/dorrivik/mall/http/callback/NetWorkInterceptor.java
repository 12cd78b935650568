/*
 * OkHttp interceptor that fails a call before it is sent when the device reports no network
 * connection. Otherwise it passes the request on unchanged.
 */
package com.dorrivik.mall.http.callback;

import android.support.annotation.NonNull;

import com.selmeria.library.utils.NetWorkUtil;
import com.dorrivik.mall.MyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class NetWorkInterceptor implements Interceptor {


    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        boolean netWorkConnected = NetWorkUtil.isNetworkConnected(MyApplication.getContext());
        if (!netWorkConnected) {
            // Because it is an IOException, this surfaces as an ordinary call failure. Callers can
            // test for NoNetworkException to tell it apart.
            throw new NoNetworkException();
        }
        return chain.proceed(chain.request());
    }


    /**
     * This is an inner, non-static class, so each instance is tied to the interceptor that created
     * it.
     */
    public class NoNetworkException extends IOException {



    }

}
