/*
 * Stand-in for ImmersionBar 3.0 (com.gyf.immersionbar), which no registry serves: sets the
 * activity window's status bar colour (transparent, or back to the theme's) when init() runs.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private Integer color;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Back to the theme's status bar colour. */
    public ImmersionBar reset() {
        TypedValue value = new TypedValue();
        color = activity.getTheme().resolveAttribute(android.R.attr.statusBarColor, value, true) ? value.data : null;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        color = Color.TRANSPARENT;
        return this;
    }

    public void init() {
        if (color == null) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
