package com.dorrivik.mall;

import android.app.Application;
import android.content.Context;

import com.dorrivik.mall.http.callback.NetWorkInterceptor;
import com.dorrivik.mall.utils.Constants;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.selmeria.library.http.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the application context for the static helpers and sets up logging and the HTTP client.
 */
public class MyApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        initOkGo();
    }

    private void initOkGo() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new NetWorkInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .connectTimeout(Constants.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(Constants.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(Constants.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
    }
}
