/*
 * Runs once per process, before any activity starts. It stores the application context in a static
 * field for helpers that have none of their own, routes Logger output to Logcat, builds the OkHttp
 * client that OkGo uses, and registers a Glide-backed loader for the Album picker. getContext
 * returns null until onCreate has run.
 */
package com.dorrivik.mall;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.dorrivik.mall.http.callback.NetWorkInterceptor;
import com.dorrivik.mall.utils.Constants;
import com.dorrivik.mall.utils.GlideUtils;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.selmeria.library.http.LoggingInterceptor;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Holds the application context for the static helpers and sets up logging, the HTTP client and
 * Album's picture loader.
 */
public class MyApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so keeping it in a static field
        // does not hold on to any activity.
        context = getApplicationContext();
        // Clearing the adapters first leaves a single AndroidLogAdapter, so each log line is
        // printed once.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        initOkGo();
        initAlbum();
    }

    /** Album's picker and preview show their pictures through Glide. */
    private void initAlbum() {
        Album.initialize(AlbumConfig.newBuilder(this).setAlbumLoader(new AlbumLoader() {
            @Override
            public void load(ImageView imageView, AlbumFile albumFile) {
                // Album files are loaded by their path, so both overloads end in the same Glide
                // call.
                load(imageView, albumFile.getPath());
            }

            @Override
            public void load(ImageView imageView, String url) {
                GlideUtils.load(imageView, url);
            }
        }).build());
    }

    private void initOkGo() {
        // Interceptors run in the order they are added, so NetWorkInterceptor sees each request
        // before LoggingInterceptor does. The connect, read and write timeouts all use
        // Constants.DEFAULT_TIME_OUT, in seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new NetWorkInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .connectTimeout(Constants.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(Constants.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(Constants.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                .build();
        // The OkGo.post calls in the activities send their requests through this client.
        OkGo.getInstance().init(this).setOkHttpClient(client);
    }
}
