/*
 * Receives upload results: one URL for a single file, a list for several.
 */
package com.dorrivik.qiqihunshe.app.interf;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 文件上传完成的回调：一个文件时得到它的地址，多个文件时得到地址列表
 */
public interface UpLoadFileCallBack {

    void upLoad(@NotNull String url);

    void upLoad(@NotNull List<String> url);
}
