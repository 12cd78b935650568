/*
 * Converts dp to pixels by screen density, rounded to nearest: 10dp at density 2.75 gives 28.
 */
package com.selmeria.library.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimenUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
