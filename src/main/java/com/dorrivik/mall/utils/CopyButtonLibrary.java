/*
 * Copies the current text of a given TextView to the system clipboard and shows a short toast
 * confirming it.
 */
package com.dorrivik.mall.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.selmeria.library.utils.ToastUtil;

/**
 * 复制文本框的内容到剪贴板
 */
public class CopyButtonLibrary {

    private final Context context;
    private final TextView textView;

    public CopyButtonLibrary(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    /**
     * Copies on every call and reads the text at call time, so later edits to the view are picked
     * up.
     */
    public void init() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The "text" label only describes the clip; the content is whatever getText returns at
        // this moment.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", textView.getText()));
        ToastUtil.showShortToast(context, "已复制到剪贴板");
    }
}
