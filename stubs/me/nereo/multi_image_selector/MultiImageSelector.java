/*
 * Stand-in for MultiImageSelector (me.nereo.multi_image_selector), which no registry serves:
 * opens MultiImageSelectorActivity, whose result holds the chosen paths under "select_result".
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Unlike the library, start sends no selection-mode extra, only show_camera and max_select_count,
 * so single choice here is just a cap of 1.
 */
public class MultiImageSelector {
    private boolean showCamera = true;
    private int count = 9;
    private boolean multi = true;

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, multi ? count : 1), requestCode);
    }
}
