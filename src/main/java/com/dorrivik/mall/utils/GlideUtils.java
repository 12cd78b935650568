/*
 * Thin static wrappers that start Glide image loads into an ImageView from a URL or a drawable
 * resource id. Variants add a placeholder and error image or rounded corners, or take the context
 * from the view itself; each call returns at once and the image arrives later.
 */
package com.dorrivik.mall.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    /**
     * 加载网络图片，加载中和失败时显示默认图
     */
    public static void loadDefaule(Context context, ImageView imageView, String url, int defaultRes) {
        // Glide.with(context) ties the request to that context's lifecycle, so the load stops when
        // the context ends.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions().placeholder(defaultRes).error(defaultRes))
                .load(url)
                .into(imageView);
    }

    /**
     * 加载网络图片
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载本地资源图片
     */
    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 加载圆角的网络图片
     */
    public static void loadRound(Context context, String url, ImageView imageView) {
        // RoundedCorners takes its radius in pixels, so 12 is not scaled by screen density.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(12))).into(imageView);
    }

    /**
     * 按图片控件自己的上下文加载网络图片
     */
    public static void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * 按图片控件自己的上下文加载本地资源图片
     */
    public static void load(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }
}
