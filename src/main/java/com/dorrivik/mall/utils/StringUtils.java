/*
 * Static helpers: an emptiness test, reading an assets file as UTF-8 text, masking a phone number,
 * and saving a bitmap as a JPEG the media scanner is told about.
 */
package com.dorrivik.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.selmeria.library.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * Null, empty and the literal "null" count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /**
     * 读取assets目录下的文本文件
     */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[4096];
            // read returns -1 at the end, which stops the loop; bytes are decoded only once all
            // are gathered, so a multibyte character split across two reads stays whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 手机号中间四位打码，如 138****0001
     */
    public static String formatPhoneNo(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7, so 15912345678 becomes
        // 159****5678; null and numbers shorter than 11 come back unchanged.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 把图片存进相册
     */
    public static void saveBmp2Gallery(Context context, Bitmap bitmap, String name) {
        // The timestamp suffix keeps repeated saves under the same name from overwriting each
        // other.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtil.showShortToast(context, "保存失败");
            return;
        }
        // Runs after the stream has closed, so the scanner indexes the finished file.
        MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        ToastUtil.showShortToast(context, "图片已保存到相册");
    }
}
