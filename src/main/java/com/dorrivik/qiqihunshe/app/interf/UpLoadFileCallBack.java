package com.dorrivik.qiqihunshe.app.interf;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 文件上传完成的回调：一个文件时得到它的地址，多个文件时得到地址列表
 */
public interface UpLoadFileCallBack {

    void uoLoad(@NotNull String url);

    void uoLoad(@NotNull List<String> url);
}
