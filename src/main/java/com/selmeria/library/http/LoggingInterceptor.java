/*
 * Logs each OkHttp call twice: once before sending, with the method, URL, headers and URL-decoded
 * request body, and once after the reply, adding the status, elapsed milliseconds and
 * pretty-printed response body. The request body is copied into a buffer, and the response body is
 * read from a clone of its buffer. Both leave the real streams for later consumers.
 */
package com.selmeria.library.http;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * desc: http接口日志
 */

public class LoggingInterceptor implements Interceptor {
    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        RequestBody requestBody = request.body();
        String rBody = null;
        if (requestBody != null) {
            // Writing the body into a separate buffer leaves the request itself untouched, so it
            // can still be sent by chain.proceed.
            Buffer requestBuffer = new Buffer();
            requestBody.writeTo(requestBuffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // Uses the charset named in Content-Type, or UTF-8 when the type gives none.
                charset = contentType.charset(UTF8);
            }
            rBody = requestBuffer.readString(charset);
        }

        // If URL decoding throws, for example on a lone '%' with no hex digits after it, this
        // first log is skipped and the call still proceeds.
        try {
            Logger.w("开始发送请求:请求方式：%s\n" +
                            "请求url：%s\n" +
                            "请求头信息：\nheaders: %s\n" +
                            "请求body：\n%s",
                    request.method(), request.url(),
                    request.headers(), URLDecoder.decode(TextUtils.isEmpty(rBody) ? "" : rBody, "UTF-8"));
        }catch (Exception e){
        }

        // Only the chain.proceed call is timed; the nanosecond difference is truncated to whole
        // milliseconds.
        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        long spentTime = TimeUnit.NANOSECONDS.toMillis(t2 - t1);

        ResponseBody responseBody = response.body();

        BufferedSource source = responseBody.source();
        // Asking for Long.MAX_VALUE bytes makes the source buffer the whole body before it is
        // read.
        source.request(Long.MAX_VALUE);

        Buffer responseBuffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        // Reading a clone leaves the original buffer full, so the caller can still read the
        // response body.
        String bodyString = responseBuffer.clone().readString(charset);
        try {
            // Request bodies are decoded, for example "a=1%2C2" becomes "a=1,2". If decoding or
            // formatting throws, the fallback below logs the raw body instead.
            Logger.e("响应结果:%s%s 用时:%sms 请求方式：%s\n" +
                            "请求url：%s\n" +
                            "请求头信息:\n" +
                            "headers: %s\n" +
                            "请求body：%s\n\n" +
                            "响应body:\n" +
                            "%s",response.code(), response.message(), spentTime,
                    response.request().method(), response.request().url(), request.headers(),
                    URLDecoder.decode(TextUtils.isEmpty(rBody) ? "" : rBody, "UTF-8"), LoggingJsonUtil.formatJson(bodyString));
        }catch (Exception e){
            Logger.e("响应结果:%s%s 用时:%sms 请求方式：%s\n" +
                            "请求url：%s\n" +
                            "请求头信息:\n" +
                            "headers: %s\n" +
                            "请求body：%s\n\n" +
                            "响应body:\n" +
                            "%s",response.code(), response.message(), spentTime,
                    response.request().method(), response.request().url(), request.headers(),
                    rBody, LoggingJsonUtil.formatJson(bodyString));
        }

        // The response is returned unchanged apart from its body now being fully buffered.
        return response;
    }

    /**
     * 得到当前的时间戳
     *
     * @return
     */
    private Long getCurTime() {
        // Wraps the current epoch milliseconds in a java.sql.Date and returns the same value.
        Date curDate = new Date(System.currentTimeMillis());
        return curDate.getTime();
    }

    /**
     * 格式化时间戳
     *
     * @param date_str
     * @return
     */
    private String formatDate(Long date_str) {
        String str = "";
        SimpleDateFormat sdf;
        // If formatting throws, the stack trace is printed and the empty string is returned.
        try {
            sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒SSS毫秒");
            Date date = new Date(date_str);
            str = sdf.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }


}
