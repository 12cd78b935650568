/*
 * Pins the dialog to the top end of the screen at full height, with a width taken from the first
 * entry of mWidthAndHeight minus 30 pixels. That array must be set before onStart runs. A
 * configuration change reuses the window cached in onStart, so onStart has to run first.
 */
package com.selmeria.library.base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class RightDialogFragment extends BaseDialogFragment {
    public Integer[] mWidthAndHeight;
    private Window mWindow;

    @Override
    public void onStart() {
        super.onStart();
        // 靠右上显示，高度铺满
        Dialog dialog = getDialog();
        mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.END | Gravity.TOP);
        // For example, a first entry of 1080 gives a dialog 1050 pixels wide.
        mWindow.setLayout(mWidthAndHeight[0] - 30, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mWindow.setLayout(mWidthAndHeight[0] - 30, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
