/*
 * Base for screens without a toolbar: onCreate sets the layout from setContentViewID, binds
 * ButterKnife fields, then calls initViews and initData, so views are bound before either hook
 * runs. It also offers a status bar switch and a short toast.
 */
package com.dorrivik.mall.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.selmeria.library.utils.ToastUtil;

/**
 * 无标题栏的页面基类：布局由 setContentViewID 给出，绑定后依次 initViews、initData
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int setContentViewID();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since ButterKnife looks up views in it.
        setContentView(setContentViewID());
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        initData();
    }

    /**
     * true 时内容延伸到透明状态栏下
     */
    protected void setStatusBar(boolean translucent) {
        if (translucent) {
            // Adding the flag lets the layout draw under the status bar; clearing it restores the
            // normal window.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void toast(String msg) {
        // Shows msg as a short toast with this screen as context.
        ToastUtil.showShortToast(this, msg);
    }
}
