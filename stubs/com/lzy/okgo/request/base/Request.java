/*
 * Stand-in for OkGo 3's request base (see com.lzy.okgo.OkGo): form fields, or multipart when a
 * file is added, posted with OkHttp; the callback runs on the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Posts the fields with OkHttp, as a form or as multipart once a file is added, and reports on the
 * main thread; it differs from OkGo in its handling of repeated keys and of file types.
 */
public abstract class Request<T, R extends Request> {
    private final String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Map.Entry<String, File>> files = new ArrayList<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        // The isReplace flags are ignored, so a repeated key keeps only its last value, while OkGo
        // keeps both values when isReplace is false.
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        files.add(new AbstractMap.SimpleEntry<>(key, file));
        return (R) this;
    }

    /** Several files under one name. */
    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> files) {
        for (File file : files) params(key, file);
        return (R) this;
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) multipart.addFormDataPart(e.getKey(), e.getValue());
        for (Map.Entry<String, File> e : files) {
            // Every file is sent as application/octet-stream here, where OkGo guesses the type
            // from the file name.
            multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
        }
        return multipart.build();
    }

    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).tag(tag).post(body()).build();
        final Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(Response.<T>error(call, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    deliver(Response.success(call, callback.convertResponse(raw)));
                } catch (Throwable t) {
                    deliver(Response.<T>error(call, t));
                } finally {
                    raw.close();
                }
            }

            private void deliver(final Response<T> response) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getException() == null) callback.onSuccess(response);
                        else callback.onError(response);
                        callback.onFinish();
                    }
                });
            }
        });
    }
}
