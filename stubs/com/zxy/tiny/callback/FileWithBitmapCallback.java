/*
 * Stand-in for Tiny (com.zxy.tiny), an image compressor no registry serves.
 */
package com.zxy.tiny.callback;

import android.graphics.Bitmap;

public interface FileWithBitmapCallback {
    void callback(boolean isSuccess, Bitmap bitmap, String outfile, Throwable t);
}
