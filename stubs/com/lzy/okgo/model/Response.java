/* Stand-in for OkGo 3's Response (see com.lzy.okgo.OkGo): the converted body or the failure. */
package com.lzy.okgo.model;

import okhttp3.Call;

/**
 * Unlike OkGo's Response, holds no status code or raw OkHttp response.
 */
public final class Response<T> {
    private final Call rawCall;
    private final T body;
    private final Throwable exception;

    private Response(Call rawCall, T body, Throwable exception) {
        this.rawCall = rawCall;
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(Call call, T body) {
        return new Response<>(call, body, null);
    }

    public static <T> Response<T> error(Call call, Throwable exception) {
        return new Response<>(call, null, exception);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public Call getRawCall() {
        return rawCall;
    }
}
